/*
 * Finds the views of the cart shop details layout through an 8-slot bindings array and tracks
 * pending rebinds with one dirty-flag word. sViewsWithIds maps each view id to slots 1 to 7, and
 * the private constructor casts those slots into the parent's fields, keeping slot 0 as the root.
 * invalidateAll sets the flags and requests a rebind, and executeBindings clears them. setShop
 * only stores the shop, so it never causes a view update.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class FragmentCartShopDetailsBindingImpl extends FragmentCartShopDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids take slots 1 to 7; a new view needs slot 8 and a
        // larger array size in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_shops_nav_bar, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.cart_shops_back_arrow, 3);
        sViewsWithIds.put(R.id.cart_shops_items_recyclerview, 4);
        sViewsWithIds.put(R.id.cart_shops_container_empty, 5);
        sViewsWithIds.put(R.id.btn_fill_cart, 6);
        sViewsWithIds.put(R.id.snackbar_coordinator_container_cart_shoplist, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCartShopDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root plus the seven views with ids, matching the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCartShopDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked local fields; each cast reads the slot assigned to its id, for example slot
        // 6, btn_fill_cart, is passed as btnFillCart.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only the shop id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 16 is the generated id of the "shop" variable
        if (16 == variableId) {
            setShop((com.bravenia.customer.data.model.shop.Shop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable com.bravenia.customer.data.model.shop.Shop Shop) {
        // No dirty bit is set here, so hasPendingBindings stays unchanged after a new shop is set.
        this.mShop = Shop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
