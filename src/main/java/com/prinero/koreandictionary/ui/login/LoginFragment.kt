/*
 * Drives a login screen with three modes: sign-in, sign-up and password retrieval. The isSignUp
 * and isForgotPassword flags select the mode, and onClick reads them to decide what the main
 * button does. Email and password input is validated locally before it reaches the activity-scoped
 * LoginSignUpVM. Google and Facebook logins come back through onActivityResult and end in the same
 * view-model sign-in call. initView localizes texts, sets click listeners and LiveData observers,
 * and builds both social clients. The observers of stateSigUp and stateSigIn toggle progress bars
 * and button locks, and a successful sign-in runs the callback given to newInstance.
 */
package com.prinero.koreandictionary.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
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
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentLoginBinding
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isEmail
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showKeyboard
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.MyHtmlTagHandler
import com.prinero.koreandictionary.view.BounceView

/**
 * Implements View.OnClickListener itself, so a single onClick dispatches every clickable view by
 * its id.
 */
class LoginFragment : BaseFragment<FragmentLoginBinding>(), View.OnClickListener {

    /**
     * True from startForgotPassword until startSignIn resets it; while set, btnSignIn runs
     * forgotPassword instead of login.
     */
    private var isForgotPassword = false
    /**
     * True only in sign-up mode, where btnSignIn runs register.
     */
    private var isSignUp = false
    /**
     * Set just before the view-model call for a Google login, so the LOADING branch of the
     * stateSigIn observer shows the Google progress bar; cleared again on SUCCESS or ERROR.
     */
    private var isLoginWithGoogle = false
    /**
     * Facebook counterpart of isLoginWithGoogle; the observers check the Google flag first when
     * choosing a progress bar.
     */
    private var isLoginWithFacebook = false
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Assigned only in newInstance; while null, a successful sign-in only updates the UI.
     */
    private var onSignedInCallback: (() -> Unit)? = null
    private var onSkipCallback: (() -> Unit)? = null
    /**
     * Scoped to the host activity, so the sign-up and sign-in state is shared with it and outlives
     * this fragment's view.
     */
    private val viewModel: LoginSignUpVM by activityViewModels()

