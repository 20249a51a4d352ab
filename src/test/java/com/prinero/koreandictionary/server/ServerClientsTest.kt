/*
 * Tests the app's network clients against StubServer, which is started before each test. The
 * account and forum tests sign up and sign in through PrineroClient to get a token, then pass that
 * token to every later call. The premium test marks the account premium with a raw POST between
 * two profile reads. Helpers that answer through callbacks are driven by onMain, which runs the
 * Robolectric main looper until a result arrives. The last test checks that RetrofitBuilder's
 * timeout, caching and both converters still work together in one instance.
 */
package com.prinero.koreandictionary.server

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.forum.api.ForumPrineroClient
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.data.network.GetGoogleTranslateHelper
import com.prinero.koreandictionary.data.network.GetTranslateHelper
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.data.network.RetrofitBuilder
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.async.TranslateDirectlyHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 4: the app's own clients get their answers from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServerClientsTest {
    /**
     * Media type for the raw OkHttp POST to the server's /test/premium endpoint.
     */
    private val json = "application/json".toMediaType()

    @Before
    fun setUp() {
        // Runs before every test, so each client call below has the server to answer it.
        StubServer.start()
    }

    /**
     * Returns the token of a fresh account with the fixed password "secret1"; the !! calls fail
     * the test if the server sends no account or no token.
     */
    private fun signIn(email: String): String {
        val api = PrineroClient.prineroClient()
        // The sign-up answer is ignored; blockingFirst waits for it, so sign-in only starts once
        // the account exists.
        api.signUp(email, "secret1", "en").blockingFirst()
        return api.signIn(mapOf("email" to email, "password" to "secret1", "device_id" to "d")).blockingFirst()
            .account!!.token!!
    }

    /**
     * Hands start a setter and then waits for it to be called; because null means "no answer yet",
     * a callback that delivers null looks the same as no callback at all.
     */
    private fun <T> onMain(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        // Ten-second deadline for the callback.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // idle runs whatever is queued on the main looper, so a callback posted there gets to
            // run; the 20 ms sleep gives background work time between passes.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Throws if the deadline passed without a result, which fails the test.
        return result!!
    }

    @Test
    fun accountIsPremiumOnlyWhereTheServerSaysSo() {
        val token = signIn("mina@example.com")
        val prefs = PreferencesHelper(RuntimeEnvironment.getApplication())
        val api = PrineroClient.prineroClient()
        // The profile read before the upgrade; the assertion below expects the username to be the
        // part of the email before the @.
        val before = api.getProfile(token).blockingFirst().account!!
        // Writes the account into prefs; the empty trailing lambda is a callback this test doesn't
        // need.
        PreferencesHelper.updateProfile(prefs, before) {}
        assertEquals("mina" to false, before.username to prefs.isPremium)
        // Marks the account premium on the server; the response is closed so its connection is
        // released.
        OkHttpClient().newCall(Request.Builder().url(StubServer.url + "/test/premium")
            .post("""{"email":"mina@example.com"}""".toRequestBody(json)).build()).execute().close()
        // A second read with the same token, through initLoginSync, must bring the new premium
        // flag into prefs.
        PreferencesHelper.updateProfile(prefs, api.initLoginSync(token).blockingFirst().account!!) {}
        assertTrue(prefs.isPremium)
        // The stored minderToken is expected to equal the sign-in token.
        assertEquals(token, prefs.minderToken)
    }

    @Test
    fun wrongPasswordIsRefused() {
        signIn("jun@example.com")
        // Wrong password and no device_id; the call still emits, so the refusal comes back as
        // status 401 with no account, not as an error.
        val result = PrineroClient.prineroClient().signIn(mapOf("email" to "jun@example.com", "password" to "nope12")).blockingFirst()
        assertEquals(401, result.status)
        assertEquals(null, result.account)
    }

    @Test
    fun forumPostCommentAndRanking() {
        val token = signIn("sora@example.com")
        val forum = ForumPrineroClient.prineroForumClient()
        val post = forum.posts(token, hashMapOf("category" to "topik", "title" to "TOPIK tips", "body" to "Read daily",
            "language" to "en")).blockingFirst()
        forum.postComments(token, "en", hashMapOf("post" to post.slug, "body" to "Thanks")).blockingFirst()
        // first throws if the new post is missing from page 1 of the new-post feed.
        assertEquals("TOPIK", forum.getNewPost(token, "en", 1).blockingFirst().data.first { it.slug == post.slug }.category.name)
        // Page size 10; the post has one comment, so comments[0] is it.
        val comments = forum.getCommentOfArticle(token, post.slug, 10, "en").blockingFirst().data!!.data
        assertEquals("Thanks" to "sora", comments[0].body to comments[0].author.username)
        // Commenting is expected to put the user into the week's ranking.
        assertTrue(forum.getUserRanking("en").blockingFirst().data!!.week.any { it.username == "sora" })
    }

    @Test
    fun topikExamsThroughMigiiApiHelper() {
        // The StringCallback is wrapped so its string reaches onMain's setter.
        val list = onMain<String> { done ->
            MigiiApiHelper().getListExams(2, "d", null, object : StringCallback { override fun execute(str: String) = done(str) })
        }
        // The id of the first listed exam is used to fetch that exam.
        val id = Gson().fromJson(list, JSONExamObject::class.java).questions!![0].id!!
        val exam = onMain<String> { done ->
            MigiiApiHelper().getExam(id, "d", null, object : StringCallback { override fun execute(str: String) = done(str) })
        }
        val skills = Gson().fromJson(exam, JSONQuestionExam::class.java).questions!!.skills!!
        // Follows the first skill, part and question down to its audio, which must be a .wav file.
        assertTrue(skills[0].parts!![0].questions!![0].general!!.gAudio!!.endsWith(".wav"))
    }

    @Test
    fun translateHelpersUseTheGlossary() {
        // Two glossary words in, both meanings out, joined by a space.
        assertEquals("love school", TranslateDirectlyHelper().translate("ko", "en", "사랑 학교")!!.mean)
        assertEquals("친구", GetGoogleTranslateHelper.getTranslateSentence("ko", "en", "friend"))
        // The meaning is the callback's middle argument; "밥" yields two words, so a glossary
        // meaning may span several words.
        val mean = onMain<String> { done -> GetTranslateHelper().translate("ko", "en", "물 밥") { _, m, _ -> done(m!!) } }
        assertEquals("water cooked rice", mean)
    }

    @Test
    fun retrofitBuilderKeepsItsSettingsTogether() {   // caching beside set timeouts; plain text beside Gson
        // readTimeout is given in seconds: 33 here becomes 33_000 ms on the client checked below.
        val retrofit = RetrofitBuilder().setBaseUrl(StubServer.url + "/").setTimeout(readTimeout = 33).setCachingData()
            .setAddConverterFactory().setAddScalarsConverterFactory().build()
        // The call factory must still be the OkHttpClient carrying the timeout after
        // setCachingData.
        assertEquals(33_000, (retrofit.callFactory() as OkHttpClient).readTimeoutMillis)
        // "plain text" is not JSON, so it only comes back unchanged if the String body is not
        // parsed as JSON.
        val text = retrofit.responseBodyConverter<String>(String::class.java, arrayOf()).convert("plain text".toResponseBody())
        assertEquals("plain text", text)
    }
}
