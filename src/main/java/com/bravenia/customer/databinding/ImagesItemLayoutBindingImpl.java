/*
 * Implements the item binding for an image and a delete button. A static table puts the image at
 * slot 1 and the button at slot 2, and the root FrameLayout takes slot 0. The constructor maps
 * those views, tags the root and invalidates. `setVariable` routes variable id 7 to `setImage`,
 * which only stores the value. `executeBindings` only clears the dirty flags, so no view is
 * updated from the image here.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ImagesItemLayoutBindingImpl extends ImagesItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor.
        sViewsWithIds.put(R.id.image_imageview, 1);
        sViewsWithIds.put(R.id.image_imagebutton_delete, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ImagesItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImagesItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the button first, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root takes slot 0 and is not listed in the ID table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so that a rebind is scheduled once construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the single bit 0x2, so `hasPendingBindings` returns true
                // until `executeBindings` clears it.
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
        // 7 is the id of the "image" variable
        if (7 == variableId) {
            setImage((com.bravenia.customer.data.model.DataUploadedImage) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports that the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable com.bravenia.customer.data.model.DataUploadedImage Image) {
        // This only stores the value: it sets no dirty bit and requests no rebind.
        this.mImage = Image;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit under the same lock that `invalidateAll` and `hasPendingBindings`
            // use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
