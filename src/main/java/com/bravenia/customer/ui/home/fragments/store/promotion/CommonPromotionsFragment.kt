/*
 * Shows a full-screen dialog that lists the active promotions for the region saved in preferences.
 * When the view is created, it builds a vertical list adapter around the shared callback and
 * subscribes to the StoreViewModel's promotion data and API status. It then reads the saved
 * address and region id and asks the view model for promotions. Data that comes back replaces the
 * adapter's list, and status changes drive a progress dialog and snackbar messages. The callback
 * must be stored through newInstance before the view is created; otherwise the dialog closes
 * itself.
 */
package com.bravenia.customer.ui.home.fragments.store.promotion

import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.databinding.FragmentCommonPromotionBinding
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack
import com.bravenia.customer.ui.adapters.CmnPromotionVerticalAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

private const val ARGS_ORDER_ID = "args_order_id"
private const val ARGS_ORDER_AMOUNT = "args_order_amount"

class CommonPromotionsFragment : DialogFragment() {
    private val viewModel: StoreViewModel by viewModels()
    private lateinit var promotionAdapter: CmnPromotionVerticalAdapter
    private lateinit var viewManagerPromotion: LinearLayoutManager

    private var _binding: FragmentCommonPromotionBinding? = null
    /**
     * Usable only between onCreateView and onDestroy, which clears _binding; using it outside that
     * span throws a NullPointerException.
     */
    private val binding get() = _binding!!

    var progressDialog: Dialog? = null
    companion object {
        private const val TAG = "CommonPromotionsFragment"
        /**
         * Set by newInstance and held statically, so every instance shares it and it stays set
         * after an instance is gone; the adapter receives it in setupAdapters.
         */
        var cmnPromotionVerticalCallBack: CmnPromotionVerticalCallBack? = null
        var args: Bundle? = null
        @JvmStatic
        fun newInstance(cmnPromotionVerticalCallBack: CmnPromotionVerticalCallBack): DialogFragment {
            val fragment = CommonPromotionsFragment()
            this.cmnPromotionVerticalCallBack = cmnPromotionVerticalCallBack
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so that it is already set when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen, done in onStart because the dialog's window exists by
        // then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommonPromotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog restored without newInstance has no callback to hand a pick to, so it closes.
        if (cmnPromotionVerticalCallBack == null) {
            dismiss()
            return
        }
        // setupAdapters must run before setupObservers, because the data observer uses the
        // lateinit promotionAdapter.
        setupAdapters()
        setListeners()
        setupObservers()
        displayData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    private fun setupAdapters() {
        // The callback lives in the companion object and is shared by every instance.
        promotionAdapter = CmnPromotionVerticalAdapter(cmnPromotionVerticalCallBack!!, this)
        viewManagerPromotion = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.commonPromotionRecyclerView.apply {
            layoutManager = viewManagerPromotion
            adapter = promotionAdapter
        }
    }
    private fun setListeners() {
        binding.commonPromotionsBackArrow.setOnClickListener {
            dialog?.dismiss()
        }

    }
    private fun displayData() {
        // The saved address is parsed from its stored JSON, and both coordinates are asserted
        // non-null; a missing address or coordinate throws here.
        val currentAddress = Gson().fromJson(PrefsHelper().getPref("currentAddress_obj") as String?, Address::class.java)
        // The Location object only carries the coordinates that are passed to the request below.
        val currentLocation = Location("")
        currentLocation.latitude = currentAddress.latitude!!
        currentLocation.longitude = currentAddress.longitude!!

        //fetch promotions
        if(PrefsHelper().isPrefExists("bravenia_region_id_for_shop")){
             // The preference is read as any Number and truncated with toInt, so 7 and 7.0 both
             // give region 7.
             val regionId = (PrefsHelper().getPref("bravenia_region_id_for_shop") as Number).toInt()
            viewModel.getPromotionsByRegion(currentLocation.latitude, currentLocation.longitude,regionId)
        }
    }
    private fun setupObservers() {
        viewModel.getRegionPromotionsResponse.observe(viewLifecycleOwner, { response ->
            if(response.status && response.data!=null && response.data!!.active.isNotEmpty()){
                // The active promotions are copied into a new ArrayList before being handed to the
                // adapter.
                val items = ArrayList<PromotionsData>()
                for (item in response.data!!.active) {
                    items.add(item)
                }
                promotionAdapter.updateList(items)
            }

        })
        viewModel.getRegionPromotionsAPIStatus.observe(viewLifecycleOwner, { status ->
            processStatus(status)
        })
    }
    fun showDialog() {
        // If the fragment has no activity, nothing runs and no progress dialog appears.
        activity?.runOnUiThread {
            // A new progress dialog is created when there is none or the current one is not
            // showing, so repeated PROGRESSING statuses don't stack visible dialogs.
            progressDialog.let {
                if (it == null) {
                    progressDialog = CommonUtils().showDialog(requireActivity())
                } else {
                    if (!progressDialog!!.isShowing)
                    {
                        progressDialog = CommonUtils().showDialog(requireActivity())
                    }
                }
            }
        }
    }
    fun dismissDialog() {
        // The reference is kept after dismissal; showDialog then sees that it is not showing and
        // creates a new one.
        if(progressDialog!=null){
            progressDialog!!.dismiss()
        }

    }

    /**
     * SUCCESS and EMPTY_RESPONSE only hide the progress dialog. ERROR, NO_NETWORK and TIMEOUT also
     * show a snackbar. SESSION_EXPIRED shows a toast and closes this dialog. Other statuses are
     * ignored.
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
                // The message is asserted non-null, and an empty message falls back to the generic
                // error string.
                val msg = status.message!!
                if (msg.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, status.message!!, 10, 4)
                } else {
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.something_went_wrong), 10, 4)
                }
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.no_network_msg), 10, 4)
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.slow_network_msg), 10, 4)
            }
            else -> {
            }
        }
    }

}
