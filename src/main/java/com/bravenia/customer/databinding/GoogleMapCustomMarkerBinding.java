/*
 * Holds typed references to the three outer ellipse views, the marker icon and the radius frame of
 * a custom map marker layout. `inflate` builds the view tree, optionally adds it to a parent and
 * then calls `bind`. `bind` resolves each child by ID in a fixed order and stops at the first one
 * missing. Each field is set once in the private constructor, so a binding either has every view
 * or is never created.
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

public final class GoogleMapCustomMarkerBinding implements ViewBinding {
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

  private GoogleMapCustomMarkerBinding(@NonNull ConstraintLayout rootView,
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
  public static GoogleMapCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that `root` is the layout's own top view rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.google_map_custom_marker, parent, false);
    if (attachToParent) {
      // This dereferences `parent`, so passing null with `attachToParent` true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapCustomMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, `id` is assigned the ID being searched, so whichever check breaks out
    // leaves that ID for the error message.
    missingId: {
      id = R.id.ellipse_outer1;
      // Views found as a plain View carry no cast, so any view type under this ID is accepted.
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
      ImageView ivMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerIcon == null) {
        break missingId;
      }

      id = R.id.map_pin_radius_frame;
      FrameLayout mapPinRadiusFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapPinRadiusFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new GoogleMapCustomMarkerBinding((ConstraintLayout) rootView, ellipseOuter1,
          ellipseOuter2, ellipseOuter3, ivMarkerIcon, mapPinRadiusFrame);
    }
    // The exception names the first missing child only; later IDs are not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
