/*
 * Gives typed access to the 25 views of fragment_edit_profile and carries one bindable variable of
 * type OrderData. setOrder is abstract and is implemented by a subclass, while getOrder returns
 * the protected mOrder field. The layout is created through the inflate methods or attached to an
 * existing tree through bind. The forms without a component argument pass DataBindingUtil's
 * default component to the forms that take one, and those call ViewDataBinding, which builds the
 * concrete binding and passes every view to the protected constructor.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;

/**
 * Holds the views of fragment_edit_profile: the editable name and email, the read-only id and phone,
 * the photo picker, the password change form and the account deletion link.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteYourAccount;

  @NonNull
  public final Button editPasswordButtonUpdate;

  @NonNull
  public final EditText editPasswordEdittextConfirm;

  @NonNull
  public final EditText editPasswordEdittextNew;

  @NonNull
  public final EditText editPasswordEdittextOld;

  @NonNull
  public final Button editProfileButtonUpdate;

  @NonNull
  public final TextView editProfileCustomerDeleteRequestMessage;

  @NonNull
  public final ImageView editProfileCustomerPhoto;

  @NonNull
  public final ImageView editProfileImageviewBackArrow;

  @NonNull
  public final ScrollView profileBody;

  @NonNull
  public final Button profileButtonManageAddress;

  @NonNull
  public final LinearLayout profileContainerResetPassword;

  @NonNull
  public final EditText profileEdittextCustId;

  @NonNull
  public final EditText profileEdittextEmail;

  @NonNull
  public final EditText profileEdittextFullname;

  @NonNull
  public final EditText profileEdittextPhone;

  @NonNull
  public final ImageView profileImagebuttonPickPhoto;

  @NonNull
  public final RelativeLayout profileNavBar;

  @NonNull
  public final TextView profileTextviewConfirmpasswordError;

  @NonNull
  public final TextView profileTextviewEmailError;

  @NonNull
  public final TextView profileTextviewNameError;

  @NonNull
  public final TextView profileTextviewOldError;

  @NonNull
  public final TextView profileTextviewPasswordRule;

  @NonNull
  public final TextView profileTextviewResetPassword;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Protected so that the subclass implementing setOrder can store into it. getOrder returns it as
   * is, and it is null while nothing has been stored.
   */
  @Bindable
  protected OrderData mOrder;

  /**
   * Takes the views in alphabetical order of their field names, matching the field declarations. A
   * subclass must pass them in exactly this order. Otherwise a view can land in the wrong field of
   * the same type, for example among the seven EditText parameters.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteYourAccount, Button editPasswordButtonUpdate,
      EditText editPasswordEdittextConfirm, EditText editPasswordEdittextNew,
      EditText editPasswordEdittextOld, Button editProfileButtonUpdate,
      TextView editProfileCustomerDeleteRequestMessage, ImageView editProfileCustomerPhoto,
      ImageView editProfileImageviewBackArrow, ScrollView profileBody,
      Button profileButtonManageAddress, LinearLayout profileContainerResetPassword,
      EditText profileEdittextCustId, EditText profileEdittextEmail,
      EditText profileEdittextFullname, EditText profileEdittextPhone,
      ImageView profileImagebuttonPickPhoto, RelativeLayout profileNavBar,
      TextView profileTextviewConfirmpasswordError, TextView profileTextviewEmailError,
      TextView profileTextviewNameError, TextView profileTextviewOldError,
      TextView profileTextviewPasswordRule, TextView profileTextviewResetPassword,
      CoordinatorLayout snackbarCoordinatorContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteYourAccount = deleteYourAccount;
    this.editPasswordButtonUpdate = editPasswordButtonUpdate;
    this.editPasswordEdittextConfirm = editPasswordEdittextConfirm;
    this.editPasswordEdittextNew = editPasswordEdittextNew;
    this.editPasswordEdittextOld = editPasswordEdittextOld;
    this.editProfileButtonUpdate = editProfileButtonUpdate;
    this.editProfileCustomerDeleteRequestMessage = editProfileCustomerDeleteRequestMessage;
    this.editProfileCustomerPhoto = editProfileCustomerPhoto;
    this.editProfileImageviewBackArrow = editProfileImageviewBackArrow;
    this.profileBody = profileBody;
    this.profileButtonManageAddress = profileButtonManageAddress;
    this.profileContainerResetPassword = profileContainerResetPassword;
    this.profileEdittextCustId = profileEdittextCustId;
    this.profileEdittextEmail = profileEdittextEmail;
    this.profileEdittextFullname = profileEdittextFullname;
    this.profileEdittextPhone = profileEdittextPhone;
    this.profileImagebuttonPickPhoto = profileImagebuttonPickPhoto;
    this.profileNavBar = profileNavBar;
    this.profileTextviewConfirmpasswordError = profileTextviewConfirmpasswordError;
    this.profileTextviewEmailError = profileTextviewEmailError;
    this.profileTextviewNameError = profileTextviewNameError;
    this.profileTextviewOldError = profileTextviewOldError;
    this.profileTextviewPasswordRule = profileTextviewPasswordRule;
    this.profileTextviewResetPassword = profileTextviewResetPassword;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  /**
   * Abstract here, so the implementing subclass decides whether setting the order also schedules a
   * rebind.
   */
  public abstract void setOrder(@Nullable OrderData order);

  @Nullable
  public OrderData getOrder() {
    // Returns the stored value as is, or null if none has been set.
    return mOrder;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_edit_profile under root for layout parameters and attaches it when
    // attachToRoot is true, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the layout id to the concrete binding, and the type argument only
    // fixes the static type of the result.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the root view to a container itself.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    // Same as the two-argument form with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree, and the cast relies on that tree coming from
    // fragment_edit_profile.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
