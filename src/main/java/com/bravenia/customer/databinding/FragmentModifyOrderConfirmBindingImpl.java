/*
 * Connects a ModifyOrderFragmentViewModel to the confirmation layout and keeps the views in step
 * with it. It maps the inflated views into 45 slots and observes the view model's orderData
 * LiveData. On each binding pass it copies the order's amount, description, category, distance,
 * time, weight and sender and receiver details into text views, and shows or hides the optional
 * address rows. State lives in mDirtyFlags: 0x1 marks a changed orderData, 0x4 a new view model
 * and 0x8 a full invalidation. setViewModel, onFieldChange and invalidateAll set bits and ask for
 * a rebind, and executeBindings later takes and clears the bits under the object lock, rewriting
 * every bound view whenever any of those three bits is set.
 */
package com.bravenia.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderFragmentViewModel;
import com.bravenia.customer.utils.CommonUtils;

/**
 * Implements the two abstract setters and runs the binding pass that fills the fields declared by
 * the parent class.
 */
public class FragmentModifyOrderConfirmBindingImpl extends FragmentModifyOrderConfirmBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The views listed are those with an id
     * but no bound expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Fills slots 24 to 44. Slots 0 to 23 hold the root and the views carrying binding
        // expressions, which mapBindings locates from their layout tags rather than from this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirm_item_imageview_back_arrow, 24);
        sViewsWithIds.put(R.id.rvImages, 25);
        sViewsWithIds.put(R.id.order_container_label_pickup_time, 26);
        sViewsWithIds.put(R.id.order_textview_label_pickup_time, 27);
        sViewsWithIds.put(R.id.order_textview_pickup_time, 28);
        sViewsWithIds.put(R.id.order_item_tablerow_one, 29);
        sViewsWithIds.put(R.id.order_imageview_expand, 30);
        sViewsWithIds.put(R.id.order_item_tablerow_two, 31);
        sViewsWithIds.put(R.id.vertical_line, 32);
        sViewsWithIds.put(R.id.sender_phone_layout, 33);
        sViewsWithIds.put(R.id.order_item_tablerow_three, 34);
        sViewsWithIds.put(R.id.vertical_line_two, 35);
        sViewsWithIds.put(R.id.order_item_tablerow_four, 36);
        sViewsWithIds.put(R.id.order_item_tablerow_five, 37);
        sViewsWithIds.put(R.id.receiver_phone_layout, 38);
        sViewsWithIds.put(R.id.rvPaymentOptionsLayout, 39);
        sViewsWithIds.put(R.id.rvPaymentOptions, 40);
        sViewsWithIds.put(R.id.tvPaymentModeError, 41);
        sViewsWithIds.put(R.id.modify_order_payment_option_note, 42);
        sViewsWithIds.put(R.id.btConfirm, 43);
        sViewsWithIds.put(R.id.clMessage, 44);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 17 has no id, so it has no public field; its visibility follows the receiver's
     * houseNumberValid flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Slot 19 has no id; its visibility follows the receiver's addressValid flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Slot 7 has no id; its visibility follows the sender's houseNumberValid flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Slot 9 has no id; its visibility follows the sender's addressValid flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root and returns a 45-entry array, where index i holds the view for
     * slot i. The private constructor then hands those views out.
     */
    public FragmentModifyOrderConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentModifyOrderConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the single observed LiveData. It then casts each
        // slot into the typed fields in the order the parent constructor declares them; for
        // example, slot 1 becomes confirmTextviewAmount and slot 3 becomes tvItemCategory.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[43]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[44]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TableRow) bindings[37]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TableRow) bindings[29]
            , (android.widget.TableRow) bindings[34]
            , (android.widget.TableRow) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[32]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[35]
            );
        // mapBindings has already used the tags of these slot 0 to 23 views to place them, so each
        // one is cleared here.
        this.confirmTextviewAmount.setTag(null);
        this.confirmTextviewDescription.setTag(null);
        this.confirmTextviewDistance.setTag(null);
        this.confirmTextviewSpecialInstruction.setTag(null);
        this.confirmTextviewTime.setTag(null);
        this.confirmTextviewWeight.setTag(null);
        // Slot 0 is the root RelativeLayout, kept privately.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.orderTextviewReceiverAddress.setTag(null);
        this.orderTextviewReceiverHouseNo.setTag(null);
        this.orderTextviewReceiverLandmark.setTag(null);
        this.orderTextviewReceiverName.setTag(null);
        this.orderTextviewReceiverPhone.setTag(null);
        this.orderTextviewSenderAddress.setTag(null);
        this.orderTextviewSenderHouseNo.setTag(null);
        this.orderTextviewSenderLandmark.setTag(null);
        this.orderTextviewSenderName.setTag(null);
        this.orderTextviewSenderPhone.setTag(null);
        this.receiverLandmarkLayout.setTag(null);
        this.senderLandmarkLayout.setTag(null);
        this.tvItemCategory.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Requests the first full pass, which runs later once the rebind is scheduled rather than
        // inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any pending bits are replaced by 0x8, which alone
                // passes the 0xd mask in executeBindings, so the next pass still rewrites every
                // view.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 18 select the two variables; 18 is the same id that setViewModel announces
        // through notifyPropertyChanged. Any other id returns false, so the caller can tell that
        // this layout has no such variable. A value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setCommonUtils((CommonUtils) variable);
        }
        else if (18 == variableId) {
            setViewModel((ModifyOrderFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommonUtils(@Nullable CommonUtils CommonUtils) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, so changing it
        // alone leaves the views as they are.
        this.mCommonUtils = CommonUtils;
    }
    public void setViewModel(@Nullable com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderFragmentViewModel ViewModel) {
        // The field is assigned before the bit is set, so the pass that the bit triggers sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 alone passes the 0xd mask, so the next pass re-reads orderData from this model
            // and moves the LiveData observation to it.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners watching property 18 that the view model changed, then schedules the
        // pass.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the orderData LiveData registered in executeBindings; a true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderData((androidx.lifecycle.MutableLiveData<com.bravenia.customer.data.model.ModifyOnlineOrderModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderData(androidx.lifecycle.MutableLiveData<com.bravenia.customer.data.model.ModifyOnlineOrderModel> ViewModelOrderData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled. It sets 0x1 so the next pass re-reads orderData.value;
            // any other id returns false and triggers nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock is held only while copying and zeroing mDirtyFlags. A change that arrives while
        // the views are being written sets fresh bits and leads to another pass, instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false, 0 or 0.0. A missing view model, LiveData or order
        // therefore leaves these defaults in place: each optional row becomes GONE, and the
        // distance text reads "Distance: 0.0 Kms".
        java.lang.String viewModelOrderDataValueToAddressAsString = null;
        com.bravenia.customer.data.model.FromAddress viewModelOrderDataValueFromAddress = null;
        java.lang.String viewModelTimeText = null;
        java.lang.String viewModelWeightText = null;
        boolean viewModelOrderDataValueFromAddressHouseNumberValid = false;
        boolean viewModelOrderDataValueFromAddressLandmarkValid = false;
        boolean viewModelOrderDataValueToAddressLandmarkValid = false;
        boolean viewModelOrderDataValueFromAddressAddressValid = false;
        java.lang.String viewModelDistanceText = null;
        double viewModelOrderDataValueDistance = 0.0;
        java.lang.String viewModelDistancePrefix = null;
        java.lang.String viewModelOrderDataValueToAddressLandmark = null;
        java.lang.String viewModelOrderDataValueSpecialInstructionText = null;
        boolean viewModelOrderDataValueToAddressHouseNumberValid = false;
        java.lang.String viewModelAmountText = null;
        java.lang.String viewModelOrderDataValueTotalAmount = null;
        java.lang.String viewModelOrderDataValueWeight = null;
        boolean viewModelOrderDataValueToAddressAddressValid = false;
        int receiverHouseNumberVisibility = 0;
        int receiverAddressVisibility = 0;
        int receiverLandmarkVisibility = 0;
        int senderLandmarkVisibility = 0;
        int senderHouseNumberVisibility = 0;
        int senderAddressVisibility = 0;
        java.lang.String viewModelOrderDataValueToAddressHouseNumber = null;
        java.lang.String viewModelOrderDataValueToAddressName = null;
        java.lang.String viewModelOrderDataValueItemDesc = null;
        java.lang.String viewModelOrderDataValueFromAddressName = null;
        // The field is read once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        ModifyOrderFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelTimePrefix = null;
        java.lang.String viewModelOrderDataValueFromAddressHouseNumber = null;
        java.lang.String viewModelCurrency = null;
        java.lang.String viewModelOrderDataValueFromAddressLandmark = null;
        java.lang.String viewModelOrderDataValueTime = null;
        java.lang.String viewModelOrderDataValueToAddressFormattedPhone = null;
        java.lang.String viewModelOrderDataValueFromAddressFormattedPhone = null;
        com.bravenia.customer.data.model.ModifyOnlineOrderModel viewModelOrderDataValue = null;
        java.lang.String viewModelOrderDataValueFromAddressAsString = null;
        com.bravenia.customer.data.model.ToAddress viewModelOrderDataValueToAddress = null;
        androidx.lifecycle.MutableLiveData<com.bravenia.customer.data.model.ModifyOnlineOrderModel> viewModelOrderData = null;
        java.lang.String viewModelOrderDataValueItemCategory = null;

        // 0xd is 0x1 | 0x4 | 0x8. A new order value, a new view model or a full invalidation each
        // force the whole pass; with none of them set, the method writes nothing.
        if ((dirtyFlags & 0xdL) != 0) {



                // When the view model is null, viewModelOrderData stays null, and every later read
                // in this block is skipped by its own null check.
                if (viewModel != null) {
                    // read viewModel.orderData
                    viewModelOrderData = viewModel.getOrderData();
                }
                // This runs even when viewModelOrderData is null, so the previous model's LiveData
                // is unregistered. A non-null LiveData is registered as local field 0, and its
                // updates reach onFieldChange.
                updateLiveDataRegistration(0, viewModelOrderData);


                if (viewModelOrderData != null) {
                    // read viewModel.orderData.value
                    viewModelOrderDataValue = viewModelOrderData.getValue();
                }


                // One null check guards all order reads. With no order value, the distance stays
                // 0.0, the strings stay null and both address objects stay null.
                if (viewModelOrderDataValue != null) {
                    // read viewModel.orderData.value.toAddressAsString
                    viewModelOrderDataValueToAddressAsString = viewModelOrderDataValue.getToAddressAsString();
                    // read viewModel.orderData.value.distance
                    viewModelOrderDataValueDistance = viewModelOrderDataValue.getDistance();
                    // read viewModel.orderData.value.time
                    viewModelOrderDataValueTime = viewModelOrderDataValue.getTime();
                    // read viewModel.orderData.value.itemCategory
                    viewModelOrderDataValueItemCategory = viewModelOrderDataValue.getItemCategory();
                    // read viewModel.orderData.value.specialInstructionText
                    viewModelOrderDataValueSpecialInstructionText = viewModelOrderDataValue.getSpecialInstructionText();
                    // read viewModel.orderData.value.fromAddress
                    viewModelOrderDataValueFromAddress = viewModelOrderDataValue.getFromAddress();
                    // read viewModel.orderData.value.gettotalAmount()
                    viewModelOrderDataValueTotalAmount = viewModelOrderDataValue.gettotalAmount();
                    // read viewModel.orderData.value.fromAddressAsString
                    viewModelOrderDataValueFromAddressAsString = viewModelOrderDataValue.getFromAddressAsString();
                    // read viewModel.orderData.value.weight
                    viewModelOrderDataValueWeight = viewModelOrderDataValue.getWeight();
                    // read viewModel.orderData.value.toAddress
                    viewModelOrderDataValueToAddress = viewModelOrderDataValue.getToAddress();
                    // read viewModel.orderData.value.itemDesc
                    viewModelOrderDataValueItemDesc = viewModelOrderDataValue.getItemDesc();
                }


                // read ("Distance: ") + (viewModel.orderData.value.distance)
                viewModelDistancePrefix = ("Distance: ") + (viewModelOrderDataValueDistance);
                // read ("Time: ") + (viewModel.orderData.value.time)
                viewModelTimePrefix = ("Time: ") + (viewModelOrderDataValueTime);
                // read @string/rs + (viewModel.orderData.value.gettotalAmount())
                viewModelCurrency = confirmTextviewAmount.getResources().getString(R.string.rs);
                // The rs string resource is joined directly before the total, with no space added;
                // a total of "250" gives the resource text immediately followed by 250.
                viewModelAmountText = viewModelCurrency + (viewModelOrderDataValueTotalAmount);
                // read (viewModel.orderData.value.weight) + (" Kg")
                viewModelWeightText = (viewModelOrderDataValueWeight) + (" Kg");


                // Only a non-null fromAddress supplies sender text and validity flags. Otherwise
                // all three sender flags stay false and the sender rows are hidden below.
                if (viewModelOrderDataValueFromAddress != null) {
                    // read viewModel.orderData.value.fromAddress.houseNumber
                    viewModelOrderDataValueFromAddressHouseNumber = viewModelOrderDataValueFromAddress.getHouseNumber();
                    // read viewModel.orderData.value.fromAddress.landmarkValid
                    viewModelOrderDataValueFromAddressLandmarkValid = viewModelOrderDataValueFromAddress.isLandmarkValid();
                    // read viewModel.orderData.value.fromAddress.formattedPhone
                    viewModelOrderDataValueFromAddressFormattedPhone = viewModelOrderDataValueFromAddress.getFormattedPhone();
                    // read viewModel.orderData.value.fromAddress.houseNumberValid
                    viewModelOrderDataValueFromAddressHouseNumberValid = viewModelOrderDataValueFromAddress.isHouseNumberValid();
                    // read viewModel.orderData.value.fromAddress.name
                    viewModelOrderDataValueFromAddressName = viewModelOrderDataValueFromAddress.getName();
                    // read viewModel.orderData.value.fromAddress.landmark
                    viewModelOrderDataValueFromAddressLandmark = viewModelOrderDataValueFromAddress.getLandmark();
                    // read viewModel.orderData.value.fromAddress.addressValid
                    viewModelOrderDataValueFromAddressAddressValid = viewModelOrderDataValueFromAddress.isAddressValid();
                }
            // Sets 0x80 for a valid sender landmark and 0x40 otherwise, matching flags 7 and 6 in
            // the mapping at the end of the class.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueFromAddressLandmarkValid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Sets 0x20 for a valid sender house number and 0x10 otherwise, matching flags 5 and
            // 4.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueFromAddressHouseNumberValid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Sets 0x8000 for a valid sender address and 0x4000 otherwise, matching flags 15 and
            // 14.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueFromAddressAddressValid) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModelDistancePrefix + (" Kms")
                viewModelDistanceText = viewModelDistancePrefix + (" Kms");
                // read viewModelTimePrefix + (" Hrs")
                viewModelTimeText = viewModelTimePrefix + (" Hrs");


                // read viewModel.orderData.value.fromAddress.landmarkValid ? View.VISIBLE : View.GONE
                senderLandmarkVisibility = viewModelOrderDataValueFromAddressLandmarkValid ? View.VISIBLE : View.GONE;
                // read viewModel.orderData.value.fromAddress.houseNumberValid ? View.VISIBLE : View.GONE
                senderHouseNumberVisibility = viewModelOrderDataValueFromAddressHouseNumberValid ? View.VISIBLE : View.GONE;
                // read viewModel.orderData.value.fromAddress.addressValid ? View.VISIBLE : View.GONE
                senderAddressVisibility = viewModelOrderDataValueFromAddressAddressValid ? View.VISIBLE : View.GONE;
            // A null toAddress leaves the receiver strings null and all three receiver validity
            // flags false, so the receiver rows are hidden.
            if(viewModelOrderDataValueToAddress != null) {
                // read viewModel.orderData.value.toAddress.houseNumber
                viewModelOrderDataValueToAddressHouseNumber = viewModelOrderDataValueToAddress.getHouseNumber();
                // read viewModel.orderData.value.toAddress.name
                viewModelOrderDataValueToAddressName = viewModelOrderDataValueToAddress.getName();
                // read viewModel.orderData.value.toAddress.landmark
                viewModelOrderDataValueToAddressLandmark = viewModelOrderDataValueToAddress.getLandmark();
                // read viewModel.orderData.value.toAddress.houseNumberValid
                viewModelOrderDataValueToAddressHouseNumberValid = viewModelOrderDataValueToAddress.isHouseNumberValid();
                // read viewModel.orderData.value.toAddress.addressValid
                viewModelOrderDataValueToAddressAddressValid = viewModelOrderDataValueToAddress.isAddressValid();
                // read viewModel.orderData.value.toAddress.landmarkValid
                viewModelOrderDataValueToAddressLandmarkValid = viewModelOrderDataValueToAddress.isLandmarkValid();
                // read viewModel.orderData.value.toAddress.formattedPhone
                viewModelOrderDataValueToAddressFormattedPhone = viewModelOrderDataValueToAddress.getFormattedPhone();
            }
            // Sets 0x2000 for a valid receiver house number and 0x1000 otherwise, matching flags
            // 13 and 12.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueToAddressHouseNumberValid) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // Sets 0x200 for a valid receiver address and 0x100 otherwise, matching flags 9 and 8.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueToAddressAddressValid) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Sets 0x800 for a valid receiver landmark and 0x400 otherwise, matching flags 11 and
            // 10.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelOrderDataValueToAddressLandmarkValid) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.orderData.value.toAddress.houseNumberValid ? View.VISIBLE : View.GONE
                receiverHouseNumberVisibility = viewModelOrderDataValueToAddressHouseNumberValid ? View.VISIBLE : View.GONE;
                // read viewModel.orderData.value.toAddress.addressValid ? View.VISIBLE : View.GONE
                receiverAddressVisibility = viewModelOrderDataValueToAddressAddressValid ? View.VISIBLE : View.GONE;
                // read viewModel.orderData.value.toAddress.landmarkValid ? View.VISIBLE : View.GONE
                receiverLandmarkVisibility = viewModelOrderDataValueToAddressLandmarkValid ? View.VISIBLE : View.GONE;
        }
        // All view writes come after every value is computed and sit under the same mask, so each
        // view is set once per pass. TextViewBindingAdapter.setText returns early when the new
        // text equals the current one. For example, a distance of 12.5, a time of "2" and a weight
        // of "3" show as "Distance: 12.5 Kms", "Time: 2 Hrs" and "3 Kg".
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewAmount, viewModelAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewDescription, viewModelOrderDataValueItemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewDistance, viewModelDistanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewSpecialInstruction, viewModelOrderDataValueSpecialInstructionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewTime, viewModelTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmTextviewWeight, viewModelWeightText);
            // Slots 17 and 19 hold the receiver house number and address rows, and slots 7 and 9
            // the sender's. Each becomes GONE when its valid flag is false, so it stops taking
            // space in the layout.
            this.mboundView17.setVisibility(receiverHouseNumberVisibility);
            this.mboundView19.setVisibility(receiverAddressVisibility);
            this.mboundView7.setVisibility(senderHouseNumberVisibility);
            this.mboundView9.setVisibility(senderAddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverAddress, viewModelOrderDataValueToAddressAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverHouseNo, viewModelOrderDataValueToAddressHouseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverLandmark, viewModelOrderDataValueToAddressLandmark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverName, viewModelOrderDataValueToAddressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewReceiverPhone, viewModelOrderDataValueToAddressFormattedPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderAddress, viewModelOrderDataValueFromAddressAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderHouseNo, viewModelOrderDataValueFromAddressHouseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderLandmark, viewModelOrderDataValueFromAddressLandmark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderName, viewModelOrderDataValueFromAddressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTextviewSenderPhone, viewModelOrderDataValueFromAddressFormattedPhone);
            // Landmark rows follow the same rule: VISIBLE only when landmarkValid is true,
            // otherwise GONE.
            this.receiverLandmarkLayout.setVisibility(receiverLandmarkVisibility);
            this.senderLandmarkLayout.setVisibility(senderLandmarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCategory, viewModelOrderDataValueItemCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.orderData.value.fromAddress.houseNumberValid ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.orderData.value.fromAddress.houseNumberValid ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.orderData.value.fromAddress.landmarkValid ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.orderData.value.fromAddress.landmarkValid ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.orderData.value.toAddress.addressValid ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.orderData.value.toAddress.addressValid ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.orderData.value.toAddress.landmarkValid ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.orderData.value.toAddress.landmarkValid ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.orderData.value.toAddress.houseNumberValid ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.orderData.value.toAddress.houseNumberValid ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.orderData.value.fromAddress.addressValid ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.orderData.value.fromAddress.addressValid ? View.VISIBLE : View.GONE
    flag mapping end*/
}
