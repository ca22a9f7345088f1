/*
 * Implements the address cell binding by recording changed inputs as bits in mDirtyFlags and
 * applying them to the views in executeBindings. setSearchPlace and invalidateAll each set a bit
 * under a lock on this object and request a rebind. executeBindings later copies and clears the
 * bits under the same lock, then writes the address to the TextView if either bit was set. The
 * constructor maps the layout's views into a four-slot array, with the two views listed in
 * sViewsWithIds placed in slots 2 and 3.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.RecentAddress;

public class RecentSerachAddressCellBindingImpl extends RecentSerachAddressCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_imageview_recent_address, 2);
        sViewsWithIds.put(R.id.map_line_address, 3);
    }

    public RecentSerachAddressCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads slot 0 as the root RelativeLayout, slot 1 as the address
        // TextView, and slots 2 and 3 as the views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecentSerachAddressCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.mapRelativeRecentAddress.setTag(null);
        this.mapTextviewRecentAddress.setTag(null);
        setRootTag(root);
        // Called last, so the first executeBindings sets the text even when no address was ever
        // supplied; afterwards mDirtyFlags is 0x2.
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
        // Only variable ID 15 is accepted and routed to setSearchPlace; any other ID leaves state
        // unchanged and returns false.
        if (15 == variableId) {
            setSearchPlace((RecentAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchPlace(@Nullable RecentAddress SearchPlace) {
        this.mSearchPlace = SearchPlace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property ID 15 that setVariable accepts, so listeners registered on this
        // binding are notified of the new address.
        notifyPropertyChanged(15);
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
        String searchPlaceAddress = null;
        RecentAddress searchPlace = mSearchPlace;

        // Mask 0x3 covers both bits. For example, after the constructor (0x2) and setSearchPlace
        // (adds 0x1) the flags are 0x3, so the address is read; with a null searchPlace the text
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read searchPlace.address
            searchPlaceAddress = (searchPlace != null) ? searchPlace.getAddress() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mapTextviewRecentAddress, searchPlaceAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchPlace
        flag 1 (0x2L): null
    flag mapping end*/
}
