/*
 * Binds the activity_splash_screen layout, whose RelativeLayout root must hold a TextView with id
 * splash_textview_message. Either inflate method reaches bind, which throws a NullPointerException
 * naming that id if it is missing.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView splashTextviewMessage;

  /**
   * Reachable only through bind, after the message view was found.
   */
  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView splashTextviewMessage) {
    this.rootView = rootView;
    this.splashTextviewMessage = splashTextviewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; a true attachToParent then calls addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The single lookup either returns here or breaks out with id still set for the error message.
    missingId: {
      id = R.id.splash_textview_message;
      TextView splashTextviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashTextviewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, splashTextviewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
