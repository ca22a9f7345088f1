/*
 * Same envelope shape as APIKeyResponse, but its data holds a KeyInfo.
 */
package com.bravenia.partner.data.model

data class KeyResponse (
    val data:KeyInfo?,
    val isSuccess:Boolean,
    val message:String,
    val secured:Boolean,
    val status:Int,
    val token:String
)
