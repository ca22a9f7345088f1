/*
 * Holds the login-time configuration that Gson decodes from JSON: branding, document and sample
 * CSV URLs, currency and date/time format strings, feature flags, map type settings and a nested
 * Firebase config. Each property is tied to its JSON key by @SerializedName, so a Kotlin name need
 * not match its key. Being a data class, it gets value equality, copy and toString from its
 * constructor properties. Only maxIntermediateStops and alternativeRouteRequired are mutable and
 * nullable; every other property is read-only.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Several keys fill properties whose names differ from the key: partner_punch_in_date_format fills
 * dayDateTimeFormat, map_track_screen fills trackOrderMapType, map_delivery_home_screen fills
 * deliverHomeMapType, and wati_enabled and wati_phone_no fill the whatsApp properties. Renaming a
 * property leaves parsing unchanged as long as its annotation string stays the same. faqs,
 * privacyPolicy and termsConditions are typed Any, so Gson builds whatever fits the JSON value,
 * for example a String for a JSON string, a Double for a number or a map for an object. Callers
 * must check the runtime type before using them.
 */
data class DMSLoginConfigData(
    @SerializedName("app_logo")
    val appLogo: String,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("bulk_cash_remittance_instruction_doc_url")
    val bulkCashRemittanceInstructionDocUrl: String,
    @SerializedName("bulk_cash_remittance_sample_csv_url")
    val bulkCashRemittanceSampleCsvUrl: String,
    @SerializedName("bulk_salary_instruction_doc_url")
    val bulkSalaryInstructionDocUrl: String,
    @SerializedName("bulk_salary_sample_csv_url")
    val bulkSalarySampleCsvUrl: String,
    @SerializedName("bulk_upload_instruction_doc_url")
    val bulkUploadInstructionDocUrl: String,
    @SerializedName("bulk_upload_sample_csv_url")
    val bulkUploadSampleCsvUrl: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("currency_symbol")
    val currencySymbol: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("date_time_format")
    val dateTimeFormat: String,
    @SerializedName("date_time_sec_format")
    val dateTimeSecFormat: String,
    @SerializedName("driver_transaction_page_enabled")
    val driverTransactionPageEnabled: Boolean,
    @SerializedName("erp_driver_registration_enabled")
    val erpDriverRegistrationEnabled: Boolean,
    @SerializedName("erp_enabled")
    val erpEnabled: Boolean,
    @SerializedName("erp_order_invoice_enabled")
    val erpOrderInvoiceEnabled: Boolean,
    @SerializedName("erp_order_sync_enabled")
    val erpOrderSyncEnabled: Boolean,
    @SerializedName("erp_save_driver_attendance_enabled")
    val erpSaveDriverAttendanceEnabled: Boolean,
    @SerializedName("erp_save_driver_pay_in_enabled")
    val erpSaveDriverPayInEnabled: Boolean,
    @SerializedName("faqs")
    val faqs: Any,
    @SerializedName("filename_datetime_format")
    val filenameDatetimeFormat: String,
    @SerializedName("fire_base_config")
    val fireBaseConfig: DMSFireBaseConfig,
    @SerializedName("fire_base_node")
    val fireBaseNode: String,
    @SerializedName("invoice_pdf_generator_enabled")
    val invoicePdfGeneratorEnabled: Boolean,
    @SerializedName("map_admin_driver_dashboard")
    val mapAdminDriverDashboard: String,
    @SerializedName("map_admin_track_order")
    val mapAdminTrackOrder: String,
    @SerializedName("map_merchant_track_order")
    val mapMerchantTrackOrder: String,
    @SerializedName("order_cash_to_online_enabled")
    val orderCashToOnlineEnabled: Boolean,
    @SerializedName("partner_punch_in_date_format")
    val dayDateTimeFormat: String,
    @SerializedName("privacy_policy")
    val privacyPolicy: Any,
    @SerializedName("sms_enabled")
    val smsEnabled: Boolean,
    @SerializedName("terms_conditions")
    val termsConditions: Any,
    @SerializedName("time")
    val time: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("vehicle_number_hint")
    val vehicleNumberHint: String,
    @SerializedName("map_track_screen")
    val trackOrderMapType: String,
    @SerializedName("map_delivery_home_screen")
    val deliverHomeMapType: String,
    @SerializedName("wati_enabled")
    val whatsAppEnabled: Boolean,
    @SerializedName("wati_phone_no")
    val whatsAppPhoneNumber: String,
    @SerializedName("max_intermediate_drop_points")
    var maxIntermediateStops: Int?,
    @SerializedName("google_maps_alternative_routes")
    var alternativeRouteRequired: Boolean?
)
