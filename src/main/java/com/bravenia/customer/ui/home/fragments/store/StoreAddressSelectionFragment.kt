/*
 * Shows a full-screen dialog where the user picks a delivery location in one of four ways: a typed
 * place search, a tapped recent address, the saved-address dialog, or "choose on map". Every
 * outcome goes out through the companion's addressSelectionCallBack. A typed query of more than
 * two characters asks the view model for suggestions, and the suggestion observer pushes them into
 * PlacesAdapter. Tapping a suggestion requests place details by id, and the details observer
 * forwards coordinates, address, locality and postal code tagged "search_place". Recent addresses
 * come from a JSON preference with no network call. newInstance fills companion state that every
 * instance reads.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtil
import com.bravenia.customer.R
import com.bravenia.customer.data.model.DataPlaceSuggestion
import com.bravenia.customer.data.model.RecentAddress
import com.bravenia.customer.databinding.FragmentStoreAddressSelectionBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.interfaces.PlaceSearchCallBack
import com.bravenia.customer.interfaces.RecentSearchAddressCallBack
import com.bravenia.customer.ui.adapters.PlacesAdapter
import com.bravenia.customer.ui.adapters.RecentSearchAddressListAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.address.AddressSelectionViewModel
import com.bravenia.customer.ui.home.fragments.home.SavedAddressDialogFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * The fragment passes itself to both adapters, which call back into onPlaceSelected and
 * onRecentSearchPlaceSelected when a row is tapped.
 */
