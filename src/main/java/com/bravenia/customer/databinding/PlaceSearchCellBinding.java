/*
 * Holds typed references to the place search cell views, an icon, two text views and a divider
 * line, together with one bindable DataPlaceSuggestion. Static factories inflate the
 * place_search_cell layout, or attach to a view already inflated from it, through ViewDataBinding
 * helpers; the overloads without a component argument use DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies the views to the protected constructor and implements setPlace,
 * which fills mPlace for getPlace to return.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DataPlaceSuggestion;

public abstract class PlaceSearchCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressImageviewIcon;
    @NonNull
    public final TextView addressTextviewAddress;
    @NonNull
    public final TextView addressTextviewName;
    @NonNull
    public final View mapViewDeliveryLine;
    /**
     * Suggestion shown by the cell, written only through setPlace; it may be null, in which case
     * the subclass binds null text to both text views.
     */
    @Bindable
    protected DataPlaceSuggestion mPlace;

    /**
     * Takes views already located in the inflated cell; _localFieldCount tells ViewDataBinding how
     * many observable fields to track.
     */
    protected PlaceSearchCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView addressImageviewIcon, TextView addressTextviewAddress,
                                     TextView addressTextviewName, View mapViewDeliveryLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressImageviewIcon = addressImageviewIcon;
        this.addressTextviewAddress = addressTextviewAddress;
        this.addressTextviewName = addressTextviewName;
        this.mapViewDeliveryLine = mapViewDeliveryLine;
    }

    public abstract void setPlace(@Nullable DataPlaceSuggestion place);

    @Nullable
    public DataPlaceSuggestion getPlace() {
        return mPlace;
    }

    /**
     * Inflates with the default component; with attachToRoot false, root only provides layout
     * parameters.
     */
    @NonNull
    public static PlaceSearchCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlaceSearchCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class is built, so the generic return relies on this
        // layout yielding a PlaceSearchCellBinding.
        return ViewDataBinding.<PlaceSearchCellBinding>inflateInternal(inflater, R.layout.place_search_cell,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the cell without container layout parameters until it is
     * added to one.
     */
    @NonNull
    public static PlaceSearchCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlaceSearchCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlaceSearchCellBinding>inflateInternal(inflater, R.layout.place_search_cell,
                null, false, component);
    }

    /**
     * Attaches to a view already inflated from place_search_cell, using the default component.
     */
    public static PlaceSearchCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaceSearchCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper's result has the base type, so it is cast to this class.
        return (PlaceSearchCellBinding) bind(component, view, R.layout.place_search_cell);
    }
}
