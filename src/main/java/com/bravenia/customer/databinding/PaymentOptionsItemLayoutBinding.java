/*
 * Holds typed references to the views of the payment options row layout and one bindable
 * PaymentOption, and offers static factories that inflate that layout or attach to an already
 * inflated one. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.payment_options_item_layout; the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass hands the four views to the
 * protected constructor and implements setPayment, which fills mPayment for getPayment to return.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.PaymentOption;

public abstract class PaymentOptionsItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView paymentOptionsImageviewTick;
    @NonNull
    public final RelativeLayout paymentOptionsRelativeBg;
    @NonNull
    public final TextView paymentOptionsSubtext;
    @NonNull
    public final TextView paymentOptionsTextviewValue;
    /**
     * Payment currently shown by the row, written only through setPayment; it may be null, and the
     * subclass then binds both text views to null.
     */
    @Bindable
    protected PaymentOption mPayment;

    /**
     * Receives views already located in the inflated layout; _localFieldCount is how many
     * observable fields ViewDataBinding should track for this binding.
     */
    protected PaymentOptionsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView paymentOptionsImageviewTick, RelativeLayout paymentOptionsRelativeBg,
                                              TextView paymentOptionsSubtext, TextView paymentOptionsTextviewValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentOptionsImageviewTick = paymentOptionsImageviewTick;
        this.paymentOptionsRelativeBg = paymentOptionsRelativeBg;
        this.paymentOptionsSubtext = paymentOptionsSubtext;
        this.paymentOptionsTextviewValue = paymentOptionsTextviewValue;
    }

    public abstract void setPayment(@Nullable PaymentOption payment);

    @Nullable
    public PaymentOption getPayment() {
        return mPayment;
    }

    /**
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters for the row's top view.
     */
    @NonNull
    public static PaymentOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class the helper creates, so this cast-free generic
        // call relies on that layout producing this type.
        return ViewDataBinding.<PaymentOptionsItemLayoutBinding>inflateInternal(inflater, R.layout.payment_options_item_layout,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row gets no container layout parameters until something adds
     * it to a parent.
     */
    @NonNull
    public static PaymentOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentOptionsItemLayoutBinding>inflateInternal(inflater, R.layout.payment_options_item_layout,
                null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component, and returns the
     * existing or new binding for it.
     */
    public static PaymentOptionsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentOptionsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper returns the base ViewDataBinding type, so the result is cast to this class.
        return (PaymentOptionsItemLayoutBinding) bind(component, view, R.layout.payment_options_item_layout);
    }
}
