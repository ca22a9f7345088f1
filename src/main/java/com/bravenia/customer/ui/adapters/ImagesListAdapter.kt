/*
 * Shows a list of images, each loaded with Glide into its row with a placeholder while loading.
 * Tapping any image gathers the URLs of every image in the current list and opens CommonUtils'
 * image slider at the tapped index. The list is replaced whole through updateList.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Image
import com.bravenia.customer.databinding.DisplayImagesItemLayoutBinding
import com.bravenia.customer.utils.CommonUtils

class ImagesListAdapter : RecyclerView.Adapter<ImagesListAdapter.UploadedImageViewHolder>() {

    /**
     * Holds the caller's list as given; updateList swaps the reference and redraws everything.
     */
    private var dataList: ArrayList<Image> = ArrayList()
    private lateinit var context: Context


    inner class UploadedImageViewHolder(val binding: DisplayImagesItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Image) {
            Glide.with(context).load(item.img).placeholder(R.drawable.image_placeholder).into(binding.imageImageview)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadedImageViewHolder {
        context = parent.context
        val binding =
            DisplayImagesItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return UploadedImageViewHolder(binding)
    }

    fun updateList(dataListp: ArrayList<Image>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: UploadedImageViewHolder, position: Int) {
        holder.bind(dataList[position])

        // The URL list is rebuilt on each tap, so it matches the current data. The !! throws if
        // any entry or its img is null. The row position becomes the slider's starting index.
        holder.itemView.setOnClickListener {
            val imageList: ArrayList<String> = ArrayList()

            dataList.forEach {
                imageList.add(it?.img!!)
            }

            CommonUtils().showImageSlider(context,imageList , position)
        }
    }
}
