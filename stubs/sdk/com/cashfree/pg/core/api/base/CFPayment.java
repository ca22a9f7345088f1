/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.core.api.base;

import com.cashfree.pg.core.api.CFSession;

/** A payment to be started through the gateway; it always carries its session. */
public abstract class CFPayment {

    private final CFSession session;

    protected CFPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getCfSession() {
        return session;
    }
}
