/*
 * Holds typed references to the views of the order-failed layout, whose root is a RelativeLayout.
 * Both inflate overloads build the tree from the layout resource and pass its root to bind. bind
 * finds each required child id in turn and constructs the instance only if all are present;
 * otherwise it throws an exception naming the first id not found.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentOrderFailedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btTryOrderAgain;

    @NonNull
    public final View ellipse14;

    @NonNull
    public final View ellipse15;

    @NonNull
    public final TextView messageOrderNotPlaced;

    @NonNull
    public final LinearLayout shopSuccessContainerLinear;

    @NonNull
    public final View someId;

    @NonNull
    public final TextView successTextviewOrderId;

    @NonNull
    public final View vector;

    /**
     * Private, so every instance comes from bind with all eight child views found and non-null.
     * Arguments are positional and four of them share the View type, so their order must match the
     * field order or views would be silently crossed.
     */
    private FragmentOrderFailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btTryOrderAgain, @NonNull View ellipse14,
            @NonNull View ellipse15, @NonNull TextView messageOrderNotPlaced,
            @NonNull LinearLayout shopSuccessContainerLinear, @NonNull View someId,
            @NonNull TextView successTextviewOrderId, @NonNull View vector) {
        this.rootView = rootView;
        this.btTryOrderAgain = btTryOrderAgain;
        this.ellipse14 = ellipse14;
        this.ellipse15 = ellipse15;
        this.messageOrderNotPlaced = messageOrderNotPlaced;
        this.shopSuccessContainerLinear = shopSuccessContainerLinear;
        this.someId = someId;
        this.successTextviewOrderId = successTextviewOrderId;
        this.vector = vector;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own RelativeLayout
        // root, which bind needs for its cast. parent only supplies layout parameters here, and it
        // must be non-null when attachToParent is true, because of the addView call.
        View root = inflater.inflate(R.layout.fragment_order_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderFailedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The first lookup that returns null ends the block with id still set to that id. If
            // both btTryOrderAgain and vector were absent, only btTryOrderAgain would be named.
            id = R.id.btTryOrderAgain;
            Button btTryOrderAgain = ViewBindings.findChildViewById(rootView, id);
            if (btTryOrderAgain == null) {
                break missingId;
            }

            id = R.id.ellipse_14;
            View ellipse14 = ViewBindings.findChildViewById(rootView, id);
            if (ellipse14 == null) {
                break missingId;
            }

            id = R.id.ellipse_15;
            View ellipse15 = ViewBindings.findChildViewById(rootView, id);
            if (ellipse15 == null) {
                break missingId;
            }

            id = R.id.message_order_not_placed;
            TextView messageOrderNotPlaced = ViewBindings.findChildViewById(rootView, id);
            if (messageOrderNotPlaced == null) {
                break missingId;
            }

            id = R.id.shop_success_container_linear;
            LinearLayout shopSuccessContainerLinear = ViewBindings.findChildViewById(rootView, id);
            if (shopSuccessContainerLinear == null) {
                break missingId;
            }

            id = R.id.some_id;
            View someId = ViewBindings.findChildViewById(rootView, id);
            if (someId == null) {
                break missingId;
            }

            id = R.id.success_textview_order_id;
            TextView successTextviewOrderId = ViewBindings.findChildViewById(rootView, id);
            if (successTextviewOrderId == null) {
                break missingId;
            }

            id = R.id.vector;
            View vector = ViewBindings.findChildViewById(rootView, id);
            if (vector == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout, even when all
            // children were found.
            return new FragmentOrderFailedBinding((RelativeLayout) rootView, btTryOrderAgain, ellipse14, ellipse15,
                    messageOrderNotPlaced, shopSuccessContainerLinear, someId, successTextviewOrderId, vector);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
