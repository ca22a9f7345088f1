/*
 * Maps the shop list row's views and, on each binding pass, writes the shop name, formatted
 * distance and formatted address into their text views. Three dirty bits, guarded by the instance
 * lock, record a shop change, an address change and a full refresh. The setters and invalidateAll
 * set these bits and request a rebind, and executeBindings snapshots and clears the mask. Each
 * group of views is rewritten only when its own bit or the full-refresh bit is set.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ShopShoplistItemBindingImpl extends ShopShoplistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id entries cover slots 4 to 8. Slots 1 to 3 are the name, address and distance texts
        // that receive data, and slot 0 is the root; all four have their tags cleared after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.shop_image, 5);
        sViewsWithIds.put(R.id.shop_category, 6);
        sViewsWithIds.put(R.id.shop_distance_container, 7);
        sViewsWithIds.put(R.id.shop_distance_img, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShopShoplistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShopShoplistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopAddress.setTag(null);
        this.shopDistanceTxt.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass runs even when neither setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit here; both the 0x5 and 0x6 masks used in
                // executeBindings cover it.
                mDirtyFlags = 0x4L;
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
        // 16 is the binding id of shop, 2 that of address
        if (16 == variableId) {
            setShop((com.bravenia.customer.data.model.shop.Shop) variable);
        }
        else if (2 == variableId) {
            setAddress((com.bravenia.customer.data.model.shop.ShopAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable com.bravenia.customer.data.model.shop.Shop Shop) {
        this.mShop = Shop;
        // Sets only the shop bit, so the next pass rewrites the name and distance but leaves the
        // address text alone.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setAddress(@Nullable com.bravenia.customer.data.model.shop.ShopAddress Address) {
        this.mAddress = Address;
        // Sets only the address bit, so the shop views are not rewritten.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setter running during this pass sets a fresh
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravenia.customer.data.model.shop.Shop shop = mShop;
        com.bravenia.customer.data.model.shop.ShopAddress address = mAddress;
        java.lang.String shopName = null;
        java.lang.String addressFormattedAddress = null;
        java.lang.String shopDistInfoFormattedDistance = null;
        com.bravenia.customer.data.model.shop.ShopDistInfo shopDistInfo = null;

        // 0x5 is the shop bit plus the full-refresh bit. For example, after setAddress alone the
        // mask is 0x2: 0x2 & 0x5 is zero, so this block and the shop views are skipped, while 0x2
        // & 0x6 is 0x2, so the address is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null shop leaves the name and distance info null, which also skips the
                // distance read below, so both texts are cleared.
                if (shop != null) {
                    // read shop.Name
                    shopName = shop.getName();
                    // read shop.DistInfo
                    shopDistInfo = shop.getDistInfo();
                }


                // The distance text stays null when the shop has no distance info.
                if (shopDistInfo != null) {
                    // read shop.DistInfo.FormattedDistance
                    shopDistInfoFormattedDistance = shopDistInfo.getFormattedDistance();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (address != null) {
                    // read address.FormattedAddress
                    addressFormattedAddress = address.getFormattedAddress();
                }
        }
        // The writes sit in separate blocks from the reads, so each view is touched only when its
        // group's bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, addressFormattedAddress);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopDistanceTxt, shopDistInfoFormattedDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, shopName);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
