/*
 * Stores app settings in Android SharedPreferences using two stores: a main one and a separate
 * "remember" store that the main clear does not touch. Each object opens its stores and editors
 * once in init from the application context, and every write is committed synchronously through
 * those shared editors. savePref and getPref handle single primitive values. The list methods turn
 * model lists into JSON with Gson, save that string under a fixed key, and parse it back on read,
 * giving an empty list when nothing is saved.
 */
package com.bravenia.customer.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.ItemCategory
import com.bravenia.customer.data.model.Weight
import com.bravenia.customer.data.model.shop.ShopCancelOrderReason

class PrefsHelper {
    val prefsFile = BRAVENIAApp.instance._context!!.packageName
    /**
     * Name of the remember file: the package name with "rem" added.
     */
    val prefsFileRemember = BRAVENIAApp.instance._context!!.packageName + "rem"

    private lateinit var context: Context
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var sharedPreferencesRemember: SharedPreferences
    private lateinit var editorR: SharedPreferences.Editor

    init {
        context = BRAVENIAApp.instance._context!!
        sharedPreferences = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE)
        // This replaces the store opened on the line above, so every main read and write goes to
        // the default preferences, not to the file named by prefsFile.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // One editor is kept and reused for all main writes, and each write path ends with commit,
        // which writes to disk before returning.
        editor = sharedPreferences.edit()

