/*
 * Handles Firebase Cloud Messaging pushes and turns them into in-app broadcasts and system
 * notifications that open HomeMapActivity. A data message arrives in one of two layouts: flat keys
 * that include "title", or a JSON string under "data_message". onMessageReceived records which
 * layout it saw in updatedFCMResponse, then extracts the type code and order ids, broadcasts them
 * through sendMessage, and hands the payload to showAlertNotification, which reads the flag to
 * know which argument holds the fields. Image alerts are posted asynchronously after Glide loads
 * the picture, and notification-only messages go to showNotification instead.
 */
package com.bravenia.customer.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bravenia.customer.R
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.PrefsHelper

import java.util.Random

import org.json.JSONObject

class BraveniaFCMMessagingService : FirebaseMessagingService() {

    val TAG = "FCM CNX"
    /**
     * Set at the start of each onMessageReceived and read again in showAlertNotification, so it
     * only describes the message currently being handled; with an empty data map it is true, but
     * that path is never taken then.
     */
    private var updatedFCMResponse = false

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token: $token")
        // The token is stored under the key "FCM_TOKEN" each time Firebase issues a new one,
        // replacing any earlier value.
        PrefsHelper().savePref("FCM_TOKEN", token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // The newer payload format has no "title" key and wraps its fields in "data_message"
        updatedFCMResponse = !(!remoteMessage.data.isNullOrEmpty() && remoteMessage.data.containsKey("title"))


        //Notification type and order id
        var type: String
        var orderId: String
        var remoteMessageObject: JSONObject? = null
        // Stays "0" unless the type is "34" and the payload carries old_order_id.
        var oldOrderId = "0"
        // Any message with data takes this branch even if it also has a notification block, so
        // showNotification only sees notification-only messages.
        if (remoteMessage.data.isNotEmpty()) {
            // Check if message contains a data payload.
            android.util.Log.d(TAG, "Message data payload: " + remoteMessage.data)

            if (updatedFCMResponse) {
                // Expects a "data_message" entry holding valid JSON; a missing entry throws
                // NullPointerException and malformed text throws JSONException.
                val dataMessage: String = remoteMessage.data["data_message"]!!
                remoteMessageObject = JSONObject(dataMessage)
                // get() throws when the key is absent, and toString turns a JSON number such as 5
                // into "5", so both layouts yield strings.
                type = remoteMessageObject.get("type").toString()
                orderId = remoteMessageObject.get("orderid").toString()
            } else {
                // The flat layout must carry both "type" and "orderid", otherwise the !! throws.
                type = remoteMessage.data["type"]!!
                orderId = remoteMessage.data["orderid"]!!
            }

            // An empty code becomes "shop notification", which sendMessage still maps to the
            // "order_changed" action.
            if (type.isEmpty()) {
                type = "shop notification"
            }

            if (updatedFCMResponse) {
                //Get the old order id
                if (remoteMessageObject!!.has("old_order_id") && type == "34") {

                    oldOrderId = remoteMessageObject.get("old_order_id").toString()
                    Log.i(TAG, "$TAG::showAlertNotification::Old Order id = $oldOrderId")

                }
            } else {
                //Get the old order id
                if (remoteMessage.data.containsKey("old_order_id") && type == "34") {

                    oldOrderId = remoteMessage.data["old_order_id"]!!
                    Log.i(TAG, "$TAG::showAlertNotification::Old Order id = $oldOrderId")
                }
            }
            // The broadcast goes out before and independently of the notification, so even type
            // "27", which posts nothing, still reaches listeners.
            sendMessage(type, orderId, oldOrderId)

            if (updatedFCMResponse) {
                // Exactly one argument is non-null, matching the layout flag that
                // showAlertNotification checks.
                showAlertNotification(null, remoteMessageObject)
            } else {
                showAlertNotification(remoteMessage, null)
            }
        } else if (remoteMessage.notification != null) {
            // Notification-only payloads carry title and body in the notification block rather
            // than in data.
            showNotification(
                remoteMessage.notification?.title,
                remoteMessage.notification?.body,
                remoteMessage.data
            )
            Log.e(TAG, "Push Data: ${remoteMessage.data}")
            Log.e(TAG, "Push Body: ${remoteMessage.notification?.body}")
        }
    }

