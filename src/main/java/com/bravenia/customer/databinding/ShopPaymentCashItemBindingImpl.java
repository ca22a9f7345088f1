/*
 * Copies a payment option's type, main text and subtext into three text views of the cash payment
 * row. setPayment stores the option, raises dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 for a full refresh. executeBindings takes and clears the bits under the object's
 * lock and, when either is set, reads the three strings and applies them. The icon and radio
 * button are only located, never written, so their state stays under the caller's control.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopPaymentOption;

public class ShopPaymentCashItemBindingImpl extends ShopPaymentCashItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have an id but no binding expression to fixed slots: the icon to
     * index 4 and the radio button to index 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payment_options_imageview_icon, 4);
        sViewsWithIds.put(R.id.radio_button_cod, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Note: this constructor is guaranteed to be called before {@link #executeBindings()}
    // so that bindings can be applied.
    public ShopPaymentCashItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, indexes 0 to 5: 0 the root, 1 the label, 2 the option text,
        // 3 the subtext, and 4 and 5 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShopPaymentCashItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears marker tags only on the views found through them; the icon and radio button were
        // found by id, so their tags are left alone.
        this.paymentOptionsSubtext.setTag(null);
        this.paymentOptionsTextviewValue.setTag(null);
        this.textCod.setTag(null);
        // The root row has no public field in the base class, so it is kept privately to clear its
        // marker tag.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the three text views are written even if setPayment is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Discards any pending bits and sets only 0x2, which the 0x3 mask in
                // executeBindings still catches.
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
        // 11 is the id of the "payment" variable
        if (11 == variableId) {
            setPayment((ShopPaymentOption) variable);
        }
        else {
            // Any id other than the payment variable is ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayment(@Nullable ShopPaymentOption Payment) {
        // Stored before raising bit 0x1 so the pass it triggers reads this option.
        this.mPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about the payment id before the rebind is requested.
        notifyPropertyChanged(11);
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
            // Reading and zeroing in one locked step means a setPayment that arrives mid-pass
            // raises a new bit and gets its own pass. Example: invalidateAll then setPayment leave
            // 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is nonzero, so all three views are written once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentOptionText = null;
        java.lang.String paymentOptionSubText = null;
        java.lang.String paymentType = null;
        com.bravenia.customer.data.model.shop.ShopPaymentOption payment = mPayment;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null payment leaves all three strings null, so the label, option text and
                // subtext show no text.
                if (payment != null) {
                    // read payment.type
                    paymentType = payment.getType();
                    // read payment.optionText
                    paymentOptionText = payment.getOptionText();
                    // read payment.optionSubText
                    paymentOptionSubText = payment.getOptionSubText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Type goes to the label, option text to the value view, and subtext to the subtext
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionsSubtext, paymentOptionSubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionsTextviewValue, paymentOptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCod, paymentType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment
        flag 1 (0x2L): null
    flag mapping end*/
}
