/*
 * Finds every view of the cart product details layout in one pass and tracks pending rebinds with
 * a single dirty-flag word. The public constructor has mapBindings fill a 35-slot array, using
 * sViewsWithIds to map each view id to its slot. The private constructor then casts slots 1 to 34
 * into the parent's fields and keeps slot 0 as the root. invalidateAll sets the flags and requests
 * a rebind, and executeBindings clears them, so hasPendingBindings is true only between those two
 * calls. The Shop variable is stored, but nothing here reads it or marks it dirty.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class FragmentCartProductDetailsBindingImpl extends FragmentCartProductDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the bindings array; slots run from 1 to 34
        // with 0 left for the root, so a new view needs the next free slot and a larger array size
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_products_nav_bar, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.cart_products_back_arrow, 3);
        sViewsWithIds.put(R.id.cart_textview, 4);
        sViewsWithIds.put(R.id.cart_product_shop_name_view, 5);
        sViewsWithIds.put(R.id.cart_product_shop_name, 6);
        sViewsWithIds.put(R.id.cart_products_items_recyclerview, 7);
        sViewsWithIds.put(R.id.cart_products_container_empty, 8);
        sViewsWithIds.put(R.id.btn_cart_product_fill_cart, 9);
        sViewsWithIds.put(R.id.cart_products_linear_delivery, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.cart_products_address_header, 12);
        sViewsWithIds.put(R.id.cart_products_shop_address, 13);
        sViewsWithIds.put(R.id.cart_products_change_address, 14);
        sViewsWithIds.put(R.id.cart_products_textview_address_error, 15);
        sViewsWithIds.put(R.id.cart_products_linear_no_promocode_section, 16);
        sViewsWithIds.put(R.id.no_promocode_section, 17);
        sViewsWithIds.put(R.id.cart_products_txt_no_promocode, 18);
        sViewsWithIds.put(R.id.cart_products_line_separator, 19);
        sViewsWithIds.put(R.id.cart_products_view_all_coupons, 20);
        sViewsWithIds.put(R.id.promocde_warning_view, 21);
        sViewsWithIds.put(R.id.promocode_text_warning, 22);
        sViewsWithIds.put(R.id.cart_products_select_promo_code, 23);
        sViewsWithIds.put(R.id.rl_promo_code_options, 24);
        sViewsWithIds.put(R.id.tv_prom_sub, 25);
        sViewsWithIds.put(R.id.tv_promo_code, 26);
        sViewsWithIds.put(R.id.iv_remove_promo_code, 27);
        sViewsWithIds.put(R.id.cart_products_linear_amount, 28);
        sViewsWithIds.put(R.id.cart_products_txt_item_total, 29);
        sViewsWithIds.put(R.id.cart_products_txt_delivery_charge, 30);
        sViewsWithIds.put(R.id.cart_products_txt_discount, 31);
        sViewsWithIds.put(R.id.cart_products_txt_total_amount, 32);
        sViewsWithIds.put(R.id.cart_products_btn_checkout, 33);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 34);
    }
    /**
     * The layout's root RelativeLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCartProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots hold the root plus the 34 views with ids; the size must exceed the highest
        // index used in sViewsWithIds, which is 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentCartProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which matches onFieldChange always
        // returning false. Each cast takes the slot sViewsWithIds gives that id, for example slot
        // 9, btn_cart_product_fill_cart, becomes the first view parameter, btnCartProductFillCart.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view, so the
        // binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used to write them, so a reset in another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the shop variable id and false for any other id, so a caller can
        // tell that an unknown variable was ignored.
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
        // Only stores the value: no dirty bit is set and no rebind is requested, so setting a shop
        // alone changes nothing on screen.
        this.mShop = Shop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is updated from mShop.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
