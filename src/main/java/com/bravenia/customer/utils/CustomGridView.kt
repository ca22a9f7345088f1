package com.bravenia.customer.utils

import android.content.Context
import android.util.AttributeSet

/**
 * The grid of the shop order details; it grows to the height of all its rows when expanded.
 */
class CustomGridView : ExpandableHeightGridView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
