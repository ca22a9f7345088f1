/*
 * Holds typed references to the close image, the zoomable TouchImageView and the counter text of
 * the full-screen image dialog layout. The `inflate` overloads inflate the layout without
 * attaching it, add it to the parent on request, and then call `bind`. `bind` looks up each child
 * by ID in a fixed order and either builds the binding or throws, naming the first ID it could not
 * find.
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

import com.bravenia.customer.R;
import com.bravenia.customer.ui.customviews.TouchImageView;

public final class FullScreenImageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageImageviewClose;

  @NonNull
  public final TouchImageView imageTouchview;

  @NonNull
  public final TextView imagesilderCounter;

  private FullScreenImageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageImageviewClose, @NonNull TouchImageView imageTouchview,
      @NonNull TextView imagesilderCounter) {
    this.rootView = rootView;
    this.imageImageviewClose = imageImageviewClose;
    this.imageTouchview = imageTouchview;
    this.imagesilderCounter = imagesilderCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling `addView` keeps the inflated layout as
    // `root`, so `bind` always receives the layout's own top view.
    View root = inflater.inflate(R.layout.full_screen_image_dialog_layout, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // `id` always holds the last ID tried, so a `break` carries the missing ID out to the error
    // message.
    missingId: {
      id = R.id.image_imageview_close;
      ImageView imageImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageImageviewClose == null) {
        break missingId;
      }

      id = R.id.image_touchview;
      TouchImageView imageTouchview = ViewBindings.findChildViewById(rootView, id);
      if (imageTouchview == null) {
        break missingId;
      }

      id = R.id.imagesilder_counter;
      TextView imagesilderCounter = ViewBindings.findChildViewById(rootView, id);
      if (imagesilderCounter == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FullScreenImageDialogLayoutBinding((RelativeLayout) rootView, imageImageviewClose,
          imageTouchview, imagesilderCounter);
    }
    // `getResourceName` turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
