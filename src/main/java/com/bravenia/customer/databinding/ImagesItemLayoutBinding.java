/*
 * Declares the data-binding base for an item layout holding an image and a delete button, with one
 * bindable `image` variable of type DataUploadedImage. Subclasses receive the two views in the
 * constructor and must implement `setImage`; `getImage` reads back the stored `mImage`. The
 * `inflate` and `bind` overloads without a component fill in the default data-binding component
 * and delegate to the deprecated overloads, which inflate or bind the item layout resource.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DataUploadedImage;

public abstract class ImagesItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageImagebuttonDelete;

  @NonNull
  public final ImageView imageImageview;

  /**
   * `setImage` in the subclass writes this field, and `getImage` returns it; it is null until set.
   */
  @Bindable
  protected DataUploadedImage mImage;

  /**
   * `_localFieldCount` sizes the superclass's tracking of observed fields.
   */
  protected ImagesItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageImagebuttonDelete, ImageView imageImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageImagebuttonDelete = imageImagebuttonDelete;
    this.imageImageview = imageImageview;
  }

  public abstract void setImage(@Nullable DataUploadedImage image);

  @Nullable
  public DataUploadedImage getImage() {
    return mImage;
  }

  @NonNull
  public static ImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds at call time, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the item layout and returns its binding, typed here as this
    // class.
    return ViewDataBinding.<ImagesItemLayoutBinding>inflateInternal(inflater, R.layout.images_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImagesItemLayoutBinding>inflateInternal(inflater, R.layout.images_item_layout, null, false, component);
  }

  @NonNull
  public static ImagesItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagesItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass `bind` returns a general ViewDataBinding for the layout ID, so it is cast to
    // this type; the view must come from this layout.
    return (ImagesItemLayoutBinding)bind(component, view, R.layout.images_item_layout);
  }
}
