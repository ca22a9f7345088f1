// Replacement backend (stand-in for the app's server, see BackendServer.kt): sign-in and profile routes.
package com.bravenia.backend

/** Auth / OTP / password, profile and addresses (delivery API, host root). */

val PHONE_RE = Regex("^\\+91[1-9]\\d{9}$")

fun permissions(u: User) = obj(
    "api" to u.isMerchant, "on_credit" to u.isMerchant, "bulk_upload" to false, "one_to_many" to u.isMerchant,
    "long_distance_order" to u.isMerchant, "disable_otp" to false, "merchant_amount" to u.isMerchant,
    "enable_waypoints" to true, "enable_otp" to true)

fun loginData(u: User) = obj(
    "user_active_status" to u.status, "id" to u.id, "email" to u.email, "phone" to u.phone, "name" to u.name,
    "is_merchant" to u.isMerchant, "default_payment_mode" to u.defaultPaymentMode, "max_long_distance" to u.maxLongDistance,
    "permissions" to permissions(u), "default_item_list" to u.defaultItem, "password_reg_completed" to u.passwordRegCompleted,
    "is_wallet_allowed" to u.walletAllowed, "profile_image" to u.profileImage)

fun addressJson(a: AddressRec): Map<String, Any?> = LinkedHashMap(a.fields).also { it["id"] = a.id }

