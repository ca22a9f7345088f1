/*
 * Shows a full-screen dialog that lists shop categories in a grid for the region id saved in
 * preferences, and hands a tapped category to a callback set through newInstance. When the view is
 * created it builds the grid adapter, wires the back arrow and observes two StoreViewModel
 * streams. If a region id is saved, it then requests that region's info with "all". The info
 * response fills the grid from the first region's categories and saves that region's id under a
 * second preference key. The status stream shows or dismisses a progress dialog and posts snackbar
 * messages.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.databinding.FragmentCategoryListingBinding
import com.bravenia.customer.interfaces.ShopListSelectionCallBack
import com.bravenia.customer.ui.adapters.ShopCategoriesAdapter
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

class CategoryListingFragment: DialogFragment(),ShopListSelectionCallBack {
    private lateinit var storeCategoriesAdapter: ShopCategoriesAdapter
    private lateinit var viewManager: LinearLayoutManager

    private var _binding: FragmentCategoryListingBinding? = null
    private val binding: FragmentCategoryListingBinding
        get() = _binding!!

    private val viewModel: StoreViewModel by viewModels()
    var progressDialog: Dialog? = null

    companion object {
        private const val TAG = "CategoryListingFragment"

        @JvmStatic
        fun newInstance(shopListSelectionCallBack: ShopListSelectionCallBack):DialogFragment{
          // The callback is held in the companion object, so it is shared by every instance, and
          // each call replaces the previous one.
          CategoryListingFragment.shopListSelectionCallBack = shopListSelectionCallBack
          return CategoryListingFragment()
        }

        var args: Bundle? = null
        var shopListSelectionCallBack:ShopListSelectionCallBack? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL,R.style.FullScreenDialogStyle)
    }
    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so this is where it is stretched to fill the
        // screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        _binding = FragmentCategoryListingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        setListeners()
        setupObservers()
        displayData()
        // The preference is read as a Number and narrowed to Int; if the key is absent, no request
        // is made and the grid stays empty.
        val regionId = PrefsHelper().run {
            if(isPrefExists("shop_region_id"))
                (getPref("shop_region_id") as Number).toInt()
            else null
        }
        if(regionId!=null){
            viewModel.getRegionInfoForStore((regionId),"all")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Clears the shared callback, so selections go nowhere until newInstance sets a callback
        // again.
        shopListSelectionCallBack = null
    }

    private fun setupAdapters(){
        // Worked example: a 1080 px wide screen at density 2.75 is about 392.7 dp, giving 392.7 /
        // 110 + 0.5 ≈ 4.07, so 4 columns.
        val nCol = calculateNoOfColumns()
        storeCategoriesAdapter = ShopCategoriesAdapter(this,true)
        viewManager = GridLayoutManager(context, nCol)
        binding.categoryListingRecyclerView.apply {
            layoutManager = viewManager
            adapter = storeCategoriesAdapter
        }
    }

    private fun setListeners(){
        binding.apply {
            categoryListingBackArrow.setOnClickListener {
                this@CategoryListingFragment.dialog?.dismiss()
            }
        }
    }

    private fun setupObservers(){
        viewModel.shopRegionInfoResponse.observe(viewLifecycleOwner){
            Log.d("CategoryListingFragment", "storeRegionInfo: inside")
            val resp = it.data
            if(it.status && resp!=null){
                // The adapter is only updated when the first region has categories; otherwise it
                // keeps whatever list it already had.
                val categories = arrayListOf<DataCategory>().also { cat->

                    if (!resp.regions.isNullOrEmpty() &&!resp.regions[0].categories.isNullOrEmpty()) {
                        cat.addAll(resp.regions[0].categories)
                        Log.d("CategoryListingFragment", "storeRegionInfo: ${resp.regions}")
                        Log.d("CategoryListingFragment", "storeRegionInfo: ${resp.regions[0].categories}")
                        storeCategoriesAdapter.updateList(cat)
                    }
                }
                // Remember the region of the first result for later shop requests
                if (!resp.regions.isNullOrEmpty()) {
                    // The region id is saved even when that region has no categories.
                    PrefsHelper().savePref("bravenia_region_id_for_shop",resp.regions[0].id)
                }
            }
        }

        viewModel.shopRegionInfoAPIStatus.observe(viewLifecycleOwner){
            processStatus(it)
        }
    }

    fun calculateNoOfColumns(): Int {
        val displayMetrics = requireContext().resources.displayMetrics
        //set a dp
        val dpWidth = 110
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        return (screenWidthDp / dpWidth + 0.5).toInt() // +0.5 for correct rounding to int.
    }

    fun showDialog() {
        this.activity?.runOnUiThread {
            // Creates a new progress dialog only when none exists or the last one is no longer
            // showing, so dialogs are not stacked.
            if (progressDialog == null) {
                progressDialog = CommonUtils().showDialog(requireActivity())
            } else if(!progressDialog!!.isShowing) {
                progressDialog = CommonUtils().showDialog(requireActivity())
            }
        }
    }

    /**
     * This method used to dismiss or after request is completed.
     */
    open fun dismissDialog() {
            progressDialog?.dismiss()
    }

    /**
     * Every listed status other than PROGRESSING dismisses the progress dialog, and PROGRESSING
     * shows it; unlisted statuses do nothing.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.ERROR -> {
                val message: String = resource.message!!
                // An empty error message falls back to the generic "something went wrong" string.
                if (message.isNotEmpty())
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer,message, 10, 4)
                else
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.something_went_wrong), 10, 4
                    )
                dismissDialog()
            }
            StatusType.PROGRESSING ->
                showDialog()
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg), 10, 4
                )
            }
            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg), 10, 4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                // On an expired session the whole category dialog is closed as well as the
                // progress dialog.
                this.dialog?.dismiss()
            }
            else -> {
            }
        }
    }

    private fun displayData(){
    }

    override fun onCategoryClickListener(category: DataCategory?) {
        // Closes this dialog first, then forwards the chosen category, which may be null, to the
        // shared callback.
        this.dialog?.dismiss()
        shopListSelectionCallBack?.onCategoryClickListener(category)
    }

    override fun onShopClickListener(category: Shop?) {
     TODO("Not yet implemented")
    }
}
