/*
 * Writes an order item's name and its weight with unit into the two text views of the product row.
 * setOrderItem stores the item, raises dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2 to force a full refresh. executeBindings takes and clears those bits under the object's lock
 * and, if either is set, reads both strings from the item and applies them. Every read and write
 * of the dirty field is synchronized because setters and the binding pass may run on different
 * threads.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.data.model.shop.ShopOrderItem;

public class ShopOrderDetailProductsItemBindingImpl extends ShopOrderDetailProductsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; all three slots are filled from binding
     * markers and the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Note: this constructor is guaranteed to be called before {@link #executeBindings()}
    // so that bindings can be applied.
    public ShopOrderDetailProductsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: index 0 the row layout, 1 the name view and 2 the
        // weight view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShopOrderDetailProductsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the marker tags used to locate the views; the root then carries this binding
        // through setRootTag.
        this.itemOneLayout.setTag(null);
        this.tvProductItemName.setTag(null);
        this.tvProductItemWeight.setTag(null);
        setRootTag(root);
        // Guarantees an initial binding pass, so the views are written even before any order item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2 alone, which still matches the 0x3 mask checked
                // in executeBindings.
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
        // 1 is the id of the "orderItem" variable
        if (1 == variableId) {
            setOrderItem((ShopOrderItem) variable);
        }
        else {
            // Unknown ids belong to no variable of this layout; false reports that nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderItem(@Nullable ShopOrderItem OrderItem) {
        // Assigned before raising bit 0x1 so the pass that bit triggers reads this item.
        this.mOrderItem = OrderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Snapshot and reset happen together, so a change made while views are being written
            // raises a new bit and gets its own pass. Example: flags 0x1 after setOrderItem give
            // 0x1 & 0x3 = 1, so both views are rewritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderItemWeightWithUnit = null;
        java.lang.String orderItemName = null;
        com.bravenia.customer.data.model.shop.ShopOrderItem orderItem = mOrderItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, which clears the name and weight text.
                if (orderItem != null) {
                    // read orderItem.orderItemName
                    orderItemName = orderItem.getOrderItemName();
                    // read orderItem.weightWithUnit
                    orderItemWeightWithUnit = orderItem.getWeightWithUnit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductItemName, orderItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductItemWeight, orderItemWeightWithUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderItem
        flag 1 (0x2L): null
    flag mapping end*/
}
