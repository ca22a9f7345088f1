/*
 * Receives the SMS Retriever broadcast, pulls the one-time code out of the message text and passes
 * it to a listener, or tells the listener that retrieval timed out. The listener must be set with
 * initOTPListener before a message arrives, because with none set a successful message is dropped.
 */
package com.bravenia.customer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {

    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        this.otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only broadcasts whose package is this app's and whose action is the SMS Retriever one
        // are handled, and all others are ignored.
        if (intent.`package` == "com.bravenia.customer" && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // A matching intent without extras throws here.
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

            // Status codes other than success and timeout are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val otpMessage = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String


                    otpReceiver?.let {
                        var otp = ""

                        // Three message formats are tried in order, and each strips its known text
                        // and keeps the first line. For example, "<#> Your BRAVENIA OTP is:
                        // 4821\nxyz" gives "4821". If no text matches, the whole first line is
                        // passed on.
                        if (otpMessage.contains("your OTP for login to BRAVENIA")) {
                            val modOTPForOldApi =
                                otpMessage.replace("<#> Dear Customer, ", "")
                                    .replace(" is your OTP for login to BRAVENIA. Valid for 10 minutes. - BRAVENIA", "")
                            otp = modOTPForOldApi.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        } else if (otpMessage.contains("<#> Your BRAVENIA OTP code is:")) {
                            val modOTPForOldApi = otpMessage.replace("<#> Your BRAVENIA OTP code is: ", "")
                            otp = modOTPForOldApi.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        } else {
                            val modOTPForNewApi = otpMessage.replace("<#> Your BRAVENIA OTP is: ", "")
                            otp = modOTPForNewApi.split("\n".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()[0]

                        }
                        it.onOTPReceived(otp)
                    }
                }

                CommonStatusCodes.TIMEOUT -> otpReceiver?.onOTPTimeOut()
            }
        }
    }

    /**
     * Callbacks for the two handled outcomes. onOTPReceived gets whatever text remains after
     * stripping, which need not be digits.
     */
    interface OTPReceiveListener {
        fun onOTPReceived(otp: String?)

        fun onOTPTimeOut()
    }
}
