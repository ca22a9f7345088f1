package com.bravenia.customer.ui.home.fragments.home

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.databinding.SavedAddressesLayoutBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.ui.adapters.AddressListAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils

/**
 * A [DialogFragment] that shows saved address fragment.
 *
 */
class SavedAddressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(addressSelectionCallBack: AddressSelectionCallBack): SavedAddressDialogFragment {
            val savedAddressDialogFragment = SavedAddressDialogFragment()
            savedAddressDialogFragment.setAddressSelectionCallback(addressSelectionCallBack)
            return savedAddressDialogFragment
        }
    }

    /*All B types represents business logic variables*/
    private var binding: SavedAddressesLayoutBinding? = null
    private lateinit var addressSelectionCallBack: AddressSelectionCallBack
    private var progressDialog: Dialog? = null                          /*B: Progress dialog shown while an API call runs*/
    private var addressList: ArrayList<Address> = ArrayList()           /*B: List of saved address objects*/
    private lateinit var viewManager: LinearLayoutManager               /*B: Holds viewManager object for savedAddressRecyclerview*/
    private lateinit var addressListAdapter: AddressListAdapter         /*B: Holds addressListAdapter object for ArrayList data list*/
    private val viewModel by activityViewModels<HomeViewModel>()        /*B: View model shared with the host activity*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so the full-screen size is applied
        // here rather than in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun setAddressSelectionCallback(addressSelectionCallBack: AddressSelectionCallBack){
        this.addressSelectionCallBack = addressSelectionCallBack
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SavedAddressesLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get address list
        viewModel.getAddressList()
        // add listeners
        setupListeners()
        // arrange adapter for address list recycler view
        setupAdapter()
        // load observers to observe all live data values
        setupObservers()
    }

    /**
     * This method sets up the click and search text listeners.
     * */
    private fun setupListeners(){
        // save address page finish
        binding!!.savedAddressImageviewBack.setOnClickListener {
            dismiss()
        }

        binding!!.ivSearch.setOnClickListener {
            showOrHideSearchField(true)
        }

        binding!!.ivClearSearch.setOnClickListener {
            showOrHideSearchField(false)
        }

        binding!!.addressSearchTextView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This also fires when showOrHideSearchField clears the field, so closing or
                // reopening search filters with an empty keyword and restores the full list.
                onPlacesSearchCalled(s.toString())

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * This method shows and hides search text field parameters
     * */
    private fun showOrHideSearchField(isShowSearch: Boolean){
        // clear old search text value
        binding!!.addressSearchTextView.text.clear()
        if(isShowSearch){
            binding!!.addressSearchTextView.requestFocus()
            binding!!.titleText.visibility = View.GONE
            binding!!.searchLayout.visibility = View.VISIBLE
            binding!!.ivSearch.visibility = View.GONE
        }else{
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.searchLayout.visibility = View.GONE
            binding!!.ivSearch.visibility = View.VISIBLE
            binding!!.addressSearchTextView.text.clear()
        }
    }

    /**
     * This method arranges adapter for the address list.
     * */
    private fun setupAdapter() {
        // The adapter and layout manager are built only when newInstance supplied a callback,
        // because the callback is kept in a field rather than in the arguments.
        if (this::addressSelectionCallBack.isInitialized) {
            // By onViewCreated a DialogFragment shown as a dialog has already created its dialog,
            // so dialog is set here.
            addressListAdapter = AddressListAdapter(addressSelectionCallBack, dialog!!)
            viewManager = LinearLayoutManager(activity)
            binding!!.savedAddressRecyclerview.apply {
                layoutManager = viewManager
                adapter = addressListAdapter
            }
        }
    }

    /**
     * This method load observers to observe all live data values
     * */
    private fun setupObservers() {
        /*Live data to observe and process address list res*/
        viewModel.addressListResponseLiveData.observe(viewLifecycleOwner) {
            if (it.data != null && this::addressListAdapter.isInitialized) {
                // The response replaces addressList, and later searches filter this list.
                addressList = it.data?.addresses!!
                // Both branches push the list to the adapter, so an empty response also clears any
                // earlier rows; only the no-records text differs.
                if (addressList.size > 0) {
                    addressListAdapter.updateList(addressList)
                    binding!!.savedAddressTextviewNoRecords.visibility = View.GONE
                } else {
                    addressListAdapter.updateList(addressList)
                    binding!!.savedAddressTextviewNoRecords.visibility = View.VISIBLE
                }
            }
        }

        /*Live data to observe and process address list api res*/
        val addressListAPIStatus: LiveData<ResourceStatus> = viewModel.addressListAPIStatus
        addressListAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it)
        }
    }

    /**
     * This method update the address list according to the search text
     * */
    private fun onPlacesSearchCalled(keyWord: String) {
        // A blank keyword, including spaces only, shows the whole list. Otherwise the name is
        // matched case-insensitively and the phone by plain substring, both with the untrimmed
        // keyword. For example, "ann" matches "Anna", but " ann" with a leading space does not.
        val filteredAddress: List<Address> = keyWord.run {
            if (trim().isNotEmpty()) addressList.filter {
                it.name?.run { lowercase().contains(keyWord.lowercase()) } == true
                        || it.phone?.contains(keyWord) == true
            }
            else addressList
        }
        addressListAdapter.updateList(filteredAddress)
    }

    /**
     * This method manages cases to the apiHitStatus based upon the response
     */
    private fun processStatus(apiStatus: ResourceStatus) {
        when (apiStatus.status) {
            StatusType.SUCCESS -> dismissDialog()
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                // A non-empty server message is shown as is; an empty one falls back to the string
                // resource.
                if (apiStatus.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer,
                        apiStatus.message,
                        10,
                        4)
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer,
                        getString(R.string.incorrect_mobile_password),
                        10,
                        4)
                }
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4)
            }
            // The progress dialog is closed before this dialog, and the callback is told last. The
            // callback must have been set, or the lateinit access throws.
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                addressSelectionCallBack.onSessionExpired()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4)
            }
            else -> {

            }
        }
    }

    /**
     * This method shows a custom progress dialog
     *
     */
    private fun showDialog() {
        // When the fragment is no longer attached, activity is null and no progress dialog is
        // shown.
        activity?.runOnUiThread {
            progressDialog = CommonUtils().showDialog(requireActivity())
        }
    }

    /**
     * This method dismisses the custom progress dialog
     *
     */
    private fun dismissDialog() {
        // Does nothing when no progress dialog was ever shown.
        progressDialog?.let {
            it.dismiss()
        }
    }
}
