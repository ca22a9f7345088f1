/*
 * Under Robolectric there is no Google Play services, so the registration request that
 * FirebaseMessaging.getToken() sends through it never finishes. This shadow of the messaging
 * library's RPC stands in for that request and answers it with a token issued for this
 * installation; the library stores it, hands it to the app's onNewToken and answers getToken()
 * with it, as on a device. Registered for all tests in robolectric.properties.
 */
package com.bravenia.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(className = "com.google.firebase.messaging.GmsRpc", isInAndroidSdk = false)
public class ShadowGmsRpc {

    @Implementation
    protected Task<String> getToken(String firebaseInstallationId) {
        return Tasks.forResult(firebaseInstallationId + ":" + UUID.randomUUID().toString().replace("-", ""));
    }
}
