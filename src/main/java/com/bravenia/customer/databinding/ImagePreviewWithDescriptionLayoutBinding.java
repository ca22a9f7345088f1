/*
 * Holds typed references to the description text, the close button and the promotion image of an
 * image preview layout. `inflate` creates the tree, optionally adds it to a parent and passes the
 * root to `bind`. `bind` resolves the three children by ID in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ImagePreviewWithDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView promoDescriptionTextview;

  /**
   * The close control is an ImageButton here, so the view under this ID must be one.
   */
  @NonNull
  public final ImageButton promoImageviewClose;

  @NonNull
  public final ImageView promoImageviewPromotion;

  private ImagePreviewWithDescriptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView promoDescriptionTextview, @NonNull ImageButton promoImageviewClose,
      @NonNull ImageView promoImageviewPromotion) {
    this.rootView = rootView;
    this.promoDescriptionTextview = promoDescriptionTextview;
    this.promoImageviewClose = promoImageviewClose;
    this.promoImageviewPromotion = promoImageviewPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflating with no parent and no attachment.
   */
  @NonNull
  public static ImagePreviewWithDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewWithDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout's own root, which
    // `bind` casts below.
    View root = inflater.inflate(R.layout.image_preview_with_description_layout, parent, false);
    if (attachToParent) {
      // This requires a non-null `parent` whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewWithDescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before every lookup, so breaking out of this block leaves the ID of the
    // missing view.
    missingId: {
      id = R.id.promo_description_textview;
      TextView promoDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (promoDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.promo_imageview_close;
      ImageButton promoImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (promoImageviewClose == null) {
        break missingId;
      }

      id = R.id.promo_imageview_promotion;
      ImageView promoImageviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (promoImageviewPromotion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ImagePreviewWithDescriptionLayoutBinding((RelativeLayout) rootView,
          promoDescriptionTextview, promoImageviewClose, promoImageviewPromotion);
    }
    // The exception reports the resource name, not the raw number, of the first ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
