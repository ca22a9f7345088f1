/*
 * Binds one waypoint row of a table to two models: a DataWaypoints supplies the name, phone,
 * address, house number and landmark texts and decides which of the address, house number and
 * landmark layouts are shown, while an OrderData supplies only a date-and-time text. The setters
 * store a model, set its bit in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object's lock and updates only the views tied to the model that
 * changed. invalidateAll sets a bit that both masks match, so the first pass after construction
 * writes every bound view.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DataWaypoints;

/**
 * The superclass holds the public view fields; this class adds the four bound views that have no
 * public field, the variable setters and the dirty-flag logic.
 */
public class WaypointsCellBindingImpl extends WaypointsCellBinding  {

    /**
     * No included layouts need bindings of their own, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view of the layout to its slot in the bindings array. Slots 10 to 50
     * are filled through this map, while slots 0 to 9 hold the views carrying binding expressions,
     * which mapBindings finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_item_tablerow_one, 10);
        sViewsWithIds.put(R.id.delivery_layout_gap, 11);
        sViewsWithIds.put(R.id.delivery_layout, 12);
        sViewsWithIds.put(R.id.ivStatusIcon, 13);
        sViewsWithIds.put(R.id.tv_delivery, 14);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 15);
        sViewsWithIds.put(R.id.vertical_line, 16);
        sViewsWithIds.put(R.id.sender_phone_layout, 17);
        sViewsWithIds.put(R.id.order_item_tablerow_placed, 18);
        sViewsWithIds.put(R.id.order_item_tablerow_placed_gap, 19);
        sViewsWithIds.put(R.id.details_layout_delivered_status_single, 20);
        sViewsWithIds.put(R.id.ivStatus_Icon_single, 21);
        sViewsWithIds.put(R.id.details_textview_deliver_status_single, 22);
        sViewsWithIds.put(R.id.details_layout_delivered_status_single_gap, 23);
        sViewsWithIds.put(R.id.order_item_tablerow_waiting, 24);
        sViewsWithIds.put(R.id.order_item_tablerow_waiting_gap, 25);
        sViewsWithIds.put(R.id.order_item_tablerow_accepted, 26);
        sViewsWithIds.put(R.id.vertical_line_two, 27);
        sViewsWithIds.put(R.id.details_textview_accepted, 28);
        sViewsWithIds.put(R.id.order_item_tablerow_accepted_gap, 29);
        sViewsWithIds.put(R.id.order_item_tablerow_customer_location_reached, 30);
        sViewsWithIds.put(R.id.vertical_line_three, 31);
        sViewsWithIds.put(R.id.details_textview_customer_location_reached, 32);
        sViewsWithIds.put(R.id.order_item_tablerow_customer_location_reached_gap, 33);
        sViewsWithIds.put(R.id.order_item_tablerow_pickedup, 34);
        sViewsWithIds.put(R.id.details_textview_pickedup, 35);
        sViewsWithIds.put(R.id.order_item_tablerow_pickedup_gap, 36);
        sViewsWithIds.put(R.id.order_item_tablerow_delivery_location_reached, 37);
        sViewsWithIds.put(R.id.vertical_line_three_delivery, 38);
        sViewsWithIds.put(R.id.details_textview_delivery_location_reached, 39);
        sViewsWithIds.put(R.id.order_item_tablerow_delivery_location_reached_gap, 40);
        sViewsWithIds.put(R.id.details_layout_delivered_status, 41);
        sViewsWithIds.put(R.id.ivStatusIcon_delivered, 42);
        sViewsWithIds.put(R.id.details_textview_deliver_status, 43);
        sViewsWithIds.put(R.id.order_item_tablerow_delivered_gap, 44);
        sViewsWithIds.put(R.id.details_layout_return_status, 45);
        sViewsWithIds.put(R.id.ivStatusIcon_return, 46);
        sViewsWithIds.put(R.id.details_textview_return_status, 47);
        sViewsWithIds.put(R.id.details_layout_cancelled_status, 48);
        sViewsWithIds.put(R.id.ivStatusIcon_cancel, 49);
        sViewsWithIds.put(R.id.details_textview_cancel_status, 50);
    }
    // views
    @NonNull
    private final android.widget.TableLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView9;

    public WaypointsCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the size of the bindings array, one slot for each index 0 through 50 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private WaypointsCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands every id-bearing view to the superclass fields in the order its constructor
        // declares them. The 0 is the count of observable local fields, which matches
        // onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TableRow) bindings[48]
            , (android.widget.TableRow) bindings[41]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TableRow) bindings[23]
            , (android.widget.TableRow) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TableRow) bindings[26]
            , (android.widget.TableRow) bindings[29]
            , (android.widget.TableRow) bindings[30]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[44]
            , (android.widget.TableRow) bindings[37]
            , (android.widget.TableRow) bindings[40]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[34]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[19]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TableRow) bindings[24]
            , (android.widget.TableRow) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[27]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other uses.
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.orderTextviewSenderAddress.setTag(null);
        this.orderTextviewSenderHouseNo.setTag(null);
        this.orderTextviewSenderLandmark.setTag(null);
        this.orderTextviewSenderName.setTag(null);
        this.orderTextviewSenderPhone.setTag(null);
        this.senderLandmarkLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs the views show only what the layout file
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone matches both masks in executeBindings
                // (0x4 & 0x5 = 0x4, 0x4 & 0x6 = 0x4), so every bound view is rewritten. Bits 0x1
                // and 0x2 come from setOrder and setWaypoint, and every access to mDirtyFlags
                // happens under this object's lock.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or by invalidateAll means a binding pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the order and id 20 the waypoint, the same ids the setters pass to
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException at the cast,
        // and an unknown id stores nothing and returns false.
        if (9 == variableId) {
            setOrder((com.bravenia.customer.data.model.OrderData) variable);
        }
        else if (20 == variableId) {
            setWaypoint((com.bravenia.customer.data.model.DataWaypoints) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable com.bravenia.customer.data.model.OrderData Order) {
        // The field is written before the bit is set, so the pass the bit triggers reads the new
        // model. A null order is allowed and clears the date text.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setWaypoint(@Nullable DataWaypoints Waypoint) {
        // A null waypoint is allowed; the next pass then clears all five texts and hides the
        // address, house number and landmark layouts.
        this.mWaypoint = Waypoint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind; only the
        // setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called while views are being written sets
        // its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDateAndTime = null;
        // Each model is read once into a local, so a setter running meanwhile cannot swap it
        // partway through this pass.
        com.bravenia.customer.data.model.OrderData order = mOrder;
        com.bravenia.customer.data.model.DataWaypoints waypoint = mWaypoint;
        // These defaults are what the views receive when the waypoint is null: null texts and
        // false validity, which hides all three optional layouts.
        java.lang.String waypointName = null;
        boolean waypointIsHouseNumberValid = false;
        boolean waypointIsLandmarkValid = false;
        java.lang.String waypointLandmark = null;
        java.lang.String waypointHouseNumber = null;
        java.lang.String waypointPhone = null;
        java.lang.String waypointAddress = null;
        boolean waypointIsAddressValid = false;
        int houseNumberVisibility = 0;
        int landmarkVisibility = 0;
        int addressVisibility = 0;

        // 0x5 matches the order bit or the full-invalidate bit. A null order leaves
        // orderDateAndTime null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (order != null) {
                    orderDateAndTime = order.getDateAndTime();
                }
        }
        // 0x6 matches the waypoint bit or the full-invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {
                if (waypoint != null) {
                    waypointName = waypoint.getName();
                    waypointIsHouseNumberValid = waypoint.isHouseNumberValid();
                    waypointIsLandmarkValid = waypoint.isLandmarkValid();
                    waypointLandmark = waypoint.getLandmark();
                    waypointHouseNumber = waypoint.getHouseNumber();
                    waypointPhone = waypoint.getPhone();
                    waypointAddress = waypoint.getAddress();
                    waypointIsAddressValid = waypoint.isAddressValid();
                }
            // Records each validity outcome in the local flag copy: 0x10 or 0x8 for a valid or
            // invalid house number, 0x100 or 0x80 for the landmark, and 0x40 or 0x20 for the
            // address.
            if((dirtyFlags & 0x6L) != 0) {
                if(waypointIsHouseNumberValid) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(waypointIsLandmarkValid) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(waypointIsAddressValid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // An invalid part is GONE rather than INVISIBLE, so it takes no space. For
                // example, a waypoint with a valid address but no valid landmark shows the address
                // container and collapses the landmark layout.
                addressVisibility = waypointIsAddressValid ? View.VISIBLE : View.GONE;
                landmarkVisibility = waypointIsLandmarkValid ? View.VISIBLE : View.GONE;
                houseNumberVisibility = waypointIsHouseNumberValid ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // mboundView2 follows the house-number check and mboundView4 the address check. The
            // texts are written even when their container is hidden, so they are already current
            // if a later waypoint makes it visible.
            this.mboundView2.setVisibility(houseNumberVisibility);
            this.mboundView4.setVisibility(addressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderAddress, waypointAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNo, waypointHouseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderLandmark, waypointLandmark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderName, waypointName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderPhone, waypointPhone);
            // The landmark layout takes landmarkVisibility, which is VISIBLE only when the
            // waypoint reports a valid landmark.
            this.senderLandmarkLayout.setVisibility(waypointIsLandmarkValid ? landmarkVisibility : landmarkVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the order drives this text, so a change of waypoint alone leaves it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderDateAndTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): waypoint
        flag 2 (0x4L): null
    flag mapping end*/
}
