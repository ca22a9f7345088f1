/*
 * Holds typed references to the views of the fragment_order_details layout, and the OrderData
 * bound to it, on top of the data binding library's ViewDataBinding. A caller gets an instance
 * from one of the static inflate methods, which inflate the layout, or from bind, which wraps a
 * view already inflated from that layout. Every one of these paths ends in ViewDataBinding's own
 * inflateInternal or bind with R.layout.fragment_order_details. The constructor receives every
 * view already found and stores each in a public final field, so callers reach views directly
 * instead of looking them up by id. The order goes in through the abstract setOrder, which a
 * subclass implements, and comes back out through getOrder.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;
import com.bravenia.customer.ui.customviews.DottedLine;

/**
 * Abstract because setOrder has no body here, so any instance the static factories return is
 * necessarily a concrete subclass typed as this class.
 */
public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final Button btDownloadInvoice;

  @NonNull
  public final Button btModifyOrder;

  @NonNull
  public final Button buttonRepeatOrder;

  @NonNull
  public final RelativeLayout confirmRelativeTotal;

  @NonNull
  public final TextView confirmTextviewAmount;

  @NonNull
  public final TextView confirmTextviewDescription;

  @NonNull
  public final TextView confirmTextviewDiscountValue;

  @NonNull
  public final TextView confirmTextviewSpecialInstruction;

  @NonNull
  public final TextView confirmTextviewWeight;

  @NonNull
  public final RelativeLayout containerMerchantAmnt;

  @NonNull
  public final LinearLayout containerScheduleOrder;

  @NonNull
  public final LinearLayout deliveryOtpLayout;

  @NonNull
  public final Button detailsButtonCancelOrder;

  @NonNull
  public final Button detailsButtonMakePayment;

  @NonNull
  public final Button detailsButtonRateDelivery;

  @NonNull
  public final Button detailsButtonReturnOrder;

  @NonNull
  public final Button detailsButtonTrackOrder;

  @NonNull
  public final LinearLayout detailsCardviewCustomerfeedback;

  /**
   * Declared as FrameLayout, so through this field only FrameLayout members are reachable without
   * a cast, whatever the name suggests; go by the declared type.
   */
  @NonNull
  public final FrameLayout detailsCardviewDriverDetails;

  /**
   * Declared as LinearLayout, like several other fields whose names contain "cardview"; only
   * orderDetailsSkuTotalAmountCardView is actually typed CardView.
   */
  @NonNull
  public final LinearLayout detailsCardviewOrderStatus;

  @NonNull
  public final LinearLayout detailsCardviewPaymentNotReceived;

  @NonNull
  public final TableLayout detailsContainerAddressAbstract;

  @NonNull
  public final AppCompatRatingBar detailsFeedbackRatingbar;

  @NonNull
  public final ImageView detailsImageviewBackArrow;

  @NonNull
  public final ImageView detailsImagviewCallDriver;

  @NonNull
  public final RelativeLayout detailsLayoutMakePayment;

  @NonNull
  public final RecyclerView detailsRecyclerviewImages;

  @NonNull
  public final TextView detailsTextviewDriverNumber;

  @NonNull
  public final TextView detailsTextviewFeedbackChoice;

  @NonNull
  public final TextView detailsTextviewFeedbackComment;

  @NonNull
  public final TextView detailsTextviewOrderid;

  @NonNull
  public final TextView detailsTextviewOrderidMerchant;

  @NonNull
  public final TextView detailsTextviewPaymentFailureMessage;

  @NonNull
  public final TextView detailsTextviewPaymentMode;

  /**
   * A separate view from detailsTextviewPaymentMode, filled from its own constructor argument;
   * setting text on one does not touch the other.
   */
  @NonNull
  public final TextView detailsTextviewPaymentMode1;

  @NonNull
  public final TextView detailsTextviewPaymentStatus;

  @NonNull
  public final TextView detailsTextviewPickprice;

  @NonNull
  public final TextView detailsTextviewReturnOrderid;

  @NonNull
  public final TextView detailsTextviewStatus;

  @NonNull
  public final TextView detailsTextviewTotal;

  @NonNull
  public final TextView detailsTextviewVehicleDetails;

  @NonNull
  public final TextView detailsTextviewViewMore;

  @NonNull
  public final RelativeLayout discountDetailsView;

  @NonNull
  public final ImageView ivEditCollectonAmt;

  @NonNull
  public final ImageView ivEditSpecialInstruction;

  @NonNull
  public final LinearLayout orderContainerLabelPickupTime;

  @NonNull
  public final ImageView orderDetailsSkuExpandArrow;

  @NonNull
  public final RelativeLayout orderDetailsSkuExpandView;

  @NonNull
  public final LinearLayout orderDetailsSkuProductPaymentStatus;

  @NonNull
  public final RecyclerView orderDetailsSkuRecyclerView;

  @NonNull
  public final TextView orderDetailsSkuStatusView;

  @NonNull
  public final TextView orderDetailsSkuTextviewPaymentStatus;

  @NonNull
  public final CardView orderDetailsSkuTotalAmountCardView;

  @NonNull
  public final TextView orderDetailsSkuTotalAmountView;

  @NonNull
  public final TextView orderDetailsTextviewMerchantAmount;

  @NonNull
  public final TextView orderDetailsTitleMerchantAmount;

  /**
   * The four TableRow fields are declared, passed and assigned in alphabetical order of name
   * (Four, One, Three, Two), not numeric order. When editing the constructor, match arguments by
   * name rather than by position.
   */
  @NonNull
  public final TableRow orderItemTablerowFour;

  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final TableRow orderItemTablerowThree;

  @NonNull
  public final TableRow orderItemTablerowTwo;

  @NonNull
  public final TextView orderTextviewLabelPickupTime;

  @NonNull
  public final TextView orderTextviewPickupTime;

  @NonNull
  public final TextView orderTextviewReceiverHouseNo;

  @NonNull
  public final TextView orderTextviewReceiverName;

  @NonNull
  public final TextView orderTextviewSenderHouseNo;

  @NonNull
  public final TextView orderTextviewSenderName;

  @NonNull
  public final TextView otp;

  @NonNull
  public final TextView otpText;

  @NonNull
  public final TextView pickupOtp;

  @NonNull
  public final LinearLayout pickupOtpLayout;

  @NonNull
  public final TextView pickupOtpText;

  @NonNull
  public final RelativeLayout promocdeDetailsView;

  @NonNull
  public final TextView promocodeTextDetails;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView tvItemCategory;

  /**
   * Typed as the app's own DottedLine view, so the view handed to the constructor for this slot
   * must be that class or a subclass of it.
   */
  @NonNull
  public final DottedLine verticalLine;

  @Bindable
  protected OrderData mOrder;

  /**
   * Takes the binding component, the root view and the count of observable local fields for
   * ViewDataBinding, then one argument per view field, ordered alphabetically by field name
   * exactly as the declarations are. Dozens of arguments share a type, such as TextView. Swapping
   * two of the same type still compiles but wires the wrong view to a field, so keep the parameter
   * order and the assignments aligned by name.
   */
  protected FragmentOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baseLayout, Button btDownloadInvoice, Button btModifyOrder,
      Button buttonRepeatOrder, RelativeLayout confirmRelativeTotal, TextView confirmTextviewAmount,
      TextView confirmTextviewDescription, TextView confirmTextviewDiscountValue,
      TextView confirmTextviewSpecialInstruction, TextView confirmTextviewWeight,
      RelativeLayout containerMerchantAmnt, LinearLayout containerScheduleOrder,
      LinearLayout deliveryOtpLayout, Button detailsButtonCancelOrder, Button detailsButtonMakePayment,
      Button detailsButtonRateDelivery, Button detailsButtonReturnOrder, Button detailsButtonTrackOrder,
      LinearLayout detailsCardviewCustomerfeedback, FrameLayout detailsCardviewDriverDetails,
      LinearLayout detailsCardviewOrderStatus, LinearLayout detailsCardviewPaymentNotReceived,
      TableLayout detailsContainerAddressAbstract, AppCompatRatingBar detailsFeedbackRatingbar,
      ImageView detailsImageviewBackArrow, ImageView detailsImagviewCallDriver,
      RelativeLayout detailsLayoutMakePayment, RecyclerView detailsRecyclerviewImages,
      TextView detailsTextviewDriverNumber, TextView detailsTextviewFeedbackChoice,
      TextView detailsTextviewFeedbackComment, TextView detailsTextviewOrderid,
      TextView detailsTextviewOrderidMerchant, TextView detailsTextviewPaymentFailureMessage,
      TextView detailsTextviewPaymentMode, TextView detailsTextviewPaymentMode1,
      TextView detailsTextviewPaymentStatus, TextView detailsTextviewPickprice,
      TextView detailsTextviewReturnOrderid, TextView detailsTextviewStatus,
      TextView detailsTextviewTotal, TextView detailsTextviewVehicleDetails,
      TextView detailsTextviewViewMore, RelativeLayout discountDetailsView,
      ImageView ivEditCollectonAmt, ImageView ivEditSpecialInstruction,
      LinearLayout orderContainerLabelPickupTime, ImageView orderDetailsSkuExpandArrow,
      RelativeLayout orderDetailsSkuExpandView, LinearLayout orderDetailsSkuProductPaymentStatus,
      RecyclerView orderDetailsSkuRecyclerView, TextView orderDetailsSkuStatusView,
      TextView orderDetailsSkuTextviewPaymentStatus, CardView orderDetailsSkuTotalAmountCardView,
      TextView orderDetailsSkuTotalAmountView, TextView orderDetailsTextviewMerchantAmount,
      TextView orderDetailsTitleMerchantAmount, TableRow orderItemTablerowFour,
      TableRow orderItemTablerowOne, TableRow orderItemTablerowThree, TableRow orderItemTablerowTwo,
      TextView orderTextviewLabelPickupTime, TextView orderTextviewPickupTime,
      TextView orderTextviewReceiverHouseNo, TextView orderTextviewReceiverName,
      TextView orderTextviewSenderHouseNo, TextView orderTextviewSenderName, TextView otp,
      TextView otpText, TextView pickupOtp, LinearLayout pickupOtpLayout, TextView pickupOtpText,
      RelativeLayout promocdeDetailsView, TextView promocodeTextDetails,
      RecyclerView rvAddressList, CoordinatorLayout snackbarCoordinatorContainer,
      TextView tvItemCategory, DottedLine verticalLine) {
    // Java requires this call first. ViewDataBinding keeps the root view, which getRoot later
    // returns, and sizes its tracking of observable local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments below only copy references: no view is looked up, inflated or checked here,
    // so a null argument would end up in a @NonNull field unnoticed.
    this.baseLayout = baseLayout;
    this.btDownloadInvoice = btDownloadInvoice;
    this.btModifyOrder = btModifyOrder;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.confirmRelativeTotal = confirmRelativeTotal;
    this.confirmTextviewAmount = confirmTextviewAmount;
    this.confirmTextviewDescription = confirmTextviewDescription;
    this.confirmTextviewDiscountValue = confirmTextviewDiscountValue;
    this.confirmTextviewSpecialInstruction = confirmTextviewSpecialInstruction;
    this.confirmTextviewWeight = confirmTextviewWeight;
    this.containerMerchantAmnt = containerMerchantAmnt;
    this.containerScheduleOrder = containerScheduleOrder;
    this.deliveryOtpLayout = deliveryOtpLayout;
    this.detailsButtonCancelOrder = detailsButtonCancelOrder;
    this.detailsButtonMakePayment = detailsButtonMakePayment;
    this.detailsButtonRateDelivery = detailsButtonRateDelivery;
    this.detailsButtonReturnOrder = detailsButtonReturnOrder;
    this.detailsButtonTrackOrder = detailsButtonTrackOrder;
    this.detailsCardviewCustomerfeedback = detailsCardviewCustomerfeedback;
    this.detailsCardviewDriverDetails = detailsCardviewDriverDetails;
    this.detailsCardviewOrderStatus = detailsCardviewOrderStatus;
    this.detailsCardviewPaymentNotReceived = detailsCardviewPaymentNotReceived;
    this.detailsContainerAddressAbstract = detailsContainerAddressAbstract;
    this.detailsFeedbackRatingbar = detailsFeedbackRatingbar;
    this.detailsImageviewBackArrow = detailsImageviewBackArrow;
    this.detailsImagviewCallDriver = detailsImagviewCallDriver;
    this.detailsLayoutMakePayment = detailsLayoutMakePayment;
    this.detailsRecyclerviewImages = detailsRecyclerviewImages;
    this.detailsTextviewDriverNumber = detailsTextviewDriverNumber;
    this.detailsTextviewFeedbackChoice = detailsTextviewFeedbackChoice;
    this.detailsTextviewFeedbackComment = detailsTextviewFeedbackComment;
    this.detailsTextviewOrderid = detailsTextviewOrderid;
    this.detailsTextviewOrderidMerchant = detailsTextviewOrderidMerchant;
    this.detailsTextviewPaymentFailureMessage = detailsTextviewPaymentFailureMessage;
    this.detailsTextviewPaymentMode = detailsTextviewPaymentMode;
    this.detailsTextviewPaymentMode1 = detailsTextviewPaymentMode1;
    this.detailsTextviewPaymentStatus = detailsTextviewPaymentStatus;
    this.detailsTextviewPickprice = detailsTextviewPickprice;
    this.detailsTextviewReturnOrderid = detailsTextviewReturnOrderid;
    this.detailsTextviewStatus = detailsTextviewStatus;
    this.detailsTextviewTotal = detailsTextviewTotal;
    this.detailsTextviewVehicleDetails = detailsTextviewVehicleDetails;
    this.detailsTextviewViewMore = detailsTextviewViewMore;
    this.discountDetailsView = discountDetailsView;
    this.ivEditCollectonAmt = ivEditCollectonAmt;
    this.ivEditSpecialInstruction = ivEditSpecialInstruction;
    this.orderContainerLabelPickupTime = orderContainerLabelPickupTime;
    this.orderDetailsSkuExpandArrow = orderDetailsSkuExpandArrow;
    this.orderDetailsSkuExpandView = orderDetailsSkuExpandView;
    this.orderDetailsSkuProductPaymentStatus = orderDetailsSkuProductPaymentStatus;
    this.orderDetailsSkuRecyclerView = orderDetailsSkuRecyclerView;
    this.orderDetailsSkuStatusView = orderDetailsSkuStatusView;
    this.orderDetailsSkuTextviewPaymentStatus = orderDetailsSkuTextviewPaymentStatus;
    this.orderDetailsSkuTotalAmountCardView = orderDetailsSkuTotalAmountCardView;
    this.orderDetailsSkuTotalAmountView = orderDetailsSkuTotalAmountView;
    this.orderDetailsTextviewMerchantAmount = orderDetailsTextviewMerchantAmount;
    this.orderDetailsTitleMerchantAmount = orderDetailsTitleMerchantAmount;
    this.orderItemTablerowFour = orderItemTablerowFour;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowThree = orderItemTablerowThree;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderTextviewLabelPickupTime = orderTextviewLabelPickupTime;
    this.orderTextviewPickupTime = orderTextviewPickupTime;
    this.orderTextviewReceiverHouseNo = orderTextviewReceiverHouseNo;
    this.orderTextviewReceiverName = orderTextviewReceiverName;
    this.orderTextviewSenderHouseNo = orderTextviewSenderHouseNo;
    this.orderTextviewSenderName = orderTextviewSenderName;
    this.otp = otp;
    this.otpText = otpText;
    this.pickupOtp = pickupOtp;
    this.pickupOtpLayout = pickupOtpLayout;
    this.pickupOtpText = pickupOtpText;
    this.promocdeDetailsView = promocdeDetailsView;
    this.promocodeTextDetails = promocodeTextDetails;
    this.rvAddressList = rvAddressList;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tvItemCategory = tvItemCategory;
    this.verticalLine = verticalLine;
  }

  public abstract void setOrder(@Nullable OrderData order);

  @Nullable
  public OrderData getOrder() {
    return mOrder;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    // The component is @Nullable there, so a null default is passed on as it is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding.inflateInternal, passing root and attachToRoot
    // on with the meaning they have in LayoutInflater.inflate. Root supplies layout parameters,
    // and when attachToRoot is true it also receives the new view. Marked deprecated in favour of
    // DataBindingUtil.inflate, which takes the same layout id and arguments.
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component. The result has no parent, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with a null root and attachToRoot false. With no parent, the root view
    // gets no layout parameters generated from one, and nothing is attached.
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_order_details instead of creating a new
   * one. It passes DataBindingUtil's default component on to the two-argument bind.
   */
  public static FragmentOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to this type.
    // The binding returned is looked up from the layout id and the given view, so the view should
    // come from fragment_order_details for the cast to hold.
    return (FragmentOrderDetailsBinding)bind(component, view, R.layout.fragment_order_details);
  }
}
