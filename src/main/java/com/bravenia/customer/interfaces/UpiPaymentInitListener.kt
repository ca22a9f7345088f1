/*
 * Listener that receives the package name of the app chosen for UPI payment.
 */
package com.bravenia.customer.interfaces

interface UpiPaymentInitListener {
    fun onUpiPaymentInitiated(appPackageName: String)
}
