/*
 * Abstract base whose concrete subclasses each supply an integer type value.
 */
package com.bravenia.customer.data.model

abstract class OrderParent {
    abstract val type: Int
}
