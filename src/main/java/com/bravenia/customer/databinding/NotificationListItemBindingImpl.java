/*
 * Fills the notification row's three text views from a NotificationResponse. setNotification
 * stores the object, sets dirty flag 0x1, notifies property id 8 and schedules a rebind.
 * executeBindings later takes and clears the flags under the lock. When either flag in 0x3 is set,
 * it reads the subject, formatted date and message and writes them to the subject, date and
 * message views. invalidateAll sets flag 0x2, so the first pass runs even before any notification
 * is set.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class NotificationListItemBindingImpl extends NotificationListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two image views are found by id; slots 0 to 3 are filled from the binding tags
        // of the views that take expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notification_img, 4);
        sViewsWithIds.put(R.id.iv_notification_read_img, 5);
    }

    public NotificationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the binding tags that mapBindings used leaves these views' tags free.
        this.containerNotificationItem.setTag(null);
        this.txtNotificationDate.setTag(null);
        this.txtNotificationMsg.setTag(null);
        this.txtNotificationSubject.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the generated id of the "notification" variable
        if (8 == variableId) {
            setNotification((com.bravenia.customer.data.model.NotificationResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable com.bravenia.customer.data.model.NotificationResponse Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // The flag is ORed in so that a pending 0x2 full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 8 changed; this is the same id that
        // setVariable matches.
        notifyPropertyChanged(8);
        // The rebind is deferred, so several set calls made before it runs are handled by a single
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means that a set call arriving during this
            // pass marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationSubject = null;
        com.bravenia.customer.data.model.NotificationResponse notification = mNotification;
        java.lang.String notificationFormattedDate = null;
        java.lang.String notificationMessage = null;

        // 0x3 covers both the notification flag and the full-rebind flag. For example, after
        // invalidateAll alone dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the views are still
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notification all three strings stay null, and setText then leaves
                // the three views empty.
                if (notification != null) {
                    // read notification.subject
                    notificationSubject = notification.getSubject();
                    // read notification.getFormattedDate()
                    notificationFormattedDate = notification.getFormattedDate();
                    // read notification.message
                    notificationMessage = notification.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The binding adapter skips the write when the text has not changed, so rebinding the
            // same notification does not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotificationDate, notificationFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotificationMsg, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotificationSubject, notificationSubject);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
