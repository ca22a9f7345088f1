/*
 * Captures the generic type ArrayList<Address?>? so Gson can read address lists.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import com.google.gson.reflect.TypeToken
import com.bravenia.customer.data.model.Address

internal class AddressArrayListType : TypeToken<ArrayList<Address?>?>()
