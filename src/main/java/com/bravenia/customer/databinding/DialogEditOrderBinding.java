/*
 * Binds the dialog_edit_order layout to typed fields: a dialog with a title icon and text, a close
 * image, a text input and an update button. inflate builds the tree and forwards its root to bind.
 * bind looks up the five children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Only a fully populated instance is returned, so every public field is
 * non-null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.bravenia.customer.R;

public final class DialogEditOrderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btUpdate;
    @NonNull
    public final TextView confirmationTitleTextview;
    @NonNull
    public final ImageView dialogImageviewClose;
    @NonNull
    public final ImageView dialogImageviewTitleIcon;
    /**
     * The lookup result is assigned to a TextInputEditText, so the tet_value view in the layout
     * must be of that type or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText tetValue;

    private DialogEditOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btUpdate, @NonNull TextView confirmationTitleTextview, @NonNull ImageView dialogImageviewClose, @NonNull ImageView dialogImageviewTitleIcon, @NonNull TextInputEditText tetValue) {
        this.rootView = rootView;
        this.btUpdate = btUpdate;
        this.confirmationTitleTextview = confirmationTitleTextview;
        this.dialogImageviewClose = dialogImageviewClose;
        this.dialogImageviewTitleIcon = dialogImageviewTitleIcon;
        this.tetValue = tetValue;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull

    public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogEditOrderBinding.inflate(inflater, null, false);
    }

    @NonNull

    public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the root's layout params; attaching is done by addView
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DialogEditOrderBinding.bind(root);
    }

    @NonNull

    public static DialogEditOrderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId:
        {
            // Lookup order is bt_update, confirmation_title_textview, dialog_imageview_close,
            // dialog_imageview_title_icon, tet_value; if both the button and the input are
            // missing, the message names bt_update.
            id = R.id.bt_update;
            Button btUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btUpdate == null) {
                break missingId;
            }

            id = R.id.confirmation_title_textview;
            TextView confirmationTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (confirmationTitleTextview == null) {
                break missingId;
            }

            id = R.id.dialog_imageview_close;
            ImageView dialogImageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogImageviewClose == null) {
                break missingId;
            }

            id = R.id.dialog_imageview_title_icon;
            ImageView dialogImageviewTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogImageviewTitleIcon == null) {
                break missingId;
            }

            id = R.id.tet_value;
            TextInputEditText tetValue = ViewBindings.findChildViewById(rootView, id);
            if (tetValue == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown after all five children were found.
            return new DialogEditOrderBinding((LinearLayout) rootView, btUpdate,
                    confirmationTitleTextview, dialogImageviewClose, dialogImageviewTitleIcon,
                    tetValue);
        }
        // The message carries the full resource name, e.g. "com.bravenia.customer:id/bt_update".
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
