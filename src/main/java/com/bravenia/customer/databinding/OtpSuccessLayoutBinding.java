/*
 * Holds direct references to the four id'd views of otp_success_layout plus its LinearLayout root.
 * inflate creates the view tree and hands it to bind, which looks up each view by id and throws if
 * any is absent. Instances are built only through bind, so every public field is non-null once a
 * binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class OtpSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView successImg;

  @NonNull
  public final TextView verificationSucessSubtitleTextview;

  @NonNull
  public final TextView verificationSucessTextview;

  private OtpSuccessLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull ImageView successImg, @NonNull TextView verificationSucessSubtitleTextview,
      @NonNull TextView verificationSucessTextview) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.successImg = successImg;
    this.verificationSucessSubtitleTextview = verificationSucessSubtitleTextview;
    this.verificationSucessTextview = verificationSucessTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters and the returned root
    // is the inflated view itself. addView then attaches it when requested, and a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.otp_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpSuccessLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block exits on the first missing view, with id still naming that view for the
    // error below.
    missingId: {
      id = R.id.button_next;
      // ViewBindings.findChildViewById searches the root's children for the id.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.success_img;
      ImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.verification_sucess_subtitle_textview;
      TextView verificationSucessSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (verificationSucessSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.verification_sucess_textview;
      TextView verificationSucessTextview = ViewBindings.findChildViewById(rootView, id);
      if (verificationSucessTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails with ClassCastException.
      return new OtpSuccessLayoutBinding((LinearLayout) rootView, buttonNext, successImg,
          verificationSucessSubtitleTextview, verificationSucessTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, in the form package:id/name, rather than the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
