/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.services.api;

public interface OnResponseCallback<T> {

    void onSuccess(T response);

    void onError(int code, String message);
}
