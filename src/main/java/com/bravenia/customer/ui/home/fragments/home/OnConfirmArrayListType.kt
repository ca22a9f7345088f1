/*
 * Gson TypeToken subclass recording the full ArrayList<Address> type for deserialising address
 * lists.
 */
package com.bravenia.customer.ui.home.fragments.home

import com.google.gson.reflect.TypeToken
import com.bravenia.customer.data.model.Address

import java.util.ArrayList

class OnConfirmArrayListType:TypeToken<ArrayList<Address>>()
