/*
 * Declares DataX, a class with no properties, members or behaviour.
 */
package com.bravenia.customer.data.model

class DataX(
)
