/*
 * Declares the data-binding base for the fragment_track_order layout: it holds a public final
 * reference to each view the layout exposes by id, plus a bindable OrderData value that a concrete
 * subclass applies through setOrder. The static inflate and bind methods are the entry points.
 * Each of them ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_track_order, and the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Unlike the view-binding classes in this package, it does
 * no per-id null checks of its own; view lookup and construction of the instance are left to the
 * data-binding library.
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

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;
import com.bravenia.customer.ui.customviews.DottedLine;

/**
 * Abstract because setOrder has no body here, so any instance returned by inflate or bind is of
 * some concrete subclass; getRoot comes from ViewDataBinding rather than from a field in this
 * class.
 */
public abstract class FragmentTrackOrderBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters are in alphabetical order of name, so declaration order says
   * nothing about where a view sits in the layout; for instance, orderItemTablerowFiveTrack
   * precedes orderItemTablerowOneTrack.
   */
  @NonNull
  public final TextView acceptedOrderTrack;

  @NonNull
  public final TextView clOrderTrack;

  @NonNull
  public final TextView clTextviewAcceptTrack;

  @NonNull
  public final TextView detailsTextviewDriverNumber;

  @NonNull
  public final FrameLayout flDriverInfo;

  /**
   * Timeline stages share a pattern: placed, accepted, pickup and cl each have a LinearLayout
   * container, two ImageViews and a DottedLine. Delivered, cancelled and undelivered each have a
   * container, two ImageViews and text, but no DottedLine field.
   */
  @NonNull
  public final LinearLayout orderAcceptedContainerTrack;

  @NonNull
  public final ImageView orderAcceptedImgCheckPointTrack;

  @NonNull
  public final ImageView orderAcceptedImgTrack;

  @NonNull
  public final DottedLine orderAcceptedVerticalLineTrack;

  @NonNull
  public final LinearLayout orderCancelledContainerTrack;

  @NonNull
  public final TextView orderCancelledDeliveredTrack;

  @NonNull
  public final ImageView orderCancelledImgCheckPointTrack;

  @NonNull
  public final ImageView orderCancelledImgTrack;

  @NonNull
  public final TextView orderCancelledTxtTrack;

  @NonNull
  public final LinearLayout orderClContainerTrack;

  @NonNull
  public final ImageView orderClImgCheckPointTrack;

  @NonNull
  public final ImageView orderClImgTrack;

  @NonNull
  public final DottedLine orderClVerticalLineTrack;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrack;

  @NonNull
  public final ImageView orderDeliveredImgCheckPointTrack;

  @NonNull
  public final ImageView orderDeliveredImgTrack;

  @NonNull
  public final TextView orderDeliveredTxtTrack;

  /**
   * The seven TableRow fields, named One through Seven, are separate fields rather than an array,
   * so this class offers no index to loop over them.
   */
  @NonNull
  public final TableRow orderItemTablerowFiveTrack;

  @NonNull
  public final TableRow orderItemTablerowFourTrack;

  @NonNull
  public final TableRow orderItemTablerowOneTrack;

  @NonNull
  public final TableRow orderItemTablerowSevenTrack;

  @NonNull
  public final TableRow orderItemTablerowSixTrack;

  @NonNull
  public final TableRow orderItemTablerowThreeTrack;

  @NonNull
  public final TableRow orderItemTablerowTwoTrack;

  @NonNull
  public final LinearLayout orderPickupContainerTrack;

  @NonNull
  public final ImageView orderPickupImgCheckPointTrack;

  @NonNull
  public final ImageView orderPickupImgTrack;

  @NonNull
  public final DottedLine orderPickupVerticalLineTrack;

  @NonNull
  public final LinearLayout orderPlacedContainerTrack;

  @NonNull
  public final ImageView orderPlacedImgCheckPointTrack;

  @NonNull
  public final ImageView orderPlacedImgTrack;

  @NonNull
  public final TextView orderPlacedTrack;

  @NonNull
  public final DottedLine orderPlacedVerticalLineTrack;

  @NonNull
  public final TextView orderTextviewAcceptedTrack;

  @NonNull
  public final TextView orderTextviewDeliveredTrack;

  @NonNull
  public final TextView orderTextviewPickupTrack;

  @NonNull
  public final TextView orderTextviewPlacedTrack;

  @NonNull
  public final TextView orderTextviewUndeliveredTrack;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrack;

  @NonNull
  public final ImageView orderUndeliveredImgCheckPointTrack;

  @NonNull
  public final ImageView orderUndeliveredImgTrack;

  @NonNull
  public final TextView orderUndeliveredTxtTrack;

  @NonNull
  public final TextView pickupTrack;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final Button trackButtonRateDelivery;

  @NonNull
  public final CardView trackCardviewCustomerfeedback;

  @NonNull
  public final RelativeLayout trackCardviewDriverDetails;

  @NonNull
  public final AppCompatRatingBar trackFeedbackRatingbar;

  @NonNull
  public final LinearLayout trackHeaderAddressContainer;

  @NonNull
  public final TextView trackHeaderTxtAddress;

  @NonNull
  public final TextView trackHeaderTxtAddressTitle;

  @NonNull
  public final ImageView trackImageview;

  @NonNull
  public final ImageView trackImageviewBack;

  @NonNull
  public final ImageView trackImagviewCallDriver;

  @NonNull
  public final LinearLayout trackLinearContent;

  @NonNull
  public final LinearLayout trackLineraEta;

  @NonNull
  public final TableLayout trackOrderContainerTimeline;

  @NonNull
  public final TextView trackTextviewEta;

  @NonNull
  public final TextView trackTextviewFeedbackComment;

  @NonNull
  public final Button viewOrder;

  /**
   * Backing field for the bindable order. Nothing in this class assigns it, so getOrder returns
   * whatever a subclass stored, and null until something is stored. The Bindable annotation makes
   * the data-binding compiler generate a BR id for the order property.
   */
  @Bindable
  protected OrderData mOrder;

  /**
   * Protected, so only subclasses construct it. It stores the views it is given without checking
   * them for null, so the NonNull markings rely on the caller supplying every view;
   * _bindingComponent and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentTrackOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptedOrderTrack, TextView clOrderTrack, TextView clTextviewAcceptTrack,
      TextView detailsTextviewDriverNumber, FrameLayout flDriverInfo,
      LinearLayout orderAcceptedContainerTrack, ImageView orderAcceptedImgCheckPointTrack,
      ImageView orderAcceptedImgTrack, DottedLine orderAcceptedVerticalLineTrack,
      LinearLayout orderCancelledContainerTrack, TextView orderCancelledDeliveredTrack,
      ImageView orderCancelledImgCheckPointTrack, ImageView orderCancelledImgTrack,
      TextView orderCancelledTxtTrack, LinearLayout orderClContainerTrack,
      ImageView orderClImgCheckPointTrack, ImageView orderClImgTrack,
      DottedLine orderClVerticalLineTrack, LinearLayout orderDeliveredContainerTrack,
      ImageView orderDeliveredImgCheckPointTrack, ImageView orderDeliveredImgTrack,
      TextView orderDeliveredTxtTrack, TableRow orderItemTablerowFiveTrack,
      TableRow orderItemTablerowFourTrack, TableRow orderItemTablerowOneTrack,
      TableRow orderItemTablerowSevenTrack, TableRow orderItemTablerowSixTrack,
      TableRow orderItemTablerowThreeTrack, TableRow orderItemTablerowTwoTrack,
      LinearLayout orderPickupContainerTrack, ImageView orderPickupImgCheckPointTrack,
      ImageView orderPickupImgTrack, DottedLine orderPickupVerticalLineTrack,
      LinearLayout orderPlacedContainerTrack, ImageView orderPlacedImgCheckPointTrack,
      ImageView orderPlacedImgTrack, TextView orderPlacedTrack,
      DottedLine orderPlacedVerticalLineTrack, TextView orderTextviewAcceptedTrack,
      TextView orderTextviewDeliveredTrack, TextView orderTextviewPickupTrack,
      TextView orderTextviewPlacedTrack, TextView orderTextviewUndeliveredTrack,
      LinearLayout orderUndeliveredContainerTrack, ImageView orderUndeliveredImgCheckPointTrack,
      ImageView orderUndeliveredImgTrack, TextView orderUndeliveredTxtTrack,
      TextView pickupTrack, Button refreshButton, CoordinatorLayout snackbarCoordinatorContainer,
      Button trackButtonRateDelivery, CardView trackCardviewCustomerfeedback,
      RelativeLayout trackCardviewDriverDetails, AppCompatRatingBar trackFeedbackRatingbar,
      LinearLayout trackHeaderAddressContainer, TextView trackHeaderTxtAddress,
      TextView trackHeaderTxtAddressTitle, ImageView trackImageview, ImageView trackImageviewBack,
      ImageView trackImagviewCallDriver, LinearLayout trackLinearContent,
      LinearLayout trackLineraEta, TableLayout trackOrderContainerTimeline,
      TextView trackTextviewEta, TextView trackTextviewFeedbackComment, Button viewOrder) {
    // Java requires super to run first; ViewDataBinding keeps the root and sets up tracking for
    // _localFieldCount observable local fields before any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedOrderTrack = acceptedOrderTrack;
    this.clOrderTrack = clOrderTrack;
    this.clTextviewAcceptTrack = clTextviewAcceptTrack;
    this.detailsTextviewDriverNumber = detailsTextviewDriverNumber;
    this.flDriverInfo = flDriverInfo;
    this.orderAcceptedContainerTrack = orderAcceptedContainerTrack;
    this.orderAcceptedImgCheckPointTrack = orderAcceptedImgCheckPointTrack;
    this.orderAcceptedImgTrack = orderAcceptedImgTrack;
    this.orderAcceptedVerticalLineTrack = orderAcceptedVerticalLineTrack;
    this.orderCancelledContainerTrack = orderCancelledContainerTrack;
    this.orderCancelledDeliveredTrack = orderCancelledDeliveredTrack;
    this.orderCancelledImgCheckPointTrack = orderCancelledImgCheckPointTrack;
    this.orderCancelledImgTrack = orderCancelledImgTrack;
    this.orderCancelledTxtTrack = orderCancelledTxtTrack;
    this.orderClContainerTrack = orderClContainerTrack;
    this.orderClImgCheckPointTrack = orderClImgCheckPointTrack;
    this.orderClImgTrack = orderClImgTrack;
    this.orderClVerticalLineTrack = orderClVerticalLineTrack;
    this.orderDeliveredContainerTrack = orderDeliveredContainerTrack;
    this.orderDeliveredImgCheckPointTrack = orderDeliveredImgCheckPointTrack;
    this.orderDeliveredImgTrack = orderDeliveredImgTrack;
    this.orderDeliveredTxtTrack = orderDeliveredTxtTrack;
    this.orderItemTablerowFiveTrack = orderItemTablerowFiveTrack;
    this.orderItemTablerowFourTrack = orderItemTablerowFourTrack;
    this.orderItemTablerowOneTrack = orderItemTablerowOneTrack;
    this.orderItemTablerowSevenTrack = orderItemTablerowSevenTrack;
    this.orderItemTablerowSixTrack = orderItemTablerowSixTrack;
    this.orderItemTablerowThreeTrack = orderItemTablerowThreeTrack;
    this.orderItemTablerowTwoTrack = orderItemTablerowTwoTrack;
    this.orderPickupContainerTrack = orderPickupContainerTrack;
    this.orderPickupImgCheckPointTrack = orderPickupImgCheckPointTrack;
    this.orderPickupImgTrack = orderPickupImgTrack;
    this.orderPickupVerticalLineTrack = orderPickupVerticalLineTrack;
    this.orderPlacedContainerTrack = orderPlacedContainerTrack;
    this.orderPlacedImgCheckPointTrack = orderPlacedImgCheckPointTrack;
    this.orderPlacedImgTrack = orderPlacedImgTrack;
    this.orderPlacedTrack = orderPlacedTrack;
    this.orderPlacedVerticalLineTrack = orderPlacedVerticalLineTrack;
    this.orderTextviewAcceptedTrack = orderTextviewAcceptedTrack;
    this.orderTextviewDeliveredTrack = orderTextviewDeliveredTrack;
    this.orderTextviewPickupTrack = orderTextviewPickupTrack;
    this.orderTextviewPlacedTrack = orderTextviewPlacedTrack;
    this.orderTextviewUndeliveredTrack = orderTextviewUndeliveredTrack;
    this.orderUndeliveredContainerTrack = orderUndeliveredContainerTrack;
    this.orderUndeliveredImgCheckPointTrack = orderUndeliveredImgCheckPointTrack;
    this.orderUndeliveredImgTrack = orderUndeliveredImgTrack;
    this.orderUndeliveredTxtTrack = orderUndeliveredTxtTrack;
    this.pickupTrack = pickupTrack;
    this.refreshButton = refreshButton;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.trackButtonRateDelivery = trackButtonRateDelivery;
    this.trackCardviewCustomerfeedback = trackCardviewCustomerfeedback;
    this.trackCardviewDriverDetails = trackCardviewDriverDetails;
    this.trackFeedbackRatingbar = trackFeedbackRatingbar;
    this.trackHeaderAddressContainer = trackHeaderAddressContainer;
    this.trackHeaderTxtAddress = trackHeaderTxtAddress;
    this.trackHeaderTxtAddressTitle = trackHeaderTxtAddressTitle;
    this.trackImageview = trackImageview;
    this.trackImageviewBack = trackImageviewBack;
    this.trackImagviewCallDriver = trackImagviewCallDriver;
    this.trackLinearContent = trackLinearContent;
    this.trackLineraEta = trackLineraEta;
    this.trackOrderContainerTimeline = trackOrderContainerTimeline;
    this.trackTextviewEta = trackTextviewEta;
    this.trackTextviewFeedbackComment = trackTextviewFeedbackComment;
    this.viewOrder = viewOrder;
  }

  /**
   * The body comes from a concrete subclass; per the annotation, null is an accepted argument.
   */
  public abstract void setOrder(@Nullable OrderData order);

  /**
   * Returns the field itself with no copy, so the caller gets the same OrderData instance that was
   * stored.
   */
  @Nullable
  public OrderData getOrder() {
    return mOrder;
  }

  /**
   * Non-deprecated entry point for inflating into an optional parent; it delegates to the
   * four-argument overload with DataBindingUtil.getDefaultComponent(), so the default binding
   * component, if one is set, is used.
   */
  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; per the annotation, component
   * may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_track_order and creates the binding, and
    // attaching to root is decided by attachToRoot inside the library, unlike the view-binding
    // classes here, which attach by hand after inflating.
    return ViewDataBinding.<FragmentTrackOrderBinding>inflateInternal(inflater, R.layout.fragment_track_order, root, attachToRoot, component);
  }

  /**
   * No parent: the two-argument overload passes a null root and false, so the caller must add the
   * result to a view hierarchy.
   */
  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the deprecated overload called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTrackOrderBinding>inflateInternal(inflater, R.layout.fragment_track_order, null, false, component);
  }

  /**
   * Binds an already inflated view tree using the default component, without inflating anything
   * new.
   */
  public static FragmentTrackOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind receives the layout id so the library can pick the binding for this
    // layout; its result is cast to FragmentTrackOrderBinding.
    return (FragmentTrackOrderBinding)bind(component, view, R.layout.fragment_track_order);
  }
}
