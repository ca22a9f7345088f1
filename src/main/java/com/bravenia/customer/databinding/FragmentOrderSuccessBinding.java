/*
 * Holds typed references to the views of the order-success layout, whose root is a
 * NestedScrollView. The inflate overloads build the tree and delegate to bind, which looks up each
 * of seven required children. bind then either constructs the instance or, at the first absent id,
 * throws with that id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentOrderSuccessBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Bound as an ImageView, unlike btTrackOrder, which is a Button, so only ImageView methods are
     * available on it without a cast.
     */
    @NonNull
    public final ImageView btHome;

    @NonNull
    public final Button btTrackOrder;

    @NonNull
    public final TextView orderMessage;

    @NonNull
    public final LinearLayout shopSuccessContainerLinear;

    @NonNull
    public final ImageView shopSuccessImgTop;

    @NonNull
    public final RelativeLayout successContinueLayout;

    @NonNull
    public final TextView successTextviewOrderId;

    /**
     * Private, so instances come only from bind. Arguments are matched by position, and the two
     * TextView and two ImageView arguments could be swapped without a compile error.
     */
    private FragmentOrderSuccessBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btHome,
            @NonNull Button btTrackOrder, @NonNull TextView orderMessage,
            @NonNull LinearLayout shopSuccessContainerLinear, @NonNull ImageView shopSuccessImgTop,
            @NonNull RelativeLayout successContinueLayout, @NonNull TextView successTextviewOrderId) {
        this.rootView = rootView;
        this.btHome = btHome;
        this.btTrackOrder = btTrackOrder;
        this.orderMessage = orderMessage;
        this.shopSuccessContainerLinear = shopSuccessContainerLinear;
        this.shopSuccessImgTop = shopSuccessImgTop;
        this.successContinueLayout = successContinueLayout;
        this.successTextviewOrderId = successTextviewOrderId;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the NestedScrollView root that bind casts, rather
        // than the parent. parent still shapes its layout parameters and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block gives every failed lookup one exit. After a break, id holds the id
        // that was not found, and the later lookups are skipped.
        missingId: {
            id = R.id.btHome;
            ImageView btHome = ViewBindings.findChildViewById(rootView, id);
            if (btHome == null) {
                break missingId;
            }

            id = R.id.btTrackOrder;
            Button btTrackOrder = ViewBindings.findChildViewById(rootView, id);
            if (btTrackOrder == null) {
                break missingId;
            }

            id = R.id.order_message;
            TextView orderMessage = ViewBindings.findChildViewById(rootView, id);
            if (orderMessage == null) {
                break missingId;
            }

            id = R.id.shop_success_container_linear;
            LinearLayout shopSuccessContainerLinear = ViewBindings.findChildViewById(rootView, id);
            if (shopSuccessContainerLinear == null) {
                break missingId;
            }

            id = R.id.shop_success_img_top;
            ImageView shopSuccessImgTop = ViewBindings.findChildViewById(rootView, id);
            if (shopSuccessImgTop == null) {
                break missingId;
            }

            id = R.id.success_continue_layout;
            RelativeLayout successContinueLayout = ViewBindings.findChildViewById(rootView, id);
            if (successContinueLayout == null) {
                break missingId;
            }

            id = R.id.success_textview_order_id;
            TextView successTextviewOrderId = ViewBindings.findChildViewById(rootView, id);
            if (successTextviewOrderId == null) {
                break missingId;
            }

            // All seven lookups succeeded here; the cast still throws ClassCastException if
            // rootView is not a NestedScrollView.
            return new FragmentOrderSuccessBinding((NestedScrollView) rootView, btHome, btTrackOrder, orderMessage,
                    shopSuccessContainerLinear, shopSuccessImgTop, successContinueLayout, successTextviewOrderId);
        }
        // getResourceName converts the id to its package:type/entry form, so a missing
        // order_message would read "Missing required view with ID:
        // com.bravenia.customer:id/order_message".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
