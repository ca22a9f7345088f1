/*
 * Screen that asks the signed-in user to retype their phone number before their account is
 * deleted. After the view is created, setupData builds the phone regex from the country code in
 * the local config. The text watcher then checks each edit against that regex and enables the
 * confirm button only for a valid number. A click compares the country code plus the typed digits
 * with the stored "phone" preference, then shows a confirmation dialog. Its positive action asks
 * ProfileViewModel to delete the account, and the LiveData observer either logs out and shows
 * DeleteSuccessFragment or shows the error in a snackbar.
 */
package com.bravenia.customer.ui.home.fragments.profile

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentDeleteAccountBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PrefsHelper
import java.util.regex.Pattern

class DeleteProfileFragment: BaseFragment() {
    /**
     * Set in onCreateView. Most methods below dereference it with !!, so they must only run while
     * the view exists.
     */
    private var binding: FragmentDeleteAccountBinding? = null
    private val viewModelHome: HomeActivityViewModel by viewModels()
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Default prefix, replaced in setupData when a local config exists. It is both embedded in the
     * regex and prepended to the typed digits, so the two stay in the same format.
     */
    private var countryCode: String = "+91"
    /**
     * With the default code, "+919876543210" matches: "+91" fills the optional prefix group, then
     * 9 satisfies [1-9] and "876543210" supplies the nine further digits.
     */
    private var REG = "^(\\+91[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
    private var pattern = Pattern.compile(REG)

    companion object{
        fun newInstance():DeleteProfileFragment{
            return DeleteProfileFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
        setlisteners()
        setupObservers()
    }
    private fun setupData() {
        val mobileTextLength = binding?.deleteAccountEdittextMobile!!.text.length
        binding?.deleteAccountTextviewNumberError?.visibility = View.GONE
        binding?.deleteAccountConfirmBtn?.isEnabled = false
        binding?.deleteAccountConfirmBtn?.alpha = 0.5f
        binding?.deleteAccountEdittextMobile!!.requestFocus()
        // Build the phone pattern from the configured country code
        CommonUtils().getDMSConfigFromLocal()?.let {
            countryCode = it.countryCode
            val code = countryCode.replace("+", "")
            // The backslash escapes the leading "+" of the code. For "+44" the pattern becomes
            // ^(\+44[\-\s]?)?[0]?(44)?[123456789]\d{9}$.
            REG = "^(\\${countryCode}[\\-\\s]?)?[0]?($code)?[123456789]\\d{9}$"
            pattern = Pattern.compile(REG)
        }
    }

    private fun setlisteners() {
        // Any change hides the error text, and every completed edit revalidates, so the button
        // state always reflects the current input.
        binding?.deleteAccountEdittextMobile!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validatePhoneNumber()
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
                binding?.deleteAccountTextviewNumberError?.visibility = View.GONE
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                binding?.deleteAccountTextviewNumberError?.visibility = View.GONE
            }
        })
        // The underline divider shows only while the mobile field has focus.
        binding?.deleteAccountEdittextMobile!!.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding?.deleteAccountMobileEditTextDivider?.visibility = View.VISIBLE
                } else {
                    binding?.deleteAccountMobileEditTextDivider?.visibility = View.GONE
                }
        }
        // The button is enabled only after validatePhoneNumber accepts the input, so a click
        // always starts from a pattern-valid number.
        binding?.deleteAccountConfirmBtn?.setOnClickListener {
            deleteAccount()
        }
    }

    /**
     * Casts the context to HomeMapActivity. A new DeleteSuccessFragment always replaces whatever
     * is in content_frame.
     */
    private fun deleteSuccess() {
        //To open DeleteSuccessFragment
        var fragment = (context as HomeMapActivity).supportFragmentManager.findFragmentByTag("DeleteSuccessFragment") as DeleteSuccessFragment?
        fragment = DeleteSuccessFragment.newInstance()
        (context as HomeMapActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, "DeleteSuccessFragment").commit()
    }

    private fun isPhoneNumber(phone: CharSequence): Boolean {
        // The pattern is anchored with ^ and $, so find() succeeds only when the whole string
        // matches.
        return pattern.matcher(phone).find()
    }
    private fun validatePhoneNumber() {
        val phone = binding?.deleteAccountEdittextMobile!!.text.trim()
        // The country code is prepended so that the regex prefix group absorbs it. Typed
        // "09876543210" becomes "+9109876543210", and the optional [0] takes the zero.
        val phone1 = countryCode +phone
        binding?.deleteAccountTextviewNumberError?.visibility = View.GONE
        if (phone.toString().isEmpty()) {
            binding?.deleteAccountTextviewNumberError?.visibility = View.VISIBLE
            binding?.deleteAccountTextviewNumberError?.text = "Please enter your phone number"
            binding?.deleteAccountEdittextMobile!!.requestFocus()
            binding?.deleteAccountConfirmBtn?.isEnabled = false
            binding?.deleteAccountConfirmBtn?.alpha = 0.5f
        } else if (!isPhoneNumber(phone1)) {
            binding?.deleteAccountTextviewNumberError?.visibility = View.VISIBLE
            binding?.deleteAccountTextviewNumberError?.text = "Enter a valid phone number"
            binding?.deleteAccountEdittextMobile!!.requestFocus()
            binding?.deleteAccountConfirmBtn?.isEnabled = false
            binding?.deleteAccountConfirmBtn?.alpha = 0.5f
        } else {
            binding?.deleteAccountTextviewNumberError?.visibility = View.GONE
            binding?.deleteAccountConfirmBtn?.isEnabled = true
            binding?.deleteAccountConfirmBtn?.alpha = 1f
        }
    }

    private fun confirmAccountDelete(){
        ConfirmationDialogDefault.getConfirmationDialog(
            requireContext(),
            "Are you sure ?",
            "If you confirm you will be logged out and not be able to access your account anymore.",
            object : ConfirmationDialogDefault.DialogActionListener {
                override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                    // The result arrives later through deleteAccountLiveData, observed in
                    // setupObservers.
                    viewModel.accountDelete()
                    dialog.dismiss()
                }

                override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                    dialog.dismiss()
                }
            })
    }

    private fun setupObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. On
        // success, logout runs before the screen is swapped to the success fragment.
        viewModel.deleteAccountLiveData.observe(viewLifecycleOwner){
            if(it.isSuccess==true){
                viewModelHome.logout()
                deleteSuccess()
            }
            else{
                CommonUtils().displayCustomSnackBar(binding?.snackbarCoordinatorContainer!!, it.message.toString(), 10, 7)
            }
        }

        viewModel.deleteAccountAPIStatus.observe(viewLifecycleOwner) {
            // API status changes are handed to the base fragment's processStatus, together with
            // the snackbar container.
            processStatus(it, binding?.snackbarCoordinatorContainer!!)
        }
    }

    private fun deleteAccount() {
        // The match is an exact string comparison, so the stored preference must use the same
        // "+code digits" format. For example, a stored "+919876543210" matches " 9876543210 " once
        // it is trimmed and prefixed.
        val serverNumber = PrefsHelper().getPref<String?>("phone")
        val localNumber = countryCode + binding?.deleteAccountEdittextMobile!!.text.trim().toString()
        // When no phone preference is stored, the click does nothing and shows no message.
        if (serverNumber != null) {
            if (localNumber == serverNumber) {
                confirmAccountDelete()
            } else {
                binding?.deleteAccountTextviewNumberError?.visibility = View.VISIBLE
                binding?.deleteAccountTextviewNumberError?.text = "Phone no does not match with your logged-in account. Please try again."
            }
        }
    }


}
