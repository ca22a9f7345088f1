/*
 * Binds the return option row: it keeps one dirty bit for the ReturnOption and one for a full
 * refresh, and on each rebind copies type.getType() into the value text view. Setters and
 * invalidateAll set bits under the object lock and request a rebind. executeBindings later takes
 * and clears the bits and writes the text. The constructor maps the inflated views into an array
 * and forces an initial full bind.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ReturnOptionsItemLayoutBindingImpl extends ReturnOptionsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slot 2 is the background layout and slot 3
        // the tick image; slots 0 and 1 (root and value text) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_options_relative_bg, 2);
        sViewsWithIds.put(R.id.payment_options_imageview_tick, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ReturnOptionsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReturnOptionsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // initialize components
        this.paymentOptionsTextviewValue.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty mask to 0x2 so the first executeBindings writes the text even if setType
        // is never called; in that case the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which also discards the all-ones
                // initial value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted, the same id that setType passes to notifyPropertyChanged; any
        // other id returns false and leaves the binding untouched.
        if (17 == variableId) {
            setType((com.bravenia.customer.data.model.ReturnOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable com.bravenia.customer.data.model.ReturnOption Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Example: after setType the flags are 0x1, so 0x1 & 0x3 is non-zero and the next pass
        // rebinds the text.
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
            // The flags are read and cleared under the lock, so a setter running during the pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // type
        com.bravenia.customer.data.model.ReturnOption Type = mType;
        // type != null
        boolean typeJavaLangObjectNull = false;
        // type.getType()
        java.lang.String typeGetType = null;



        typeJavaLangObjectNull = (Type) != (null);
        // A null type leaves typeGetType null, so the text view is cleared rather than throwing.
        if ((dirtyFlags & 0x3L) != 0 && typeJavaLangObjectNull) {


            typeGetType = Type.getType();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionsTextviewValue, typeGetType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
}
