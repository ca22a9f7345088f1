/*
 * Binds a profile layout that has no variables. mapBindings walks the view tree once and fills an
 * 18-slot array: slot 0 holds the root, and slots 1 to 17 hold the views listed in sViewsWithIds.
 * The private constructor casts those slots into the fields of FragmentProfileBinding. mDirtyFlags
 * is the only state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. No binding pass here writes anything to a
 * view.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * Binding with no variables and no expressions. Every view is found by its id.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, and the private constructor reads
        // the views back by the same index. Adding a view means adding an id here, raising the 18
        // passed to mapBindings and passing the new slot to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_imageview_back_arrow, 1);
        sViewsWithIds.put(R.id.notification_layout, 2);
        sViewsWithIds.put(R.id.notification_count_view, 3);
        sViewsWithIds.put(R.id.notification_count, 4);
        sViewsWithIds.put(R.id.profile_customer_photo, 5);
        sViewsWithIds.put(R.id.profile_textview_name, 6);
        sViewsWithIds.put(R.id.profile_textview_phone, 7);
        sViewsWithIds.put(R.id.profile_textview_edit, 8);
        sViewsWithIds.put(R.id.profile_container_orders, 9);
        sViewsWithIds.put(R.id.profile_container_my_address, 10);
        sViewsWithIds.put(R.id.profile_container_q_wallet, 11);
        sViewsWithIds.put(R.id.landing_text_amount, 12);
        sViewsWithIds.put(R.id.landing_container_cart, 13);
        sViewsWithIds.put(R.id.profile_container_customer_support, 14);
        sViewsWithIds.put(R.id.profile_container_logout, 15);
        sViewsWithIds.put(R.id.nav_textview_version, 16);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root at index 0 plus the 17 indices 1 to 17 from
        // sViewsWithIds. An index of 18 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not by
        // index, so 13 comes first and 0 is kept here as mboundView0. The 0 after root is the
        // count of observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the layout carried for the mapping step, so the root's plain tag no
        // longer holds binding data once it is bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end as
        // 0x1 with a first rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps mDirtyFlags consistent with executeBindings on another thread.
        // requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
