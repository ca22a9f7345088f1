/*
 * Connects an inflated shop promotion layout to the base binding class and tracks pending work in
 * a dirty-flag word. A static table gives each of 18 view ids a slot in a 19-entry array. The
 * public constructor has mapBindings fill that array, and the private one hands the slots to the
 * superclass. Construction ends with invalidateAll, and executeBindings later clears the flags.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class FragmentShopPromotionBindingImpl extends FragmentShopPromotionBinding  {

    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 18 because slot 0 holds the root RelativeLayout, which is why mapBindings
        // is asked for 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_promotion_nav_bar, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.shop_promotion_back_arrow, 3);
        sViewsWithIds.put(R.id.shop_details_container_cart, 4);
        sViewsWithIds.put(R.id.shop_details_text_amount, 5);
        sViewsWithIds.put(R.id.icon_badge, 6);
        sViewsWithIds.put(R.id.shop_promotion_linear_header, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.shop_promotion_shop_image, 9);
        sViewsWithIds.put(R.id.shop_promotion_container_shop_name, 10);
        sViewsWithIds.put(R.id.shop_promotion_shop_name, 11);
        sViewsWithIds.put(R.id.shop_category, 12);
        sViewsWithIds.put(R.id.shop_promotion_shop_address, 13);
        sViewsWithIds.put(R.id.shop_distance_img, 14);
        sViewsWithIds.put(R.id.shop_promotion_shop_distance, 15);
        sViewsWithIds.put(R.id.shop_promotion_recyclerview, 16);
        sViewsWithIds.put(R.id.shop_details_textview_empty, 17);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShopPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentShopPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: the first view argument is
        // slot 6 and the second is slot 8. The 0 is the number of observable fields watched,
        // consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags change under the instance lock, the same one hasPendingBindings and
        // executeBindings use; requestRebind runs outside it.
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
        // Returns true only for the productData id; any other id changes nothing and reports
        // false.
        boolean variableSet = true;
        // 13 is the generated id of the productData variable
        if (13 == variableId) {
            setProductData((com.bravenia.customer.data.model.shop.ProductData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductData(@Nullable com.bravenia.customer.data.model.shop.ProductData ProductData) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mProductData = ProductData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags without writing to any view, so hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
