/*
 * Binds one Order onto an order-list row. setOrder stores the order, sets dirty bit 0x1 and asks
 * for a rebind; executeBindings then reads the order and its from and to addresses and writes text
 * and visibility into the row's views. The shared state is mDirtyFlags, and outside its
 * initializer every access to it happens inside synchronized(this), so a change that arrives
 * during a rebind leaves a fresh bit for the next pass. The constructor resolves every view
 * through mapBindings into a 37-slot array, hands most slots to the superclass and keeps seven
 * views itself. It then calls invalidateAll, so the first pass runs even before any order is set.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravenia.customer.R;

/**
 * Concrete binding for the order row: the mboundView fields below are views the superclass does
 * not expose, reachable only through their slot in the bindings array.
 */
public class OrderListItemBindingImpl extends OrderListItemBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are put by mapBindings at the slot
        // given here, 21 through 36, after the expression-bound slots 0 through 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_schedule_order, 21);
        sViewsWithIds.put(R.id.details_textview_payment_mode, 22);
        sViewsWithIds.put(R.id.container_order_time, 23);
        sViewsWithIds.put(R.id.order_details_expand_button, 24);
        sViewsWithIds.put(R.id.order_details_contract_button, 25);
        sViewsWithIds.put(R.id.expanded_details, 26);
        sViewsWithIds.put(R.id.order_item_tablerow_one, 27);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 28);
        sViewsWithIds.put(R.id.vertical_line_one, 29);
        sViewsWithIds.put(R.id.order_item_tablerow_four, 30);
        sViewsWithIds.put(R.id.order_item_tablerow_five, 31);
        sViewsWithIds.put(R.id.basic_details, 32);
        sViewsWithIds.put(R.id.to_arrow, 33);
        sViewsWithIds.put(R.id.order_imageview_status_icon, 34);
        sViewsWithIds.put(R.id.tv_waypoint_count1, 35);
        sViewsWithIds.put(R.id.button_repeat_order, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Container whose visibility follows toAddress.isHouseNumberValid().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Container whose visibility follows toAddress.isAddressValid().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Receives the order's estimated distance and time text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the order status parsed from HTML.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Container whose visibility follows fromAddress.isHouseNumberValid().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Container whose visibility follows fromAddress.isAddressValid().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * 37 is the size of the bindings array, one slot per tagged or id-mapped view, indices 0 to
     * 36.
     */
    public OrderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private OrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which ignores every
        // change. The views follow the superclass constructor's parameter order, each cast from
        // its mapBindings slot, so a layout with a different view type at a slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.Button) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TableLayout) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TableRow) bindings[31]
            , (android.widget.TableRow) bindings[30]
            , (android.widget.TableRow) bindings[27]
            , (android.widget.TableRow) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[29]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to find the view, which
        // leaves the view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // The named views held by the superclass get the same tag clearing.
        this.orderTextviewReceiverAddress.setTag(null);
        this.orderTextviewReceiverHouseNo.setTag(null);
        this.orderTextviewReceiverHouseNum.setTag(null);
        this.orderTextviewReceiverName.setTag(null);
        this.orderTextviewReceiverName1.setTag(null);
        this.orderTextviewSenderAddress.setTag(null);
        this.orderTextviewSenderHouseNo.setTag(null);
        this.orderTextviewSenderHouseNum.setTag(null);
        this.orderTextviewSenderName.setTag(null);
        this.orderTextviewSenderName1.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvOrderTime.setTag(null);
        this.tvWaypointCount.setTag(null);
        this.tvWaypointCountCollapse.setTag(null);
        // Records this binding on the root so it can be found from the view again, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Forces a first executeBindings with whatever mOrder holds, null at this point, so the
        // views start with empty text and GONE containers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2. A pending 0x1 is not lost, because executeBindings
                // treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setOrder or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic variable setter. 9 is the same id that setOrder reports to notifyPropertyChanged, so
     * it selects the order; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // A value that is not an Order throws ClassCastException here; null is accepted.
            setOrder((com.bravenia.customer.data.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.bravenia.customer.data.model.Order Order) {
        // There is no null check: a null order later gives null texts and GONE for every
        // conditional container and both waypoint views.
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings run every binding, since all of its blocks test
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 9 identifies the order property to any listeners registered for property changes.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside an Order after setOrder show
        // up only after setOrder or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A setOrder during the rest of the
        // pass sets new bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.bravenia.customer.data.model.Order Order = mOrder;
        // variables
        boolean OrderSenderAddressValid = false;
        java.lang.String OrderToAddressHouseNumber = null;
        java.lang.String OrderFromAddressAddress = null;
        java.lang.String OrderFromAddressFullAddress = null;
        java.lang.String OrderFromAddressHouseNumber = null;
        boolean OrderToAddressValid = false;
        java.lang.String OrderToAddressName = null;
        boolean OrderHasWaypoints = false;
        com.bravenia.customer.data.model.Address OrderToAddress = null;
        java.lang.String OrderFromAddressName = null;
        java.lang.String OrderOrderID = null;
        android.text.Spanned androidxDatabindingViewDataBindingSafeUnboxOrderOrderStatusStrFromHtml = null;
        java.lang.String OrderOrderStatusStr = null;
        java.lang.String OrderToAddressFullAddress = null;
        java.lang.String OrderOrderTime = null;
        java.lang.String OrderToAddressAddress = null;
        boolean OrderFromAddressIsHouseNumberValid = false;
        int orderFromAddressAddressIsAddressValidViewGONEViewVISIBLE = 0;
        int orderToAddressAddressIsHouseNumberValidViewGONEViewVISIBLE = 0;
        int orderToAddressAddressIsAddressValidViewGONEViewVISIBLE = 0;
        java.lang.String OrderEstDistanceAndTime = null;
        boolean orderToAddressAddressIsAddressValid = false;
        int OrderFromAddressIsHouseNumberValidViewGONEViewVISIBLE = 0;
        com.bravenia.customer.data.model.Address OrderFromAddress = null;
        int OrderHasWaypointsViewVISIBLEViewGONE = 0;

        // Every read below depends on the order alone, so one mask covers the whole block; with
        // neither bit set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            

            // With a null order every local keeps its default, null strings and false flags, so
            // each visibility below comes out GONE.
            if (Order != null) {
                // read Order.fromAddress
                OrderFromAddress = Order.getFromAddress();
                // read Order.toAddress
                OrderToAddress = Order.getToAddress();
                // read Order.estDistanceAndTime
                OrderEstDistanceAndTime = Order.getEstDistanceAndTime();
                // read Order.OrderTime
                OrderOrderTime = Order.getOrderTime();
                // read Order.OrderStatusStr
                OrderOrderStatusStr = Order.getOrderStatusStr();
                // read Order.has_waypoints
                OrderHasWaypoints = Order.getHas_waypoints();
                // read Order.OrderID
                OrderOrderID = Order.getOrderID();
            }
            // Bits 0x100 and 0x200 record which branch of the has_waypoints choice was taken, as
            // listed in the flag mapping.
            if((dirtyFlags & 0x3L) != 0) {
                if(OrderHasWaypoints) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read Html.fromHtml(Order.getOrderStatusStr())
            if (OrderOrderStatusStr != null) {
                // Html.fromHtml turns the status string's markup into a styled Spanned. A null
                // status skips parsing, and the status view is cleared.
                androidxDatabindingViewDataBindingSafeUnboxOrderOrderStatusStrFromHtml = android.text.Html.fromHtml(OrderOrderStatusStr);
            }

            if((dirtyFlags & 0x3L) != 0) {
                    // read Order.has_waypoints ? View.VISIBLE : View.GONE
                    OrderHasWaypointsViewVISIBLEViewGONE = ((OrderHasWaypoints) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // A null fromAddress leaves every sender text null and both sender containers GONE.
            if (OrderFromAddress != null) {
                // read Order.fromAddress.isAddressValid()
                OrderSenderAddressValid = OrderFromAddress.isAddressValid();
                // read Order.fromAddress.address
                OrderFromAddressAddress = OrderFromAddress.getAddress();
                // read Order.fromAddress.fullAddress
                OrderFromAddressFullAddress = OrderFromAddress.getFullAddress();
                // read Order.fromAddress.isHouseNumberValid()
                OrderFromAddressIsHouseNumberValid = OrderFromAddress.isHouseNumberValid();
                // read Order.fromAddress.houseNumber
                OrderFromAddressHouseNumber = OrderFromAddress.getHouseNumber();
                // read Order.fromAddress.name
                OrderFromAddressName = OrderFromAddress.getName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(OrderSenderAddressValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(OrderFromAddressIsHouseNumberValid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read Order.fromAddress.isAddressValid() ? View.VISIBLE : View.GONE
                orderFromAddressAddressIsAddressValidViewGONEViewVISIBLE = ((OrderSenderAddressValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Order.fromAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
                OrderFromAddressIsHouseNumberValidViewGONEViewVISIBLE = ((OrderFromAddressIsHouseNumberValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // The receiver follows the same pattern: a null toAddress empties its texts and hides
            // both receiver containers.
            if (OrderToAddress != null) {
                // read Order.toAddress.houseNumber
                OrderToAddressHouseNumber = OrderToAddress.getHouseNumber();
                // read Order.toAddress.name
                OrderToAddressName = OrderToAddress.getName();
                // read Order.toAddress.isHouseNumberValid()
                OrderToAddressValid = OrderToAddress.isHouseNumberValid();
                // read Order.toAddress.fullAddress
                OrderToAddressFullAddress = OrderToAddress.getFullAddress();
                // read Order.toAddress.isAddressValid()
                orderToAddressAddressIsAddressValid = OrderToAddress.isAddressValid();
                // read Order.toAddress.address
                OrderToAddressAddress = OrderToAddress.getAddress();
            }
            // OrderToAddressValid holds toAddress.isHouseNumberValid(), not isAddressValid(), and
            // it drives mboundView11.
            if((dirtyFlags & 0x3L) != 0) {
                if(OrderToAddressValid) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // orderToAddressAddressIsAddressValid holds toAddress.isAddressValid() and drives
            // mboundView13.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderToAddressAddressIsAddressValid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Order.toAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
                orderToAddressAddressIsHouseNumberValidViewGONEViewVISIBLE = ((OrderToAddressValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Order.toAddress.isAddressValid() ? View.VISIBLE : View.GONE
                orderToAddressAddressIsAddressValidViewGONEViewVISIBLE = ((orderToAddressAddressIsAddressValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are written together on each pass, so a rebind overwrites every text and
        // visibility, including ones whose source did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a toAddress with a valid house number but an invalid address shows
            // mboundView11 as VISIBLE and sets mboundView13 to GONE.
            this.mboundView11.setVisibility(orderToAddressAddressIsHouseNumberValidViewGONEViewVISIBLE);
            this.mboundView13.setVisibility(orderToAddressAddressIsAddressValidViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, OrderEstDistanceAndTime);
            // setText receives a Spanned, so the styling from the status HTML is kept.
            TextViewBindingAdapter.setText(this.mboundView20, androidxDatabindingViewDataBindingSafeUnboxOrderOrderStatusStrFromHtml);
            this.mboundView6.setVisibility(OrderFromAddressIsHouseNumberValidViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(orderFromAddressAddressIsAddressValidViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.orderTextviewReceiverAddress, OrderToAddressAddress);
            TextViewBindingAdapter.setText(this.orderTextviewReceiverHouseNo, OrderToAddressHouseNumber);
            // This view receives the receiver's full address, while orderTextviewReceiverAddress
            // gets the address field; the sender views below follow the same split.
            TextViewBindingAdapter.setText(this.orderTextviewReceiverHouseNum, OrderToAddressFullAddress);
            // The receiver name goes into two views, as the sender name does below.
            TextViewBindingAdapter.setText(this.orderTextviewReceiverName, OrderToAddressName);
            TextViewBindingAdapter.setText(this.orderTextviewReceiverName1, OrderToAddressName);
            TextViewBindingAdapter.setText(this.orderTextviewSenderAddress, OrderFromAddressAddress);
            TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNo, OrderFromAddressHouseNumber);
            TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNum, OrderFromAddressFullAddress);
            TextViewBindingAdapter.setText(this.orderTextviewSenderName, OrderFromAddressName);
            TextViewBindingAdapter.setText(this.orderTextviewSenderName1, OrderFromAddressName);
            TextViewBindingAdapter.setText(this.tvOrderId, OrderOrderID);
            TextViewBindingAdapter.setText(this.tvOrderTime, OrderOrderTime);
            // The two waypoint views only change visibility here; this binding sets no text on
            // them.
            this.tvWaypointCount.setVisibility(OrderHasWaypointsViewVISIBLEViewGONE);
            this.tvWaypointCountCollapse.setVisibility(OrderHasWaypointsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
        flag 2 (0x4L): Order.fromAddress.isAddressValid() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): Order.fromAddress.isAddressValid() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): Order.toAddress.isAddressValid() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): Order.toAddress.isAddressValid() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Order.fromAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Order.fromAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): Order.has_waypoints ? View.VISIBLE : View.GONE
        flag 9 (0x200L): Order.has_waypoints ? View.VISIBLE : View.GONE
        flag 10 (0x400L): Order.toAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): Order.toAddress.isHouseNumberValid() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
