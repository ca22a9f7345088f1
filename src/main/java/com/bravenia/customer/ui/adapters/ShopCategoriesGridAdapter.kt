/*
 * Fills a grid of shop categories from a list fixed at construction. Each cell shows the category
 * name, its icon loaded with Glide, and an arrow tinted with a random colour. A row is inflated
 * from the shared category item layout only when no convertView is given, and an ItemViewHolder
 * kept in the view's tag reconnects reused views to their controls. One field keeps the last
 * colour drawn for the whole grid, so two cells drawn one after the other get different tints.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.databinding.ShopCategoryItemBinding
import com.bravenia.customer.interfaces.ShopListSelectionCallBack
import kotlin.random.Random

class ShopCategoriesGridAdapter(
    context: Context,
    private var categories: List<DataCategory>,
    val shopListSelectionCallBack: ShopListSelectionCallBack
) : ArrayAdapter<ShopCategoriesGridAdapter.ItemViewHolder>(context, -1) {

    /**
     * Holds the binding of the last row inflated; reused views reach their controls through
     * ItemViewHolder, not through this field.
     */
    private lateinit var itemBinding: ShopCategoryItemBinding

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return categories.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /*this method will DEFINEs the rows in the grid, the data is set in the rows
            * and here you can also do any formatting/ coloring etc for each of the cell individually
            * */
        val holder: ItemViewHolder
        val view: View
        if (convertView == null) {
            // Inflated without a parent, so the root's own layout parameters are not applied.
            itemBinding = ShopCategoryItemBinding.inflate(inflater)
            view = itemBinding.root

            holder = ItemViewHolder()
            holder.name = itemBinding.categoryName
            holder.icon = itemBinding.categoryImage
            holder.arrow = itemBinding.categoryArrow


            // The holder in the tag lets a recycled convertView skip the binding lookups.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemViewHolder
        }

        //Handle TextView and display string from your list
        val listItem = categories[position]
        holder.name!!.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )

        holder.name!!.text = listItem.category.name

        // Only a nested category that has an icon and an id other than -1 gets its URL loaded.
        // Otherwise an empty string goes to Glide, with the placeholder set.
        val iconUrl: String? = if (listItem.category.icon != null && listItem.category.id != -1) {
            listItem.category.iconUrl;
        } else {
            "";
        }
        //Handle ImageView and display image
        Glide.with(this.context)
            .load(iconUrl)
            .placeholder(R.drawable.image_placeholder)
            .into(holder.icon!!)


        // Shared across cells. A repeat of the previous colour is drawn again.
        randomColor = getRandomColor()

        // holder.arrow is declared nullable, so it is checked here even though it is filled on
        // inflation.
        if (randomColor != 0 && holder.arrow != null) {
            holder.arrow!!.setColorFilter(ContextCompat.getColor(this.context, randomColor), PorterDuff.Mode.SRC_IN);
        }

        return view
    }

    /**
     * 0 until the first draw. Each getView call overwrites it with the colour just used, which the
     * next draw then avoids.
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
        // Equal odds over 11 entries. Example: if tint_orange was last and comes up again, the
        // method calls itself and returns that next draw, so it ends at the first entry that
        // differs.
        val randomIndex = Random.nextInt(colors.size)
        val newColor = colors[randomIndex]
        var color = 0
        if (newColor != randomColor) {
            color = newColor
        } else {
            color = getRandomColor()
        }
        return color
    }

    /**
     * Plain holder whose nullable fields are filled once, when a row is inflated.
     */
    class ItemViewHolder {
        var name: TextView? = null
        var icon: ImageView? = null
        var arrow: ImageView? = null
    }


}
