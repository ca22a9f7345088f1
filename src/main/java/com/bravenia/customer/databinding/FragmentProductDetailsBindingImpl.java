/*
 * Looks up the 29 views of the product details layout by id when constructed and passes them to
 * FragmentProductDetailsBinding. The layout has one variable, productData, reached through
 * setVariable or setProductData, but no expression depends on it. As a result the dirty-flag cycle
 * never touches a view. invalidateAll marks a pending pass, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * The productData variable is declared by the layout but no view reads it, so setting it only
 * stores the value. Every view is found by its id.
 */
public class FragmentProductDetailsBindingImpl extends FragmentProductDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings fills. Slot 0 is the
        // root, so 29 ids give the array size of 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_details_nav_bar, 1);
        sViewsWithIds.put(R.id.product_details_back_arrow, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.product_details_container_cart, 4);
        sViewsWithIds.put(R.id.product_details_text_amount, 5);
        sViewsWithIds.put(R.id.product_details_view, 6);
        sViewsWithIds.put(R.id.product_details_image, 7);
        sViewsWithIds.put(R.id.icon_badge, 8);
        sViewsWithIds.put(R.id.product_details_txt_name, 9);
        sViewsWithIds.put(R.id.ic_rating, 10);
        sViewsWithIds.put(R.id.place_rating, 11);
        sViewsWithIds.put(R.id.product_details_weight_container, 12);
        sViewsWithIds.put(R.id.product_details_product_weight, 13);
        sViewsWithIds.put(R.id.product_details_product_weight_grid, 14);
        sViewsWithIds.put(R.id.product_details_product_price, 15);
        sViewsWithIds.put(R.id.product_details_container_discount, 16);
        sViewsWithIds.put(R.id.product_details_text_discount, 17);
        sViewsWithIds.put(R.id.product_details_counter_container_single, 18);
        sViewsWithIds.put(R.id.product_details_btn_add_item, 19);
        sViewsWithIds.put(R.id.product_details_counter_container_both, 20);
        sViewsWithIds.put(R.id.product_details_btn_remove_item, 21);
        sViewsWithIds.put(R.id.product_details_quantity_text_view, 22);
        sViewsWithIds.put(R.id.product_details_description_heading, 23);
        sViewsWithIds.put(R.id.product_details_txt_description, 24);
        sViewsWithIds.put(R.id.product_details_disclaimer_heading, 25);
        sViewsWithIds.put(R.id.product_details_txt_disclaimer, 26);
        sViewsWithIds.put(R.id.product_details_text_similar_products, 27);
        sViewsWithIds.put(R.id.product_details_items_recyclerview, 28);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order, so the
        // list starts at slot 10 and ends at slot 29. A slot whose view has a different class
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.bravenia.customer.utils.ExpandableHeightGridView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 in place of the all-ones starting value, so the binding
        // reports pending work until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set here. Bit 0, the productData bit, is never set in this class,
                // since setProductData does not touch the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, for example 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is handled, and the value must be a ProductVariant or null, or the
        // cast throws ClassCastException. Any other id leaves everything unchanged and returns
        // false, so the caller can tell the id was not recognized.
        if (13 == variableId) {
            setProductData((com.bravenia.customer.data.model.shop.ProductVariant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductData(@Nullable com.bravenia.customer.data.model.shop.ProductVariant ProductData) {
        // Stores the value without setting a dirty flag or calling requestRebind, so no view is
        // refreshed when productData changes.
        this.mProductData = ProductData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads productData, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productData
        flag 1 (0x2L): null
    flag mapping end*/
}
