/*
 * Checks forgot-password, the profile screen, profile and password editing, the avatar change and
 * logout against the local test server. Most tests first call Server.logIn. It registers the user
 * on the server and writes the login reply into preferences as the app's own login does. They then
 * open ProfileActivity and wait with Server.waitFor until the server's reply reaches the views or
 * PreferencesHelper. Where a change must be proved stored, the test asks the server again, for
 * example by logging in with the new password.
 */
package com.prinero.koreandictionary.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.ui.profile.ChangePasswordFragment
import com.prinero.koreandictionary.ui.profile.EditProfileFragment
import com.prinero.koreandictionary.ui.profile.ProfileActivity
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Getters, so each read uses the running test's Application and a fresh PreferencesHelper.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesHelper(app)

    @Before
    fun setUp() = Server.setUp()

    @After
    fun tearDown() = Server.closeAll()

    private fun profile() = Server.open(ProfileActivity::class.java)

    @Test
    fun forgotPasswordSendsTheMail() { // A5
        Server.account("a5@mail.com")
        val a = Server.open(LoginActivity::class.java)
        // Forgot-password mode reuses btnSignIn to send the email.
        a.binding.btnForgotPassword.performClick()
        a.binding.edtEmail.setText("a5@mail.com")
        a.binding.btnSignIn.performClick()
        assertTrue(Server.waitFor { a.binding.txtDescSendEmail.visibility == View.VISIBLE })
        assertEquals(a.getString(R.string.desc_send_email), a.binding.txtDescSendEmail.text.toString())
    }

    @Test
    fun profileShowsTheAccountFromTheServer() { // A7
        val token = Server.logIn(app, "a7@mail.com")
        // The profile is changed on the server only, after the login stored the old one, so the
        // screen has to fetch it to show these values.
        Server.post("/api/account/edit-profile", """{"username":"Seoyeon","birthday":"2000-01-02","language":"vi","gender":2}""", token)
        val a = profile()
        assertTrue(Server.waitFor { prefs.userName == "Seoyeon" })
        assertTrue(Server.waitFor { a.window.decorView.findViewsWithText("Seoyeon") })
        // The test expects gender 2 to be shown with the female label.
        assertTrue(a.window.decorView.findViewsWithText(a.getString(R.string.txt_female)))
    }

    /**
     * findViewsWithText matches views whose text contains s, ignoring case, anywhere in the tree;
     * the result is whether any view matched.
     */
    private fun View.findViewsWithText(s: String) = ArrayList<View>().also { findViewsWithText(it, s, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun editTheProfileThenThePassword() { // A8
        Server.logIn(app, "a8@mail.com")
        val a = profile()
        a.binding.btnEditProfile.performClick()
        // Looked up again on each call, since the click adds the fragment and its binding exists
        // only once its view is made.
        val edit = { a.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().first() }
        assertTrue(Server.waitFor { runCatching { edit().binding.edtNickName.text.toString() == "a8" }.getOrDefault(false) })
        edit().binding.edtNickName.setText("Minho")
        edit().binding.edtDateOfBirth.setText("1999-09-09")
        edit().binding.btnUpdate.performClick()
        assertTrue(Server.waitFor { prefs.userName == "Minho" && prefs.birthday == "1999-09-09" })
        edit().binding.btnTextChangePassword.performClick()
        val pw = { a.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().first() }
        // Waits until the password fragment has a view before its binding is used.
        assertTrue(Server.waitFor { runCatching { pw().view != null }.getOrDefault(false) })
        pw().binding.edtPassword.setText("secret1")
        pw().binding.edtNewPassword.setText("")
        pw().binding.edtReNewPassword.setText("")
        pw().binding.btnUpdatePassword.performClick() // the new password left empty is not sent
        // Checked without waiting, so empty and short new passwords are refused on the device
        // before any request.
        assertEquals(a.getString(R.string.txt_new_password_empty), pw().binding.txtError.text.toString())
        pw().binding.edtNewPassword.setText("abc"); pw().binding.edtReNewPassword.setText("abc")
        pw().binding.btnUpdatePassword.performClick() // nor is a new password under six characters
        assertEquals(a.getString(R.string.txt_password_must_6_characters), pw().binding.txtError.text.toString())
        pw().binding.edtNewPassword.setText("secret2"); pw().binding.edtReNewPassword.setText("secret2")
        pw().binding.btnUpdatePassword.performClick()
        assertTrue(Server.waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.txt_change_password_success) })
        // A login with the new password proves the server stored it.
        assertTrue(Server.post("/api/account/login", """{"email":"a8@mail.com","password":"secret2"}""").contains("\"status\": 200"))
    }

    @Test
    fun wrongOldPasswordShowsTheServersMessage() {
        Server.logIn(app, "a8b@mail.com")
        val a = profile()
        // The password fragment goes straight into the container with commitNow, so its binding
        // exists at once and the edit form is not needed.
        a.supportFragmentManager.beginTransaction().replace(R.id.fameLayout, ChangePasswordFragment.newInstance()).commitNow()
        val pw = a.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().first()
        pw.binding.edtPassword.setText("notmine"); pw.binding.edtNewPassword.setText("secret3"); pw.binding.edtReNewPassword.setText("secret3")
        pw.binding.btnUpdatePassword.performClick()
        // The error text is the server's message as sent.
        assertTrue(Server.waitFor { pw.binding.txtError.text.toString() == "wrong password" })
    }

    @Test
    fun changeTheAvatarFromTheGallery() { // A8 avatar
        Server.logIn(app, "a8c@mail.com")
        val a = profile()
        val picture = File(app.cacheDir, "picked.jpg")
        // A 40 × 40 JPEG in the cache directory gives the picker result a readable image file.
        picture.outputStream().use { out -> Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out) }
        a.binding.btnChangeAvatar.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        // The gallery request is answered with the file's URI as the picked image.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The avatar ends up under the server's avatars path, named after the user id.
        assertTrue(Server.waitFor { prefs.imageProfile.endsWith("/avatars/${prefs.userId}.png") })
    }

    @Test
    fun logoutClearsTheProfile() { // A6
        Server.logIn(app, "a6@mail.com")
        val a = profile()
        // Lets the profile load settle for the full wait before logout is tapped.
        Server.waitFor { false }
        a.findViewById<View>(R.id.btnLogout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Server.waitFor { a.isFinishing })
        // Logout empties the token and sets the user id to -1.
        assertEquals("", prefs.minderToken)
        assertEquals(-1, prefs.userId)
    }

}
