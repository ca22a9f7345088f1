/*
 * Holds a list of Result entries with a status string.
 */
package com.bravenia.customer.data.model.google

data class GoogleMapAddress (
    val results: List<Result>,
    val status: String
)
