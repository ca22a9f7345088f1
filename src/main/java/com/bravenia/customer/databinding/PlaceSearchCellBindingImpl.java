/*
 * Writes a DataPlaceSuggestion's description into the two text views of the place search cell.
 * setPlace and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings then
 * copies and clears the flags under the object's lock and, if either bit is set, reads the
 * description once and writes it through TextViewBindingAdapter. Each read and write of the shared
 * flag word is synchronized.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class PlaceSearchCellBindingImpl extends PlaceSearchCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The icon and the divider line have no expressions and are found by id into slots 3 and
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_imageview_icon, 3);
        sViewsWithIds.put(R.id.map_view_delivery_line, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PlaceSearchCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root RelativeLayout, slots 1 and 2
        // the name and address text views, slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaceSearchCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // These tags were what mapBindings used to locate the text views; with references held
        // they are cleared.
        this.addressTextviewAddress.setTag(null);
        this.addressTextviewName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value has already been applied once super returned;
        // this replaces it with 0x2 and schedules the first bind.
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
            // True from any setter or invalidateAll until executeBindings next clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is recognised; the value is cast to DataPlaceSuggestion, so another
        // type throws ClassCastException, and other ids return false.
        if (12 == variableId) {
            setPlace((com.bravenia.customer.data.model.DataPlaceSuggestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlace(@Nullable com.bravenia.customer.data.model.DataPlaceSuggestion Place) {
        this.mPlace = Place;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 12 are told now; the text views change only when executeBindings
        // runs.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a setPlace made during this
            // pass from being lost: it sets a new bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravenia.customer.data.model.DataPlaceSuggestion dPlace = mPlace;
        java.lang.String dPlaceDescription = null;

        // Example: after setPlace the flags are 0x1; 0x1 & 0x3 is nonzero, so getDescription is
        // called once, or skipped for a null place, leaving null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dPlace != null) {
                    // read dPlace.description
                    dPlaceDescription = dPlace.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both the address and the name view receive the same description string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextviewAddress, dPlaceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextviewName, dPlaceDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): place
        flag 1 (0x2L): null
        flag mapping end*/
}
