/*
 * Binds an OrderDetails object onto the order-details screen's views. The constructor gathers the
 * layout's views into a 96-slot array, passes most of them to the superclass, clears their tags
 * and schedules a first bind. setOrder, or setVariable with id 9, stores the order and raises a
 * dirty bit. The binding framework then calls executeBindings, which reads the order's string
 * fields, turns nulls into empty strings, puts the escaped symbol in front of the money amounts
 * and writes the results into fifteen text views. The one piece of shared state is mDirtyFlags,
 * always touched under synchronized(this), which records what must be redrawn between a change and
 * the next bind.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.OrderDetails;
import com.bravenia.customer.data.model.shop.Shop;

/**
 * Concrete binding for the shopping order details fragment; the superclass holds the typed view
 * fields and mOrder, and this class fills them and keeps them in step with the bound order.
 */
public class FragmentShoppingOrdersDetailsBindingImpl extends FragmentShoppingOrdersDetailsBinding  {

    /**
     * Null because this layout binds no included layouts, so mapBindings has no include slots to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array; slots 17 to 95 are listed here,
     * while slots 0 to 16 hold the views the constructor clears tags on and executeBindings writes
     * to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is an index into the array built by mapBindings; the constructor reads these
        // slots by the same numbers, so changing one here without changing the matching cast
        // breaks the view lookup.
        sViewsWithIds.put(R.id.orders_linear_header, 17);
        sViewsWithIds.put(R.id.orders_toolbar, 18);
        sViewsWithIds.put(R.id.orders_imageview_back, 19);
        sViewsWithIds.put(R.id.shop_details_container_cart, 20);
        sViewsWithIds.put(R.id.shop_details_amount, 21);
        sViewsWithIds.put(R.id.icon_badge, 22);
        sViewsWithIds.put(R.id.counterValuePanel, 23);
        sViewsWithIds.put(R.id.shop_details_text_cart, 24);
        sViewsWithIds.put(R.id.header, 25);
        sViewsWithIds.put(R.id.orders_WaitingImage, 26);
        sViewsWithIds.put(R.id.cart_products_txt_item_total, 27);
        sViewsWithIds.put(R.id.cart_products_txt_delivery_charge, 28);
        sViewsWithIds.put(R.id.cart_products_txt_discount, 29);
        sViewsWithIds.put(R.id.cart_products_txt_total_amount, 30);
        sViewsWithIds.put(R.id.tv_gridview, 31);
        sViewsWithIds.put(R.id.item_one_layout, 32);
        sViewsWithIds.put(R.id.tv_item_1, 33);
        sViewsWithIds.put(R.id.tv_item1_weight, 34);
        sViewsWithIds.put(R.id.item_two_layout, 35);
        sViewsWithIds.put(R.id.tv_item_2, 36);
        sViewsWithIds.put(R.id.tv_item2_weight, 37);
        sViewsWithIds.put(R.id.item_three_layout, 38);
        sViewsWithIds.put(R.id.tv_item_3, 39);
        sViewsWithIds.put(R.id.tv_item3_weight, 40);
        sViewsWithIds.put(R.id.item_four_layout, 41);
        sViewsWithIds.put(R.id.tv_item_4, 42);
        sViewsWithIds.put(R.id.tv_item4_weight, 43);
        sViewsWithIds.put(R.id.promo_code_details_view, 44);
        sViewsWithIds.put(R.id.promo_code, 45);
        sViewsWithIds.put(R.id.discount_value, 46);
        sViewsWithIds.put(R.id.discount_details_view, 47);
        sViewsWithIds.put(R.id.confirm_relative_total, 48);
        sViewsWithIds.put(R.id.order_promocde_details_view, 49);
        sViewsWithIds.put(R.id.order_promocode_text_details, 50);
        sViewsWithIds.put(R.id.btDownloadDeliveryInvoice, 51);
        sViewsWithIds.put(R.id.btDownloadOrderSummary, 52);
        sViewsWithIds.put(R.id.order_container_timeline, 53);
        sViewsWithIds.put(R.id.order_item_tablerow_one, 54);
        sViewsWithIds.put(R.id.order_placed_img_check_point, 55);
        sViewsWithIds.put(R.id.order_placed_vertical_line, 56);
        sViewsWithIds.put(R.id.order_placed_img, 57);
        sViewsWithIds.put(R.id.order_placed_container, 58);
        sViewsWithIds.put(R.id.order_placed, 59);
        sViewsWithIds.put(R.id.order_textview_placed, 60);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 61);
        sViewsWithIds.put(R.id.order_prepare_img_check_point, 62);
        sViewsWithIds.put(R.id.order_prepare_vertical_line, 63);
        sViewsWithIds.put(R.id.order_prepare_img, 64);
        sViewsWithIds.put(R.id.order_prepare_container, 65);
        sViewsWithIds.put(R.id.preparing_order, 66);
        sViewsWithIds.put(R.id.order_textview_prepare, 67);
        sViewsWithIds.put(R.id.order_item_tablerow_three, 68);
        sViewsWithIds.put(R.id.order_accept_img_check_point, 69);
        sViewsWithIds.put(R.id.order_accept_vertical_line, 70);
        sViewsWithIds.put(R.id.order_accept_img, 71);
        sViewsWithIds.put(R.id.order_accept_container, 72);
        sViewsWithIds.put(R.id.accept_order, 73);
        sViewsWithIds.put(R.id.order_textview_accept, 74);
        sViewsWithIds.put(R.id.order_item_tablerow_four, 75);
        sViewsWithIds.put(R.id.order_on_the_way_img_check_point, 76);
        sViewsWithIds.put(R.id.order_on_the_way_vertical_line, 77);
        sViewsWithIds.put(R.id.order_on_the_way_img, 78);
        sViewsWithIds.put(R.id.order_on_the_way_container, 79);
        sViewsWithIds.put(R.id.driver_on_Way, 80);
        sViewsWithIds.put(R.id.order_textview_pickup, 81);
        sViewsWithIds.put(R.id.order_item_tablerow_five, 82);
        sViewsWithIds.put(R.id.order_delivered_img_check_point, 83);
        sViewsWithIds.put(R.id.order_delivered_img, 84);
        sViewsWithIds.put(R.id.order_delivered_container, 85);
        sViewsWithIds.put(R.id.order_delivered_txt, 86);
        sViewsWithIds.put(R.id.order_textview_delivered, 87);
        sViewsWithIds.put(R.id.order_driver_header, 88);
        sViewsWithIds.put(R.id.order_driver_container, 89);
        sViewsWithIds.put(R.id.order_rider_name, 90);
        sViewsWithIds.put(R.id.order_rider_mobile, 91);
        sViewsWithIds.put(R.id.order_call_rider, 92);
        sViewsWithIds.put(R.id.details_container_cancel_reason, 93);
        sViewsWithIds.put(R.id.order_button_cancel_order, 94);
        sViewsWithIds.put(R.id.snackbar_coordinator_container, 95);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Root LinearLayout at slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root view and fills an array of 96 slots; the size must be above the
     * largest index used, 95, or the lookups in the private constructor would fall outside the
     * array.
     */
    public FragmentShoppingOrdersDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each filled slot to the type the superclass constructor expects, in the superclass's
     * parameter order; a slot whose view type differs from its cast fails here with
     * ClassCastException.
     */
    private FragmentShoppingOrdersDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[73]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[80]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[69]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[70]
            , (android.widget.Button) bindings[94]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.TableLayout) bindings[53]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[86]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.TextView) bindings[88]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TableRow) bindings[82]
            , (android.widget.TableRow) bindings[75]
            , (android.widget.TableRow) bindings[54]
            , (android.widget.TableRow) bindings[68]
            , (android.widget.TableRow) bindings[61]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[76]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[77]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[55]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[56]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[62]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[63]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[95]
            , (android.widget.TextView) bindings[5]
            , (com.bravenia.customer.utils.CustomGridView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[4]
            );
        // Resets each bound view's tag to null once mapBindings has placed that view in the array,
        // for the fifteen views executeBindings writes to plus the two roots below.
        this.confirmTextviewAmount.setTag(null);
        this.confirmTextviewDeliveryAmount.setTag(null);
        this.confirmTextviewDiscountValue.setTag(null);
        this.deliveryAddress.setTag(null);
        this.deliveryAddressDetails.setTag(null);
        this.deliveryTime.setTag(null);
        this.detailsTextviewCancelReason.setTag(null);
        this.detailsTextviewTotal.setTag(null);
        // Slot 0 and slot 1 are not passed to super, so this class assigns them to its own fields
        // before clearing their tags.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.orderDateTime.setTag(null);
        this.orderDriverImage.setTag(null);
        this.orderId.setTag(null);
        this.orderNumber.setTag(null);
        this.paymentInfo.setTag(null);
        this.tvAmount.setTag(null);
        this.tvShopName.setTag(null);
        // Links this binding to the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Must come last, because the bind it schedules writes to every field assigned above.
        invalidateAll();
    }

    /**
     * Overwrites all bits with 0x2 instead of OR-ing them in. executeBindings treats 0x2 like a
     * new order, so all text views are rewritten, and 0x2 alone also triggers the driver image
     * call.
     */
    @Override
    public void invalidateAll() {
        // Holds the same lock as setOrder and executeBindings, so a flag change cannot be lost
        // while a bind is taking its snapshot.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still set, meaning a bind has been requested but
     * executeBindings has not yet cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by callers that only know the variable id; it returns false for any
     * id other than 9, so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id of the "order" variable
        if (9 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // for id 9.
            setOrder((OrderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order before raising bit 0x1, so the bind that follows always reads the new
     * value. A null order is accepted, and every bound text view then becomes empty.
     */
    @Override
    public void setOrder(@Nullable OrderDetails Order) {
        this.mOrder = Order;
        synchronized(this) {
            // OR-ing keeps any 0x2 bit already pending from invalidateAll, so a full rebind is not
            // downgraded.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the order variable, id 9, changed, then
        // schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields are registered on this binding, so field changes never mark anything
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the current order to the views. It takes a snapshot of the dirty bits, derives
     * per-field null bits, builds display strings and writes them, and writes only the parts whose
     * bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setOrder arriving mid-bind raises
        // fresh bits and causes another pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mOrder once, so the whole pass works on one object even if setOrder runs
        // concurrently.
        OrderDetails Order = mOrder;
        Shop mOrderShopInfo = null;
        String orderShopName = null;
        String orderPlacedDate = null;
        String orderDeliveryAmount = null;
        String orderDiscountAmount = null;
        String orderItemTotal = null;
        String orderFormattedAddress = null;
        String orderFormattedOrderStatus = null;
        String orderPaymentMode = null;
        String orderOrderId = null;
        String orderTotalAmount = null;
        String orderOrderStatus = null;
        String cancellationReason = null;
        boolean orderShopNameNotNull = false;
        boolean orderPlacedDateNotNull = false;
        boolean orderDeliveryAmountNotNull = false;
        boolean orderDiscountAmountNotNull = false;
        boolean orderItemTotalNotNull = false;
        boolean orderFormattedAddressNotNull = false;
        boolean orderFormattedOrderStatusNotNull = false;
        boolean orderPaymentModeNotNull = false;
        boolean orderOrderIdNotNull = false;
        boolean orderTotalAmountNotNull = false;
        boolean orderOrderStatusNotNull = false;
        boolean cancellationReasonNotNull = false;
        String orderTotalAmountText = null;
        String orderDiscountCurrency = null;
        String orderItemTotalCurrency = null;
        String orderTotalCurrency = null;
        String orderDeliveryChargeCurrency = null;
        String orderDiscountText = null;
        String orderItemTotalText = null;
        String orderDeliveryChargeText = null;
        String orderTotalText = null;

        // 0x3 matches either 0x1 from setOrder or 0x2 from invalidateAll; either case recomputes
        // every field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order every local stays null, and each later null check then chooses
                // the empty string.
                if (Order != null) {
                    // read order.shopInfo
                    mOrderShopInfo = Order.getShopInfo();
                    // read order.placedDate
                    orderPlacedDate = Order.getPlacedDate();
                    // read order.deliveryAmount
                    orderDeliveryAmount = Order.getDeliveryAmount();
                    // read order.discountAmount
                    orderDiscountAmount = Order.getDiscountAmount();
                    // read order.itemTotal
                    orderItemTotal = Order.getItemTotal();
                    // read order.formattedAddress
                    orderFormattedAddress = Order.getFormattedAddress();
                    // read order.formattedOrderStatus
                    orderFormattedOrderStatus = Order.getFormattedOrderStatus();
                    // read order.paymentMode
                    orderPaymentMode = Order.getPaymentMode();
                    // read order.orderId
                    orderOrderId = Order.getOrderId();
                    // read order.totalAmount
                    orderTotalAmount = Order.getTotalAmount();
                    // read order.orderStatus
                    orderOrderStatus = Order.getOrderStatus();
                    // read order.cancellationReason
                    cancellationReason = Order.getCancellationReason();
                }


                // The shop name is read through a nested object; a missing shopInfo leaves the
                // name null, and it is shown as "".
                if (mOrderShopInfo != null) {
                    // read order.shopInfo.name
                    orderShopName = mOrderShopInfo.getName();
                }
                // read order.placedDate != null
                orderPlacedDateNotNull = (orderPlacedDate) != (null);
                // read order.deliveryAmount != null
                orderDeliveryAmountNotNull = (orderDeliveryAmount) != (null);
                // read order.discountAmount != null
                orderDiscountAmountNotNull = (orderDiscountAmount) != (null);
                // read order.itemTotal != null
                orderItemTotalNotNull = (orderItemTotal) != (null);
                // read order.formattedAddress != null
                orderFormattedAddressNotNull = (orderFormattedAddress) != (null);
                // read order.formattedOrderStatus != null
                orderFormattedOrderStatusNotNull = (orderFormattedOrderStatus) != (null);
                // read order.paymentMode != null
                orderPaymentModeNotNull = (orderPaymentMode) != (null);
                // read order.orderId != null
                orderOrderIdNotNull = (orderOrderId) != (null);
                // read order.totalAmount != null
                orderTotalAmountNotNull = (orderTotalAmount) != (null);
                // read order.orderStatus != null
                orderOrderStatusNotNull = (orderOrderStatus) != (null);
                // read order.cancellationReason != null
                cancellationReasonNotNull = (cancellationReason) != (null);
            // Each block below records one field's null check as one of two bits in the local copy
            // of the flags. Of these, only the non-null bits for discount, item total, total and
            // delivery amount are tested again later, to decide whether to build the
            // symbol-prefixed string.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderPlacedDateNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDeliveryAmountNotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDiscountAmountNotNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderItemTotalNotNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderFormattedAddressNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderFormattedOrderStatusNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderPaymentModeNotNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderOrderIdNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Total amount sets two bits at once; 0x80000 is the one later used to build the
            // symbol-prefixed total.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderTotalAmountNotNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderOrderStatusNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cancellationReasonNotNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read order.shopInfo.name != null
                orderShopNameNotNull = (orderShopName) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(orderShopNameNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Swaps each null for "" so the views show empty text rather than the word null. For
        // example, a null payment mode makes paymentInfo empty.
        if ((dirtyFlags & 0x3L) != 0) {
                orderFormattedAddress = ((orderFormattedAddressNotNull) ? (orderFormattedAddress) : (""));
                orderShopName = ((orderShopNameNotNull) ? (orderShopName) : (""));
                // tvAmount gets the raw total string, while detailsTextviewTotal later gets the
                // same value with the symbol in front.
                orderTotalAmountText = ((orderTotalAmountNotNull) ? (orderTotalAmount) : (""));
                orderFormattedOrderStatus = ((orderFormattedOrderStatusNotNull) ? (orderFormattedOrderStatus) : (""));
                orderPlacedDate = ((orderPlacedDateNotNull) ? (orderPlacedDate) : (""));
                orderOrderId = ((orderOrderIdNotNull) ? (orderOrderId) : (""));
                orderOrderStatus = ((orderOrderStatusNotNull) ? (orderOrderStatus) : (""));
                orderPaymentMode = ((orderPaymentModeNotNull) ? (orderPaymentMode) : (""));
                cancellationReason = ((cancellationReasonNotNull) ? (cancellationReason) : (""));
        }
        // The string is built only when its non-null bit is set, so "null" is never joined to the
        // symbol. For a discount of "50" the result is "-" followed by the symbol and "50"; for
        // null, bit 0x400000 is set instead, this stays null, and the next block picks "".
        if ((dirtyFlags & 0x800000L) != 0) {
                orderDiscountCurrency = "-\u20B9" + orderDiscountAmount;
        }
        // For an item total of "120" this gives the symbol followed by "120"; nothing is built
        // when the total is null.
        if ((dirtyFlags & 0x2000000L) != 0) {
                orderItemTotalCurrency = "\u20B9" + orderItemTotal;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                orderTotalCurrency = "\u20B9" + orderTotalAmount;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                orderDeliveryChargeCurrency = "\u20B9" + orderDeliveryAmount;
        }
        // Chooses the symbol-prefixed string or "" from the same null checks, so each money view
        // gets either a prefixed amount or empty text, never a bare symbol.
        if ((dirtyFlags & 0x3L) != 0) {
                orderTotalText = ((orderTotalAmountNotNull) ? (orderTotalCurrency) : (""));
                orderDeliveryChargeText = ((orderDeliveryAmountNotNull) ? (orderDeliveryChargeCurrency) : (""));
                orderDiscountText = ((orderDiscountAmountNotNull) ? (orderDiscountCurrency) : (""));
                orderItemTotalText = ((orderItemTotalNotNull) ? (orderItemTotalCurrency) : (""));
        }
        // All text views are written together whenever the order changed or everything was
        // invalidated; no single field is updated alone.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewAmount, orderItemTotalText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewDeliveryAmount, orderDeliveryChargeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewDiscountValue, orderDiscountText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryAddress, orderOrderStatus);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryAddressDetails, orderFormattedAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryTime, orderFormattedOrderStatus);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewCancelReason, cancellationReason);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTextviewTotal, orderTotalText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderShopName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDateTime, orderPlacedDate);
                // The same order id fills two views, orderId and orderNumber.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, orderOrderId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, orderOrderId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentInfo, orderPaymentMode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, orderTotalAmountText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, orderShopName);
        }
        // Only bit 0x2, which invalidateAll sets, reaches this call; a setOrder on its own (bit
        // 0x1) leaves the driver image untouched.
        if ((dirtyFlags & 0x2L) != 0) {
                com.bravenia.customer.ui.adapters.DataBindingAdapters.setRoundImage(this.orderDriverImage, "");
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
