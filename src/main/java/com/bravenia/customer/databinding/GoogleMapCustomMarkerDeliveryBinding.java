/*
 * Holds typed references to the three outer ellipse views, the marker icon and the radius frame of
 * a second map marker layout. It looks up the same child IDs as the other marker binding, but it
 * inflates its own layout resource. `inflate` builds and optionally attaches the tree, then `bind`
 * checks each ID in order and either returns a filled binding or throws for the first missing
 * view.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class GoogleMapCustomMarkerDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ellipseOuter1;

  @NonNull
  public final View ellipseOuter2;

  @NonNull
  public final View ellipseOuter3;

  @NonNull
  public final ImageView ivMarkerIcon;

  @NonNull
  public final FrameLayout mapPinRadiusFrame;

  private GoogleMapCustomMarkerDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ellipseOuter1, @NonNull View ellipseOuter2, @NonNull View ellipseOuter3,
      @NonNull ImageView ivMarkerIcon, @NonNull FrameLayout mapPinRadiusFrame) {
    this.rootView = rootView;
    this.ellipseOuter1 = ellipseOuter1;
    this.ellipseOuter2 = ellipseOuter2;
    this.ellipseOuter3 = ellipseOuter3;
    this.ivMarkerIcon = ivMarkerIcon;
    this.mapPinRadiusFrame = mapPinRadiusFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapCustomMarkerDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapCustomMarkerDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource differs from the other marker binding; the ID lookups in `bind`
    // are the same, so both layouts must declare all five IDs.
    View root = inflater.inflate(R.layout.google_map_custom_marker_delivery, parent, false);
    // Attaching is done after inflation so that `bind` gets the inflated root. `parent` must then
    // be non-null, or `addView` throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapCustomMarkerDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while `id` still
    // holds the ID that failed.
    missingId: {
      id = R.id.ellipse_outer1;
      View ellipseOuter1 = ViewBindings.findChildViewById(rootView, id);
      if (ellipseOuter1 == null) {
        break missingId;
      }

      id = R.id.ellipse_outer2;
      View ellipseOuter2 = ViewBindings.findChildViewById(rootView, id);
      if (ellipseOuter2 == null) {
        break missingId;
      }

      id = R.id.ellipse_outer3;
      View ellipseOuter3 = ViewBindings.findChildViewById(rootView, id);
      if (ellipseOuter3 == null) {
        break missingId;
      }

      id = R.id.ivMarkerIcon;
      // The found view must be an ImageView, since the result is assigned to that type.
      ImageView ivMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_pin_radius_frame;
      FrameLayout mapPinRadiusFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapPinRadiusFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new GoogleMapCustomMarkerDeliveryBinding((ConstraintLayout) rootView, ellipseOuter1,
          ellipseOuter2, ellipseOuter3, ivMarkerIcon, mapPinRadiusFrame);
    }
    // The numeric ID is converted to its resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
