/*
 * Lists installed UPI payment apps, given as package names, in a RecyclerView and reports the
 * chosen app to a UpiPaymentInitListener. Each row looks up its app's label and icon from the
 * PackageManager. It uses the Context captured when the first view holder is created, so binding
 * depends on onCreateViewHolder having run. A tap fades the row and passes the package name to the
 * listener. updateData swaps in a whole new list and redraws every row.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.interfaces.UpiPaymentInitListener

class UpiAppsListAdapter(
    private val upiPaymentInitListener: UpiPaymentInitListener,
    private var items: List<String>
) : RecyclerView.Adapter<UpiAppsListAdapter.UPIAppsViewHolder>() {

    /**
     * This is set in onCreateViewHolder, and reading it before any holder exists throws.
     */
    private lateinit var context: Context

    fun updateData(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UPIAppsViewHolder {
        context = parent.context
        return UPIAppsViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: UPIAppsViewHolder, position: Int) {
        holder.bind(items[position])
        // The click handler reads items[position] using the position captured at bind time, not
        // the holder's current position.
        holder.itemView.setOnClickListener { v: View ->
            val anim = AlphaAnimation(1.0f, 0.5f)
            v.startAnimation(anim)
            upiPaymentInitListener.onUpiPaymentInitiated(items[position])
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class UPIAppsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.upi_apps_list_cell, parent, false)) {
        private val mAppNameView: TextView? = itemView.findViewById(R.id.iv_app_name)
        private val mIconView: ImageView? = itemView.findViewById(R.id.iv_app_icon)

        /**
         * An unknown or uninstalled package is caught and logged. A recycled row then keeps the
         * label and icon it showed before.
         */
        fun bind(packageName: String) {
            try {
                val packageManager = context.packageManager
                val applicationInformation =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                val label = packageManager.getApplicationLabel(applicationInformation).toString()
                val icon = packageManager.getApplicationIcon(packageName)
                mIconView?.setImageDrawable(icon)
                mAppNameView?.text = label
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
