/*
 * Implements the delivery SKU row binding. The constructor collects the root and five text views
 * through mapBindings and marks everything dirty. setOrderdetails stores a DeliverySKUItem and
 * sets its dirty bit. executeBindings, run by the base class after requestRebind, copies the
 * item's name, quantity, weight and two price strings into the text views. mDirtyFlags is shared
 * between the setters and the binding pass and is only read or written under the instance lock.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeliveryOrderSkuDetailsBindingImpl extends DeliveryOrderSkuDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so there are no included layouts and no views located by id; mapBindings
        // places all six views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DeliveryOrderSkuDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array: index 0 is the root layout and indexes 1 to 5 are
        // the text views, in the order the fields below are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeliveryOrderSkuDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so mDirtyFlags is all ones here;
        // invalidateAll then narrows it to 0x2 and requests the first rebind.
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
        // Only variable id 10 is accepted and routed to setOrderdetails; any other id returns
        // false and leaves the item unchanged.
        if (10 == variableId) {
            setOrderdetails((com.bravenia.customer.data.model.DeliverySKUItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderdetails(@Nullable com.bravenia.customer.data.model.DeliverySKUItem Orderdetails) {
        this.mOrderdetails = Orderdetails;
        synchronized(this) {
            // OR-ing sets bit 0x1 while keeping a pending 0x2, so the next pass sees at least one
            // of the two bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Reading and clearing under the lock means a setter called during this pass sets a
            // fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravenia.customer.data.model.DeliverySKUItem orderdetails = mOrderdetails;
        java.lang.String totalPriceToDisplay = null;
        java.lang.String item_name = null;
        java.lang.String sellingPriceToDisplay = null;
        java.lang.String quantity = null;
        java.lang.String weightToDisplay = null;

        // Both bits select the same work: 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so all five
        // strings are read; with flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five strings null, and those nulls are still written to
                // the views, replacing whatever they showed before.
                if (orderdetails != null) {
                    // read orderdetails.totalPriceToDisplay()
                    totalPriceToDisplay = orderdetails.totalPriceToDisplay();
                    // read orderdetails.item_name
                    item_name = orderdetails.getItem_name();
                    // read orderdetails.sellingPriceToDisplay()
                    sellingPriceToDisplay = orderdetails.sellingPriceToDisplay();
                    // read orderdetails.quantity
                    quantity = orderdetails.getQuantity();
                    // read orderdetails.weightToDisplay
                    weightToDisplay = orderdetails.getWeightToDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, quantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, weightToDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sellingPriceToDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, totalPriceToDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderdetails
        flag 1 (0x2L): null
    flag mapping end*/
}
