/*
 * Runs one screen that switches between three modes: sign-in, sign-up and password retrieval. It
 * sends credentials to LoginSignUpVM from the email and password fields, from a Google sign-in
 * intent or from a Facebook login callback. The isSignUp and isForgotPassword flags hold the
 * current mode, and onClick reads them to route the shared btnSignIn to register, forgotPassword
 * or login. Results come back through the stateSigUp and stateSigIn observers set up in onObserve,
 * which lock buttons, toggle progress bars and show errors. Google results arrive in
 * onActivityResult under request code 14, and Facebook results go through the CallbackManager that
 * the same method feeds.
 */
package com.prinero.koreandictionary.ui.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.ActivityLoginBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isEmail
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.showKeyboard
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.MyHtmlTagHandler
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.view.BounceView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own View.OnClickListener, so the single onClick below handles every view registered
 * in setListener.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity by viewModels(), so its LiveData outlive configuration changes and
     * are observed with this activity as lifecycle owner.
     */
    private val viewModel: LoginSignUpVM by viewModels()
    /**
     * Stays null when Google Play services are unavailable; the safe calls in signInGoogle and
     * onClick then do nothing.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Created in setupSigninFacebook; onActivityResult passes every result to it so the Facebook
     * SDK can reach the registered callback.
     */
    private var mCallbackManager: CallbackManager? = null
    /**
     * True while the sign-up form shows; startSignUp sets it, startSignIn and startForgotPassword
     * clear it.
     */
    private var isSignUp = false
    /**
     * True while the password-retrieval form shows; onClick checks it after isSignUp to send
     * btnSignIn to forgotPassword.
     */
    private var isForgotPassword = false
    /**
     * This flag and the next are set just before a social sign-in request and cleared on SUCCESS
     * or ERROR in stateSigIn, so the observer drives the matching progress bar instead of the
     * shared one.
     */
    private var isLoginWithGoogle = false
    private var isLoginWithFacebook = false

    override fun initView() {
        // The banner is skipped only when isPremium and isRemoveAds are both true; if either is
        // false the banner loads.
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            loadBanner(binding.idLayoutAdsBanner.adView)
        }

        setListener()
        // Observers are attached once here; later view-model calls only push new states into the
        // LiveData they watch.
        onObserve()
        // The title resource holds HTML; HtmlCompat passes tags it does not handle itself to
        // MyHtmlTagHandler.
        binding.txtTitleLogin.text = HtmlCompat.fromHtml(
            getString(R.string.txt_title_login),
            HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV,
            null,
            MyHtmlTagHandler()
        )
        binding.btnSignIn.showKeyboard()
        setupSigninGoogle()
        setupSigninFacebook()
    }

    /**
     * Besides registering clicks, this loads the background image with Glide and adds the bounce
     * animation to the five main buttons.
     */
    private fun setListener() {
        with(binding) {
            Glide.with(this@LoginActivity)
                .load(R.drawable.img_bg_login)
                .into(imgLogin)
            BounceView.addAnimTo(btnSignIn)
            BounceView.addAnimTo(btnForgotPassword)
            BounceView.addAnimTo(btnSignInGoogle)
            BounceView.addAnimTo(btnSignInFacebook)
            BounceView.addAnimTo(btnSignUp)
            btnSignIn.setOnClickListener(this@LoginActivity)
            btnForgotPassword.setOnClickListener(this@LoginActivity)
            btnSignInGoogle.setOnClickListener(this@LoginActivity)
            btnSignInFacebook.setOnClickListener(this@LoginActivity)
            btnSignUp.setOnClickListener(this@LoginActivity)
            btnBack.setOnClickListener(this@LoginActivity)
            // btnBack and txtMessageSignUp share one branch in onClick, and a tap on layoutContent
            // hides the keyboard and clears focus.
            txtMessageSignUp.setOnClickListener(this@LoginActivity)
            layoutContent.setOnClickListener(this@LoginActivity)
        }
    }

    private fun setupSigninGoogle() {
        val instance: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val checkGooglePlayServices: Int = instance.isGooglePlayServicesAvailable(this)
        // Only a SUCCESS status builds the client; any other status leaves mGoogleSignInClient
        // null, and the Google button then does nothing.
        if (checkGooglePlayServices == ConnectionResult.SUCCESS) {
            // requestIdToken with the server client id makes the returned account carry the ID
            // token that handleSignInResult sends on, and requestEmail adds the email scope.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.code_server_client_id))
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        }
    }

    private fun setupSigninFacebook() {
        // Must exist before the Facebook button is used, because the login result reaches the
        // callback only through this manager.
        mCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            mCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // A null token leads to the error toast. Otherwise the token goes in the last
                    // argument with an empty first argument and provider "facebook", the reverse
                    // of the Google call in handleSignInResult.
                    loginResult.accessToken.token?.let { token ->
                        isLoginWithFacebook = true
                        viewModel.signInWithGoogle(
                            "",
                            "facebook",
                            MyDatabase.languageApp,
                            getAndroidId(),
                            token
                        )
                    } ?: run {
                        toast(getString(R.string.txt_error_login))
                    }
                }

                // Cancelling leaves the screen as it is and shows no message.
                override fun onCancel() {}
                // When the error carries a message, that text is shown as a toast and the stack
                // trace is printed.
                override fun onError(error: FacebookException) {
                    check(!error.message.isNullOrBlank()) { R.string.txt_error_login }
                    toast(error.message!!)
                    error.printStackTrace()
                }
            }
        )
    }

    private fun signInGoogle() {
        mGoogleSignInClient?.let { gSignInClient ->
            val signInIntent: Intent = gSignInClient.signInIntent
            // Request code 14 must match the check in onActivityResult, or the Google result is
            // never handled.
            startActivityForResult(signInIntent, 14)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every result whatever the request code, because the Facebook SDK delivers its
        // login outcome this way.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 14) {
            val signedInAccountFromIntent: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(signedInAccountFromIntent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleSignInResult(
        completedTask: Task<GoogleSignInAccount>
    ) {
        try {
            // getResult rethrows a failed sign-in, such as one the user cancelled, as
            // ApiException, which is caught below. A success without an ID token shows the generic
            // error toast, while a token goes as the first argument with provider "google" and an
            // empty last argument.
            completedTask.getResult(ApiException::class.java)?.idToken?.let { token ->
                isLoginWithGoogle = true
                viewModel.signInWithGoogle(
                    token,
                    "google",
                    MyDatabase.languageApp,
                    getAndroidId(),
                    ""
                )
            } ?: run { toast(getString(R.string.txt_error_login)) }
        } catch (e: ApiException) {
            e.printStackTrace()
            toast(getString(R.string.txt_error_login))
        }
    }

    private fun register() {
        with(binding) {
            val email: String = edtEmail.text.toString()
            val password: String = edtPassword.text.toString()
            // register stops at the first failing rule, in this order: empty email, invalid email,
            // empty password, under 6 characters, then a mismatch with the repeat field. For
            // example, "abc12" (5 characters) stops at the length rule and never reaches the match
            // check. Each return works because showSignUpErrorEmail returns Unit.
            if (email.isEmpty()) return showSignUpErrorEmail(getString(R.string.txt_enter_your_email))
            if (!email.isEmail()) return showSignUpErrorEmail(getString(R.string.txt_invalid_email))
            if (password.isEmpty()) return showSignUpErrorEmail(getString(R.string.txt_enter_your_password))
            if (password.length < 6) return showSignUpErrorEmail(getString(R.string.txt_password_must_6_characters))
            if (password == edtRePassword.text.toString()) {
                viewModel.signUp(email, password, MyDatabase.languageApp)
            } else {
                showSignUpErrorEmail(getString(R.string.txt_password_not_match))
            }
        }
    }

    private fun login() {
        with(binding) {
            val email: String = edtEmail.text.toString()
            val password: String = edtPassword.text.toString()
            // The same four checks as register, without the repeat-password field. A password of
            // exactly 6 characters passes, and the Android ID from getDeviceId is sent with the
            // credentials.
            if (email.isEmpty()) return showSignUpErrorEmail(getString(R.string.txt_enter_your_email))
            if (!email.isEmail()) return showSignUpErrorEmail(getString(R.string.txt_invalid_email))
            if (password.isEmpty()) return showSignUpErrorEmail(getString(R.string.txt_enter_your_password))
            if (password.length < 6) return showSignUpErrorEmail(getString(R.string.txt_password_must_6_characters))
            viewModel.signIn(email, password, getAndroidId())
        }
    }

    /**
     * Despite its name, this shows every validation and server error on all three forms, not only
     * sign-up email errors.
     */
    private fun showSignUpErrorEmail(message: String) {
        with(binding) {
            txtError.text = message
            txtError.isVisible()
        }
    }

    private fun forgotPassword() {
        with(binding) {
            val email: String = edtEmail.text.toString()
            // Only the email is validated here, since the retrieval form hides the password field.
            if (email.isEmpty()) return showSignUpErrorEmail(getString(R.string.txt_enter_your_email))
            if (!email.isEmail()) return showSignUpErrorEmail(getString(R.string.txt_invalid_email))
            // Without a network no request is sent and a no-internet dialog appears instead.
            if (isNetWork()) {
                viewModel.forgotPassword(email).observe(this@LoginActivity) {
                    // true shows the sent-email description; false or null leaves it hidden and
                    // shows a generic error toast.
                    if (it != null) {
                        if (it) {
                            txtDescSendEmail.isVisible()
                        } else {
                            txtDescSendEmail.isGone()
                            toast(getString(R.string.txt_error))
                        }
                    } else {
                        toast(getString(R.string.txt_error))
                    }
                }
            } else {
                AlertMaterialHelper.showNoInternet(this@LoginActivity) {}
            }
        }
    }

    private fun onObserve() {
        // A null state falls to else and is ignored. SUCCESS moves to the sign-in form through
        // startSignIn, which clears the email only when isForgotPassword is set, so a fresh
        // sign-up keeps the typed email for the next login.
        viewModel.stateSigUp.observe(this@LoginActivity) { state ->
            when (state?.status) {
                DataResource.Status.LOADING -> {
                    lockButtons(true)
                    binding.progressBarLoading.isVisible()
                    binding.txtError.isInVisible()
                }
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.txt_register_success))
                    lockButtons(false)
                    binding.progressBarLoading.isGone()
                    startSignIn()
                }
                DataResource.Status.ERROR -> {
                    lockButtons(false)
                    // The network is checked again on ERROR to choose between the server's message
                    // under the form (an empty string if it is null) and the no-internet dialog.
                    if (isNetWork()) {
                        showSignUpErrorEmail(state?.message ?: "")
                    } else {
                        AlertMaterialHelper.showNoInternet(this@LoginActivity) {}
                    }
                    binding.progressBarLoading.isGone()
                }
                else -> Unit
            }
        }
        viewModel.stateSigIn.observe(this@LoginActivity) { state ->
            when (state?.status) {
                DataResource.Status.LOADING -> {
                    lockButtons(true)
                    // Google is checked before Facebook, so if both flags were set only the Google
                    // bar would change.
                    if (isLoginWithGoogle) {
                        binding.progressBarLoadingWithGoogle.isVisible()
                    } else if (isLoginWithFacebook) {
                        binding.progressBarLoadingWithFacebook.isVisible()
                    } else {
                        binding.progressBarLoading.isVisible()
                    }
                    binding.txtError.isInVisible()
                }
                DataResource.Status.SUCCESS -> {
                    // Posts a LOGIN event on the default EventBus before the screen closes, so
                    // subscribers elsewhere can update their login state.
                    EventBus.getDefault().post(Event(Event.StateChange.LOGIN))
                    if (isLoginWithGoogle) {
                        binding.progressBarLoadingWithGoogle.isGone()
                        isLoginWithGoogle = false
                    } else if (isLoginWithFacebook) {
                        binding.progressBarLoadingWithFacebook.isGone()
                        isLoginWithFacebook = false
                    } else {
                        binding.progressBarLoading.isGone()
                    }
                    toast(getString(R.string.txt_login_success))
                    lockButtons(false)
                    // Leaves the screen through onBackPressed once the login succeeds.
                    onBackPressed()
                }
                DataResource.Status.ERROR -> {
                    lockButtons(false)
                    if (isNetWork()) {
                        showSignUpErrorEmail(state?.message ?: "")
                    } else {
                        AlertMaterialHelper.showNoInternet(this@LoginActivity) {}
                    }
                    // The flags are reset on error as well, so a later email login uses the shared
                    // progress bar.
                    if (isLoginWithGoogle) {
                        binding.progressBarLoadingWithGoogle.isGone()
                        isLoginWithGoogle = false
                    } else if (isLoginWithFacebook) {
                        binding.progressBarLoadingWithFacebook.isGone()
                        isLoginWithFacebook = false
                    } else {
                        binding.progressBarLoading.isGone()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Locks the back, sign-in, sign-up and both social buttons; btnForgotPassword and the text
     * fields stay enabled.
     */
    private fun lockButtons(isLocked: Boolean) {
        with(binding) {
            if (isLocked) {
                btnBack.isEnabled = false
                btnSignIn.isEnabled = false
                btnSignUp.isEnabled = false
                btnSignInGoogle.isEnabled = false
                btnSignInFacebook.isEnabled = false
            } else {
                btnBack.isEnabled = true
                btnSignIn.isEnabled = true
                btnSignUp.isEnabled = true
                btnSignInGoogle.isEnabled = true
                btnSignInFacebook.isEnabled = true
            }
        }
    }

    /**
     * Restores the sign-in form from either of the other modes and undoes the hint, label and
     * password-layout changes that startForgotPassword makes.
     */
    private fun startSignIn() {
        with(binding) {
            isSignUp = false
            btnSignInGoogle.isVisible()
            btnSignInFacebook.isVisible()
            btnForgotPassword.isVisible()
            flowMessage.isVisible()
            txtMessageSignUp.isGone()
            layoutRePassword.isGone()
            btnSignIn.text = getString(R.string.txt_signin)
            if (isForgotPassword) {
                edtEmail.setText("")
            }
            isForgotPassword = false
            layoutEmail.hint = getString(R.string.txt_enter_your_email)
            btnSignInGoogle.text = getString(R.string.txt_sign_in_with_google)
            layoutPassword.isVisible()
            txtDescSendEmail.isGone()
        }
    }

    /**
     * Leaves isForgotPassword, the email hint and the password layout as they are, and changes
     * only the sign-up controls and the button label.
     */
    private fun startSignUp() {
        with(binding) {
            isSignUp = true
            btnSignInGoogle.isGone()
            btnSignInFacebook.isGone()
            btnForgotPassword.isGone()
            flowMessage.isGone()
            txtMessageSignUp.isVisible()
            layoutRePassword.isVisible()
            btnSignIn.text = getString(R.string.txt_register)
        }
    }

    private fun startForgotPassword() {
        with(binding) {
            isSignUp = false
            isLoginWithGoogle = false
            layoutEmail.hint = getString(R.string.txt_enter_your_ID)
            // btnSkip is hidden only here; no other shown method makes it visible again.
            btnSkip.isGone()
            btnSignInFacebook.isGone()
            isForgotPassword = true
            btnSignInGoogle.isGone()
            layoutRePassword.isGone()
            btnForgotPassword.isGone()
            // The password layout is hidden with isInVisible, unlike the other controls here,
            // which use isGone.
            layoutPassword.isInVisible()
            flowMessage.isGone()
            txtMessageSignUp.isGone()
            btnBack.isVisible()
            btnSignIn.text = getString(R.string.txt_password_retrieval)
            txtDescSendEmail.isGone()
            txtError.isInVisible()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnSignIn -> {
                // isSignUp is tested first, so the sign-up form always wins; otherwise retrieval
                // mode sends an email and any other mode logs in.
                when {
                    isSignUp -> register()
                    isForgotPassword && !isSignUp -> forgotPassword()
                    else -> login()
                }
            }
            R.id.btnForgotPassword -> {
                // All three fields are cleared before the mode changes, so typed text does not
                // carry into the retrieval form.
                binding.edtEmail.setText("")
                binding.edtPassword.setText("")
                binding.edtRePassword.setText("")
                startForgotPassword()
            }
            R.id.btnSignInGoogle -> {
                // While isForgotPassword is set, this button returns to sign-in instead of
                // starting a Google sign-in.
                if (isForgotPassword) {
                    startSignIn()
                } else {
                    // Signing out first makes the Google account picker appear again instead of
                    // silently reusing the last chosen account.
                    mGoogleSignInClient?.signOut()
                    signInGoogle()
                }
            }
            // The result comes back through onActivityResult and the callback registered in
            // setupSigninFacebook.
            R.id.btnSignInFacebook -> LoginManager.getInstance()
                .logInWithReadPermissions(this@LoginActivity, listOf("email", "public_profile", "user_friends"))
            R.id.btnSignUp -> {
                binding.edtEmail.setText("")
                binding.edtPassword.setText("")
                binding.edtRePassword.setText("")
                startSignUp()
            }
            R.id.btnBack, R.id.txtMessageSignUp -> {
                // In sign-up or retrieval mode this returns to sign-in and then clears all fields,
                // so no text survives the switch; in sign-in mode it leaves the screen.
                if (isSignUp || isForgotPassword) {
                    startSignIn()
                    binding.edtEmail.setText("")
                    binding.edtPassword.setText("")
                    binding.edtRePassword.setText("")
                } else {
                    onBackPressed()
                }
            }
            R.id.layoutContent -> {
                // Hides the keyboard and drops focus when the background is tapped.
                binding.layoutContent.hideKeyboard()
                binding.layoutContent.clearFocus()
            }
        }
    }
}
