/*
 * Holds typed references to the views of the order-details capture layout, so calling code can
 * reach each one as a field instead of searching the tree itself. Either inflate overload builds
 * the view tree from the layout resource and hands its root to bind. bind can also be called
 * directly on a tree that was inflated elsewhere. bind resolves every required child id in a fixed
 * order and creates the instance only when all of them are found; otherwise it throws an exception
 * naming the first absent id. The root of the tree must be a NestedScrollView, because bind casts
 * it to that type.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentOrderDetailsCaptureBinding implements ViewBinding {
    /**
     * The root of the inflated tree, kept private and exposed only through getRoot; every other
     * field is a descendant that bind found under it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * This field, like every public field here, is non-null because bind never calls the
     * constructor while any lookup has returned null.
     */
    @NonNull
    public final CardView containerMerchantAmount;

    @NonNull
    public final TextView creditDetailsNote;

    @NonNull
    public final LinearLayout dateTimePicker;

    @NonNull
    public final TextView deliveryAddressTextView;

    @NonNull
    public final View ellipse13;

    @NonNull
    public final EditText etCategory;

    /**
     * Typed as a Spinner, not an EditText, so code reading it works with a selection widget.
     */
    @NonNull
    public final Spinner etWeight;

    @NonNull
    public final ImageView imgClearDateTime;

    /**
     * Typed as a TextView; bind assigns whatever view carries this id to that type, so an
     * ImageView under the id would fail with ClassCastException.
     */
    @NonNull
    public final TextView imgDateTime;

    @NonNull
    public final ImageView imgExpandDateTime;

    @NonNull
    public final Button orderButtonSubmit;

    @NonNull
    public final EditText orderEdittextItemDesc;

    @NonNull
    public final EditText orderEdittextMerchantAmount;

    @NonNull
    public final EditText orderEdittextSpecialInstruction;

    @NonNull
    public final TextView orderImageviewAddImage;

    @NonNull
    public final TextView orderItemImageTitleText;

    @NonNull
    public final ImageView orderItemImageviewBackArrow;

    @NonNull
    public final TextView orderMerchantAmountText;

    @NonNull
    public final RecyclerView orderRecyclerviewImages;

    @NonNull
    public final TextView orderSpecialInstructionTitleText;

    @NonNull
    public final TextView orderTextviewDescError;

    @NonNull
    public final TextView orderTextviewDimensions;

    @NonNull
    public final TextView orderTextviewMerchantAmountComment;

    @NonNull
    public final TextView orderTextviewWeightError;

    @NonNull
    public final TextView pickupAddressTextView;

    @NonNull
    public final LinearLayout placeOrderAddressLayout;

    @NonNull
    public final TextView selectPickupTime;

    @NonNull
    public final CoordinatorLayout snackbarCoordinatorContainer;

    @NonNull
    public final Spinner spItemCategory;

    @NonNull
    public final TextView tvCategoryError;

    @NonNull
    public final View vCategoryUnderline;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Arguments are
     * matched by position, and many of them are TextView, so swapping two of those would still
     * compile but bind the wrong views.
     */
    private FragmentOrderDetailsCaptureBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView containerMerchantAmount, @NonNull TextView creditDetailsNote,
            @NonNull LinearLayout dateTimePicker, @NonNull TextView deliveryAddressTextView,
            @NonNull View ellipse13, @NonNull EditText etCategory, @NonNull Spinner etWeight,
            @NonNull ImageView imgClearDateTime, @NonNull TextView imgDateTime,
            @NonNull ImageView imgExpandDateTime, @NonNull Button orderButtonSubmit,
            @NonNull EditText orderEdittextItemDesc, @NonNull EditText orderEdittextMerchantAmount,
            @NonNull EditText orderEdittextSpecialInstruction,
            @NonNull TextView orderImageviewAddImage, @NonNull TextView orderItemImageTitleText,
            @NonNull ImageView orderItemImageviewBackArrow,
            @NonNull TextView orderMerchantAmountText,
            @NonNull RecyclerView orderRecyclerviewImages,
            @NonNull TextView orderSpecialInstructionTitleText,
            @NonNull TextView orderTextviewDescError, @NonNull TextView orderTextviewDimensions,
            @NonNull TextView orderTextviewMerchantAmountComment,
            @NonNull TextView orderTextviewWeightError, @NonNull TextView pickupAddressTextView,
            @NonNull LinearLayout placeOrderAddressLayout, @NonNull TextView selectPickupTime,
            @NonNull CoordinatorLayout snackbarCoordinatorContainer, @NonNull Spinner spItemCategory,
            @NonNull TextView tvCategoryError, @NonNull View vCategoryUnderline) {
        this.rootView = rootView;
        this.containerMerchantAmount = containerMerchantAmount;
        this.creditDetailsNote = creditDetailsNote;
        this.dateTimePicker = dateTimePicker;
        this.deliveryAddressTextView = deliveryAddressTextView;
        this.ellipse13 = ellipse13;
        this.etCategory = etCategory;
        this.etWeight = etWeight;
        this.imgClearDateTime = imgClearDateTime;
        this.imgDateTime = imgDateTime;
        this.imgExpandDateTime = imgExpandDateTime;
        this.orderButtonSubmit = orderButtonSubmit;
        this.orderEdittextItemDesc = orderEdittextItemDesc;
        this.orderEdittextMerchantAmount = orderEdittextMerchantAmount;
        this.orderEdittextSpecialInstruction = orderEdittextSpecialInstruction;
        this.orderImageviewAddImage = orderImageviewAddImage;
        this.orderItemImageTitleText = orderItemImageTitleText;
        this.orderItemImageviewBackArrow = orderItemImageviewBackArrow;
        this.orderMerchantAmountText = orderMerchantAmountText;
        this.orderRecyclerviewImages = orderRecyclerviewImages;
        this.orderSpecialInstructionTitleText = orderSpecialInstructionTitleText;
        this.orderTextviewDescError = orderTextviewDescError;
        this.orderTextviewDimensions = orderTextviewDimensions;
        this.orderTextviewMerchantAmountComment = orderTextviewMerchantAmountComment;
        this.orderTextviewWeightError = orderTextviewWeightError;
        this.pickupAddressTextView = pickupAddressTextView;
        this.placeOrderAddressLayout = placeOrderAddressLayout;
        this.selectPickupTime = selectPickupTime;
        this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
        this.spItemCategory = spItemCategory;
        this.tvCategoryError = tvCategoryError;
        this.vCategoryUnderline = vCategoryUnderline;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
     * without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root gets no layout parameters from a
     * container and is left detached.
     */
    @NonNull
    public static FragmentOrderDetailsCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailsCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the inflated root itself rather
        // than the parent. When parent is given, it is still used to build the root's layout
        // parameters, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_order_details_capture, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the detached root keeps bind's cast valid: the object passed is the layout's own
        // NestedScrollView, never the parent group.
        return bind(root);
    }

    /**
     * Each child id is looked up among rootView's descendants, and the result is assigned to the
     * declared type. A view of another class under the same id therefore fails with
     * ClassCastException rather than returning null.
     */
    @NonNull
    public static FragmentOrderDetailsCaptureBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the single error path after it, with
        // the failing id still in id. The String local below also named missingId does not clash,
        // since Java keeps labels and variables in separate namespaces.
        missingId: {
            // Lookups run in the same order as the fields, and that order decides which id is
            // reported. If both etCategory and etWeight were absent, the message would name
            // etCategory, because its check comes first and the break skips the rest.
            id = R.id.container_merchant_amount;
            CardView containerMerchantAmount = ViewBindings.findChildViewById(rootView, id);
            if (containerMerchantAmount == null) {
                break missingId;
            }

            id = R.id.credit_details_note;
            TextView creditDetailsNote = ViewBindings.findChildViewById(rootView, id);
            if (creditDetailsNote == null) {
                break missingId;
            }

            id = R.id.date_time_picker;
            LinearLayout dateTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePicker == null) {
                break missingId;
            }

            id = R.id.delivery_address_textView;
            TextView deliveryAddressTextView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryAddressTextView == null) {
                break missingId;
            }

            // Bound as a plain View, so any view class under this id is accepted.
            id = R.id.ellipse_13;
            View ellipse13 = ViewBindings.findChildViewById(rootView, id);
            if (ellipse13 == null) {
                break missingId;
            }

            id = R.id.etCategory;
            EditText etCategory = ViewBindings.findChildViewById(rootView, id);
            if (etCategory == null) {
                break missingId;
            }

            id = R.id.etWeight;
            Spinner etWeight = ViewBindings.findChildViewById(rootView, id);
            if (etWeight == null) {
                break missingId;
            }

            id = R.id.img_clear_date_time;
            ImageView imgClearDateTime = ViewBindings.findChildViewById(rootView, id);
            if (imgClearDateTime == null) {
                break missingId;
            }

            id = R.id.img_date_time;
            TextView imgDateTime = ViewBindings.findChildViewById(rootView, id);
            if (imgDateTime == null) {
                break missingId;
            }

            id = R.id.img_expand_date_time;
            ImageView imgExpandDateTime = ViewBindings.findChildViewById(rootView, id);
            if (imgExpandDateTime == null) {
                break missingId;
            }

            id = R.id.order_button_submit;
            Button orderButtonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (orderButtonSubmit == null) {
                break missingId;
            }

            id = R.id.order_edittext_item_desc;
            EditText orderEdittextItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (orderEdittextItemDesc == null) {
                break missingId;
            }

            id = R.id.order_edittext_merchant_amount;
            EditText orderEdittextMerchantAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderEdittextMerchantAmount == null) {
                break missingId;
            }

            id = R.id.order_edittext_special_instruction;
            EditText orderEdittextSpecialInstruction = ViewBindings.findChildViewById(rootView, id);
            if (orderEdittextSpecialInstruction == null) {
                break missingId;
            }

            id = R.id.order_imageview_add_image;
            TextView orderImageviewAddImage = ViewBindings.findChildViewById(rootView, id);
            if (orderImageviewAddImage == null) {
                break missingId;
            }

            id = R.id.order_item_image_title_text;
            TextView orderItemImageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (orderItemImageTitleText == null) {
                break missingId;
            }

            id = R.id.order_item_imageview_back_arrow;
            ImageView orderItemImageviewBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (orderItemImageviewBackArrow == null) {
                break missingId;
            }

            id = R.id.order_merchant_amount_text;
            TextView orderMerchantAmountText = ViewBindings.findChildViewById(rootView, id);
            if (orderMerchantAmountText == null) {
                break missingId;
            }

            id = R.id.order_recyclerview_images;
            RecyclerView orderRecyclerviewImages = ViewBindings.findChildViewById(rootView, id);
            if (orderRecyclerviewImages == null) {
                break missingId;
            }

            id = R.id.order_special_instruction_title_text;
            TextView orderSpecialInstructionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (orderSpecialInstructionTitleText == null) {
                break missingId;
            }

            id = R.id.order_textview_desc_error;
            TextView orderTextviewDescError = ViewBindings.findChildViewById(rootView, id);
            if (orderTextviewDescError == null) {
                break missingId;
            }

            id = R.id.order_textview_dimensions;
            TextView orderTextviewDimensions = ViewBindings.findChildViewById(rootView, id);
            if (orderTextviewDimensions == null) {
                break missingId;
            }

            id = R.id.order_textview_merchant_amount_comment;
            TextView orderTextviewMerchantAmountComment = ViewBindings.findChildViewById(rootView, id);
            if (orderTextviewMerchantAmountComment == null) {
                break missingId;
            }

            id = R.id.order_textview_weight_error;
            TextView orderTextviewWeightError = ViewBindings.findChildViewById(rootView, id);
            if (orderTextviewWeightError == null) {
                break missingId;
            }

            id = R.id.pickup_address_textView;
            TextView pickupAddressTextView = ViewBindings.findChildViewById(rootView, id);
            if (pickupAddressTextView == null) {
                break missingId;
            }

            id = R.id.place_order_address_layout;
            LinearLayout placeOrderAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeOrderAddressLayout == null) {
                break missingId;
            }

            id = R.id.select_pickup_time;
            TextView selectPickupTime = ViewBindings.findChildViewById(rootView, id);
            if (selectPickupTime == null) {
                break missingId;
            }

            id = R.id.snackbar_coordinator_container;
            CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackbarCoordinatorContainer == null) {
                break missingId;
            }

            id = R.id.spItemCategory;
            Spinner spItemCategory = ViewBindings.findChildViewById(rootView, id);
            if (spItemCategory == null) {
                break missingId;
            }

            id = R.id.tvCategoryError;
            TextView tvCategoryError = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryError == null) {
                break missingId;
            }

            id = R.id.vCategoryUnderline;
            View vCategoryUnderline = ViewBindings.findChildViewById(rootView, id);
            if (vCategoryUnderline == null) {
                break missingId;
            }

            // Reached only after all lookups returned non-null. The cast still throws
            // ClassCastException if rootView is not a NestedScrollView.
            return new FragmentOrderDetailsCaptureBinding((NestedScrollView) rootView, containerMerchantAmount,
                    creditDetailsNote, dateTimePicker, deliveryAddressTextView, ellipse13, etCategory, etWeight,
                    imgClearDateTime, imgDateTime, imgExpandDateTime, orderButtonSubmit, orderEdittextItemDesc,
                    orderEdittextMerchantAmount, orderEdittextSpecialInstruction, orderImageviewAddImage,
                    orderItemImageTitleText, orderItemImageviewBackArrow, orderMerchantAmountText,
                    orderRecyclerviewImages, orderSpecialInstructionTitleText, orderTextviewDescError,
                    orderTextviewDimensions, orderTextviewMerchantAmountComment, orderTextviewWeightError,
                    pickupAddressTextView, placeOrderAddressLayout, selectPickupTime, snackbarCoordinatorContainer,
                    spItemCategory, tvCategoryError, vCategoryUnderline);
        }
        // Reached only through a break, so id holds the first id that was not found.
        // getResourceName gives it in package:type/entry form, for example
        // "com.bravenia.customer:id/etWeight".
        String missingId = rootView.getResources().getResourceName(id);
        // The absence surfaces as a NullPointerException whose message is the fixed prefix
        // followed by the resource name, for example "Missing required view with ID:
        // com.bravenia.customer:id/etWeight".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
