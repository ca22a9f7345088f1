/*
 * Subclassing TypeToken keeps the generic list type at runtime for Gson deserialization.
 */
package com.bravenia.customer.ui.confirmlocation

import com.google.gson.reflect.TypeToken
import com.bravenia.customer.data.model.RecentAddress
import java.util.ArrayList

class RecentAddressListType : TypeToken<ArrayList<RecentAddress?>?>()
