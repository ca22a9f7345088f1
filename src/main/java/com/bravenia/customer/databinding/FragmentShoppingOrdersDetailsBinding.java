/*
 * Holds a typed, final reference to each view of the fragment_shopping_orders_details layout, plus
 * one bindable OrderDetails value. The static inflate methods build the view tree from that
 * layout, and the bind methods attach to a view tree that already exists. Both routes pass through
 * ViewDataBinding, which calls the protected constructor with the located views. The one-argument
 * and three-argument overloads supply DataBindingUtil's default component and then call the
 * deprecated overloads that accept an explicit component. How setOrder uses the order is left to a
 * concrete subclass; getOrder reads the shared mOrder field directly.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.OrderDetails;
import com.bravenia.customer.ui.customviews.DottedLine;
import com.bravenia.customer.utils.CustomGridView;

/**
 * The class is abstract because setOrder has no body here. The instances that callers use come
 * back from the static inflate and bind methods, which return whatever concrete binding
 * ViewDataBinding creates for this layout.
 */
public abstract class FragmentShoppingOrdersDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptOrder;

  @NonNull
  public final Button btDownloadDeliveryInvoice;

  @NonNull
  public final Button btDownloadOrderSummary;

  @NonNull
  public final TextView cartProductsTxtDeliveryCharge;

  @NonNull
  public final TextView cartProductsTxtDiscount;

  @NonNull
  public final TextView cartProductsTxtItemTotal;

  @NonNull
  public final TextView cartProductsTxtTotalAmount;

  @NonNull
  public final RelativeLayout confirmRelativeTotal;

  @NonNull
  public final TextView confirmTextviewAmount;

  @NonNull
  public final TextView confirmTextviewDeliveryAmount;

  @NonNull
  public final TextView confirmTextviewDiscountValue;

  @NonNull
  public final FrameLayout counterValuePanel;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryAddressDetails;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final LinearLayout detailsContainerCancelReason;

  @NonNull
  public final TextView detailsTextviewCancelReason;

  @NonNull
  public final TextView detailsTextviewTotal;

  @NonNull
  public final RelativeLayout discountDetailsView;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView driverOnWay;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final LinearLayout itemFourLayout;

  @NonNull
  public final LinearLayout itemOneLayout;

  @NonNull
  public final LinearLayout itemThreeLayout;

  @NonNull
  public final LinearLayout itemTwoLayout;

  @NonNull
  public final LinearLayout orderAcceptContainer;

  /**
   * The order-progress views come in groups that share a name stem: placed, accept, prepare, on
   * the way and delivered. Each group declares a container, an image and a check-point image.
   */
  @NonNull
  public final ImageView orderAcceptImg;

  @NonNull
  public final ImageView orderAcceptImgCheckPoint;

  /**
   * Four of the five progress groups have a DottedLine (placed, accept, prepare, on the way). The
   * delivered group declares none, so code that walks every group must not expect a line for that
   * step.
   */
  @NonNull
  public final DottedLine orderAcceptVerticalLine;

  @NonNull
  public final Button orderButtonCancelOrder;

  @NonNull
  public final ImageView orderCallRider;

  @NonNull
  public final TableLayout orderContainerTimeline;

  @NonNull
  public final TextView orderDateTime;

  @NonNull
  public final LinearLayout orderDeliveredContainer;

  @NonNull
  public final ImageView orderDeliveredImg;

  @NonNull
  public final ImageView orderDeliveredImgCheckPoint;

  @NonNull
  public final TextView orderDeliveredTxt;

  @NonNull
  public final LinearLayout orderDriverContainer;

  @NonNull
  public final TextView orderDriverHeader;

  @NonNull
  public final ImageView orderDriverImage;

  @NonNull
  public final TextView orderId;

  /**
   * There are five item TableRow fields, named One to Five. The itemXLayout, tvItemX and
   * tvItemXWeight fields below come in sets of four, numbered 1 to 4.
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
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout orderOnTheWayContainer;

  @NonNull
  public final ImageView orderOnTheWayImg;

  @NonNull
  public final ImageView orderOnTheWayImgCheckPoint;

  @NonNull
  public final DottedLine orderOnTheWayVerticalLine;

  @NonNull
  public final TextView orderPlaced;

  @NonNull
  public final LinearLayout orderPlacedContainer;

  @NonNull
  public final ImageView orderPlacedImg;

  @NonNull
  public final ImageView orderPlacedImgCheckPoint;

  @NonNull
  public final DottedLine orderPlacedVerticalLine;

  @NonNull
  public final LinearLayout orderPrepareContainer;

  @NonNull
  public final ImageView orderPrepareImg;

  @NonNull
  public final ImageView orderPrepareImgCheckPoint;

  @NonNull
  public final DottedLine orderPrepareVerticalLine;

  /**
   * The field name is spelled orderPromocdeDetailsView, which differs from
   * orderPromocodeTextDetails and promoCodeDetailsView. Code elsewhere must use this exact
   * spelling.
   */
  @NonNull
  public final RelativeLayout orderPromocdeDetailsView;

  @NonNull
  public final TextView orderPromocodeTextDetails;

  @NonNull
  public final TextView orderRiderMobile;

  @NonNull
  public final TextView orderRiderName;

  @NonNull
  public final TextView orderTextviewAccept;

  @NonNull
  public final TextView orderTextviewDelivered;

  @NonNull
  public final TextView orderTextviewPickup;

  @NonNull
  public final TextView orderTextviewPlaced;

  @NonNull
  public final TextView orderTextviewPrepare;

  @NonNull
  public final ImageView ordersImageviewBack;

  @NonNull
  public final LinearLayout ordersLinearHeader;

  @NonNull
  public final RelativeLayout ordersToolbar;

  @NonNull
  public final ImageView ordersWaitingImage;

  @NonNull
  public final TextView paymentInfo;

  @NonNull
  public final TextView preparingOrder;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final LinearLayout promoCodeDetailsView;

  @NonNull
  public final TextView shopDetailsAmount;

  @NonNull
  public final LinearLayout shopDetailsContainerCart;

  @NonNull
  public final TextView shopDetailsTextCart;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView tvAmount;

  /**
   * Declared as the project's CustomGridView type rather than a platform view, so its behaviour
   * comes from that class.
   */
  @NonNull
  public final CustomGridView tvGridview;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem1Weight;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem2Weight;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem3Weight;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem4Weight;

  @NonNull
  public final TextView tvShopName;

  @Bindable
  protected OrderDetails mOrder;

  /**
   * The view arguments are positional and follow the same order as the field declarations. Many of
   * them share the TextView or ImageView type, so passing two of them in swapped order would still
   * compile but would wire the wrong views to the fields. _localFieldCount goes straight to
   * ViewDataBinding untouched.
   */
  protected FragmentShoppingOrdersDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acceptOrder, Button btDownloadDeliveryInvoice,
      Button btDownloadOrderSummary, TextView cartProductsTxtDeliveryCharge,
      TextView cartProductsTxtDiscount, TextView cartProductsTxtItemTotal,
      TextView cartProductsTxtTotalAmount, RelativeLayout confirmRelativeTotal,
      TextView confirmTextviewAmount, TextView confirmTextviewDeliveryAmount,
      TextView confirmTextviewDiscountValue, FrameLayout counterValuePanel, TextView deliveryAddress,
      TextView deliveryAddressDetails, TextView deliveryTime,
      LinearLayout detailsContainerCancelReason, TextView detailsTextviewCancelReason,
      TextView detailsTextviewTotal, RelativeLayout discountDetailsView, TextView discountValue,
      TextView driverOnWay, LinearLayout header, ImageView iconBadge, LinearLayout itemFourLayout,
      LinearLayout itemOneLayout, LinearLayout itemThreeLayout, LinearLayout itemTwoLayout,
      LinearLayout orderAcceptContainer, ImageView orderAcceptImg,
      ImageView orderAcceptImgCheckPoint, DottedLine orderAcceptVerticalLine,
      Button orderButtonCancelOrder, ImageView orderCallRider, TableLayout orderContainerTimeline,
      TextView orderDateTime, LinearLayout orderDeliveredContainer, ImageView orderDeliveredImg,
      ImageView orderDeliveredImgCheckPoint, TextView orderDeliveredTxt,
      LinearLayout orderDriverContainer, TextView orderDriverHeader, ImageView orderDriverImage,
      TextView orderId, TableRow orderItemTablerowFive, TableRow orderItemTablerowFour,
      TableRow orderItemTablerowOne, TableRow orderItemTablerowThree,
      TableRow orderItemTablerowTwo, TextView orderNumber, LinearLayout orderOnTheWayContainer,
      ImageView orderOnTheWayImg, ImageView orderOnTheWayImgCheckPoint,
      DottedLine orderOnTheWayVerticalLine, TextView orderPlaced,
      LinearLayout orderPlacedContainer, ImageView orderPlacedImg,
      ImageView orderPlacedImgCheckPoint, DottedLine orderPlacedVerticalLine,
      LinearLayout orderPrepareContainer, ImageView orderPrepareImg,
      ImageView orderPrepareImgCheckPoint, DottedLine orderPrepareVerticalLine,
      RelativeLayout orderPromocdeDetailsView, TextView orderPromocodeTextDetails,
      TextView orderRiderMobile, TextView orderRiderName, TextView orderTextviewAccept,
      TextView orderTextviewDelivered, TextView orderTextviewPickup, TextView orderTextviewPlaced,
      TextView orderTextviewPrepare, ImageView ordersImageviewBack,
      LinearLayout ordersLinearHeader, RelativeLayout ordersToolbar, ImageView ordersWaitingImage,
      TextView paymentInfo, TextView preparingOrder, TextView promoCode,
      LinearLayout promoCodeDetailsView, TextView shopDetailsAmount,
      LinearLayout shopDetailsContainerCart, TextView shopDetailsTextCart,
      CoordinatorLayout snackbarCoordinatorContainer, TextView tvAmount, CustomGridView tvGridview,
      TextView tvItem1, TextView tvItem1Weight, TextView tvItem2, TextView tvItem2Weight,
      TextView tvItem3, TextView tvItem3Weight, TextView tvItem4, TextView tvItem4Weight,
      TextView tvShopName) {
    // Java requires this super call to run first, so the base class is given the component and
    // root before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments only copy references. Adding a view field therefore means adding a
    // constructor parameter in the matching position and an assignment here.
    this.acceptOrder = acceptOrder;
    this.btDownloadDeliveryInvoice = btDownloadDeliveryInvoice;
    this.btDownloadOrderSummary = btDownloadOrderSummary;
    this.cartProductsTxtDeliveryCharge = cartProductsTxtDeliveryCharge;
    this.cartProductsTxtDiscount = cartProductsTxtDiscount;
    this.cartProductsTxtItemTotal = cartProductsTxtItemTotal;
    this.cartProductsTxtTotalAmount = cartProductsTxtTotalAmount;
    this.confirmRelativeTotal = confirmRelativeTotal;
    this.confirmTextviewAmount = confirmTextviewAmount;
    this.confirmTextviewDeliveryAmount = confirmTextviewDeliveryAmount;
    this.confirmTextviewDiscountValue = confirmTextviewDiscountValue;
    this.counterValuePanel = counterValuePanel;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressDetails = deliveryAddressDetails;
    this.deliveryTime = deliveryTime;
    this.detailsContainerCancelReason = detailsContainerCancelReason;
    this.detailsTextviewCancelReason = detailsTextviewCancelReason;
    this.detailsTextviewTotal = detailsTextviewTotal;
    this.discountDetailsView = discountDetailsView;
    this.discountValue = discountValue;
    this.driverOnWay = driverOnWay;
    this.header = header;
    this.iconBadge = iconBadge;
    this.itemFourLayout = itemFourLayout;
    this.itemOneLayout = itemOneLayout;
    this.itemThreeLayout = itemThreeLayout;
    this.itemTwoLayout = itemTwoLayout;
    this.orderAcceptContainer = orderAcceptContainer;
    this.orderAcceptImg = orderAcceptImg;
    this.orderAcceptImgCheckPoint = orderAcceptImgCheckPoint;
    this.orderAcceptVerticalLine = orderAcceptVerticalLine;
    this.orderButtonCancelOrder = orderButtonCancelOrder;
    this.orderCallRider = orderCallRider;
    this.orderContainerTimeline = orderContainerTimeline;
    this.orderDateTime = orderDateTime;
    this.orderDeliveredContainer = orderDeliveredContainer;
    this.orderDeliveredImg = orderDeliveredImg;
    this.orderDeliveredImgCheckPoint = orderDeliveredImgCheckPoint;
    this.orderDeliveredTxt = orderDeliveredTxt;
    this.orderDriverContainer = orderDriverContainer;
    this.orderDriverHeader = orderDriverHeader;
    this.orderDriverImage = orderDriverImage;
    this.orderId = orderId;
    this.orderItemTablerowFive = orderItemTablerowFive;
    this.orderItemTablerowFour = orderItemTablerowFour;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowThree = orderItemTablerowThree;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderNumber = orderNumber;
    this.orderOnTheWayContainer = orderOnTheWayContainer;
    this.orderOnTheWayImg = orderOnTheWayImg;
    this.orderOnTheWayImgCheckPoint = orderOnTheWayImgCheckPoint;
    this.orderOnTheWayVerticalLine = orderOnTheWayVerticalLine;
    this.orderPlaced = orderPlaced;
    this.orderPlacedContainer = orderPlacedContainer;
    this.orderPlacedImg = orderPlacedImg;
    this.orderPlacedImgCheckPoint = orderPlacedImgCheckPoint;
    this.orderPlacedVerticalLine = orderPlacedVerticalLine;
    this.orderPrepareContainer = orderPrepareContainer;
    this.orderPrepareImg = orderPrepareImg;
    this.orderPrepareImgCheckPoint = orderPrepareImgCheckPoint;
    this.orderPrepareVerticalLine = orderPrepareVerticalLine;
    this.orderPromocdeDetailsView = orderPromocdeDetailsView;
    this.orderPromocodeTextDetails = orderPromocodeTextDetails;
    this.orderRiderMobile = orderRiderMobile;
    this.orderRiderName = orderRiderName;
    this.orderTextviewAccept = orderTextviewAccept;
    this.orderTextviewDelivered = orderTextviewDelivered;
    this.orderTextviewPickup = orderTextviewPickup;
    this.orderTextviewPlaced = orderTextviewPlaced;
    this.orderTextviewPrepare = orderTextviewPrepare;
    this.ordersImageviewBack = ordersImageviewBack;
    this.ordersLinearHeader = ordersLinearHeader;
    this.ordersToolbar = ordersToolbar;
    this.ordersWaitingImage = ordersWaitingImage;
    this.paymentInfo = paymentInfo;
    this.preparingOrder = preparingOrder;
    this.promoCode = promoCode;
    this.promoCodeDetailsView = promoCodeDetailsView;
    this.shopDetailsAmount = shopDetailsAmount;
    this.shopDetailsContainerCart = shopDetailsContainerCart;
    this.shopDetailsTextCart = shopDetailsTextCart;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tvAmount = tvAmount;
    this.tvGridview = tvGridview;
    this.tvItem1 = tvItem1;
    this.tvItem1Weight = tvItem1Weight;
    this.tvItem2 = tvItem2;
    this.tvItem2Weight = tvItem2Weight;
    this.tvItem3 = tvItem3;
    this.tvItem3Weight = tvItem3Weight;
    this.tvItem4 = tvItem4;
    this.tvItem4Weight = tvItem4Weight;
    this.tvShopName = tvShopName;
  }

  public abstract void setOrder(@Nullable OrderDetails order);

  /**
   * Returns the current mOrder reference as is, which may be null. It does not go through the
   * subclass or check for pending bindings.
   */
  @Nullable
  public OrderDetails getOrder() {
    return mOrder;
  }

  /**
   * Inflates with no parent, using the default component from DataBindingUtil. This is the usual
   * entry point when the caller adds the returned root view to a container itself.
   */
  @NonNull
  public static FragmentShoppingOrdersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload so that the layout id is resolved in one
    // place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingOrdersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false makes LayoutInflater return an unattached root.
    // Layout parameters that a parent would normally supply are not applied to it.
    return ViewDataBinding.<FragmentShoppingOrdersDetailsBinding>inflateInternal(inflater, R.layout.fragment_shopping_orders_details, null, false, component);
  }

  /**
   * Lets the caller give a parent, for example a fragment container, so the root's layout
   * parameters are resolved against that parent.
   */
  @NonNull
  public static FragmentShoppingOrdersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards every other argument unchanged to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingOrdersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the root and attachToRoot come from the caller. With attachToRoot true and a non-null
    // root, LayoutInflater adds the inflated view to that root. With a null root, LayoutInflater
    // ignores attachToRoot.
    return ViewDataBinding.<FragmentShoppingOrdersDetailsBinding>inflateInternal(inflater, R.layout.fragment_shopping_orders_details, root, attachToRoot, component);
  }

  /**
   * Binds to a view that was already inflated from this layout, without inflating anything new.
   * The default component is used.
   */
  @NonNull
  public static FragmentShoppingOrdersDetailsBinding bind(@NonNull View view) {
    // Same delegation pattern as the inflate overloads: the default component is supplied and the
    // call goes to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingOrdersDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited three-argument bind is called with the fixed layout id. The cast narrows its
    // general ViewDataBinding result to this class so that callers get typed access to the view
    // fields.
    return (FragmentShoppingOrdersDetailsBinding)bind(component, view, R.layout.fragment_shopping_orders_details);
  }
}
