/*
 * Declares the typed view references and the bindable ReturnOption for the
 * return_options_item_layout row, plus static factories that inflate or bind that layout. Each
 * factory ends in the data binding library's inflateInternal or bind with
 * R.layout.return_options_item_layout, which yields a subclass that implements setType. Callers
 * pass a ReturnOption through setType and read it back through getType.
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
import com.bravenia.customer.data.model.ReturnOption;

/**
 * Abstract so that a subclass owns the dirty-flag bookkeeping; the three public view fields are
 * final, so they are fixed at construction and never reassigned.
 */
public abstract class ReturnOptionsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView paymentOptionsImageviewTick;

  @NonNull
  public final RelativeLayout paymentOptionsRelativeBg;

  @NonNull
  public final TextView paymentOptionsTextviewValue;

  @Bindable
  protected ReturnOption mType;

  protected ReturnOptionsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView paymentOptionsImageviewTick, RelativeLayout paymentOptionsRelativeBg,
      TextView paymentOptionsTextviewValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentOptionsImageviewTick = paymentOptionsImageviewTick;
    this.paymentOptionsRelativeBg = paymentOptionsRelativeBg;
    this.paymentOptionsTextviewValue = paymentOptionsTextviewValue;
  }

  /**
   * Implementations store the value in mType and schedule a rebind of the row text.
   */
  public abstract void setType(@Nullable ReturnOption type);

  @Nullable
  public ReturnOption getType() {
    return mType;
  }

  @NonNull
  public static ReturnOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the four-argument overload it
    // delegates to is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReturnOptionsItemLayoutBinding>inflateInternal(inflater, R.layout.return_options_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReturnOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ReturnOptionsItemLayoutBinding>inflateInternal(inflater, R.layout.return_options_item_layout, null, false, component);
  }

  public static ReturnOptionsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnOptionsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from return_options_item_layout, since bind looks up
    // the binding for that layout id.
    return (ReturnOptionsItemLayoutBinding)bind(component, view, R.layout.return_options_item_layout);
  }
}
