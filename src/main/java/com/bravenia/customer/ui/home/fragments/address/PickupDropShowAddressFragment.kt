/*
 * Shows a full-screen, bottom-anchored dialog listing the addresses given to newInstance, and lets
 * the user pick one. The list and the ResetAddressCallback are held in companion fields rather
 * than fragment arguments, so newInstance must run before the dialog is shown. The view is set up
 * in a fixed order: adapter, then data, then the exit listener. A pick reaches onChange through
 * the adapter, which forwards the address text to the callback and dismisses the dialog; onDestroy
 * clears the callback only when this dialog is the one newInstance last made.
 */
package com.bravenia.customer.ui.home.fragments.address

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.databinding.OrderConfirmationAddressFragmentBinding
import com.bravenia.customer.interfaces.AddressChangeCallback
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.partner.ui.adapter.OrderConfirmWaypointListAdapter
import java.util.ArrayList

class PickupDropShowAddressFragment : DialogFragment(), AddressChangeCallback {
    private var binding: OrderConfirmationAddressFragmentBinding? = null
    private lateinit var orderConfirmWaypointListAdapter: OrderConfirmWaypointListAdapter
    private lateinit var viewManagerWaypoints: LinearLayoutManager


    companion object {
        lateinit var fragment: PickupDropShowAddressFragment
        var onAddressChange: ResetAddressCallback? = null
        /**
         * Assigned by reference in newInstance, so the dialog shows the caller's list object
         * itself.
         */
        var addressList: ArrayList<Address> = ArrayList()
        fun newInstance(
            address: ArrayList<Address>,
            change: ResetAddressCallback
        ): DialogFragment {
            fragment = PickupDropShowAddressFragment()
            addressList = address
            onAddressChange = change
            return fragment
        }
        // A dialog restored after process death was not made by newInstance, so fragment can be unset.
        fun isCurrent(f: PickupDropShowAddressFragment) = ::fragment.isInitialized && fragment === f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.bg_color
                    )
                )
            )
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Back presses and outside taps do not close the dialog; only the exit button or a
            // pick in onChange dismisses it.
            this.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OrderConfirmationAddressFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter must come first, because displayData reads the lateinit adapter and would
        // throw if it were unset.
        setAdapter()
        displayData()
        setupListeners()
    }

    private fun setAdapter() {
        // Passing this as the AddressChangeCallback is how a row selection reaches onChange.
        orderConfirmWaypointListAdapter = OrderConfirmWaypointListAdapter("OrderDetailCapture",this)
        viewManagerWaypoints = LinearLayoutManager(activity)
        binding!!.apply {
            orderRecyclerviewAddressList.apply {
                layoutManager = viewManagerWaypoints
                adapter = orderConfirmWaypointListAdapter
            }
        }
    }

    private fun displayData() {
        orderConfirmWaypointListAdapter.updateList(addressList)
    }

    private fun setupListeners() {
        binding!!.apply {
            confirmationExit.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    override fun onChange(address: String) {
        // After process death the companion field starts out null, so a pick in a restored dialog
        // only closes it without notifying anyone.
        onAddressChange?.onReset(address)
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment does not keep the destroyed view; the binding!!
        // calls rely on running only between onCreateView and here.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isCurrent(this)) {
            onAddressChange = null
        }
    }

}
