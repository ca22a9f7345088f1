/*
 * Response envelope carrying APIKeyInfo; only its data field is declared nullable.
 */
package com.bravenia.partner.data.model

data class APIKeyResponse (
    val data:APIKeyInfo?,
    val isSuccess:Boolean,
    val message:String,
    val secured:Boolean,
    val status:Int,
    val token:String
)
