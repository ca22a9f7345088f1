/*
 * Binds the fragment_track_order_mmi layout to typed view references and one bindable order value.
 * Callers get an instance from inflate, which inflates that layout and binds it, or from bind,
 * which wraps a view tree already inflated from it. Either way the positional constructor stores
 * each view in a public final field, so screen code can read and change widgets without looking
 * them up by id. The order model sits in mOrder: getOrder reads it back, and the abstract
 * setOrder, which a concrete subclass supplies, sets it. Each overload without a component
 * argument fetches DataBindingUtil's default component and hands it to the deprecated Object-typed
 * overload, which does the work.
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

import com.mappls.sdk.maps.MapView;
import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;
import com.bravenia.customer.ui.customviews.DottedLine;

/**
 * Abstract, so it is never created with new from outside. The static inflate and bind methods are
 * the way in, and they return an instance of a concrete subclass typed as this class. Code holding
 * a reference should therefore rely only on the fields and methods declared here.
 */
public abstract class FragmentTrackOrderMmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptedOrderTrack;

  @NonNull
  public final TextView clOrderDeliveryLocationTrack;

  @NonNull
  public final TextView clOrderTrack;

  @NonNull
  public final TextView clTextviewAcceptTrack;

  @NonNull
  public final TextView clTextviewDeliveryLocationTrack;

  @NonNull
  public final TextView detailsTextviewDriverNumber;

  /**
   * Held as a FrameLayout rather than a plain View, so a caller can add, remove or swap child
   * views through the ViewGroup methods without a cast.
   */
  @NonNull
  public final FrameLayout flDriverInfo;

  /**
   * The map widget comes from the Mappls SDK. This class only stores the reference and calls
   * nothing on it, so any setup or lifecycle handling the map needs falls to the code that uses
   * the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout orderAcceptedContainerTrack;

  @NonNull
  public final ImageView orderAcceptedImgCheckPointTrack;

  @NonNull
  public final ImageView orderAcceptedImgTrack;

  /**
   * Like every DottedLine field here, this holds an instance of the app's own class from the
   * customviews package rather than a platform widget. The methods available on it are the ones
   * that class declares.
   */
  @NonNull
  public final DottedLine orderAcceptedVerticalLineTrack;

  /**
   * The Cancelled group has no DottedLine field, and neither do the plain Delivered and
   * Undelivered groups. Code that walks the timeline entries and updates a line for each has to
   * allow for entries that lack one.
   */
  @NonNull
  public final LinearLayout orderCancelledContainerTrack;

  @NonNull
  public final TextView orderCancelledDeliveredTrackMMI;

  @NonNull
  public final ImageView orderCancelledImgCheckPointTrack;

  @NonNull
  public final ImageView orderCancelledImgTrack;

  @NonNull
  public final TextView orderCancelledTxtTrack;

  /**
   * Alphabetical order splits the Cl entries. Their text views (clOrderTrack,
   * clTextviewAcceptTrack and the two DeliveryLocation ones) sit at the top of the list, while
   * their containers, images and lines are here under orderCl. Keep both places in mind when
   * changing one entry.
   */
  @NonNull
  public final LinearLayout orderClContainerTrack;

  @NonNull
  public final LinearLayout orderClDeliveryLocationContainerTrack;

  @NonNull
  public final ImageView orderClDeliveryLocationImgTrack;

  @NonNull
  public final ImageView orderClImgCheckPointTrack;

  @NonNull
  public final ImageView orderClImgDeliveryLocationCheckPointTrack;

  @NonNull
  public final ImageView orderClImgTrack;

  @NonNull
  public final DottedLine orderClVerticalDeliveryLocationLineTrack;

  @NonNull
  public final DottedLine orderClVerticalLineTrack;

  @NonNull
  public final DottedLine orderDeliveredBVerticalLineTrack;

  /**
   * The Delivered fields come as a plain set plus variants suffixed B and S1 through S4. Each has
   * its own container, image, check-point image and two text views. Many of them share a type, so
   * updating the S2 variant with an S3 field compiles without complaint and shows the change in
   * the wrong place.
   */
  @NonNull
  public final LinearLayout orderDeliveredContainerTrack;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrackB;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrackS1;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrackS2;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrackS3;

  @NonNull
  public final LinearLayout orderDeliveredContainerTrackS4;

  /**
   * The Delivered check-point images put the variant inside or after CheckPoint (CheckBPoint,
   * CheckPoint1 to CheckPoint4, with no S). The Undelivered ones put it before ImgCheckPoint
   * (BImgCheckPoint, S1ImgCheckPoint). The two families therefore do not pair up by simply
   * renaming Delivered to Undelivered.
   */
  @NonNull
  public final ImageView orderDeliveredImgCheckBPointTrack;

  @NonNull
  public final ImageView orderDeliveredImgCheckPoint1Track;

  @NonNull
  public final ImageView orderDeliveredImgCheckPoint2Track;

  @NonNull
  public final ImageView orderDeliveredImgCheckPoint3Track;

  @NonNull
  public final ImageView orderDeliveredImgCheckPoint4Track;

  @NonNull
  public final ImageView orderDeliveredImgCheckPointTrack;

  @NonNull
  public final ImageView orderDeliveredImgTrack;

  @NonNull
  public final ImageView orderDeliveredImgTrackB;

  @NonNull
  public final ImageView orderDeliveredImgTrackS1;

  @NonNull
  public final ImageView orderDeliveredImgTrackS2;

  @NonNull
  public final ImageView orderDeliveredImgTrackS3;

  @NonNull
  public final ImageView orderDeliveredImgTrackS4;

  @NonNull
  public final DottedLine orderDeliveredS1VerticalLineTrack;

  @NonNull
  public final DottedLine orderDeliveredS2VerticalLineTrack;

  @NonNull
  public final DottedLine orderDeliveredS3VerticalLineTrack;

  @NonNull
  public final DottedLine orderDeliveredS4VerticalLineTrack;

  @NonNull
  public final TextView orderDeliveredTxtTrack;

  @NonNull
  public final TextView orderDeliveredTxtTrackB;

  @NonNull
  public final TextView orderDeliveredTxtTrackS1;

  @NonNull
  public final TextView orderDeliveredTxtTrackS2;

  @NonNull
  public final TextView orderDeliveredTxtTrackS3;

  @NonNull
  public final TextView orderDeliveredTxtTrackS4;

  /**
   * The TableRow fields cover the ordinal names One to Nine, plus BPoint, DeliveryLocation,
   * WayPonit3, WayPonit4 and the Undeliver rows for B and S1 to S4. Because the list is
   * alphabetical, Eight, Five and Four come before One, so reading the fields top to bottom does
   * not give the rows in numeric order.
   */
  @NonNull
  public final TableRow orderItemTablerowBPointTrack;

  @NonNull
  public final TableRow orderItemTablerowBUndeliverTrack;

  @NonNull
  public final TableRow orderItemTablerowDeliveryLocationTrack;

  @NonNull
  public final TableRow orderItemTablerowEightTrack;

  @NonNull
  public final TableRow orderItemTablerowFiveTrack;

  @NonNull
  public final TableRow orderItemTablerowFourTrack;

  @NonNull
  public final TableRow orderItemTablerowNineTrack;

  @NonNull
  public final TableRow orderItemTablerowOneTrack;

  @NonNull
  public final TableRow orderItemTablerowS1UndeliverTrack;

  @NonNull
  public final TableRow orderItemTablerowS2UndeliverTrack;

  @NonNull
  public final TableRow orderItemTablerowS3UndeliverTrack;

  @NonNull
  public final TableRow orderItemTablerowS4UndeliverTrack;

  @NonNull
  public final TableRow orderItemTablerowSevenTrack;

  @NonNull
  public final TableRow orderItemTablerowSixTrack;

  @NonNull
  public final TableRow orderItemTablerowThreeTrack;

  @NonNull
  public final TableRow orderItemTablerowTwoTrack;

  @NonNull
  public final TableRow orderItemTablerowWayPonit3Track;

  @NonNull
  public final TableRow orderItemTablerowWayPonit4Track;

  /**
   * Pickup, Placed and Accepted each have a container, an image, a check-point image and a
   * DottedLine here. Their text, though, is spread over fields with different prefixes, such as
   * pickupTrack and orderTextviewPickupTrack, or orderPlacedTrack and orderTextviewPlacedTrack. A
   * search by one prefix finds only part of a group.
   */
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
  public final TextView orderTextviewDeliveredTrackB;

  @NonNull
  public final TextView orderTextviewDeliveredTrackS1;

  @NonNull
  public final TextView orderTextviewDeliveredTrackS2;

  @NonNull
  public final TextView orderTextviewDeliveredTrackS3;

  @NonNull
  public final TextView orderTextviewDeliveredTrackS4;

  @NonNull
  public final TextView orderTextviewPickupTrack;

  @NonNull
  public final TextView orderTextviewPlacedTrack;

  @NonNull
  public final TextView orderTextviewUndeliveredTrack;

  @NonNull
  public final TextView orderTextviewUndeliveredTrackB;

  @NonNull
  public final TextView orderTextviewUndeliveredTrackS1;

  @NonNull
  public final TextView orderTextviewUndeliveredTrackS2;

  @NonNull
  public final TextView orderTextviewUndeliveredTrackS3;

  @NonNull
  public final TextView orderTextviewUndeliveredTrackS4;

  /**
   * The Undelivered group mirrors Delivered, with a plain set and B and S1 to S4 variants. Each
   * suffixed variant has its own check-point image and DottedLine, while the plain set has a
   * check-point image but no line.
   */
  @NonNull
  public final ImageView orderUndeliveredBImgCheckPointTrack;

  @NonNull
  public final DottedLine orderUndeliveredBVerticalLineTrack;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrack;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrackB;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrackS1;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrackS2;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrackS3;

  @NonNull
  public final LinearLayout orderUndeliveredContainerTrackS4;

  @NonNull
  public final ImageView orderUndeliveredImgCheckPointTrack;

  @NonNull
  public final ImageView orderUndeliveredImgTrack;

  @NonNull
  public final ImageView orderUndeliveredImgTrackB;

  @NonNull
  public final ImageView orderUndeliveredImgTrackS1;

  @NonNull
  public final ImageView orderUndeliveredImgTrackS2;

  @NonNull
  public final ImageView orderUndeliveredImgTrackS3;

  @NonNull
  public final ImageView orderUndeliveredImgTrackS4;

  @NonNull
  public final ImageView orderUndeliveredS1ImgCheckPointTrack;

  @NonNull
  public final DottedLine orderUndeliveredS1VerticalLineTrack;

  @NonNull
  public final ImageView orderUndeliveredS2ImgCheckPointTrack;

  @NonNull
  public final DottedLine orderUndeliveredS2VerticalLineTrack;

  @NonNull
  public final ImageView orderUndeliveredS3ImgCheckPointTrack;

  @NonNull
  public final DottedLine orderUndeliveredS3VerticalLineTrack;

  @NonNull
  public final ImageView orderUndeliveredS4ImgCheckPointTrack;

  @NonNull
  public final DottedLine orderUndeliveredS4VerticalLineTrack;

  @NonNull
  public final TextView orderUndeliveredTxtTrack;

  @NonNull
  public final TextView orderUndeliveredTxtTrackB;

  @NonNull
  public final TextView orderUndeliveredTxtTrackS1;

  @NonNull
  public final TextView orderUndeliveredTxtTrackS2;

  @NonNull
  public final TextView orderUndeliveredTxtTrackS3;

  @NonNull
  public final TextView orderUndeliveredTxtTrackS4;

  @NonNull
  public final TextView pickupTrack;

  /**
   * refreshButton, trackButtonRateDelivery and viewOrder are the three Button fields; this class
   * attaches no listeners to any of them.
   */
  @NonNull
  public final Button refreshButton;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final Button trackButtonRateDelivery;

  @NonNull
  public final CardView trackCardviewCustomerfeedback;

  /**
   * Declared as a RelativeLayout, while the neighbouring trackCardviewCustomerfeedback is a
   * CardView. Calls on this field are limited to RelativeLayout and its supertypes, so CardView
   * methods such as setCardElevation are not available on it.
   */
  @NonNull
  public final RelativeLayout trackCardviewDriverDetails;

  /**
   * As an AppCompatRatingBar, it exposes its value as a float through getRating and setRating, and
   * reports changes through setOnRatingBarChangeListener. The binding itself reads and writes
   * neither.
   */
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

  /**
   * Held as a TableLayout, which is a ViewGroup, so setting it to GONE hides every child view it
   * contains in one call. Like the other fields, it stays the same object for the binding's
   * lifetime.
   */
  @NonNull
  public final TableLayout trackOrderContainerTimeline;

  @NonNull
  public final TextView trackTextviewEta;

  @NonNull
  public final TextView trackTextviewFeedbackComment;

  @NonNull
  public final Button viewOrder;

  @Bindable
  protected OrderData mOrder;

  /**
   * Protected, so only subclasses call it, passing every view by position in the order of this
   * parameter list. Many neighbouring parameters share a type, so swapping two TextView or
   * ImageView arguments still compiles but wires each field to the other view. A new view needs a
   * field, a parameter at the matching position and an assignment below.
   */
  protected FragmentTrackOrderMmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptedOrderTrack, TextView clOrderDeliveryLocationTrack, TextView clOrderTrack,
      TextView clTextviewAcceptTrack, TextView clTextviewDeliveryLocationTrack,
      TextView detailsTextviewDriverNumber, FrameLayout flDriverInfo, MapView mapView,
      LinearLayout orderAcceptedContainerTrack, ImageView orderAcceptedImgCheckPointTrack,
      ImageView orderAcceptedImgTrack, DottedLine orderAcceptedVerticalLineTrack,
      LinearLayout orderCancelledContainerTrack, TextView orderCancelledDeliveredTrackMMI,
      ImageView orderCancelledImgCheckPointTrack, ImageView orderCancelledImgTrack,
      TextView orderCancelledTxtTrack, LinearLayout orderClContainerTrack,
      LinearLayout orderClDeliveryLocationContainerTrack, ImageView orderClDeliveryLocationImgTrack,
      ImageView orderClImgCheckPointTrack, ImageView orderClImgDeliveryLocationCheckPointTrack,
      ImageView orderClImgTrack, DottedLine orderClVerticalDeliveryLocationLineTrack,
      DottedLine orderClVerticalLineTrack, DottedLine orderDeliveredBVerticalLineTrack,
      LinearLayout orderDeliveredContainerTrack, LinearLayout orderDeliveredContainerTrackB,
      LinearLayout orderDeliveredContainerTrackS1, LinearLayout orderDeliveredContainerTrackS2,
      LinearLayout orderDeliveredContainerTrackS3, LinearLayout orderDeliveredContainerTrackS4,
      ImageView orderDeliveredImgCheckBPointTrack, ImageView orderDeliveredImgCheckPoint1Track,
      ImageView orderDeliveredImgCheckPoint2Track, ImageView orderDeliveredImgCheckPoint3Track,
      ImageView orderDeliveredImgCheckPoint4Track, ImageView orderDeliveredImgCheckPointTrack,
      ImageView orderDeliveredImgTrack, ImageView orderDeliveredImgTrackB,
      ImageView orderDeliveredImgTrackS1, ImageView orderDeliveredImgTrackS2,
      ImageView orderDeliveredImgTrackS3, ImageView orderDeliveredImgTrackS4,
      DottedLine orderDeliveredS1VerticalLineTrack, DottedLine orderDeliveredS2VerticalLineTrack,
      DottedLine orderDeliveredS3VerticalLineTrack, DottedLine orderDeliveredS4VerticalLineTrack,
      TextView orderDeliveredTxtTrack, TextView orderDeliveredTxtTrackB,
      TextView orderDeliveredTxtTrackS1, TextView orderDeliveredTxtTrackS2,
      TextView orderDeliveredTxtTrackS3, TextView orderDeliveredTxtTrackS4,
      TableRow orderItemTablerowBPointTrack, TableRow orderItemTablerowBUndeliverTrack,
      TableRow orderItemTablerowDeliveryLocationTrack, TableRow orderItemTablerowEightTrack,
      TableRow orderItemTablerowFiveTrack, TableRow orderItemTablerowFourTrack,
      TableRow orderItemTablerowNineTrack, TableRow orderItemTablerowOneTrack,
      TableRow orderItemTablerowS1UndeliverTrack, TableRow orderItemTablerowS2UndeliverTrack,
      TableRow orderItemTablerowS3UndeliverTrack, TableRow orderItemTablerowS4UndeliverTrack,
      TableRow orderItemTablerowSevenTrack, TableRow orderItemTablerowSixTrack,
      TableRow orderItemTablerowThreeTrack, TableRow orderItemTablerowTwoTrack,
      TableRow orderItemTablerowWayPonit3Track, TableRow orderItemTablerowWayPonit4Track,
      LinearLayout orderPickupContainerTrack, ImageView orderPickupImgCheckPointTrack,
      ImageView orderPickupImgTrack, DottedLine orderPickupVerticalLineTrack,
      LinearLayout orderPlacedContainerTrack, ImageView orderPlacedImgCheckPointTrack,
      ImageView orderPlacedImgTrack, TextView orderPlacedTrack,
      DottedLine orderPlacedVerticalLineTrack, TextView orderTextviewAcceptedTrack,
      TextView orderTextviewDeliveredTrack, TextView orderTextviewDeliveredTrackB,
      TextView orderTextviewDeliveredTrackS1, TextView orderTextviewDeliveredTrackS2,
      TextView orderTextviewDeliveredTrackS3, TextView orderTextviewDeliveredTrackS4,
      TextView orderTextviewPickupTrack, TextView orderTextviewPlacedTrack,
      TextView orderTextviewUndeliveredTrack, TextView orderTextviewUndeliveredTrackB,
      TextView orderTextviewUndeliveredTrackS1, TextView orderTextviewUndeliveredTrackS2,
      TextView orderTextviewUndeliveredTrackS3, TextView orderTextviewUndeliveredTrackS4,
      ImageView orderUndeliveredBImgCheckPointTrack,
      DottedLine orderUndeliveredBVerticalLineTrack, LinearLayout orderUndeliveredContainerTrack,
      LinearLayout orderUndeliveredContainerTrackB, LinearLayout orderUndeliveredContainerTrackS1,
      LinearLayout orderUndeliveredContainerTrackS2, LinearLayout orderUndeliveredContainerTrackS3,
      LinearLayout orderUndeliveredContainerTrackS4, ImageView orderUndeliveredImgCheckPointTrack,
      ImageView orderUndeliveredImgTrack, ImageView orderUndeliveredImgTrackB,
      ImageView orderUndeliveredImgTrackS1, ImageView orderUndeliveredImgTrackS2,
      ImageView orderUndeliveredImgTrackS3, ImageView orderUndeliveredImgTrackS4,
      ImageView orderUndeliveredS1ImgCheckPointTrack,
      DottedLine orderUndeliveredS1VerticalLineTrack,
      ImageView orderUndeliveredS2ImgCheckPointTrack,
      DottedLine orderUndeliveredS2VerticalLineTrack,
      ImageView orderUndeliveredS3ImgCheckPointTrack,
      DottedLine orderUndeliveredS3VerticalLineTrack,
      ImageView orderUndeliveredS4ImgCheckPointTrack,
      DottedLine orderUndeliveredS4VerticalLineTrack, TextView orderUndeliveredTxtTrack,
      TextView orderUndeliveredTxtTrackB, TextView orderUndeliveredTxtTrackS1,
      TextView orderUndeliveredTxtTrackS2, TextView orderUndeliveredTxtTrackS3,
      TextView orderUndeliveredTxtTrackS4, TextView pickupTrack, Button refreshButton,
      CoordinatorLayout snackbarCoordinatorContainer, Button trackButtonRateDelivery,
      CardView trackCardviewCustomerfeedback, RelativeLayout trackCardviewDriverDetails,
      AppCompatRatingBar trackFeedbackRatingbar, LinearLayout trackHeaderAddressContainer,
      TextView trackHeaderTxtAddress, TextView trackHeaderTxtAddressTitle, ImageView trackImageview,
      ImageView trackImageviewBack, ImageView trackImagviewCallDriver,
      LinearLayout trackLinearContent, LinearLayout trackLineraEta,
      TableLayout trackOrderContainerTimeline, TextView trackTextviewEta,
      TextView trackTextviewFeedbackComment, Button viewOrder) {
    // Java requires the super call first. It hands the binding component, the root view and the
    // count of observed local fields to ViewDataBinding, which keeps the root for getRoot and
    // sizes its field tracking from that count.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one parameter into the field of the same name. Leaving a final field
    // unassigned here is a compile error, so a dropped assignment cannot go unnoticed, though
    // assigning the wrong parameter can.
    this.acceptedOrderTrack = acceptedOrderTrack;
    this.clOrderDeliveryLocationTrack = clOrderDeliveryLocationTrack;
    this.clOrderTrack = clOrderTrack;
    this.clTextviewAcceptTrack = clTextviewAcceptTrack;
    this.clTextviewDeliveryLocationTrack = clTextviewDeliveryLocationTrack;
    this.detailsTextviewDriverNumber = detailsTextviewDriverNumber;
    this.flDriverInfo = flDriverInfo;
    this.mapView = mapView;
    this.orderAcceptedContainerTrack = orderAcceptedContainerTrack;
    this.orderAcceptedImgCheckPointTrack = orderAcceptedImgCheckPointTrack;
    this.orderAcceptedImgTrack = orderAcceptedImgTrack;
    this.orderAcceptedVerticalLineTrack = orderAcceptedVerticalLineTrack;
    this.orderCancelledContainerTrack = orderCancelledContainerTrack;
    this.orderCancelledDeliveredTrackMMI = orderCancelledDeliveredTrackMMI;
    this.orderCancelledImgCheckPointTrack = orderCancelledImgCheckPointTrack;
    this.orderCancelledImgTrack = orderCancelledImgTrack;
    this.orderCancelledTxtTrack = orderCancelledTxtTrack;
    this.orderClContainerTrack = orderClContainerTrack;
    this.orderClDeliveryLocationContainerTrack = orderClDeliveryLocationContainerTrack;
    this.orderClDeliveryLocationImgTrack = orderClDeliveryLocationImgTrack;
    this.orderClImgCheckPointTrack = orderClImgCheckPointTrack;
    this.orderClImgDeliveryLocationCheckPointTrack = orderClImgDeliveryLocationCheckPointTrack;
    this.orderClImgTrack = orderClImgTrack;
    this.orderClVerticalDeliveryLocationLineTrack = orderClVerticalDeliveryLocationLineTrack;
    this.orderClVerticalLineTrack = orderClVerticalLineTrack;
    this.orderDeliveredBVerticalLineTrack = orderDeliveredBVerticalLineTrack;
    this.orderDeliveredContainerTrack = orderDeliveredContainerTrack;
    this.orderDeliveredContainerTrackB = orderDeliveredContainerTrackB;
    this.orderDeliveredContainerTrackS1 = orderDeliveredContainerTrackS1;
    this.orderDeliveredContainerTrackS2 = orderDeliveredContainerTrackS2;
    this.orderDeliveredContainerTrackS3 = orderDeliveredContainerTrackS3;
    this.orderDeliveredContainerTrackS4 = orderDeliveredContainerTrackS4;
    this.orderDeliveredImgCheckBPointTrack = orderDeliveredImgCheckBPointTrack;
    this.orderDeliveredImgCheckPoint1Track = orderDeliveredImgCheckPoint1Track;
    this.orderDeliveredImgCheckPoint2Track = orderDeliveredImgCheckPoint2Track;
    this.orderDeliveredImgCheckPoint3Track = orderDeliveredImgCheckPoint3Track;
    this.orderDeliveredImgCheckPoint4Track = orderDeliveredImgCheckPoint4Track;
    this.orderDeliveredImgCheckPointTrack = orderDeliveredImgCheckPointTrack;
    this.orderDeliveredImgTrack = orderDeliveredImgTrack;
    this.orderDeliveredImgTrackB = orderDeliveredImgTrackB;
    this.orderDeliveredImgTrackS1 = orderDeliveredImgTrackS1;
    this.orderDeliveredImgTrackS2 = orderDeliveredImgTrackS2;
    this.orderDeliveredImgTrackS3 = orderDeliveredImgTrackS3;
    this.orderDeliveredImgTrackS4 = orderDeliveredImgTrackS4;
    this.orderDeliveredS1VerticalLineTrack = orderDeliveredS1VerticalLineTrack;
    this.orderDeliveredS2VerticalLineTrack = orderDeliveredS2VerticalLineTrack;
    this.orderDeliveredS3VerticalLineTrack = orderDeliveredS3VerticalLineTrack;
    this.orderDeliveredS4VerticalLineTrack = orderDeliveredS4VerticalLineTrack;
    this.orderDeliveredTxtTrack = orderDeliveredTxtTrack;
    this.orderDeliveredTxtTrackB = orderDeliveredTxtTrackB;
    this.orderDeliveredTxtTrackS1 = orderDeliveredTxtTrackS1;
    this.orderDeliveredTxtTrackS2 = orderDeliveredTxtTrackS2;
    this.orderDeliveredTxtTrackS3 = orderDeliveredTxtTrackS3;
    this.orderDeliveredTxtTrackS4 = orderDeliveredTxtTrackS4;
    this.orderItemTablerowBPointTrack = orderItemTablerowBPointTrack;
    this.orderItemTablerowBUndeliverTrack = orderItemTablerowBUndeliverTrack;
    this.orderItemTablerowDeliveryLocationTrack = orderItemTablerowDeliveryLocationTrack;
    this.orderItemTablerowEightTrack = orderItemTablerowEightTrack;
    this.orderItemTablerowFiveTrack = orderItemTablerowFiveTrack;
    this.orderItemTablerowFourTrack = orderItemTablerowFourTrack;
    this.orderItemTablerowNineTrack = orderItemTablerowNineTrack;
    this.orderItemTablerowOneTrack = orderItemTablerowOneTrack;
    this.orderItemTablerowS1UndeliverTrack = orderItemTablerowS1UndeliverTrack;
    this.orderItemTablerowS2UndeliverTrack = orderItemTablerowS2UndeliverTrack;
    this.orderItemTablerowS3UndeliverTrack = orderItemTablerowS3UndeliverTrack;
    this.orderItemTablerowS4UndeliverTrack = orderItemTablerowS4UndeliverTrack;
    this.orderItemTablerowSevenTrack = orderItemTablerowSevenTrack;
    this.orderItemTablerowSixTrack = orderItemTablerowSixTrack;
    this.orderItemTablerowThreeTrack = orderItemTablerowThreeTrack;
    this.orderItemTablerowTwoTrack = orderItemTablerowTwoTrack;
    this.orderItemTablerowWayPonit3Track = orderItemTablerowWayPonit3Track;
    this.orderItemTablerowWayPonit4Track = orderItemTablerowWayPonit4Track;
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
    this.orderTextviewDeliveredTrackB = orderTextviewDeliveredTrackB;
    this.orderTextviewDeliveredTrackS1 = orderTextviewDeliveredTrackS1;
    this.orderTextviewDeliveredTrackS2 = orderTextviewDeliveredTrackS2;
    this.orderTextviewDeliveredTrackS3 = orderTextviewDeliveredTrackS3;
    this.orderTextviewDeliveredTrackS4 = orderTextviewDeliveredTrackS4;
    this.orderTextviewPickupTrack = orderTextviewPickupTrack;
    this.orderTextviewPlacedTrack = orderTextviewPlacedTrack;
    this.orderTextviewUndeliveredTrack = orderTextviewUndeliveredTrack;
    this.orderTextviewUndeliveredTrackB = orderTextviewUndeliveredTrackB;
    this.orderTextviewUndeliveredTrackS1 = orderTextviewUndeliveredTrackS1;
    this.orderTextviewUndeliveredTrackS2 = orderTextviewUndeliveredTrackS2;
    this.orderTextviewUndeliveredTrackS3 = orderTextviewUndeliveredTrackS3;
    this.orderTextviewUndeliveredTrackS4 = orderTextviewUndeliveredTrackS4;
    this.orderUndeliveredBImgCheckPointTrack = orderUndeliveredBImgCheckPointTrack;
    this.orderUndeliveredBVerticalLineTrack = orderUndeliveredBVerticalLineTrack;
    this.orderUndeliveredContainerTrack = orderUndeliveredContainerTrack;
    this.orderUndeliveredContainerTrackB = orderUndeliveredContainerTrackB;
    this.orderUndeliveredContainerTrackS1 = orderUndeliveredContainerTrackS1;
    this.orderUndeliveredContainerTrackS2 = orderUndeliveredContainerTrackS2;
    this.orderUndeliveredContainerTrackS3 = orderUndeliveredContainerTrackS3;
    this.orderUndeliveredContainerTrackS4 = orderUndeliveredContainerTrackS4;
    this.orderUndeliveredImgCheckPointTrack = orderUndeliveredImgCheckPointTrack;
    this.orderUndeliveredImgTrack = orderUndeliveredImgTrack;
    this.orderUndeliveredImgTrackB = orderUndeliveredImgTrackB;
    this.orderUndeliveredImgTrackS1 = orderUndeliveredImgTrackS1;
    this.orderUndeliveredImgTrackS2 = orderUndeliveredImgTrackS2;
    this.orderUndeliveredImgTrackS3 = orderUndeliveredImgTrackS3;
    this.orderUndeliveredImgTrackS4 = orderUndeliveredImgTrackS4;
    this.orderUndeliveredS1ImgCheckPointTrack = orderUndeliveredS1ImgCheckPointTrack;
    this.orderUndeliveredS1VerticalLineTrack = orderUndeliveredS1VerticalLineTrack;
    this.orderUndeliveredS2ImgCheckPointTrack = orderUndeliveredS2ImgCheckPointTrack;
    this.orderUndeliveredS2VerticalLineTrack = orderUndeliveredS2VerticalLineTrack;
    this.orderUndeliveredS3ImgCheckPointTrack = orderUndeliveredS3ImgCheckPointTrack;
    this.orderUndeliveredS3VerticalLineTrack = orderUndeliveredS3VerticalLineTrack;
    this.orderUndeliveredS4ImgCheckPointTrack = orderUndeliveredS4ImgCheckPointTrack;
    this.orderUndeliveredS4VerticalLineTrack = orderUndeliveredS4VerticalLineTrack;
    this.orderUndeliveredTxtTrack = orderUndeliveredTxtTrack;
    this.orderUndeliveredTxtTrackB = orderUndeliveredTxtTrackB;
    this.orderUndeliveredTxtTrackS1 = orderUndeliveredTxtTrackS1;
    this.orderUndeliveredTxtTrackS2 = orderUndeliveredTxtTrackS2;
    this.orderUndeliveredTxtTrackS3 = orderUndeliveredTxtTrackS3;
    this.orderUndeliveredTxtTrackS4 = orderUndeliveredTxtTrackS4;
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

  public abstract void setOrder(@Nullable OrderData order);

  @Nullable
  public OrderData getOrder() {
    // Returns the field itself, with no copy and no refresh, so callers get the same object that
    // was last assigned and may change it in place. Before any assignment the result is null.
    return mOrder;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: root supplies layout parameters for the
   * inflated root view, and when attachToRoot is true the view is also added to root. A fragment's
   * onCreateView normally passes false, because the fragment manager adds the returned view
   * itself.
   */
  @NonNull
  public static FragmentTrackOrderMmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() on to the four-argument overload; that value is
    // null unless the app has called DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTrackOrderMmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_track_order_mmi with the given parent settings
    // and binds the result. The explicit type argument lets it return this class without a cast at
    // the call site.
    return ViewDataBinding.<FragmentTrackOrderMmiBinding>inflateInternal(inflater, R.layout.fragment_track_order_mmi, root, attachToRoot, component);
  }

  /**
   * No parent is used, so layout_ attributes on the layout's root view that need a parent's
   * LayoutParams are not applied. Prefer the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentTrackOrderMmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component hand-off as the three-argument inflate, here going to the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTrackOrderMmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, the only consistent pair when there is no
    // parent, since attaching needs a ViewGroup to attach to.
    return ViewDataBinding.<FragmentTrackOrderMmiBinding>inflateInternal(inflater, R.layout.fragment_track_order_mmi, null, false, component);
  }

  /**
   * Use this instead of inflate when the view tree already exists, for instance one built from the
   * layout by a Fragment created with a layout id. The view passed must be the root of a tree
   * inflated from fragment_track_order_mmi.
   */
  @NonNull
  public static FragmentTrackOrderMmiBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTrackOrderMmiBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast down to this class. The
    // layout id passed here tells the lookup which binding to build for the view, so it must stay
    // the same id that the inflate overloads use.
    return (FragmentTrackOrderMmiBinding)bind(component, view, R.layout.fragment_track_order_mmi);
  }
}
