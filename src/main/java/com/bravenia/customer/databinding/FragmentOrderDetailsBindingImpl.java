/*
 * Binds one OrderData object to the order details screen. It fills text views with IDs, amounts,
 * addresses, OTPs, payment, rider and feedback values, and sets whether the merchant order ID and
 * the SKU section are shown. Construction resolves all 83 view slots once from the inflated root,
 * casts them into the parent's fields and schedules a first bind through invalidateAll. setOrder
 * (or setVariable) raises dirty bit 0x1, invalidateAll raises bit 0x2, and both request a rebind.
 * executeBindings then takes and clears those bits under the object's lock and, when either is
 * set, reads the order and writes every bound view, turning most missing values into empty text.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.Address;
import com.bravenia.customer.data.model.CustomerFeedback;
import com.bravenia.customer.data.model.OrderData;
import com.bravenia.customer.data.model.PaymentDetails;
import com.bravenia.customer.data.model.Rider;
import com.bravenia.customer.ui.adapters.DataBindingAdapters;

/**
 * Each instance is tied to a single inflated root view; the parent class declares the view fields
 * and the mOrder reference that this class fills in and reads back during binding.
 */
public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding  {

    /**
     * Stays null because this layout maps no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from layout view IDs to slots 27 through 82 of the bindings array, for views
     * that are found only by ID; the lower slots 0 to 26 are left for views with bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adding a view here needs a free slot index below the array size of 83 passed in the
        // public constructor and a matching cast in the private constructor, or the slot and the
        // field will not line up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseLayout, 27);
        sViewsWithIds.put(R.id.details_imageview_back_arrow, 28);
        sViewsWithIds.put(R.id.container_schedule_order, 29);
        sViewsWithIds.put(R.id.details_textview_payment_mode1, 30);
        sViewsWithIds.put(R.id.details_textview_return_orderid, 31);
        sViewsWithIds.put(R.id.discount_details_view, 32);
        sViewsWithIds.put(R.id.confirm_textview_discount_value, 33);
        sViewsWithIds.put(R.id.confirm_relative_total, 34);
        sViewsWithIds.put(R.id.promocde_details_view, 35);
        sViewsWithIds.put(R.id.promocode_text_details, 36);
        sViewsWithIds.put(R.id.details_layout_make_payment, 37);
        sViewsWithIds.put(R.id.details_button_make_payment, 38);
        sViewsWithIds.put(R.id.container_merchant_amnt, 39);
        sViewsWithIds.put(R.id.order_details_title_merchant_amount, 40);
        sViewsWithIds.put(R.id.iv_edit_collecton_amt, 41);
        sViewsWithIds.put(R.id.order_details_textview_merchant_amount, 42);
        sViewsWithIds.put(R.id.details_cardview_payment_not_received, 43);
        sViewsWithIds.put(R.id.details_textview_payment_failure_message, 44);
        sViewsWithIds.put(R.id.btDownloadInvoice, 45);
        sViewsWithIds.put(R.id.details_cardview_order_status, 46);
        sViewsWithIds.put(R.id.pickup_otp_layout, 47);
        sViewsWithIds.put(R.id.pickup_otp_text, 48);
        sViewsWithIds.put(R.id.delivery_otp_layout, 49);
        sViewsWithIds.put(R.id.otp_text, 50);
        sViewsWithIds.put(R.id.order_container_label_pickup_time, 51);
        sViewsWithIds.put(R.id.order_textview_label_pickup_time, 52);
        sViewsWithIds.put(R.id.tvItemCategory, 53);
        sViewsWithIds.put(R.id.iv_edit_special_instruction, 54);
        sViewsWithIds.put(R.id.details_recyclerview_images, 55);
        sViewsWithIds.put(R.id.details_button_track_order, 56);
        sViewsWithIds.put(R.id.button_repeat_order, 57);
        sViewsWithIds.put(R.id.details_container_address_abstract, 58);
        sViewsWithIds.put(R.id.order_item_tablerow_one, 59);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 60);
        sViewsWithIds.put(R.id.vertical_line, 61);
        sViewsWithIds.put(R.id.order_item_tablerow_three, 62);
        sViewsWithIds.put(R.id.order_item_tablerow_four, 63);
        sViewsWithIds.put(R.id.rv_address_list, 64);
        sViewsWithIds.put(R.id.details_textview_view_more, 65);
        sViewsWithIds.put(R.id.details_cardview_driver_details, 66);
        sViewsWithIds.put(R.id.details_imagview_call_driver, 67);
        sViewsWithIds.put(R.id.order_details_sku_expand_view, 68);
        sViewsWithIds.put(R.id.order_details_sku_expand_arrow, 69);
        sViewsWithIds.put(R.id.order_details_sku_recycler_view, 70);
        sViewsWithIds.put(R.id.order_details_sku_total_amount_card_view, 71);
        sViewsWithIds.put(R.id.order_details_sku_total_amount_view, 72);
        sViewsWithIds.put(R.id.order_details_sku_product_payment_status, 73);
        sViewsWithIds.put(R.id.order_details_sku_status_view, 74);
        sViewsWithIds.put(R.id.order_details_sku_textview_payment_status, 75);
        sViewsWithIds.put(R.id.details_cardview_customerfeedback, 76);
        sViewsWithIds.put(R.id.details_feedback_ratingbar, 77);
        sViewsWithIds.put(R.id.details_button_rate_delivery, 78);
        sViewsWithIds.put(R.id.details_button_cancel_order, 79);
        sViewsWithIds.put(R.id.details_button_return_order, 80);
        sViewsWithIds.put(R.id.btModifyOrder, 81);
        // Slot 82 is the highest index used, which is why the array requested from mapBindings has
        // 83 entries.
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 82);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Views with bound values that the parent does not expose are kept here instead: slot 1 gets
     * the order ID label, 20 the rider name, 23 the rider photo and 24 the visibility of the SKU
     * section.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;

    /**
     * Entry point for an already inflated root: mapBindings walks the view tree once and returns
     * an 83-slot array indexed as in sViewsWithIds and the casts of the private constructor.
     */
    public FragmentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array and passes views to the parent in a fixed order that must match the
     * parent constructor's parameters; a slot holding a different widget type than its cast fails
     * here with ClassCastException.
     */
    private FragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[81]
            , (android.widget.Button) bindings[57]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.Button) bindings[79]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[78]
            , (android.widget.Button) bindings[80]
            , (android.widget.Button) bindings[56]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.FrameLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TableLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[77]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[65]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (androidx.cardview.widget.CardView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TableRow) bindings[63]
            , (android.widget.TableRow) bindings[59]
            , (android.widget.TableRow) bindings[62]
            , (android.widget.TableRow) bindings[60]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[82]
            , (android.widget.TextView) bindings[53]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[61]
            );
        // Clears the tag of each view that receives a bound value, removing the marker mapBindings
        // used to find it, so the view keeps no tag afterwards.
        this.confirmTextviewAmount.setTag(null);
        this.confirmTextviewDescription.setTag(null);
        this.confirmTextviewSpecialInstruction.setTag(null);
        this.confirmTextviewWeight.setTag(null);
        this.detailsTextviewDriverNumber.setTag(null);
        this.detailsTextviewFeedbackChoice.setTag(null);
        this.detailsTextviewFeedbackComment.setTag(null);
        this.detailsTextviewOrderid.setTag(null);
        this.detailsTextviewOrderidMerchant.setTag(null);
        this.detailsTextviewPaymentMode.setTag(null);
        this.detailsTextviewPaymentStatus.setTag(null);
        this.detailsTextviewPickprice.setTag(null);
        this.detailsTextviewStatus.setTag(null);
        this.detailsTextviewTotal.setTag(null);
        this.detailsTextviewVehicleDetails.setTag(null);
        // The root scroll view always sits in slot 0.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.orderTextviewPickupTime.setTag(null);
        this.orderTextviewReceiverHouseNo.setTag(null);
        this.orderTextviewReceiverName.setTag(null);
        this.orderTextviewSenderHouseNo.setTag(null);
        this.orderTextviewSenderName.setTag(null);
        this.otp.setTag(null);
        this.pickupOtp.setTag(null);
        // Links the root view to this binding so the binding can be fetched from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the views are filled from whatever
        // order is set (null at first) by a later executeBindings pass rather than inline here.
        invalidateAll();
    }

    /**
     * Replaces, rather than adds to, any pending bits with 0x2, which also overrides the all-ones
     * starting value of the dirty field; because executeBindings tests 0x1 and 0x2 together
     * through its 0x3 mask, the result is a full rebind either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The request is made outside the lock; executeBindings is what consumes the bits set
        // above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the all-ones starting value;
            // executeBindings resets the field to 0 as soon as it takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one this binding accepts and is the same id that setOrder
        // reports through notifyPropertyChanged; any other id leaves state untouched and returns
        // false so the caller can tell the variable is not part of this layout. The cast throws if
        // the object is not an OrderData.
        if (9 == variableId) {
            setOrder((OrderData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(@Nullable OrderData Order) {
        // The reference is stored before the lock is taken and bit 0x1 is raised under it;
        // listeners are then told about property 9 and a rebind is requested. Null is accepted and
        // makes the next bind clear most views to empty text.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the dirty bits under the lock, so a setOrder call that arrives while
        // views are being written raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The order is read once into a local; every view below is written from this snapshot even
        // if setOrder replaces mOrder meanwhile.
        OrderData order = mOrder;
        java.lang.String orderDescription = null;
        java.lang.String orderIDFormated = null;
        java.lang.String formattedPickupAddress = null;
        java.lang.String orderStatus = null;
        java.lang.String specailInstructionText = null;
        java.lang.String totalAmountPrice = null;
        java.lang.String pickupDateandTime = null;
        java.lang.String pickupOtpText = null;
        java.lang.String merchantorderFormatID1 = null;
        java.lang.String peakPriceAmount = null;
        java.lang.String formattedDeliveryAddress = null;
        java.lang.String orderAmountPrice = null;
        java.lang.String otpText = null;
        java.lang.String weightWithkg = null;
        java.lang.String feedbackComment = null;
        java.lang.String senderName = null;
        java.lang.String receiverName = null;
        java.lang.String paymentStatusTxt = null;
        java.lang.String paymentModeTxt = null;
        java.lang.String vehicleTypeAndNumber = null;
        java.lang.String photo = null;
        java.lang.String phone = null;
        java.lang.String riderName = null;
        java.lang.String feedbackCustomerComment = null;
        java.lang.String orderIdLabel = null;
        // Each ...NotNull int below ends as 1 when its string was non-null and 0 otherwise, and
        // later picks between that value and empty text; they all stay 0 when nothing is dirty or
        // the order is null.
        boolean OrdersSKUDetailsAvialable = false;
        Address fromAddress = null;
        Address toAddress = null;
        PaymentDetails paymentDetails = null;
        Rider rider = null;
        CustomerFeedback orderFeedback = null;
        int descriptionNotNull = 0;
        int orderIdNotNull = 0;
        int specialInstructionNotNull = 0;
        int totalAmountNotNull = 0;
        int pickupDateNotNull = 0;
        int pickupOtpNotNull = 0;
        int merchantIdNotEmpty = 0;
        int peakPriceNotNull = 0;
        int orderAmountNotNull = 0;
        int otpNotNull = 0;
        int weightNotNull = 0;
        int feedbackCommentNotNull = 0;
        int paymentStatusNotNull = 0;
        int paymentModeNotNull = 0;
        int vehicleNotNull = 0;
        int photoNotNull = 0;
        int phoneNotNull = 0;
        int riderNameNotNull = 0;
        int customerCommentNotNull = 0;
        int recordMerchantIDVisibility = 0;
        int skuDetailsVisibility = 0;

        // Bits 0x1 (from setOrder) and 0x2 (from invalidateAll) are the only triggers for reading
        // the order; with neither set, every local stays null or 0 and no view is touched further
        // down.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order none of the getters run, so every string and nested object
                // stays null and every check below yields 0, which clears the text views and hides
                // the SKU section and the merchant ID.
                if (order != null) {
                    // read Order.description
                    orderDescription = order.getDescription();
                    // read Order.fromAddress
                    fromAddress = order.getFromAddress();
                    // read Order.orderIDFormated
                    orderIDFormated = order.getOrderIDFormated();
                    // read Order.FormattedPickupAddress
                    formattedPickupAddress = order.getFormattedPickupAddress();
                    // read Order.orderStatusText
                    orderStatus = order.getOrderStatusText();
                    // read Order.specialInstructionText
                    specailInstructionText = order.getSpecialInstructionText();
                    // read Order.totalAmountTxt
                    totalAmountPrice = order.getTotalAmountTxt();
                    // read Order.PickupDateAndTime
                    pickupDateandTime = order.getPickupDateAndTime();
                    // read Order.PickupOTPText
                    pickupOtpText = order.getPickupOTPText();
                    // read Order.PaymentDetails
                    paymentDetails = order.getPaymentDetails();
                    // read Order.toAddress
                    toAddress = order.getToAddress();
                    // read Order.merchantOrderIDFormated
                    merchantorderFormatID1 = order.getMerchantOrderIDFormated();
                    // read Order.SKUDetailsAvailable
                    OrdersSKUDetailsAvialable = order.isSKUDetailsAvailable();
                    // read Order.PeakPreicePercentageText
                    peakPriceAmount = order.getPeakPreicePercentageText();
                    // read Order.FormattedDeliveryAddress
                    formattedDeliveryAddress = order.getFormattedDeliveryAddress();
                    // read Order.orderAmountText
                    orderAmountPrice = order.getOrderAmountText();
                    // read Order.OTPText
                    otpText = order.getOTPText();
                    // read Order.Rider
                    rider = order.getRider();
                    // read Order.weightWithUnit
                    weightWithkg = order.getWeightWithUnit();
                    // read Order.feedbackComment
                    feedbackComment = order.getFeedbackComment();
                    // read Order.CustomerFeedback
                    orderFeedback = order.getCustomerFeedback();
                }
            // Each block of this shape records which side of a check was taken by setting one of
            // two bits in the local copy of the flags only; mDirtyFlags itself is not changed.
            // Only 0x8000000 (total amount present) and 0x200000000 (order amount present) are
            // tested again later, to decide whether the rupee strings are built.
            if((dirtyFlags & 0x3L) != 0) {
                if(OrdersSKUDetailsAvialable) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

                // read orderDescription != null
                descriptionNotNull = ((orderDescription) != (null)) ? 1 : 0;
                // read orderIDFormated != null
                orderIdNotNull = ((orderIDFormated) != (null)) ? 1 : 0;
                // read specailInstructionText != null
                specialInstructionNotNull = ((specailInstructionText) != (null)) ? 1 : 0;
                // read totalAmountPrice != null
                totalAmountNotNull = ((totalAmountPrice) != (null)) ? 1 : 0;
                // read pickupDateandTime != null
                pickupDateNotNull = ((pickupDateandTime) != (null)) ? 1 : 0;
                // read pickupOtpText != null
                pickupOtpNotNull = ((pickupOtpText) != (null)) ? 1 : 0;
                // read merchantorderFormatID1 is neither null nor empty
                merchantIdNotEmpty = ((merchantorderFormatID1) != (null) && !merchantorderFormatID1.isEmpty()) ? 1 : 0;
                // Starts the merchant ID view at GONE; it is raised to VISIBLE further down only
                // when merchantIdNotEmpty is 1, so both null and "" keep it hidden.
                recordMerchantIDVisibility = android.view.View.GONE;
                // read OrdersSKUDetailsAvialable ? View.VISIBLE : View.GONE
                skuDetailsVisibility = ((OrdersSKUDetailsAvialable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read peakPriceAmount != null
                peakPriceNotNull = ((peakPriceAmount) != (null)) ? 1 : 0;
                // read orderAmountPrice != null
                orderAmountNotNull = ((orderAmountPrice) != (null)) ? 1 : 0;
                // read otpText != null
                otpNotNull = ((otpText) != (null)) ? 1 : 0;
                // read weightWithkg != null
                weightNotNull = ((weightWithkg) != (null)) ? 1 : 0;
                // read feedbackComment != null
                feedbackCommentNotNull = ((feedbackComment) != (null)) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(descriptionNotNull != 0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // A present order ID sets two bits in the local copy; the label on slot 1 and the ID
            // text itself are chosen from orderIdNotNull directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderIdNotNull != 0) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(specialInstructionNotNull != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x8000000 set on the non-null side is what later lets the total amount get its
            // rupee prefix; without it the prefixed string stays null.
            if((dirtyFlags & 0x3L) != 0) {
                if(totalAmountNotNull != 0) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pickupDateNotNull != 0) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pickupOtpNotNull != 0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The merchant ID uses a stricter test than the other values: an empty string
                // counts as missing, so "" gives the same empty text and hidden view as null,
                // while a value such as "M-104" is shown.
                if(merchantIdNotEmpty != 0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(peakPriceNotNull != 0) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            // Bit 0x200000000 on the non-null side likewise gates building the prefixed order
            // amount.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderAmountNotNull != 0) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(otpNotNull != 0) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(weightNotNull != 0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(feedbackCommentNotNull != 0) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }

                // Nested objects are read only when present; a missing address, payment record,
                // rider or feedback leaves its strings null. The checks below turn most of these
                // into empty text, but the sender and receiver names go to their views as null.
                if (fromAddress != null) {
                    // read Order.fromAddress.name
                    senderName = fromAddress.getName();
                }
                if (paymentDetails != null) {
                    // read Order.PaymentDetails.PaymentStatusTxt
                    paymentStatusTxt = paymentDetails.getPaymentStatusTxt();
                    // read Order.PaymentDetails.PaymentModeTxt
                    paymentModeTxt = paymentDetails.getPaymentModeTxt();
                }
                if (toAddress != null) {
                    // read Order.toAddress.name
                    receiverName = toAddress.getName();
                }
                if (rider != null) {
                    // read Order.Rider.VehicleTypeAndNumber
                    vehicleTypeAndNumber = rider.getVehicleTypeAndNumber();
                    // read Order.Rider.photo
                    photo = rider.getPhoto();
                    // read Order.Rider.phone
                    phone = rider.getPhone();
                    // read Order.Rider.name
                    riderName = rider.getName();
                }
                if (orderFeedback != null) {
                    // read Order.CustomerFeedback.customerComment
                    feedbackCustomerComment = orderFeedback.getCustomerComment();
                }
                // read orderIDFormated != null ? "Order ID : " : ""
                orderIdLabel = ((orderIdNotNull != 0) ? "Order ID : " : "");
                // read merchantorderFormatID1 != ("") ? View.VISIBLE : View.GONE
                if (merchantIdNotEmpty != 0) {
                    // Only reached when the merchant ID is neither null nor empty, replacing the
                    // GONE default set earlier.
                    recordMerchantIDVisibility = android.view.View.VISIBLE;
                }
                // read paymentStatusTxt != null
                paymentStatusNotNull = ((paymentStatusTxt) != (null)) ? 1 : 0;
                // read paymentModeTxt != null
                paymentModeNotNull = ((paymentModeTxt) != (null)) ? 1 : 0;
                // read vehicleTypeAndNumber != null
                vehicleNotNull = ((vehicleTypeAndNumber) != (null)) ? 1 : 0;
                // read photo != null
                photoNotNull = ((photo) != (null)) ? 1 : 0;
                // read phone != null
                phoneNotNull = ((phone) != (null)) ? 1 : 0;
                // read riderName != null
                riderNameNotNull = ((riderName) != (null)) ? 1 : 0;
                // read feedbackCustomerComment != null
                customerCommentNotNull = ((feedbackCustomerComment) != (null)) ? 1 : 0;
            // Second round of branch bits, for values read from nested objects; as in the first
            // round they go into the local copy of the flags only.
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentStatusNotNull != 0) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentModeNotNull != 0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleNotNull != 0) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(photoNotNull != 0) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(phoneNotNull != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(riderNameNotNull != 0) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerCommentNotNull != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished

        java.lang.String feedbackCustomerComment1 = null;
        // Display strings built from the values above; they stay null when the 0x3 mask does not
        // match, and in that case no view is written.
        java.lang.String description = null;
        java.lang.String orderIdText = null;
        java.lang.String specialInstructionsText = null;
        java.lang.String pickupOtpValue = null;
        java.lang.String paymentModeText = null;
        java.lang.String peakPriceText = null;
        java.lang.String OTPText = null;
        java.lang.String driverName = null;
        java.lang.String paymentStatusText = null;
        java.lang.String vehicleTypeAndNumber1 = null;
        java.lang.String driverImageUrl = null;
        java.lang.String pickupDateText = null;
        java.lang.String merchantorderFormatID2 = null;
        java.lang.String weightText = null;
        java.lang.String feedbackCommentText = null;
        java.lang.String driverPhoneText = null;
        // Each nullable value collapses to "" so that a view showing an earlier order's value is
        // cleared rather than left stale; for example a rider with no phone sets the driver number
        // text to "". Order status and the formatted addresses skip this step and are passed on as
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
                feedbackCustomerComment1 = ((customerCommentNotNull == 0) ? "" : feedbackCustomerComment);
                driverPhoneText = ((phoneNotNull == 0) ? "" : phone);
                merchantorderFormatID2 = ((merchantIdNotEmpty == 0) ? "" : merchantorderFormatID1);
                weightText = ((weightNotNull == 0) ? "" : weightWithkg);
                driverImageUrl = ((photoNotNull == 0) ? "" : photo);
                pickupDateText = ((pickupDateNotNull == 0) ? "" : pickupDateandTime);
                feedbackCommentText = ((feedbackCommentNotNull == 0) ? "" : feedbackComment);
                description = ((descriptionNotNull == 0) ? "" : orderDescription);
                orderIdText = ((orderIdNotNull == 0) ? "" : orderIDFormated);
                specialInstructionsText = ((specialInstructionNotNull == 0) ? "" : specailInstructionText);
                pickupOtpValue = ((pickupOtpNotNull == 0) ? "" : pickupOtpText);
                paymentModeText = ((paymentModeNotNull == 0) ? "" : paymentModeTxt);
                peakPriceText = ((peakPriceNotNull == 0) ? "" : peakPriceAmount);
                OTPText = ((otpNotNull == 0) ? "" : otpText);
                driverName = ((riderNameNotNull == 0) ? "" : riderName);
                paymentStatusText = ((paymentStatusNotNull == 0) ? "" : paymentStatusTxt);
                vehicleTypeAndNumber1 = ((vehicleNotNull == 0) ? "" : vehicleTypeAndNumber);
        }

        // amounts get the rupee sign only when the text is present
        java.lang.String stringFinalText1 = ((dirtyFlags & 0x8000000L) != 0) ? "\u20b9" + totalAmountPrice : null;
        // Example: an order amount of "120" becomes the rupee sign followed by 120; if the amount
        // was null, bit 0x200000000 was never set, this stays null and the branch below turns it
        // into "".
        java.lang.String amountTotalPrice = ((dirtyFlags & 0x200000000L) != 0) ? "\u20b9" + orderAmountPrice : null;
        java.lang.String totalText = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // A total amount of "250" becomes the rupee sign followed by 250, read from the
                // prefixed string built above; a null total gives "".
                totalText = ((totalAmountNotNull != 0) ? stringFinalText1 : "");
                if (orderAmountNotNull == 0) {
                    amountTotalPrice = "";
                }
        }
        else {
                // When neither trigger bit was set the value is dropped, matching the view writes
                // that are skipped below.
                amountTotalPrice = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All view writes sit under the same 0x3 check, so each rebind refreshes every bound
            // view together, not only the ones whose values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewAmount, amountTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewSpecialInstruction, specialInstructionsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewWeight, weightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewDriverNumber, driverPhoneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewFeedbackChoice, feedbackCommentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewFeedbackComment, feedbackCustomerComment1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewOrderid, orderIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewOrderidMerchant, merchantorderFormatID2);
            // Text and visibility come from the same merchant ID check, so an empty or null ID is
            // both cleared and hidden.
            this.detailsTextviewOrderidMerchant.setVisibility(recordMerchantIDVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewPaymentMode, paymentModeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewPaymentStatus, paymentStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewPickprice, peakPriceText);
            // Order status is passed without a null check, so a null status reaches setText as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewStatus, orderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewTotal, totalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewVehicleDetails, vehicleTypeAndNumber1);
            // Shows the "Order ID : " label only when the formatted order ID is non-null, so a
            // missing ID leaves both the label and the value empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderIdLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, driverName);
            // The rider photo URL goes to the shared adapter, with "" in place of a missing photo
            // or a missing rider.
            DataBindingAdapters.setRoundImage(mboundView23, driverImageUrl);
            // The SKU section is VISIBLE only when the order reports SKU details as available; a
            // null order hides it.
            this.mboundView24.setVisibility(skuDetailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewPickupTime, pickupDateText);
            // Formatted addresses and the sender and receiver names are written unchanged, null
            // included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverHouseNo, formattedDeliveryAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverName, receiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNo, formattedPickupAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderName, senderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otp, OTPText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupOtp, pickupOtpValue);
        }
    }

    /**
     * No observable fields are registered (the constructor passes 0 to the base class), so no
     * field change can arrive here and false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
