/*
 * Lists the customer's saved addresses with an in-memory search and sends adds and edits to
 * AddOrModifyAddressActivity. ProfileViewModel loads the list, and the observer keeps it in
 * addressList and hands it to EditableAddressListAdapter. The adapter also gets the view model and
 * this fragment as its AddressUpdateCallBack. Any return from the add or edit screen, and any
 * successful delete, reloads the list from the server.
 */
package com.bravenia.customer.ui.home.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.databinding.FragmentManageAddressBinding
import com.bravenia.customer.interfaces.AddressUpdateCallBack
import com.bravenia.customer.ui.adapters.EditableAddressListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.modifyaddress.AddOrModifyAddressActivity
import com.bravenia.customer.utils.CommonUtils

class ManageAddressFragment : BaseFragment(), AddressUpdateCallBack {

    private var binding: FragmentManageAddressBinding? = null

    private val viewModel: ProfileViewModel by viewModels()

    private lateinit var addressListAdapter: EditableAddressListAdapter
    /**
     * The full, unfiltered list from the last load. Searches filter this list rather than the
     * adapter's rows, and each reload replaces it.
     */
    private var addressList: ArrayList<Address> = arrayListOf()
    private lateinit var viewManager: LinearLayoutManager

    companion object {
        @JvmStatic
        fun newInstance() = ManageAddressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding when the view is destroyed. Any binding!! reached after this
        // point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request goes out before the observers are attached. LiveData delivers the latest
        // value on subscription, so the result is not lost.
        viewModel.getAddressList()
        setupAdapter()
        setupObservers()
        setupListener()
    }

    private fun setupListener() {
        binding!!.apply {
            savedAddressImageviewBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            ivSearch.setOnClickListener {
                showOrHideSearchField(true)
            }

            ivClearSearch.setOnClickListener {
                showOrHideSearchField(false)
            }

            addressSearchTextView.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onPlacesSearchCalled(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Clearing the search fires the watcher with empty text, which restores the full list
            // before the add screen opens.
            btAddAddress.setOnClickListener {
                addressSearchTextView.text.clear()
                startActivityForResult(Intent(context, AddOrModifyAddressActivity::class.java), 1)
            }
        }
    }

    /**
     * For example, "ANN" matches the name "Anna" because both are lowercased, while a phone
     * matches only the digits as typed. Blank or empty text shows the whole list.
     */
    private fun onPlacesSearchCalled(keyWord: String) {
        // Matches the name case-insensitively or the phone number as typed
        val filteredAddress =
            if (keyWord.trim().isNotEmpty())
                // An address without a name or phone does not match on that field.
                addressList.filter {
                    it.name?.lowercase()?.contains(keyWord.lowercase()) == true
                            || it.phone?.contains(keyWord) == true
                }
            else
                addressList

        // An empty result only swaps the views. The adapter keeps its previous rows behind the
        // hidden list.
        if (filteredAddress.isEmpty()) {
            binding?.savedAddressRecyclerview?.visibility = View.GONE
            binding?.savedAddressTextviewNoRecords?.visibility = View.VISIBLE
        } else {
            addressListAdapter.updateList(filteredAddress)
            binding?.savedAddressRecyclerview?.visibility = View.VISIBLE
            binding?.savedAddressTextviewNoRecords?.visibility = View.GONE
        }
    }

    private fun showOrHideSearchField(isShowSearch: Boolean) {
        binding!!.apply {
            // Clearing the text fires the watcher, so hiding the search also brings back the full
            // list.
            addressSearchTextView.text.clear()

            if (isShowSearch) {
                addressSearchTextView.requestFocus()
                titleText.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
                ivSearch.visibility = View.GONE
            } else {
                this@ManageAddressFragment.hideKeyboard()
                titleText.visibility = View.VISIBLE
                searchLayout.visibility = View.GONE
                ivSearch.visibility = View.VISIBLE
                addressSearchTextView.text.clear()
            }
        }
    }

    private fun setupAdapter() {
        addressListAdapter =
            EditableAddressListAdapter(viewModel, this@ManageAddressFragment)
        viewManager = LinearLayoutManager(activity)
        binding!!.savedAddressRecyclerview.layoutManager = viewManager
        binding!!.savedAddressRecyclerview.adapter = addressListAdapter
    }

    private fun setupObservers() {

        // A response with data but null addresses throws here. The list stays visible, and the
        // no-records text shows only for an empty list.
        viewModel.addressListResponseLiveData.observe(viewLifecycleOwner) {
            if (it.data != null) {
                addressList = it.data?.addresses!!
                addressListAdapter.updateList(addressList)
                binding!!.savedAddressRecyclerview.visibility = View.VISIBLE
                binding!!.savedAddressTextviewNoRecords.visibility = if (addressList.size > 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        viewModel.addressListAPIStatus.observe(viewLifecycleOwner) {
            this.processStatus(it, binding!!.snackbarCoordinatorContainer)
        }
        viewModel.deleteAddressAPIStatus.observe(viewLifecycleOwner) {
            this.processStatus(it, binding!!.snackbarCoordinatorContainer)
        }

        viewModel.deleteAddressLiveData.observe(viewLifecycleOwner) {

            if (it.isSuccess == true) {
                Toast.makeText(context, "Address deleted", Toast.LENGTH_SHORT).show()
                // After a successful delete the list is fetched again, so the adapter matches the
                // server.
                viewModel.getAddressList()
            } else {
                CommonUtils().showSnackbar(
                    binding!!.snackbarCoordinatorContainer,
                    it.message
                )
            }
        }
    }

    /**
     * Clears the search before opening the editor. Addresses that fail isAddressValid are ignored.
     * Edits use request code 1, the same as adds, so both reload the list on return.
     */
    override fun onAddressUpdated(address: Address) {
        binding!!.addressSearchTextView.text.clear()
        if (address.isAddressValid) {
            val intent = Intent(context, AddOrModifyAddressActivity::class.java)
            intent.putExtra("address", address as Parcelable)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so a cancelled add or edit also reloads the list.
        if (requestCode == 1) {
            viewModel.getAddressList()
        }
    }
}
