/*
 * Robolectric creates the Application without creating the content providers the manifest declares;
 * a device creates them before Application.onCreate. This shadow of Application (it keeps all of
 * Robolectric's ShadowApplication) creates them when the app's onCreate calls super.onCreate(), in
 * the device's order (highest android:initOrder first), so FirebaseInitProvider initialises
 * FirebaseApp from the app's resources as it does on a device. Registered for all tests in
 * robolectric.properties.
 */
package com.bravenia.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        // Every test starts a new app process, in which no FirebaseApp exists yet and FileProvider
        // has cached no roots (they name the folders of an earlier test's process).
        FirebaseApp.clearInstancesForTest();
        clearFileProviderRoots();
        installContentProviders();
    }

    private static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void installContentProviders() {
        ProviderInfo[] declared;
        try {
            declared = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (declared == null) {
            return;
        }
        List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(declared));
        providers.sort(Comparator.comparingInt((ProviderInfo info) -> info.initOrder).reversed());
        for (ProviderInfo info : providers) {
            if (!info.enabled) {
                continue;
            }
            ContentProvider provider;
            try {
                provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create content provider " + info.name, e);
            }
            provider.attachInfo(application, info);
            for (String authority : info.authority.split(";")) {
                ShadowContentResolver.registerProviderInternal(authority, provider);
            }
        }
    }
}
