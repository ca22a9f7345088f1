/*
 * Implements the wallet row binding. The constructor finds views through mapBindings, and
 * executeBindings copies the transaction's credit date and reference into the date and label text
 * views. State lives in mDirtyFlags, where bit 0x1 marks a new wallet and 0x2 a full rebind.
 * setWallet and invalidateAll set bits and request a rebind, and executeBindings takes and clears
 * the bits under the same lock before reading mWallet.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenia.customer.R;

public class WalletListItemBindingImpl extends WalletListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids map to slots 3 to 5; slots 0 to 2 (the root, the date and the label) have
        // no entry here and are located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transaction_identifier_image, 3);
        sViewsWithIds.put(R.id.transaction_type, 4);
        sViewsWithIds.put(R.id.transaction_amount, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WalletListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total number of view slots, covering indices 0 through 5 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent constructor's parameters: 5 is the amount, 1 the date, 3
        // the image, 2 the label and 4 the type; 0 observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the three tagged views removes the markers that were used to find
        // them.
        this.mboundView0.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionLabel.setTag(null);
        setRootTag(root);
        // This sets 0x2, so the first executeBindings writes both texts even before setWallet is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR; replacing earlier bits loses nothing
                // because 0x2 alone passes the 0x3 test and rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings clears the bits, and again
            // after each setWallet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the binding id of the "wallet" variable
        if (19 == variableId) {
            setWallet((com.bravenia.customer.data.model.DataWalletTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallet(@Nullable com.bravenia.customer.data.model.DataWalletTransaction Wallet) {
        this.mWallet = Wallet;
        synchronized(this) {
            // Example: after setWallet, flags 0x1 & 0x3 = 0x1, which is non-zero, so the next pass
            // rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a setWallet that runs during binding
        // sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String walletCreditDate = null;
        com.bravenia.customer.data.model.DataWalletTransaction wallet = mWallet;
        java.lang.String walletReference = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null wallet both strings stay null, and both texts are then set to null.
                if (wallet != null) {
                    // read Wallet.creditDate
                    walletCreditDate = wallet.getCreditDate();
                    // read Wallet.reference
                    walletReference = wallet.getReference();
                }
        }
        // Only the date and label are written; the type, amount and image views are not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, walletCreditDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionLabel, walletReference);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wallet
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
