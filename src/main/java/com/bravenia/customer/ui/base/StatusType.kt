/*
 * Request states that BaseFragment.processStatus turns into UI feedback.
 */
package com.bravenia.customer.ui.base

enum class StatusType {
    EMPTY_RESPONSE,
    PROGRESSING,
    LOADING_MORE,
    SWIPE_RELOADING,
    SUCCESS,
    ERROR,
    NO_NETWORK,
    SESSION_EXPIRED,
    TIMEOUT
}
