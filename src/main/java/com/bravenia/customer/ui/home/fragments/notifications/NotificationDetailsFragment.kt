/*
 * Shows the details of one notification, identified by an id passed in the fragment's arguments.
 * newInstance packs the id and a home flag into a Bundle, and onCreate reads them back.
 * onViewCreated wires the back button, registers LiveData observers and then asks the view model
 * for the details. A successful details response is stored in notificationResult, and displayData
 * then marks it read, may broadcast a local event, and fills the title, message and image views.
 */
package com.bravenia.customer.ui.home.fragments.notifications

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bravenia.customer.data.model.NotificationResponse
import com.bravenia.customer.databinding.FragmentNotificationDetailsBinding
import com.bravenia.customer.ui.base.BaseFragment

/**
 * These keys are shared by newInstance and onCreate, so the two must stay identical or the values
 * read back as defaults.
 */
private const val ISFROMHOME = "isFromHome"
private const val NOTIFICATION_ID = "notification_id"

class NotificationDetailsFragment : BaseFragment() {

    var binding: FragmentNotificationDetailsBinding? = null
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Stays 0 when the fragment is created without arguments, and that 0 is then the id requested.
     */
    var notificationId: Int = 0
    var isFromHome: Boolean = false
    var notificationResult: NotificationResponse? = null
    var titleStr: String = ""
    var message: String = ""
    var rawMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            notificationId = it.getInt(NOTIFICATION_ID)
            isFromHome = it.getBoolean(ISFROMHOME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater with no parent, so the root is returned
        // unattached for the fragment manager to add.
        binding = FragmentNotificationDetailsBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

//#. Adapter
        setupAdapter()
//#. Set Listeners
        setListeners()
//#. Setup Observers
        setupObservers()
//#. Get data
        getNotificationDetails(notificationId)
    }

//#. region private functions
    private fun setupAdapter() {


    }

    private fun displayData() {
        if (notificationResult != null) {

            // A null readAt means the notification is still unread, so receivers registered with
            // LocalBroadcastManager under this action are told to refresh.
            if (notificationResult?.readAt == null) {
                // The !! throws if the response carries no id.
                viewModel.updateCustomerNotificationStatus(notificationResult?.id!!)

                val intent = Intent("received_push_notification")
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
            }


            // Runs for every displayed notification, whatever its readAt value.
            viewModel.updateCustomerNotificationStatus(notificationResult?.id!!)


            val title = notificationResult?.subject ?: ""
            val msg = notificationResult?.message ?: ""
            // Local value that shadows the rawMessage field, which is left untouched.
            val rawMessage = notificationResult?.rawMessage ?: ""

            val imageUrl = notificationResult?.imageURL ?: ""


            binding!!.apply {
                notificationDetailsTxtTitle.text = title
                // HTML is rendered only when rawMessage is non-empty and the device is on API 24
                // or later; every other case shows the plain message.
                if (rawMessage.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val styledText = Html.fromHtml(rawMessage, Html.FROM_HTML_MODE_LEGACY)
                        notificationDetailsTxtMessage.text = styledText
                        // LinkMovementMethod is needed for links inside the HTML to respond to
                        // taps.
                        notificationDetailsTxtMessage.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        notificationDetailsTxtMessage.text = msg
                    }
                } else
                    notificationDetailsTxtMessage.text = msg

                // A whitespace-only URL counts as blank, so the image view is hidden rather than
                // loaded.
                if (imageUrl.isNotBlank()) {

                    // SIZE_ORIGINAL makes Glide decode the image at its source dimensions instead
                    // of scaling it to the view.
                    Glide.with(requireActivity()).load(imageUrl).apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                        .into(notificationDetailsImg)

                    notificationDetailsImg.visibility = View.VISIBLE
                } else {
                    notificationDetailsImg.visibility = View.GONE
                }
            }
        }
    }

    private fun setListeners() {
        binding!!.apply {
            notificationDetailsImageviewHamburger.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupObservers() {

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // the binding!! calls in displayData from running after that.
        viewModel.notificationDetailsResponseLiveData.observe(viewLifecycleOwner) { response ->
            Log.e("notifications", "notificationDetailsResponseLiveData")
            // A null isSuccess is handled as a failure, so nothing is displayed.
            if (response.isSuccess == true) {
                notificationResult = response.data
                displayData()
            }

        }

        viewModel.notificationDetailsAPICallStatus.observe(viewLifecycleOwner) { status ->

            binding!!.apply {
                processStatus(status, snackbarCoordinatorContainer)
            }
        }

        viewModel.updateNotificationResponseLiveData.observe(viewLifecycleOwner) { response ->
            Log.e("notifications", "updateNotificationResponseLiveData")

            if (response.isSuccess == true) {

            }
        }
        // The list call's status goes through the same processStatus handler as the details call.
        viewModel.notificationsListAPIStatus.observe(viewLifecycleOwner) { status ->
            binding!!.apply {
                processStatus(status, snackbarCoordinatorContainer)
            }
        }

    }

    private fun getNotificationDetails(notificationId: Int) {

        viewModel.getNotificationDetails(notificationId)
    }


    //#. endregion private functions

    companion object {


        /**
         * Passing values through arguments keeps them available when the system recreates the
         * fragment, since onCreate reads them back from the Bundle.
         */
        fun newInstance(notificationId: Int, isFromHome: Boolean) =
            NotificationDetailsFragment().apply {
                arguments = Bundle().apply {

                    putInt(NOTIFICATION_ID, notificationId)
                    putBoolean(ISFROMHOME, isFromHome)
                }
            }
    }
}
