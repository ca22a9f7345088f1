/*
 * Listener that receives a possibly null PromotionsData from a vertical list.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.shop.PromotionsData

interface CmnPromotionVerticalCallBack {
    fun onVerticalPromotionsSelected(promotion: PromotionsData?)
}
