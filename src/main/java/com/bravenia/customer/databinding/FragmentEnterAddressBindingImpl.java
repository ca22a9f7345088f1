/*
 * Concrete binding for the enter-address layout. The static table assigns 27 view IDs to slots 1
 * through 27, and mapBindings fills a 28-entry array from the root view with the root ScrollView
 * in slot 0. The private constructor then passes those slots to FragmentEnterAddressBinding in
 * that class's parameter order. setVariable reports every variable as set without storing any, and
 * executeBindings only clears the dirty flags. Those flags are one long guarded by the instance
 * lock: invalidateAll sets them and requests a rebind, and hasPendingBindings reports whether any
 * bit is set.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class FragmentEnterAddressBindingImpl extends FragmentEnterAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is an index the constructor reads. For example,
        // back_to_pick_up_address_image_view goes to slot 15, and the constructor passes
        // bindings[15] as the third argument, backToPickUpAddressImageView. The two numbers must
        // change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_imageview_back_arrow, 1);
        sViewsWithIds.put(R.id.address_textview_title, 2);
        sViewsWithIds.put(R.id.pickup_location_card_view, 3);
        sViewsWithIds.put(R.id.bottomsheet_textview_title, 4);
        sViewsWithIds.put(R.id.bottomsheet_imageview_map_pin, 5);
        sViewsWithIds.put(R.id.bottomsheet_textview_google_address, 6);
        sViewsWithIds.put(R.id.bottomsheet_edittext_name, 7);
        sViewsWithIds.put(R.id.bottomsheet_imageview_pick_contact, 8);
        sViewsWithIds.put(R.id.bottomsheet_edittext_countrycode, 9);
        sViewsWithIds.put(R.id.bottomsheet_edittext_phone, 10);
        sViewsWithIds.put(R.id.bottomsheet_edittext_address, 11);
        sViewsWithIds.put(R.id.bottomsheet_edittext_landmark, 12);
        sViewsWithIds.put(R.id.bottomsheet_checkbox_save_address, 13);
        sViewsWithIds.put(R.id.delivery_location_card_view, 14);
        sViewsWithIds.put(R.id.back_to_pick_up_address_image_view, 15);
        sViewsWithIds.put(R.id.bottomsheet_delivery_textview_title, 16);
        sViewsWithIds.put(R.id.bottomsheet_delivery_imageview_map_pin, 17);
        sViewsWithIds.put(R.id.bottomsheet_delivery_textview_google_address, 18);
        sViewsWithIds.put(R.id.bottomsheet_delivery_edittext_name, 19);
        sViewsWithIds.put(R.id.bottomsheet_delivery_imageview_pick_contact, 20);
        sViewsWithIds.put(R.id.bottomsheet_delivery_edittext_countrycode, 21);
        sViewsWithIds.put(R.id.bottomsheet_delivery_edittext_phone, 22);
        sViewsWithIds.put(R.id.bottomsheet_delivery_edittext_address, 23);
        sViewsWithIds.put(R.id.bottomsheet_delivery_edittext_landmark, 24);
        sViewsWithIds.put(R.id.bottomsheet_delivery_checkbox_save_address, 25);
        sViewsWithIds.put(R.id.bottomsheet_button_ok, 26);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 27);
    }
    /**
     * Root ScrollView from slot 0, which no table entry uses.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEnterAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 covers slot 0 plus slots 1 through 27, so 27 is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentEnterAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, bindings[26], cast to Button, is the fourth argument because
        // bottomsheetButtonOk is fourth in that list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.Button) bindings[26]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[27]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so it can be found from that view.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. executeBindings clears all bits without reading them, so the
                // bit only marks a pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value is overwritten by the constructor's invalidateAll, so
            // after construction the flags hold 0x1 until a pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value, so callers cannot use the
        // result to detect an unknown ID.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the same lock invalidateAll takes, so an invalidateAll on another
            // thread either runs before the clear or leaves a fresh bit after it.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so no field change is ever handled
        // and false is always returned.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
