/*
 * Implements the address_cell binding. It maps the layout's views into an array, passes them to
 * the parent constructor, and records pending changes as a bit mask in mDirtyFlags. setWaypoint
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the object lock, reads the Address once, and pushes four text values and three visibility
 * states to the views. Every read and write of mDirtyFlags happens inside synchronized(this), so a
 * setter on one thread and a rebind on another cannot lose bits.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.Address;

public class AddressCellBindingImpl extends AddressCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 17 of the bindings array are filled by view id. Slots 0 to 7 are not in this
        // map and are located by mapBindings another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_item_tablerow_one, 8);
        sViewsWithIds.put(R.id.address_marker_2, 9);
        sViewsWithIds.put(R.id.order_textview_sender_name, 10);
        sViewsWithIds.put(R.id.order_item_tablerow_middle, 11);
        sViewsWithIds.put(R.id.vertical_line_two, 12);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 13);
        sViewsWithIds.put(R.id.address_marker_1, 14);
        sViewsWithIds.put(R.id.vertical_line, 15);
        sViewsWithIds.put(R.id.sender_phone_layout, 16);
        sViewsWithIds.put(R.id.order_textview_sender_address_change, 17);
    }
    @NonNull
    private final android.widget.TableLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public AddressCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AddressCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the id map above and the parent's parameter order, because
        // each element is cast to the type the parent expects. For example, slot 14 is keyed by
        // address_marker_1 and becomes addressMarker1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[15]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[12]
            );
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        // Views in slots 0 to 7 come only from mapBindings, not from the id map. Their tags are
        // cleared once they have been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.orderTextviewSenderAddress.setTag(null);
        this.orderTextviewSenderHouseNo.setTag(null);
        this.orderTextviewSenderLandmark.setTag(null);
        this.orderTextviewSenderPhone.setTag(null);
        this.senderLandmarkLayout.setTag(null);
        // Tags the root with this binding so the binding can later be recovered from the root
        // view.
        setRootTag(root);
        // Schedules the first full bind. With the waypoint still null, that pass clears every text
        // and sets all three sections to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. executeBindings tests the mask 0x3, so this bit
                // has the same effect as bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is still set, that is, while a setWaypoint or invalidateAll
            // call has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is handled, the same id setWaypoint passes to notifyPropertyChanged.
        // Any other id returns false and changes nothing. A value that is not an Address fails the
        // cast with ClassCastException.
        if (20 == variableId) {
            setWaypoint((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWaypoint(@Nullable Address Waypoint) {
        // The field is written before the bit is set, so a rebind that sees bit 0x1 always reads
        // the new value.
        this.mWaypoint = Waypoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered callbacks are told about the change first. requestRebind then schedules
        // executeBindings rather than running it on the spot.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given zero local fields, so there are no observed
        // fields whose change could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step. A setWaypoint arriving while the views
        // are being updated sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String waypointLandmark = null;
        java.lang.String waypointHouseNumber = null;
        java.lang.String waypointPhone = null;
        java.lang.String waypointAddress = null;
        boolean waypointLandmarkValid = false;
        boolean waypointAddressValid = false;
        boolean waypointIsHouseNumberValid = false;
        // The field is read once, so every view in this pass comes from the same Address even if
        // setWaypoint runs meanwhile.
        com.bravenia.customer.data.model.Address waypoint = mWaypoint;
        int waypointLandmarkVisibility = 0;
        int waypointAddressVisibility = 0;
        int waypointHouseNumberVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null waypoint, every string stays null and every flag stays false. The
                // texts are then cleared and the house-number, address and landmark sections
                // become GONE.
                if (waypoint != null) {
                    // read waypoint.isHouseNumberValid
                    waypointIsHouseNumberValid = waypoint.isHouseNumberValid();
                    // read waypoint.Landmark
                    waypointLandmark = waypoint.getLandmark();
                    // read waypoint.getHouseNumber()
                    waypointHouseNumber = waypoint.getHouseNumber();
                    // read waypoint.Phone
                    waypointPhone = waypoint.getPhone();
                    // read waypoint.Address
                    waypointAddress = waypoint.getAddress();
                    // read waypoint.LandmarkValid
                    waypointLandmarkValid = waypoint.isLandmarkValid();
                    // read waypoint.AddressValid
                    waypointAddressValid = waypoint.isAddressValid();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(waypointIsHouseNumberValid) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read waypoint.isHouseNumberValid ? View.VISIBLE : View.GONE
                waypointHouseNumberVisibility = ((waypointIsHouseNumberValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(waypointLandmarkValid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(waypointAddressValid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read waypoint.LandmarkValid ? View.VISIBLE : View.GONE
                waypointLandmarkVisibility = ((waypointLandmarkValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read waypoint.AddressValid ? View.VISIBLE : View.GONE
                waypointAddressVisibility = ((waypointAddressValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 follows isHouseNumberValid and mboundView3 follows isAddressValid. For
            // example, an Address with a valid house number but an invalid address shows the first
            // section and hides the second with GONE, which also frees its layout space.
            this.mboundView1.setVisibility(waypointHouseNumberVisibility);
            this.mboundView3.setVisibility(waypointAddressVisibility);
            // TextViewBindingAdapter.setText only replaces the text when it differs from the
            // current text, so a rebind with unchanged values causes no text update.
            TextViewBindingAdapter.setText(this.orderTextviewSenderAddress, waypointAddress);
            TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNo, waypointHouseNumber);
            TextViewBindingAdapter.setText(this.orderTextviewSenderLandmark, waypointLandmark);
            TextViewBindingAdapter.setText(this.orderTextviewSenderPhone, waypointPhone);
            // The landmark row follows isLandmarkValid. The phone text is set above, but
            // senderPhoneLayout's visibility is not changed anywhere in this pass.
            this.senderLandmarkLayout.setVisibility(waypointLandmarkVisibility);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
