package com.bravenia.ui.home.fragments.orders

import com.google.firebase.database.GenericTypeIndicator
import com.bravenia.customer.data.model.Location

/**
 * The subclass keeps the Location type argument so Firebase can read typed values.
 * A concrete subclass, so Firebase can read the generic Location type at runtime.
 */
class LocationTypeIndicator : GenericTypeIndicator<Location>()
