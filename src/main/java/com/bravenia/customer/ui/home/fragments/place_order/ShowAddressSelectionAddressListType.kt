/*
 * Gson type token that keeps ArrayList<Address?> available at runtime so JSON arrays deserialise
 * into address lists.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import com.google.gson.reflect.TypeToken
import com.bravenia.customer.data.model.Address
import java.util.ArrayList

class ShowAddressSelectionAddressListType internal constructor() : TypeToken<ArrayList<Address?>?>() {}