fun authRoutes(r: Router, s: State) {

    fun signupData(u: User) = obj("user_id" to u.id, "user_phone" to u.phone, "city" to u.city, "password_reg_completed" to u.passwordRegCompleted)

    r.post("customer/new-signup/", Auth.NONE) { q ->
        val phone = s.normPhone(q.s("phone", "username"))
        val name = q.s("name")?.trim() ?: ""
        val email = q.s("email")?.trim() ?: ""
        if (!PHONE_RE.matches(phone)) return@post fail("Enter a valid phone number")
        if (name.isEmpty()) return@post fail("Name is required")
        if (email.isNotEmpty() && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) return@post fail("Enter a valid email address")
        val existing = s.userByPhone(phone)
        if (existing != null) {
            return@post if (!existing.passwordRegCompleted) fail("Registration is not complete for this phone number. Please verify it to continue.", signupData(existing), s.issueToken(existing))
            else fail("A user with this phone number already exists. Please login.", signupData(existing))
        }
        val u = User(s.nextId(), phone, name, email)
        q.obj("location")?.let { loc ->
            u.lat = loc.get("latitude")?.asDouble ?: 0.0
            u.lng = loc.get("longitude")?.asDouble ?: 0.0
        }
        u.city = if (u.lat != 0.0 || u.lng != 0.0) s.nearestPlace(u.lat, u.lng).city else "Bengaluru"
        if (s.smsEnabled) u.status = 2 else u.status = 3
        s.users[u.id] = u
        s.addNotification(u, "Welcome to Bravenia", "Hi ${u.name}, your account has been created.")
        dms(signupData(u), "Signup successful", token = s.issueToken(u))
    }

    r.post("customer/login/", Auth.NONE) { q ->
        val u = s.userByPhone(q.s("username", "phone")) ?: return@post fail("User does not exist")
        val pwd = q.s("password") ?: ""
        if (u.status == 4) return@post fail("Your account has been blocked. Please contact customer support.", loginData(u))
        if (!u.passwordRegCompleted) return@post fail("Registration is not complete. Please verify your phone number and set a password.", loginData(u), s.issueToken(u))
        val ok = pwd.isNotEmpty() && u.passwordHash == s.hash(pwd)
        if (!ok) {
            val t = s.newToken(); s.resets[t] = ResetSession(u.phone)
            return@post fail(if (pwd.isEmpty()) "Password is required" else "Incorrect mobile number or password", loginData(u), t)
        }
        if (u.status == 2) return@post fail("Phone number is not verified. Please verify it with the OTP sent to you.", loginData(u), s.issueToken(u))
        dms(loginData(u), "Login successful", token = s.issueToken(u))
    }

    r.post("customer/generate-login-otp/", Auth.NONE) { q ->
        val u = s.userByPhone(q.s("phone", "username")) ?: return@post fail("User does not exist")
        if (!u.passwordRegCompleted) return@post fail("Registration is not complete for this phone number.", loginData(u))
        if (u.status == 4) return@post fail("Your account has been blocked. Please contact customer support.")
        s.issueOtp(u.phone, "login")
        val t = s.newToken(); s.resets[t] = ResetSession(u.phone)
        dms(loginData(u), "OTP sent successfully", token = t)
    }

    r.post("customer/otp-login/", Auth.NONE) { q ->
        val u = s.userByPhone(q.s("username", "phone")) ?: return@post fail("User does not exist")
        if (!s.checkOtp(u.phone, q.s("otp"))) return@post fail("Invalid OTP")
        if (u.status == 2) u.status = 3
        dms(loginData(u), "Login successful", token = s.issueToken(u))
    }

    r.post("customer/send-otp/", Auth.OPTIONAL) { q ->
        val u = s.userByPhone(q.s("phone", "username")) ?: q.user ?: return@post fail("User does not exist")
        s.issueOtp(u.phone, "verify")
        val t = s.newToken(); s.resets[t] = ResetSession(u.phone)
        dms(null, "OTP sent successfully", token = t)
    }

    r.post("customer/verify-otp/", Auth.OPTIONAL) { q ->
        val u = s.userByPhone(q.s("phone", "username")) ?: q.user ?: return@post fail("User does not exist")
        if (!s.checkOtp(u.phone, q.s("otp"))) return@post fail("Invalid OTP")
        if (u.status == 2) u.status = 3
        dms(null, "Phone number verified", token = s.issueToken(u))
    }

    r.post("customer/new-signup-password/") { q ->
        val u = q.me
        val phone = q.s("phone", "username", "token")
        if (phone != null && phone.any { it.isDigit() } && phone.length <= 16 && s.normPhone(phone) != u.phone) return@post fail("Phone number does not match this account")
        if (s.smsEnabled && u.status != 3) return@post fail("Please verify your phone number first")
        val pwd = q.s("password") ?: ""
        if (pwd.length < 8) return@post fail("Password must be at least 8 characters")
        u.passwordHash = s.hash(pwd); u.plainPassword = null
        u.passwordRegCompleted = true
        if (!s.smsEnabled) u.status = 3
        dms(obj("phone" to u.phone), "Password set successfully")
    }

    r.post("customer/reset-send-otp/", Auth.NONE) { q ->
        val u = s.userByPhone(q.s("phone", "username")) ?: return@post fail("User does not exist")
        s.issueOtp(u.phone, "reset")
        val t = s.newToken(); s.resets[t] = ResetSession(u.phone)
        dms(null, "OTP sent successfully", token = t)
    }

    r.post("customer/reset-verify-otp/", Auth.NONE) { q ->
        val rs = s.resets[q.s("token") ?: ""] ?: return@post fail("Invalid or expired request. Please try again.")
        if (!s.checkOtp(rs.phone, q.s("otp"))) return@post fail("Invalid OTP")
        rs.verified = true
        dms(null, "OTP verified")
    }

    r.post("customer/reset-password/", Auth.NONE) { q ->
        val key = q.s("token", "phone", "username") ?: ""
        val rs = s.resets[key]
        if (rs == null || !(rs.verified || !s.smsEnabled)) return@post fail("Invalid or expired request. Please verify the OTP again.")
        val u = s.userByPhone(rs.phone) ?: return@post fail("User does not exist")
        val pwd = q.s("password") ?: ""
        if (pwd.length < 8) return@post fail("Password must be at least 8 characters")
        u.passwordHash = s.hash(pwd); u.plainPassword = null
        u.passwordRegCompleted = true
        if (u.status == 2) u.status = 3
        s.resets.remove(key)
        dms(obj("password" to "", "phone" to u.phone), "Password changed successfully")
    }

    r.post("customer/logout/") { q ->
        s.tokens.entries.removeIf { it.value == q.me.id && q.header("Authorization")?.endsWith(it.key) == true }
        dms(null, "Logged out successfully")
    }

    r.post("customer/change-password/") { q ->
        val u = q.me
        val old = q.s("old_password") ?: ""
        val new = q.s("new_password", "password") ?: ""
        if (u.passwordHash != s.hash(old)) return@post fail("Old password is incorrect")
        if (new.length < 8) return@post fail("Password must be at least 8 characters")
        if (new == old) return@post fail("New password must be different from the old password")
        u.passwordHash = s.hash(new); u.plainPassword = null
        dms(null, "Password changed successfully")
    }

    // ---------------------------------------------------------------- profile

    r.get("customer/customer-details/") { q -> dms(loginData(q.me), "Customer details") }

    r.get("customer/profile/") { q ->
        val u = q.me
        dms(obj("email" to u.email, "name" to u.name, "customer_id" to u.customerId, "phone" to u.phone,
            "payment_id" to u.paymentMode,
            "payment_mode_choices" to obj("CASH ON DELIVERY" to 3, "CASH ON PICKUP" to 1, "ONLINE" to 2),
            "permissions" to permissions(u), "profile_image" to u.profileImage), "Customer profile")
    }

    r.post("customer/profile/") { q ->
        val u = q.me
        val name = q.s("name")?.trim()
        val email = q.s("email")?.trim()
        if (name != null && name.isEmpty()) return@post fail("Name is required")
        if (!email.isNullOrEmpty() && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) return@post fail("Enter a valid email address")
        name?.let { u.name = it }
        email?.let { u.email = it }
        q.i("payment_mode")?.let { u.paymentMode = it }
        dms(null, "Profile updated successfully")
    }

    r.post("customer/customer-profile-image-upload", Auth.USER) { q ->
        val part = q.parts.firstOrNull { it.name == "photo" } ?: q.parts.firstOrNull { it.filename != null }
            ?: return@post fail("No photo uploaded")
        if (part.bytes.isEmpty()) return@post fail("Uploaded photo is empty")
        val ext = if (part.contentType?.contains("png") == true) "png" else "jpg"
        val path = "/media/profile/${q.me.id}-${s.nextId()}.$ext"
        s.media[path] = (part.contentType ?: "image/jpeg") to part.bytes
        q.me.profileImage = q.url(path)
        dms(obj("photo" to q.me.profileImage, "customer_id" to q.me.id), "Profile image updated")
    }

    r.post("customer/customer-delete-account/") { q ->
        if (q.me.deleteRequested) return@post fail("Your account deletion request is already being processed")
        q.me.deleteRequested = true
        s.deletionRequests += q.me.id
        dms(null, "Your account deletion request has been submitted")
    }

    r.get("customer/delete-status/") { q -> dms(obj("is_delete" to q.me.deleteRequested), "Delete status") }

    r.get("customer/credit-details/") { q ->
        val u = q.me
        val exceed = u.isMerchant && u.creditUsed >= u.creditLimit
        val threshold = u.isMerchant && u.creditUsed >= 0.8 * u.creditLimit
        val msg = when {
            exceed -> "Your credit limit of ₹%.2f is exhausted. Please clear your dues.".format(u.creditLimit)
            threshold -> "You have used ₹%.2f of your ₹%.2f credit limit.".format(u.creditUsed, u.creditLimit)
            else -> "Credit available"
        }
        dms(obj("credit_threshold_reached" to threshold, "credit_exceed" to exceed), msg)
    }

    // ---------------------------------------------------------------- addresses

    r.get("customer/customer-address/") { q ->
        dms(obj("details" to s.addresses.values.filter { it.userId == q.me.id }.map { addressJson(it) }), "Address list")
    }

    fun addressFields(q: Req, base: Map<String, Any?>): Pair<LinkedHashMap<String, Any?>, String?> {
        val f = LinkedHashMap(base)
        for (k in listOf("address", "house_number", "landmark", "name", "phone", "locality", "postal_code")) {
            val alt = when (k) { "house_number" -> "houseNumber"; "postal_code" -> "postalCode"; "locality" -> "subLocality"; else -> k }
            q.s(k, alt)?.let { f[k] = it }
        }
        q.d("latitude")?.let { f["latitude"] = it }
        q.d("longitude")?.let { f["longitude"] = it }
        val lat = f["latitude"] as? Double; val lng = f["longitude"] as? Double
        if (lat == null || lng == null) return f to "Location is required"
        if ((f["address"] as? String).isNullOrBlank()) return f to "Address is required"
        f["region_id"] = s.dRegionAt(lat, lng)?.id ?: q.i("region_id")
        return f to null
    }

    r.post("customer/customer-address/") { q ->
        val (f, err) = addressFields(q, emptyMap())
        if (err != null) return@post fail(err)
        val id = s.nextId()
        f["id"] = id
        s.addresses[id] = AddressRec(id, q.me.id, f)
        dms(obj("id" to id), "Address saved successfully")
    }

    r.post("customer/modify-address/") { q ->
        val id = q.i("address_id", "addressId", "id") ?: return@post fail("Address id is required")
        val a = s.addresses[id]?.takeIf { it.userId == q.me.id } ?: return@post fail("Address not found")
        val (f, err) = addressFields(q, a.fields)
        if (err != null) return@post fail(err)
        s.addresses[id] = AddressRec(id, a.userId, f)
        dms(obj("id" to id), "Address updated successfully")
    }

    r.post("customer/delete-address/") { q ->
        val id = q.i("address_id") ?: return@post fail("Address id is required")
        val a = s.addresses[id]?.takeIf { it.userId == q.me.id } ?: return@post fail("Address not found")
        s.addresses.remove(a.id)
        dms(null, "Address deleted successfully")
    }

    r.post("/customer/location/") { q ->
        val lat = q.d("latitude") ?: return@post fail("Location is required")
        val lng = q.d("longitude") ?: return@post fail("Location is required")
        q.me.lat = lat; q.me.lng = lng
        q.me.location = q.json
        val sr = s.sRegionAt(lat, lng)
        dms(obj("store_enabled" to (sr != null), "region_id" to (sr?.code ?: 0)),
            if (sr != null) "Location saved" else "Store is not available at this location")
    }

    r.get("/customer/store-customer-id/") { q -> dms(obj("uid" to "store-${q.me.id}"), "Store customer id") }
}
