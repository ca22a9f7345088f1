/*
 * Binds the category card, writing only the nested category name into the name text view; the
 * other seven views are plain references. Setters and invalidateAll raise bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings takes and clears those bits, walks
 * category.getCategory().getName() with a null check at each step, and sets the text. The
 * constructor maps the inflated hierarchy into a nine-slot array and forces an initial bind.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class ShopCategoryItemBindingImpl extends ShopCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by id; slot 1 (the name text) and slot 0 (the root) are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_category_container, 2);
        sViewsWithIds.put(R.id.category_container, 3);
        sViewsWithIds.put(R.id.category_photo, 4);
        sViewsWithIds.put(R.id.category_bg, 5);
        sViewsWithIds.put(R.id.category_arrow, 6);
        sViewsWithIds.put(R.id.category_image, 7);
        sViewsWithIds.put(R.id.category_txt_view_all, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ShopCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, cover every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShopCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id mapping, not field order: for example, the arrow is slot 6
        // and the background view slot 5.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // initialize components
        this.categoryName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Dirty mask 0x2 makes the first pass set the name text even when no category has been
        // set, which leaves it null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags rather than adding to them.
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
        // Only variable id 3 is handled, the same id sent to notifyPropertyChanged in setCategory;
        // other ids return false.
        if (3 == variableId) {
            setCategory((com.bravenia.customer.data.model.shop.DataCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable com.bravenia.customer.data.model.shop.DataCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Example: setCategory raises bit 0x1, and 0x1 & 0x3 is non-zero, so the next pass rereads
        // the name.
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
            // The flags are read and cleared under the lock, so a setCategory racing with this
            // pass leaves its bit set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // category
        com.bravenia.customer.data.model.shop.DataCategory Category = mCategory;
        // category != null
        boolean categoryJavaLangObjectNull = false;
        // category.getCategory()
        com.bravenia.customer.data.model.shop.Category categoryGetCategory = null;
        // category.getCategory() != null
        boolean categoryGetCategoryJavaLangObjectNull = false;
        // category.getCategory().getName()
        java.lang.String categoryGetCategoryGetName = null;



        categoryJavaLangObjectNull = (Category) != (null);
        // If the category is null, nothing is read and the name text is cleared.
        if ((dirtyFlags & 0x3L) != 0 && categoryJavaLangObjectNull) {


            categoryGetCategory = Category.getCategory();

            categoryGetCategoryJavaLangObjectNull = (categoryGetCategory) != (null);
            // A category whose inner getCategory() is null also yields a null name, so a missing
            // value at either level clears the text instead of throwing.
            if (categoryGetCategoryJavaLangObjectNull) {


                categoryGetCategoryGetName = categoryGetCategory.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit, so invalidateAll alone rewrites the text from the current
            // mCategory.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryGetCategoryGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
