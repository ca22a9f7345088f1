/*
 * Base binding for the display_images_item_layout, exposing one ImageView and one bindable Image.
 * The subclass passes the located view into the protected constructor and implements setImage.
 * Every static inflate and bind overload funnels into ViewDataBinding with this layout, using
 * DataBindingUtil's default component when none is supplied.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.Image;

public abstract class DisplayImagesItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageImageview;

  @Bindable
  protected Image mImage;

  protected DisplayImagesItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageImageview = imageImageview;
  }

  public abstract void setImage(@Nullable Image image);

  @Nullable
  public Image getImage() {
    return mImage;
  }

  @NonNull
  public static DisplayImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplayImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to inflateInternal, so attaching is left to the inflater rather than
    // done by a separate addView.
    return ViewDataBinding.<DisplayImagesItemLayoutBinding>inflateInternal(inflater, R.layout.display_images_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DisplayImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplayImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a root outside any view group.
    return ViewDataBinding.<DisplayImagesItemLayoutBinding>inflateInternal(inflater, R.layout.display_images_item_layout, null, false, component);
  }

  @NonNull
  public static DisplayImagesItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplayImagesItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from display_images_item_layout.
    return (DisplayImagesItemLayoutBinding)bind(component, view, R.layout.display_images_item_layout);
  }
}
