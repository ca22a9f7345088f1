/*
 * Wraps the custom_marker_layout view tree, whose root doubles as the marker container, in typed
 * fields for its image and waypoint text views. Callers get an instance through inflate, which
 * builds the tree and passes its root to bind. bind fills the fields in a fixed order and throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Layout for custom view that represents map marker.
 */
public final class CustomMarkerLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    /**
     * This is the same object as rootView, because bind casts the root itself rather than looking
     * up a child, so getRoot and this field return one view.
     */
    @NonNull
    public final RelativeLayout customMarkerView;
    @NonNull
    public final ImageView markerImageview;
    @NonNull
    public final TextView waypointMarker;

    private CustomMarkerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout customMarkerView, @NonNull ImageView markerImageview, @NonNull TextView waypointMarker) {
        this.rootView = rootView;
        this.customMarkerView = customMarkerView;
        this.markerImageview = markerImageview;
        this.waypointMarker = waypointMarker;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull

    public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return CustomMarkerLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull

    public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only sets the root's layout params while attaching stays manual, so a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.custom_marker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CustomMarkerLayoutBinding.bind(root);
    }

    @NonNull

    public static CustomMarkerLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when both children exist.
            RelativeLayout customMarkerView = (RelativeLayout) rootView;

            // Lookups run image first, then text; when both are missing, the exception names
            // marker_imageview, since the loop of checks stops at the first null.
            id = R.id.marker_imageview;
            ImageView markerImageview = ViewBindings.findChildViewById(rootView, id);
            if (markerImageview == null) {
                break missingId;
            }

            id = R.id.waypoint_marker;
            TextView waypointMarker = ViewBindings.findChildViewById(rootView, id);
            if (waypointMarker == null) {
                break missingId;
            }

            return new CustomMarkerLayoutBinding((RelativeLayout) rootView, customMarkerView,
                    markerImageview, waypointMarker);
        }
        // getResourceName yields the full "package:id/name" form, e.g.
        // "com.bravenia.customer:id/waypoint_marker".
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
