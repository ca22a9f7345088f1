/*
 * Shows uploaded order images as thumbnail rows with delete buttons, backed by an
 * OrderDetailCaptureViewModel. Thumbnails load through Glide with a placeholder, and the delete
 * button is hidden when isReadOnly is set. Deleting asks for confirmation and then calls
 * viewModel.removeImage. The displayed list changes only when updateList is called with new data.
 * Tapping a thumbnail opens an image slider over every photo in the list, starting at the tapped
 * one.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.DataUploadedImage
import com.bravenia.customer.databinding.ImagesItemLayoutBinding
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault

class UploadedImagesListAdapter(
    private val viewModel: OrderDetailCaptureViewModel, private val isReadOnly: Boolean = false
) :
    RecyclerView.Adapter<UploadedImagesListAdapter.UploadedImageViewHolder>() {

    /**
     * The list is nullable but starts empty. getItemCount, onBindViewHolder and the click handler
     * all dereference it with !!.
     */
    var dataList: ArrayList<DataUploadedImage>? = ArrayList()
    /**
     * This is captured from the parent in onCreateViewHolder and used by bind, the delete dialog
     * and the slider.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadedImageViewHolder {
        context = parent.context
        return UploadedImageViewHolder(
            ImagesItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    inner class UploadedImageViewHolder(val binding: ImagesItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DataUploadedImage) {
            // The context!! here relies on onCreateViewHolder having set the context before any
            // bind.
            Glide.with(context!!).load(item.photo).placeholder(R.drawable.image_placeholder)
                .into(binding.imageImageview)
            // This only ever hides the button. Because isReadOnly is fixed for the whole adapter,
            // a recycled holder never needs the button shown again.
            if (isReadOnly) {
                binding.imageImagebuttonDelete.visibility = View.GONE
            }
            binding.executePendingBindings()
        }
    }

    fun updateList(dataListp: ArrayList<DataUploadedImage>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holderp: UploadedImageViewHolder, position: Int) {
        val item = dataList!![position]
        holderp.bind(item)
        holderp.binding.imageImagebuttonDelete.setOnClickListener {

            ConfirmationDialogDefault.getConfirmationDialog(
                context, "Confirmation", "Remove image?", object :
                    ConfirmationDialogDefault.DialogActionListener {
                    override fun onPositiveAction(dialogp: DialogInterface, idp: Int) {
                        // Uses the image bound to this row when the user confirms.
                        viewModel.removeImage(item)
                        dialogp.dismiss()
                    }

                    override fun onNegativeAction(dialogp: DialogInterface, idp: Int) {
                        dialogp.dismiss()
                    }
                })
        }

        holderp.itemView.setOnClickListener {
            handleImageClicked(holderp)
        }
    }

    /**
     * The URL list is built in adapter order so the slider index matches: tapping the third
     * thumbnail passes adapterPosition 2. Each photo must be non-null, or the !! throws.
     */
    private fun handleImageClicked(holderp: RecyclerView.ViewHolder) {
        var uriList = ArrayList<String>()
        if (context != null) {
            for (image in dataList!!) {
                uriList.add(image.photo!!)
            }
            val util = CommonUtils()
            util.showImageSlider(context!!, uriList, holderp.adapterPosition)
        }
    }


}
