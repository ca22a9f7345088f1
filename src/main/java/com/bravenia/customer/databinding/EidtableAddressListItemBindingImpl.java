/*
 * Fills the address list item binding: the root RelativeLayout, a name text, a full-address text
 * and four views found by id. setAddress stores the Address, sets dirty bit 0x1, notifies property
 * 2 and schedules a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears
 * the flags under the lock. When either bit is set, it copies the name and full address into the
 * two text views, writing nulls if the address is null.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class EidtableAddressListItemBindingImpl extends EidtableAddressListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 3 to 6. Slots 1 and 2 hold the bound text views, and slot 0
        // holds the root.
        sViewsWithIds.put(R.id.confirm_location_name_cardView, 3);
        sViewsWithIds.put(R.id.address_imageview_icon, 4);
        sViewsWithIds.put(R.id.address_textview_edit, 5);
        sViewsWithIds.put(R.id.address_textview_delete, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EidtableAddressListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EidtableAddressListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 1 and 2 are not in sViewsWithIds, so mapBindings finds these two views by their
        // binding tags, and the tags are cleared here.
        this.addressTextviewName.setTag(null);
        this.docsTextviewAddress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is separate from the address bit 0x1.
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
        if (2 == variableId) {
            setAddress((com.bravenia.customer.data.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable com.bravenia.customer.data.model.Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the executeBindings pass it
            // schedules sees the change.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the address, so listeners on
        // this binding hear of the new value.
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
            // Reading and zeroing the flags in one locked step means a setAddress that arrives
            // mid-bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressName = null;
        com.bravenia.customer.data.model.Address address = mAddress;
        java.lang.String addressFullAddress = null;

        // Mask 0x3 covers both bits. After setAddress the flags are 0x1, and after invalidateAll
        // they are 0x2. Since 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, either path rebinds the
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (address != null) {
                    // read address.name
                    addressName = address.getName();
                    // read address.fullAddress
                    addressFullAddress = address.getFullAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextviewName, addressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.docsTextviewAddress, addressFullAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
