/*
 * Lets the user enter a new password twice and submits it through ResetPasswordViewModel, with the
 * intent extra "mode" choosing between two flows. In "reset_password" mode the screen is
 * relabelled, the password goes to resetPassword with the stored "token_password" preference, and
 * success leads to LoginActivity. In any other mode it goes to setPassword with the stored "phone"
 * preference, and success marks the user logged in and opens SignupConfirmSplash. A shared status
 * LiveData drives the progress dialog and error snackbars, and binding must be inflated in
 * onCreate before the listeners and observers are attached.
 */
package com.bravenia.customer.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.bravenia.customer.R
import com.bravenia.customer.databinding.ActivityResetPasswordBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.signup.SignupConfirmSplash
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.customer.utils.Validator
import com.bravenia.partner.ui.login.ResetPasswordViewModel

class ResetPasswordActivity : BaseActivity() {


    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * Holds null when the extra is absent; every value other than "reset_password", null included,
     * selects the set-password flow in validateAndSubmit and the observers.
     */
    private var mode:String?=""
    private val viewModel: ResetPasswordViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before setupObservers, so the observers' mode checks see the value passed by the
        // launching screen.
        mode=intent.getStringExtra("mode")
        if(mode=="reset_password"){
            binding.textviewStep.visibility=View.GONE
            binding.passwordHeader.text = "Reset your password "
            binding.resetButtonSubmit.text="Reset Password"
        }
        setupListeners()
        setupObservers()
    }

    /**
     * Back always returns to ForgotPasswordActivity as a fresh screen and finishes this one,
     * whatever is below it in the stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@ResetPasswordActivity, ForgotPasswordActivity::class.java))
        finish()
    }


    private fun setupListeners() {
        binding.resetButtonSubmit.setOnClickListener {
            validateAndSubmit()
        }

        binding.resetEdittextPassword.addTextChangedListener(watcher)
        binding.resetEdittextConfirmPassword.addTextChangedListener(watcher)

        binding.resetButtonLogin.setOnClickListener {
            startActivity(
                Intent(
                    this@ResetPasswordActivity,
                    ForgotPasswordActivity::class.java
                )
            )
            finish()
        }

    }

    // Hides the validation messages as soon as the user edits either password field
    private val watcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (binding.resetTextviewPasswordRule.visibility == View.VISIBLE) binding.resetTextviewPasswordRule.visibility = View.GONE
            if (binding.resetTextviewConfirmpasswordError.visibility == View.VISIBLE) binding.resetTextviewConfirmpasswordError.visibility =
                View.GONE
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    private fun setupObservers() {
        // Each status from the view model is routed to processStatus, which shows or hides the
        // progress dialog and reports failures.
        viewModel.aPICallStatus.observe(this@ResetPasswordActivity) { status -> processStatus(status) }

        // A null isSuccess counts as failure, so nothing happens and the user stays on this
        // screen.
        viewModel.resetResponseLiveData.observe(this@ResetPasswordActivity) { resetResponse ->
            if (resetResponse.isSuccess==true) {
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, "Password updated successfully", 10, 4)
                if(mode=="reset_password") {
                    Toast.makeText(this,"Password Changed Successfully",Toast.LENGTH_LONG).show()
                    moveToSignInScreen()
                }else{
                    moveToSuccessScreen()


                }

            }
        }

        // Only the set-password call reports here, and the login flag is saved before navigation,
        // so the success screen starts with the user already marked logged in.
        viewModel.setResponseLiveData.observe(this@ResetPasswordActivity) { resetResponse ->
            if (resetResponse.isSuccess==true) {
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, "Password updated successfully", 10, 4)
                PrefsHelper().savePref("is_loggedin", true)
                moveToSuccessScreen()

            }
        }
    }

    private fun moveToHomeScreen() {
        val intent = Intent(this, HomeMapActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun moveToSignInScreen() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun moveToSuccessScreen() {
        val intent = Intent(this, SignupConfirmSplash::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so back from the success
        // screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }


    /**
     * Checks run in order and stop at the first failure: length rule first, then the match check.
     * Both fields are trimmed, so "secret1 " and "secret1" count as equal, and the trimmed confirm
     * text is what gets sent.
     */
    private fun validateAndSubmit() {
        if (!Validator.isValidPasswordLengthCheck(binding.resetEdittextPassword.text.trim().toString())) {
            binding.resetTextviewPasswordRule.visibility = View.VISIBLE

        } else if (binding.resetEdittextPassword.text.trim().toString() != binding.resetEdittextConfirmPassword.text.trim().toString()) {
            binding.resetTextviewConfirmpasswordError.text = getString(R.string.password_mismatch)
            binding.resetTextviewConfirmpasswordError.visibility = View.VISIBLE
        } else {
            if(mode=="reset_password"){
                // The reset flow sends the token stored under "token_password"; the other flow
                // below sends the stored phone number instead.
                viewModel.resetPassword(PrefsHelper().getPref<String>("token_password") as String,binding.resetEdittextConfirmPassword.text.trim().toString())
            }else{
                viewModel.setPassword(PrefsHelper().getPref<String>("phone") as String,binding.resetEdittextConfirmPassword.text.trim().toString())
            }

        }
    }

    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.ERROR -> {
                // A non-empty server message is shown as is; an empty one falls back to the
                // generic something_went_wrong string.
                if (resource.message!!.isNotEmpty()) CommonUtils()
                        .displayCustomSnackBar(binding.snackbarCoordinatorContainer, resource.message, 10, 4)
                else CommonUtils()
                        .displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.something_went_wrong), 10, 4)

                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                // Shows the no-network message without calling dismissDialog, unlike the ERROR and
                // TIMEOUT branches.
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.no_network_msg), 10, 4)

            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.slow_network_msg), 10, 4)


            }
            else -> {}
        }
    }


}
