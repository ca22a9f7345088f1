/*
 * Shared string constants, read through the companion object as Constant.TOKEN without creating a
 * Constant instance.
 */
package com.bravenia.partner.utils

class Constant {

    companion object {
        val IS_LOGGEDIN= "is_loggedin"
        val TOKEN= "token"
        val PHONE= "phone"
        val APPNAME= "CustomerAndroid"
        /**
         * TYPE_RETAILER and TYPE_MERCHANT hold distinct lowercase values.
         */
        val TYPE_RETAILER= "retailer"
        val TYPE_MERCHANT= "merchant"
        val NAME= "name"
        val EMAIL= "email"
        val PASSWORD= "password"
        val MODE= "mode"
        val RESET_PASSWORD= "reset_password"
        val REGISTRATION= "registration"
    }
}
