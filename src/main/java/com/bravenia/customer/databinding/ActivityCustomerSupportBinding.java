/*
 * Declares the customer support screen's binding type: non-null references to the layout's views,
 * a bindable CustomerSupportViewModel, and static factories that produce the binding. The inflate
 * and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones with a component. Those then call ViewDataBinding with
 * R.layout.activity_customer_support, which returns the concrete subclass. The subclass implements
 * setViewModel and the rebinding.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.ui.home.fragments.customersupport.CustomerSupportViewModel;

public abstract class ActivityCustomerSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDividerText;

  @NonNull
  public final Button btCallCustomerCare;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final RelativeLayout btchatwhatsapp;

  @NonNull
  public final CoordinatorLayout clSnackBarMessage;

  @NonNull
  public final CardView containerChatWhatsapp;

  @NonNull
  public final CardView containerCustomerCare;

  @NonNull
  public final CardView containerEmailUs;

  @NonNull
  public final CardView cvMailComposeView;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final RelativeLayout divider2;

  @NonNull
  public final TextView dividerLine2;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final ImageView icWhatsappImageView;

  @NonNull
  public final ConstraintLayout subjectlineTv;

  @NonNull
  public final RelativeLayout supportAppbar;

  @NonNull
  public final ImageView supportImageviewBackArrow;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final TextView tvComposeLabel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvmessage;

  @NonNull
  public final View vUnderline3;

  @NonNull
  public final View vUnderline4;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  protected CustomerSupportViewModel mViewModel;

  /**
   * This constructor only stores the views it receives; no values are bound here. _localFieldCount
   * tells the superclass how many observable slots the subclass will track.
   */
  protected ActivityCustomerSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDividerText, Button btCallCustomerCare, Button btSubmit,
      RelativeLayout btchatwhatsapp, CoordinatorLayout clSnackBarMessage,
      CardView containerChatWhatsapp, CardView containerCustomerCare, CardView containerEmailUs,
      CardView cvMailComposeView, RelativeLayout divider, RelativeLayout divider2,
      TextView dividerLine2, EditText etContent, EditText etSubject, ImageView icWhatsappImageView,
      ConstraintLayout subjectlineTv, RelativeLayout supportAppbar,
      ImageView supportImageviewBackArrow, TextView tvCallTitle, TextView tvComposeLabel,
      TextView tvSubTitle, TextView tvTitle, TextView tvmessage, View vUnderline3, View vUnderline4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDividerText = addressDividerText;
    this.btCallCustomerCare = btCallCustomerCare;
    this.btSubmit = btSubmit;
    this.btchatwhatsapp = btchatwhatsapp;
    this.clSnackBarMessage = clSnackBarMessage;
    this.containerChatWhatsapp = containerChatWhatsapp;
    this.containerCustomerCare = containerCustomerCare;
    this.containerEmailUs = containerEmailUs;
    this.cvMailComposeView = cvMailComposeView;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerLine2 = dividerLine2;
    this.etContent = etContent;
    this.etSubject = etSubject;
    this.icWhatsappImageView = icWhatsappImageView;
    this.subjectlineTv = subjectlineTv;
    this.supportAppbar = supportAppbar;
    this.supportImageviewBackArrow = supportImageviewBackArrow;
    this.tvCallTitle = tvCallTitle;
    this.tvComposeLabel = tvComposeLabel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvmessage = tvmessage;
    this.vUnderline3 = vUnderline3;
    this.vUnderline4 = vUnderline4;
  }

  /**
   * The subclass implementation is expected to store the model in mViewModel and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CustomerSupportViewModel viewModel);

  @Nullable
  public CustomerSupportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityCustomerSupportBinding>inflateInternal(inflater, R.layout.activity_customer_support, null, false, component);
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply; attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the same layout resource, so every returned binding wraps
    // activity_customer_support.
    return ViewDataBinding.<ActivityCustomerSupportBinding>inflateInternal(inflater, R.layout.activity_customer_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerSupportBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as one set as the activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type. bind returns the general
    // ViewDataBinding type.
    return (ActivityCustomerSupportBinding)bind(component, view, R.layout.activity_customer_support);
  }
}
