/*
 * Keeps a screen's four name, house number, landmark and phone edit fields and a reason field in
 * two-way sync with String LiveData held by a ConfirmLocationViewModel, shows its address LiveData
 * in a read-only text view, and shows or hides fabEditAddress from isAddressEditable(). All
 * coordination goes through the mDirtyFlags bit mask. setViewModel, invalidateAll and the LiveData
 * change callbacks set bits and request a rebind. executeBindings takes and clears the mask,
 * re-reads only the values whose bits are set, re-registers their observers and writes them to the
 * views. The watchers installed on the first pass send user edits back through the
 * InverseBindingListener fields into the same LiveData.
 */
package com.bravenia.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.BR;
import com.bravenia.customer.R;

public class ActivityModifyOrderBindingImpl extends ActivityModifyOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID in the layout to its slot in the bindings array filled by mapBindings.
     * Slots 8 to 35 hold views that are reached only by ID. Slots 0 to 7 hold the root and the
     * views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMessage, 8);
        sViewsWithIds.put(R.id.landing_nav_bar, 9);
        sViewsWithIds.put(R.id.profile_imageview_back_arrow, 10);
        sViewsWithIds.put(R.id.gpAddressBox, 11);
        sViewsWithIds.put(R.id.modify_name_cardView, 12);
        sViewsWithIds.put(R.id.name_layout_location, 13);
        sViewsWithIds.put(R.id.name_error, 14);
        sViewsWithIds.put(R.id.name_divider, 15);
        sViewsWithIds.put(R.id.modify_mobile_cardView, 16);
        sViewsWithIds.put(R.id.location_phone_layout, 17);
        sViewsWithIds.put(R.id.location_textview_number, 18);
        sViewsWithIds.put(R.id.login_edittext_countrycode, 19);
        sViewsWithIds.put(R.id.ivPickContact, 20);
        sViewsWithIds.put(R.id.phone_divider, 21);
        sViewsWithIds.put(R.id.phone_error, 22);
        sViewsWithIds.put(R.id.modify_house_cardView, 23);
        sViewsWithIds.put(R.id.address_layout, 24);
        sViewsWithIds.put(R.id.address_divider, 25);
        sViewsWithIds.put(R.id.address_error, 26);
        sViewsWithIds.put(R.id.modify_landmark_cardView, 27);
        sViewsWithIds.put(R.id.landmark_layout, 28);
        sViewsWithIds.put(R.id.landmark_divider, 29);
        sViewsWithIds.put(R.id.cbSaveAddress, 30);
        sViewsWithIds.put(R.id.modify_reason_cardView, 31);
        sViewsWithIds.put(R.id.tilReason_layout, 32);
        sViewsWithIds.put(R.id.reason_modify_divider, 33);
        sViewsWithIds.put(R.id.reason_modify_error, 34);
        sViewsWithIds.put(R.id.btContinue, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits etAddress. It copies the text into the view model's
        // houseNumber, not into address, which is shown only by addressTextView. The edit is
        // dropped without notice when the view model or its houseNumber LiveData is null.
        // mViewModel is copied into a local so that a concurrent setViewModel cannot swap it
        // between the null check and the use.
        @Override
        public void onChange() {
            // Inverse of viewModel.houseNumber
            //         is viewModel.houseNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // viewModel.houseNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHouseNumber = null;
            // viewModel.houseNumber.setValue(((java.lang.String) callbackArg_0))
            boolean viewModelHouseNumberJavaLangObjectNull = false;
            // viewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelHouseNumber = viewModel.getHouseNumber();

                viewModelHouseNumberJavaLangObjectNull = (viewModelHouseNumber) != (null);
                if (viewModelHouseNumberJavaLangObjectNull) {




                    // setValue on MutableLiveData must run on the main thread. Observers of
                    // houseNumber then fire, onChangeViewModelHouseNumber sets bit 0x10, and the
                    // next executeBindings writes this same string back into etAddress.
                    viewModelHouseNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the listener above: text typed into etLandMark goes to viewModel.landMark,
     * and nothing happens if either one is null.
     */
    private androidx.databinding.InverseBindingListener etLandMarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.landMark
            //         is viewModel.landMark.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLandMark);
            // localize variables for thread safety
            // viewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.landMark
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLandMark = null;
            // viewModel.landMark.setValue(((java.lang.String) callbackArg_0))
            boolean viewModelLandMarkJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLandMark = viewModel.getLandMark();

                viewModelLandMarkJavaLangObjectNull = (viewModelLandMark) != (null);
                if (viewModelLandMarkJavaLangObjectNull) {




                    viewModelLandMark.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etName's text into viewModel.name when both are non-null. The write sets bit 0x20
     * through the LiveData observer, which schedules a rebind of etName.
     */
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name.setValue(((java.lang.String) callbackArg_0))
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etPhone's text into viewModel.phone. The echo comes back through slot 0 and bit 0x1.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;
            // viewModel.phone.setValue(((java.lang.String) callbackArg_0))
            boolean viewModelPhoneJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etReasonForModify's text into viewModel.reasonForModify. The echo comes back through
     * slot 1 and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etReasonForModifyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reasonForModify
            //         is viewModel.reasonForModify.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReasonForModify);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;
            // viewModel.reasonForModify.setValue(((java.lang.String) callbackArg_0))
            boolean viewModelReasonForModifyJavaLangObjectNull = false;
            // viewModel.reasonForModify
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReasonForModify = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelReasonForModify = viewModel.getReasonForModify();

                viewModelReasonForModifyJavaLangObjectNull = (viewModelReasonForModify) != (null);
                if (viewModelReasonForModifyJavaLangObjectNull) {




                    viewModelReasonForModify.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public ActivityModifyOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into an array of 36 slots. It uses
        // sViewsWithIds for views reached by ID and the layout's tags for the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityModifyOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the localFieldId values 0 to 5 used by
        // onFieldChange and updateLiveDataRegistration. The array indices must line up with the
        // parameter order of the parent binding's constructor, or views are cast to the wrong
        // fields.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[35]
            , (android.widget.CheckBox) bindings[30]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            );
        // Clears the tags that mapBindings used to find the bound views, so they no longer hold
        // binding markers.
        this.addressTextView.setTag(null);
        this.etAddress.setTag(null);
        this.etLandMark.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.etReasonForModify.setTag(null);
        this.fabEditAddress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than ORing into it. Bit 0x80 is part of every mask
                // tested in executeBindings (0xc0, 0xc1 … 0xe0), so this one bit forces every
                // LiveData read, every view write and the watcher setup.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set after a rebind was requested but
            // before executeBindings cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable ID this binding uses for viewModel, the same value passed to
        // notifyPropertyChanged below. Any other ID is reported as not handled by returning false.
        if (18 == variableId) {
            setViewModel((com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel) {
        // The reference is written outside the lock, and the inverse listeners read it at the
        // moment of each edit. After a swap, user edits therefore go to the new model even before
        // the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every read mask, so a new view model re-reads all six LiveData,
            // moves their observers and refreshes fabEditAddress. It does not reinstall the text
            // watchers, which only bit 0x80 triggers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Slot 0 is phone, 1 reasonForModify, 2 landMark, 3 address, 4 houseNumber and 5 name. An
        // unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReasonForModify((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLandMark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHouseNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report changes as BR._all, so only that case sets the dirty bit.
     * Returning true tells the base class to request a rebind. Bit 0x1 makes the next pass re-read
     * phone and update etPhone only.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only etReasonForModify.
     */
    private boolean onChangeViewModelReasonForModify(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReasonForModify, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only etLandMark.
     */
    private boolean onChangeViewModelLandMark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLandMark, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only addressTextView.
     */
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes etAddress, which shows houseNumber.
     */
    private boolean onChangeViewModelHouseNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHouseNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only etName.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the same lock the setters use. A change that arrives
        // while the views are being written sets a fresh bit for the next pass instead of being
        // wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        int viewModelAddressVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelReasonForModifyGetValue = null;
        java.lang.String viewModelLandMarkGetValue = null;
        java.lang.String viewModelAddressGetValue = null;
        boolean viewModelAddressVISIBLE = false;
        java.lang.String viewModelHouseNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReasonForModify = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLandMark = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHouseNumber = null;
        com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

        // 0xff covers bits 0 to 7: the six LiveData slots, the view model and the watchers. If
        // none of them is set, every read is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // isAddressEditable() is a plain call, not LiveData, so nothing observes it. It is
            // only re-read when a new view model is set or everything is invalidated, not when
            // other fields change. With a null view model it stays false, which gives View.GONE.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAddressEditable()
                        viewModelAddressVISIBLE = viewModel.isAddressEditable();
                    }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelAddressVISIBLE) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModelAddressVISIBLE ? View.VISIBLE : View.GONE
                    viewModelAddressVISIBLEViewVISIBLE = ((viewModelAddressVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a phone change sets mask 0x1, and 0x1 & 0xc1 is nonzero, so only this block
            // and the etPhone write run. A setViewModel sets 0x40, which also passes here and in
            // every sibling block.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Moves the slot-0 observer to the current phone LiveData, dropping any
                    // earlier one. A null LiveData just leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelPhone);


                    // A null LiveData or an unset value leaves the string null, and that null is
                    // what gets written to etPhone.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.reasonForModify
                        viewModelReasonForModify = viewModel.getReasonForModify();
                    }
                    updateLiveDataRegistration(1, viewModelReasonForModify);


                    if (viewModelReasonForModify != null) {
                        // read viewModel.reasonForModify.getValue()
                        viewModelReasonForModifyGetValue = viewModelReasonForModify.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.landMark
                        viewModelLandMark = viewModel.getLandMark();
                    }
                    updateLiveDataRegistration(2, viewModelLandMark);


                    if (viewModelLandMark != null) {
                        // read viewModel.landMark.getValue()
                        viewModelLandMarkGetValue = viewModelLandMark.getValue();
                    }
            }
            // address is only read, never written back. There is no inverse listener for it, and
            // addressTextView has no watcher.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(3, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            // The houseNumber value read here is what etAddress displays, which pairs with the
            // etAddress listener writing into houseNumber.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.houseNumber
                        viewModelHouseNumber = viewModel.getHouseNumber();
                    }
                    updateLiveDataRegistration(4, viewModelHouseNumber);


                    if (viewModelHouseNumber != null) {
                        // read viewModel.houseNumber.getValue()
                        viewModelHouseNumberGetValue = viewModelHouseNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(5, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        // Each view write uses the same mask as its read above. A view is therefore only touched
        // in a pass where its value was freshly read, and never overwritten with a null it did not
        // read.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelHouseNumberGetValue);
        }
        // The watchers are set only when bit 0x80 is present, which here comes only from
        // invalidateAll. They stay attached across view model swaps because each listener looks up
        // mViewModel when the text changes.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLandMark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLandMarkandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReasonForModify, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReasonForModifyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLandMark, viewModelLandMarkGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReasonForModify, viewModelReasonForModifyGetValue);
        }
        // Applies the VISIBLE or GONE value worked out in the 0xc0 block. With mask 0x80 alone,
        // 0x80 & 0xc0 is nonzero, so the first pass always sets it.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.fabEditAddress.setVisibility(viewModelAddressVISIBLEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.reasonForModify
        flag 2 (0x4L): viewModel.landMark
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.houseNumber
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): text watchers
        flag 8 (0x100L): viewModel.isAddressEditable() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isAddressEditable() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
