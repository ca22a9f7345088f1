/*
 * Connects an order-tracking screen layout to an OrderData value through Android data binding,
 * filling seven text and image views from the order and its nested address, rider and feedback
 * objects. At construction, mapBindings walks the inflated view tree into a 148-slot array: tagged
 * views land in slots 0 to 7, and views with plain ids land in the slots that the static id table
 * names. The constructor then hands these views to the superclass fields in a fixed order and
 * keeps four views locally. setOrder and invalidateAll set bits in mDirtyFlags under this object's
 * lock and request a rebind. executeBindings then takes and clears those bits under the same lock
 * and pushes the values read from the order into the views.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

/**
 * Subclass that fills in the view fields declared by FragmentTrackOrderMmiBinding and supplies the
 * binding logic for its single variable, order.
 */
public class FragmentTrackOrderMmiBindingImpl extends FragmentTrackOrderMmiBinding {

    /**
     * Null means mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id that has no binding expression to its fixed slot in the bindings array.
     * The slots run without gaps from 8 to 147, which is why the array size passed to mapBindings
     * is 148, one more than the highest slot. Slots 0 to 7 are not listed here because mapBindings
     * finds those views by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The order of these puts does not matter, because only the slot number decides where a
        // view ends up. For example, R.id.map_view is put at 11, and the constructor later reads
        // bindings[11] as the MapView. If a slot number changes here, the matching cast in the
        // private constructor must change too, or the wrong view is assigned or the cast throws
        // ClassCastException.
        sViewsWithIds.put(R.id.track_imageview_back, 8);
        sViewsWithIds.put(R.id.track_header_address_container, 9);
        sViewsWithIds.put(R.id.track_header_txt_address_title, 10);
        sViewsWithIds.put(R.id.map_view, 11);
        sViewsWithIds.put(R.id.track_linera_eta, 12);
        sViewsWithIds.put(R.id.track_imageview_, 13);
        sViewsWithIds.put(R.id.track_textview_eta, 14);
        sViewsWithIds.put(R.id.refresh_button, 15);
        sViewsWithIds.put(R.id.track_cardview_driver_details, 16);
        sViewsWithIds.put(R.id.flDriverInfo, 17);
        sViewsWithIds.put(R.id.track_imagview_call_driver, 18);
        sViewsWithIds.put(R.id.track_linear_content, 19);
        sViewsWithIds.put(R.id.track_order_container_timeline, 20);
        sViewsWithIds.put(R.id.order_item_tablerow_one_track, 21);
        sViewsWithIds.put(R.id.order_placed_img_check_point_track, 22);
        sViewsWithIds.put(R.id.order_placed_vertical_line_track, 23);
        sViewsWithIds.put(R.id.order_placed_img_track, 24);
        sViewsWithIds.put(R.id.order_placed_container_track, 25);
        sViewsWithIds.put(R.id.order_placed_track, 26);
        sViewsWithIds.put(R.id.order_item_tablerow_two_track, 27);
        sViewsWithIds.put(R.id.order_accepted_img_check_point_track, 28);
        sViewsWithIds.put(R.id.order_accepted_vertical_line_track, 29);
        sViewsWithIds.put(R.id.order_accepted_img_track, 30);
        sViewsWithIds.put(R.id.order_accepted_container_track, 31);
        sViewsWithIds.put(R.id.accepted_order_track, 32);
        sViewsWithIds.put(R.id.order_textview_accepted_track, 33);
        sViewsWithIds.put(R.id.order_item_tablerow_three_track, 34);
        sViewsWithIds.put(R.id.order_cl_img_check_point_track, 35);
        sViewsWithIds.put(R.id.order_cl_vertical_line_track, 36);
        sViewsWithIds.put(R.id.order_cl_img_track, 37);
        sViewsWithIds.put(R.id.order_cl_container_track, 38);
        sViewsWithIds.put(R.id.cl_order_track, 39);
        sViewsWithIds.put(R.id.cl_textview_accept_track, 40);
        sViewsWithIds.put(R.id.order_item_tablerow_four_track, 41);
        sViewsWithIds.put(R.id.order_pickup_img_check_point_track, 42);
        sViewsWithIds.put(R.id.order_pickup_vertical_line_track, 43);
        sViewsWithIds.put(R.id.order_pickup_img_track, 44);
        sViewsWithIds.put(R.id.order_pickup_container_track, 45);
        sViewsWithIds.put(R.id.pickup_track, 46);
        sViewsWithIds.put(R.id.order_textview_pickup_track, 47);
        sViewsWithIds.put(R.id.order_item_tablerow_five_track, 48);
        sViewsWithIds.put(R.id.order_delivered_img_check_point1_track, 49);
        sViewsWithIds.put(R.id.order_delivered_s1_vertical_line_track, 50);
        sViewsWithIds.put(R.id.order_delivered_img_track_s1, 51);
        sViewsWithIds.put(R.id.order_delivered_container_track_s1, 52);
        sViewsWithIds.put(R.id.order_delivered_txt_track_s1, 53);
        sViewsWithIds.put(R.id.order_textview_delivered_track_s1, 54);
        sViewsWithIds.put(R.id.order_item_tablerow_s1_undeliver_track, 55);
        sViewsWithIds.put(R.id.order_undelivered_s1_img_check_point_track, 56);
        sViewsWithIds.put(R.id.order_undelivered_s1_vertical_line_track, 57);
        sViewsWithIds.put(R.id.order_undelivered_img_track_s1, 58);
        sViewsWithIds.put(R.id.order_undelivered_container_track_s1, 59);
        sViewsWithIds.put(R.id.order_undelivered_txt_track_s1, 60);
        sViewsWithIds.put(R.id.order_textview_undelivered_track_s1, 61);
        sViewsWithIds.put(R.id.order_item_tablerow_six_track, 62);
        sViewsWithIds.put(R.id.order_delivered_img_check_point2_track, 63);
        sViewsWithIds.put(R.id.order_delivered_s2_vertical_line_track, 64);
        sViewsWithIds.put(R.id.order_delivered_img_track_s2, 65);
        sViewsWithIds.put(R.id.order_delivered_container_track_s2, 66);
        sViewsWithIds.put(R.id.order_delivered_txt_track_s2, 67);
        sViewsWithIds.put(R.id.order_textview_delivered_track_s2, 68);
        sViewsWithIds.put(R.id.order_item_tablerow_s2_undeliver_track, 69);
        sViewsWithIds.put(R.id.order_undelivered_s2_img_check_point_track, 70);
        sViewsWithIds.put(R.id.order_undelivered_s2_vertical_line_track, 71);
        sViewsWithIds.put(R.id.order_undelivered_img_track_s2, 72);
        sViewsWithIds.put(R.id.order_undelivered_container_track_s2, 73);
        sViewsWithIds.put(R.id.order_undelivered_txt_track_s2, 74);
        sViewsWithIds.put(R.id.order_textview_undelivered_track_s2, 75);
        sViewsWithIds.put(R.id.order_item_tablerow_way_ponit_3_track, 76);
        sViewsWithIds.put(R.id.order_delivered_img_check_point3_track, 77);
        sViewsWithIds.put(R.id.order_delivered_s3_vertical_line_track, 78);
        sViewsWithIds.put(R.id.order_delivered_img_track_s3, 79);
        sViewsWithIds.put(R.id.order_delivered_container_track_s3, 80);
        sViewsWithIds.put(R.id.order_delivered_txt_track_s3, 81);
        sViewsWithIds.put(R.id.order_textview_delivered_track_s3, 82);
        sViewsWithIds.put(R.id.order_item_tablerow_s3_undeliver_track, 83);
        sViewsWithIds.put(R.id.order_undelivered_s3_img_check_point_track, 84);
        sViewsWithIds.put(R.id.order_undelivered_s3_vertical_line_track, 85);
        sViewsWithIds.put(R.id.order_undelivered_img_track_s3, 86);
        sViewsWithIds.put(R.id.order_undelivered_container_track_s3, 87);
        sViewsWithIds.put(R.id.order_undelivered_txt_track_s3, 88);
        sViewsWithIds.put(R.id.order_textview_undelivered_track_s3, 89);
        sViewsWithIds.put(R.id.order_item_tablerow_way_ponit_4_track, 90);
        sViewsWithIds.put(R.id.order_delivered_img_check_point4_track, 91);
        sViewsWithIds.put(R.id.order_delivered_s4_vertical_line_track, 92);
        sViewsWithIds.put(R.id.order_delivered_img_track_s4, 93);
        sViewsWithIds.put(R.id.order_delivered_container_track_s4, 94);
        sViewsWithIds.put(R.id.order_delivered_txt_track_s4, 95);
        sViewsWithIds.put(R.id.order_textview_delivered_track_s4, 96);
        sViewsWithIds.put(R.id.order_item_tablerow_s4_undeliver_track, 97);
        sViewsWithIds.put(R.id.order_undelivered_s4_img_check_point_track, 98);
        sViewsWithIds.put(R.id.order_undelivered_s4_vertical_line_track, 99);
        sViewsWithIds.put(R.id.order_undelivered_img_track_s4, 100);
        sViewsWithIds.put(R.id.order_undelivered_container_track_s4, 101);
        sViewsWithIds.put(R.id.order_undelivered_txt_track_s4, 102);
        sViewsWithIds.put(R.id.order_textview_undelivered_track_s4, 103);
        sViewsWithIds.put(R.id.order_item_tablerow_b_point_track, 104);
        sViewsWithIds.put(R.id.order_delivered_img_check_b_point_track, 105);
        sViewsWithIds.put(R.id.order_delivered_b_vertical_line_track, 106);
        sViewsWithIds.put(R.id.order_delivered_img_track_b, 107);
        sViewsWithIds.put(R.id.order_delivered_container_track_b, 108);
        sViewsWithIds.put(R.id.order_delivered_txt_track_b, 109);
        sViewsWithIds.put(R.id.order_textview_delivered_track_b, 110);
        sViewsWithIds.put(R.id.order_item_tablerow_b_undeliver_track, 111);
        sViewsWithIds.put(R.id.order_undelivered_b_img_check_point_track, 112);
        sViewsWithIds.put(R.id.order_undelivered_b_vertical_line_track, 113);
        sViewsWithIds.put(R.id.order_undelivered_img_track_b, 114);
        sViewsWithIds.put(R.id.order_undelivered_container_track_b, 115);
        sViewsWithIds.put(R.id.order_undelivered_txt_track_b, 116);
        sViewsWithIds.put(R.id.order_textview_undelivered_track_b, 117);
        sViewsWithIds.put(R.id.order_item_tablerow_delivery_location_track, 118);
        sViewsWithIds.put(R.id.order_cl_img_delivery_location_check_point_track, 119);
        sViewsWithIds.put(R.id.order_cl_vertical_delivery_location_line_track, 120);
        sViewsWithIds.put(R.id.order_cl_delivery_location_img_track, 121);
        sViewsWithIds.put(R.id.order_cl_delivery_location_container_track, 122);
        sViewsWithIds.put(R.id.cl_order_delivery_location_track, 123);
        sViewsWithIds.put(R.id.cl_textview_delivery_location_track, 124);
        sViewsWithIds.put(R.id.order_item_tablerow_seven_track, 125);
        sViewsWithIds.put(R.id.order_delivered_img_check_point_track, 126);
        sViewsWithIds.put(R.id.order_delivered_img_track, 127);
        sViewsWithIds.put(R.id.order_delivered_container_track, 128);
        sViewsWithIds.put(R.id.order_delivered_txt_track, 129);
        sViewsWithIds.put(R.id.order_textview_delivered_track, 130);
        sViewsWithIds.put(R.id.order_item_tablerow_eight_track, 131);
        sViewsWithIds.put(R.id.order_undelivered_img_check_point_track, 132);
        sViewsWithIds.put(R.id.order_undelivered_img_track, 133);
        sViewsWithIds.put(R.id.order_undelivered_container_track, 134);
        sViewsWithIds.put(R.id.order_undelivered_txt_track, 135);
        sViewsWithIds.put(R.id.order_textview_undelivered_track, 136);
        sViewsWithIds.put(R.id.order_item_tablerow_nine_track, 137);
        sViewsWithIds.put(R.id.order_cancelled_img_check_point_track, 138);
        sViewsWithIds.put(R.id.order_cancelled_img_track, 139);
        sViewsWithIds.put(R.id.order_cancelled_container_track, 140);
        sViewsWithIds.put(R.id.order_cancelled_txt_track, 141);
        sViewsWithIds.put(R.id.order_cancelled_delivered_track_MMI, 142);
        sViewsWithIds.put(R.id.view_order, 143);
        sViewsWithIds.put(R.id.track_cardview_customerfeedback, 144);
        sViewsWithIds.put(R.id.track_feedback_ratingbar, 145);
        sViewsWithIds.put(R.id.track_button_rate_delivery, 146);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 147);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows the order key, set from order.orderKey in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the rider photo through DataBindingAdapters.setRoundImage rather than a plain text
     * setter.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Shows the rider's name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Public entry point. mapBindings fills the array once from the real view tree, and the
     * private constructor then only casts and assigns entries from that array.
     */
    public FragmentTrackOrderMmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 148, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields to the superclass, so no observable fields are watched; this matches
     * onFieldChange always returning false. Each argument's position must match the parameter
     * order of the FragmentTrackOrderMmiBinding constructor, and each array index must match the
     * slot given in sViewsWithIds or the tag mapping. For example, the 8th argument is
     * bindings[11], the MapView.
     */
    private FragmentTrackOrderMmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (com.mappls.sdk.maps.MapView) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[29]
            , (android.widget.LinearLayout) bindings[140]
            , (android.widget.TextView) bindings[142]
            , (android.widget.ImageView) bindings[138]
            , (android.widget.ImageView) bindings[139]
            , (android.widget.TextView) bindings[141]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[119]
            , (android.widget.ImageView) bindings[37]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[120]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[36]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[106]
            , (android.widget.LinearLayout) bindings[128]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[126]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[93]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[50]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[64]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[78]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[92]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TableRow) bindings[104]
            , (android.widget.TableRow) bindings[111]
            , (android.widget.TableRow) bindings[118]
            , (android.widget.TableRow) bindings[131]
            , (android.widget.TableRow) bindings[48]
            , (android.widget.TableRow) bindings[41]
            , (android.widget.TableRow) bindings[137]
            , (android.widget.TableRow) bindings[21]
            , (android.widget.TableRow) bindings[55]
            , (android.widget.TableRow) bindings[69]
            , (android.widget.TableRow) bindings[83]
            , (android.widget.TableRow) bindings[97]
            , (android.widget.TableRow) bindings[125]
            , (android.widget.TableRow) bindings[62]
            , (android.widget.TableRow) bindings[34]
            , (android.widget.TableRow) bindings[27]
            , (android.widget.TableRow) bindings[76]
            , (android.widget.TableRow) bindings[90]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[43]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[103]
            , (android.widget.ImageView) bindings[112]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[113]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.ImageView) bindings[132]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.ImageView) bindings[56]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[57]
            , (android.widget.ImageView) bindings[70]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[71]
            , (android.widget.ImageView) bindings[84]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[85]
            , (android.widget.ImageView) bindings[98]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[99]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[46]
            , (android.widget.Button) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[147]
            , (android.widget.Button) bindings[146]
            , (androidx.cardview.widget.CardView) bindings[144]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[145]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TableLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[143]
            );
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free
        // again. Only views that carry binding expressions are cleared here, together with the
        // four local views below.
        this.detailsTextviewDriverNumber.setTag(null);
        // Slot 0 is the layout's root FrameLayout.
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
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and requests a first rebind. The views are therefore filled on
        // the first pass even if setOrder is never called; in that case they are given null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 9 is the variable id of "order"
        if (9 == variableId) {
            setOrder((com.bravenia.customer.data.model.OrderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable com.bravenia.customer.data.model.OrderData Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderCustomerFeedbackComment = null;
        java.lang.String orderFromAddressAddress = null;
        java.lang.String orderDateAndTimeAlone = null;
        java.lang.String orderOrderKey = null;
        com.bravenia.customer.data.model.OrderData order = mOrder;
        java.lang.String riderPhone = null;
        java.lang.String orderRiderPhoto = null;
        com.bravenia.customer.data.model.Rider orderRider = null;
        com.bravenia.customer.data.model.Address orderFromAddress = null;
        com.bravenia.customer.data.model.CustomerFeedback orderCustomerFeedback = null;
        java.lang.String orderRiderName = null;

        // The mask 0x3 combines flag 0 (order changed) and flag 1 (full rebind). Example: after
        // only setOrder, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, which is nonzero, so the values
        // are read. When no bit is set, nothing is read and the views keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each nested object is read only when its parent is non-null. When the order is
                // null, all locals stay null and every view is set to null below. The same holds
                // for a missing fromAddress, rider or customerFeedback: only the values under that
                // object stay null.
                if (order != null) {
                    // read order.fromAddress
                    orderFromAddress = order.getFromAddress();
                    // read order.dateAndTimeAlone
                    orderDateAndTimeAlone = order.getDateAndTimeAlone();
                    // read order.orderKey
                    orderOrderKey = order.getOrderKey();
                    // read order.rider
                    orderRider = order.getRider();
                    // read order.customerFeedback
                    orderCustomerFeedback = order.getCustomerFeedback();
                }


                // Reached even when order is null, because orderFromAddress then keeps its initial
                // null value and the check simply fails.
                if (orderFromAddress != null) {
                    // read order.fromAddress.address
                    orderFromAddressAddress = orderFromAddress.getAddress();
                }
                // The rider's photo, phone and name are set together; a missing rider leaves all
                // three null.
                if (orderRider != null) {
                    // read order.rider.photo
                    orderRiderPhoto = orderRider.getPhoto();
                    // read order.rider.phone
                    riderPhone = orderRider.getPhone();
                    // read order.rider.name
                    orderRiderName = orderRider.getName();
                }
                if (orderCustomerFeedback != null) {
                    // read order.customerFeedback.comment
                    orderCustomerFeedbackComment = orderCustomerFeedback.getComment();
                }
        }
        // Repeats the same mask test, so the views are written only in passes where the values
        // above were actually read. All seven setters then run together and stay consistent with a
        // single snapshot of the order.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewDriverNumber, riderPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderOrderKey);
            // Unlike the other six views, this one goes through the app's own adapter, which
            // receives the photo value as it is, including null.
            com.bravenia.customer.ui.adapters.DataBindingAdapters.setRoundImage(this.mboundView3, orderRiderPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderRiderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewPlacedTrack, orderDateAndTimeAlone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackHeaderTxtAddress, orderFromAddressAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackTextviewFeedbackComment, orderCustomerFeedbackComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
