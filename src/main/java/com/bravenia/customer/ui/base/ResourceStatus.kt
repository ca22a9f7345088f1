/*
 * Pairs a StatusType with an optional message, and the companion factories decide which states
 * carry text. Success, error and empty pass the caller's message through, while loading,
 * loading-more, timeout, no-network and session-expired always hold null. Being a data class, two
 * instances with the same status and message are equal.
 */
package com.bravenia.customer.ui.base

/**
 * Status of an API call, observed by the screens through LiveData.
 */
data class ResourceStatus(val status: StatusType, val message: String?) {

    /**
     * True only for SUCCESS; an empty response or any other state gives false.
     */
    val isSuccess: Boolean
        get() = status == StatusType.SUCCESS

    companion object {

        fun loading(): ResourceStatus {
            return ResourceStatus(StatusType.PROGRESSING, null)
        }

        fun loadingmore(): ResourceStatus {
            return ResourceStatus(StatusType.LOADING_MORE, null)
        }

        fun success(message: String?): ResourceStatus {
            return ResourceStatus(StatusType.SUCCESS, message)
        }

        fun error(message: String?): ResourceStatus {
            return ResourceStatus(StatusType.ERROR, message)
        }

        fun empty(message: String?): ResourceStatus {
            return ResourceStatus(StatusType.EMPTY_RESPONSE, message)
        }

        fun timeout(): ResourceStatus {
            return ResourceStatus(StatusType.TIMEOUT, null)
        }

        fun nonetwork(): ResourceStatus {
            return ResourceStatus(StatusType.NO_NETWORK, null)
        }

        fun sessionexpired(): ResourceStatus {
            return ResourceStatus(StatusType.SESSION_EXPIRED, null)
        }
    }
}
