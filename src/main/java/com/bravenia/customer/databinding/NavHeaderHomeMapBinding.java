/*
 * Looks up the two child views of the nav_header_home_map layout, an ImageView and a username
 * TextView, and holds them together with the root LinearLayout. inflate creates the view tree and
 * passes it to bind. bind fails fast with a NullPointerException that names the first id it cannot
 * find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class NavHeaderHomeMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView navTextviewUsername;

  private NavHeaderHomeMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView navTextviewUsername) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navTextviewUsername = navTextviewUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built from it; attaching happens
    // separately, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_home_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeMapBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still holding the view id that was not found, so the
    // error message names that id.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_textview_username;
      TextView navTextviewUsername = ViewBindings.findChildViewById(rootView, id);
      if (navTextviewUsername == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new NavHeaderHomeMapBinding((LinearLayout) rootView, imageView, navTextviewUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
