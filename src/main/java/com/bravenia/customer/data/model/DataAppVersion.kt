/*
 * Holds two version strings: app_version, and customer_mandatory_version read into
 * appVersionMandatory.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataAppVersion(
    @SerializedName("app_version")
    var appVersion: String?,
    @SerializedName("customer_mandatory_version")
    var appVersionMandatory: String?)
