/*
 * Binds the confirm-location screen's views to a ConfirmLocationViewModel, with two-way text
 * binding on four EditTexts. The constructor collects the inflated views into an array, hands them
 * to the superclass, clears their binding tags and calls invalidateAll so the first pass both
 * fills the fields and attaches text watchers. setViewModel and the LiveData callbacks routed
 * through onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads only the affected LiveData, re-registers
 * them, and pushes their values into the views. The four InverseBindingListener fields run the
 * other way, copying typed text back into the matching LiveData.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * Concrete binding for ActivityConfirmLocationBinding; it supplies the observe, rebind and two-way
 * text logic for that binding's views.
 */
public class ActivityConfirmLocationBindingImpl extends ActivityConfirmLocationBinding  {

    /**
     * Null here means no included layout is wired through IncludedLayouts; the action bar include
     * at slot 5 is bound by hand in the private constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 5 to 46. Slots 0 to
        // 4 are not listed because those views carry binding tags instead of ids; the constructor
        // reads them as the root (slot 0) and the four bound EditTexts (slots 1 to 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_layout_view, 5);
        sViewsWithIds.put(R.id.map_confirmation, 6);
        sViewsWithIds.put(R.id.marker_layout, 7);
        sViewsWithIds.put(R.id.confirm_loc_search_container, 8);
        sViewsWithIds.put(R.id.confirm_loc_address_search_text_view, 9);
        sViewsWithIds.put(R.id.confirm_loc_iv_cleat_search, 10);
        sViewsWithIds.put(R.id.confirm_loc_recycler_view_search_result, 11);
        sViewsWithIds.put(R.id.clBalloon, 12);
        sViewsWithIds.put(R.id.tvLocationTitle, 13);
        sViewsWithIds.put(R.id.address_line, 14);
        sViewsWithIds.put(R.id.tvAddress, 15);
        sViewsWithIds.put(R.id.bottom_line, 16);
        sViewsWithIds.put(R.id.ivMarkerIcon, 17);
        sViewsWithIds.put(R.id.hint_instruction, 18);
        sViewsWithIds.put(R.id.address_details_confirm, 19);
        sViewsWithIds.put(R.id.clButton, 20);
        sViewsWithIds.put(R.id.gpAddressBox, 21);
        sViewsWithIds.put(R.id.addressTextView, 22);
        sViewsWithIds.put(R.id.viewMap, 23);
        sViewsWithIds.put(R.id.confirm_location_name_cardView, 24);
        sViewsWithIds.put(R.id.name_layout_location, 25);
        sViewsWithIds.put(R.id.name_error_loc, 26);
        sViewsWithIds.put(R.id.name_divider, 27);
        sViewsWithIds.put(R.id.confirm_location_mobile_cardView, 28);
        sViewsWithIds.put(R.id.location_phone_layout, 29);
        sViewsWithIds.put(R.id.location_textview_number, 30);
        sViewsWithIds.put(R.id.login_edittext_countrycode, 31);
        sViewsWithIds.put(R.id.ivPickContact, 32);
        sViewsWithIds.put(R.id.phone_error_loc, 33);
        sViewsWithIds.put(R.id.phone_divider, 34);
        sViewsWithIds.put(R.id.confirm_location_house_cardView, 35);
        sViewsWithIds.put(R.id.address_layout, 36);
        sViewsWithIds.put(R.id.address_divider, 37);
        sViewsWithIds.put(R.id.address_error_loc, 38);
        sViewsWithIds.put(R.id.confirm_location_landmark_cardView, 39);
        sViewsWithIds.put(R.id.landmark_layout, 40);
        sViewsWithIds.put(R.id.landmark_divider, 41);
        sViewsWithIds.put(R.id.cbSaveAddress, 42);
        sViewsWithIds.put(R.id.btContinue, 43);
        sViewsWithIds.put(R.id.clNextButton, 44);
        sViewsWithIds.put(R.id.btNext, 45);
        sViewsWithIds.put(R.id.clSnackBarLayout, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityConfirmLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 47 entries because the highest slot used is 46, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, which is why onFieldChange and
        // updateLiveDataRegistration use ids 0 to 3. The include at slot 5 is bound only when
        // mapBindings found it; otherwise null is passed.
        super(bindingComponent, root, 4
            , (bindings[5] != null) ? com.bravenia.customer.databinding.ActionbarLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.ScrollView) bindings[19]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[45]
            , (android.widget.CheckBox) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[46]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            );
        // The tags were only needed so mapBindings could locate these views. They are cleared once
        // the views are held in fields.
        this.etAddress.setTag(null);
        this.etLandMark.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the data binding library can hand back this
        // same binding for that view later.
        setRootTag(root);
        // Must run last, after every view field is set, because it queues executeBindings, which
        // touches those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x20 already covers everything. Each field mask
                // used in executeBindings (0x31, 0x32, 0x34, 0x38) includes 0x20, so all four
                // values are re-read. The 0x20 bit also installs the text watchers.
                mDirtyFlags = 0x20L;
        }
        // Only schedules executeBindings; the views are not touched synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is still queued. The bits go back to zero only inside
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id this class uses for the viewModel variable, matching
        // notifyPropertyChanged(18) in setViewModel. Any other id leaves the binding unchanged and
        // returns false, telling the caller the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel) {
        // The field is written before the flag is set so the next executeBindings reads the new
        // model. The flag 0x10 falls inside all four field masks; for example, 0x10 & 0x31 is
        // 0x10. Switching the model therefore re-fetches and re-registers every LiveData. The
        // watcher block does not rerun, because 0x10 & 0x20 is 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding's viewModel property learn that it changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // phone, 1 for landMark, 2 for houseNumber, 3 for name. A true return makes the library
        // schedule a rebind. An unknown slot returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLandMark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHouseNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change a LiveData reports. That change marks bit 0x1, so the
     * next pass refreshes only the phone field. Any other id returns false and triggers nothing.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
            return false;
        }
    }
    /**
     * Same pattern as the phone handler, marking bit 0x2 so only landMark and etLandMark are
     * refreshed.
     */
    private boolean onChangeViewModelLandMark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLandMark, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
            return false;
        }
    }
    /**
     * Same pattern, marking bit 0x4 for houseNumber, whose value is shown in etAddress.
     */
    private boolean onChangeViewModelHouseNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHouseNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
            return false;
        }
    }
    /**
     * Same pattern, marking bit 0x8 for name and etName.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A change that arrives while this pass
            // runs sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelPhoneGet = null;
        java.lang.String ViewModelLandMarkGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone = null;
        java.lang.String ViewModelHouseNumberGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHouseNumber = null;
        java.lang.String ViewModelNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName = null;
        com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLandMark = null;

        // 0x3f is all six flags. With no bit set, no LiveData is read, and the other blocks below
        // are skipped too because their masks share no bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is phone (0x1), view model (0x10) and full invalidate (0x20). If only phone
            // changed, dirtyFlags is 0x1. This block and the etPhone setText are then the only
            // work done.
            if ((dirtyFlags & 0x31L) != 0) {

                    // With no view model, ViewModelPhone stays null. The registration below then
                    // drops any old observer, and etPhone is set to null text.
                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.getPhone();
                    }
                    // Registering here lets slot 0 follow whichever LiveData the current model
                    // returns, replacing the observer on the previous one. It comes before
                    // getValue so later changes reach onFieldChange.
                    updateLiveDataRegistration(0, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.getValue()
                        ViewModelPhoneGet = ViewModelPhone.getValue();
                    }
            }
            // 0x32 is landMark (0x2) plus the view model and invalidate bits. It refreshes
            // landMark only.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.landMark
                        ViewModelLandMark = ViewModel.getLandMark();
                    }
                    updateLiveDataRegistration(1, ViewModelLandMark);


                    if (ViewModelLandMark != null) {
                        // read ViewModel.landMark.getValue()
                        ViewModelLandMarkGet = ViewModelLandMark.getValue();
                    }
            }
            // 0x34 is houseNumber (0x4) plus the view model and invalidate bits, tracked in slot
            // 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.houseNumber
                        ViewModelHouseNumber = ViewModel.getHouseNumber();
                    }
                    updateLiveDataRegistration(2, ViewModelHouseNumber);


                    if (ViewModelHouseNumber != null) {
                        // read ViewModel.houseNumber.getValue()
                        ViewModelHouseNumberGet = ViewModelHouseNumber.getValue();
                    }
            }
            // 0x38 is name (0x8) plus the view model and invalidate bits, tracked in slot 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.name
                        ViewModelName = ViewModel.getName();
                    }
                    updateLiveDataRegistration(3, ViewModelName);


                    if (ViewModelName != null) {
                        // read ViewModel.name.getValue()
                        ViewModelNameGet = ViewModelName.getValue();
                    }
            }
        }
        // etAddress shows houseNumber, not a separate address value.
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. That
        // stops the echo from the inverse listener from resetting the cursor.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, ViewModelHouseNumberGet);
        }
        // Watchers are attached only on a full invalidate, which in practice means once after
        // construction. Ordinary value changes never set 0x20, so watchers are not stacked up.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the attribute-changed listener is supplied. Each text edit in etAddress
            // therefore ends up in etAddressTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLandMark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLandMarkTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLandMark, ViewModelLandMarkGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, ViewModelNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, ViewModelPhoneGet);
        }
    }
    /**
     * Copies etAddress's text into houseNumber. If the model or its LiveData is null, the edit is
     * kept in the view only. The setValue fires onChangeViewModelHouseNumber, which queues a
     * rebind whose setText finds identical text and changes nothing.
     */
    @Nullable
    private InverseBindingListener etAddressTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.houseNumber.getValue()
            //         is ViewModel.houseNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // ViewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel = mViewModel;
            // ViewModel.houseNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHouseNumber = null;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.houseNumber != null
            boolean ViewModelHouseNumberJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModelHouseNumber = ViewModel.getHouseNumber();

                ViewModelHouseNumberJavaLangObjectNull = (ViewModelHouseNumber) != (null);
                if (ViewModelHouseNumberJavaLangObjectNull) {




                    // setValue, not postValue, so the LiveData changes synchronously on the thread
                    // running the text watcher.
                    ViewModelHouseNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etLandMark's text into landMark, dropping it when either the model or landMark is
     * null.
     */
    @Nullable
    private InverseBindingListener etLandMarkTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.landMark.getValue()
            //         is ViewModel.landMark.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLandMark);
            // localize variables for thread safety
            // ViewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel = mViewModel;
            // ViewModel.landMark != null
            boolean ViewModelLandMarkJavaLangObjectNull = false;
            // ViewModel.landMark
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLandMark = null;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModelLandMark = ViewModel.getLandMark();

                ViewModelLandMarkJavaLangObjectNull = (ViewModelLandMark) != (null);
                if (ViewModelLandMarkJavaLangObjectNull) {




                    ViewModelLandMark.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etName's text into name, with the same null checks and rebind echo as the other
     * listeners.
     */
    @Nullable
    private InverseBindingListener etNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.name.getValue()
            //         is ViewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // ViewModel.name != null
            boolean ViewModelNameJavaLangObjectNull = false;
            // ViewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel = mViewModel;
            // ViewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName = null;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModelName = ViewModel.getName();

                ViewModelNameJavaLangObjectNull = (ViewModelName) != (null);
                if (ViewModelNameJavaLangObjectNull) {




                    ViewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etPhone's text into phone. The resulting rebind is limited to the 0x1 bit, so only
     * etPhone is rechecked.
     */
    @Nullable
    private InverseBindingListener etPhoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.phone.getValue()
            //         is ViewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // ViewModel
            com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel ViewModel = mViewModel;
            // ViewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone = null;
            // ViewModel.phone != null
            boolean ViewModelPhoneJavaLangObjectNull = false;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModelPhone = ViewModel.getPhone();

                ViewModelPhoneJavaLangObjectNull = (ViewModelPhone) != (null);
                if (ViewModelPhoneJavaLangObjectNull) {




                    ViewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.landMark
        flag 2 (0x4L): viewModel.houseNumber
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
