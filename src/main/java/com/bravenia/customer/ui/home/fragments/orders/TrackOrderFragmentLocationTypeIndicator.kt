/*
 * Type token for reading a Firebase snapshot as a Location.
 */
package com.bravenia.customer.ui.home.fragments.orders

import com.google.firebase.database.GenericTypeIndicator
import com.bravenia.customer.data.model.Location

class TrackOrderFragmentLocationTypeIndicator : GenericTypeIndicator<Location>()
