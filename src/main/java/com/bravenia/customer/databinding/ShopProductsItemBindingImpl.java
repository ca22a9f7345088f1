/*
 * Fills the product row. It maps the inflated view tree onto the base class fields, then on each
 * binding pass copies the name, weight, discount and an HTML-parsed price from the current
 * ProductVariant into text views, and shows or hides the discount container. Its only state is a
 * dirty bit mask guarded by the instance lock. setProductData and invalidateAll set bits and
 * request a rebind, and executeBindings snapshots and clears the mask before writing views. A pass
 * updates views only when the product bit or the full-refresh bit is set.
 */
package com.bravenia.customer.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ShopProductsItemBindingImpl extends ShopProductsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the 15-entry array built by mapBindings; the private
        // constructor casts each slot back to its view type, so a slot number here must match the
        // cast index there. Slots 0 to 5 are not listed; they are the root and the views that
        // receive data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.product_clear_btn, 7);
        sViewsWithIds.put(R.id.product_weight_container, 8);
        sViewsWithIds.put(R.id.spinnersearchbarcontainer, 9);
        sViewsWithIds.put(R.id.variant_spinner, 10);
        sViewsWithIds.put(R.id.cart_product_remove_item, 11);
        sViewsWithIds.put(R.id.cart_product_quantity_text_View, 12);
        sViewsWithIds.put(R.id.cart_product_add_item, 13);
        sViewsWithIds.put(R.id.product_promotion_recycler_view, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShopProductsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to fill 15 slots, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShopProductsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Spinner) bindings[10]
            );
        // The root and the views fed by binding expressions have their tags reset to null once
        // mapping is done.
        this.containerDiscount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productDiscount.setTag(null);
        this.productName.setTag(null);
        this.productWeight.setTag(null);
        this.shopProductPrice.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        // invalidateAll then marks everything dirty, so the first pass fills every view even if
        // setProductData is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the mask: bit 0x2 alone stands for a full refresh, and
                // executeBindings treats it like a product change because both fall under 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; reading under the lock keeps this consistent
            // with setters running on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the binding id of productData
        if (13 == variableId) {
            setProductData((com.bravenia.customer.data.model.shop.ProductVariant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductData(@Nullable com.bravenia.customer.data.model.shop.ProductVariant ProductData) {
        this.mProductData = ProductData;
        synchronized(this) {
            // Sets only the product bit; notifyPropertyChanged then informs listeners on this
            // binding, and requestRebind schedules the pass. Passing null is allowed and blanks
            // the row on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setter that runs during this pass sets a fresh
        // bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int productDataDiscountAvailableViewVISIBLEViewGONE = 0;
        java.lang.String productDataProductPrice = null;
        java.lang.String productDataWeightWithUnit = null;
        boolean productDataIsDiscountAvailable = false;
        android.text.Spanned shopProductPriceProductDataProductPriceInt0AndroidTextHtmlFROMHTMLMODELEGACY = null;
        com.bravenia.customer.data.model.shop.ProductVariant productData = mProductData;
        java.lang.String productDataProductName = null;
        java.lang.String productDataDiscount = null;

        // For example, after setProductData the mask is 0x1, and 0x1 & 0x3 is nonzero, so the
        // values are read; after invalidateAll it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // When productData is null the locals keep their defaults: the texts become null
                // and isDiscountAvailable stays false, so the discount container is hidden.
                if (productData != null) {
                    // read productData.ProductPrice
                    productDataProductPrice = productData.getProductPrice();
                    // read productData.WeightWithUnit
                    productDataWeightWithUnit = productData.getWeightWithUnit();
                    // read productData.isDiscountAvailable()
                    productDataIsDiscountAvailable = productData.isDiscountAvailable();
                    // read productData.ProductName
                    productDataProductName = productData.getProductName();
                    // read productData.Discount
                    productDataDiscount = productData.getDiscount();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productDataIsDiscountAvailable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Html.fromHtml(productData.ProductPrice)
                shopProductPriceProductDataProductPriceInt0AndroidTextHtmlFROMHTMLMODELEGACY = productDataProductPrice != null ? Html.fromHtml(productDataProductPrice) : null;
            // read productData.isDiscountAvailable() ? View.VISIBLE : View.GONE
            productDataDiscountAvailableViewVISIBLEViewGONE = ((productDataIsDiscountAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The price is parsed as HTML so any markup in it renders as styled text, and a null price
        // stays null instead of being passed to Html.fromHtml. The hidden discount uses GONE, not
        // INVISIBLE, so it takes up no space.
        if ((dirtyFlags & 0x3L) != 0) {

            this.containerDiscount.setVisibility(productDataDiscountAvailableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productDiscount, productDataDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productDataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productWeight, productDataWeightWithUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopProductPrice, shopProductPriceProductDataProductPriceInt0AndroidTextHtmlFROMHTMLMODELEGACY);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productData
        flag 1 (0x2L): null
        flag 2 (0x4L): productData.isDiscountAvailable() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): productData.isDiscountAvailable() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
