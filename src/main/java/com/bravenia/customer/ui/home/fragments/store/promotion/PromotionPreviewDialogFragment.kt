/*
 * Shows a full-screen dialog with a promotion image and its description, both passed as string
 * arguments. onCreate reads the two arguments, onCreateView inflates the layout and wires the
 * close button, and onStart sizes the window and fills the views. Glide loads the image with a
 * placeholder.
 */
package com.bravenia.customer.ui.home.fragments.store.promotion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.databinding.ImagePreviewWithDescriptionLayoutBinding

/**
 * Argument keys; the caller must set both, because onCreate asserts that each value is non-null.
 */
const val ARG_IMAGE_URL = "imageURL"
const val ARG_DESC = "description"

class  PromotionPreviewDialogFragment : DialogFragment() {
    private var imageUrl: String? = null
    private var description: String? = null
    private var mContext: Context? = null
    private var closeImageView: ImageView? = null
    private var descTextView: TextView? = null

    private var _binding: ImagePreviewWithDescriptionLayoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Throws if the fragment has no arguments or if either key is absent.
        arguments!!.apply {
            imageUrl = getString(ARG_IMAGE_URL)!!
            description = getString(ARG_DESC)!!

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ImagePreviewWithDescriptionLayoutBinding.inflate(layoutInflater, container, false)
        // The views are kept in fields so that DisplayData can reach them after onCreateView.
        closeImageView = binding.promoImageviewClose;
        descTextView = binding.promoDescriptionTextview;
        //click close
        closeImageView!!.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Runs on every onStart, so the image and text are set again each time the dialog becomes
        // visible.
        DisplayData()
    }

    private fun DisplayData() {
        if(imageUrl !=null)
        {
            // Glide is bound to the context captured in onCreate.
            Glide.with(mContext!!).load(imageUrl).placeholder(R.drawable.image_placeholder).into(binding.promoImageviewPromotion)
        }
        if(description!=null) {
            descTextView!!.text = description
        }
    }
}