    private fun showAlertNotification(remoteMessage: RemoteMessage?, remoteMessageObject: JSONObject?) {
        val title: String
        val message: String
        val shopId: String
        val pushType: String
        val imageUrl: String

        // The flag set in onMessageReceived decides which argument is dereferenced, so the two
        // must agree or the !! throws.
        if (updatedFCMResponse) {
            title = remoteMessageObject!!.get("title").toString()
            message = remoteMessageObject.get("message").toString()
            shopId = if (remoteMessageObject.has("shopid")) remoteMessageObject.get("shopid").toString() else ""
            pushType = remoteMessageObject.get("type").toString()
            // A JSON null image comes back from get() as the string "null", so it is treated as no
            // image. An absent "image" key is also treated as no image.
            imageUrl = if (remoteMessageObject.has("image") && remoteMessageObject.get("image").toString() != "null") remoteMessageObject.get("image").toString() else ""
        } else {
            // Flat payloads must include title, message and type; shopid and image are optional
            // and default to an empty string.
            title = remoteMessage!!.data["title"]!!
            message = remoteMessage.data["message"]!!
            shopId = if (remoteMessage.data.containsKey("shopid")) remoteMessage.data["shopid"]!! else ""
            pushType = remoteMessage.data["type"]!!
            imageUrl = if (remoteMessage.data.containsKey("image")) remoteMessage.data["image"]!! else ""
        }

        val noti = Random()
        // A random id from 0 to 98988 lets successive alerts sit side by side; a repeated draw
        // replaces the earlier notification.
        val notificationId = noti.nextInt(98989)

        // Serves as the PendingIntent request code below and stays 0 when no order id is present.
        var orderid = 0
        if (updatedFCMResponse) {
            if (remoteMessageObject!!.has("orderid")) {
                val orderIdString = remoteMessageObject.get("orderid").toString()
                Log.i(TAG, "$TAG::showAlertNotification::Order id = $orderIdString")
                // "1234" becomes 1234 and "" leaves 0; a non-numeric string throws
                // NumberFormatException.
                if (orderIdString != "") orderid = orderIdString.toInt()
            }
        } else {
            if (remoteMessage!!.data.containsKey("orderid")) {
                val orderIdString = remoteMessage.data["orderid"]!!
                Log.i(TAG, "$TAG::showAlertNotification::Order id = $orderIdString")
                if (orderIdString != "") orderid = orderIdString.toInt()
            }
        }

        val intent = Intent(this, HomeMapActivity::class.java)
        val isImagenotification: Boolean

        // Only code "33" can show a picture, and only when an image URL was supplied.
        when (pushType) {
            "33" -> {
                if (updatedFCMResponse)
                    intent.putExtra("from_customer_push", remoteMessageObject!!.get("orderid").toString())
                else
                    intent.putExtra("from_customer_push", remoteMessage!!.data["orderid"])

                isImagenotification = imageUrl.isNotEmpty()
            }

            "32" -> {
                // For these bulk and wallet codes the extra's value is the code itself, so the
                // activity can branch on which extra is present.
                intent.putExtra("bulk_delivery_notification", pushType)
                isImagenotification = false
            }

            "36" -> {
                intent.putExtra("wallet_notification", pushType)
                isImagenotification = false
            }

            "30" -> {
                intent.putExtra("bulk_pickup_notification", pushType)
                isImagenotification = false
            }

            "23" -> {
                intent.putExtra("bulk_assignment_notification", pushType)
                isImagenotification = false
            }

            else -> {
                // Any other code, including "shop notification", opens the activity with the order
                // id under "order_id_from_push".
                isImagenotification = false
                if (updatedFCMResponse)
                    intent.putExtra("order_id_from_push", remoteMessageObject!!.get("orderid").toString())
                else
                    intent.putExtra("order_id_from_push", remoteMessage!!.data["orderid"])
            }
        }

        // A shop id adds "type"="shop" and the order id on top of the extras chosen above, so a
        // "33" shop push carries both from_customer_push and order_id_from_push.
        if (shopId.isNotEmpty()) {
            intent.putExtra("type", "shop")
            if (updatedFCMResponse)
                intent.putExtra("order_id_from_push", remoteMessageObject!!.get("orderid").toString())
            else
                intent.putExtra("order_id_from_push", remoteMessage!!.data["orderid"])
        }

        // SINGLE_TOP with CLEAR_TOP reuses a running HomeMapActivity, so it gets the extras
        // through onNewIntent instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = when {

            // Using the order id as request code gives each order its own PendingIntent, so a
            // second push for the same order updates the extras of the first through
            // FLAG_UPDATE_CURRENT; Android 12 and later require an explicit mutability flag.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.getActivity(this, orderid, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            else -> PendingIntent.getActivity(this, orderid, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setColor(resources.getColor(R.color.logo_color))
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this call on every push leaves user-adjusted settings intact.
            val channel = NotificationChannel(channelId, "CnX One push notification", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Code "27" builds everything but posts no notification; its effect is only the earlier
        // broadcast.
        if (pushType != "27") {
            if (!isImagenotification) {
                notificationManager.notify(notificationId, notificationBuilder.build())
            } else {
                // Returns at once; the notification appears later from a Glide callback.
                handleNotificationWithImage(
                    imageUrl, title, message,
                    notificationBuilder, notificationManager, notificationId
                )
            }
        }
    }

    private fun handleNotificationWithImage(
        imageUrl: String, title: String, message: String,
        notificationBuilder: NotificationCompat.Builder,
        notificationManager: NotificationManager,
        notificationId: Int
    ) {
        // The notification is posted from onResourceReady once the bitmap has loaded, or without
        // the picture from onLoadFailed. The picture replaces the big-text style set earlier.
        Glide.with(applicationContext).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            // The big-picture style replaces the big-text style set on the builder, and the same
            // bitmap is shown as the expanded large icon.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(message)
                        .bigPicture(resource)
                        .bigLargeIcon(resource)
                )
                notificationManager.notify(notificationId, notificationBuilder.build())
            }

