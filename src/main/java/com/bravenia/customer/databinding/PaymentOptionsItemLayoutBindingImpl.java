/*
 * Binds a PaymentOption's option text and sub text into the two text views of the payment options
 * row. setPayment or invalidateAll sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings later copies and clears those bits under the object's lock and, when either bit
 * is set, reads both strings and writes them through TextViewBindingAdapter. The flag word is
 * shared by the setters and the rebind pass, so each access to it is synchronized.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class PaymentOptionsItemLayoutBindingImpl extends PaymentOptionsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id: the background layout goes into slot
        // 3 and the tick image into slot 4 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_options_relative_bg, 3);
        sViewsWithIds.put(R.id.payment_options_imageview_tick, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PaymentOptionsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root RelativeLayout, slots 1 and 2
        // are the option text and sub text views, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaymentOptionsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These tags served mapBindings in locating the views; with the references now held, they
        // are cleared.
        this.mboundView0.setTag(null);
        this.paymentOptionsSubtext.setTag(null);
        this.paymentOptionsTextviewValue.setTag(null);
        setRootTag(root);
        // The all-ones field initializer runs as soon as super returns, so this call replaces it
        // with the single 0x2 bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full refresh makes a pending payment bit redundant,
                // since 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is recognised; its value is cast to PaymentOption, so a different
        // type throws ClassCastException, and any other id changes nothing and returns false.
        if (11 == variableId) {
            setPayment((com.bravenia.customer.data.model.PaymentOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayment(@Nullable com.bravenia.customer.data.model.PaymentOption Payment) {
        this.mPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 11 hear of the change at once, while the views change only when
        // the scheduled executeBindings runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and no field
        // change starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setPayment arriving during the pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ComBraveniaCustomerDataModelPaymentOptiongetOptionSubText = null;
        com.bravenia.customer.data.model.PaymentOption dPayment = mPayment;
        java.lang.String ComBraveniaCustomerDataModelPaymentOptiongetOptionText = null;

        // Example: after setPayment the flags are 0x1, and 0x1 & 0x3 is nonzero, so both getters
        // are read; with a null payment both strings stay null and null is written to both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dPayment != null) {
                    // read payment.optionText
                    ComBraveniaCustomerDataModelPaymentOptiongetOptionText = dPayment.getOptionText();
                    // read payment.optionSubText
                    ComBraveniaCustomerDataModelPaymentOptiongetOptionSubText = dPayment.getOptionSubText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionsSubtext, ComBraveniaCustomerDataModelPaymentOptiongetOptionSubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionsTextviewValue, ComBraveniaCustomerDataModelPaymentOptiongetOptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment
        flag 1 (0x2L): null
        flag mapping end*/
}
