/*
 * Runs the customer support screen, where the user can email support, call customer care or open a
 * WhatsApp chat. The layout is bound to the view model; subject and body are checked here and sent
 * as a service email request that also carries the stored phone and email. Call setup must run in
 * order: onCreateView creates the binding, then onViewCreated creates commonUtils, sets up the
 * layout, listeners and observers, and asks for the customer care contact. The saved care number
 * is what the call button later dials.
 */
package com.bravenia.customer.ui.home.fragments.customersupport

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bravenia.customer.R
import com.bravenia.customer.data.model.ServiceEmailRequest
import com.bravenia.customer.databinding.ActivityCustomerSupportBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import java.util.regex.Pattern

class CustomerSupportFragment : BaseFragment() {

    /**
     * Set in onCreateView; every later binding!! access assumes the view has been created.
     */
    private var binding: ActivityCustomerSupportBinding? = null
    private val viewModel: CustomerSupportViewModel by viewModels()
    /**
     * Anchored at both ends, so the whole input must fit: an optional hyphen or whitespace, an
     * optional 0, an optional 91, then a digit from 1 to 9 and nine more digits; for example
     * 09876543210 matches as 0 plus ten digits.
     */
    private val pattern = Pattern.compile( "^([\\-\\s]?)?[0]?(91)?[123456789]\\d{9}\$")
    /**
     * Filled only from the local DMS login config in initLayout; if there is no config it stays
     * empty and the WhatsApp link carries that value.
     */
    private var whatsAppNumber: String? = ""
    /**
     * Created in onViewCreated; the mail status handler and request builder use it, so they must
     * not run before then.
     */
    private lateinit var commonUtils: CommonUtils
    companion object {
        private const val TAG = "CustomerSupportActivity"

        /**
         * Takes no arguments; the screen loads everything it needs itself once the view exists.
         */
        fun newInstance(): Fragment {
            val fragment = CustomerSupportFragment()
            return fragment
        }

    }
    private fun isPhoneNumber(number: CharSequence): Boolean {
        return pattern.matcher(number).find()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityCustomerSupportBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        // Lets the bound layout follow the view model's LiveData values.
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonUtils = CommonUtils()
        initLayout()
        initListeners()
        initObservers()
        // The observers are registered before this call, so the contact result and its status are
        // handled when they arrive.
        viewModel.getCustomerCareContact()
    }

    private fun initLayout() {
        val commonUtils = CommonUtils()
        val dmsLoginConfig = commonUtils.getDMSLoginConfigFromLocal()

        // With no stored config, the WhatsApp container keeps its layout default visibility.
        dmsLoginConfig?.let {
            whatsAppNumber = dmsLoginConfig.whatsAppPhoneNumber

            if (dmsLoginConfig.whatsAppEnabled)
                binding!!.containerChatWhatsapp.visibility = View.VISIBLE
            else
                binding!!.containerChatWhatsapp.visibility = View.GONE

        }
    }

    private fun initObservers() {
        // Clears the field error that isValidData set once the user enters text again; an empty
        // value leaves the error in place.
        viewModel.subject.observe(
            viewLifecycleOwner,
            Observer<String> {
                if (it.isNotEmpty()) {
                    binding!!.etSubject.error = null
                }
            })
        viewModel.content.observe(
            viewLifecycleOwner,
            Observer<String> {
                if (it.isNotEmpty()) {
                    binding!!.etContent.error = null
                }
            })

        viewModel.serviceMailAPIStatus.observe(
            viewLifecycleOwner,
            { status -> handleServiceMailAPIStatus(status) })

        // On success the phone is saved under customer_care_number, the key the call paths read;
        // without a successful response no number is saved and calling does nothing.
        viewModel.customerCareContactResponse.observe(
            viewLifecycleOwner,
            { resource ->
                if(resource.isSuccess == true){
                    PrefsHelper().savePref("customer_care_number", resource.data?.phone)
                }
            })

        viewModel.customerCareContactAPIStatus.observe(
            viewLifecycleOwner,
            { status -> processStatus(status, binding!!.clSnackBarMessage) })
    }

