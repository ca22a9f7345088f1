/*
 * Collects item details for a delivery order, including weight range, category, description,
 * photos and an optional scheduled pickup, and submits them as a draft through
 * OrderDetailCaptureViewModel. Addresses, dimensions, merchant flags and cached categories come
 * from PrefsHelper; view-model LiveData fills the spinners and image list and delivers region
 * checks and the draft result. A chosen pickup time is checked locally against a lead time, then
 * by the region-validation API. Photos from camera or gallery land in fileTemp, pass through
 * ImageCropperActivity, and the cropped copy is uploaded. A successful draft is saved to
 * preferences and OrderConfirmFragment is added on top.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataUploadedImage
import com.bravenia.customer.data.model.Dimensions
import com.bravenia.customer.data.model.DraftOrderInfo
import com.bravenia.customer.data.model.ItemCategory
import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.Weight
import com.bravenia.customer.databinding.FragmentOrderDetailsCaptureBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.databinding.ProfilePhotoSelectionBottomSheetLayoutBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.ItemCategoryAdapter
import com.bravenia.customer.ui.adapters.UploadedImagesListAdapter
import com.bravenia.customer.ui.adapters.WeightListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.common.ImageCropperActivity
import com.bravenia.customer.ui.home.fragments.address.PickupDropShowAddressFragment
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.order_confirmation.OrderConfirmFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FileUtils
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Request codes tie each startActivityForResult call to its branch in onActivityResult; the values
 * must stay distinct from one another.
 */
const val REQUEST_GALLERY_CODE = 121
const val REQUEST_CAMERA_CODE = 120
const val REQUEST_CROP_CODE = 122
/**
 * Argument keys; newInstance and onViewCreated write and read the same literals directly, so both
 * sides have to change together with these values.
 */
const val ARGS_IS_REPEAT_ORDER = "is_repeat_order"
const val ARGS_IS_RETRY_ORDER = "is_retry_order"
/**
 * Permission request codes matched in onRequestPermissionsResult; 1000 leads to the camera, while
 * 1001 and 1003 both lead to the gallery.
 */
const val MY_PERMISSIONS_REQUEST_CAMERA_ACCESS = 1000
const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE = 1001
const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003

/**
 * Implements OrderRetryCallBack so OrderConfirmFragment can reset the pickup time, and
 * ResetAddressCallback so the address dialog can hand a reset request back through onReset.
 */
class OrderDetailCaptureFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {
    private val viewModel by viewModels<OrderDetailCaptureViewModel>()
    private var binding: FragmentOrderDetailsCaptureBinding? = null
    private lateinit var uploadedImagesListAdapter: UploadedImagesListAdapter
    private lateinit var itemCategoryAdapter: ItemCategoryAdapter
    private lateinit var itemWeightAdapter: WeightListAdapter
    private lateinit var viewManagerImages: LinearLayoutManager
    private lateinit var viewManagerWaypoints: LinearLayoutManager
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Initialised only on the retry path in displayDataForRetryOrder; as a lateinit property,
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var draftOrderInfo: DraftOrderInfo
    var isRetryOrder=false
    var isRepeatOrder=false
    /**
     * Set by validateAndSubmit: true when pickUpTime is non-empty, that is, when the date label
     * held something other than "Now".
     */
    var isScheduled=false
    private lateinit var addressDialogFragment: DialogFragment
    /**
     * Scheduled pickup in the API form "dd/MM/yyyy, HH:mm:ss", or empty for an immediate pickup;
     * rebuilt on every submit.
     */
    var pickUpTime : String = ""
    /**
     * Pickup date and time chosen in the pickers; pickDateTime gives it the CommonUtils time zone,
     * and updateDateTimeInView formats and checks it.
     */
    private val cal1: Calendar = Calendar.getInstance()
    /**
     * Minimum lead time in minutes for a scheduled pickup, taken from the schedule config
     * response; it stays 0 until that response arrives, so earlier checks compare only against the
     * current time.
     */
    private var scheduleMinCutOffTime = 0

