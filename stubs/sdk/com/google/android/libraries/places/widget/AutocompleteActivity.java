/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), used because the real
 * library cannot be had here. Nothing is looked up online.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;

/** Result codes of the place autocomplete screen besides RESULT_OK and RESULT_CANCELED. */
public final class AutocompleteActivity {

    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    private AutocompleteActivity() {
    }
}
