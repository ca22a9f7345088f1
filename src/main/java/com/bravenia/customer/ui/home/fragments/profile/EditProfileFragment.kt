/*
 * Lets a customer view and edit their name and email, change their password, set a profile photo
 * when the account is a merchant, and open account deletion. onViewCreated asks ProfileViewModel
 * for the profile and the delete status, and LiveData observers fill the form, cache name, email
 * and photo in PrefsHelper, and show or hide the delete option. A photo goes from the bottom sheet
 * through permission checks to the camera or gallery, into fileTemp, then to ImageCropperActivity
 * through startForResult, whose output is copied into cropedFileTemp and uploaded. userName and
 * emailId keep the last saved values, and the update button compares the edits against them.
 */
package com.bravenia.customer.ui.home.fragments.profile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravenia.customer.R
import com.bravenia.customer.data.model.ChangePasswordRequest
import com.bravenia.customer.data.model.CustomerProfileRequest
import com.bravenia.customer.data.model.DataCustomerProfile
import com.bravenia.customer.databinding.FragmentEditProfileBinding
import com.bravenia.customer.databinding.ProfilePhotoSelectionBottomSheetLayoutBinding
import com.bravenia.customer.interfaces.ActionType
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.common.ImageCropperActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FileUtils
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.customer.utils.Validator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * REQUEST_CAMERA_CODE and REQUEST_GALLERY_CODE are the request codes that onActivityResult
 * matches. The permission codes route onRequestPermissionsResult: 1000 starts the camera, while
 * 1001 and 1003 both open the gallery.
 */
const val REQUEST_CAMERA_CODE = 120
const val REQUEST_GALLERY_CODE = 121
const val CROP_IMAGE_REQUEST_CODE = 151
const val MY_PERMISSIONS_REQUEST_CAMERA_ACCESS = 1000
const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE = 1001
const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003

class EditProfileFragment : BaseFragment() {
    companion object {
        fun newInstance(): EditProfileFragment {
            val fragment = EditProfileFragment()
            return fragment
        }
    }

    private var binding: FragmentEditProfileBinding? = null
    /**
     * Holds the camera's output file or the gallery copy. createImageFile sets it, and cropImage
     * sends it to the cropper, so it must be set before cropImage runs.
     */
    private var fileTemp: File? = null
    /**
     * Set by createDestinationImageFile just before the cropped image is copied into it, and then
     * uploaded straight away.
     */
    var cropedFileTemp: File? = null
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment reaches the started state.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * The name and email last received from the server or last saved successfully. A press on
     * update with both fields equal to these is refused as unchanged.
     */
    private var userName: String = ""
    private var emailId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEditProfileBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives ImageCropperActivity's reply. It is the only path that leads to an image
        // upload.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 151) {
                    val resultUri = result.data?.getStringExtra("crop_result_uri").toString()
                    if (resultUri != null) {
                        // createDestinationImageFile is evaluated as an argument and sets
                        // cropedFileTemp, so the upload below sends the file this copy wrote into.
                        FileUtils().uriToFile(
                            Uri.parse(resultUri),
                            createDestinationImageFile(),
                            requireActivity()
                        )

                        viewModel.uploadCustomerImage(cropedFileTemp!!)
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both requests go out before the observers are attached. LiveData hands an observer the
        // latest value when it subscribes, so a fast response still reaches setupObservers.
        viewModel.getCustomerProfile()
        viewModel.getCustomerDeleteStatus()
        setListeners()
        setupObservers()
        initView()
    }

    private fun setListeners() {

        binding?.editProfileImageviewBackArrow?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.deleteYourAccount?.setOnClickListener {
            loaddeleteAccount()
        }
        binding?.profileImagebuttonPickPhoto!!.setOnClickListener {
            pickPhoto()
        }

        // The reset link shows the password form once and hides itself. Nothing here hides the
        // form again.
        binding?.profileTextviewResetPassword?.setOnClickListener {
            binding?.profileTextviewResetPassword?.visibility = View.GONE
            binding?.profileContainerResetPassword?.visibility = View.VISIBLE
        }
        // Any keystroke in the name or email field re-enables the update button at full opacity.
        // displayData and a successful update disable it again at half opacity.
        binding?.profileEdittextFullname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.editProfileButtonUpdate?.isEnabled = true
                binding?.editProfileButtonUpdate?.alpha = 1f
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding?.profileEdittextEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.editProfileButtonUpdate?.isEnabled = true
                binding?.editProfileButtonUpdate?.alpha = 1f
            }

