/*
 * Implements the discount row binding. The constructor gathers five views and marks the binding
 * dirty. setOrder stores an OrderDiscount and requests a rebind. executeBindings then clears the
 * dirty bits under the lock and writes the discount's name and short description into the promo
 * number and description text views. The checkbox and apply button are only exposed, never written
 * here.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class DiscountListItemBindingImpl extends DiscountListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are located by id and placed at the given indexes: the
        // checkbox at 3 and the apply button at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discount_checkbox, 3);
        sViewsWithIds.put(R.id.bt_apply_discount, 4);
    }

    public DiscountListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 and 2 are the tagged promo text views, and 3 and
        // 4 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiscountListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tag-mapped views at indexes 0 to 2 have their tags cleared.
        this.couponBg.setTag(null);
        this.promoCodeDescription.setTag(null);
        this.promoCodeNumber.setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is routed to setOrder; other ids return false.
        if (9 == variableId) {
            setOrder((com.bravenia.customer.data.model.OrderDiscount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.bravenia.customer.data.model.OrderDiscount Order) {
        this.mOrder = Order;
        synchronized(this) {
            // OR-ing keeps the 0x2 bit from invalidateAll if no pass has run yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravenia.customer.data.model.OrderDiscount order = mOrder;
        java.lang.String orderShortDescription = null;
        java.lang.String orderName = null;

        // For example, after setOrder with no prior pass, the flags are 0x3; 0x3 & 0x3 is
        // non-zero, so both strings are read and written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order, both strings stay null and both text views are given null.
                if (order != null) {
                    // read order.shortDescription
                    orderShortDescription = order.getShortDescription();
                    // read order.name
                    orderName = order.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeDescription, orderShortDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeNumber, orderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
