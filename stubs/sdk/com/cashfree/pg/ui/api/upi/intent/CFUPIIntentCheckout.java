/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.ui.api.upi.intent;

/** UPI intent checkout settings; none are set by the app, so it offers every installed UPI app. */
public final class CFUPIIntentCheckout {

    private CFUPIIntentCheckout() {
    }

    public static final class CFUPIIntentBuilder {

        public CFUPIIntentCheckout build() {
            return new CFUPIIntentCheckout();
        }
    }
}
