/*
 * Checks LoginActivity's email, Google and Facebook sign-in against the local test server under
 * Robolectric. Each test fills the form through the activity's view binding and taps a button. It
 * then uses Server.waitFor, which idles the main looper until an effect of the server's reply
 * shows: a toast, an error text, the activity finishing or values in PreferencesHelper.
 * Server.setUp runs before each test, and Server.closeAll after it ends every activity opened
 * through Server.open. Where the UI alone cannot prove a result, the test logs in to the server
 * directly with Server.post.
 */
package com.prinero.koreandictionary.account

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.robolectric.Shadows.shadowOf
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = Server.setUp()

    @After
    fun tearDown() = Server.closeAll()

    /**
     * Opens through Server.open so that closeAll ends this activity after the test.
     */
    private fun login() = Server.open(LoginActivity::class.java)

    @Test
    fun signUpChecksTheFormThenRegisters() { // A1
        val a = login()
        // Sign-up switches the form to registration. btnSignIn then submits whichever form is
        // shown, and after a successful register the form goes back to sign-in.
        a.binding.btnSignUp.performClick()
        a.binding.edtEmail.setText("new1@mail.com"); a.binding.edtPassword.setText("secret1")
        a.binding.edtRePassword.setText("secret2")
        a.binding.btnSignIn.performClick()
        // Asserted straight after the click with no wait, so the mismatch must be caught on the
        // device before any request is made.
        assertEquals(a.getString(R.string.txt_password_not_match), a.binding.txtError.text.toString())
        a.binding.edtRePassword.setText("secret1")
        a.binding.btnSignIn.performClick()
        assertTrue(Server.waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.txt_register_success) })
        assertEquals(View.GONE, a.binding.layoutRePassword.visibility) // back to the sign-in form
        // A login with the new credentials proves the account now exists on the server. The reply
        // text is matched as the server formats it, with a space after the colon.
        assertTrue(Server.post("/api/account/login", """{"email":"new1@mail.com","password":"secret1"}""").contains("\"status\": 200"))
    }

    @Test
    fun shortPasswordIsNotSent() {
        val a = login()
        a.binding.btnSignUp.performClick()
        a.binding.edtEmail.setText("new2@mail.com"); a.binding.edtPassword.setText("abc"); a.binding.edtRePassword.setText("abc")
        a.binding.btnSignIn.performClick()
        assertEquals(a.getString(R.string.txt_password_must_6_characters), a.binding.txtError.text.toString())
        // A 401 for this login shows that no account was created, so the short password never
        // reached the register call.
        assertTrue(Server.post("/api/account/login", """{"email":"new2@mail.com","password":"abc"}""").contains("401"))
    }

    @Test
    fun emailLoginStoresTheProfile() { // A2
        Server.account("login1@mail.com")
        val a = login()
        a.binding.edtEmail.setText("login1@mail.com"); a.binding.edtPassword.setText("secret1")
        a.binding.btnSignIn.performClick()
        // The activity finishing is the sign that the login reply was accepted and stored.
        assertTrue(Server.waitFor { a.isFinishing })
        val prefs = PreferencesHelper(a)
        assertEquals("login1@mail.com", prefs.email)
        assertTrue(prefs.minderToken.isNotEmpty() && prefs.userId > 0 && !prefs.isPremium)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        Server.account("login2@mail.com")
        val a = login()
        a.binding.edtEmail.setText("login2@mail.com"); a.binding.edtPassword.setText("wrong12")
        a.binding.btnSignIn.performClick()
        // The text is the server's own message, shown as it came rather than taken from a string
        // resource.
        assertTrue(Server.waitFor { a.binding.txtError.text.toString() == "wrong email or password" })
        assertEquals("", PreferencesHelper(a).minderToken)
    }

    @Test
    fun googleLoginGoesThroughTheServersSocialLogin() { // A3
        GoogleSignIn.setTestAccount(GoogleSignInAccount("google-id-token-a3"))
        val a = login()
        a.binding.btnSignInGoogle.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        // Robolectric records the started intent. The test expects request code 14, then feeds a
        // result back through receiveResult as the system would.
        assertEquals(14, asked.requestCode)
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        assertTrue(Server.waitFor { a.isFinishing })
        // Only an account made by the server's social login carries this email ending.
        assertTrue(PreferencesHelper(a).email.endsWith("@google.social"))
        // Reset so that later tests see no Google account.
        GoogleSignIn.setTestAccount(null)
    }

    @Test
    fun googleSignInBackedOutShowsTheError() {
        val a = login()
        a.binding.btnSignInGoogle.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        // A cancelled result with no data intent; the error toast is asserted without any wait.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertEquals(a.getString(R.string.txt_error_login), ShadowToast.getTextOfLatestToast())
        assertEquals("", PreferencesHelper(a).minderToken)
    }

    @Test
    fun facebookLoginStartsTheSdksLogin() { // A4, as far as the SDK runs here (its answer needs Facebook)
        val a = login()
        a.binding.btnSignInFacebook.performClick()
        // Only checks that the SDK started some activity, with or without a result.
        assertTrue(shadowOf(a).nextStartedActivityForResult != null || shadowOf(a).nextStartedActivity != null)
    }
}
