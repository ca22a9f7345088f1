/*
 * Connects the product promotion row's image and view-all text to a PromotionsData variable.
 * setPromotion stores the value for getPromotion, and executeBindings writes nothing to the views:
 * it only clears mDirtyFlags under the lock, so both views keep what the layout inflated.
 * invalidateAll still sets a flag and requests a rebind, which hasPendingBindings reports until
 * that pass runs.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ProductPromotionListItemBindingImpl extends ProductPromotionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both views are found by id, filling slots 1 and 2 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_promotion_img, 1);
        sViewsWithIds.put(R.id.product_promotion_txt_view_all, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProductPromotionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root RelativeLayout at 0 and the two id-mapped views
        // at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductPromotionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer was applied after super returned; this replaces it with 0x2 and
        // schedules a pass that only clears it.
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
            // True between invalidateAll and the next executeBindings; setPromotion leaves the
            // flags unchanged.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is recognised; the value is cast to PromotionsData, so another type
        // throws ClassCastException, and other ids return false.
        if (14 == variableId) {
            setPromotion((com.bravenia.customer.data.model.shop.PromotionsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(@Nullable com.bravenia.customer.data.model.shop.PromotionsData Promotion) {
        // Only stores the value read by getPromotion; the flags and property listeners are left
        // untouched.
        this.mPromotion = Promotion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is all a pass does, and it makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
        flag mapping end*/
}
