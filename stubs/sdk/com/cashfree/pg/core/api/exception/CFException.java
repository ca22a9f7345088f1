/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.core.api.exception;

public class CFException extends com.cashfree.pg.base.exception.CFException {

    public CFException(String message) {
        super(message);
    }
}
