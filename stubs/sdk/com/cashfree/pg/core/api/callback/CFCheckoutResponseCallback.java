/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {

    void onPaymentVerify(String orderID);

    void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID);
}
