/*
 * Connects the edit-profile layout's views to the fields of FragmentEditProfileBinding and tracks
 * whether a rebind is pending. The static table gives each of 25 view IDs a slot from 1 to 25.
 * mapBindings then fills a 26-entry array from the root view, with slot 0 holding the root
 * RelativeLayout, and the private constructor hands those slots to the superclass. Dirty flags are
 * kept in one long that is read and written under the instance lock; invalidateAll sets them and
 * executeBindings clears them. One OrderData variable is accepted through setVariable, but
 * executeBindings writes nothing to the views.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is an index into the array that mapBindings builds. For example, the
        // view with ID edit_password_button_update lands at index 22, which the constructor casts
        // to Button. If a number changes here, the matching index in the constructor has to change
        // with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_nav_bar, 1);
        sViewsWithIds.put(R.id.edit_profile_imageview_back_arrow, 2);
        sViewsWithIds.put(R.id.profile_body, 3);
        sViewsWithIds.put(R.id.edit_profile_customer_photo, 4);
        sViewsWithIds.put(R.id.profile_imagebutton_pick_photo, 5);
        sViewsWithIds.put(R.id.profile_edittext_cust_id, 6);
        sViewsWithIds.put(R.id.profile_edittext_phone, 7);
        sViewsWithIds.put(R.id.profile_edittext_fullname, 8);
        sViewsWithIds.put(R.id.profile_textview_name_error, 9);
        sViewsWithIds.put(R.id.profile_edittext_email, 10);
        sViewsWithIds.put(R.id.profile_textview_email_error, 11);
        sViewsWithIds.put(R.id.edit_profile_button_update, 12);
        sViewsWithIds.put(R.id.profile_textview_reset_password, 13);
        sViewsWithIds.put(R.id.profile_button_manage_address, 14);
        sViewsWithIds.put(R.id.profile_container_reset_password, 15);
        sViewsWithIds.put(R.id.edit_password_edittext_old, 16);
        sViewsWithIds.put(R.id.profile_textview_old_error, 17);
        sViewsWithIds.put(R.id.edit_password_edittext_new, 18);
        sViewsWithIds.put(R.id.profile_textview_password_rule, 19);
        sViewsWithIds.put(R.id.edit_password_edittext_confirm, 20);
        sViewsWithIds.put(R.id.profile_textview_confirmpassword_error, 21);
        sViewsWithIds.put(R.id.edit_password_button_update, 22);
        sViewsWithIds.put(R.id.delete_your_account, 23);
        sViewsWithIds.put(R.id.edit_profile_customer_delete_request_message, 24);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 25);
    }
    /**
     * Root RelativeLayout, taken from slot 0 rather than from an entry in the ID table.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: slot 0 for the root plus slots 1 to 25 from the table. This
        // makes every index from 0 to 25 read by the private constructor exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which matches onFieldChange handling
        // none. Each cast must match the view type found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[25]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag records this binding on the root
        // view so it can be found from that view later. invalidateAll then schedules the first
        // pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. executeBindings clears every bit without testing any,
                // so the choice of bit does not change what happens to the views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 9 is recognised, and its value is cast to OrderData, so a value of
        // another type throws ClassCastException. Any other ID returns false, telling the caller
        // the variable was not taken.
        if (9 == variableId) {
            setOrder((com.bravenia.customer.data.model.OrderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.bravenia.customer.data.model.OrderData Order) {
        // Only stores the reference; the dirty flags are left as they are and no rebind is
        // requested.
        this.mOrder = Order;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags, so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the constructor registered zero observable fields for this
        // binding.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