    /**
     * Created in setupSigninFacebook and fed from onActivityResult; while null, Facebook results
     * are not delivered.
     */
    private var mCallbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the event again.
        trackEvent("login", "Onboarding", "")
    }

    override fun initView(view: View) {
        // Strings are read from the context that LocaleHelper returns for MyDatabase.languageApp,
        // not from the fragment, so labels follow the in-app language setting.
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.apply {
            this.layoutEmail.hint = local.getString(R.string.txt_enter_your_email)
            this.layoutPassword.hint = local.getString(R.string.txt_enter_your_password)
            this.btnSkip.text = local.getString(R.string.txt_skip)
            this.btnSignIn.text = local.getString(R.string.txt_signin)
            this.btnSignInGoogle.text = local.getString(R.string.txt_sign_in_with_google)
            this.btnSignUp.text = local.getString(R.string.txt_create_one)
            this.txtMessageSignIn.text = local.getString(R.string.txt_don_t_have_an_account)
            this.txtMessageSignUp.text =
                local.getString(R.string.txt_do_you_already_have_an_account)
            this.btnForgotPassword.text = local.getString(R.string.txt_forgot_password)
            this.txtDescSendEmail.text = local.getString(R.string.desc_send_email)
            Glide.with(local).load(R.drawable.img_bg_login).into(this.imgLogin)
        }.run {
            setListener()
            onObserve()
        }.run {
            // Html.fromHtml hands tags it does not handle itself to MyHtmlTagHandler.
            binding.txtTitleLogin.text = Html.fromHtml(
                local.getString(R.string.txt_title_login),
                null,
                MyHtmlTagHandler()
            )
        }.run {
            binding.btnSignIn.showKeyboard()
        }.run {
            // requestIdToken makes the returned account carry an ID token, which
            // handleSignInResult needs; without it every Google login would end in the error
            // toast.
            mGoogleSignInClient = GoogleSignIn.getClient(
                local,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.code_server_client_id)).requestEmail().build()
            )
        }
        setupSigninFacebook()
    }

    private fun setupSigninFacebook() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        // The manager must exist before any Facebook result arrives, because onActivityResult
        // forwards results to it only through a safe call.
        mCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            mCallbackManager,
            object : FacebookCallback<LoginResult> {
                // The token string from the access token is sent to the backend; a null token is
                // reported as a login error.
                override fun onSuccess(loginResult: LoginResult) {
                    Log.d(
                        "check_loginfb",
                        loginResult.accessToken.toString() +" "+loginResult.recentlyDeniedPermissions
                    )
                    val accessToken = loginResult.accessToken.token
                    if (accessToken != null) {
                        isLoginWithFacebook = true
                        // Reuses the Google sign-in call with the provider "facebook": the first
                        // argument is empty and the Facebook token goes last, the reverse of the
                        // Google call. The flag is set first so the observer sees it on LOADING.
                        viewModel.signInWithGoogle(
                            "",
                            "facebook",
                            MyDatabase.languageApp,
                            local.getAndroidId(),
                            accessToken
                        )
                    }else{
                        toast(getString(R.string.txt_error_login))
                    }

                }

                // A cancelled login only logs; flags, progress bars and buttons stay unchanged.
                override fun onCancel() {
                    Log.d("check_loginfb", "cancel")
                }

                override fun onError(error: FacebookException) {
                    error.printStackTrace()
                    Log.d("check_loginfb", Unit.toString())
                    error.printStackTrace()
                    toast(local.getString(R.string.txt_error_login))
                }
            })
    }

    /**
     * Adds the bounce animation to five buttons and routes ten views to onClick; tapping
     * layoutContent also counts as a click so the keyboard can be dismissed.
     */
    private fun setListener() {
        binding.apply {
            BounceView.addAnimTo(this.btnSkip)
            BounceView.addAnimTo(this.btnSignIn)
            BounceView.addAnimTo(this.btnForgotPassword)
            BounceView.addAnimTo(this.btnSignInGoogle)
            BounceView.addAnimTo(this.btnSignUp)
        }.run {
            this.btnSkip.setOnClickListener(this@LoginFragment)
            this.btnSignIn.setOnClickListener(this@LoginFragment)
            this.btnForgotPassword.setOnClickListener(this@LoginFragment)
            this.btnSignInGoogle.setOnClickListener(this@LoginFragment)
            this.btnSignUp.setOnClickListener(this@LoginFragment)
            this.btnBack.setOnClickListener(this@LoginFragment)
            this.txtMessageSignUp.setOnClickListener(this@LoginFragment)
            this.imgSkip.setOnClickListener(this@LoginFragment)
            this.layoutContent.setOnClickListener(this@LoginFragment)
            this.btnSignInFacebook.setOnClickListener(this@LoginFragment)
        }
    }

    private fun signInGoogle() {
        mGoogleSignInClient?.let {
            val signInIntent = it.signInIntent
            // Request code 14 is the value onActivityResult checks to recognize the Google sign-in
            // result.
            startActivityForResult(signInIntent, 14)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager before the Google check, because the
        // Facebook login started in onClick also returns through this method.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 14) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * getResult(ApiException::class.java) rethrows the ApiException of a failed task, such as a
     * cancelled picker, so it lands in the catch. An account without an ID token gets the same
     * error toast.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        try {
            val account = completedTask.getResult(ApiException::class.java)
            if (account?.idToken != null) {
                isLoginWithGoogle = true
                // The Google ID token is the first argument and the last one is empty;
                // isLoginWithGoogle is set before the call so the observer shows the Google
                // progress bar.
                viewModel.signInWithGoogle(
                    account.idToken!!,
                    "google",
                    MyDatabase.languageApp,
                    local.getAndroidId(),
                    ""
                )
            } else {
                toast(local.getString(R.string.txt_error_login))
            }

        } catch (e: ApiException) {
            e.printStackTrace()
            toast(local.getString(R.string.txt_error_login))
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message in txtError.
     * For example, "12345" as password is 5 characters, so it fails the length check and the
     * confirmation field is never compared.
     */
    private fun register() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.apply {
            val email = this.edtEmail.text.toString()
            val password = this.edtPassword.text.toString()
            if (email.isEmpty()) {
                showSignUpErrorEmail(local.getString(R.string.txt_enter_your_email))
                return
            }
            if (!email.isEmail()) {
                showSignUpErrorEmail(local.getString(R.string.txt_invalid_email))
                return
            }
            if (password.isEmpty()) {
                showSignUpErrorEmail(local.getString(R.string.txt_enter_your_password))
                return
            }
            if (password.length < 6) {
                showSignUpErrorEmail(local.getString(R.string.txt_password_must_6_characters))
                return
            }
            // Only registration compares against edtRePassword, since layoutRePassword is shown
            // only in sign-up mode.
            if (password != edtRePassword.text.toString()) {
                showSignUpErrorEmail(local.getString(R.string.txt_password_not_match))
                return
            }
            // The outcome arrives through stateSigUp, not as a return value.
            viewModel.signUp(email, password, MyDatabase.languageApp)
        }
    }

    /**
     * Same first four checks as register, without the confirmation. The device id from
     * getAndroidId goes to signIn, and the result arrives through stateSigIn.
     */
    private fun login() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.apply {
            val email = this.edtEmail.text.toString()
            val password = this.edtPassword.text.toString()
            if (email.isEmpty()) {
                showSignUpErrorEmail(local.getString(R.string.txt_enter_your_email))
                return
            }
            if (!email.isEmail()) {
                showSignUpErrorEmail(local.getString(R.string.txt_invalid_email))
                return
            }
            if (password.isEmpty()) {
                showSignUpErrorEmail(local.getString(R.string.txt_enter_your_password))
                return
            }
            if (password.length < 6) {
                showSignUpErrorEmail(local.getString(R.string.txt_password_must_6_characters))
                return
            }
            viewModel.signIn(email, password, local.getAndroidId())
        }
    }

    /**
     * Used for validation messages and server errors in every mode, not only for email problems.
     */
    private fun showSignUpErrorEmail(message: String) {
        binding.apply {
            txtError.text = message
            txtError.isVisible()
        }
    }

    /**
     * Validates the email, then checks connectivity before calling the view model. The returned
     * LiveData is observed directly: true shows the sent-email note, false hides it and toasts an
     * error, and null also toasts.
     */
    private fun forgotPassword() {
        val email = binding.edtEmail.text.toString()
        if (email.isEmpty()) {
            showSignUpErrorEmail(getString(R.string.txt_enter_your_email))
            return
        }
        if (!email.isEmail()) {
            showSignUpErrorEmail(getString(R.string.txt_invalid_email))
            return
        }
        if (context.isNetWork()) {
            viewModel.forgotPassword(email).observe(this) {
                if (it != null) {
                    if (it) {
                        binding.txtDescSendEmail.isVisible()
                    } else {
                        binding.txtDescSendEmail.isGone()
                        toast(getString(R.string.txt_error))
                    }

                } else {
                    toast(getString(R.string.txt_error))
                }
            }
        } else {
            // Without a network only the no-internet dialog is shown; its callback is empty.
            context?.let {
                AlertMaterialHelper.showNoInternet(it) {

                }
            }
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Null
     * values are skipped, and statuses other than the three handled ones do nothing.
     */
    private fun onObserve() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        viewModel.stateSigUp.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when (it.status) {
                DataResource.Status.LOADING -> {
                    lockButtons(true)
                    binding.progressBarLoading.isVisible()
                    binding.txtError.isInVisible()
                }
                // After a successful registration the screen returns to sign-in mode. startSignIn
                // clears the email only when isForgotPassword is set, so the entered email and
                // password stay in place for signing in.
                DataResource.Status.SUCCESS -> {
                    toast(local.getString(R.string.txt_register_success))
                    lockButtons(false)
                    binding.progressBarLoading.isGone()
                    startSignIn()
                }

                DataResource.Status.ERROR -> {
                    lockButtons(false)
                    binding.progressBarLoading.isGone()
                    // A failure with a network present shows the server message, or an empty one
                    // if none was given; without a network the no-internet dialog is shown
                    // instead.
                    if (context.isNetWork()) {
                        showSignUpErrorEmail(it.message ?: "")
                    } else {
                        context?.let { ct ->
                            AlertMaterialHelper.showNoInternet(ct) {

                            }
                        }
                    }
                }

                else -> {}
            }
        }
        viewModel.stateSigIn.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when (it.status) {
                DataResource.Status.LOADING -> {
                    lockButtons(true)
                    // Picks the progress bar next to the button that started the request, checking
                    // Google before Facebook.
                    when {
                        isLoginWithGoogle -> {
                            binding.progressBarLoadingWithGoogle.isVisible()
                        }
                        isLoginWithFacebook -> {
                            binding.progressBarLoadingWithFacebook.isVisible()
                        }
                        else -> {
                            binding.progressBarLoading.isVisible()
                        }
                    }
                    binding.txtError.isInVisible()
                }
                DataResource.Status.SUCCESS -> {
                    when {
                        isLoginWithGoogle -> {
                            binding.progressBarLoadingWithGoogle.isGone()
                            isLoginWithGoogle = false
                        }
                        isLoginWithFacebook -> {
                            binding.progressBarLoadingWithFacebook.isGone()
                            isLoginWithFacebook = false
                        }
                        else -> {
                            binding.progressBarLoading.isGone()
                        }
                    }
                    // The host's callback runs before the buttons are unlocked.
                    onSignedInCallback?.invoke()
                    lockButtons(false)
                }

                DataResource.Status.ERROR -> {
                    lockButtons(false)
                    if (context.isNetWork()) {
                        showSignUpErrorEmail(it.message ?: "")
                    } else {
                        // If the fragment is detached this returns from the observer lambda early,
                        // so the flags and progress bar reset below are skipped.
                        val ct = context ?: return@observe
                        AlertMaterialHelper.showNoInternet(ct) {

                        }
                    }

                    when {
                        isLoginWithGoogle -> {
                            binding.progressBarLoadingWithGoogle.isGone()
                            isLoginWithGoogle = false
                        }
                        isLoginWithFacebook -> {
                            binding.progressBarLoadingWithFacebook.isGone()
                            isLoginWithFacebook = false
                        }
                        else -> {
                            binding.progressBarLoading.isGone()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Called with true on LOADING and with false on SUCCESS and ERROR of both states, so these six
     * buttons stay disabled while a request is pending.
     */
    private fun lockButtons(isLocked: Boolean) {
        binding.apply {
            if (isLocked) {
                this.btnBack.isEnabled = false
                this.btnSkip.isEnabled = false
                this.btnSignIn.isEnabled = false
                this.btnSignUp.isEnabled = false
                this.btnSignInGoogle.isEnabled = false
                this.btnSignInFacebook.isEnabled = false
            } else {
                this.btnBack.isEnabled = true
                this.btnSkip.isEnabled = true
                this.btnSignIn.isEnabled = true
                this.btnSignUp.isEnabled = true
                this.btnSignInGoogle.isEnabled = true
                this.btnSignInFacebook.isEnabled = true
            }
        }
    }

    /**
     * Restores sign-in mode from either sign-up or password retrieval. The localized part runs
     * only while the fragment has a context.
     */
    private fun startSignIn() {
        binding.apply {
            this@LoginFragment.isSignUp = false
            this.btnSkip.isVisible()
            this.imgSkip.isVisible()
            this.btnSignInGoogle.isVisible()
            this.btnSignInFacebook.isVisible()
            this.btnForgotPassword.isVisible()
            this.flowMessage.isVisible()
            this.txtMessageSignUp.isGone()
            this.btnBack.isGone()
            this.layoutRePassword.isGone()
            this@LoginFragment.context?.let { LocaleHelper.setLocale(it, MyDatabase.languageApp) }?.let { ctx ->
                this.btnSignIn.text = ctx.getString(R.string.txt_signin)
                // Checked before isForgotPassword is reset just below, so the email field is
                // cleared only when leaving password retrieval.
                if (isForgotPassword) {
                    binding.edtEmail.setText("")
                }
                this@LoginFragment.isForgotPassword = false
                binding.layoutEmail.hint = ctx.getString(R.string.txt_enter_your_email)
                binding.btnSignInGoogle.text = ctx.getString(R.string.txt_sign_in_with_google)
                binding.layoutPassword.isVisible()
                binding.txtDescSendEmail.isGone()
            }
        }
    }

    /**
     * Hides the skip and social-login controls, shows the confirmation field, relabels btnSignIn
     * as register and clears both inputs.
     */
    private fun startSignUp() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.apply {
            this@LoginFragment.isSignUp = true
            this.btnSkip.isGone()
            this.imgSkip.isGone()
            this.btnSignInGoogle.isGone()
            this.btnSignInFacebook.isGone()
            this.btnForgotPassword.isGone()
            this.flowMessage.isGone()
            this.txtMessageSignUp.isVisible()
            this.btnBack.isVisible()
            this.layoutRePassword.isVisible()
            this.btnSignIn.text = local.getString(R.string.txt_register)
            this.txtError.isInVisible()
            this.edtEmail.setText("")
            this.edtPassword.setText("")
        }
    }

    /**
     * Also resets isLoginWithGoogle. layoutPassword is made invisible rather than gone, so it
     * keeps its space, and the email field's hint asks for the ID.
     */
    private fun startForgotPassword() {
        val local = LocaleHelper.setLocale(requireContext(), MyDatabase.languageApp)
        binding.apply {
            this@LoginFragment.isSignUp = false
            this@LoginFragment.isLoginWithGoogle = false
            this.layoutEmail.hint = local.getString(R.string.txt_enter_your_ID)
            this.btnSkip.isGone()
            this.imgSkip.isGone()
            this@LoginFragment.isForgotPassword = true
            this.btnSignInGoogle.isGone()
            this.btnSignInFacebook.isGone()
            this.layoutRePassword.isGone()
            this.btnForgotPassword.isGone()
            this.layoutPassword.isInVisible()
            this.flowMessage.isGone()
            this.txtMessageSignUp.isGone()
            this.btnBack.isVisible()
            this.btnSignIn.text = local.getString(R.string.txt_password_retrieval)
            this.txtDescSendEmail.isGone()
            this.txtError.isInVisible()
        }
    }

    /**
     * The mode flags decide what btnSignIn and btnSignInGoogle do; the other ids map straight to
     * one action.
     */
    override fun onClick(v: View?) {
        binding.apply {
            when (v!!.id) {
                R.id.btnSkip, R.id.imgSkip -> {
                    onSkipCallback?.invoke()
                }
                R.id.btnSignUp -> {
                    startSignUp()
                }
                R.id.btnSignInGoogle -> {
                    if (isForgotPassword) {
                        startSignIn()
                    } else {
                        // Signing out first clears the cached account, so the account picker opens
                        // again instead of reusing the last Google account.
                        mGoogleSignInClient?.signOut()
                        signInGoogle()
                    }
                }
                R.id.btnSignInFacebook -> {
                    // Starts the Facebook login from this fragment with three read permissions;
                    // the result comes back through onActivityResult to the callback registered in
                    // setupSigninFacebook.
                    LoginManager.getInstance().logInWithReadPermissions(
                        this@LoginFragment, mutableListOf(
                            "email", "public_profile", "user_friends"
                        )
                    )
                }
                // Mode precedence: sign-up runs register, otherwise password-retrieval mode runs
                // forgotPassword, otherwise login.
                R.id.btnSignIn -> {
                    if (isSignUp) {
                        register()
                    } else {
                        if (isForgotPassword && !isSignUp) {
                            forgotPassword()
                        } else {
                            login()
                        }
                    }
                }
                R.id.btnForgotPassword -> {
                    // All three inputs are cleared before switching modes, so nothing typed for
                    // sign-in carries into the retrieval request.
                    binding.edtEmail.setText("")
                    binding.edtPassword.setText("")
                    binding.edtRePassword.setText("")
                    startForgotPassword()
                }
                // The back button and the sign-up footer text both return to sign-in mode.
                R.id.btnBack, R.id.txtMessageSignUp -> {
                    startSignIn()
                }
                R.id.layoutContent -> {
                    // A tap on the background hides the keyboard and drops focus from the inputs.
                    binding.layoutContent.hideKeyboard()
                    binding.layoutContent.clearFocus()
                }
            }
        }
    }

    companion object {
        /**
         * onSkip runs on skip; onSignedIn runs after a successful sign-in.
         */
        @JvmStatic
        fun newInstance(onSkip: () -> Unit, onSignedIn: () -> Unit) =
            LoginFragment().apply {
                // Both callbacks are set on the new instance before it is returned, so they are in
                // place before any click can run them.
                onSkipCallback = onSkip
                onSignedInCallback = onSignedIn
            }
    }

}
