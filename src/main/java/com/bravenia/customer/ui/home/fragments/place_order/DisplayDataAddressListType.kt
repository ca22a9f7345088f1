/*
 * Gson type token that keeps the generic type ArrayList<Address?> available at runtime for reading
 * address lists.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import com.google.gson.reflect.TypeToken
import com.bravenia.customer.data.model.Address
import java.util.ArrayList

class DisplayDataAddressListType internal constructor() : TypeToken<ArrayList<Address?>?>() {}
