/*
 * Binds the order-confirmation layout, whose root is a NestedScrollView, to twenty-three typed
 * child views. These are one Button, one ImageView, one RecyclerView, three RelativeLayouts, three
 * LinearLayouts, thirteen TextViews and a CoordinatorLayout. inflate loads
 * R.layout.fragment_order_confirm and passes the tree to bind. bind checks each id in turn and
 * either constructs the binding with all references or throws on the first missing one. Every
 * field is final and set only in the private constructor, so an instance always refers to one
 * fixed view tree.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentOrderConfirmBinding implements ViewBinding {
  /**
   * Scrolling root of the layout and the value getRoot returns. bind casts the bound view to this
   * type, so it must be a NestedScrollView or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * If a layout change turns this view into another widget type, bind throws ClassCastException
   * rather than returning null, because the assignment there casts the generic lookup result to
   * Button.
   */
  @NonNull
  public final Button confirmButtonSubmit;

  @NonNull
  public final ImageView confirmItemImageviewBackArrow;

  @NonNull
  public final RecyclerView confirmRecyclerviewPaymentoptions;

  @NonNull
  public final RelativeLayout confirmRelativeDiscount;

  @NonNull
  public final RelativeLayout confirmRelativeTotal;

  @NonNull
  public final TextView confirmTextviewAmount;

  /**
   * Field names mirror their layout ids in camelCase. Renaming an id in the layout breaks the
   * matching R.id reference in bind at compile time, not at runtime.
   */
  @NonNull
  public final TextView confirmTextviewDescount;

  @NonNull
  public final TextView confirmTextviewDescountPercentage;

  @NonNull
  public final TextView confirmTextviewPaymentModeError;

  @NonNull
  public final TextView confirmTextviewPickprice;

  @NonNull
  public final TextView confirmTextviewTotal;

  @NonNull
  public final TextView discountValueAmount;

  @NonNull
  public final TextView discountValueText;

  @NonNull
  public final RelativeLayout discountValueView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass such as
   * Button. Any other widget there fails the cast in bind.
   */
  @NonNull
  public final TextView ivRemovePromoCode;

  @NonNull
  public final LinearLayout noPromocodeSection;

  @NonNull
  public final TextView orderPaymentOptionAvailabilityNote;

  @NonNull
  public final TextView orderPaymentOptionNote;

  /**
   * Typed as LinearLayout, and bind casts its lookup result to whatever type is declared here. The
   * layout and this field must change together.
   */
  @NonNull
  public final LinearLayout rlPromoCodeOptions;

  @NonNull
  public final LinearLayout rlSelectPromoCode;

  /**
   * This id is shared with the other bindings in the package. Only the container inside this
   * scroll view is found, because lookups start at this root.
   */
  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView tvPromSub;

  @NonNull
  public final TextView tvPromoCode;

  /**
   * Twenty-four positional parameters, many of them adjacent TextViews, so a reordering in the
   * call from bind still compiles and silently wires fields to the wrong views. Keep both lists in
   * the same order.
   */
  private FragmentOrderConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull Button confirmButtonSubmit, @NonNull ImageView confirmItemImageviewBackArrow,
      @NonNull RecyclerView confirmRecyclerviewPaymentoptions,
      @NonNull RelativeLayout confirmRelativeDiscount, @NonNull RelativeLayout confirmRelativeTotal,
      @NonNull TextView confirmTextviewAmount, @NonNull TextView confirmTextviewDescount,
      @NonNull TextView confirmTextviewDescountPercentage,
      @NonNull TextView confirmTextviewPaymentModeError,
      @NonNull TextView confirmTextviewPickprice, @NonNull TextView confirmTextviewTotal,
      @NonNull TextView discountValueAmount, @NonNull TextView discountValueText,
      @NonNull RelativeLayout discountValueView, @NonNull TextView ivRemovePromoCode,
      @NonNull LinearLayout noPromocodeSection,
      @NonNull TextView orderPaymentOptionAvailabilityNote,
      @NonNull TextView orderPaymentOptionNote, @NonNull LinearLayout rlPromoCodeOptions,
      @NonNull LinearLayout rlSelectPromoCode, @NonNull CoordinatorLayout snackbarCoordinatorContainer,
      @NonNull TextView tvPromSub, @NonNull TextView tvPromoCode) {
    this.rootView = rootView;
    this.confirmButtonSubmit = confirmButtonSubmit;
    this.confirmItemImageviewBackArrow = confirmItemImageviewBackArrow;
    this.confirmRecyclerviewPaymentoptions = confirmRecyclerviewPaymentoptions;
    this.confirmRelativeDiscount = confirmRelativeDiscount;
    this.confirmRelativeTotal = confirmRelativeTotal;
    this.confirmTextviewAmount = confirmTextviewAmount;
    this.confirmTextviewDescount = confirmTextviewDescount;
    this.confirmTextviewDescountPercentage = confirmTextviewDescountPercentage;
    this.confirmTextviewPaymentModeError = confirmTextviewPaymentModeError;
    this.confirmTextviewPickprice = confirmTextviewPickprice;
    this.confirmTextviewTotal = confirmTextviewTotal;
    this.discountValueAmount = discountValueAmount;
    this.discountValueText = discountValueText;
    this.discountValueView = discountValueView;
    this.ivRemovePromoCode = ivRemovePromoCode;
    this.noPromocodeSection = noPromocodeSection;
    this.orderPaymentOptionAvailabilityNote = orderPaymentOptionAvailabilityNote;
    this.orderPaymentOptionNote = orderPaymentOptionNote;
    this.rlPromoCodeOptions = rlPromoCodeOptions;
    this.rlSelectPromoCode = rlSelectPromoCode;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tvPromSub = tvPromSub;
    this.tvPromoCode = tvPromoCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: nothing is attached, and the root's own layout attributes are not
   * applied.
   */
  @NonNull
  public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // deferred to addView so that bind receives the inflated NestedScrollView, not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts its result to the declared field type, and the first null aborts the whole
   * bind, so a partially filled binding is never built.
   */
  @NonNull
  public static FragmentOrderConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.confirm_button_submit;
      Button confirmButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonSubmit == null) {
        break missingId;
      }

      id = R.id.confirm_item_imageview_back_arrow;
      ImageView confirmItemImageviewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (confirmItemImageviewBackArrow == null) {
        break missingId;
      }

      id = R.id.confirm_recyclerview_paymentoptions;
      RecyclerView confirmRecyclerviewPaymentoptions = ViewBindings.findChildViewById(rootView, id);
      if (confirmRecyclerviewPaymentoptions == null) {
        break missingId;
      }

      id = R.id.confirm_relative_discount;
      RelativeLayout confirmRelativeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (confirmRelativeDiscount == null) {
        break missingId;
      }

      id = R.id.confirm_relative_total;
      RelativeLayout confirmRelativeTotal = ViewBindings.findChildViewById(rootView, id);
      if (confirmRelativeTotal == null) {
        break missingId;
      }

      id = R.id.confirm_textview_amount;
      TextView confirmTextviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewAmount == null) {
        break missingId;
      }

      id = R.id.confirm_textview_descount;
      TextView confirmTextviewDescount = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewDescount == null) {
        break missingId;
      }

      id = R.id.confirm_textview_descount_percentage;
      TextView confirmTextviewDescountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewDescountPercentage == null) {
        break missingId;
      }

      id = R.id.confirm_textview_payment_mode_error;
      TextView confirmTextviewPaymentModeError = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewPaymentModeError == null) {
        break missingId;
      }

      id = R.id.confirm_textview_pickprice;
      TextView confirmTextviewPickprice = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewPickprice == null) {
        break missingId;
      }

      id = R.id.confirm_textview_total;
      TextView confirmTextviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextviewTotal == null) {
        break missingId;
      }

      id = R.id.discount_value_amount;
      TextView discountValueAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountValueAmount == null) {
        break missingId;
      }

      id = R.id.discount_value_text;
      TextView discountValueText = ViewBindings.findChildViewById(rootView, id);
      if (discountValueText == null) {
        break missingId;
      }

      id = R.id.discount_value_view;
      RelativeLayout discountValueView = ViewBindings.findChildViewById(rootView, id);
      if (discountValueView == null) {
        break missingId;
      }

      id = R.id.iv_remove_promo_code;
      TextView ivRemovePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePromoCode == null) {
        break missingId;
      }

      id = R.id.no_promocode_section;
      LinearLayout noPromocodeSection = ViewBindings.findChildViewById(rootView, id);
      if (noPromocodeSection == null) {
        break missingId;
      }

      id = R.id.order_payment_option_availability_note;
      TextView orderPaymentOptionAvailabilityNote = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOptionAvailabilityNote == null) {
        break missingId;
      }

      id = R.id.order_payment_option_note;
      TextView orderPaymentOptionNote = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOptionNote == null) {
        break missingId;
      }

      id = R.id.rl_promo_code_options;
      LinearLayout rlPromoCodeOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCodeOptions == null) {
        break missingId;
      }

      id = R.id.rl_select_promo_code;
      LinearLayout rlSelectPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectPromoCode == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // If both promo-code texts were missing, the message would name tv_prom_sub, since it is
      // checked before tv_promo_code.
      id = R.id.tv_prom_sub;
      TextView tvPromSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPromSub == null) {
        break missingId;
      }

      id = R.id.tv_promo_code;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      // All twenty-three references are non-null here. The root cast comes last, so a wrong root
      // type is reported only after every child was found.
      return new FragmentOrderConfirmBinding((NestedScrollView) rootView, confirmButtonSubmit,
          confirmItemImageviewBackArrow, confirmRecyclerviewPaymentoptions,
          confirmRelativeDiscount, confirmRelativeTotal, confirmTextviewAmount,
          confirmTextviewDescount, confirmTextviewDescountPercentage,
          confirmTextviewPaymentModeError, confirmTextviewPickprice, confirmTextviewTotal,
          discountValueAmount, discountValueText, discountValueView, ivRemovePromoCode,
          noPromocodeSection, orderPaymentOptionAvailabilityNote, orderPaymentOptionNote,
          rlPromoCodeOptions, rlSelectPromoCode, snackbarCoordinatorContainer, tvPromSub,
          tvPromoCode);
    }
    // Resolves the id recorded by the failed step to its resource name. If the very first lookup
    // failed, the message ends in :id/confirm_button_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
