/*
 * Checks the data layer without screens: each repository call goes to the test server, and answer
 * turns its callback into a returned value for the assertions. Gson and Parcel round trips cover
 * model classes directly. Every repository callback here passes a success flag first and the
 * parsed reply last, and the tests pair those two. The profile test also reads the third argument,
 * which reports an expired session.
 */
package com.bravenia.customer

import android.os.Parcel
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.google.Legs
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.ProfileRepository
import com.bravenia.customer.data.repository.StoreRepository
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The three clients and their repositories, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @Before
    fun setUp() {
        // Only reads the server property, so whatever its first access sets up happens before any
        // repository call is made.
        TestBackend.server
    }

    /** Runs [call] and waits for the one answer it delivers. */
    private fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        // Wrapped in Result so that a callback delivering null still counts as an answer; only a
        // still-null holder means nothing has arrived yet.
        var result: Result<T>? = null
        call { result = Result.success(it) }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun deliveryStoreAndGoogleRepliesReadIntoTheirModels() {
        val config = answer { done -> HomeRepository.getDMSConfig { ok, _, _, r -> done(ok to r) } }
        assertTrue(config.first)
        assertEquals("+91", config.second!!.data.countryCode)

        val region = answer { done -> StoreRepository.getShopRegionInfo(101, null) { ok, _, _, r -> done(ok to r) } }
        assertTrue(region.first && region.second!!.status)
        assertEquals(101, region.second!!.data.regions[0].code)

        val address = answer { done ->
            HomeRepository.getAddressDetails(LatLng(12.9352, 77.6245), "key", 100) { ok, _, _, r -> done(ok to r) }
        }
        assertTrue(address.first)
        assertEquals("OK", address.second!!.status)
        assertTrue(address.second!!.results[0].formatted_address.isNotEmpty())

        // The leg is parsed straight from JSON, and its durations stay as the strings the reply
        // sends, such as "95s", with no conversion.
        val leg = Gson().fromJson("""{"distanceMeters":900,"duration":"95s","staticDuration":"80s"}""", Legs::class.java)
        assertEquals("95s" to "80s", leg.duration to leg.staticDuration)
    }

    @Test
    fun anAddressWithoutARegionPassesBetweenScreensWhole() {
        val parcel = Parcel.obtain()
        Address().apply { regionId = null; subLocality = "Shanthala Nagar"; postalCode = "560001" }.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start; without this the read would begin where the write ended
        // and find no data.
        parcel.setDataPosition(0)
        val copy = Address.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(null, "Shanthala Nagar", "560001"), listOf(copy.regionId, copy.subLocality, copy.postalCode))
    }

    @Test
    fun unknownTokenIsReportedAsSessionExpired() {
        // A token the server does not know must give ok false with the expired flag set, not just
        // a plain failure.
        PrefsHelper().savePref("token", "not-a-token")
        val profile = answer { done -> ProfileRepository.getCustomerProfile { ok, _, expired, _ -> done(ok to expired) } }
        assertFalse(profile.first)
        assertTrue(profile.second)

        signIn()
        val signedIn = answer { done -> ProfileRepository.getCustomerProfile { ok, _, _, r -> done(ok to r) } }
        assertTrue(signedIn.first)
        assertEquals(CUSTOMER_PHONE, signedIn.second!!.data!!.phone)
    }
}
