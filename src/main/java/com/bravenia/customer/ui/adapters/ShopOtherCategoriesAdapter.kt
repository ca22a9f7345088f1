/*
 * Shows shop categories in a RecyclerView and styles each row by its id: -2 becomes a view-all
 * tile, -1 a delivery tile with fixed drawables, and any other id a product tile whose icon loads
 * through Glide, whose arrow gets a random tint and whose name wraps to two or three lines.
 * Context kept from onCreateViewHolder serves the colour lookups and Glide. The randomColor field
 * carries the last picked tint from one bind to the next so getRandomColor can avoid repeating it.
 * Every row's tap goes to the selection callback with its category.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.databinding.ShopCategoryItemBinding
import com.bravenia.customer.interfaces.ShopListSelectionCallBack

/**
 * isShowFullName defaults to false, which limits product names to two lines.
 */
class ShopOtherCategoriesAdapter(
    private val shopListSelectionCallBack: ShopListSelectionCallBack,
    private val isShowFullName: Boolean=false
) :
    RecyclerView.Adapter<ShopOtherCategoriesAdapter.CategoryViewHolder>() {

    private var categories: List<DataCategory> = ArrayList()
    private var context: Context? = null
    /**
     * Colour resource id of the last arrow tint chosen; 0 until the first product row is bound.
     */
    private var randomColor: Int = 0

    inner class CategoryViewHolder(val binding: ShopCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DataCategory) {
            binding.category = item
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        context = parent.context
        val binding = ShopCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return CategoryViewHolder(binding)
    }

    fun updateList(dataListp: ArrayList<DataCategory>) {
        categories = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
        val category = categories[position]


        // Recycled holders may last have shown another kind of category, so every branch sets all
        // three visibilities itself.
        if (category.id == -2) {
            holder.binding.categoryContainer.visibility = View.GONE
            holder.binding.categoryTxtViewAll.visibility = View.VISIBLE
            holder.binding.categoryName.visibility = View.GONE
            //Delivery (ID=-1) category layout background.
        } else if (category.id == -1) {
            holder.binding.categoryContainer.visibility = View.VISIBLE
            holder.binding.categoryTxtViewAll.visibility = View.GONE
            holder.binding.categoryName.visibility = View.VISIBLE
            // Delivery tiles use a fixed background and image and a white arrow tint instead of a
            // loaded icon.
            holder.binding.categoryBg.setBackgroundResource(R.drawable.n_gradient_delivery)
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            holder.binding.categoryImage.setImageResource(R.drawable.ic_n_deliver_bg)
            holder.binding.categoryArrow.setColorFilter(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            holder.binding.categoryContainer.visibility = View.VISIBLE
            holder.binding.categoryTxtViewAll.visibility= View.GONE
            holder.binding.categoryName.visibility = View.VISIBLE
            holder.binding.categoryBg.setBackgroundResource(R.drawable.n_gradient_product)
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            val catImageUrl =
                if (category.category.icon != null && category.category.id != -1)
                    category.category.iconUrl
                else
                    ""

            Glide.with(context!!)
                .load(catImageUrl).placeholder(R.drawable.image_placeholder)
                .into(holder.binding.categoryImage)

            //Generating random color for Arrow sign.
            randomColor = getRandomColor()
            if (randomColor != 0) {
                holder.binding.categoryArrow.setColorFilter(
                    ContextCompat.getColor(context!!, randomColor),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )

            }
            // Both branches set maxLines so a recycled row never keeps the previous row's value.
            if(isShowFullName){
                holder.binding.categoryName.maxLines=3
            }else
                holder.binding.categoryName.maxLines=2
        }
        // The listener is set for all three kinds, so the callback also receives the -2 and -1
        // entries; the log line prints the outer id.
        holder.binding.root.setOnClickListener {
            Log.i("onCategoryClickListener", "binding-ID: " + category.id)
            shopListSelectionCallBack.onCategoryClickListener(category)
        }
    }

    /**
     * Picks one of 11 colour resources. If the pick equals the last colour, it draws again and
     * returns that repeated call's colour, so the result is never 0.
     */
    private fun getRandomColor(): Int {
        // With eleven choices, each draw repeats the previous colour with chance 1 in 11.
        val colors = arrayOf(
            R.color.tint_green,
            R.color.tint_blue,
            R.color.tint_orange,
            R.color.colorSecondary,
            R.color.tint_yellow,
            R.color.light_blue,
            R.color.textColor_orange,
            R.color.color_nav_start,
            R.color.colorAccent,
            R.color.line_color_red,
            R.color.highlight_bottom_border
        )

        // nextInt(11) yields an index from 0 to 10 inclusive.
        val randomIndex =
            kotlin.random.Random.nextInt(colors.size) // Generate a random index within the color list size

        val color = colors[randomIndex]
        // Example: if the previous row got R.color.tint_blue and the draw hits index 1, the
        // function draws again; a next draw of index 4 returns R.color.tint_yellow. On the first
        // bind randomColor is still 0, so the first draw is kept.
        if (color != randomColor) {
            return color
        }
        return getRandomColor()
    }
}
