/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;

/**
 * Holds a session, payment modes and theme; unlike the Cashfree SDK, where this payment opens its
 * checkout screen, nothing here reads them or shows anything.
 */
public final class CFDropCheckoutPayment extends CFPayment {

    private final CFPaymentComponent paymentComponent;
    private final CFTheme theme;

    private CFDropCheckoutPayment(CFSession session, CFPaymentComponent paymentComponent, CFTheme theme) {
        super(session);
        this.paymentComponent = paymentComponent;
        this.theme = theme;
    }

    public static final class CFDropCheckoutPaymentBuilder {

        private CFSession session;
        private CFPaymentComponent paymentComponent;
        private CFTheme theme;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent paymentComponent) {
            this.paymentComponent = paymentComponent;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFDropCheckoutPayment build() throws CFException {
            if (session == null) {
                throw new CFException("session is missing");
            }
            return new CFDropCheckoutPayment(session,
                    paymentComponent != null ? paymentComponent : new CFPaymentComponent.CFPaymentComponentBuilder().build(),
                    theme != null ? theme : new CFTheme.CFThemeBuilder().build());
        }
    }
}
