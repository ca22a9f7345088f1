/*
 * Holds typed references to the views of the fragment_modify_order_confirm layout, used by the
 * screen that confirms a modified order, plus two bindable variables: a
 * ModifyOrderFragmentViewModel and a CommonUtils. The static inflate overloads inflate that
 * layout, and the bind overloads wrap a view that is already inflated. Both go through
 * ViewDataBinding, which builds the concrete subclass and passes the views it found to the
 * protected constructor. Setting the view model through the abstract setter makes the subclass
 * copy order data into the text and visibility of these views. The getters only return whatever
 * was last set.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.ui.customviews.DottedLine;
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderFragmentViewModel;
import com.bravenia.customer.utils.CommonUtils;

/**
 * Construction and the setters live in a subclass, so callers get instances through inflate or
 * bind rather than the protected constructor.
 */
public abstract class FragmentModifyOrderConfirmBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null because the subclass fills it from a slot found in the
   * inflated layout before any binding runs. btConfirm comes from slot 43, a view that has only an
   * id and whose content the binding never writes.
   */
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final CoordinatorLayout clMessage;

  /**
   * Slot 24 is another id-only view: this class exposes it for click handling but never sets its
   * content or visibility.
   */
  @NonNull
  public final ImageView confirmItemImageviewBackArrow;

  /**
   * Slot 1 carries a bound expression; the subclass writes the currency text plus the order total
   * into it on each pass.
   */
  @NonNull
  public final TextView confirmTextviewAmount;

  @NonNull
  public final TextView confirmTextviewDescription;

  @NonNull
  public final TextView confirmTextviewDistance;

  @NonNull
  public final TextView confirmTextviewSpecialInstruction;

  @NonNull
  public final TextView confirmTextviewTime;

  @NonNull
  public final TextView confirmTextviewWeight;

  @NonNull
  public final TextView modifyOrderPaymentOptionNote;

  /**
   * The pickup-time container and its two text views come from id-only slots 26 to 28, so the
   * binding never fills the pickup time shown here.
   */
  @NonNull
  public final LinearLayout orderContainerLabelPickupTime;

  @NonNull
  public final ImageView orderImageviewExpand;

  /**
   * The five table rows come from id-only slots 29, 31, 34, 36 and 37, so the binding reads
   * nothing into them.
   */
  @NonNull
  public final TableRow orderItemTablerowFive;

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
  public final TextView orderTextviewReceiverAddress;

  @NonNull
  public final TextView orderTextviewReceiverHouseNo;

  @NonNull
  public final TextView orderTextviewReceiverLandmark;

  @NonNull
  public final TextView orderTextviewReceiverName;

  @NonNull
  public final TextView orderTextviewReceiverPhone;

  @NonNull
  public final TextView orderTextviewSenderAddress;

  @NonNull
  public final TextView orderTextviewSenderHouseNo;

  @NonNull
  public final TextView orderTextviewSenderLandmark;

  @NonNull
  public final TextView orderTextviewSenderName;

  @NonNull
  public final TextView orderTextviewSenderPhone;

  /**
   * receiverLandmarkLayout (slot 21) and senderLandmarkLayout (slot 11) are the only public
   * layouts whose visibility the subclass sets. It sets them from the landmarkValid flags of the
   * to and from addresses.
   */
  @NonNull
  public final LinearLayout receiverLandmarkLayout;

  @NonNull
  public final LinearLayout receiverPhoneLayout;

  /**
   * Both recycler views (slots 25 and 40) are held only for direct access; the binding attaches no
   * adapter or data to them.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvPaymentOptions;

  @NonNull
  public final LinearLayout rvPaymentOptionsLayout;

  @NonNull
  public final LinearLayout senderLandmarkLayout;

  @NonNull
  public final LinearLayout senderPhoneLayout;

  @NonNull
  public final TextView tvItemCategory;

  @NonNull
  public final TextView tvPaymentModeError;

  /**
   * Both DottedLine instances (slots 32 and 35) are held only for direct access; the binding sets
   * nothing on them.
   */
  @NonNull
  public final DottedLine verticalLine;

  @NonNull
  public final DottedLine verticalLineTwo;

  /**
   * This is the last value passed to setViewModel. While it is null, the subclass hides the
   * optional address rows and binds null or default-based text to the order fields.
   */
  @Bindable
  protected ModifyOrderFragmentViewModel mViewModel;

  /**
   * Stored for getCommonUtils; the subclass's binding pass reads nothing from it.
   */
  @Bindable
  protected CommonUtils mCommonUtils;

  /**
   * Receives views that the subclass has already located in the inflated layout. _localFieldCount
   * tells the base class how many observable fields the subclass tracks; the subclass passes 1,
   * for the order LiveData.
   */
  protected FragmentModifyOrderConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btConfirm, CoordinatorLayout clMessage,
      ImageView confirmItemImageviewBackArrow, TextView confirmTextviewAmount,
      TextView confirmTextviewDescription, TextView confirmTextviewDistance,
      TextView confirmTextviewSpecialInstruction, TextView confirmTextviewTime,
      TextView confirmTextviewWeight, TextView modifyOrderPaymentOptionNote,
      LinearLayout orderContainerLabelPickupTime, ImageView orderImageviewExpand,
      TableRow orderItemTablerowFive, TableRow orderItemTablerowFour,
      TableRow orderItemTablerowOne, TableRow orderItemTablerowThree,
      TableRow orderItemTablerowTwo, TextView orderTextviewLabelPickupTime,
      TextView orderTextviewPickupTime, TextView orderTextviewReceiverAddress,
      TextView orderTextviewReceiverHouseNo, TextView orderTextviewReceiverLandmark,
      TextView orderTextviewReceiverName, TextView orderTextviewReceiverPhone,
      TextView orderTextviewSenderAddress, TextView orderTextviewSenderHouseNo,
      TextView orderTextviewSenderLandmark, TextView orderTextviewSenderName,
      TextView orderTextviewSenderPhone, LinearLayout receiverLandmarkLayout,
      LinearLayout receiverPhoneLayout, RecyclerView rvImages, RecyclerView rvPaymentOptions,
      LinearLayout rvPaymentOptionsLayout, LinearLayout senderLandmarkLayout,
      LinearLayout senderPhoneLayout, TextView tvItemCategory, TextView tvPaymentModeError,
      DottedLine verticalLine, DottedLine verticalLineTwo) {
    // The base class must be set up first, so that the root view and the field slots exist before
    // the subclass clears tags and schedules the first binding pass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.clMessage = clMessage;
    this.confirmItemImageviewBackArrow = confirmItemImageviewBackArrow;
    this.confirmTextviewAmount = confirmTextviewAmount;
    this.confirmTextviewDescription = confirmTextviewDescription;
    this.confirmTextviewDistance = confirmTextviewDistance;
    this.confirmTextviewSpecialInstruction = confirmTextviewSpecialInstruction;
    this.confirmTextviewTime = confirmTextviewTime;
    this.confirmTextviewWeight = confirmTextviewWeight;
    this.modifyOrderPaymentOptionNote = modifyOrderPaymentOptionNote;
    this.orderContainerLabelPickupTime = orderContainerLabelPickupTime;
    this.orderImageviewExpand = orderImageviewExpand;
    this.orderItemTablerowFive = orderItemTablerowFive;
    this.orderItemTablerowFour = orderItemTablerowFour;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowThree = orderItemTablerowThree;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderTextviewLabelPickupTime = orderTextviewLabelPickupTime;
    this.orderTextviewPickupTime = orderTextviewPickupTime;
    this.orderTextviewReceiverAddress = orderTextviewReceiverAddress;
    this.orderTextviewReceiverHouseNo = orderTextviewReceiverHouseNo;
    this.orderTextviewReceiverLandmark = orderTextviewReceiverLandmark;
    this.orderTextviewReceiverName = orderTextviewReceiverName;
    this.orderTextviewReceiverPhone = orderTextviewReceiverPhone;
    this.orderTextviewSenderAddress = orderTextviewSenderAddress;
    this.orderTextviewSenderHouseNo = orderTextviewSenderHouseNo;
    this.orderTextviewSenderLandmark = orderTextviewSenderLandmark;
    this.orderTextviewSenderName = orderTextviewSenderName;
    this.orderTextviewSenderPhone = orderTextviewSenderPhone;
    this.receiverLandmarkLayout = receiverLandmarkLayout;
    this.receiverPhoneLayout = receiverPhoneLayout;
    this.rvImages = rvImages;
    this.rvPaymentOptions = rvPaymentOptions;
    this.rvPaymentOptionsLayout = rvPaymentOptionsLayout;
    this.senderLandmarkLayout = senderLandmarkLayout;
    this.senderPhoneLayout = senderPhoneLayout;
    this.tvItemCategory = tvItemCategory;
    this.tvPaymentModeError = tvPaymentModeError;
    this.verticalLine = verticalLine;
    this.verticalLineTwo = verticalLineTwo;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ModifyOrderFragmentViewModel viewModel);

  @Nullable
  public ModifyOrderFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which only stores the value without scheduling a rebind.
   */
  public abstract void setCommonUtils(@Nullable CommonUtils commonUtils);

  @Nullable
  public CommonUtils getCommonUtils() {
    return mCommonUtils;
  }

  @NonNull
  public static FragmentModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, so any binding adapters supplied
    // through it apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, then returns the
    // matching binding subclass cast to this type.
    return ViewDataBinding.<FragmentModifyOrderConfirmBinding>inflateInternal(inflater, R.layout.fragment_modify_order_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params until the caller adds
    // it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentModifyOrderConfirmBinding>inflateInternal(inflater, R.layout.fragment_modify_order_confirm, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as a fragment's view, instead of
   * inflating a new one.
   */
  public static FragmentModifyOrderConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyOrderConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells it
    // which binding class to build for the view.
    return (FragmentModifyOrderConfirmBinding)bind(component, view, R.layout.fragment_modify_order_confirm);
  }
}