    /**
     * A progress dialog is shown while PROGRESSING and dismissed on SUCCESS, EMPTY_RESPONSE, ERROR
     * and TIMEOUT; SESSION_EXPIRED shows a toast and logs out through the base fragment.
     */
    private fun handleServiceMailAPIStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
                commonUtils.showSnackbar(binding!!.clSnackBarMessage, "Mail sent successfully")
                // Empties both view model fields after sending. Their observers leave the errors
                // alone here because the new values are empty.
                viewModel.subject.value = ""
                viewModel.content.value = ""
            }
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                dismissDialog()
                // An ERROR status is expected to carry a message; a null one throws at this
                // assertion.
                val errorMessage = resource.message!!
                commonUtils.showSnackbar(binding!!.clSnackBarMessage, errorMessage)
            }
            StatusType.NO_NETWORK -> commonUtils.showSnackbar(binding!!.clSnackBarMessage, getString(
                R.string.no_network_msg
            ))
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                logout()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                Toast.makeText(context, getString(R.string.slow_network_msg), Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    /**
     * The email is sent only after validation passes; otherwise isValidData has already marked the
     * field.
     */
    private fun handleSubmitButtonClicked() {
        val isValidData = isValidData()
        Log.i(TAG,"CustomerSupportActivity::handleSubmitButtonClicked::Is data Valid = $isValidData")
        if (isValidData) {
            Log.i(TAG,"CustomerSupportActivity::handleSubmitButtonClicked::Valid data. Submitting data")
            viewModel.sendServiceEmail(getServiceMailRequest())
        } else {
            Log.e(TAG, "CustomerSupportActivity::handleSubmitButtonClicked::Invalid data")
        }
    }

    /**
     * Checks the subject, then the body, and stops at the first failure, so only one field is
     * marked and focused at a time. Values are trimmed, so a subject of only spaces fails and is
     * reset to an empty string.
     */
    private fun isValidData(): Boolean {
        val subject = viewModel.subject.value?.trim()?.toString()
        if (subject.isNullOrEmpty()) {
            viewModel.subject.value = ""
            binding!!.etSubject.error = this.getString(R.string.subject_cannot_empty)
            binding!!.etSubject.requestFocus()
            return  false
        }
        if ( viewModel.content.value?.trim()?.toString().isNullOrEmpty()){
            viewModel.content.value = ""
            binding!!.etContent.error = this.getString(R.string.mail_body_cannot_empty)
            binding!!.etContent.requestFocus()
            return  false
        }
        return true
    }

    private fun initListeners() {
        binding!!.btSubmit.setOnClickListener {
            handleSubmitButtonClicked()
        }
        binding!!.btCallCustomerCare.setOnClickListener { v ->
           callCustomerCare()
        }
        binding!!.btchatwhatsapp.setOnClickListener{
            sendMessageOnWhatsapp()
        }
    }

    /**
     * Without CALL_PHONE permission this asks for it with request code 305 and returns; the call
     * then happens in onRequestPermissionsResult. With permission it dials the saved care number
     * if one exists, and does nothing if none has been saved.
     */
    private fun callCustomerCare() {
        if (!PermissionUtil.hasSelfPermission(
                requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf<String>(Manifest.permission.CALL_PHONE),
                305
            )
        } else if (PermissionUtil.hasSelfPermission(
                requireActivity(),
                arrayOf<String>(Manifest.permission.CALL_PHONE)
            )
        ) {
            if(PrefsHelper().isPrefExists("customer_care_number")) {
                val number = PrefsHelper().getPref("customer_care_number") as String
                CommonUtils().callPhone(requireActivity(), number)
            }
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf<String>(Manifest.permission.CALL_PHONE),
                305
            )
        }
    }

    private fun sendMessageOnWhatsapp(){
        // The stored WhatsApp number goes into the phone query parameter; the link is opened by
        // whatever app handles ACTION_VIEW for it.
        val url = String.format("https://api.whatsapp.com/send?phone=%s",whatsAppNumber)
        val webIntent = Intent( Intent.ACTION_VIEW,  Uri.parse(url))
        startActivity(webIntent)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 305 is the request code used in callCustomerCare. A grant dials the saved number, just
        // as the granted branch there does.
        if (requestCode == 305) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                if(PrefsHelper().isPrefExists("customer_care_number")) {
                    val number = PrefsHelper().getPref("customer_care_number") as String
                    CommonUtils().callPhone(requireActivity(), number)
                }
            } else {
                Toast.makeText(requireActivity(), "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The phone and email come from stored preferences and are cast to String, so a missing value
     * fails the cast. The phone is passed through getCountryCodeTrimmedFromPhone before it is set.
     */
    private fun getServiceMailRequest(): ServiceEmailRequest {
        val prefsHelper = PrefsHelper().getInstance()

        val phoneNumber = prefsHelper.getPref<String>("phone") as String

        val serviceMailRequest = ServiceEmailRequest()
        serviceMailRequest.phone = commonUtils.getCountryCodeTrimmedFromPhone(phoneNumber)
        serviceMailRequest.email = prefsHelper.getPref<String>("email") as String
        // Subject and body are read from the text fields rather than from the view model values
        // that isValidData checked.
        serviceMailRequest.subject = binding!!.etSubject.text.toString()
        serviceMailRequest.mailContent = binding!!.etContent.text.toString()

        return serviceMailRequest
    }
}
