/*
 * Supplies full-screen pages for a ViewPager, one page for each image URL string in the list. Each
 * page inflates the dialog layout, loads its image through Glide into a zoomable TouchImageView,
 * and shows a one-based position counter. The pager controls each page's lifetime: instantiateItem
 * adds the inflated root to the container and returns it as the page key, isViewFromObject matches
 * a view to that key by equality, and destroyItem removes the same view.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bravenia.customer.R
import com.bravenia.customer.ui.customviews.TouchImageView

class SlidingImageAdapter(private val context: Context, private val imageModelArrayList: ArrayList<String?>) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return imageModelArrayList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Position 2 in a list of five gives the counter text "3/5".
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.full_screen_image_dialog_layout, view, false)!!
        val imageView = imageLayout.findViewById<View>(R.id.image_touchview) as TouchImageView
        val imageSliderCounter = imageLayout.findViewById<View>(R.id.imagesilder_counter) as TextView

        // An exception thrown while the Glide request is being set up shows a short toast instead
        // of propagating. Errors from Glide's asynchronous load do not reach this catch.
        try {
            Glide.with(context)
                .load(imageModelArrayList[position])
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView)
        } catch (e: Exception) {
            Toast.makeText(context, "Unable to load Image", Toast.LENGTH_SHORT).show()
        }

        val count = count
        imageSliderCounter.text = (position + 1).toString() + "/" + count
        view.addView(imageLayout, 0)
        return imageLayout
    }

    /**
     * No pager state is saved, and restoreState ignores anything passed to it.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    override fun saveState(): Parcelable? {
        return null
    }
}
