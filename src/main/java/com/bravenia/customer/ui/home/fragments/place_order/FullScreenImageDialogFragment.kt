/*
 * Dialog fragment that shows one remote image full screen in a zoomable TouchImageView, loaded
 * with Glide from the URL passed under ARG_IMAGE_URL. onCreate reads the URL and applies the
 * full-screen style, and onCreateView wires the close button to dismiss. onStart stretches the
 * dialog window to match its parent and then loads the image.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.ui.customviews.TouchImageView

const val ARG_IMAGE_URL = "imageURL"

class FullScreenImageDialogFragment : DialogFragment() {

    private var imageUrl: String? = null
    private var mContext: Context? = null
    private var touchImageView: TouchImageView? = null
    private var closeImageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // The fragment must be created with arguments, since the !! throws otherwise; a missing
        // URL key falls back to an empty string.
        val arguments = arguments!!
        imageUrl = arguments.getString(ARG_IMAGE_URL, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView: View = inflater.inflate(R.layout.full_screen_image_dialog_layout, container, false)
        touchImageView = rootView.findViewById(R.id.image_touchview)
        closeImageView = rootView.findViewById(R.id.image_imageview_close)
        closeImageView!!.setVisibility(View.VISIBLE)
        closeImageView!!.setOnClickListener { v -> dismiss() }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
       // Sizing happens in onStart, after the dialog has been created, and the image load follows
       // it on every start.
       if (dialog != null) {
           val dialogWindow: Window? = dialog.getWindow()
           dialogWindow?.setLayout(MATCH_PARENT, MATCH_PARENT)
       }
        showImage()
    }

    private fun showImage() {
        (Glide.with(context!!).load(imageUrl)).into((touchImageView)!!)
    }
}
