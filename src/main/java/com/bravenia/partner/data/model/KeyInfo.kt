/*
 * Holds one nullable key string, carried as the data of KeyResponse.
 */
package com.bravenia.partner.data.model

data class KeyInfo(

    val key:String?
)
