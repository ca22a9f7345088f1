/*
 * Holds typed references to the ViewPager and the close image of an image slider layout. `inflate`
 * creates the tree detached, optionally adds it to the given parent and passes the root to `bind`.
 * `bind` looks up the pager first and then the close image, and throws naming the first one
 * missing.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravenia.customer.R;

public final class ImageSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager imagesViewpager;

  @NonNull
  public final ImageView imagesliderImageviewClose;

  private ImageSliderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager imagesViewpager, @NonNull ImageView imagesliderImageviewClose) {
    this.rootView = rootView;
    this.imagesViewpager = imagesViewpager;
    this.imagesliderImageviewClose = imagesliderImageviewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that `root` stays the layout's RelativeLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.image_slider_layout, parent, false);
    if (attachToParent) {
      // `parent` must be non-null here when attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if both views are absent, the pager's ID is
    // named.
    missingId: {
      id = R.id.images_viewpager;
      ViewPager imagesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imagesViewpager == null) {
        break missingId;
      }

      id = R.id.imageslider_imageview_close;
      ImageView imagesliderImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imagesliderImageviewClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ImageSliderLayoutBinding((RelativeLayout) rootView, imagesViewpager,
          imagesliderImageviewClose);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
