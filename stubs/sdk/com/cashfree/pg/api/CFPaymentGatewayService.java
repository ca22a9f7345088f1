/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

/**
 * Runs a payment without a checkout screen. The outcome is {@link PaymentResult#NOT_PAID} unless
 * it has been set otherwise with {@link #setPaymentResult}; it is reported to the registered
 * callback on the main thread with the order id of the payment's session.
 */
public final class CFPaymentGatewayService {

    public enum PaymentResult {
        NOT_PAID,
        CANCELLED,
        PAID
    }

    private static CFPaymentGatewayService instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CFCheckoutResponseCallback checkoutCallback;
    private PaymentResult paymentResult = PaymentResult.NOT_PAID;

    private CFPaymentGatewayService() {
    }

    public static synchronized CFPaymentGatewayService getInstance() {
        if (instance == null) {
            instance = new CFPaymentGatewayService();
        }
        return instance;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.checkoutCallback = callback;
    }

    public void setPaymentResult(PaymentResult paymentResult) {
        this.paymentResult = paymentResult == null ? PaymentResult.NOT_PAID : paymentResult;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public void doPayment(Context context, CFPayment payment) throws CFException {
        if (payment == null || payment.getCfSession() == null) {
            throw new CFException("payment session is missing");
        }
        final CFCheckoutResponseCallback callback = checkoutCallback;
        if (callback == null) {
            throw new CFException("no checkout callback is set");
        }
        final String orderId = payment.getCfSession().getOrderId();
        final PaymentResult result = paymentResult;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (result) {
                    case PAID:
                        callback.onPaymentVerify(orderId);
                        break;
                    case CANCELLED:
                        callback.onPaymentFailure(new CFErrorResponse("action_cancelled", "action has been cancelled"), orderId);
                        break;
                    default:
                        callback.onPaymentFailure(new CFErrorResponse("payment_not_completed", "payment not completed"), orderId);
                        break;
                }
            }
        });
    }
}