            // A failed download still posts the alert, just with the text style.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                notificationManager.notify(notificationId, notificationBuilder.build())
            }

            // Nothing here keeps the bitmap after posting, so there is nothing to release when
            // Glide clears it.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Sends an in-process LocalBroadcastManager intent whose action depends on the type code, so
     * only receivers registered for that action in this app see it.
     */
    private fun sendMessage(
        type: String,
        orderId: String,
        oldOrderId: String
    ) {
        android.util.Log.d("sender", "Broadcasting message")
        // Resolution order: non-empty becomes "order_changed", then "33" and "36" override it; for
        // example "34" gives "order_changed" and "36" gives "wallet_notification".
        var intentFilter = ""
        if (type.isNotEmpty()) {
            intentFilter = "order_changed"
        }
        if (type == "33") {
            intentFilter = "received_push_notification"
        }
        if (type == "36") {
            intentFilter = "wallet_notification"
        }

        val intent = Intent(intentFilter)
        // add data
        if (type == "34") {
            // Only code "34" carries the old order id, which onMessageReceived extracted for that
            // code only.
            intent.putExtra("oldOrderId", oldOrderId)
        }
        // The wallet receivers refresh the balance only when this extra is present.
        if (type == "36") {
            intent.putExtra("wallet_notification", type)
        }
        // Every broadcast carries the order id, whatever the action.
        intent.putExtra("orderid", orderId)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

    }

    private fun showNotification(
        title: String?,
        message: String?, data: Map<String, String>) {

        val intent = Intent(this, HomeMapActivity::class.java)
        // Carries no extras, so tapping it just brings HomeMapActivity forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S-> {
                // Request code 0 with FLAG_ONE_SHOT means the PendingIntent can be sent only once.
                PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> {
                PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }
        }
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setColor(resources.getColor(R.color.logo_color))
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "BRAVENIA push notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each notification-only message replace the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

}
