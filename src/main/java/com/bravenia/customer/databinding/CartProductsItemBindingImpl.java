/*
 * Implements the cart product row binding. It maps the inflated views into sixteen slots and keeps
 * a bit set of pending changes. On each rebind it copies the name, price, weight, discount text
 * and discount visibility of the current CartProductVariant into the views. setProductData and
 * invalidateAll only set bits and request a rebind. executeBindings later takes and clears the
 * bits under the object lock and writes to the views. Slots 1 to 5 hold the views driven by
 * expressions, and slots 6 to 15 are located through the id table.
 */
package com.bravenia.customer.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class CartProductsItemBindingImpl extends CartProductsItemBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. The views listed here have no
        // expressions and are found purely by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.product_clear_btn, 7);
        sViewsWithIds.put(R.id.product_weight_container, 8);
        sViewsWithIds.put(R.id.product_unavailable_warning, 9);
        sViewsWithIds.put(R.id.spinnersearchbarcontainer, 10);
        sViewsWithIds.put(R.id.variant_spinner, 11);
        sViewsWithIds.put(R.id.cart_product_remove_item, 12);
        sViewsWithIds.put(R.id.cart_product_quantity_text_View, 13);
        sViewsWithIds.put(R.id.cart_product_add_item, 14);
        sViewsWithIds.put(R.id.product_promotion_recycler_view, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public CartProductsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at 0, five expression views at 1 to 5 and ten id-mapped
        // views at 6 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CartProductsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example,
        // slot 14 becomes cartProductAddItem and slot 1 becomes productName. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout ) bindings[10]
            , (Spinner) bindings[11]
            );
        // Tags that identified the expression views during mapping are cleared once the views are
        // held in fields.
        this.containerDiscount.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productDiscount.setTag(null);
        this.productName.setTag(null);
        this.productWeight.setTag(null);
        this.shopProductPrice.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the row dirty at once, so the first rebind fills the views even before any
        // productData is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough, because executeBindings
                // rewrites every bound view whenever 0x1 or 0x2 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id is ignored and reported as not set by returning false.
        boolean variableSet = true;
        // 13 is the id of the productData variable
        if (13 == variableId) {
            setProductData((com.bravenia.customer.data.model.shop.CartProductVariant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductData(@Nullable com.bravenia.customer.data.model.shop.CartProductVariant ProductData) {
        // Bit 0x1 makes the next executeBindings read this value; the views change only on that
        // rebind, not here.
        this.mProductData = ProductData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 13 is the same productData id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields, nothing is registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change made while this pass runs
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productDataProductName = null;
        java.lang.String productDataProductPrice = null;
        android.text.Spanned productDataProductPriceAndroidTextHtmlFromHtmlProductDataProductPriceInt0 = null;
        java.lang.String productDataAttributeName = null;
        com.bravenia.customer.data.model.shop.CartProductVariant productData = mProductData;
        java.lang.String productDataDiscount = null;
        boolean productDataIsDiscountAvailable = false;

        // Mask 0x3 covers productData and invalidateAll. For example, after invalidateAll the
        // flags are 0x2 and 0x2 & 0x3 is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null productData leaves every value at its default: texts become null and the
                // discount container is hidden.
                if (productData != null) {
                    // read productData.productName
                    productDataProductName = productData.getProductName();
                    // read productData.productPrice
                    productDataProductPrice = productData.getProductPrice();
                    // read productData.isDiscountAvailable()
                    productDataIsDiscountAvailable = productData.isDiscountAvailable();
                    // read productData.attributeName
                    productDataAttributeName = productData.getAttributeName();
                    // read productData.discount
                    productDataDiscount = productData.getDiscount();
                }


                // read Html.fromHtml(productData.productPrice)
                productDataProductPriceAndroidTextHtmlFromHtmlProductDataProductPriceInt0 = productDataProductPrice != null ? Html.fromHtml(productDataProductPrice) : null;
            if((dirtyFlags & 0x3L) != 0) {
                if(productDataIsDiscountAvailable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a variant with isDiscountAvailable true and price "<b>5</b>" shows the
            // discount container and a bold 5. With it false the container is GONE and takes no
            // space.
            this.containerDiscount.setVisibility(productDataIsDiscountAvailable ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productDiscount, productDataDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productDataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productWeight, productDataAttributeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopProductPrice, productDataProductPriceAndroidTextHtmlFromHtmlProductDataProductPriceInt0);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productData
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): productDataIsDiscountAvailable ? View.VISIBLE : View.GONE
        flag 3 (0x8L): productDataIsDiscountAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