            override fun afterTextChanged(s: Editable?) {}

        })


        // The checks run in this order: empty name, unchanged details, invalid name, then the
        // email, and the first one that fails stops the update.
        binding?.editProfileButtonUpdate?.setOnClickListener {
            binding?.profileTextviewEmailError?.visibility = View.GONE
            binding?.profileTextviewNameError?.visibility = View.GONE

            val name = binding?.profileEdittextFullname?.text.toString().trim()
            val email = binding?.profileEdittextEmail?.text.toString().trim()
            if (name.isEmpty()) {
                binding?.profileTextviewNameError?.text = "Enter name"
                binding?.profileTextviewNameError?.visibility = View.VISIBLE
            } else {
                // This compares the raw field text, while the request sends trimmed text. For
                // example, "Ann " against a stored "Ann" counts as a change and is sent as "Ann".
                if (userName == binding?.profileEdittextFullname?.text.toString() &&
                    emailId == binding?.profileEdittextEmail?.text.toString()
                ) {
                    binding?.editProfileButtonUpdate?.isEnabled = false
                    binding?.editProfileButtonUpdate?.alpha = 0.5f
                    Toast.makeText(context, "These details already exist.", Toast.LENGTH_SHORT)
                        .show()
                } else if (!Validator.isValidFullNameCheck(
                        binding?.profileEdittextFullname?.text?.trim().toString()
                    )
                ) {
                    binding?.profileTextviewNameError?.text = getString(R.string.invalid_name)
                    binding?.profileTextviewNameError?.visibility = View.VISIBLE
                } else {
                    // The email is checked only when it is filled in. An empty email skips
                    // validation and goes to the server as an empty string.
                    if (binding!!.profileEdittextEmail.text!!.isNotEmpty()) {
                        if (!binding!!.profileEdittextEmail.text!!.trim().isValidEmail()) {
                            binding?.profileTextviewEmailError?.text = getString(R.string.invalid_email)
                            binding?.profileTextviewEmailError?.visibility = View.VISIBLE
                        }else {
                            viewModel.updateProfile(CustomerProfileRequest(email, name, 1))
                        }
                    } else {
                        viewModel.updateProfile(CustomerProfileRequest(email, name, 1))
                    }

                }
            }
        }
        binding?.editPasswordButtonUpdate?.setOnClickListener {
            validateAndUpdatePassword()
        }

        // Editing a password field hides only that field's error. Editing the new password also
        // hides the rule message.
        binding?.editPasswordEdittextConfirm?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.profileTextviewConfirmpasswordError?.text = ""
                binding?.profileTextviewConfirmpasswordError?.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.editPasswordEdittextNew?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.profileTextviewConfirmpasswordError?.text = ""
                binding?.profileTextviewConfirmpasswordError?.visibility = View.GONE
                binding?.profileTextviewPasswordRule?.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.editPasswordEdittextOld?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.profileTextviewOldError?.visibility = View.GONE
                binding?.profileTextviewOldError?.text = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Each APIStatus stream goes to BaseFragment.processStatus with the snackbar container. The
     * response streams handle the payloads and success messages.
     */
    private fun setupObservers() {

        viewModel.customerProfileLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess == true) {
                // A successful response is assumed to carry data; null data here throws.
                displayData(response.data!!)
            }
        })

        // An is_delete of true means a deletion request already exists. The delete button is then
        // hidden and the pending-request message shown instead.
        viewModel.customerDeleteLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess == true) {
                if (response.data?.is_delete == true) {
                    showCustomerAccountDeleteRequestWarning()
                } else {
                    showCustomerDeleteAccount()
                }
            }
        })

        viewModel.customerImageUploadLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess == true) {
                if (!response.data?.photo.isNullOrEmpty()) {
                    loadCustomerProfilePic(response.data?.photo)
                }

                // The photo is cached even when the response leaves it null or empty, which
                // replaces any earlier cached picture.
                val prefs = PrefsHelper()
                prefs.savePref("user_profile_pic", response.data?.photo)
            }
        })

        viewModel.customerImageUploadAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })

        viewModel.deleteAccountAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })

        viewModel.customerProfileAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })

        viewModel.updateProfileAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })

        viewModel.changePasswordAPIStatus.observe(viewLifecycleOwner, Observer { status ->
            processStatus(status, binding!!.snackbarCoordinatorContainer)
        })
        // On success the new baseline is read back from the trimmed fields, not from the response.
        // The host is then told through UPDATE_PROFILE_INFO so it can refresh the profile it
        // shows.
        viewModel.updateProfileLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess == true) {
                val name = binding?.profileEdittextFullname?.text.toString().trim()
                val email = binding?.profileEdittextEmail?.text.toString().trim()

                val prefs = PrefsHelper()
                prefs.savePref("name", name)
                prefs.savePref("email", email)

                fragmentActions?.onActionClick(ActionType.UPDATE_PROFILE_INFO)
                Toast.makeText(context, "Profile updated", Toast.LENGTH_SHORT).show()
                userName = name
                emailId = email
                binding?.editProfileButtonUpdate?.isEnabled = false
                binding?.editProfileButtonUpdate?.alpha = 0.5f
            } else {
                CommonUtils().showSnackbar(binding!!.snackbarCoordinatorContainer, response.message)
            }
        })

        viewModel.changePasswordLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess == true) {
                Toast.makeText(context, "Password updated", Toast.LENGTH_SHORT).show()
            } else {
                CommonUtils().showSnackbar(binding!!.snackbarCoordinatorContainer, response.message)
            }
        })

    }

    /**
     * Only merchant accounts get the photo button. For them, a cached picture is shown from
     * preferences before the profile response arrives. The cast expects "merchant" to be stored as
     * a Boolean.
     */
    private fun initView() {
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref("merchant") as Boolean) {
            binding!!.profileImagebuttonPickPhoto.visibility = View.VISIBLE
            if (PrefsHelper().isPrefExists("user_profile_pic"))
                loadCustomerProfilePic(PrefsHelper().getPref("user_profile_pic") as String?)
        } else {
            binding!!.profileImagebuttonPickPhoto.visibility = View.GONE
        }

    }

    /**
     * Adds a new ManageAddressFragment on the back stack unless one with that tag is already
     * visible.
     */
    private fun loadSavedAddresses() {
        var mFragment =
            (context as HomeMapActivity).supportFragmentManager.findFragmentByTag("ManageAddressFragment") as ManageAddressFragment?
        if (mFragment == null || !mFragment.isVisible) {
            mFragment = ManageAddressFragment.newInstance()
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, mFragment, "ManageAddressFragment")
                .addToBackStack("Q")
                .commit()
        }
    }


    /**
     * Merchant accounts never see the delete option, even when no deletion request exists.
     */
    private fun showCustomerDeleteAccount() {
        binding?.editProfileCustomerDeleteRequestMessage?.visibility = View.GONE
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref("merchant") as Boolean) {
            binding?.deleteYourAccount?.visibility = View.GONE
        } else {
            binding?.deleteYourAccount?.visibility = View.VISIBLE
        }
    }

    private fun showCustomerAccountDeleteRequestWarning() {
        binding?.deleteYourAccount?.visibility = View.GONE
        binding?.editProfileCustomerDeleteRequestMessage?.visibility = View.VISIBLE
    }

    /**
     * Runs checks in order and shows only the first failing one: old password empty, new password
     * empty, new password failing the length rule, confirmation empty, then a mismatch. Only when
     * all of them pass does it send the change request.
     */
    private fun validateAndUpdatePassword() {
        binding?.profileTextviewOldError?.visibility = View.GONE
        binding?.profileTextviewPasswordRule?.visibility = View.GONE
        binding?.profileTextviewConfirmpasswordError?.visibility = View.GONE
        when {
            // A field holding only spaces counts as empty and is cleared, so the user starts again
            // from a blank field.
            binding?.editPasswordEdittextOld?.text!!.trim().isEmpty() -> {
                binding?.editPasswordEdittextOld?.text!!.clear()
                binding?.profileTextviewOldError?.visibility = View.VISIBLE
                binding?.profileTextviewOldError?.text = "Enter old password"
            }
            binding?.editPasswordEdittextNew!!.text!!.trim().isEmpty() -> {
                binding?.editPasswordEdittextNew!!.text!!.clear()
                binding?.profileTextviewPasswordRule?.text = getString(R.string.empty_field_error)
                binding?.profileTextviewPasswordRule?.visibility = View.VISIBLE
            }
            !Validator.isValidPasswordLengthCheck(binding?.editPasswordEdittextNew!!.text!!.trim().toString()) -> {
                binding?.profileTextviewPasswordRule?.visibility = View.VISIBLE
            }
            binding?.editPasswordEdittextConfirm!!.text!!.trim().isEmpty() -> {
                binding?.editPasswordEdittextConfirm!!.text!!.clear()
                binding?.profileTextviewConfirmpasswordError?.text =
                    getString(R.string.password_mismatch)
                binding?.profileTextviewConfirmpasswordError?.visibility = View.VISIBLE
            }
            // Both values are trimmed before comparing, so "abc12345" and "abc12345 " count as
            // equal.
            binding?.editPasswordEdittextNew!!.text!!.trim().toString() != binding?.editPasswordEdittextConfirm!!.text!!.trim().toString() -> {
                binding?.profileTextviewConfirmpasswordError?.text =
                    getString(R.string.password_mismatch)
                binding?.profileTextviewConfirmpasswordError?.visibility = View.VISIBLE
            }
            else -> {
                // The trimmed values are sent, so surrounding spaces are never part of the
                // password.
                val changePasswordRequest = ChangePasswordRequest(
                    newPassword = binding?.editPasswordEdittextNew!!.text!!.trim().toString(),
                    oldPassword = binding?.editPasswordEdittextOld!!.text!!.trim().toString()
                )
                viewModel.changePassword(changePasswordRequest)
            }
        }
    }

    /**
     * Fills the form from the server profile, caches name, email and photo in PrefsHelper, records
     * the baseline for change detection, and tells the host to refresh the profile it shows.
     */
    private fun displayData(data: DataCustomerProfile) {
        binding?.profileEdittextFullname?.setText(data.name)
        binding?.profileEdittextEmail?.setText(data.email)
        binding?.profileEdittextCustId?.setText(data.customerId)
        binding?.profileEdittextPhone?.setText(data.phone)
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref("merchant") as Boolean) {
            if (!data.profileImage.isNullOrEmpty()) {
                loadCustomerProfilePic(data.profileImage)
            }
        }

        val prefs = PrefsHelper()
        prefs.savePref("name", data.name)
        prefs.savePref("email", data.email)
        prefs.savePref("user_profile_pic", data.profileImage)

        userName = data.name.toString()
        emailId = data.email.toString()

        // Must come after setText: setText fires the TextWatchers, and they re-enable the button.
        binding?.editProfileButtonUpdate?.isEnabled = false
        binding?.editProfileButtonUpdate?.alpha = 0.5f

        fragmentActions?.onActionClick(ActionType.UPDATE_PROFILE_INFO)
    }

    /**
     * If a tagged DeleteProfileFragment is visible, it is replaced into content_frame; otherwise a
     * new one is added. Either way the transaction goes on the back stack under "Q".
     */
    private fun loaddeleteAccount() {
        var mFragment =
            (context as HomeMapActivity).supportFragmentManager.findFragmentByTag("DeleteProfileFragment") as DeleteProfileFragment?
        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, mFragment, "DeleteProfileFragment")
                .addToBackStack("Q")
                .commit()
        } else {
            mFragment = DeleteProfileFragment.newInstance()
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, mFragment, "DeleteProfileFragment")
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Glide draws the picture as a circle into the profile photo view. A null or empty URL leaves
     * the current image in place.
     */
    private fun loadCustomerProfilePic(url: String?) {
        if (!url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(url).apply(RequestOptions.circleCropTransform())
                .into(binding!!.editProfileCustomerPhoto)
        }
    }

    /**
     * Opens a bottom sheet with camera and gallery choices. Each choice either starts its action
     * or asks for the permission it needs, then closes the sheet.
     */
    private fun pickPhoto() {
        val bottomSheetBinding =
            ProfilePhotoSelectionBottomSheetLayoutBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }


        bottomSheetBinding.photoLinearFromCamera.setOnClickListener {

            // Without CAMERA this asks for it, adding WRITE_EXTERNAL_STORAGE below API 33. The
            // answer arrives in onRequestPermissionsResult, which starts the camera when the first
            // grant is given.
            if (!PermissionUtil.hasSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.CAMERA
                )
            ) {
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(
                        /*Here Used Camera Permission*/
                        arrayOf(android.Manifest.permission.CAMERA),
                        MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                    )

                } else {
                    requestPermissions(
                        /*Here Used Camera Permission*/
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                    )
                }
            } else if (PermissionUtil.hasSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.CAMERA
                )
            ) {
                startCamera()
            } else if (Build.VERSION.SDK_INT >= 33) {
                requestPermissions(
                    /*Here Used Camera Permission*/
                    arrayOf(android.Manifest.permission.CAMERA),
                    MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                )
            } else {
                requestPermissions(
                    /*Here Used Camera Permission*/
                    arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                )
            }
            // The sheet closes right after the tap, whether the camera started or a permission
            // prompt is showing.
            bottomSheetDialog.dismiss()
        }

        bottomSheetBinding.photoLinearFromGallery.setOnClickListener {
            // The gallery gate checks WRITE_EXTERNAL_STORAGE. The request asks for
            // READ_MEDIA_IMAGES from API 33 and for WRITE_EXTERNAL_STORAGE below it, and both
            // codes lead to openGallery once granted.
            if (!PermissionUtil.hasSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE
                    )
                } else {
                    requestPermissions(
                        /*Here Used WRITE External Permission*/
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                    )
                }
            } else {

                if (PermissionUtil.hasSelfPermission(
                        requireActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    openGallery()
                } else if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE
                    )
                } else {
                    requestPermissions(
                        /*Here Used WRITE External Permission*/
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                    )
                }
            }
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * createImageFile sets fileTemp, and the camera writes the full-size photo to its FileProvider
     * URI. The authority string must match the provider declared in the manifest, or getUriForFile
     * throws.
     */
    private fun startCamera() {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoURI: Uri = FileProvider.getUriForFile(
            requireActivity(),
            "com.bravenia.customer.fileprovider",
            createImageFile()
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, REQUEST_CAMERA_CODE)
    }

    /**
     * The picked image comes back to onActivityResult under REQUEST_GALLERY_CODE as a content URI
     * in data.data.
     */
    private fun openGallery() {
        val galleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, REQUEST_GALLERY_CODE)
    }

    /**
     * Builds a name from "JPEG_", a yyyyMMdd_HHmmss stamp and "_". createTempFile then adds random
     * characters, so two calls in the same second still get distinct files in the app's own
     * pictures directory. Throws when the fragment is detached.
     */
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File.createTempFile(
            "JPEG_" + timeStamp + "_",   /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        )

        fileTemp = image
        return image
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Only grantResults[0] is checked. For 1000 that is CAMERA.
        when (requestCode) {
            /*Camera Requests*/
            MY_PERMISSIONS_REQUEST_CAMERA_ACCESS -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // CAMERA is enough, as for the camera button: the photo goes to the app's own
                // files directory.
                startCamera()
            } else {
                // A denied camera request only shows this toast and does not ask again.
                Toast.makeText(
                    requireActivity(),
                    "Camera access denied!, Cannot select image", Toast.LENGTH_LONG
                ).show()
            }

            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                Toast.makeText(
                    requireActivity(),
                    "External storage access denied!, Cannot select image",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * dismissDialog comes from BaseFragment and runs for every result. Anything other than
     * RESULT_OK, such as a cancel, stops here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dismissDialog()
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA_CODE -> {
                    // CAMERA is checked again. If it has been revoked by now, it is requested
                    // again, and a grant restarts the camera instead of cropping.
                    if (PermissionUtil.hasSelfPermission(
                            requireActivity(),
                            android.Manifest.permission.CAMERA
                        )
                    ) {
                        // A null fileTemp means no capture file was created, so there is nothing
                        // to crop.
                        if (fileTemp != null) {
                            cropImage()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                "Oops! Image capture failed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        requestPermissions(
                            /*Here Used Camera and Write External Permission*/
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            MY_PERMISSIONS_REQUEST_CAMERA_ACCESS
                        )
                    }
                }
                REQUEST_GALLERY_CODE -> {
                    if (data != null) {
                        // Copy the picked image into a local file; a failure shows a toast
                        try {
                            val photo = try {
                                // If the file cannot be created, photo is null. FileOutputStream
                                // then throws a NullPointerException inside the outer try, which
                                // shows the failure toast.
                                createImageFile()
                            } catch (ex: IOException) {
                                null
                            }
                            // data.data is the picked content URI; a null there throws, and the
                            // catch below shows the toast.
                            val inputStream = activity?.contentResolver?.openInputStream(data.data!!)
                            // A failed copy still closes both streams, but skips the crop.
                            inputStream!!.use { OrderDetailCaptureFragment.copyBytes(it, FileOutputStream(photo)) }

                            // cropImage reads fileTemp, which createImageFile just pointed at this
                            // copy.
                            cropImage()
                        } catch (e: Exception) {
                            Toast.makeText(requireActivity(), "Oops! Image selection failed", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * The source goes to the cropper as a file: URI string under "crop_source_uri", and the reply
     * comes back through startForResult.
     */
    private fun cropImage() {
        val intent = Intent(requireActivity(), ImageCropperActivity::class.java)
        intent.putExtra("crop_source_uri", fileTemp?.toURI().toString())
        startForResult.launch(intent)
    }

    /**
     * Works like createImageFile but with the "JPEG_Croped" prefix, and it records the file in
     * cropedFileTemp for the upload in startForResult.
     */
    private fun createDestinationImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File.createTempFile(
            "JPEG_Croped" + timeStamp + "_",   /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        )
        cropedFileTemp = image
        return image
    }
}
