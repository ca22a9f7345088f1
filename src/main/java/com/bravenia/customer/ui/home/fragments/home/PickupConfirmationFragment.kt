/*
 * Asks the user, in a full-screen dialog, to confirm pickup and delivery points that lie close
 * together, showing the distance in whole metres. newInstance stores the callback and distance in
 * companion fields shared by every instance, and displayData reads the distance back when the view
 * is created. Only the confirm button calls onConfirm; the close and change-address controls just
 * dismiss.
 */
package com.bravenia.customer.ui.home.fragments.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bravenia.customer.R
import com.bravenia.customer.databinding.PickupConfirmationFragmentBinding
import com.bravenia.customer.interfaces.AddressConfirmCallBack
import kotlin.math.roundToInt

class PickupConfirmationFragment : DialogFragment() {
    private var binding: PickupConfirmationFragmentBinding? = null

    companion object {
        lateinit var fragment: PickupConfirmationFragment
        var addressConfirmCallBack: AddressConfirmCallBack? = null
        /**
         * Straight-line distance in metres as passed to newInstance, kept until the next call
         * replaces it.
         */
        var distance: Float = 0f
        fun newInstance(callback: AddressConfirmCallBack, straightDistance: Float): DialogFragment {
            fragment = PickupConfirmationFragment()
            addressConfirmCallBack = callback
            distance = straightDistance
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The window is styled in onStart, once the dialog exists: stretched to full size, aligned
        // to the bottom and drawn over a translucent background.
        dialog?.apply {
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_transparent
                    )
                )
            )
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Only the buttons close the dialog, so the order is either confirmed or the address
            // changed.
            this.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's inflater is used without the container, leaving the sizing to the dialog
        // window.
        binding = PickupConfirmationFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayData()
        setupListeners()
    }

    private fun displayData() {
        // roundToInt rounds to the nearest whole metre, so a distance of 12.6 is shown as 13.
        binding!!.messageDeliveryLoc.text =
            "Your pickup and delivery locations are only ${distance.roundToInt()} m apart. Do you want to continue?"
    }

    private fun setupListeners() {
        binding!!.apply {
            confirmationExit.setOnClickListener {
                dialog?.dismiss()
            }
            // Dismisses without calling onConfirm, the same as the close icon.
            changeAddressTextview.setOnClickListener {
                dialog?.dismiss()
            }
            // Confirming is the only path that reaches the caller, and it does so after the dialog
            // is dismissed.
            btnConform.setOnClickListener {
                dialog?.dismiss()
                addressConfirmCallBack?.onConfirm()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback when this dialog is destroyed; the next newInstance call sets
        // it again.
        addressConfirmCallBack = null
    }
}
