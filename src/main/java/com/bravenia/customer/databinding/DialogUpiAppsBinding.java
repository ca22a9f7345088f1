/*
 * Binds the dialog_upi_apps layout to typed fields: a titled dialog with a close image and a
 * RecyclerView list. inflate creates the tree and passes its root to bind. bind resolves four
 * children in a fixed order and returns an instance only when all of them exist. Otherwise it
 * throws a NullPointerException with the full resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class DialogUpiAppsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView confirmationTitleTextview;
    @NonNull
    public final ImageView dialogImageviewClose;
    @NonNull
    public final ImageView dialogImageviewTitleIcon;
    /**
     * Only the RecyclerView itself is exposed; no adapter or layout manager is set here, so the
     * list shows nothing until a caller provides them.
     */
    @NonNull
    public final RecyclerView rvUpiList;

    private DialogUpiAppsBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmationTitleTextview, @NonNull ImageView dialogImageviewClose, @NonNull ImageView dialogImageviewTitleIcon, @NonNull RecyclerView rvUpiList) {
        this.rootView = rootView;
        this.confirmationTitleTextview = confirmationTitleTextview;
        this.dialogImageviewClose = dialogImageviewClose;
        this.dialogImageviewTitleIcon = dialogImageviewTitleIcon;
        this.rvUpiList = rvUpiList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull

    public static DialogUpiAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach give a detached root with no parent-derived layout params.
        return DialogUpiAppsBinding.inflate(inflater, null, false);
    }

    @NonNull

    public static DialogUpiAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_upi_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DialogUpiAppsBinding.bind(root);
    }

    @NonNull

    public static DialogUpiAppsBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId:
        {
            // These are the same title, close and icon ids as in the edit-order dialog; the
            // RecyclerView is resolved last, so it is named in the message only when the three
            // header views exist.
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

            id = R.id.rv_upi_list;
            RecyclerView rvUpiList = ViewBindings.findChildViewById(rootView, id);
            if (rvUpiList == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new DialogUpiAppsBinding((LinearLayout) rootView, confirmationTitleTextview,
                    dialogImageviewClose, dialogImageviewTitleIcon, rvUpiList);
        }
        // For example, a layout without rv_upi_list yields a message ending in "id/rv_upi_list".
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