    /**
     * Destination of the cropped image: createDestinationImageFile sets it just before the crop
     * result is copied into it, and the crop launcher then uploads it.
     */
    var cropedFileTemp: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderDetailsCaptureBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started; this one receives the ImageCropperActivity result launched by
        // cropImage. Only result code 151 is handled: the returned URI is copied into a fresh file
        // from createDestinationImageFile, which also sets cropedFileTemp, and that file is
        // uploaded.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == 151) {
                val newUri = result.data?.getStringExtra("crop_result_uri").toString()
                newUri?.let {
                    FileUtils().uriToFile(Uri.parse(it), createDestinationImageFile(), requireActivity())
                    viewModel.uploadItemImage(cropedFileTemp!!)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags come from the arguments set in newInstance; the !! throws if the fragment was
        // created without them.
        isRepeatOrder= arguments?.getBoolean("is_repeat_order")!!
        isRetryOrder= arguments?.getBoolean("is_retry_order")!!
        // The region id stored in preferences scopes the weight list, the category list and the
        // schedule config requests.
        viewModel.getWeightsList(PrefsHelper().getPref<Int>("region_id"))
        setItemCategories()
        // A context id has to exist before photos can be added; while getContextID() is 0, the
        // add-image tap retries this call instead of opening the picker.
        viewModel.createContextId()
        viewModel.getCreditStatus()
        // setupAdapter has to run before displayDataForRetryOrder and the image observer, since
        // both call uploadedImagesListAdapter. On the retry path itemCategoryAdapter must already
        // exist, and here it is set synchronously only when the categories were cached in
        // preferences.
        setupAdapter()
        displayData()
        setupListeners()
        setupObservers()
        initUi()
        viewModel.getScheduleOrderConfig(PrefsHelper().getPref<Int>("region_id"))
        displayDataForRetryOrder()
        // Restores the photo file saved in onSaveInstanceState, so a camera result that arrives
        // after the fragment was recreated still finds fileTemp; a value that is already set is
        // kept.
        if (savedInstanceState?.getSerializable("fileTemp") is File && fileTemp == null) {
            fileTemp = savedInstanceState.getSerializable("fileTemp") as File
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending camera or gallery file path across recreation; File is Serializable,
        // so it fits in the bundle.
        outState.putSerializable("fileTemp", fileTemp)
    }

    /**
     * Uses the category list cached in preferences when it is non-empty; that list already holds
     * the placeholder row added in handleItemCategoriesResponse. Otherwise it requests the
     * categories, and the adapter is built when itemCategoryResponse emits.
     */
    private fun setItemCategories() {
        val categoryList: ArrayList<ItemCategory> =
            PrefsHelper().getInstance().itemCategories

        if (categoryList.size != 0) {
            itemCategoryAdapter = ItemCategoryAdapter(requireContext(), categoryList)
            binding?.spItemCategory?.adapter = itemCategoryAdapter
            updateDefaultCategory(categoryList)
        } else {
            viewModel.getItemCategories(PrefsHelper().getPref<Int>("region_id"))
        }
    }

    /**
     * The pickup label starts as "Now", which validateAndSubmit reads as an immediate pickup.
     */
    private fun initUi() {
        binding?.imgDateTime?.setText("Now")
        val textOptionalPart = "(optional)"

        val optionalItemImgString = "Item Image $textOptionalPart"
        // Each title has its "(optional)" suffix restyled to normal weight, 80% size and grey; for
        // "Item Image (optional)" the suffix spans indices 11 to 21.
        val optionalStartImgIndex = optionalItemImgString.indexOf(textOptionalPart)
        val optionalEndImgIndex = optionalStartImgIndex + textOptionalPart.length
        val spanStringOptionalItemImgString = SpannableString(optionalItemImgString)
        spanStringOptionalItemImgString.setSpan(StyleSpan(Typeface.NORMAL), optionalStartImgIndex, optionalEndImgIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStringOptionalItemImgString.setSpan(RelativeSizeSpan(0.80f), optionalStartImgIndex, optionalEndImgIndex,0)
        spanStringOptionalItemImgString.setSpan(ForegroundColorSpan(resources.getColor(R.color.grey)), optionalStartImgIndex, optionalEndImgIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.orderItemImageTitleText.setText(spanStringOptionalItemImgString)

        val optionalSpecialInsString = "Special Instruction $textOptionalPart"
        val optionalStartSpecialIndex = optionalSpecialInsString.indexOf(textOptionalPart)
        val optionalEndSpecialIndex = optionalStartSpecialIndex + textOptionalPart.length
        val spanStringOptionalSpecialIns = SpannableString(optionalSpecialInsString)
        spanStringOptionalSpecialIns.setSpan(StyleSpan(Typeface.NORMAL), optionalStartSpecialIndex, optionalEndSpecialIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStringOptionalSpecialIns.setSpan(RelativeSizeSpan(0.80f), optionalStartSpecialIndex, optionalEndSpecialIndex,0)
        spanStringOptionalSpecialIns.setSpan(ForegroundColorSpan(resources.getColor(R.color.grey)), optionalStartSpecialIndex, optionalEndSpecialIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.orderSpecialInstructionTitleText.setText(spanStringOptionalSpecialIns)

        val optionalMerchantAmtString = "Product Collection Amount $textOptionalPart"
        val optionalStartMerchantAmtIndex = optionalMerchantAmtString.indexOf(textOptionalPart)
        val optionalEndMerchantAmtIndex = optionalStartMerchantAmtIndex + textOptionalPart.length
        val spanStringOptionalMerchantAmt = SpannableString(optionalMerchantAmtString)
        spanStringOptionalMerchantAmt.setSpan(StyleSpan(Typeface.NORMAL), optionalStartMerchantAmtIndex, optionalEndMerchantAmtIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStringOptionalMerchantAmt.setSpan(RelativeSizeSpan(0.80f), optionalStartMerchantAmtIndex, optionalEndMerchantAmtIndex,0)
        spanStringOptionalMerchantAmt.setSpan(ForegroundColorSpan(resources.getColor(R.color.grey)), optionalStartMerchantAmtIndex, optionalEndMerchantAmtIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.orderMerchantAmountText.setText(spanStringOptionalMerchantAmt)

        // Limits the collection amount to 6 integer digits, 2 decimals and at most 999999.99;
        // DigitsInputFilter decides for each edit whether it is accepted or rejected.
        binding?.orderEdittextMerchantAmount?.filters= arrayOf<InputFilter>(DigitsInputFilter(6, 2, 999999.99))
    }

    /**
     * Runs only for retry orders: it refills the description, instructions, category and uploaded
     * images from the draft JSON that the submit observer saved under "order_draft_data".
     */
    private fun displayDataForRetryOrder() {
        if (isRetryOrder) {
            val draftOrderJson = PrefsHelper().getPref<String>("order_draft_data")
            draftOrderInfo = Gson().fromJson(draftOrderJson, DraftOrderInfo::class.java)
            binding?.orderEdittextItemDesc?.setText(draftOrderInfo.itemDescription)
            binding?.orderEdittextSpecialInstruction?.setText(draftOrderInfo.specialInstruction)
            // getItemName maps the saved category string to a spinner position, so the category
            // adapter has to be set already.
            binding?.spItemCategory?.setSelection(itemCategoryAdapter.getItemName(draftOrderInfo.itemCategory))
            // Images for retry
            val imgList = draftOrderInfo.imagesList
            if (imgList!= null && imgList.size != 0) {
                Log.i(TAG, "Image list not null and images present")
                // Allows at most three images: with one or two, both the list and the add button
                // show; with three or more, the add button is hidden.
                if(imgList.size in 1..2){
                    binding?.orderRecyclerviewImages?.visibility=View.VISIBLE
                    binding?.orderImageviewAddImage?.visibility=View.VISIBLE
                }else if(imgList.size >= 3){
                    binding?.orderRecyclerviewImages?.visibility=View.VISIBLE
                    binding?.orderImageviewAddImage?.visibility=View.GONE
                }else{
                    binding?.orderRecyclerviewImages?.visibility=View.GONE
                    binding?.orderImageviewAddImage?.visibility=View.VISIBLE
                }
                uploadedImagesListAdapter.updateList(imgList)
                // With the reversed layout manager from setupAdapter, the last adapter position is
                // the one drawn at the start edge of the row.
                binding?.orderRecyclerviewImages?.scrollToPosition(
                    uploadedImagesListAdapter.itemCount - 1
                )
            } else {
                Log.e(TAG, "Image list is null or empty")
                binding?.orderRecyclerviewImages?.visibility=View.GONE
            }
        }
    }

    /**
     * Reads the pickup and drop addresses from preferences and shows them; both preferences must
     * hold valid Address JSON. Waypoints go through a TypeToken because Gson needs the generic
     * list type.
     */
    private fun displayData() {
        val fromAddressJson = PrefsHelper().getPref<String>("from_address")
        val pickUpAddress: Address = Gson().fromJson(fromAddressJson, Address::class.java)

        val toAddressJson = PrefsHelper().getPref<String>("to_address")
        val dropAddress: Address = Gson().fromJson(toAddressJson, Address::class.java)
        //Display waypoints
        val addrListType: Type = object : TypeToken<ArrayList<Address?>?>() {}.getType()
        var waypointsAddrList: ArrayList<Address?> = ArrayList()
        // Waypoints are parsed only when the preference exists and is non-empty; otherwise the
        // list stays empty.
        if (PrefsHelper().isPrefExists("waypoints_address_list")) {
            if (PrefsHelper().getPref<String>("waypoints_address_list").length > 0) {
                val adrListJson = PrefsHelper().getPref<String>("waypoints_address_list")
                waypointsAddrList = Gson().fromJson<Any>(adrListJson, addrListType) as ArrayList<Address?>
            }
        }
        var allAddrList: ArrayList<Address?> = ArrayList<Address?>()

        allAddrList.add(pickUpAddress)
        if (waypointsAddrList.size > 0) {
            allAddrList.addAll(waypointsAddrList)
        }
        allAddrList.add(dropAddress)

        binding?.pickupAddressTextView?.text = pickUpAddress.address
        binding?.deliveryAddressTextView?.text = dropAddress.address

        if (PrefsHelper().isPrefExists("dimensions")) {
            val dimensionsJson = PrefsHelper().getPref<String>("dimensions")
            val dimensions: Dimensions = Gson().fromJson(dimensionsJson, Dimensions::class.java)

            // Each dimension is converted to Double and truncated to Int, so 40.7, 30 and 20.2
            // show as "40x30x20(cm)".
            binding?.orderTextviewDimensions?.text =
                "NOTE: Item dimensions should not exceed " + dimensions.length?.toDouble()
                    ?.toInt() + "x" + dimensions.width?.toDouble()
                    ?.toInt() + "x" + dimensions.height?.toDouble()?.toInt() + "(cm)"
        }
        // The collection-amount field is made visible only when "merchant" and
        // "is_merchant_amount_enabled" both exist and are true; otherwise it keeps its layout
        // visibility.
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant")) {
                if (PrefsHelper().isPrefExists("is_merchant_amount_enabled")) {
                    if (PrefsHelper().getPref<Boolean>("is_merchant_amount_enabled")) {
                        binding?.containerMerchantAmount?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The image adapter receives the view model, and setupObservers feeds it each new
     * uploaded-image list.
     */
    private fun setupAdapter() {
        //Images list
        uploadedImagesListAdapter = UploadedImagesListAdapter(viewModel)
        //Create Photo upload recyclerview
        viewManagerImages = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        // The layout manager is horizontal and reversed (third argument true), so adapter position
        // 0 sits at the far end of the row.
        binding?.orderRecyclerviewImages?.setLayoutManager(viewManagerImages)
        binding?.orderRecyclerviewImages?.adapter = uploadedImagesListAdapter
    }

    /**
     * Shows cal1 as "dd MMM yyyy hh:mm a" in the app time zone, then checks it against a cutoff of
     * now plus scheduleMinCutOffTime minutes, with seconds zeroed. A later time triggers the
     * region-validation API. Otherwise an error sheet names the cutoff and the label returns to
     * "Now"; for example, at 10:05 with a 30-minute cutoff, choosing 10:30 shows "greater than
     * 10:35 AM". Any exception is swallowed, and the label keeps whatever state was already set.
     */
    private fun updateDateTimeInView() {
        try {
            val dateFormatAPI = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val dateFormatter = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
            dateFormatter.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
            binding?.imgDateTime?.setText(dateFormatter.format(cal1.time))
            binding?.imgClearDateTime?.visibility = View.VISIBLE
            binding?.imgExpandDateTime?.visibility = View.GONE

            if (binding?.imgDateTime?.text?.length != 0) {
                val cal = Calendar.getInstance()
                cal.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
                // Adding minutes through set relies on Calendar leniency: 10:50 plus 30 gives
                // minute 80, which rolls over to 11:20.
                cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + scheduleMinCutOffTime)
                cal.set(Calendar.SECOND, 0)
                // after is strict, so a pickup exactly at the cutoff is rejected.
                if (cal1.after(cal)) {
                    // valid hours
                    val selectedDateTime = dateFormatter.format(cal1.time)
                    val dateTime: String? = getDateAndTimeFormatedForAPI(selectedDateTime)
                    val addressJson = PrefsHelper().getPref<String>("to_address")
                    val toAddress: Address? = Gson().fromJson(addressJson, Address::class.java)
                    // The check uses the drop-off coordinates, the device's default time-zone id
                    // and the long-distance flag from preferences; processRegionResponse handles
                    // the reply.
                    viewModel.invokeValidateAddressAPI(
                        ValidateRegionRequest(
                            toAddress!!.latitude, toAddress.longitude,
                            TimeZone.getDefault().getID(),
                            false, dateTime,
                            PrefsHelper().getPref<Boolean>("is_long_distance_order")
                        )
                    )
                } else {
                    val redefinedTimeFormatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                    redefinedTimeFormatter.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
                    showOutOfServiceTimeError(true, "Pick up time should be greater than ${redefinedTimeFormatter.format(cal.getTime())}")
                    binding?.imgDateTime?.setText("Now")
                    binding?.imgClearDateTime?.visibility = View.GONE
                    binding?.imgExpandDateTime?.visibility = View.VISIBLE
                }
            }
        } catch (error:Exception) {}
    }

    /**
     * Converts the label text into the API form: the date is reordered as day/month/year, and a
     * label ending "02:30 PM" yields a string ending "14:30:00". Both formatters use the device
     * default time zone, so the wall-clock digits carry over unchanged. parse throws
     * ParseException for text that is not in the label format.
     */
    private fun getDateAndTimeFormatedForAPI(str:String):String{
        val dateFormatter = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
        val date:Date = dateFormatter.parse(str)
        val newFormat = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.ENGLISH)
        val finalString:String = newFormat.format(date).toString()
        return finalString
    }

    /**
     * Opens a date picker and then a 12-hour time picker. The time picker starts at now plus
     * scheduleMinCutOffTime plus one minute in the app time zone; for example, at 10:50 with a
     * 30-minute cutoff it opens at 11:21. The chosen fields are copied into cal1 with seconds
     * zeroed, and updateDateTimeInView then validates them.
     */
    private fun pickDateTime() {
        cal1.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        val currentCal = Calendar.getInstance()
        currentCal.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        currentCal.set(Calendar.MINUTE, currentCal[Calendar.MINUTE] + (scheduleMinCutOffTime + 1))

        val currentYear = currentCal.get(Calendar.YEAR)
        val currentMonth = currentCal.get(Calendar.MONTH)
        val currentDay = currentCal.get(Calendar.DAY_OF_MONTH)
        val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentCal.get(Calendar.MINUTE)

        val pickerDialog = DatePickerDialog(requireContext(),
            R.style.DateTimePickerDialogTheme,
            { view, year, monthOfYear, dayOfMonth ->
                TimePickerDialog(
                    requireContext(),
                    R.style.DateTimePickerDialogTheme,
                    { view, hourOfDay, minute ->
                        val selectedCal = Calendar.getInstance()
                        selectedCal.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
                        selectedCal.set(year, monthOfYear, dayOfMonth, hourOfDay, minute)

                        cal1.set(Calendar.YEAR, year)
                        cal1.set(Calendar.MONTH, monthOfYear)
                        cal1.set(Calendar.DATE, dayOfMonth)
                        cal1.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        cal1.set(Calendar.MINUTE, minute)
                        cal1.set(Calendar.SECOND, 0)
                        updateDateTimeInView()
                    },
                    currentHour,
                    currentMinute,
                    false)
                .show()
            },
            currentYear,
            currentMonth,
            currentDay)
        // The earliest selectable date is taken from a fresh Calendar, so it follows device time
        // rather than the app time zone.
        pickerDialog.getDatePicker().setMinDate(Calendar.getInstance().timeInMillis)
        pickerDialog.show()
    }

    /**
     * Wires every input: editing a field hides its own error text, the weight spinner forwards the
     * chosen Weight to the view model, and the submit button goes through validateAndSubmit.
     */
    private fun setupListeners() {
        binding?.placeOrderAddressLayout?.setOnClickListener {
            showAddressSelectionDialog()
        }
        binding?.etWeight?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                binding?.orderTextviewWeightError?.visibility = View.GONE
                // The cast expects the weight adapter to return Weight items, the placeholder at
                // position 0 included.
                viewModel.selectItem(itemWeightAdapter.getItem(i) as Weight)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        binding?.orderItemImageviewBackArrow?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.orderEdittextItemDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.orderTextviewDescError?.visibility = View.GONE
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
        binding?.etCategory?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.tvCategoryError?.visibility = View.GONE
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
        binding?.orderImageviewAddImage?.setOnClickListener {
            // Without a context id the tap only requests one; the user must tap again once it
            // exists to open the photo chooser.
            if (viewModel.getContextID() == 0) viewModel.createContextId() else pickPhoto()
        }
        binding?.dateTimePicker?.setOnClickListener {
            pickDateTime()
        }
        // Clearing returns the label to "Now", which validateAndSubmit turns into an empty
        // pickUpTime, so the order is not scheduled.
        binding?.imgClearDateTime?.setOnClickListener {
            binding?.imgDateTime?.setText("Now")
            binding?.imgClearDateTime?.visibility = View.GONE
            binding?.imgExpandDateTime?.visibility = View.VISIBLE
        }
        binding?.orderButtonSubmit?.setOnClickListener {
            binding?.orderTextviewWeightError?.visibility = View.GONE
            validateAndSubmit()
        }
        // Category choices are handled by handleItemCategorySelected, which toggles the free-text
        // field.
        binding?.spItemCategory?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, i: Int, l: Long
            ) {
                handleItemCategorySelected(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * A category type of "others", in any letter case, shows and focuses the free-text field and
     * its underline; any other type hides them. The free text is cleared on every change, so text
     * typed for an earlier "others" choice is not submitted.
     */
    private fun handleItemCategorySelected(i: Int) {
        val type = itemCategoryAdapter.getItemType(i)
        binding?.tvCategoryError?.visibility = View.GONE
        binding?.etCategory?.setText("")
        if (type?.lowercase(Locale.US) == "others") {
            Log.i(TAG, "OrderDetailCapture::handleItemCategorySelected::Item Others selected")
            binding?.etCategory?.visibility = View.VISIBLE
            binding?.vCategoryUnderline?.visibility = View.VISIBLE
            binding?.etCategory?.requestFocus()
        } else {
            Log.i(TAG, "OrderDetailCapture::handleItemCategorySelected::Other items selected")
            binding?.etCategory?.visibility = View.GONE
            binding?.vCategoryUnderline?.visibility = View.GONE
        }
    }

    /**
     * Links each view-model stream to the UI, scoped to viewLifecycleOwner so the observers stop
     * with the view; every API status stream goes through processStatus with the snackbar
     * container.
     */
    private fun setupObservers() {
        viewModel.creditDetailsResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            if(response?.isSuccess == true && response.data != null){
                // The credit note appears when creditExceed or creditThreshold is true; the !!
                // requires both fields to be non-null.
                if (response.data!!.creditExceed!! || response.data!!.creditThreshold!!){// show credit customer layout
                    binding?.creditDetailsNote?.text = response.message
                    binding?.creditDetailsNote?.visibility = View.VISIBLE
                }
            }
        })
        viewModel.weightsListLiveData.observe(viewLifecycleOwner, Observer {
            handleItemWeightResponse()
        })
        viewModel.weightListAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        viewModel.uploadedImagesLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Same three-image rule as on the retry path: the add button is hidden once three
                // or more images are uploaded.
                if(it.size in 1..2){
                    binding?.orderRecyclerviewImages?.visibility=View.VISIBLE
                    binding?.orderImageviewAddImage?.visibility=View.VISIBLE
                }else if(it.size >= 3){
                    binding?.orderRecyclerviewImages?.visibility=View.VISIBLE
                    binding?.orderImageviewAddImage?.visibility=View.GONE
                }else{
                    binding?.orderRecyclerviewImages?.visibility=View.GONE
                    binding?.orderImageviewAddImage?.visibility=View.VISIBLE
                }
                uploadedImagesListAdapter.updateList(it)
                binding?.orderRecyclerviewImages?.scrollToPosition(
                    uploadedImagesListAdapter.itemCount - 1
                )
            }
        }
        viewModel.uploadImageAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        viewModel.removeImageAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        viewModel.submitDraftAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        viewModel.validateRegionAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        viewModel.validateRegionResponse.observe(viewLifecycleOwner, Observer { validateRegionResponse ->
            processRegionResponse(validateRegionResponse )
        })
        // On success, saves the price info and a DraftOrderInfo built from the form and the
        // response, which displayDataForRetryOrder later reads back, and then opens the
        // confirmation screen. A null or unsuccessful response shows a generic snackbar instead.
        viewModel.submitDrafResponseLiveData.observe(
            viewLifecycleOwner
        ) { submitDraftResponse ->
            if (submitDraftResponse != null && submitDraftResponse.isSuccess == true) {
                Log.e("DAtaCApturescreen","submitDrafResponseLiveData Observer")
                //Save the order price info
                PrefsHelper().savePref("order_price_info",Gson().toJson(submitDraftResponse.data))

                //Save selection info for later use
                val specialInstructionString =
                    binding?.orderEdittextSpecialInstruction?.text.toString()
                        .trim()
                val itemDescString =
                    binding?.orderEdittextItemDesc?.text.toString().trim()
                var merchantAmount = ""
                // The merchant amount is stored only for merchant accounts; others store an empty
                // string.
                if (PrefsHelper().isPrefExists("merchant")) {
                    if (PrefsHelper().getPref<Boolean>("merchant")) {
                        merchantAmount =
                            binding?.orderEdittextMerchantAmount?.text.toString().trim()
                    }
                }
                // The cast expects the view model's image list to be an ArrayList; a null value
                // passes through as null.
                val imgList=viewModel.uploadedImagesLiveData.value as ArrayList<*>?
                val itemCategory = getItemCategoryName()
                val draftOrderInfo1 = DraftOrderInfo(submitDraftResponse.data!!.orderId,
                    viewModel.selectedWeightRange,
                    itemDescString, specialInstructionString, imgList as ArrayList<DataUploadedImage>?,
                    submitDraftResponse.data!!.paymentOptions, itemCategory, merchantAmount,
                    submitDraftResponse.data!!.isScheduled,
                    submitDraftResponse.data!!.pickupTime
                )
                PrefsHelper().savePref("order_draft_data", Gson().toJson(draftOrderInfo1))
                val orderId1=submitDraftResponse.data!!.orderId.toString()
                loadConfirmationScreen(orderId1)
            } else {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    "OOPS! Something went wrong. Please try after some time",
                    10, 4)
            }
        }

        viewModel.itemCategoryResponse.observe(viewLifecycleOwner, Observer {
            handleItemCategoriesResponse()
        })
        // Updates the lead time used by pickDateTime and updateDateTimeInView; a response without
        // data keeps the previous value.
        viewModel.scheduleOrderConfigResponse.observe(
            viewLifecycleOwner) { scheduleOrderConfigResponse ->
            if (scheduleOrderConfigResponse?.data != null) {
                scheduleMinCutOffTime = scheduleOrderConfigResponse.data!!.scheduleMinTimeDiff
            }
        }
    }

    /**
     * A serviceAvailableTime of 0 means the chosen time is outside service hours: the server
     * message is shown and the label returns to "Now". A null response, null data or any other
     * value changes nothing.
     */
    private fun processRegionResponse(validateRegionResponse: ValidateRegionResponse?) {
        if (validateRegionResponse?.data?.serviceAvailableTime == 0) {
            Log.i(TAG, "OrderDetailCapture::processRegionResponse::Out of service time")
            showOutOfServiceTimeError(true, validateRegionResponse.message.toString())
            binding?.imgDateTime?.setText("Now")
            binding?.imgClearDateTime?.visibility = View.GONE
            binding?.imgExpandDateTime?.visibility = View.VISIBLE
        }
    }


    /**
     * Builds a new bottom sheet on every call; the clock icon replaces the layout's icon only when
     * isOutOfTime is true, and OK dismisses the sheet.
     */
    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, message:String){
        val jobViewBinding: OutofServiceAreaBottomsheetLayoutBinding =
            OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(jobViewBinding.root)

        jobViewBinding.serviceTextviewUnavailableMessage.text = message
        if(isOutOfTime) {
            jobViewBinding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        }
        jobViewBinding.serviceButtonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Returns the selected category type, with " - " and the free text appended for "others", for
     * example "Others - Books". It throws if the selected item is not an ItemCategory or its type
     * is null.
     */
    private fun getItemCategoryName(): String {
        val item = binding?.spItemCategory?.selectedItem as ItemCategory
        var itemNameString: String? = item.getType()
        if(itemNameString?.lowercase(Locale.US) == "others") {
            itemNameString += " - " + binding?.etCategory?.text.toString()
        }
        return itemNameString!!
    }

    /**
     * Inserts the placeholder Weight(-1, ...) at index 0 of the list held by the LiveData itself,
     * then builds the spinner adapter from that list, so position 0 is the prompt. A null or empty
     * list leaves the spinner untouched.
     */
    private fun handleItemWeightResponse() {
        Log.i(
            TAG,
            "OrderDetailCapture::handle weight = " + viewModel.weightsListLiveData.getValue().toString()
        )
        val weightList: ArrayList<Weight>? = viewModel.weightsListLiveData.getValue()
        if (weightList != null && !weightList.isEmpty()) {
            Log.i(TAG, "OrderDetailCapture::handleItemWeightResponse::Valid list found")
            val weight = Weight(-1, "Select Weight Range in")
            weightList.add(0, weight)

            //Generate List
            itemWeightAdapter = WeightListAdapter(requireContext(), weightList)
            binding?.etWeight?.adapter = itemWeightAdapter
        } else {
            Log.e(
                TAG,
                "OrderDetailCapture::handleItemWeightResponse::list null or empty"
            )
        }
    }

    /**
     * Inserts a placeholder ItemCategory(-1, ...) at index 0 and caches the list in preferences,
     * so setItemCategories can skip the request next time. It then builds the adapter and applies
     * the merchant default category.
     */
    private fun handleItemCategoriesResponse() {
        Log.i(
            TAG,
            "OrderDetailCapture::handleItemCategoriesResponse::items = " + viewModel.itemCategoryResponse.getValue()
                .toString()
        )
        val categoryResponse: ItemCategoryResponse? = viewModel.itemCategoryResponse.getValue()
        val itemCategoryList: ArrayList<ItemCategory>? = categoryResponse?.getCategories()
        if (itemCategoryList != null && !itemCategoryList.isEmpty()) {
            Log.i(
                TAG,
                "OrderDetailCapture::handleItemCategoriesResponse::Valid list found"
            )
            val itemCategory = ItemCategory(-1, "Select Item Category")
            itemCategoryList.add(0, itemCategory)
            PrefsHelper().saveItemCategories(itemCategoryList)
            itemCategoryAdapter = ItemCategoryAdapter(requireContext(), itemCategoryList)
            binding?.spItemCategory?.adapter = itemCategoryAdapter
            updateDefaultCategory(itemCategoryList)
        } else {
            Log.e(
                TAG,
                "OrderDetailCapture::handleItemCategoriesResponse::list null or empty"
            )
        }
    }

    /**
     * For merchants with a "merchant_default_item" preference, selects the category whose id
     * equals that value parsed as Int and prefills the description with its type. If several
     * categories match, the last one wins; if none matches, position 0 is selected and the
     * description is set to an empty string. toInt throws NumberFormatException when the stored
     * value is not numeric.
     */
    private fun updateDefaultCategory(itemCategoryList:java.util.ArrayList<com.bravenia.customer.data.model.ItemCategory>) {
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant")) {
                if (PrefsHelper().isPrefExists("merchant_default_item")) {
                    var nameTxt = ""
                    var index = 0
                    var idx = 0
                    val merchantRecentItemId = PrefsHelper().getPref<String>("merchant_default_item")
                    for (i1 in itemCategoryList) {
                        if (i1.getId() != null) {
                            if (i1.getId() == merchantRecentItemId.toInt()){
                                idx = index
                                nameTxt = i1.getType().toString()
                            }
                        }
                        index = index+1
                    }
                    binding?.spItemCategory?.setSelection(idx)
                    binding?.orderEdittextItemDesc?.setText(nameTxt)
                }
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: a Weight must be selected, the
     * weight id must not be -1, the category id must not be -1, "others" needs free text, and the
     * description must be non-empty. Only then is submitOrderDraft called, and its result arrives
     * through submitDrafResponseLiveData.
     */
    private fun validateAndSubmit() {
        //Reset the UI
        binding?.orderTextviewDescError?.visibility = View.GONE
        val itemDesc = binding?.orderEdittextItemDesc?.text.toString().trim()
        val specialInstructionString =
            binding?.orderEdittextSpecialInstruction?.text.toString().trim()
        val item = binding?.spItemCategory?.selectedItem as ItemCategory
        val type1 = item.getType()?.lowercase(Locale.US)
        val itemCategoryId = item.getId()

        // as? gives null when the spinner has no selection or holds something other than a Weight;
        // the weight error then shows and nothing is submitted.
        val weightItem = binding?.etWeight?.selectedItem as? Weight ?: run {
            binding?.orderTextviewWeightError?.visibility = View.VISIBLE
            return
        }
        val weightId = weightItem.weightId

        var otherItemCategory = ""
        if(type1 == "others") {
            otherItemCategory = binding?.etCategory?.text.toString()
        }
        var merchantAmount = ""
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant")) {
                merchantAmount = binding?.orderEdittextMerchantAmount?.text.toString()
            }
        }
        pickUpTime = ""
        // Any label other than "Now" is a time formatted by updateDateTimeInView, and it is
        // converted here into the API format.
        if(binding?.imgDateTime?.text!!.isNotEmpty()){
            if(!binding?.imgDateTime?.text!!.equals("Now")) {
                pickUpTime = getDateAndTimeFormatedForAPI(binding?.imgDateTime?.text.toString()!!)
            }
        }
        isScheduled = pickUpTime!!.length > 0

        // A selected item id of -1 is treated as the placeholder row, meaning nothing has been
        // chosen.
        if (binding!!.etWeight.selectedItemId == -1L) {
            binding!!.orderTextviewWeightError.visibility = View.VISIBLE
        } else if (binding!!.spItemCategory.selectedItemId == -1L){
            binding?.tvCategoryError?.text = getString(R.string.please_select_item_category)
            binding?.tvCategoryError?.visibility = View.VISIBLE
        } else {
            if (type1 == "others") {
                if(binding?.etCategory?.text.toString().trim() == ""){
                    binding?.tvCategoryError?.text = getString(R.string.enter_category)
                    binding?.tvCategoryError?.visibility = View.VISIBLE
                    return
                }
            }
            if (itemDesc.isEmpty()) {
                binding?.orderTextviewDescError?.visibility = View.VISIBLE
            } else {
                //Prepare request and call
                val weightId = weightItem.weightId
                val itemDescription = itemDesc
                val specialInstruction =
                    specialInstructionString
                val itemCategory = itemCategoryId!!
                val itemCategoryOther = otherItemCategory
                val timeZone = getTimeZoneId()
                // Distance is stored as text in preferences and parsed to Double here; duration is
                // passed on as text.
                val distance=PrefsHelper().getPref<String?>("distance")?.toDouble()
                val duration=PrefsHelper().getPref<String?>("duration")
                val isLongDistance = PrefsHelper().getPref<Boolean>("is_long_distance_order")
                viewModel.submitOrderDraft(
                    weightId,
                    itemDescription,
                    specialInstruction,
                    itemCategory,
                    itemCategoryOther,
                    timeZone,
                    merchantAmount,
                    pickUpTime,
                    distance,
                    duration,
                    isLongDistance)

            }
        }
    }
    private  fun movetoHomeMapFragment(){
        //Move to Map screen
        val fAddrJson = PrefsHelper().getPref<String>("from_address")
        val pickUpAddress: Address? = Gson().fromJson(fAddrJson, Address::class.java)

        val toAddrJson = PrefsHelper().getPref<String>("to_address")
        val dropAddress: Address? = Gson().fromJson(toAddrJson, Address::class.java)
        val otherFragment =
            activity?.supportFragmentManager?.findFragmentByTag("HomeMapFragment")
        var homeMapFragment = otherFragment as HomeMapFragment?
        if (homeMapFragment!= null && homeMapFragment.isVisible) { }
        else {
            homeMapFragment = HomeMapFragment.newInstance(pickUpAddress!!, dropAddress!!, ArrayList(), true, false)
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.content_frame!!,
                    homeMapFragment!!,
                    "HomeMapFragment"
                )
                ?.commit()
        }

    }

    /**
     * Adds OrderConfirmFragment on top of this fragment with back-stack name "Q", unless a
     * fragment tagged "OrderConfirmFragment" is already visible. Because it uses add rather than
     * replace, this fragment and its form stay underneath. This fragment is also passed as its
     * OrderRetryCallBack.
     */
    private fun loadConfirmationScreen(orderId1: String) {
        val otherFragment =
            activity?.supportFragmentManager?.findFragmentByTag("OrderConfirmFragment")
        var reviewFragment = otherFragment as OrderConfirmFragment?
        if (reviewFragment != null && reviewFragment.isVisible) {
        } else {
            reviewFragment = OrderConfirmFragment.newInstance(this,orderId1,false)
            val transaction = activity?.supportFragmentManager?.beginTransaction()

            transaction?.add(
                R.id.content_frame!!,
                reviewFragment,
                "OrderConfirmFragment"
            )?.addToBackStack("Q")?.commit()
        }
    }

    /**
     * Shows a camera/gallery chooser. Each option first checks its permission: if it is granted,
     * the camera or gallery opens directly; otherwise the permission is requested and
     * onRequestPermissionsResult continues the flow. The sheet is dismissed after either tap.
     */
    private fun pickPhoto() {
        //Pick photo
        val photoSelectViewBinding: ProfilePhotoSelectionBottomSheetLayoutBinding =
            ProfilePhotoSelectionBottomSheetLayoutBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(photoSelectViewBinding.root)
        if (!dialog.isShowing) {
            dialog.show()
        }
        photoSelectViewBinding.photoLinearFromCamera.setOnClickListener { //Camera
            if (!PermissionUtil.hasSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                // From API 33 (TIRAMISU) only CAMERA is requested; older versions also ask for
                // WRITE_EXTERNAL_STORAGE in the same request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                    )
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                    )
                }

            } else {
                if (PermissionUtil.hasSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    startCamera()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                        )
                    }
                }
            }
            dialog.dismiss()
        }
        photoSelectViewBinding.photoLinearFromGallery.setOnClickListener { //Gallery
            // The gallery option checks WRITE_EXTERNAL_STORAGE. On API 33 and above it requests
            // READ_MEDIA_IMAGES under code 1001; below that it requests WRITE_EXTERNAL_STORAGE
            // under code 1003.
            if (!PermissionUtil.hasSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE
                    )
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                    )
                }

            } else {
                if (PermissionUtil.hasSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    openGallery()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Source file for the crop step: createImageFile sets it for both camera and gallery,
     * onSaveInstanceState saves it and onViewCreated restores it.
     */
    private var fileTemp: File? = null

    /**
     * The camera app writes the full-size photo into the file from createImageFile through a
     * FileProvider URI, whose authority must match a provider declared by the app. The result
     * returns to onActivityResult with REQUEST_CAMERA_CODE.
     */
    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoURI = FileProvider.getUriForFile(
            requireActivity(), "com.bravenia.customer.fileprovider",
            createImageFile())
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, REQUEST_CAMERA_CODE)
    }

    /**
     * Picks an image from the shared image collection; the chosen content URI arrives in
     * onActivityResult under REQUEST_GALLERY_CODE.
     */
    private fun openGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            REQUEST_GALLERY_CODE
        )
    }
    /**
     * Creates a new empty .jpg in the app's external Pictures directory and records it in
     * fileTemp. createTempFile inserts a generated string between prefix and suffix, so two calls
     * within the same second still get distinct names. It throws if the fragment has no activity
     * or the file cannot be created.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fileName = "JPEG_" + timeStamp + "_"
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val mFileTemp = File.createTempFile(fileName, ".jpg", storageDir)
        fileTemp = mFileTemp
        return mFileTemp
    }

    /**
     * Only the first grant result is checked; for the camera request that entry is CAMERA, because
     * results follow the order of the request. Both storage codes open the gallery when granted,
     * and any denial shows a toast instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    Toast.makeText(
                        activity, "External storage access denied!, Cannot select image",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    Toast.makeText(
                        activity, "External storage access denied!, Cannot select image",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            MY_PERMISSIONS_REQUEST_CAMERA_ACCESS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // CAMERA is enough, as for the camera button: the photo goes to the app's own
                    // files directory.
                    startCamera()
                } else {
                    Toast.makeText(
                        activity, "Camera access denied!, Cannot select image",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Handles camera and gallery results; the crop result goes through startForResult instead. Any
     * result other than OK, such as a cancelled picker, returns after dismissDialog without
     * touching fileTemp.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dismissDialog()
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CAMERA_CODE -> {
                // For a camera result, a permission revoked in the meantime triggers a new
                // request; otherwise the photo already written to fileTemp is sent to cropping.
                if (!PermissionUtil.hasSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    )
                ){
                    requestPermissions(arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                    )
                } else if (fileTemp != null){
                    cropImage()
                } else {
                    Toast.makeText(activity, "Oops! Image capture failed", Toast.LENGTH_SHORT).show()
                }
            }
            // The picked image is copied into a new file from createImageFile, which becomes
            // fileTemp, so cropping always reads a local file. A failed file creation, a null URI
            // or stream, or a copy error all land in the catch and show the toast.
            REQUEST_GALLERY_CODE -> try {
                if (data != null) {
                    var inputStream: InputStream? = null
                    val destinationFile = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        null
                    }
                    activity?.contentResolver?.let { resolver->
                        data.data?.let { uri ->
                            inputStream = resolver.openInputStream(uri)
                        }
                    }

                    // copyBytes closes both streams itself, also when the copy fails.
                    inputStream!!.use { copyBytes(it, FileOutputStream(destinationFile)) }
                    cropImage()
               }
              } catch (e: Exception) {
                Toast.makeText(activity, "Oops! Image selection failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * fileTemp must be set before this call; its file URI is passed as "crop_source_uri", and the
     * result comes back to the launcher registered in onCreate.
     */
    private fun cropImage(){
        val cropTempImageIntent = Intent(requireActivity(), ImageCropperActivity::class.java)

        cropTempImageIntent.putExtra("crop_source_uri", fileTemp?.toURI().toString())
        startForResult.launch(cropTempImageIntent)
    }

    /**
     * Uses a different prefix from createImageFile, so the cropped output goes to a separate file
     * and the uncropped source in fileTemp is left as it is.
     */
    private fun createDestinationImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fileName = "JPEG_Croped" + timeStamp + "_"
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val mCropedFileTemp = File.createTempFile(fileName, ".jpg", storageDir)
        cropedFileTemp = mCropedFileTemp
        return mCropedFileTemp
    }

    /**
     * Called by OrderConfirmFragment through OrderRetryCallBack; resetting the label to "Now"
     * makes the next submission unscheduled.
     */
    override fun onOrderRetryCalled() {
        if (binding?.imgDateTime != null)
        binding?.imgDateTime?.text = "Now"
    }

    /**
     * Rebuilds the ordered stop list from preferences (pickup, then the waypoints as stored, then
     * drop) and shows it in PickupDropShowAddressFragment, with this fragment as its
     * ResetAddressCallback.
     */
    private fun showAddressSelectionDialog() {
        //Get the addresses list
        val fAddrJson = PrefsHelper().getPref<String>("from_address")
        val pickUpAddress: Address = Gson().fromJson(fAddrJson, Address::class.java)

        val toAddrJson = PrefsHelper().getPref<String>("to_address")
        val dropAddress: Address = Gson().fromJson(toAddrJson, Address::class.java)

        // The anonymous TypeToken subclass keeps ArrayList<Address> available at runtime, which
        // Gson needs because generic types are erased.
        val addrListType: Type = object : TypeToken<ArrayList<Address>>() {}.type
        var waypointsAddrList: ArrayList<Address> = ArrayList()
        if (PrefsHelper().isPrefExists("waypoints_address_list")) {
            if (PrefsHelper().getPref<String>("waypoints_address_list").length > 0) {
                val adrListJson = PrefsHelper().getPref<String>("waypoints_address_list")
                waypointsAddrList = Gson().fromJson(adrListJson, addrListType)
            }
        }
        val allAddrList = ArrayList<Address>()
        allAddrList.add(pickUpAddress)
        if (waypointsAddrList.size > 0) {
            allAddrList.addAll(waypointsAddrList)
        }
        allAddrList.add(dropAddress)

        //Display
        hideKeyboard(this)
        addressDialogFragment = PickupDropShowAddressFragment.newInstance(allAddrList, this)
        addressDialogFragment.show(parentFragmentManager, "ShowAddressDialogFragment")

    }

    /**
     * Leaves this screen with a back press, then forwards the value to the callback stored by
     * newInstance.
     */
    override fun onReset(value: String) {
        activity?.onBackPressed()
        onChangeCalled?.onReset(value)
    }

    /**
     * onChangeCalled and args are shared by every instance, and each newInstance call replaces
     * them, so onChangeCalled always points at the callback from the latest call.
     */
    companion object {
        var onChangeCalled: ResetAddressCallback? = null

        private val TAG = "OrderDetailCapture"
        var args: Bundle?=null
        lateinit var cameraBitmap: Bitmap
        /**
         * The keys match the literals read in onViewCreated.
         */
        fun newInstance(isRepeatOrder:Boolean,isRetryOrder:Boolean, changeAddress:ResetAddressCallback):Fragment{
            val detailFragment = OrderDetailCaptureFragment()
            args= Bundle()
            args!!.putBoolean("is_repeat_order",isRepeatOrder)
            args!!.putBoolean("is_retry_order",isRetryOrder)
            detailFragment!!.setArguments(args)
            onChangeCalled = changeAddress
            return detailFragment
        }

        /**
         * Copies input to output in 1024-byte chunks until read returns -1, then flushes. use
         * closes both streams afterwards, whether the copy ends normally or throws.
         */
        @Throws(IOException::class)
        fun copyBytes(input:InputStream, output: OutputStream) {
            // Both streams are closed when the copy ends, also when it fails.
            input.use {
                output.use {
                    val buffer = ByteArray(1024)
                    var n: Int
                    // read returns how many bytes it actually filled, so each pass writes only
                    // those n bytes.
                    while (input.read(buffer).also { n = it } != -1) {
                        output.write(buffer, 0, n)
                    }
                    output.flush()
                }
            }
        }
    }

    /**
     * InputFilter for the amount field: it builds the text as it would look after the edit, then
     * returns null to accept the edit or "" to reject it. While the field is empty, the built text
     * is empty, so the first input is accepted as typed.
     */
    class DigitsInputFilter(private val mMaxIntegerDigitsLength: Int, private val mMaxDigitsAfterLength: Int, private val mMax: Double) :
        InputFilter {
        private val DOT: String = "."

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val allText = getAllText(source, dest, dstart)
            val onlyDigitsPart = getOnlyDigitsPart(allText)

            // Text that does not parse as a Double, such as "1..2" or anything containing ? or !,
            // is rejected.
            return if (allText.isEmpty()) {
                null
            } else try {
                val enteredValue = onlyDigitsPart.toDouble()
                checkMaxValueRule(enteredValue, onlyDigitsPart)
            } catch (exception: NumberFormatException) {
                ""
            }
        }

        /**
         * With a maximum of 999999.99, "1000000" is rejected here, while "999999.99" goes on to
         * the digit rules.
         */
        private fun checkMaxValueRule(enteredValue: Double, onlyDigitsText: String): CharSequence? {
            return if (enteredValue > mMax) "" else handleInputRules(onlyDigitsText)
        }

        private fun handleInputRules(onlyDigitsText: String): CharSequence? {
            return if (isDecimalDigit(onlyDigitsText)) checkRuleForDecimalDigits(onlyDigitsText) else checkRuleForIntegerDigits(
                onlyDigitsText.length
            )
        }

        private fun isDecimalDigit(onlyDigitsText: String) = onlyDigitsText.contains(DOT)

        /**
         * The substring runs from the dot up to, but not including, the last character, so its
         * length equals the number of decimals. "12.34" gives ".3" (2, accepted), and "12.345"
         * gives ".34" (3, rejected with a limit of 2).
         */
        private fun checkRuleForDecimalDigits(onlyDigitsPart: String): CharSequence? {
            val currentDecimalDigits =
                onlyDigitsPart.substring(onlyDigitsPart.indexOf(DOT), onlyDigitsPart.length - 1)
            return if (currentDecimalDigits.length > mMaxDigitsAfterLength) "" else null
        }

        /**
         * Without a dot the whole length counts, so with a limit of 6, "123456" is accepted and
         * "1234567" rejected.
         */
        private fun checkRuleForIntegerDigits(allTextLength: Int) =
            if (allTextLength > mMaxIntegerDigitsLength) "" else null

        /**
         * Keeps digits, dots and the characters ? and !; everything else, a minus sign or comma
         * included, is stripped before parsing.
         */
        private fun getOnlyDigitsPart(text: String) = "[^0-9?!\\.]".toRegex().replace(text, "")

        /**
         * An empty source means a deletion, modelled as removing the single character at dstart;
         * any other source is inserted at dstart into the current text.
         */
        private fun getAllText(source: CharSequence?, dest: Spanned?, dstart: Int): String {
            val allText: String
            allText = if (dest.toString().isEmpty()) {
                ""
            } else if (source.toString().isEmpty()) {
                deleteCharAtIndex(dest, dstart)
            } else {
                StringBuilder(dest).insert(dstart, source).toString()
            }
            return allText
        }

        private fun deleteCharAtIndex(dest: Spanned?, dstart: Int) =
            StringBuilder(dest).deleteCharAt(dstart).toString()
    }
}
