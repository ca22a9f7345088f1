package com.bravenia.customer.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks. Below Android M every permission is granted at install time.
 */
object PermissionUtil {

    fun hasSelfPermission(context: Context?, permission: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (context == null) {
            return false
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when one of the given permissions is granted. The callers pass the old and the new name
     * of the same permission (READ_EXTERNAL_STORAGE / READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE)
     * and request only the one the running version knows.
     */
    fun hasSelfPermission(context: Context?, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (hasSelfPermission(context, permission)) {
                return true
            }
        }
        return false
    }
}
