/*
 * Shows a full-screen dialog with a swipeable pager of images, opening at a chosen one. onCreate
 * reads the URL list under ARG_IMAGE_URLS and the index under "selected_item_index" from the
 * arguments. onCreateView finds the pager and wires the close button to dismiss. onStart stretches
 * the window to fill the screen, then attaches the adapter and jumps to the stored index.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.bravenia.customer.R
import com.bravenia.customer.ui.adapters.SlidingImageAdapter

class FullScreenImagesViewPagerDialogFragment : DialogFragment() {
    private var mContext: Context? = null
    private var imagesViewPager: ViewPager? = null
    private var imageUrlArrayList: ArrayList<String?>
    private var closeImageView: ImageView? = null
    private var selectedItemIndex = 0

    init {
        imageUrlArrayList = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        // setStyle runs in onCreate, before the dialog is built, so the full-screen theme applies.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // A missing bundle or URL list throws here, while a missing index defaults to 0.
        val args = arguments!!
        imageUrlArrayList = args.getStringArrayList(ARG_IMAGE_URLS)!!
        selectedItemIndex = args.getInt("selected_item_index")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.image_slider_layout, container, false)
        imagesViewPager = view.findViewById(R.id.images_viewpager)
        closeImageView = view.findViewById(R.id.imageslider_imageview_close)
        closeImageView!!.setOnClickListener { v: View? -> dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
        // The adapter is set again on every onStart.
        showImagesOnSlider()
    }

    private fun showImagesOnSlider() {
        imagesViewPager!!.adapter = SlidingImageAdapter(mContext!!, imageUrlArrayList)
        imagesViewPager!!.currentItem = 0
        imagesViewPager?.currentItem = selectedItemIndex
    }
}
