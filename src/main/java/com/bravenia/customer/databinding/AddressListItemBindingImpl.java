/*
 * Connects an Address to the address_list_item views. The constructor maps five views, passes them
 * to the parent and schedules a first bind. setAddress stores the value, sets bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings copies the name and full address into the two text views. The mask is only read
 * or changed inside synchronized(this).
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

public class AddressListItemBindingImpl extends AddressListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 are not in this map and are located by
        // mapBindings another way.
        sViewsWithIds.put(R.id.address_imageview_icon, 3);
        sViewsWithIds.put(R.id.divider_view_, 4);
    }

    public AddressListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4. Slot 0 is the root CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on the views in slots 0 to 2 are cleared once those views have been found.
        this.addressTextviewName.setTag(null);
        this.confirmLocationNameCardView.setTag(null);
        this.docsTextviewAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh. Because executeBindings tests the mask 0x3, it acts
                // the same as a setAddress call.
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
        // Only id 2 is handled, the id setAddress reports to notifyPropertyChanged. Any other id
        // returns false.
        if (2 == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copying and clearing under the lock means an update arriving mid-pass sets a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravenia.customer.data.model.Address address = mAddress;
        java.lang.String addressName = null;
        java.lang.String addressFullAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null address leaves both strings null, so both text views are cleared.
                if (address != null) {
                    // read address.Name
                    addressName = address.getName();
                    // read address.FullAddress
                    addressFullAddress = address.getFullAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the two text views change. The icon, divider and card are never updated by this
            // pass.
            TextViewBindingAdapter.setText(this.addressTextviewName, addressName);
            TextViewBindingAdapter.setText(this.docsTextviewAddress, addressFullAddress);
        }
    }
    /**
     * Overwritten with 0x2 by the constructor's invalidateAll before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
