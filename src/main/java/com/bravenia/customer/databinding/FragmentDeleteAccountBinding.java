/*
 * Gives typed access to the five views of the fragment_delete_account layout and creates bindings
 * for it. The inflate methods build the layout from scratch, and the bind methods wrap a view tree
 * that already exists. The forms without a component argument pass DataBindingUtil's default
 * component to the forms that take one. Both paths end in ViewDataBinding, which creates the
 * concrete binding and hands the views it found to the protected constructor.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_delete_account: the phone number the customer types to confirm
 * the request, its error text and the confirm button.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteAccountConfirmBtn;

  @NonNull
  public final EditText deleteAccountEdittextMobile;

  @NonNull
  public final View deleteAccountMobileEditTextDivider;

  @NonNull
  public final TextView deleteAccountTextviewNumberError;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Subclasses pass in views they have already looked up. Each one lands in a final field, so a
   * reference never changes for the life of the binding.
   */
  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteAccountConfirmBtn, EditText deleteAccountEdittextMobile,
      View deleteAccountMobileEditTextDivider, TextView deleteAccountTextviewNumberError,
      CoordinatorLayout snackbarCoordinatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccountConfirmBtn = deleteAccountConfirmBtn;
    this.deleteAccountEdittextMobile = deleteAccountEdittextMobile;
    this.deleteAccountMobileEditTextDivider = deleteAccountMobileEditTextDivider;
    this.deleteAccountTextviewNumberError = deleteAccountTextviewNumberError;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // returned binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root carries no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect, and the cast holds only for a
    // view inflated from fragment_delete_account.
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
