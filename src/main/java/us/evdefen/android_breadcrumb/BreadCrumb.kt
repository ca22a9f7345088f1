package us.evdefen.android_breadcrumb

/**
 * A simple DTO for a BreadCrumb. Contains bare minimum data to get the breadcrumb up and running
 */
data class BreadCrumb(val title: String)
