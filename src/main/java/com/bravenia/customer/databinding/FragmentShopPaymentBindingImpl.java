/*
 * Concrete binding for the shop payment layout: it locates the fifteen id-carrying views and the
 * root RelativeLayout in one mapBindings pass and passes them to the abstract parent. It keeps a
 * one-word dirty flag under a lock on the binding. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No
 * view properties are written and no variable is stored.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class FragmentShopPaymentBindingImpl extends FragmentShopPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings, with slot 0 left for the root; for
        // example, R.id.shop_payment_button_checkout goes to slot 14, which the constructor passes
        // as the checkout button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_payment_nav_bar, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.shop_payment_back_arrow, 3);
        sViewsWithIds.put(R.id.shop_payment_text_amnt, 4);
        sViewsWithIds.put(R.id.shop_payment_txt_heading, 5);
        sViewsWithIds.put(R.id.shop_payment_linear_cash, 6);
        sViewsWithIds.put(R.id.shop_payment_cash_header, 7);
        sViewsWithIds.put(R.id.shop_payment_cash_recyclerview, 8);
        sViewsWithIds.put(R.id.shop_payment_textview_payment_mode_error, 9);
        sViewsWithIds.put(R.id.shop_payment_txt_heading_upi, 10);
        sViewsWithIds.put(R.id.shop_payment_linear_upi, 11);
        sViewsWithIds.put(R.id.shop_payment_upi_header, 12);
        sViewsWithIds.put(R.id.shop_payment_upi_recyclerview, 13);
        sViewsWithIds.put(R.id.shop_payment_button_checkout, 14);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShopPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentShopPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each slot number is
        // picked individually; for example, the nav bar at slot 1 is the eighth view argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs and resets the flag to 0.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and value, and keeps neither.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
