@file:JvmName("SplashScreenActivityKt")

package com.bravenia.customer.ui.splash

/**
 * Delay between internet connectivity checks on the splash screen
 */
const val SPLASH_TIME_OUT: Long = 1000

/**
 * This request code is matched in onRequestPermissionsResult and must differ from 101, which takes
 * the other branch.
 */
const val MY_PERMISSIONS_LOCATION_ACCESS = 1000
