/*
 * Shows shop categories in a RecyclerView, where the category id picks the kind of tile. An id of
 * -2 turns the row into a view-all label, -1 into a fixed delivery tile, and any other id into a
 * product tile. A product tile loads its icon with Glide and tints its arrow with a random colour.
 * Every row's click sends the bound category to ShopListSelectionCallBack. updateList swaps the
 * list whole, and binding uses the context saved in onCreateViewHolder for colours and image
 * loading.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.graphics.PorterDuff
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
import kotlin.random.Random

/**
 * isShowFullName lets a product name use three lines instead of two.
 */
class ShopCategoriesAdapter(private val shopListSelectionCallBack: ShopListSelectionCallBack, private val isShowFullName: Boolean = false) :
    RecyclerView.Adapter<ShopCategoriesAdapter.CategoryViewHolder>() {

    private var context: Context? = null


    /**
     * Empty until updateList runs, so the list starts with no rows.
     */
    private var categories: List<DataCategory> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        context = parent.context
        val binding = ShopCategoryItemBinding.inflate(LayoutInflater.from(parent.context))
        return CategoryViewHolder(binding)
    }

    fun updateList(dataListp: ArrayList<DataCategory>) {
        categories = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Every branch sets all three visibilities, because a recycled holder may still carry the
     * settings of a row of another kind.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
        val category = categories[position]


        // With -2, the tile and name are hidden and only the view-all text shows; a click still
        // passes this category to the callback.
        if (category.id == -2) {
            holder.binding.categoryContainer.visibility = View.GONE
            holder.binding.categoryTxtViewAll.visibility = View.VISIBLE
            holder.binding.categoryName.visibility = View.GONE


        } else {

            // The -1 tile uses a fixed background, a fixed image and a white arrow, and loads no
            // URL.
            if (category.id == -1) {
                holder.binding.categoryContainer.visibility = View.VISIBLE
                holder.binding.categoryTxtViewAll.visibility = View.GONE
                holder.binding.categoryName.visibility = View.VISIBLE
                holder.binding.categoryBg.setBackgroundResource(R.drawable.n_gradient_delivery)
                holder.binding.categoryName.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                holder.binding.categoryImage.setImageResource(R.drawable.ic_n_deliver_bg)
                holder.binding.categoryArrow.setColorFilter(ContextCompat.getColor(context!!, R.color.white), PorterDuff.Mode.SRC_IN);
            } else {

                holder.binding.categoryContainer.visibility = View.VISIBLE
                holder.binding.categoryTxtViewAll.visibility = View.GONE
                holder.binding.categoryName.visibility = View.VISIBLE
                holder.binding.categoryBg.setBackgroundResource(R.drawable.n_gradient_product)

                holder.binding.categoryName.setTextColor(ContextCompat.getColor(context!!, R.color.black))

                // The URL is loaded only when the nested category has an icon and its id is not
                // -1. Otherwise an empty string is passed to Glide, with the placeholder set.
                val iconUrl: String? = if (category.category.icon != null && category.category.id != -1) {
                    category.category.iconUrl;
                } else {
                    "";
                }

                Glide.with(context!!)
                    .load(iconUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.binding.categoryImage)

                // randomColor is shared by all rows, so each bind draws a colour different from
                // the previous bind's.
                randomColor = getRandomColor()

                // getRandomColor only returns entries of its colour array, so after any draw this
                // check passes and the arrow is tinted.
                if (randomColor != 0) {
                    holder.binding.categoryArrow.setColorFilter(ContextCompat.getColor(context!!, randomColor), PorterDuff.Mode.SRC_IN);
                }

                // Set on every bind because holders are reused: three lines when the adapter was
                // built with isShowFullName, two otherwise.
                if(isShowFullName) {
                    holder.binding.categoryName.maxLines = 3
                }else{
                    holder.binding.categoryName.maxLines = 2
                }
            }

        }
        // The listener captures the category of this bind, so a tap reports the item the row last
        // showed.
        holder.binding.root.setOnClickListener {
            Log.i("onCategoryClickListener", "binding-ID: ${category.id}")
            shopListSelectionCallBack.onCategoryClickListener(category)
        }
    }

    /**
     * Last colour resource returned. It is 0 before the first draw.
     */
    private var randomColor: Int = 0
    // Draws again when the previous colour comes up
    private fun getRandomColor(): Int {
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

        // Picks one of the 11 resources with equal odds. Example: if the last colour was tint_blue
        // and the draw hits tint_blue again (1 chance in 11), the method calls itself and returns
        // that next draw. Each retry has the same odds, so the chain stops at the first colour
        // that differs.
        val newColor = colors[Random.nextInt(colors.size)]
        var color = 0
        if (newColor != randomColor) {
            color = newColor
        } else {
            color = getRandomColor()
        }
        return color
    }


    inner class CategoryViewHolder(val binding: ShopCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only sets the data-binding variable; onBindViewHolder applies visibility, colours and
         * the icon after this call.
         */
        fun bind(item: DataCategory) {
            binding.category = item
            binding.executePendingBindings()
        }
    }

}
