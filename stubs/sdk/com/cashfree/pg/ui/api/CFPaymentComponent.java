/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.ui.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The payment modes the drop checkout offers; an empty set means all of them. */
public final class CFPaymentComponent {

    public enum CFPaymentModes {
        CARD,
        UPI,
        WALLET,
        NB
    }

    private final List<CFPaymentModes> enabledModes;

    private CFPaymentComponent(List<CFPaymentModes> enabledModes) {
        this.enabledModes = Collections.unmodifiableList(enabledModes);
    }

    public static final class CFPaymentComponentBuilder {

        private final List<CFPaymentModes> modes = new ArrayList<>();

        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            if (!modes.contains(mode)) {
                modes.add(mode);
            }
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent(new ArrayList<>(modes));
        }
    }
}
