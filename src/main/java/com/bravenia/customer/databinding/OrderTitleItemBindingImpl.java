/*
 * Writes the date string of a DateItem into the title row's single TextView. setDate stores the
 * item and sets dirty bit 0x1, and executeBindings reads the date when bit 0x1 or 0x2 is set.
 * mDirtyFlags is snapshotted and cleared under synchronized(this), so updates made during a pass
 * are kept for the next one.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderTitleItemBindingImpl extends OrderTitleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are neither includes nor id-only views, so mapBindings fills only slots 0 and 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public OrderTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrderTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass shows empty text until a DateItem is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 keeps everything dirty; the 0x3 mask in executeBindings treats it
                // like a pending date.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is also the id that setDate sends to notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setDate((com.bravenia.customer.data.model.DateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable com.bravenia.customer.data.model.DateItem Date) {
        // null is allowed and clears the text on the next pass.
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside a DateItem are not observed; call setDate again to refresh the view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a concurrent setDate schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.bravenia.customer.data.model.DateItem Date = mDate;
        // variables
        java.lang.String DateDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            

            if (Date != null) {
                // read Date.Date
                DateDate = Date.getDate();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item, or a null result from getDate(), clears the view.
            TextViewBindingAdapter.setText(this.mboundView1, DateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Date
        flag 1 (0x2L): null
    flag mapping end*/
}
