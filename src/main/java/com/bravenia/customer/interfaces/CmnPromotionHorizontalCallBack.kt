/*
 * Listener that receives a possibly null PromotionsData from a horizontal list.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.PromotionsData

interface CmnPromotionHorizontalCallBack {
    fun onHorizontalPromotionsSelected(promotion: PromotionsData?)
}
