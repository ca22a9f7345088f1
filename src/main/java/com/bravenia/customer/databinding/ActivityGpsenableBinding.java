/*
 * Gives typed access to the views of the GPS-enable screen: an enable button, an illustration and
 * two text views. The inflate overloads create the layout and pass its root to bind. bind looks up
 * the four required views in order and returns the holder only when all of them exist. If any view
 * is missing, bind throws a NullPointerException that names the missing id.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ActivityGpsenableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gpsButtonEnable;

  @NonNull
  public final ImageView gpsImageviewIllustration;

  @NonNull
  public final TextView gpsTextviewMessage;

  @NonNull
  public final TextView gpsTextviewStatus;

  private ActivityGpsenableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button gpsButtonEnable, @NonNull ImageView gpsImageviewIllustration,
      @NonNull TextView gpsTextviewMessage, @NonNull TextView gpsTextviewStatus) {
    // Private, so a holder exists only after bind has found every view.
    this.rootView = rootView;
    this.gpsButtonEnable = gpsButtonEnable;
    this.gpsImageviewIllustration = gpsImageviewIllustration;
    this.gpsTextviewMessage = gpsTextviewMessage;
    this.gpsTextviewStatus = gpsTextviewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsenableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsenableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true it is added below, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_gpsenable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsenableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The button is checked first, so when several views are missing the error names this one.
      id = R.id.gps_button_enable;
      Button gpsButtonEnable = ViewBindings.findChildViewById(rootView, id);
      if (gpsButtonEnable == null) {
        break missingId;
      }

      id = R.id.gps_imageview_illustration;
      ImageView gpsImageviewIllustration = ViewBindings.findChildViewById(rootView, id);
      if (gpsImageviewIllustration == null) {
        break missingId;
      }

      id = R.id.gps_textview_message;
      TextView gpsTextviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (gpsTextviewMessage == null) {
        break missingId;
      }

      id = R.id.gps_textview_status;
      TextView gpsTextviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsTextviewStatus == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout makes the
      // cast throw.
      return new ActivityGpsenableBinding((RelativeLayout) rootView, gpsButtonEnable,
          gpsImageviewIllustration, gpsTextviewMessage, gpsTextviewStatus);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
