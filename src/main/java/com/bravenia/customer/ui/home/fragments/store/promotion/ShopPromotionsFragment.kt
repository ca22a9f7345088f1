/*
 * Shows one shop's promotions in a full-screen dialog. newInstance stores the shop JSON and a pick
 * callback in companion fields, and onViewCreated reads them back. It then wires the list, the
 * back arrow and the observers, and finally loads the data. displayData parses the JSON, fills the
 * shop header and asks StoreViewModel for that shop's promotions. One LiveData fills the list with
 * active promotions, and the other carries request status, which drives a shared loading dialog
 * and error messages.
 */
package com.bravenia.customer.ui.home.fragments.store.promotion

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.databinding.FragmentShopPromotionBinding
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack
import com.bravenia.customer.ui.adapters.ShopPromotionVerticalAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.utils.CommonUtils

class ShopPromotionsFragment : DialogFragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: FragmentShopPromotionBinding?=null
    /**
     * Holds the one loading dialog built by CommonUtils, which showDialog reuses and dismissDialog
     * hides.
     */
    private var progressDialog: Dialog? = null
    fun getProgressDialog(): Dialog? {
        return progressDialog
    }

    fun setProgressDialog(progressDialog: Dialog?) {
        this.progressDialog = progressDialog
    }

    private lateinit var viewManagerPromotion: LinearLayoutManager
    private lateinit var promotionAdapter:ShopPromotionVerticalAdapter


    /**
     * viewModels() scopes the StoreViewModel to this fragment, so both LiveData streams belong to
     * this dialog alone.
     */
    private val viewModel: StoreViewModel by viewModels()

    private val binding: FragmentShopPromotionBinding
        get() = _binding!!



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        _binding = FragmentShopPromotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the size is set here to fill the screen both ways.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog restored without newInstance has no callback to hand a pick to, so it closes.
        if (cmnPromotionVerticalCallBack == null) {
            dismiss()
            return
        }
        setupAdapters()
        setListeners()
        setupObservers()
        displayData()
    }

    private fun setupAdapters(){
        // The non-null assertion rests on the callback check in onViewCreated, which returns
        // before this call when the callback is null.
        promotionAdapter = ShopPromotionVerticalAdapter(cmnPromotionVerticalCallBack!!,this)
        viewManagerPromotion = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.shopPromotionRecyclerview.layoutManager = viewManagerPromotion
        binding.shopPromotionRecyclerview.adapter = promotionAdapter

    }



    private fun setListeners() {
        with(binding) {

            shopPromotionBackArrow.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    private fun displayData() {
        // Gson returns null for a null JSON string, so when no shop was stored the header stays
        // empty and no request is sent.
        val gson: Gson = Gson().newBuilder().create()
        val shopDetails: Shop? = gson.fromJson(shopDetail_args, Shop::class.java)
        Log.i(TAG, "shopDetails: $shopDetails")
        shopDetails?.let {shop->
            with(binding) {
                shopPromotionShopName.text = shop.name
                shopPromotionShopAddress.text = shop.address?.formattedAddress
                shopPromotionShopDistance.text = shop.getDistInfo()?.formattedDistance

                // Only the first image is shown, with a placeholder while Glide loads it.
                if (shop.images!!.isNotEmpty()){
                    Glide.with(requireActivity())
                        .load(shop.images!![0]?.imageUrl)
                        .placeholder(R.drawable.image_placeholder)
                        .into(shopPromotionShopImage)
                }

            }
            // The result arrives through the two observers set up in setupObservers, which runs
            // before displayData.
            viewModel.getPromotionsByShop(shop.getId())
        }

    }


    private fun setupObservers() {
        viewModel.getShopPromotionsResponse.observe(viewLifecycleOwner)
        { response ->
            if (response.status) {
                // A failed response, a null body or an empty active list leaves the adapter
                // untouched. For example, with three active promotions all three are copied into a
                // new list and handed to updateList.
                if (response.data != null && response.data!!.active.isNotEmpty()) {
                    val promotionsInShop = arrayListOf<PromotionsData>()
                    for(i in response.data!!.active){
                        promotionsInShop.add(i)
                    }
                    promotionAdapter.updateList(promotionsInShop)
                }
            }
        }
        viewModel.getShopPromotionsAPIStatus.observe(viewLifecycleOwner)
        { status ->
            processStatus(status)
        }
    }
    fun showDialog() {
        // Status can arrive from a background thread, so the check and creation run on the UI
        // thread. A new dialog is made when none exists or the stored one is no longer showing, so
        // repeated PROGRESSING statuses do not stack dialogs.
        activity?.runOnUiThread {
            if (getProgressDialog() == null) {
                setProgressDialog(CommonUtils().showDialog(requireActivity()))
            } else if (!getProgressDialog()?.isShowing()!!) {
                setProgressDialog(CommonUtils().showDialog(requireActivity()))
            }
        }
    }
    fun dismissDialog() {
        if (getProgressDialog() != null) {
            getProgressDialog()!!.dismiss()
        }
    }
    /**
     * SUCCESS and EMPTY_RESPONSE only hide the loading dialog. ERROR shows the server message, or
     * a generic one when it is null or empty. NO_NETWORK and TIMEOUT show fixed messages. Any
     * other status type is ignored.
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
                if(!status.message.isNullOrEmpty())
                {
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer,status.message!!,10,4)
                }
                else
                {
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer,getString(R.string.something_went_wrong),10,4)
                }
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer,getString(R.string.no_network_msg),10,4)
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                // Besides the loading dialog, this closes the promotions dialog itself after the
                // toast.
                dialog?.dismiss()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer,getString(R.string.slow_network_msg),10,4)
            }
            else -> {}
        }
    }


    companion object {

        // The shop JSON and callback are kept in statics and read once the view is created.
        @JvmStatic
        fun newInstance(shop: String,cmnPromotionVerticalCallBack:CmnPromotionVerticalCallBack ): DialogFragment {

            this.shopDetail_args = shop
            this.cmnPromotionVerticalCallBack = cmnPromotionVerticalCallBack
            return ShopPromotionsFragment()
        }

        var args: Bundle? = null
        /**
         * Shared by all instances; each newInstance call overwrites it, and only displayData reads
         * it.
         */
        private var shopDetail_args: String? = null
        /**
         * Shared by all instances and replaced on each newInstance call, so an open dialog uses
         * whichever callback was stored last.
         */
        var cmnPromotionVerticalCallBack:CmnPromotionVerticalCallBack? = null

        private val TAG = "ShopPromotionsFragment"


    }
}
