/*
 * Binds an OrderData to the order-tracking screen. The public constructor collects the inflated
 * views into a 70-slot array, passes most slots to the parent binding class, keeps four unnamed
 * views itself, and schedules a first rebind. setOrder and setVariable store the order, set dirty
 * bit 0x1 and request a rebind. Later, executeBindings takes and clears the dirty bits, reads the
 * nested order, rider, address and feedback values with a null check at each level, and writes
 * them into seven text views and one image view. The mDirtyFlags field is shared between the
 * setters and the binding pass, and every access to it is under synchronized(this).
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;

/**
 * The parent type declares the named view fields and mOrder that this class fills and reads.
 */
public class FragmentTrackOrderBindingImpl extends FragmentTrackOrderBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for include information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, for slots 8 to 69; slots 0 to 7 are
     * absent here, and 0, 1, 3 and 4 are the unnamed views kept below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: track_imageview_back goes to slot 8, and the private constructor casts
        // bindings[8] to ImageView when it calls super.
        sViewsWithIds.put(R.id.track_imageview_back, 8);
        sViewsWithIds.put(R.id.track_header_address_container, 9);
        sViewsWithIds.put(R.id.track_header_txt_address_title, 10);
        sViewsWithIds.put(R.id.track_linera_eta, 11);
        sViewsWithIds.put(R.id.track_imageview_, 12);
        sViewsWithIds.put(R.id.track_textview_eta, 13);
        sViewsWithIds.put(R.id.refresh_button, 14);
        sViewsWithIds.put(R.id.track_cardview_driver_details, 15);
        sViewsWithIds.put(R.id.flDriverInfo, 16);
        sViewsWithIds.put(R.id.track_imagview_call_driver, 17);
        sViewsWithIds.put(R.id.track_linear_content, 18);
        sViewsWithIds.put(R.id.track_order_container_timeline, 19);
        sViewsWithIds.put(R.id.order_item_tablerow_one_track, 20);
        sViewsWithIds.put(R.id.order_placed_img_check_point_track, 21);
        sViewsWithIds.put(R.id.order_placed_vertical_line_track, 22);
        sViewsWithIds.put(R.id.order_placed_img_track, 23);
        sViewsWithIds.put(R.id.order_placed_container_track, 24);
        sViewsWithIds.put(R.id.order_placed_track, 25);
        sViewsWithIds.put(R.id.order_item_tablerow_two_track, 26);
        sViewsWithIds.put(R.id.order_accepted_img_check_point_track, 27);
        sViewsWithIds.put(R.id.order_accepted_vertical_line_track, 28);
        sViewsWithIds.put(R.id.order_accepted_img_track, 29);
        sViewsWithIds.put(R.id.order_accepted_container_track, 30);
        sViewsWithIds.put(R.id.accepted_order_track, 31);
        sViewsWithIds.put(R.id.order_textview_accepted_track, 32);
        sViewsWithIds.put(R.id.order_item_tablerow_three_track, 33);
        sViewsWithIds.put(R.id.order_cl_img_check_point_track, 34);
        sViewsWithIds.put(R.id.order_cl_vertical_line_track, 35);
        sViewsWithIds.put(R.id.order_cl_img_track, 36);
        sViewsWithIds.put(R.id.order_cl_container_track, 37);
        sViewsWithIds.put(R.id.cl_order_track, 38);
        sViewsWithIds.put(R.id.cl_textview_accept_track, 39);
        sViewsWithIds.put(R.id.order_item_tablerow_four_track, 40);
        sViewsWithIds.put(R.id.order_pickup_img_check_point_track, 41);
        sViewsWithIds.put(R.id.order_pickup_vertical_line_track, 42);
        sViewsWithIds.put(R.id.order_pickup_img_track, 43);
        sViewsWithIds.put(R.id.order_pickup_container_track, 44);
        sViewsWithIds.put(R.id.pickup_track, 45);
        sViewsWithIds.put(R.id.order_textview_pickup_track, 46);
        sViewsWithIds.put(R.id.order_item_tablerow_five_track, 47);
        sViewsWithIds.put(R.id.order_delivered_img_check_point_track, 48);
        sViewsWithIds.put(R.id.order_delivered_img_track, 49);
        sViewsWithIds.put(R.id.order_delivered_container_track, 50);
        sViewsWithIds.put(R.id.order_delivered_txt_track, 51);
        sViewsWithIds.put(R.id.order_textview_delivered_track, 52);
        sViewsWithIds.put(R.id.order_item_tablerow_six_track, 53);
        sViewsWithIds.put(R.id.order_undelivered_img_check_point_track, 54);
        sViewsWithIds.put(R.id.order_undelivered_img_track, 55);
        sViewsWithIds.put(R.id.order_undelivered_container_track, 56);
        sViewsWithIds.put(R.id.order_undelivered_txt_track, 57);
        sViewsWithIds.put(R.id.order_textview_undelivered_track, 58);
        sViewsWithIds.put(R.id.order_item_tablerow_seven_track, 59);
        sViewsWithIds.put(R.id.order_cancelled_img_check_point_track, 60);
        sViewsWithIds.put(R.id.order_cancelled_img_track, 61);
        sViewsWithIds.put(R.id.order_cancelled_container_track, 62);
        sViewsWithIds.put(R.id.order_cancelled_txt_track, 63);
        sViewsWithIds.put(R.id.order_cancelled_delivered_track, 64);
        sViewsWithIds.put(R.id.view_order, 65);
        sViewsWithIds.put(R.id.track_cardview_customerfeedback, 66);
        sViewsWithIds.put(R.id.track_feedback_ratingbar, 67);
        sViewsWithIds.put(R.id.track_button_rate_delivery, 68);
        // Slot 69 is the highest index, which is why the public constructor asks mapBindings for
        // an array of 70.
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 69);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives order.orderKey.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the rider photo through the app's setRoundImage adapter.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Receives the rider name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the root view and fills bindings[0..69] using sViewsWithIds; the 70 must
     * stay one greater than the highest slot, or a lookup of a mapped slot would fall outside the
     * array.
     */
    public FragmentTrackOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observed local fields, which matches onFieldChange
     * having nothing to handle. Each bindings[n] cast has to match the view type at that slot, or
     * a ClassCastException is thrown here.
     */
    private FragmentTrackOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[28]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[35]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TableRow) bindings[47]
            , (android.widget.TableRow) bindings[40]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TableRow) bindings[59]
            , (android.widget.TableRow) bindings[53]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[26]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[42]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[45]
            , (android.widget.Button) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[69]
            , (android.widget.Button) bindings[68]
            , (androidx.cardview.widget.CardView) bindings[66]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[67]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TableLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[65]
            );
        // These eight views take values in executeBindings; their tags are cleared once mapping is
        // done, so they keep no leftover tag.
        this.detailsTextviewDriverNumber.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.orderTextviewPlacedTrack.setTag(null);
        this.trackHeaderTxtAddress.setTag(null);
        this.trackTextviewFeedbackComment.setTag(null);
        // Links this binding to the root view, so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so the views are bound once even before any
        // order is set; with a null order, every value written is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2; 0x2 & 0x3 is 2, so the next
                // executeBindings still runs its whole body.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling never happens while this object's monitor is
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the order variable's id, the same id setOrder passes to notifyPropertyChanged; any
        // other id returns false and stores nothing.
        if (9 == variableId) {
            // A value that is not OrderData throws ClassCastException; a null value is stored as a
            // null order.
            setOrder((OrderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable OrderData Order) {
        // Assigned before the dirty bit is set, so the pass that sees 0x1 reads this order.
        this.mOrder = Order;
        synchronized(this) {
            // OR keeps bit 0x2 if a full invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that variable 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Holds a local copy of the bits, so the lock is released before any view work.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setOrder during the view updates sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The three SafeUnbox strings are plain copies of the values read below; String needs no
        // unboxing.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFeedbackComment = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderFromAddressAddress = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderPhoneNumber = null;
        com.bravenia.customer.data.model.Rider orderToRider = null;
        com.bravenia.customer.data.model.Address orderFromAddress = null;
        com.bravenia.customer.data.model.CustomerFeedback orderToCustomerFeedback = null;
        java.lang.String orderRiderName = null;
        java.lang.String orderOrderKey = null;
        java.lang.String orderToRiderPhoto = null;
        com.bravenia.customer.data.model.OrderData order = mOrder;
        java.lang.String orderPhoneNumber = null;
        java.lang.String orderFromAddressAddress = null;
        java.lang.String orderToCustomerFeedbackComment = null;
        java.lang.String orderDateAndTimeAlone = null;

        // 0x3 covers both a new order (0x1) and a full invalidation (0x2); every bound view
        // depends only on the order, so either bit rereads everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order every local stays null, and every bound view is then given
                // null.
                if (order != null) {
                    // read order.fromAddress
                    orderFromAddress = order.getFromAddress();
                    // read order.orderKey
                    orderOrderKey = order.getOrderKey();
                    // read order.dateAndTimeAlone
                    orderDateAndTimeAlone = order.getDateAndTimeAlone();
                    // read order.rider
                    orderToRider = order.getRider();
                    // read order.customerFeedback
                    orderToCustomerFeedback = order.getCustomerFeedback();
                }


                // Each nested object is checked on its own. For example, an order with a rider but
                // no customer feedback fills in the driver phone, name and photo, and leaves the
                // comment null.
                if (orderFromAddress != null) {
                    // read order.fromAddress.address
                    orderFromAddressAddress = orderFromAddress.getAddress();
                }
                // Despite the orderPhoneNumber name, the phone comes from the rider and is shown
                // in detailsTextviewDriverNumber.
                if (orderToRider != null) {
                    // read order.rider.phone
                    orderPhoneNumber = orderToRider.getPhone();
                    // read order.rider.name
                    orderRiderName = orderToRider.getName();
                    // read order.rider.photo
                    orderToRiderPhoto = orderToRider.getPhoto();
                }
                // A missing feedback object leaves the comment null rather than failing.
                if (orderToCustomerFeedback != null) {
                    // read order.customerFeedback.comment
                    orderToCustomerFeedbackComment = orderToCustomerFeedback.getComment();
                }
            // The values are copied into the names used by the setter calls below.
            androidxDatabindingViewDataBindingSafeUnboxFeedbackComment = (orderToCustomerFeedbackComment);
            androidxDatabindingViewDataBindingSafeUnboxOrderFromAddressAddress = (orderFromAddressAddress);
            androidxDatabindingViewDataBindingSafeUnboxOrderPhoneNumber = (orderPhoneNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewDriverNumber, androidxDatabindingViewDataBindingSafeUnboxOrderPhoneNumber);
            // The order key goes to mboundView1, slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderOrderKey);
            // The rider photo value, possibly null, is handed to the app's adapter for the slot-3
            // image view.
            com.bravenia.customer.ui.adapters.DataBindingAdapters.setRoundImage(this.mboundView3, orderToRiderPhoto);
            // The rider name goes to mboundView4, slot 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderRiderName);
            // The order's date-and-time text goes to the placed-step label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewPlacedTrack, orderDateAndTimeAlone);
            // The pickup address from order.fromAddress goes to the header address text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackHeaderTxtAddress, androidxDatabindingViewDataBindingSafeUnboxOrderFromAddressAddress);
            // The feedback comment goes to the feedback comment text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackTextviewFeedbackComment, androidxDatabindingViewDataBindingSafeUnboxFeedbackComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
