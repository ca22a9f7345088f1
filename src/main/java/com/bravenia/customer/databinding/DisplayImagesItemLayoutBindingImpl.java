/*
 * Binds a layout whose root FrameLayout holds one ImageView, exposed through the base type's
 * field. Construction maps the two views, tags the root with this binding and calls invalidateAll,
 * which sets dirty bit 0x2 and schedules a rebind. executeBindings then only clears the flags,
 * because no expression here reads the image. Every read and write of mDirtyFlags locks on this.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class DisplayImagesItemLayoutBindingImpl extends DisplayImagesItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array gets the image view; slot 0 is the root.
        sViewsWithIds.put(R.id.image_imageview, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DisplayImagesItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 2 sizes the array that mapBindings fills: the root plus the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DisplayImagesItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only id 7 is accepted and cast to Image, so a value of another type throws
        // ClassCastException. Any other id changes nothing and returns false.
        if (7 == variableId) {
            setImage((com.bravenia.customer.data.model.Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable com.bravenia.customer.data.model.Image Image) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mImage = Image;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
