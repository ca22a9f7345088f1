/*
 * Typed view lookup for the shop order success layout, whose root is a NestedScrollView, with no
 * data binding variables. Both inflate overloads end in bind, which fetches seven views by id from
 * the root and passes them to the private constructor. As a result, every field holds a view that
 * was found in the tree.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentShopOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView shopOrderSuccessTxtAmount;

  @NonNull
  public final TextView shopOrderSuccessTxtId;

  @NonNull
  public final ImageView shopSuccessBtnClose;

  @NonNull
  public final Button shopSuccessButtonTrack;

  @NonNull
  public final LinearLayout shopSuccessContainerLinear;

  @NonNull
  public final ImageView shopSuccessImgTop;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private so that the only way to get an instance is through bind, after every required view has
   * been found.
   */
  private FragmentShopOrderSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView shopOrderSuccessTxtAmount, @NonNull TextView shopOrderSuccessTxtId,
      @NonNull ImageView shopSuccessBtnClose, @NonNull Button shopSuccessButtonTrack,
      @NonNull LinearLayout shopSuccessContainerLinear, @NonNull ImageView shopSuccessImgTop,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.shopOrderSuccessTxtAmount = shopOrderSuccessTxtAmount;
    this.shopOrderSuccessTxtId = shopOrderSuccessTxtId;
    this.shopSuccessBtnClose = shopSuccessBtnClose;
    this.shopSuccessButtonTrack = shopSuccessButtonTrack;
    this.shopSuccessContainerLinear = shopSuccessContainerLinear;
    this.shopSuccessImgTop = shopSuccessImgTop;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to the constructor, which is the same view bind was
    // given.
    return rootView;
  }

  @NonNull
  public static FragmentShopOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root itself, so the layout params
    // come from parent while this method keeps the root view to pass to bind.
    View root = inflater.inflate(R.layout.fragment_shop_order_success, parent, false);
    // If attachToParent is true and parent is null, this call on the null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopOrderSuccessBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup breaks out of the labeled block on the first null and skips the rest; reaching
    // the return means all seven views exist.
    missingId: {
      id = R.id.shop_order_success_txt_amount;
      TextView shopOrderSuccessTxtAmount = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderSuccessTxtAmount == null) {
        break missingId;
      }

      id = R.id.shop_order_success_txt_id;
      TextView shopOrderSuccessTxtId = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderSuccessTxtId == null) {
        break missingId;
      }

      id = R.id.shop_success_btn_close;
      ImageView shopSuccessBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (shopSuccessBtnClose == null) {
        break missingId;
      }

      id = R.id.shop_success_button_track;
      Button shopSuccessButtonTrack = ViewBindings.findChildViewById(rootView, id);
      if (shopSuccessButtonTrack == null) {
        break missingId;
      }

      id = R.id.shop_success_container_linear;
      LinearLayout shopSuccessContainerLinear = ViewBindings.findChildViewById(rootView, id);
      if (shopSuccessContainerLinear == null) {
        break missingId;
      }

      id = R.id.shop_success_img_top;
      ImageView shopSuccessImgTop = ViewBindings.findChildViewById(rootView, id);
      if (shopSuccessImgTop == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentShopOrderSuccessBinding((NestedScrollView) rootView,
          shopOrderSuccessTxtAmount, shopOrderSuccessTxtId, shopSuccessBtnClose,
          shopSuccessButtonTrack, shopSuccessContainerLinear, shopSuccessImgTop,
          snackbarCoordinatorContainer);
    }
    // Turns the missing id into its resource name for the message; for example, a layout lacking
    // shop_success_button_track fails here after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
