/*
 * Holds four nullable key strings; any of them may be absent.
 */
package com.bravenia.partner.data.model

data class APIKeyInfo(
    val google:String?,
    val mapmyindia:String?,
    val MMIClientId:String?,
    val MMIClientSecret:String?)
