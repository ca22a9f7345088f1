/*
 * Copies a discount's name and code into the two text views of the discount list item. setDiscount
 * stores the object, raises dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2, the
 * full-refresh bit. executeBindings later takes and clears the bits under the object's lock and,
 * when either bit is set, reads the strings and writes them to the views. The dirty field is the
 * only state shared between the thread that sets data and the binding pass, which is why every
 * access to it is synchronized.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopDiscountData;

public class ShopDiscountListItemBindingImpl extends ShopDiscountListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their fixed slots so mapBindings
     * places the checkbox at index 3 and the apply button at index 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.discount_checkbox, 3);
        sViewsWithIds.put(R.id.bt_apply_discount, 4);
    }

    // Note: this constructor is guaranteed to be called before {@link #executeBindings()}
    // so that bindings can be applied.
    public ShopDiscountListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five slots, indexes 0 to 4; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShopDiscountListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags mapBindings used to find the bound views; setRootTag then stores
        // this binding on the root so it can be looked up from the view.
        this.couponBg.setTag(null);
        this.promoCodeDescription.setTag(null);
        this.promoCodeNumber.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are written even if setDiscount is never
        // called; in that case both receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so the next pass rewrites every bound view
                // whichever variable changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until the next executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "discount" variable
        if (6 == variableId) {
            setDiscount((ShopDiscountData) variable);
        }
        else {
            // Any other id is not a variable of this layout, so nothing is stored and false tells
            // the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiscount(@Nullable ShopDiscountData Discount) {
        // Stored before the bit is raised, so a binding pass started by that bit already sees the
        // new value.
        this.mDiscount = Discount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Reading and zeroing the flags in one locked step means a setDiscount arriving
            // mid-pass raises a fresh bit and causes another pass instead of being lost. Example:
            // after invalidateAll then setDiscount the flags are 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is
            // nonzero, so both views are updated in a single pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discountName = null;
        java.lang.String discountCode = null;
        com.bravenia.customer.data.model.shop.ShopDiscountData discount = mDiscount;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null discount both strings stay null, so the two text views are given
                // null and show no text.
                if (discount != null) {
                    // read discount.name
                    discountName = discount.getName();
                    // read discount.code
                    discountCode = discount.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeDescription, discountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeNumber, discountCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discount
        flag 1 (0x2L): null
    flag mapping end*/
}
