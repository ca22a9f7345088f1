/*
 * Binds one ShopOrder to the shopping_orders_cell row. A long of dirty bits records what changed:
 * setOrder sets bit 0x1, and invalidateAll resets the flags to 0x2. requestRebind schedules
 * executeBindings, which takes and clears the flags under the lock and, if either bit was set,
 * reads the order's id, amount, date, address line, status and shop name and city into seven text
 * views. The views are first resolved into a 21-slot array: slots 0 to 7 are the views that
 * receive data, and slots 8 to 20 come from the id table below.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopOrder;

public class ShoppingOrdersCellBindingImpl extends ShoppingOrdersCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id with no bound expression to its fixed slot in the bindings array, 8
        // through 20. Slots 0 to 7 are left for the root and the views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_past_orders, 8);
        sViewsWithIds.put(R.id.txt_order_id, 9);
        sViewsWithIds.put(R.id.order_item_tablerow_one, 10);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 11);
        sViewsWithIds.put(R.id.vertical_line, 12);
        sViewsWithIds.put(R.id.order_item_tablerow_three, 13);
        sViewsWithIds.put(R.id.order_item_tablerow_four, 14);
        sViewsWithIds.put(R.id.iv_map, 15);
        sViewsWithIds.put(R.id.tv_track_msg, 16);
        sViewsWithIds.put(R.id.tv_view_on_map, 17);
        sViewsWithIds.put(R.id.tv_order_time_label, 18);
        sViewsWithIds.put(R.id.order_imageview_status_icon, 19);
        sViewsWithIds.put(R.id.button_repeat_order, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderIdText;
    @NonNull
    private final android.widget.TextView shopCityText;
    @NonNull
    private final android.widget.TextView orderStatusText;

    public ShoppingOrdersCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, slots 0 to 20, which covers every index the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ShoppingOrdersCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot the layout assigned. For example, slot 2 must be the
        // amount TextView and slot 20 the repeat-order Button, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TableRow) bindings[14]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[12]
            );
        // The root and slots 1, 4 and 7 are held privately because only executeBindings writes to
        // them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The bound views carried tags that the runtime used to find them; clearing each tag frees
        // the view's tag for other uses.
        this.rootLayout.setTag(null);
        this.orderIdText = (android.widget.TextView) bindings[1];
        this.orderIdText.setTag(null);
        this.shopCityText = (android.widget.TextView) bindings[4];
        this.shopCityText.setTag(null);
        this.orderStatusText = (android.widget.TextView) bindings[7];
        this.orderStatusText.setTag(null);
        this.orderTextviewReceiverName.setTag(null);
        this.tvAmount.setTag(null);
        this.tvOrderTime.setTag(null);
        this.tvShopName.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so a fresh row shows whatever order
        // is set before that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending 0x1 is dropped. No data is lost, because
                // executeBindings tests the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work from construction until
            // the first binding pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and it is routed to setOrder. Any other id returns false
        // and leaves the binding unchanged.
        if (9 == variableId) {
            setOrder((ShopOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable ShopOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            // The flag is ORed in under the same lock that executeBindings uses, so a set made
            // during a pass is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 9, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so any setOrder arriving mid-pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderOrderId = null;
        java.lang.String shopInfoName = null;
        java.lang.String orderTotalAmount = null;
        java.lang.String addressShopCity = null;
        com.bravenia.customer.data.model.shop.Shop orderShopInfo = null;
        com.bravenia.customer.data.model.shop.ShopAddress shopInfoAddress = null;
        java.lang.String orderPlacedDate = null;
        java.lang.String orderOrderStatusStr = null;
        java.lang.String orderAddress1 = null;
        android.text.Spanned statusFromHtml = null;
        java.lang.String shopNameText = null;
        com.bravenia.customer.data.model.shop.ShopOrder order = mOrder;

        // Worked case: after construction the flags are 0x2; setOrder makes them 0x3; 0x3 & 0x3 is
        // nonzero, so every value is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves every local null, so all seven text views are cleared rather
                // than keeping stale text.
                if (order != null) {
                    // read order.orderId
                    orderOrderId = order.getOrderId();
                    // read order.totalAmount
                    orderTotalAmount = order.getTotalAmount();
                    // read order.shopInfo
                    orderShopInfo = order.getShopInfo();
                    // read order.placedDate
                    orderPlacedDate = order.getPlacedDate();
                    // read order.address1
                    orderAddress1 = order.getAddress1();
                    // read order.orderStatusStr
                    orderOrderStatusStr = order.getOrderStatusStr();
                }


                // The shop and its address are each null-checked, so a missing shop or address
                // yields null name and city, not an exception.
                if (orderShopInfo != null) {
                    // read order.shopInfo.address
                    shopInfoAddress = orderShopInfo.getAddress();
                    // read order.shopInfo.name
                    shopInfoName = orderShopInfo.getName();
                }

                // The status string is parsed as HTML so markup in it is shown as styled text; for
                // example "<b>Shipped</b>" appears in bold.
                statusFromHtml = orderOrderStatusStr != null ? android.text.Html.fromHtml(orderOrderStatusStr) : null;
                if (shopInfoAddress != null) {
                    // read order.shopInfo.address.shopCity
                    addressShopCity = shopInfoAddress.getShopCity();
                }

                // Concatenating with an empty string turns a null shop name into "" rather than
                // null; every other view receives null directly.
                shopNameText = "" + (shopInfoName != null ? shopInfoName : "");
        }
        // Repeats the same mask test so that view writes happen only when values were recomputed
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopCityText, addressShopCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, statusFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverName, orderAddress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, orderTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, orderPlacedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, shopNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
