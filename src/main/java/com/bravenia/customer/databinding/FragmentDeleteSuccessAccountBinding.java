/*
 * Binds fragment_delete_success_account without the data binding runtime, by looking up its one
 * button under a LinearLayout root. inflate builds the view tree and hands it to bind. bind either
 * returns a binding holding the root and the button, or throws when the button is absent.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_delete_success_account, shown once the deletion request is accepted.
 */
public final class FragmentDeleteSuccessAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAccountDoneBtn;

  private FragmentDeleteSuccessAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAccountDoneBtn) {
    this.rootView = rootView;
    this.deleteAccountDoneBtn = deleteAccountDoneBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteSuccessAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteSuccessAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only lends layout parameters, then adds
    // the root itself when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_success_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteSuccessAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path, with id still holding
    // the id that was searched for.
    missingId: {
      id = R.id.delete_account_done_btn;
      Button deleteAccountDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDoneBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to hold.
      return new FragmentDeleteSuccessAccountBinding((LinearLayout) rootView,
          deleteAccountDoneBtn);
    }
    // Turns the id back into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
