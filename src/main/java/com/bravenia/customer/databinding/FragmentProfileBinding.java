/*
 * Gives typed access to the 17 views of the fragment_profile layout. No bindable variable appears
 * here, so the class holds only view fields and factory methods. The inflate methods build the
 * layout and the bind methods wrap an existing tree. The forms without a component argument pass
 * DataBindingUtil's default component to the forms that take one, and those call ViewDataBinding,
 * which creates the concrete binding, looks the views up and passes them to the protected
 * constructor.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_profile: the customer's name, phone and photo, the notification
 * counter, the wallet amount and the rows that open orders, addresses, wallet, cart, support and
 * logout.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout landingContainerCart;

  @NonNull
  public final TextView landingTextAmount;

  @NonNull
  public final TextView navTextviewVersion;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final RelativeLayout notificationCountView;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final LinearLayout profileContainerCustomerSupport;

  @NonNull
  public final LinearLayout profileContainerLogout;

  @NonNull
  public final LinearLayout profileContainerMyAddress;

  @NonNull
  public final LinearLayout profileContainerOrders;

  @NonNull
  public final LinearLayout profileContainerQWallet;

  @NonNull
  public final ImageView profileCustomerPhoto;

  @NonNull
  public final ImageView profileImageviewBackArrow;

  @NonNull
  public final TextView profileTextviewEdit;

  @NonNull
  public final TextView profileTextviewName;

  @NonNull
  public final TextView profileTextviewPhone;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Parameters come in alphabetical order of the field names, and many share a type, such as six
   * LinearLayouts and six TextViews. A subclass must therefore pass them in exactly this order for
   * each field to get the right view.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout landingContainerCart, TextView landingTextAmount, TextView navTextviewVersion,
      TextView notificationCount, RelativeLayout notificationCountView,
      RelativeLayout notificationLayout, LinearLayout profileContainerCustomerSupport,
      LinearLayout profileContainerLogout, LinearLayout profileContainerMyAddress,
      LinearLayout profileContainerOrders, LinearLayout profileContainerQWallet,
      ImageView profileCustomerPhoto, ImageView profileImageviewBackArrow,
      TextView profileTextviewEdit, TextView profileTextviewName, TextView profileTextviewPhone,
      CoordinatorLayout snackbarCoordinatorContainer) {
    // _bindingComponent and _root go to ViewDataBinding, which keeps the root and runs the rebind
    // cycle.
    super(_bindingComponent, _root, _localFieldCount);
    this.landingContainerCart = landingContainerCart;
    this.landingTextAmount = landingTextAmount;
    this.navTextviewVersion = navTextviewVersion;
    this.notificationCount = notificationCount;
    this.notificationCountView = notificationCountView;
    this.notificationLayout = notificationLayout;
    this.profileContainerCustomerSupport = profileContainerCustomerSupport;
    this.profileContainerLogout = profileContainerLogout;
    this.profileContainerMyAddress = profileContainerMyAddress;
    this.profileContainerOrders = profileContainerOrders;
    this.profileContainerQWallet = profileContainerQWallet;
    this.profileCustomerPhoto = profileCustomerPhoto;
    this.profileImageviewBackArrow = profileImageviewBackArrow;
    this.profileTextviewEdit = profileTextviewEdit;
    this.profileTextviewName = profileTextviewName;
    this.profileTextviewPhone = profileTextviewPhone;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile and returns the binding the library maps
    // to that layout.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the overload it calls passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root has no layout parameters from a container until the
    // caller adds it to one.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated without this class, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_profile tree.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
