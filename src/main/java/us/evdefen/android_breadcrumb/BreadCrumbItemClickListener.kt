package us.evdefen.android_breadcrumb

import android.view.View

/**
 * Simple listener interface for clicks on a breadcrumb item
 */
interface BreadCrumbItemClickListener {

    /**
     * Receives the clicked item's View and its position among the breadcrumb items.
     */
    fun onItemClick(breadCrumbItem: View, position: Int)

}
