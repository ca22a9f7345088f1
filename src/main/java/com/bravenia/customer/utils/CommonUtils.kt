/*
 * Groups stateless helpers that Android screens call for UI feedback, intents, contact lookup,
 * version comparison and date formatting. The UI helpers build and show a progress dialog,
 * snackbar, toast, alert or image dialog fragment, and return right away. The formatting and
 * config helpers read JSON text stored under the keys dms_config or dms_login_config through
 * PrefsHelper, and turn it into DMSConfigData or DMSLoginConfigData with Gson. They deserialize
 * again on every call, so a stored config that changes takes effect on the next call. Several
 * helpers cast the Context they receive to Activity or HomeMapActivity, so callers must pass one.
 */
package com.bravenia.customer.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.model.DMSConfigData
import com.bravenia.customer.data.model.DMSLoginConfigData
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.orders.FullScreenImagesViewPagerDialogFragment
import com.bravenia.customer.ui.home.fragments.place_order.FullScreenImageDialogFragment
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Has no fields, so any instance behaves the same as any other; the companion builds a throwaway
 * instance just to reach the config reader.
 */
class CommonUtils {

    /**
     * Builds a new blocking progress dialog from the progress_bar layout and shows it before
     * returning it, so the caller owns dismissing it; setCancelable(false) means back presses and
     * outside taps cannot close it.
     */
    public fun showDialog(mContext: Context): Dialog {
        val mDialog = Dialog(mContext)
        // no title for the dialog
        if (!mDialog.isShowing) {
            // requestWindowFeature has to run before setContentView; calling it after content is
            // set throws on Android.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setCancelable(false)
            mDialog.setContentView(R.layout.progress_bar)
            mDialog.show()
            // The window size and background are applied after show(), when the window exists; the
            // transparent background lets only the layout's own drawing appear.
            mDialog.window!!
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            mDialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return mDialog
    }

    /**
     * Works like showDialog, but inflates progress_bar_with_text and puts the given text into
     * progress_textview before showing; the caller must dismiss the returned dialog.
     */
    fun showProgressWithText(mContext: Context, text: String) : Dialog {
        val mDialog = Dialog(mContext)
        if (!mDialog.isShowing) {
            // Inflated with a null parent, so root layout params from the XML are dropped, and the
            // window size is set to wrap content below.
            val progressLayout =
                LayoutInflater.from(mContext).inflate(R.layout.progress_bar_with_text, null)

            val progressTextView = progressLayout.findViewById<TextView>(R.id.progress_textview)
            progressTextView.text = text
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setCancelable(false)
            mDialog.setContentView(progressLayout)
            mDialog.show()
            mDialog.window!!
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            mDialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return mDialog
    }

    /**
     * Starts block on the Default dispatcher in GlobalScope, so the work is not cancelled with any
     * screen; any exception is held in the returned Deferred and only surfaces when the caller
     * awaits it.
     */
    fun <T> doAsync(block: suspend () -> T): Deferred<T> = GlobalScope.async(Dispatchers.Default) { block() }

    /**
     * Shows a long snackbar with centred white text on the given view; a null message shows
     * nothing.
     */
    fun showSnackbar(view : View ,message: String?) {
        if (message != null) {
            val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

            val snackBarView = snackBar.view

            //to change text color
            val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.setTextColor(Color.WHITE)
            snackBar.show()
        }
    }

    /**
     * Same as showSnackbar, except the caller picks the duration, for example
     * Snackbar.LENGTH_SHORT or a length in milliseconds.
     */
    fun showCustomDurationSnackbar(view : View, message: String?, duration : Int) {
        if (message != null) {
            val snackBar = Snackbar.make(view, message, duration)

            val snackBarView = snackBar.view

            //to change text color
            val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.setTextColor(Color.WHITE)
            snackBar.show()
        }
    }

    /**
     * Shows a long, bottom-anchored snackbar whose side margins grow by 5 pixels each and whose
     * bottom margin grows by bottomMargin pixels. The message is capped at lineNumbers lines.
     */
    fun displayCustomSnackBar(
        coordinatorLayout: View, message: String, bottomMargin: Int, lineNumbers: Int
    ) {
        val snackbar = Snackbar.make(
            coordinatorLayout, message, Snackbar.LENGTH_LONG
        )
        // Sets the colour of action text only; no action is added here, so this has no visible
        // effect unless one is added later.
        snackbar.setActionTextColor(
            ContextCompat.getColor(coordinatorLayout.context, R.color.white)
        )

        //to get sncakbar layout
        val snackbarLayout = snackbar.view

        val snackBarView = snackbar.view

        val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

        //limit the number of text lines
        textView.maxLines = lineNumbers
        // The cast needs the snackbar view's parent to be a CoordinatorLayout; under any other
        // parent the layout params have a different type and this throws ClassCastException.
        val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM

        // Margins are raw pixels, not dp, so the extra 5 on each side looks narrower on denser
        // screens.
        params.setMargins(
            params.leftMargin + 5,
            params.topMargin,
            params.rightMargin + 5,
            params.bottomMargin + bottomMargin
        )
        snackbarLayout.layoutParams = params
        snackbar.show()
    }

    /**
     * Opens a driving-directions URL from the source to the destination coordinates. setClassName
     * pins the intent to the Maps app's activity, so startActivity throws
     * ActivityNotFoundException when that app is missing.
     */
    fun displayDirectionOnMap(context : Context, srcLat:Double, srcLng:Double, destLat: Double, destLng: Double) {
        val saddr = "saddr=$srcLat,$srcLng"
        val daddr = "&daddr=$destLat,$destLng"
        val myPackage = "com.google.android.maps.MapsActivity"

        // The coordinates are put in as Kotlin Double.toString text; for example, srcLat 12.5 and
        // srcLng 77.25 give saddr=12.5,77.25.
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?$saddr$daddr&dirflg=d"))
        myIntent.addFlags(0)
        myIntent.setClassName("com.google.android.apps.maps", myPackage)
        context.startActivity(myIntent)
    }

    /**
     * Like the four-argument overload, but with no saddr, so the URL carries only the destination
     * and the Maps app picks the start point.
     */
    fun displayDirectionOnMap(context : Context, destLat: Double, destLng: Double) {
        val daddr = "&daddr=$destLat,$destLng"
        val myPackage = "com.google.android.maps.MapsActivity"

        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?$daddr&dirflg=d"))
        myIntent.addFlags(0)
        myIntent.setClassName("com.google.android.apps.maps", myPackage)
        context.startActivity(myIntent)
    }

    /**
     * Reads versionName of this app's own package; getPackageInfo throws NameNotFoundException if
     * the name is not found, and the !! turns a null result into a NullPointerException.
     */
    fun getApplicationVersion(mContext: Context): String {
        return mContext.packageManager?.getPackageInfo(mContext.packageName, 0)!!.versionName
    }

    /**
     * Scans every installed application and compares package names exactly; it returns false when
     * the package manager or the list is null, or when no name matches.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        val installedColorPickerList = pm?.getInstalledApplications(0)
        if (installedColorPickerList != null){
            for (packageInfo in installedColorPickerList) {
                if (packageInfo.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks the GPS provider. When GPS is off it also pops an alert with a button that opens the
     * location settings screen. The return value reflects the state before the user acts on the
     * dialog, so callers must check again after returning from settings.
     */
    fun isGpsEnabled(context: Context): Boolean {
        var gps_enabled = false
        val lm =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        try {
            // If the location service is missing, the !! throws, the catch logs it, and
            // gps_enabled stays false, so the dialog is shown.
            gps_enabled = lm!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        // show dialog
        if (!gps_enabled) {
            val dialog = AlertDialog.Builder(context)
                .setMessage("Enable GPS")
                .setPositiveButton(
                    "Settings"
                ) { paramDialogInterface, paramInt ->
                    context.startActivity(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                }
                .setNegativeButton("Cancel", null)
            dialog.show()
        }
        return gps_enabled
    }


    /**
     * Renders custom_marker_layout with the given image resource and label into a bitmap, for use
     * as a map marker icon. context must be an Activity, because its window manager supplies the
     * display metrics.
     */
    fun createCustomMarker(context: Context, resource: Int, text: String) : Bitmap {
        val marker = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.custom_marker_layout, null)

        val markerImage = marker.findViewById<View>(R.id.marker_imageview) as ImageView
        markerImage.setImageResource(resource)
        val txt_name = marker.findViewById<View>(R.id.waypoint_marker) as TextView
        txt_name.text = text

        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Asks for a width of 35 pixels and a wrap-content height before measuring; the bitmap
        // below takes whatever size measure produced.
        marker.layoutParams = ViewGroup.LayoutParams(35, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The width and height in pixels are passed to measure() as measure specs as they stand.
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.buildDrawingCache()

        // ARGB_8888 keeps transparency, so the parts of the layout outside the marker stay
        // see-through on the map; the bitmap is as large as the measured view.
        val returnedBitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        marker.draw(canvas)
        return returnedBitmap
    }

    @Throws(IOException::class)
    fun getLocalityFromLatLong(context: Context, latitude: Double, longitude: Double): String {
        // reverse geo
        val geocoder = Geocoder(context, Locale.getDefault())
        // Asks for at most one result. An empty list makes the [0] below throw
        // IndexOutOfBoundsException, and a null list makes the !! throw.
        val addressList = geocoder.getFromLocation(latitude, longitude, 1)
        var localitySubLocality = addressList!![0].subLocality
        if (localitySubLocality != null && !localitySubLocality.isEmpty()) {
            return localitySubLocality
        } else {
            localitySubLocality = addressList[0].featureName
            return localitySubLocality
        }
    }

    /*  we need to convert the UTC Date time to current local date time.
    * */
    @Throws(ParseException::class)
    fun getLocateDateTimeFromUTC(dateTimeUtc: String) : String{
        var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // A string that does not match the first pattern throws ParseException, which the @Throws
        // declares for callers.
        val date: Date = sdf.parse(dateTimeUtc)
        // The format object is replaced instead of re-patterned, so the UTC zone set for parsing
        // does not leak into the output.
        sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(date).toString()
    }

    /**
     * ACTION_CALL dials at once, with no confirmation, and needs the CALL_PHONE runtime
     * permission; without it startActivity throws SecurityException.
     */
    fun callPhone(context: Context, number: String) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$number")
        context.startActivity(intent)
    }

    /**
     * Compares versions by dropping the dots, right-padding the shorter digit string with zeros to
     * the same length, and comparing them as integers. It returns true only when the new value is
     * strictly greater. Either string empty returns false. For example, existing 1.2.3 against new
     * 1.3 gives 123 against 13, then 13 padded to 130, which is greater, so the result is true.
     */
    fun checkForUpdate(existingVersion : String, newVersion : String) : Boolean{
        var isNewVersionAvailable = false
        if (existingVersion.isNotEmpty()){
            if (newVersion.isNotEmpty()){
                var verstionMinus = existingVersion.replace("\\.".toRegex(), "")
                var latestVerstionMinus = newVersion.replace("\\.".toRegex(), "")
                val aLength = verstionMinus.length
                val aLengthlatest = latestVerstionMinus.length
                if (aLengthlatest > aLength) {
                    var oldversionBuilder = StringBuilder()
                    oldversionBuilder.append(verstionMinus)
                    var i = aLength
                    // Appends one zero per missing digit, so a shorter string gains a trailing
                    // zero for each character it lacks: 12 against 1234 becomes 1200.
                    while (i < aLengthlatest) {
                        oldversionBuilder.append("0")
                        i++
                    }
                    verstionMinus = oldversionBuilder.toString()
                }else if (aLength > aLengthlatest) {
                    var newversionBuilder = StringBuilder()
                    newversionBuilder.append(latestVerstionMinus)
                    var i = aLengthlatest
                    while (i < aLength) {
                        newversionBuilder.append("0")
                        i++
                    }
                    latestVerstionMinus = newversionBuilder.toString()
                }
                // toInt throws NumberFormatException when a part is not all digits or when the
                // padded number passes Int.MAX_VALUE (ten digits or more can), and this method
                // does not catch it.
                if (latestVerstionMinus.toInt() > verstionMinus.toInt()){
                    isNewVersionAvailable = true
                }
            }
        }
        return isNewVersionAvailable
    }

    /**
     * Uses the AppCompat builder, so the context needs an AppCompat theme. The single button only
     * dismisses the dialog.
     */
    fun showAlertDialog(context: Context, title: String, message: String, positiveButtonText: String){

        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonText) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()

        dialog.show()
    }

    /**
     * Shows FullScreenImageDialogFragment with the URL in its arguments under imageURL; a null URL
     * does nothing. mContext must be a HomeMapActivity, or the cast throws ClassCastException.
     */
    fun showFullScreenImage(mContext : Context, imageUrl: String?){
        if(imageUrl != null) {
            var fullScreenImageFragmentDialog = FullScreenImageDialogFragment()
            val transaction =
                (mContext as HomeMapActivity).supportFragmentManager.beginTransaction()
            //use the bundle to send any parameters
            val bundle = Bundle()
            bundle.putString("imageURL", imageUrl)
            fullScreenImageFragmentDialog?.arguments = bundle
            fullScreenImageFragmentDialog.show(transaction, "FullScreenImage")
        }
    }

    /**
     * Shows the pager dialog with the URL list under imageURLsArrayList and the start page under
     * selected_item_index, which defaults to 0. A null or empty list shows nothing, and mContext
     * must be a HomeMapActivity.
     */
    fun showImageSlider(mContext : Context, imageUrlArrayList: ArrayList<String>?,selectedItemIndex : Int = 0){
        if(imageUrlArrayList != null && imageUrlArrayList.size > 0) {
            var fullScreenImageViewPagerDialog = FullScreenImagesViewPagerDialogFragment()
            val transaction =
                (mContext as HomeMapActivity).supportFragmentManager.beginTransaction()
            //use the bundle to send any parameters
            val bundle = Bundle()
            bundle.putStringArrayList("imageURLsArrayList", imageUrlArrayList)
            bundle.putInt("selected_item_index",selectedItemIndex)
            fullScreenImageViewPagerDialog.arguments = bundle
            fullScreenImageViewPagerDialog.show(transaction, "FullScreenImageViewPager")
        }
    }

    /**
     * Multiplies dp by the screen density and drops the fraction instead of rounding; for example,
     * 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    fun dpToPix(dp: Int, context: Context): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * Shows a long toast whose whole text is centred by an alignment span; a null message shows
     * nothing.
     */
    fun showToastMessage(context: Context, message : String?){
        if(message != null) {
            var spannableMessage = SpannableString(message)
            spannableMessage.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                message.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            Toast.makeText(context, spannableMessage, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Strips one leading 0, or else the country code, from numbers longer than 10 characters;
     * shorter, null or empty input is returned as it stands. The country code comes from the
     * stored dms_config when present, or otherwise the built-in default. For example, 012345678901
     * (12 characters) becomes 12345678901, and +911234567890 becomes 1234567890.
     */
    fun getCountryCodeTrimmedFromPhone(contactNumber: String?): String? {

        var trimmedPhoneNumber: String? = contactNumber
        var countryCodeToBeCheck = "+91"

        val prefshelper = PrefsHelper()
        // When dms_config exists, its countryCode replaces the default; a null countryCode in the
        // stored JSON would make contains throw below.
        if(prefshelper.isPrefExists("dms_config")){
            val dmsConfigData = prefshelper.getPref("dms_config") as String?

            val itemType = object : TypeToken<DMSConfigData>() {}.type
            val dmsConfigDataObj = Gson().fromJson<DMSConfigData>(dmsConfigData, itemType)

            countryCodeToBeCheck = dmsConfigDataObj.countryCode
        }


        if (trimmedPhoneNumber != null && !trimmedPhoneNumber.isEmpty()) {

            // The test uses contains, but removePrefix only strips from the start, so a code found
            // mid-string leaves the number as it is.
            if (trimmedPhoneNumber.length > 10 && (trimmedPhoneNumber.startsWith('0') || trimmedPhoneNumber.contains(countryCodeToBeCheck))) {

                if (trimmedPhoneNumber.startsWith('0')) {
                    trimmedPhoneNumber = trimmedPhoneNumber.removePrefix("0")
                } else if (trimmedPhoneNumber.contains(countryCodeToBeCheck)) {
                    trimmedPhoneNumber = trimmedPhoneNumber.removePrefix(countryCodeToBeCheck)
                }
            }

        }

        return trimmedPhoneNumber
    }

    /**
     * Builds a readable device name; when the model already begins with the manufacturer, only the
     * model is used so the maker is not repeated. For example, maker with maker A1 gives Maker A1,
     * and maker with A1 also gives Maker A1.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }


    /**
     * Upper-cases only the first character and leaves the rest alone; null or empty gives an empty
     * string.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    /**
     * Resolves a picked contact URI to its ID, then looks for a phone number by type in the order
     * mobile, work, home, other, and uses the first type that has any rows. The number has its
     * whitespace removed and goes through getCountryCodeTrimmedFromPhone. The result is an empty
     * string when no number is found.
     */
    fun getContactPhone(context: Context, data: Uri?): String {
        var contactId: String = ""
        var contactNumberStr: String = ""
        // A null data skips the lookup, leaving contactId empty, so the phone queries below match
        // no rows.
        val cursor: Cursor? = data?.let { context.contentResolver.query(it, arrayOf(ContactsContract.Contacts._ID), null, null, null) }
        if (cursor != null && cursor.moveToFirst()) {
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            cursor.close()
        }
        //mobile
        var phones: Cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
            arrayOf(contactId),
            null
        )!!

        // Each fallback query runs only while the previous cursor is empty; the cursor object is
        // replaced, so phones always holds the last query run.
        if (phones.count <= 0) {
            //work
            phones = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
                arrayOf(contactId),
                null
            )!!
        }

        if (phones.count <= 0) {
            //home
            phones = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
                arrayOf(contactId),
                null
            )!!
        }

        if (phones.count <= 0) {
            //others
            phones = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_OTHER,
                arrayOf(contactId),
                null
            )!!
        }

        if (phones.moveToFirst()) {
            // data1 is the column name behind Phone.NUMBER, the only column in the projection.
            var cNumber = phones.getString(phones.getColumnIndex("data1"))
            if (cNumber!!.isNotEmpty()) {
                // For example, +91 12345 67890 becomes +911234567890, which the trim then cuts to
                // 1234567890.
                val _cNumber =  Regex("\\s").replace(cNumber, "")
                cNumber = getCountryCodeTrimmedFromPhone(_cNumber)
                if (cNumber != null) {
                    contactNumberStr = cNumber
                }
            }
        }
        phones.close()

        return contactNumberStr
    }

    /**
     * Queries the contact URI with every column and returns DISPLAY_NAME from the first row, or an
     * empty string when data is null or there are no rows.
     */
    fun getContactName(context: Context, data: Uri?) : String {
        var contactName = ""
        val cursor: Cursor? = data?.let { context.contentResolver.query(it, null, null, null, null) }
        if (cursor!=null && cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        cursor?.close()

        return contactName
    }


    /**
     * Returns true when the active network has a Wi-Fi, cellular or VPN transport. On releases
     * before M the branch is skipped and false is returned, as it also is when there is no active
     * network or no capabilities.
     */
    fun isInternetConnected(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            connectivityManager.run {
                connectivityManager.activeNetwork?.run {
                    connectivityManager.getNetworkCapabilities(this)?.run {
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                result = true
                            }

                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                result = true
                            }

                            hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                                result = true
                            }
                        }
                    }
                }
            }

        }
        return result
    }

    /**
     * Maps null and blank input (whitespace only counts) to an empty string and returns anything
     * else unchanged.
     */
    fun getValidString(value :String?): String {
       return if(value==null || value.isBlank()) "" else value
    }

    /**
     * With a back stack, returns the fragment whose tag equals the name of the newest entry, so it
     * only finds fragments added with a matching tag and back stack name. Without a back stack,
     * returns the first non-hidden fragment in the manager's order, or null.
     */
    public fun getCurrentTopFragment(fm: FragmentManager):Fragment? {
        var backStackCount = fm.getBackStackEntryCount()
        if (backStackCount > 0) {
            return fm.findFragmentByTag(fm.getBackStackEntryAt(backStackCount - 1).getName())
        } else {
            val fragments = fm.fragments
            if (fragments.size > 0) {
                for (f in fragments) {
                    if (f != null && !f.isHidden()) {
                        return f
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns DMSConfigData parsed from the stored dms_config JSON, or null when that key is
     * absent; malformed JSON makes Gson throw, since nothing here catches it.
     */
    fun getDMSConfigFromLocal(): DMSConfigData?{
        var dmsConfigDataObj : DMSConfigData? = null
        val prefshelper = PrefsHelper()
        if(prefshelper.isPrefExists("dms_config")){
            val dmsConfigData = prefshelper.getPref("dms_config") as String?

            val itemType = object : TypeToken<DMSConfigData>() {}.type
            dmsConfigDataObj = Gson().fromJson<DMSConfigData>(dmsConfigData, itemType)

        }
        return dmsConfigDataObj

    }

    /**
     * Same as getDMSConfigFromLocal, but for the dms_login_config key and DMSLoginConfigData.
     */
    fun getDMSLoginConfigFromLocal(): DMSLoginConfigData?{
        var dmsConfigDataObj : DMSLoginConfigData? = null
        val prefshelper = PrefsHelper()
        if(prefshelper.isPrefExists("dms_login_config")){
            val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

            val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
            dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)

        }
        return dmsConfigDataObj

    }

    /**
     * Formats a yyyy-MM-ddTHH:mm:ss timestamp. When a login config exists, the input is parsed in
     * the config's timezone and printed with its dateTimeFormat in that zone. Without one, it uses
     * the device zone and the hh:mm a dd MMM yyyy pattern. Any parse or config error is swallowed
     * and gives an empty string.
     */
    fun getFormattedDateAndTime(dateTimeValue : String) : String{
        val simpleDateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            Locale.ENGLISH
        )
        var pstDateFormat =  SimpleDateFormat("hh:mm a dd MMM yyyy",
            Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)

                // An unknown zone ID passed to TimeZone.getTimeZone falls back to GMT instead of
                // throwing.
                simpleDateFormat.timeZone =  TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                pstDateFormat = SimpleDateFormat(dmsConfigDataObj.dateTimeFormat, Locale.ENGLISH)
                pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
            }

            var parsedServerDate: Date = simpleDateFormat.parse(dateTimeValue)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){}
        return formatted_date_time_string
    }

    /**
     * Works the same as getFormattedDateAndTime; only the fallback pattern used without a config
     * differs, dd MMM yyyy | hh:mm aa.
     */
    fun getOrderStatusDateFormat(dateTimeValue : String) : String{
        val simpleDateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            Locale.ENGLISH
        )
        var pstDateFormat =  SimpleDateFormat("dd MMM yyyy | hh:mm aa",
            Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)

                simpleDateFormat.timeZone =  TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                pstDateFormat = SimpleDateFormat(dmsConfigDataObj.dateTimeFormat, Locale.ENGLISH)
                pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
            }

            var parsedServerDate: Date = simpleDateFormat.parse(dateTimeValue)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){}
        return formatted_date_time_string
    }

    /**
     * Parses yyyy-MM-ddTHH:mm:ssZ and prints only the date, using the config's date pattern and
     * timezone when present. The trailing Z is matched as a literal character, so the time is read
     * in the configured zone or the device zone, not as UTC.
     */
    fun getFormattedDate(date : String) : String{
        val simpleDateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        var pstDateFormat =  SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)
                // The literal text null skips applying the config; parsing it then fails, the
                // catch swallows the error, and the result is an empty string.
                if(date != "null") {
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                    pstDateFormat = SimpleDateFormat(dmsConfigDataObj.date, Locale.ENGLISH)
                    pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                }
            }

            var parsedServerDate: Date = simpleDateFormat.parse(date)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){}
        return formatted_date_time_string
    }

    /**
     * Like the single-argument getFormattedDate, but the caller supplies the source pattern, which
     * is always read in the configured or device zone.
     */
    fun getFormattedDate(date : String, sourceFormat : String) : String{
        val simpleDateFormat  = SimpleDateFormat(sourceFormat, Locale.ENGLISH)
        var pstDateFormat =  SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)
                if(date != "null") {
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                    pstDateFormat = SimpleDateFormat(dmsConfigDataObj.date, Locale.ENGLISH)
                    pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                }
            }

            var parsedServerDate: Date = simpleDateFormat.parse(date)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){}
        return formatted_date_time_string
    }

    /**
     * Same flow as getFormattedDate, but it prints only the time, using the config's time pattern
     * and falling back to hh:mm a.
     */
    fun getFormattedTime(date : String) : String{
        val simpleDateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        var pstDateFormat =  SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)
                if(date != "null") {
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                    pstDateFormat = SimpleDateFormat(dmsConfigDataObj.time, Locale.ENGLISH)
                    pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                }
            }

            var parsedServerDate: Date = simpleDateFormat.parse(date)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){}
        return formatted_date_time_string
    }

    /**
     * Time-only counterpart of the two-argument getFormattedDate; it also logs failures before
     * returning an empty string.
     */
    fun getFormattedTime(date : String, sourceFormat : String) : String{
        val simpleDateFormat  = SimpleDateFormat(sourceFormat, Locale.ENGLISH)
        var pstDateFormat =  SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        var formatted_date_time_string = ""
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData = prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj = Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)
                if(date != "null") {
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                    pstDateFormat = SimpleDateFormat(dmsConfigDataObj.time, Locale.ENGLISH)
                    pstDateFormat.timeZone = TimeZone.getTimeZone(dmsConfigDataObj.timezone)
                }
            }

            var parsedServerDate: Date = simpleDateFormat.parse(date)

            formatted_date_time_string = pstDateFormat.format(parsedServerDate).toString()

        } catch (e : Exception){
            e.printStackTrace()
            // The log text interpolates Unit, so the message has no details of the failure; the
            // stack trace above carries them.
            Log.i("Error", "getFormattedTime Error ${Unit}")
        }
        return formatted_date_time_string
    }

    /**
     * Returns the smaller of the two values; when they are equal, value1 is returned.
     */
    public fun min(value1:Int, value2:Int): Int {
        if(value1 > value2)
            return value2
        else
            return value1
    }

    companion object {
        @JvmStatic
        fun getCurrencyType(): String {
         var currencyType = "₹"
            val commonUtilsObj = CommonUtils()
            val dmsLoginConfigData = commonUtilsObj.getDMSLoginConfigFromLocal()
            if(dmsLoginConfigData != null){
                currencyType =  dmsLoginConfigData.currency
            }
            return currencyType
        }

    }

    /**
     * Returns the timezone ID from the stored login config, or an empty string when the key is
     * missing or parsing throws.
     */
    fun getTimeZone(): String{
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData =
                    prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj =
                    Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)

                return dmsConfigDataObj.timezone
            }
        } catch (e : Exception){}
        return ""

    }

    /**
     * Returns trackOrderMapType from the stored login config, or an empty string when the key is
     * missing or reading fails.
     */
    fun getTrackScreenMapType(): String{
        try {
            val prefshelper = PrefsHelper()
            if(prefshelper.isPrefExists("dms_login_config")){
                val dmsConfigData =
                    prefshelper.getPref("dms_login_config") as String?

                val itemType = object : TypeToken<DMSLoginConfigData>() {}.type
                val dmsConfigDataObj =
                    Gson().fromJson<DMSLoginConfigData>(dmsConfigData, itemType)

                return dmsConfigDataObj.trackOrderMapType
            }
        } catch (e : Exception){}
        return ""

    }

}
