/*
 * Holds the argument key under which the image pager dialog reads its URL list.
 */
@file:JvmName("FullScreenImagesViewPagerDialogFragmentKt")

package com.bravenia.customer.ui.home.fragments.orders

const val ARG_IMAGE_URLS = "imageURLsArrayList"
