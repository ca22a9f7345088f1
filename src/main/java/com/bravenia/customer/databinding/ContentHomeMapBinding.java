/*
 * Holds typed references to the views of the content_home_map layout. inflate builds the view tree
 * and hands its root to bind. bind looks up the single required child, content_frame, and either
 * wraps root and child in a new instance or throws when the child is absent.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Layout for content of main map page.
 */
public final class ContentHomeMapBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;

    private ContentHomeMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull

    public static ContentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and no attach gives a detached root whose layout params are
        // not taken from any parent.
        return ContentHomeMapBinding.inflate(inflater, null, false);
    }

    @NonNull

    public static ContentHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // afterwards with addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.content_home_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ContentHomeMapBinding.bind(root);
    }

    @NonNull

    public static ContentHomeMapBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other view type
            // throws ClassCastException here even though content_frame was found.
            return new ContentHomeMapBinding((RelativeLayout) rootView, contentFrame);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
