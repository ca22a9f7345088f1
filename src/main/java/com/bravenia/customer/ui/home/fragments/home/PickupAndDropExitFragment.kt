/*
 * Shows a full-screen, bottom-aligned dialog asking whether to leave the pickup-and-drop flow.
 * newInstance stores the new dialog and its callback in companion fields shared by all instances.
 * Exit dismisses and then calls onClose, while the back control only dismisses. onDestroy clears
 * the callback only when the dialog being destroyed is the one newInstance created last, so an
 * older dialog going away keeps a newer one's callback.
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
import com.bravenia.customer.databinding.PickupAndDropExitFragmentBinding
import com.bravenia.customer.interfaces.PickupAndDropCloseConfirmationCallback

class PickupAndDropExitFragment : DialogFragment() {
    private var binding: PickupAndDropExitFragmentBinding? = null

    companion object {
        /**
         * Latest instance created by newInstance, compared by identity in isCurrent.
         */
        lateinit var fragment: PickupAndDropExitFragment
        /**
         * Shared by all instances and read when Exit is tapped; while it is null, Exit only
         * dismisses.
         */
        var closeConfirmationCallback: PickupAndDropCloseConfirmationCallback? = null
        fun newInstance(callback: PickupAndDropCloseConfirmationCallback): DialogFragment {
            fragment = PickupAndDropExitFragment()
            closeConfirmationCallback = callback
            return fragment
        }
        // A dialog restored after process death was not made by newInstance, so fragment can be unset.
        fun isCurrent(f: PickupAndDropExitFragment) = ::fragment.isInitialized && fragment === f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available once the dialog has started, so its translucent
        // background, bottom gravity and full-screen size are applied here.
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
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own inflater and no container, so the layout gets no parent layout
        // parameters and the dialog window sizes it.
        binding = PickupAndDropExitFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding!!.apply {
            pickupAndDropExitBack.setOnClickListener {
                dialog?.dismiss()
            }
            // Dismisses before notifying, so the callback runs while this dialog is already
            // closing.
            btnExit.setOnClickListener {
                dialog?.dismiss()
                closeConfirmationCallback?.onClose()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone any later binding!! access throws rather than reaching stale
        // views.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isCurrent(this)) {
            closeConfirmationCallback = null
        }
    }
}
