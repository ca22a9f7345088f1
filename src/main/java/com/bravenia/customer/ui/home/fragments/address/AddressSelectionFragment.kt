/*
 * A full-screen dialog lets the user pick a pickup, delivery or waypoint address in one of four
 * ways: typing a place query, tapping a recent address, opening saved addresses, or choosing on a
 * map. Typed text of three or more characters goes to the view model as a suggestion request, and
 * its results fill the places list. Tapping a suggestion requests place details, whose coordinates
 * and address reach the callback held in the companion object. Recent addresses are read from a
 * JSON preference and shown in reverse of their stored order. The companion fields must be set by
 * newInstance before the dialog is shown, because the title and click handlers read them.
 */
package com.bravenia.customer.ui.home.fragments.address

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.DataPlaceSuggestion
import com.bravenia.customer.data.model.RecentAddress
import com.bravenia.customer.databinding.FragmentAddressSelectionBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.interfaces.PlaceSearchCallBack
import com.bravenia.customer.interfaces.RecentSearchAddressCallBack
import com.bravenia.customer.ui.adapters.PlacesAdapter
import com.bravenia.customer.ui.adapters.RecentSearchAddressListAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.home.SavedAddressDialogFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * Serves as the selection callback for both list adapters: onPlaceSelected handles suggestions and
 * onRecentSearchPlaceSelected handles recent entries.
 */
