/*
 * Gives typed access to the profile photo selection bottom sheet layout: a LinearLayout root and
 * two LinearLayout children whose IDs name the camera and gallery choices. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind resolves each child once, so a returned binding never holds a null
 * reference; if a child is absent, bind throws an exception instead.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ProfilePhotoSelectionBottomSheetLayoutBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout photoLinearFromCamera;

  public final LinearLayout photoLinearFromGallery;

  private ProfilePhotoSelectionBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout photoLinearFromCamera, @NonNull LinearLayout photoLinearFromGallery) {
    this.rootView = rootView;
    this.photoLinearFromCamera = photoLinearFromCamera;
    this.photoLinearFromGallery = photoLinearFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePhotoSelectionBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhotoSelectionBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView call below does the attaching; the parent
    // is still used to build fitting layout parameters. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_photo_selection_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhotoSelectionBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.photo_linear_from_camera;
      LinearLayout photoLinearFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (photoLinearFromCamera == null) {
        break missingId;
      }

      id = R.id.photo_linear_from_gallery;
      LinearLayout photoLinearFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (photoLinearFromGallery == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ProfilePhotoSelectionBottomSheetLayoutBinding((LinearLayout) rootView,
          photoLinearFromCamera, photoLinearFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