        sharedPreferencesRemember = context.getSharedPreferences(prefsFileRemember, Context.MODE_PRIVATE)
        editorR = sharedPreferencesRemember.edit()
    }

    @get:JvmName("instanceValue")
    val instance: PrefsHelper by lazy {
        INSTANCE ?: synchronized(this) {
            INSTANCE ?: PrefsHelper()
        }
    }

    fun getInstance(): PrefsHelper = instance


    fun delete(key: String) {
        if (sharedPreferences.contains(key)) {
            editor.remove(key).commit()
        }
    }


    /**
     * The key is first removed and committed through delete, then the new value is put and
     * committed, so a null value leaves the key absent. Enums are stored by toString and come back
     * as strings. Any other type throws after the old value is already gone.
     */
    fun savePref(key: String, value: Any?) {
        delete(key)
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Enum<*> -> editor.putString(key, value.toString())
            null -> {
            }
            else -> throw RuntimeException("Attempting to save non-primitive preference")
        }
        editor.commit()
    }

    fun saveRembemberPref(key: String, value: Any?) {
        // This removal is only staged on editorR and takes effect with the commit below. Only
        // strings and booleans are accepted, and null leaves the key removed.
        editorR.remove(key)
        when (value) {
            is String -> editorR.putString(key, value)
            is Boolean -> editorR.putBoolean(key, value)
            null -> {
            }
            else -> throw RuntimeException("Attempting to save non-primitive preference")
        }
        editorR.commit()
    }

    fun <T> getPref(key: String): T {
        // The cast is unchecked, so a stored value of a different type fails only where the caller
        // uses it, and an absent key returns null.
        return sharedPreferences.all[key] as T
    }

    fun <T> getRembemberPref(key: String, defValue: T): T {
        val returnValue = sharedPreferencesRemember.all[key] as T?
        return returnValue ?: defValue
    }


    fun <T> getPref(key: String, defValue: T): T {
        // Returns defValue only when the key is absent; for example getPref(KEY_WEIGHTS, "")
        // yields "" before any weights have been saved.
        val returnValue = sharedPreferences.all[key] as T?
        return returnValue ?: defValue
    }

    fun isPrefExists(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun isPrefExistsRembembar(key: String): Boolean {
        return sharedPreferencesRemember.contains(key)
    }


    fun clearAllPref() {
        // Clears only the main store; the remember store keeps its values.
        editor.clear()
        editor.commit()
    }

    fun saveItemCategories(categories: ArrayList<ItemCategory>) {
        savePref(KEY_CATEGORIES, Gson().toJson(categories))
    }

    val itemCategories: ArrayList<ItemCategory>
        @JvmName("itemCategoriesValue") get() = getItemCategories()

    fun getItemCategories(): ArrayList<ItemCategory> {
        var categories = ArrayList<ItemCategory>()
        val gson = Gson()
        val json = getPref(KEY_CATEGORIES, "")
        // The TypeToken passes the element type to Gson, which otherwise could not know that the
        // list holds ItemCategory objects.
        val type = object : TypeToken<ArrayList<ItemCategory?>?>() {}.type
        // An empty string is the default set two lines up and means nothing was saved, so the
        // empty list is returned.
        if (json != "") {
            categories = gson.fromJson<Any>(json, type) as ArrayList<ItemCategory>
        }
        return categories
    }

    fun saveItemWeights(weights: ArrayList<Weight>) {
        savePref(KEY_WEIGHTS, Gson().toJson(weights))
    }

    fun getItemWeights(): ArrayList<Weight> {
        var categories = ArrayList<Weight>()
        val gson = Gson()
        val json = getPref(KEY_WEIGHTS, "")
        val type = object : TypeToken<ArrayList<Weight?>?>() {}.type
        if (json != "") {
            categories = gson.fromJson<Any>(json, type) as ArrayList<Weight>
        }
        return categories
    }

    fun saveFeedbackChoices(feedbackChoices: ArrayList<FeedbackChoices>) {
        savePref(KEY_FEEDBACK_CHOICES, Gson().toJson(feedbackChoices))
    }

    val feedbackChoices: ArrayList<FeedbackChoices>
        @JvmName("feedbackChoicesValue") get() = getFeedbackChoices()

    fun getFeedbackChoices(): ArrayList<FeedbackChoices> {
        var categories = ArrayList<FeedbackChoices>()
        val gson = Gson()
        val json = getPref(KEY_FEEDBACK_CHOICES, "")
        val type = object : TypeToken<ArrayList<FeedbackChoices?>?>() {}.type
        if (json != "") {
            categories = gson.fromJson<Any>(json, type) as ArrayList<FeedbackChoices>
        }
        return categories
    }

    fun saveReasonsForOrderCancel(reasons: ArrayList<CancelOrderReason>) {
        savePref(KEY_ORDER_CANCEL_REASONS, Gson().toJson(reasons))

        // Each reason whose type is exactly "Others" also stores its id under its own key, and if
        // several match, the last one saved wins.
        if (!reasons.isNullOrEmpty()) {
            for (reason in reasons) {
                if (reason.type == "Others") {
                    savePref("cancel_reason_other", reason.id)
                }
            }
        }

    }

    val orderCancelReasons: ArrayList<CancelOrderReason>
        @JvmName("orderCancelReasonsValue") get() = getOrderCancelReasons()

    fun getOrderCancelReasons(): ArrayList<CancelOrderReason> {
        var reasons = ArrayList<CancelOrderReason>()
        val gson = Gson()
        val json = getPref(KEY_ORDER_CANCEL_REASONS, "")
        val type = object : TypeToken<ArrayList<CancelOrderReason?>?>() {}.type
        if (json != "") {
            reasons = gson.fromJson<Any>(json, type) as ArrayList<CancelOrderReason>
        }
        return reasons
    }

    fun saveReasonsForShopOrderCancel(reasons: ArrayList<ShopCancelOrderReason>) {
        savePref(KEY_SHOP_ORDER_CANCEL_REASONS, Gson().toJson(reasons))

    }

    val shopOrderCancelReasons: ArrayList<ShopCancelOrderReason>
        @JvmName("shopOrderCancelReasonsValue") get() = getShopOrderCancelReasons()

    fun getShopOrderCancelReasons(): ArrayList<ShopCancelOrderReason> {
        var reasons = ArrayList<ShopCancelOrderReason>()
        val gson = Gson()
        val json = getPref(KEY_SHOP_ORDER_CANCEL_REASONS, "")
        val type = object : TypeToken<ArrayList<ShopCancelOrderReason?>?>() {}.type
        if (json != "") {
            reasons = gson.fromJson<Any>(json, type) as ArrayList<ShopCancelOrderReason>
        }
        return reasons
    }

    companion object {

        @Volatile
        private var INSTANCE: PrefsHelper? = null
        /**
         * Keys under which the list methods keep their JSON in the main store.
         */
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_WEIGHTS = "weights"
        private const val KEY_FEEDBACK_CHOICES = "feedback_choices"
        private const val KEY_ORDER_CANCEL_REASONS = "cancel_reasons"
        private const val KEY_SHOP_ORDER_CANCEL_REASONS = "shop_cancel_reasons"
    }


}
