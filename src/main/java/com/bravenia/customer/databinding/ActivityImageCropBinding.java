/*
 * Wraps the activity_image_crop layout in a typed holder: inflate builds the view tree from that
 * layout and hands it to bind, which looks up five child views by id and stores them with the root
 * in final fields. A binding exists only after every lookup has succeeded, so callers can use each
 * field without null checks. getRoot returns the RelativeLayout that bind received.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.bravenia.customer.R;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cropButtonSubmit;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView cropViewBackArrow;

  @NonNull
  public final RelativeLayout cropViewNavBar;

  @NonNull
  public final ImageView cropViewNavRevert;

  /**
   * Private, so instances come only from bind, after each argument has been found.
   */
  private ActivityImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cropButtonSubmit, @NonNull CropImageView cropImageView,
      @NonNull ImageView cropViewBackArrow, @NonNull RelativeLayout cropViewNavBar,
      @NonNull ImageView cropViewNavRevert) {
    this.rootView = rootView;
    this.cropButtonSubmit = cropButtonSubmit;
    this.cropImageView = cropImageView;
    this.cropViewBackArrow = cropViewBackArrow;
    this.cropViewNavBar = cropViewNavBar;
    this.cropViewNavRevert = cropViewNavRevert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root is added to parent afterwards only when asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.crop_button_submit;
      TextView cropButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cropButtonSubmit == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropView_back_arrow;
      ImageView cropViewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (cropViewBackArrow == null) {
        break missingId;
      }

      id = R.id.cropView_nav_bar;
      RelativeLayout cropViewNavBar = ViewBindings.findChildViewById(rootView, id);
      if (cropViewNavBar == null) {
        break missingId;
      }

      id = R.id.cropView_nav_revert;
      ImageView cropViewNavRevert = ViewBindings.findChildViewById(rootView, id);
      if (cropViewNavRevert == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityImageCropBinding((RelativeLayout) rootView, cropButtonSubmit, cropImageView,
          cropViewBackArrow, cropViewNavBar, cropViewNavRevert);
    }
    // Reached only by a break, so id holds the first lookup that failed. For example, if the
    // submit button is found but cropImageView is not, the message carries cropImageView's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
