/*
 * Binds wallet_bottom_sheet_layout, a LinearLayout with two buttons and two text views, without
 * any data-binding variables. Both inflate overloads route through bind. bind looks up each
 * required child by id and either returns a binding that holds all of them or throws, naming the
 * first id it could not find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Instances are created only through bind, and the final references mean the lookups run once per
 * inflated sheet.
 */
public final class WalletBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomsheetButtonChangePaymentMode;

  @NonNull
  public final Button bottomsheetButtonTopup;

  @NonNull
  public final TextView walletBottomsheetTextviewTitle;

  @NonNull
  public final TextView walletTextviewMessage;

  private WalletBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomsheetButtonChangePaymentMode, @NonNull Button bottomsheetButtonTopup,
      @NonNull TextView walletBottomsheetTextviewTitle, @NonNull TextView walletTextviewMessage) {
    this.rootView = rootView;
    this.bottomsheetButtonChangePaymentMode = bottomsheetButtonChangePaymentMode;
    this.bottomsheetButtonTopup = bottomsheetButtonTopup;
    this.walletBottomsheetTextviewTitle = walletBottomsheetTextviewTitle;
    this.walletTextviewMessage = walletTextviewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating so that bind gets the sheet's own root and not
    // the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wallet_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which skips
    // the constructor; only the success path returns from inside.
    missingId: {
      id = R.id.bottomsheet_button_change_payment_mode;
      Button bottomsheetButtonChangePaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetButtonChangePaymentMode == null) {
        break missingId;
      }

      id = R.id.bottomsheet_button_topup;
      Button bottomsheetButtonTopup = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetButtonTopup == null) {
        break missingId;
      }

      id = R.id.wallet_bottomsheet_textview_title;
      TextView walletBottomsheetTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletBottomsheetTextviewTitle == null) {
        break missingId;
      }

      id = R.id.wallet_textview_message;
      TextView walletTextviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (walletTextviewMessage == null) {
        break missingId;
      }

      // This is reached only when all four lookups found views, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new WalletBottomSheetLayoutBinding((LinearLayout) rootView,
          bottomsheetButtonChangePaymentMode, bottomsheetButtonTopup, walletBottomsheetTextviewTitle,
          walletTextviewMessage);
    }
    // Example: if the top-up button is absent, id holds R.id.bottomsheet_button_topup and the
    // message ends with its full resource name. Lookups after the first missing view never run, so
    // only one id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
