/*
 * Binds the wallet fragment layout to typed view fields. A static table gives each of 14 view IDs
 * a slot from 1 to 14, and the root NestedScrollView takes slot 0. The constructor maps the
 * inflated hierarchy into a 15-slot array, passes the typed views to the superclass, tags the root
 * and marks the binding dirty. No variables or observed fields exist, so `executeBindings` only
 * clears `mDirtyFlags`, and `hasPendingBindings` reports true until that clear has run.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    /**
     * No included sub-layouts are declared, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its index in the array that `mapBindings` fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay in line with the indexes read in the private constructor; for
        // example, `add_money` is put at 4 and `bindings[4]` is cast to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallet_back_arrow, 1);
        sViewsWithIds.put(R.id.wallet_balance_container, 2);
        sViewsWithIds.put(R.id.wallet_balance_txt, 3);
        sViewsWithIds.put(R.id.add_money, 4);
        sViewsWithIds.put(R.id.add_money_txt, 5);
        sViewsWithIds.put(R.id.wallet_transaction_filter, 6);
        sViewsWithIds.put(R.id.from_date_picker, 7);
        sViewsWithIds.put(R.id.wallet_transaction_from, 8);
        sViewsWithIds.put(R.id.to_date_picker, 9);
        sViewsWithIds.put(R.id.wallet_transaction_to, 10);
        sViewsWithIds.put(R.id.transaction_layout, 11);
        sViewsWithIds.put(R.id.wallet_Transaction_list_items, 12);
        sViewsWithIds.put(R.id.no_transaction_layout, 13);
        sViewsWithIds.put(R.id.snackbar_coordinator_container_wallet, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the 14 IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor parameters, not slot order; for
        // example, the fourth argument is slot 13 (`no_transaction_layout`). A wrong index casts
        // the wrong view and fails with ClassCastException or binds the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is not in the ID table; it holds the layout root itself.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, after the superclass has received its view
        // references.
        setRootTag(root);
        // Schedules the first binding pass so that pending state starts out set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this consistent with `invalidateAll` and
            // `hasPendingBindings` running on other threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
