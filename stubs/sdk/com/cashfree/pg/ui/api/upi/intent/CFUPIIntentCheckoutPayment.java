/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.ui.api.upi.intent;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;

/**
 * Holds a session with UPI intent settings and a theme; unlike the Cashfree SDK, where this
 * payment opens a list of UPI apps, nothing here reads them or shows anything.
 */
public final class CFUPIIntentCheckoutPayment extends CFPayment {

    private final CFUPIIntentCheckout upiIntentCheckout;
    private final CFIntentTheme intentTheme;

    private CFUPIIntentCheckoutPayment(CFSession session, CFUPIIntentCheckout upiIntentCheckout, CFIntentTheme intentTheme) {
        super(session);
        this.upiIntentCheckout = upiIntentCheckout;
        this.intentTheme = intentTheme;
    }

    public static final class CFUPIIntentPaymentBuilder {

        private CFSession session;
        private CFUPIIntentCheckout upiIntentCheckout;
        private CFIntentTheme intentTheme;

        public CFUPIIntentPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfUPIIntentCheckout(CFUPIIntentCheckout upiIntentCheckout) {
            this.upiIntentCheckout = upiIntentCheckout;
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfIntentTheme(CFIntentTheme intentTheme) {
            this.intentTheme = intentTheme;
            return this;
        }

        public CFUPIIntentCheckoutPayment build() throws CFException {
            if (session == null) {
                throw new CFException("session is missing");
            }
            return new CFUPIIntentCheckoutPayment(session,
                    upiIntentCheckout != null ? upiIntentCheckout : new CFUPIIntentCheckout.CFUPIIntentBuilder().build(),
                    intentTheme != null ? intentTheme : new CFIntentTheme.CFIntentThemeBuilder().build());
        }
    }
}
