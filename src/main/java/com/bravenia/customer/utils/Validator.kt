/*
 * Checks user input against fixed rules: password strength, password length alone, and the
 * characters allowed in a full name. Each check is a static companion method that returns true
 * only when every rule it applies holds.
 */
package com.bravenia.customer.utils

import java.util.regex.Pattern

class Validator {

    companion object {
        private val PASSWORD_POLICY = "Password should be minimum 8 characters long,\n" +
                "should contain at least one capital letter,\n" +
                "at least one small letter,\n" +
                "at least one number and\n" +
                "at least one special character among ~!@#\$%^&*()-_=+|[]{};:'\\\",<.>/?"

        /**
         * Every rule runs even after one fails, and any failure makes the result false; for
         * example "abcdefg1" fails only the uppercase rule and returns false.
         */
        fun isValidPassword(data: String): Boolean {
            var valid = true

            // Password length should be at least 8
            if (data.length < 8) {
                valid = false
            }

            // Should have at least one number
            val specialChar = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE)
            if (!specialChar.matcher(data).matches()) {
                valid = false
            }

            // Should have at least one uppercase letter
            val ucChar = Pattern.compile(".*[A-Z].*")
            if (!ucChar.matcher(data).matches()) {
                valid = false
            }

            // Should have at least one lowercase letter
            val lcChar = Pattern.compile(".*[a-z].*")
            if (!lcChar.matcher(data).matches()) {
                valid = false
            }

            return valid
        }

        fun isValidPasswordLengthCheck(data: String): Boolean {
            var valid = true

            // Password length should be at least 8
            if (data.length < 8) {
                valid = false
            }

            return valid
        }


        fun isValidFullNameCheck(data: String): Boolean {
            var valid = true
            // Allows only ASCII letters, digits, dots and spaces. Because of the *, an empty
            // string passes, while "Anne-Marie" fails on the hyphen.
            val spcialCharNew = Pattern.compile("^[a-zA-Z0-9. ]*\$")

            if (!spcialCharNew.matcher(data).matches()) {
                valid = false
            }
            return valid
        }
    }
}