class AddressSelectionFragment : DialogFragment(), PlaceSearchCallBack,
    RecentSearchAddressCallBack {


    /**
     * Starts as an empty list in setupAdapter and is replaced by each non-empty suggestion
     * response; the adapter receives each new list through updateData.
     */
    private lateinit var autocompletePredictions: List<DataPlaceSuggestion>
    private lateinit var viewManagerRecentSearches: LinearLayoutManager
    private lateinit var recentSearchAddressAdapter: RecentSearchAddressListAdapter
    /**
     * The recent adapter is built with this initial empty list. fetchAndDisplayRecentAddressList
     * later replaces the reference instead of filling it, so the new list must be pushed to the
     * adapter with updateData.
     */
    private var reversedRecentAddressArrayList = ArrayList<RecentAddress>()

    private val viewModel: AddressSelectionViewModel by viewModels()
    private val log_tag: String = "AddressSelection"

    private var placesAdapter: PlacesAdapter? = null
    val token = AutocompleteSessionToken.newInstance()


    private lateinit var viewManager: LinearLayoutManager

    private var binding: FragmentAddressSelectionBinding? = null

    /**
     * Holds the suggestion last tapped; it is set before the details request starts.
     */
    private var itemAtPosition : DataPlaceSuggestion? = null

    /**
     * Kept so showDialog can reuse a visible progress dialog instead of stacking another, and so
     * dismissDialog can close it.
     */
    var progressDialog: Dialog? = null




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)

    }

    override fun onStart() {
        super.onStart()

        // The window is sized here because the dialog exists only from this point. Since the
        // dialog is not cancellable, it closes only through the back arrow or a session-expired
        // status.
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_transparent
                    )
                )
            )
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setLayout(width, height)
            it.setCancelable(false)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAddressSelectionBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!Places.isInitialized()) {
            Places.initialize(requireActivity(), PrefsHelper().getPref("google_api") as String)
        }

        // Adapters are created before the recent list is loaded, because
        // fetchAndDisplayRecentAddressList pushes data only to an initialized recent adapter.
        setupAdapter()
        setupListeners(view)
        setupObservers()
        fetchAndDisplayRecentAddressList()
        displayData()
    }

    private fun displayData() {
        // Waypoint is checked first, so a caller that sets both flags gets the waypoint title.
        if (isWaypointLoc) {
            binding!!.titleSearchTextView.setText("Choose waypoint location")
        } else if (isPickupLoc) {
            binding!!.titleSearchTextView.setText("Choose Pickup Location")
        } else {
            binding!!.titleSearchTextView.setText("Choose Delivery location")

        }
    }


    //recent address and place suggestion lists
    private fun setupAdapter() {
        // Any exception is logged and the rest of the block is skipped, which can leave the
        // lateinit adapter fields unset.
        try {
            recentSearchAddressAdapter =
                RecentSearchAddressListAdapter(this, reversedRecentAddressArrayList)
            viewManagerRecentSearches = LinearLayoutManager(activity)
            binding!!.recyclerViewSearchRecentSearch?.apply {
                setLayoutManager(viewManagerRecentSearches)
                adapter = recentSearchAddressAdapter
            }
            recentSearchAddressAdapter.notifyDataSetChanged()


            autocompletePredictions = emptyList()

            placesAdapter = PlacesAdapter(this, autocompletePredictions)
            viewManager = LinearLayoutManager(activity)
            binding!!.recyclerViewSearchResult?.apply {
                setLayoutManager(viewManager)
                adapter = placesAdapter
            }
            placesAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e(log_tag, "setupAdapter failed", e)

        }
    }


    /**
     * True means the query is empty, so the suggestion list and the clear icon are hidden; false
     * shows both.
     */
    private fun showMapOptions(isShow: Boolean) {
        if (isShow) {
            binding!!!!.recyclerViewSearchResult.visibility = View.GONE
            binding!!!!.ivCleatSearch?.visibility=View.GONE
        } else {
            binding!!!!.recyclerViewSearchResult.visibility = View.VISIBLE
            binding!!!!.ivCleatSearch?.visibility=View.VISIBLE
        }
    }


    private fun setupObservers() {
        // Observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.addressLocationResponse.observe(viewLifecycleOwner) { response ->
            response.status == "OK"
        }

        viewModel.addressLocationAPIStatus.observe(viewLifecycleOwner) { resource ->
        }

        // Only a successful, non-empty list replaces the shown suggestions. An empty or failed
        // response leaves the earlier suggestions on screen.
        viewModel.placeSuggestionResponse.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess!!) {

                if (response.data != null && response.data!!.size > 0) {
                    Log.i(log_tag, "placeSuggestionResponse: $response")
                    autocompletePredictions = response.data!!
                    placesAdapter?.updateData(autocompletePredictions)
                }

            }
        }
        // A details response with coordinates is forwarded as "search_place". This observer does
        // not close the dialog itself.
        viewModel.placeDetailsResponse.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess!!) {
                Log.i(log_tag, "placeDetailsResponse: $response")



                if(response.data!=null) {

                    val latLng = LatLng(response.data!!.latLng!!.lat!!, response.data!!.latLng!!.lng!!)
                    if (addressSelectionCallBack != null) {
                        addressSelectionCallBack!!.onAddressSelectionOptionClicked(
                            "search_place",
                            latLng,
                            response.data!!.address,
                            response.data!!.locality,
                            response.data!!.postalCode
                        )
                    }

                }


            }
        }

        // Suggestion statuses go to processPlaceSuggestionStatus, which never shows the progress
        // dialog, so typing does not bring up a spinner. Detail statuses use processStatus, which
        // does.
        viewModel.placeSuggestionAPIStatus.observe(viewLifecycleOwner) { resource ->
            processPlaceSuggestionStatus(resource)
        }
        viewModel.placeDetailsAPIStatus.observe(viewLifecycleOwner) { resource ->
            processStatus(resource)
        }
    }

    private fun setupListeners(view: View) {
        binding!!.addressSelectionImageviewBack.setOnClickListener {
            dialog?.dismiss()
        }

        // The companion flag is cleared on the first tap, so "choose_on_map" is sent once until
        // newInstance sets it back to true.
        binding!!!!.mapRelativeChooseonmapOption.setOnClickListener {
            if (isPlaceSelectionEnabled) {
                isPlaceSelectionEnabled = false
                if (addressSelectionCallBack != null) {
                    addressSelectionCallBack!!.onAddressSelectionOptionClicked(
                        "choose_on_map",
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
        }
        // The empty query is under three characters, so tapping the field only clears the
        // suggestion list.
        binding!!.addressSearchTextView.setOnClickListener {
            onPlacesSearchCalled("")

        }

        // The saved-address dialog gets the same callback and opens only when one is set. showNow
        // adds it at once rather than on a later frame.
        binding!!.mapRelativeSavedAddressOption.setOnClickListener {
            addressSelectionCallBack?.let {
                SavedAddressDialogFragment.newInstance(it)
                    .showNow(parentFragmentManager, "dialog")
            }
        }



        // The list and clear icon are shown before every edit, and each new text is sent as a
        // query. An edit that leaves the field empty hides them again. For example, deleting the
        // last character shows them, clears the list through the empty query, then hides them.
        binding!!.addressSearchTextView.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                showMapOptions(false)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                onPlacesSearchCalled(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
              if(s==null || s.length==0){
                  showMapOptions(true)
              }
            }

        })
        // Setting empty text runs the watcher above, which clears the suggestions and hides the
        // list again.
        binding!!.ivCleatSearch.setOnClickListener {
            binding!!.addressSearchTextView.setText("")
        }

    }


    /**
     * With a stored list of A, B, C, the card becomes visible and the adapter gets C, B, A. A
     * missing or empty preference hides the card. JSON that parses to an empty list leaves the
     * card's visibility unchanged.
     */
    private fun fetchAndDisplayRecentAddressList() {
        var recentAddressArrayList = ArrayList<RecentAddress>()

        val listType = object : TypeToken<ArrayList<RecentAddress>>() {}.type
        if (PrefsHelper().isPrefExists("recent_addresses_v1") && (PrefsHelper().getPref("recent_addresses_v1") as String).length > 0) {
            recentAddressArrayList = Gson().fromJson(
                PrefsHelper().getPref("recent_addresses_v1") as String,
                listType
            )

            if (recentAddressArrayList.size > 0) {
                reversedRecentAddressArrayList = ArrayList(recentAddressArrayList.reversed())
                binding!!!!.mapCardviewMapRecent.visibility = View.VISIBLE
                // The guard covers a setupAdapter run that failed before creating this adapter.
                if (::recentSearchAddressAdapter.isInitialized)
                    recentSearchAddressAdapter.updateData(reversedRecentAddressArrayList)
            }
        } else {
            binding!!!!.mapCardviewMapRecent.visibility = View.GONE

        }


    }


    /**
     * The query must exceed two characters: "ab" clears the list, while "abc" requests suggestions
     * with 104 passed to the view model.
     */
    private fun onPlacesSearchCalled(query: String) {

        if (query.length > 2) {
            viewModel.getPlaceSuggestion(query, 104)

        } else {
            placesAdapter?.updateData(emptyList())
        }
    }


    /**
     * Runs on the UI thread so it can be called from any thread. A new progress dialog is made
     * only when none is held or the held one is not showing.
     */
    fun showDialog() {
        activity?.runOnUiThread {
            if (progressDialog == null) progressDialog = CommonUtils().showDialog(requireActivity())
            else if (!progressDialog!!.isShowing) progressDialog =
                CommonUtils().showDialog(requireActivity())
        }
    }

    fun dismissDialog() {
        progressDialog?.dismiss()
    }

    /**
     * This only starts the details request; the callback fires later from the placeDetailsResponse
     * observer.
     */
    override fun onPlaceSelected(place: DataPlaceSuggestion) {
        itemAtPosition = place
        var placeId = place.placeId


        viewModel.getPlaceDetailsFromPlaceID(placeId!!, 105)

    }

    /**
     * Recent entries already carry coordinates, so the callback gets "search_place" at once, with
     * no network call.
     */
    override fun onRecentSearchPlaceSelected(recentAddress: RecentAddress) {

        val latLng = recentAddress.latLng
        val address = recentAddress.address
        val locality = recentAddress.locality
        val postalCode = recentAddress.postalCode

        if (addressSelectionCallBack != null) {
            addressSelectionCallBack!!.onAddressSelectionOptionClicked(
                "search_place",
                latLng,
                address,
                locality,
                postalCode
            )
        }
    }

    /**
     * Every listed status closes the progress dialog. Errors show the server message when it is
     * non-empty and a generic string otherwise. An expired session shows a toast, closes this
     * dialog and notifies the callback.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {

                if (resource.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer, resource.message!!,
                        10, 4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer, getString(R.string.something_went_wrong),
                        10, 4
                    )
                }

                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer, getString(R.string.no_network_msg),
                    10, 4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(getContext(), "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                addressSelectionCallBack?.onSessionExpired()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer, getString(R.string.slow_network_msg),
                    10, 4
                )
            }
            else -> {}
        }
    }

    //handle places suggestion api call
    private fun processPlaceSuggestionStatus(resource: ResourceStatus) {
        // This follows processStatus but never touches the progress dialog; progress and success
        // fall through to the empty else branch.
        when (resource.status) {

            StatusType.ERROR -> {

                if (resource.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer, resource.message!!,
                        10, 4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding!!.snackbarCoordinatorContainer, getString(R.string.something_went_wrong),
                        10, 4
                    )
                }

            }
            StatusType.NO_NETWORK -> {

                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer, getString(R.string.no_network_msg),
                    10, 4
                )

            }
            StatusType.SESSION_EXPIRED -> {

                Toast.makeText(getContext(), "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                addressSelectionCallBack?.onSessionExpired()
            }
            StatusType.TIMEOUT -> {

                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer, getString(R.string.slow_network_msg),
                    10, 4
                )
            }


            else -> {}
        }
    }

    /**
     * These fields are shared by every instance and outlive any single fragment, so each
     * newInstance call overwrites what the previous dialog used.
     */
    companion object {
        /**
         * The instance made by the latest newInstance call. The adapters do not use it; setupAdapter
         * passes the fragment itself as their selection callback.
         */
        lateinit var fragment: AddressSelectionFragment
        var addressSelectionCallBack: AddressSelectionCallBack? = null
        var currentLocation: Location? = null
        var isPickupLoc = false
        var isPlaceSelectionEnabled: Boolean = true
        var isWaypointLoc: Boolean = false
        fun newInstance(
            addressSelectionCallBack: AddressSelectionCallBack,
            location: Location?,
            isPickup: Boolean,
            isWaypoint: Boolean
        ): DialogFragment {
            // The choose-on-map guard is reset here so each newly created dialog can send that
            // option once.
            isPlaceSelectionEnabled = true
            this.addressSelectionCallBack = addressSelectionCallBack
            currentLocation = location
            isPickupLoc = isPickup
            isWaypointLoc = isWaypoint
            fragment = AddressSelectionFragment()
            return fragment
        }
    }

}
