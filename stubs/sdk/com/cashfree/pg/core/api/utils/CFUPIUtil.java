/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class CFUPIUtil {

    private CFUPIUtil() {
    }

    public interface UPIAppsCallback {
        void onUPIAppsFetched(ArrayList<String> upiApps);
    }

    /** Looks up the packages that handle upi:// payment links; the list reaches the callback on the main thread. */
    public static void getInstalledUPIApps(Context context, final UPIAppsCallback callback) {
        final ArrayList<String> apps = new ArrayList<>();
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : handlers) {
                if (info.activityInfo != null && !apps.contains(info.activityInfo.packageName)) {
                    apps.add(info.activityInfo.packageName);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUPIAppsFetched(apps);
            }
        });
    }
}
