/*
 * Shows a get-started screen whose button stores the "installed" preference as true and then opens
 * LoginActivity.
 */
package com.bravenia.customer.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bravenia.customer.R
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.PrefsHelper

class GetStartedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started_page)

        listeners()

    }

    private fun listeners() {
        findViewById<Button>(R.id.button_get_started).setOnClickListener {
            PrefsHelper().savePref("installed", true)
            moveToLoginPage()
        }
    }

    /**
     * This activity is not finished, so pressing back from the login screen returns here.
     */
    private fun moveToLoginPage() {
        val intentLogin = Intent(this@GetStartedActivity, LoginActivity::class.java)
        startActivity(intentLogin)
    }
}
