/*
 * Lists four drawer commands plus a profile refresh, sent through FragmentActions.onActionClick.
 */
package com.bravenia.customer.interfaces

enum class ActionType {
    OPEN_DRAWER,
    CLOSE_DRAWER,
    LOCK_DRAWER,
    UNLOCK_DRAWER,
    UPDATE_PROFILE_INFO
}
