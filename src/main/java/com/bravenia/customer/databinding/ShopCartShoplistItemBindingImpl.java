/*
 * Binds the cart shop row, writing the shop's name, total amount and item count into three text
 * views whenever the shop is set or the binding is invalidated. Setters and invalidateAll raise
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * those bits, reads the three values from the shop once, and pushes them to the views. The image
 * view is only referenced, never bound here.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ShopCartShoplistItemBindingImpl extends ShopCartShoplistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is mapped by id, to slot 4; the three text views in slots 1 to 3 and the
        // root in slot 0 are not listed.
        sViewsWithIds.put(R.id.shop_image, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ShopCartShoplistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, match the indexes the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShopCartShoplistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: the name is slot 1, the item count slot 2 and
        // the amount slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // initialize components
        this.cartShopName.setTag(null);
        this.cartTotalAmount.setTag(null);
        this.cartTotalItems.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first full bind with dirty mask 0x2, so the texts are written even if setShop
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with the single refresh bit.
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
        // Id 16 is the only variable this binding accepts; the same id is passed to
        // notifyPropertyChanged in setShop.
        if (16 == variableId) {
            setShop((com.bravenia.customer.data.model.shop.CartItemsByShopData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable com.bravenia.customer.data.model.shop.CartItemsByShopData Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Example: setShop sets bit 0x1, and 0x1 & 0x3 is non-zero, so the next pass rereads all
        // three values.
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
            // Reading and clearing under the lock means a setShop that lands mid-pass leaves its
            // bit set and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // shop
        com.bravenia.customer.data.model.shop.CartItemsByShopData Shop = mShop;
        // shop.getTotalItemCount()
        int shopGetTotalItemCount = 0;
        // "" + shop.getTotalItemCount()
        java.lang.String shopGetTotalItemCountJavaLangObjectnull = null;
        // shop.getName()
        java.lang.String shopGetName = null;
        // shop.getTotalAmount()
        java.lang.String shopGetTotalAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null shop the name and amount stay null, which clears those texts, while
                // the count stays 0.
                if (Shop != null) {
                    // read shop.getTotalItemCount()
                    shopGetTotalItemCount = Shop.getTotalItemCount();
                    // read shop.getName()
                    shopGetName = Shop.getName();
                    // read shop.getTotalAmount()
                    shopGetTotalAmount = Shop.getTotalAmount();
                }


                // read "" + shop.getTotalItemCount()
                shopGetTotalItemCountJavaLangObjectnull = ("" + shopGetTotalItemCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartShopName, shopGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartTotalAmount, shopGetTotalAmount);
            // The count is concatenated after the null check, so a null shop shows "0" and a shop
            // with 3 items shows "3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartTotalItems, shopGetTotalItemCountJavaLangObjectnull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