class StoreAddressSelectionFragment : DialogFragment(), PlaceSearchCallBack,
    RecentSearchAddressCallBack {

    private val viewModel: AddressSelectionViewModel by viewModels()

    private var _binding: FragmentStoreAddressSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, where _binding is cleared; touching it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Reused by showDialog, which replaces it only when it is absent or no longer showing.
     */
    var progressDialog: Dialog? = null
    private val log_tag = "AddressSelection"

    private var autocompletePredictions: List<DataPlaceSuggestion> = emptyList()
    private var placesAdapter: PlacesAdapter? = null
    private var recentSearchAddressAdapter: RecentSearchAddressListAdapter? = null
    /**
     * Holds the stored recent list in reverse order, so the last stored entry is drawn at the top.
     */
    private var reversedRecentAddressArrayList = ArrayList<RecentAddress>()
    private var itemAtPosition: DataPlaceSuggestion? = null
    private var viewManager: LinearLayoutManager? = null
    private var viewManagerRecentSearches: LinearLayoutManager? = null

    /**
     * One session token per fragment instance, read only by findAutocompletePredictionsRequest.
     */
    val token = AutocompleteSessionToken.newInstance()

    companion object {

        /*
         * Disabled once "choose on map" has been triggered; re-enabled when a new
         * instance is created.
         * */
        var isPlaceSelectionEnabled = true
        // Read with !! in findAutocompletePredictionsRequest, so a null location passed to
        // newInstance makes that builder throw.
        var currentLocation: Location? = null
        // Static, so it is shared by every instance and outlives the dialog that set it.
        var addressSelectionCallBack: AddressSelectionCallBack? = null

        // Stores the callback and location in the companion rather than in fragment arguments, so
        // a fragment recreated by the system sees whatever the companion holds at that time.
        fun newInstance(
            addressSelectionCallBack: AddressSelectionCallBack,
            location: Location?
        ): DialogFragment {
            val fragment = StoreAddressSelectionFragment()
            isPlaceSelectionEnabled = true
            Companion.addressSelectionCallBack = addressSelectionCallBack
            currentLocation = location
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, so the size is forced to match the
        // parent here rather than in onCreate.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreAddressSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initializes the Places SDK once per process, using a key read from preferences; the cast
        // throws if that preference is not a String.
        if (!Places.isInitialized()) {
            val googleApi = PrefsHelper().getPref("google_api") as String
            Places.initialize(requireActivity(), googleApi)
        }

        // Adapters are built first so that fetchAndDisplayRecentAddressList and the observers find
        // them; with a null adapter, the safe calls would silently skip updateData.
        setupAdapter()
        setupListeners(view)
        setupObservers()
        fetchAndDisplayRecentAddressList()
        displayData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun displayData() {
        binding.titleSearchTextView.text = "Search for your delivery location"
    }

    private fun setupAdapter() {
        // Any exception is swallowed, which leaves the adapters null, so the later safe calls on
        // them do nothing.
        try {
            // Recent Search List
            recentSearchAddressAdapter =
                RecentSearchAddressListAdapter(this, reversedRecentAddressArrayList)
            viewManagerRecentSearches = LinearLayoutManager(activity)
            binding.recyclerViewSearchRecentSearch.also {
                it.layoutManager = viewManagerRecentSearches
                it.adapter = recentSearchAddressAdapter
                recentSearchAddressAdapter?.notifyDataSetChanged()
            }


            // Search List
            autocompletePredictions = emptyList()
            // Starts empty; the placeSuggestionResponse observer fills it later through
            // updateData.
            placesAdapter = PlacesAdapter(this, autocompletePredictions)
            viewManager = LinearLayoutManager(activity)
            binding.recyclerViewSearchResult.also {
                it.layoutManager = viewManager
                it.adapter = placesAdapter
                placesAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * true hides the results list and the clear icon, false shows both; the afterTextChanged
     * handler calls it with true only when the query is empty.
     */
    private fun showMapOptions(isShow: Boolean) {
        if (isShow) {
            binding.recyclerViewSearchResult.visibility = View.GONE
            binding.ivCleatSearch.visibility = View.GONE
        } else {
            binding.recyclerViewSearchResult.visibility = View.VISIBLE
            binding.ivCleatSearch.visibility = View.VISIBLE

        }
    }

    private fun setupObservers() {
        viewModel.addressLocationResponse.observe(viewLifecycleOwner) {
            if (it.status == "OK") {

            }
        }
        viewModel.addressLocationAPIStatus.observe(viewLifecycleOwner) {
        }

        // Only a successful, non-empty result replaces the list, so an empty reply leaves the
        // previous suggestions on screen; isSuccess!! throws if the flag is null.
        viewModel.placeSuggestionResponse.observe(viewLifecycleOwner) {
            if (it.isSuccess!! && it.data != null) {
                if (it.data!!.size > 0) {
                    Log.i(log_tag, "placeSuggestionResponse: $it")
                    autocompletePredictions = it.data!!
                    placesAdapter?.updateData(autocompletePredictions)
                }
            }
        }
        // Answers a tap handled by onPlaceSelected; latLng!! requires the details to carry
        // coordinates before the selection is reported as "search_place".
        viewModel.placeDetailsResponse.observe(viewLifecycleOwner) {
            if (it.isSuccess!!) {
                Log.i(log_tag, "placeDetailsResponse: $it")
                if (it.data != null) {
                    val searchedSelectedLatLng =
                        LatLng(it.data!!.latLng!!.lat, it.data!!.latLng!!.lng)
                    if (addressSelectionCallBack != null) {
                        addressSelectionCallBack?.onAddressSelectionOptionClicked(
                            "search_place", searchedSelectedLatLng,
                            it.data!!.address, it.data!!.locality, it.data!!.postalCode
                        )
                    }
                }
            }
        }

        // Suggestion requests report errors but never show the progress dialog, because
        // processPlaceSuggestionStatus has no PROGRESSING branch.
        viewModel.placeSuggestionAPIStatus.observe(viewLifecycleOwner) {
            processPlaceSuggestionStatus(it)
        }

        // Place-details requests go through processStatus, which blocks the screen with the
        // progress dialog until a terminal status arrives.
        viewModel.placeDetailsAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it)
        }
    }

    private fun setupListeners(view: View) {
        binding.addressSelectionImageviewBack.setOnClickListener {
            dialog?.dismiss()
        }

        // Reports "choose_on_map" only once; the flag stays false for every instance until
        // newInstance resets it, so later taps do nothing.
        binding.mapRelativeChooseonmapOption.setOnClickListener {
            if (isPlaceSelectionEnabled) {
                isPlaceSelectionEnabled = false
                addressSelectionCallBack?.onAddressSelectionOptionClicked(
                    "choose_on_map",
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        binding.addressSearchTextView.setOnClickListener {
            // Sending an empty query falls below the length threshold, so it only clears the
            // suggestion list.
            onPlacesSearchCalled("")
        }

        binding.mapRelativeSavedAddressOption.setOnClickListener {
            // The saved-address dialog receives the same callback, so its selection reaches the
            // same receiver; showNow runs the transaction immediately.
            addressSelectionCallBack?.let {
                SavedAddressDialogFragment.newInstance(it)
                    .showNow(parentFragmentManager, "dialog")
            }
        }

        // Trace of typing "a": beforeTextChanged shows the list, onTextChanged sends "a", which is
        // too short and clears it, and afterTextChanged leaves the views visible because the text
        // is not empty. Clearing the field hides the list and the clear icon again.
        binding.addressSearchTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                showMapOptions(false)
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every keystroke with no delay, so each character past the second makes
                // a new suggestion request.
                onPlacesSearchCalled(text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    showMapOptions(true)

                }
            }

        })
        binding.ivCleatSearch.setOnClickListener {
            // Setting empty text runs the TextWatcher above, which clears the results and hides
            // the list and clear icon.
            binding.addressSearchTextView.setText("")

        }
    }

    private fun fetchAndDisplayRecentAddressList() {
        var recentAddressArrayList = ArrayList<RecentAddress>()
        // The TypeToken keeps the generic element type, so Gson builds RecentAddress objects
        // instead of untyped maps.
        val listType = object : TypeToken<ArrayList<RecentAddress>>() {}.type
        // A missing or empty preference hides the recent card. A stored but empty list leaves the
        // card's visibility as the layout set it.
        if (PrefsHelper().isPrefExists("recent_addresses_v1")
            && (PrefsHelper().getPref("recent_addresses_v1") as String).isNotEmpty()
        ) {
            recentAddressArrayList = Gson().fromJson(
                PrefsHelper().getPref("recent_addresses_v1") as String,
                listType
            )
            if (recentAddressArrayList.size > 0) {
                // A new list is built and handed over through updateData, so the list given to the
                // adapter in setupAdapter is not the one filled here.
                reversedRecentAddressArrayList = ArrayList(recentAddressArrayList.reversed())
                binding.mapCardviewMapRecent.visibility = View.VISIBLE
                recentSearchAddressAdapter?.updateData(reversedRecentAddressArrayList)
            }
        } else {
            binding.mapCardviewMapRecent.visibility = View.GONE
        }
    }


    private fun onPlacesSearchCalled(query: String) {
        // "abc" (three characters) triggers a request, while "ab" clears the list, so one- and
        // two-character queries never reach the network.
        if (query.length > 2) {
            viewModel.getPlaceSuggestion(query, 106)
        } else {
            placesAdapter?.updateData(emptyList())
        }
    }

    private fun findAutocompletePredictionsRequest(
        bounds: RectangularBounds,
        query: String
    ): FindAutocompletePredictionsRequest {
        // Biases results to the given bounds, measures distances from currentLocation, limits
        // results to the country code "IN", and groups requests under the fragment's session
        // token.
        return FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setOrigin(LatLng(currentLocation!!.latitude, currentLocation!!.longitude))
            .setCountries("IN")
            .setSessionToken(token)
            .setQuery(query)
            .build()
    }

    /**
     * computeOffset takes metres and a heading in degrees clockwise from north. Corners at 45° and
     * 225° make a square whose half-diagonal is distance, so a distance of 1000 gives corners 1000
     * m from the centre and sides of about 1414 m.
     */
    private fun LatLng.toBounds(distance: Double): RectangularBounds {
        val northEast = SphericalUtil.computeOffset(this, distance, 45.0)
        val southWest = SphericalUtil.computeOffset(this, distance, 225.0)
        val bounds = RectangularBounds.newInstance(southWest, northEast)
        return bounds
    }


    fun showDialog() {
        // Runs on the UI thread; a new dialog is created only when none exists or the old one is
        // hidden, which avoids stacking several dialogs during repeated PROGRESSING updates.
        activity?.runOnUiThread {
            if (progressDialog == null) {
                progressDialog = CommonUtils().showDialog(requireActivity())
            } else if (!progressDialog!!.isShowing) {
                progressDialog = CommonUtils().showDialog(requireActivity())
            }
        }
    }

    fun dismissDialog() {
        progressDialog?.dismiss()
    }

    override fun onPlaceSelected(place: DataPlaceSuggestion) {
        itemAtPosition = place

        val placeId = itemAtPosition?.placeId
        // placeId!! throws if the suggestion has no id; the answer arrives in the
        // placeDetailsResponse observer, not here.
        viewModel.getPlaceDetailsFromPlaceID(
            placeId!!,
            107
        )
    }

    override fun onRecentSearchPlaceSelected(recentAddress: RecentAddress) {

        val selectedLatLng = recentAddress.latLng
        val address = recentAddress.address
        val locality = recentAddress.locality
        val postalCode = recentAddress.postalCode

        // Recent entries already hold their coordinates and address parts, so they are reported
        // straight away with no details request.
        addressSelectionCallBack?.onAddressSelectionOptionClicked(
            "search_place", selectedLatLng,
            address, locality, postalCode
        )
    }

    /**
     * Maps place-details request states to UI: PROGRESSING shows the progress dialog, and every
     * other handled state dismisses it.
     */
    private fun processStatus(status: ResourceStatus) {
        when (status.status) {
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
                // message!! throws if the status has no message; an empty message falls back to
                // the generic error string.
                if (status.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        status.message!!,
                        10,
                        4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.something_went_wrong),
                        10,
                        4
                    )
                }
                dismissDialog()
            }

            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }

            // Closes the progress dialog and this dialog first, then lets the callback handle the
            // expired session.
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                addressSelectionCallBack?.onSessionExpired()
            }

            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }

            else -> {

            }

        }

    }

    /**
     * Shows the same messages as processStatus but never touches the progress dialog, so SUCCESS
     * and PROGRESSING fall into the empty else branch.
     */
    private fun processPlaceSuggestionStatus(status: ResourceStatus) {
        when (status.status) {

            StatusType.ERROR -> {

                if (status.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        status.message!!,
                        10,
                        4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.something_went_wrong),
                        10,
                        4
                    )
                }
            }

            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }

            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                addressSelectionCallBack?.onSessionExpired()
            }

            StatusType.TIMEOUT -> {
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }

            else -> {

            }

        }

    }
}
