/*
 * Drives ForumActivity with its tabs, sheets and popups under Robolectric against the local test
 * server. Content is usually made first on the server as other users, through Server.account with
 * login = true, Server.newPost and direct POSTs. The app user is then logged in with Server.logIn,
 * the screen is opened, and the test waits with Server.waitFor for rows to appear. Rows are found
 * by title in the PostAdapter list and laid out by hand with lay so that view holders exist.
 * Outcomes are checked by reading the server back: post detail, comment list, /test/reports and
 * notifications. Fragments are looked up again on every access because they are created or
 * replaced asynchronously.
 */
package com.prinero.koreandictionary.forum

import androidx.appcompat.app.AlertDialog
import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.account.Server
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter
import com.prinero.koreandictionary.ui.dialog.ReplyPostBSDF
import com.prinero.koreandictionary.ui.dialog.UserPostBSDF
import com.prinero.koreandictionary.ui.forum.ForumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForumTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Server.setUp()

    @After
    fun tearDown() = Server.closeAll()

    private fun forum() = Server.open(ForumActivity::class.java)
    /**
     * Null entries of the adapter's list are dropped before titles are read.
     */
    private fun posts(rv: RecyclerView) = (rv.adapter as PostAdapter).postDataList.filterNotNull()
    private fun titles(rv: RecyclerView) = posts(rv).map { it.title }
    /**
     * requireView throws while the fragment has no view, so callers wrap this in runCatching or a
     * wait.
     */
    private fun rvOf(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.rvPost)!!
    /**
     * Setting currentItem makes the pager create that page. With T = Fragment the result is just
     * the first fragment of any kind, so callers read supportFragmentManager.fragments[page]
     * afterwards.
     */
    private inline fun <reified T : Fragment> ForumActivity.tab(page: Int): T {
        binding.viewPager.currentItem = page
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }
    /** A list laid out as on a phone screen (a sheet's list has no size of its own here). */
    private fun lay(rv: RecyclerView) = rv.apply {
        // Exact sizes of 1080 × 6000 pixels, tall enough for the list to bind many rows at once.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }
    /** The row at [i], scrolled into view (a full first page makes the list load the next one and scroll to its end). */
    private fun holder(rv: RecyclerView, i: Int) = lay(rv.apply { scrollToPosition(i) }).findViewHolderForAdapterPosition(i)!!
    /** The row of the post titled [title], laid out on the screen. */
    private fun row(rv: RecyclerView, title: String) = holder(rv, titles(rv).indexOf(title)) as PostAdapter.ViewHolder
    /**
     * True once the latest toast shows the string with this id.
     */
    private fun toast(id: Int) = Server.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(id) }
    /**
     * The post detail as JSON text, read with the given token.
     */
    private fun detail(slug: String, token: String) = Server.get("/api/socials/posts/$slug/detail", token)
    private fun latestDialog() = ShadowDialog.getLatestDialog()!!
    /** Lets a tap's press animation end (a few seconds of the main looper's clock). */
    private fun settle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    /**
     * The content of the latest popup window the application shadow has recorded.
     */
    private fun popup() = org.robolectric.Shadows.shadowOf(app).latestPopupWindow!!.contentView
    /**
     * A reply sheet may be shown by the activity or as a child of one of its fragments, so both
     * levels are searched. last takes the most recently added sheet.
     */
    private fun reply(a: ForumActivity) = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
        .filterIsInstance<ReplyPostBSDF>().last()

    @Test
    fun guestSeesTheLatestPosts() { // F1
        // Another user's posts; the app itself is not logged in, so it sees the list as a guest.
        val t = Server.account("f1@mail.com", login = true)
        Server.newPost(t, "F1 first"); Server.newPost(t, "F1 second", "topik")
        val rv = forum().homeForumFragment!!.binding.rvPost
        // Newest first, so the second post heads the list.
        assertTrue(Server.waitFor { titles(rv).take(2) == listOf("F1 second", "F1 first") })
    }

    @Test
    fun trendFavoriteAndChoiceTabs() { // F3
        val t = Server.logIn(app, "f3@mail.com")
        val slug = Server.newPost(t, "F3 post")
        // A follow, a vote and a comment by the user on the post should give it a place on each of
        // pages 2 to 4.
        for (act in listOf("follow", "vote")) Server.post("/api/socials/posts/$slug/$act", "", t)
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F3 comment"}""", t)
        val a = forum()
        for (page in 2..4) {
            // a.tab only switches the page; the page's own fragment is then taken by index.
            val f = a.tab<Fragment>(page).let { a.supportFragmentManager.fragments[page] }
            assertTrue("tab $page", Server.waitFor { "F3 post" in titles(rvOf(f)) })
        }
    }

    @Test
    fun rankingOpensTheUsersPosts() { // F4
        val t = Server.account("f4@mail.com", login = true)
        // Eight posts by f4, who is expected at the top of the ranking.
        repeat(8) { Server.newPost(t, "F4 post $it") }
        val a = forum()
        a.binding.viewPager.currentItem = 5
        // The ranking page holds its own fragments; the list of the first one is the one checked.
        val week = a.supportFragmentManager.fragments[5].childFragmentManager.fragments[0]
        val rv = week.requireView().findViewById<RecyclerView>(R.id.rvTopUser)!!
        assertTrue(Server.waitFor { rv.childCount > 0 })
        val first = rv.getChildAt(0)
        assertEquals("f4", first.findViewById<TextView>(R.id.tvUsername)!!.text)
        first.performClick()
        // Tapping the user opens a sheet with that user's posts, and its view must exist before
        // its list is read.
        assertTrue(Server.waitFor { a.supportFragmentManager.fragments.filterIsInstance<UserPostBSDF>().any { it.view != null && "F4 post 0" in titles(rvOf(it)) } })
    }

    @Test
    fun myPostsAndThePostsIInteractedWith() { // F5
        val other = Server.account("f5w@mail.com", login = true)
        val theirs = Server.newPost(other, "F5 theirs")
        val t = Server.logIn(app, "f5@mail.com")
        Server.newPost(t, "F5 mine")
        // The user's vote on another user's post, which should put that post in the interacted
        // list.
        Server.post("/api/socials/posts/$theirs/vote", "", t)
        val a = forum()
        val profile = a.tab<Fragment>(1).let { a.supportFragmentManager.fragments[1] }
        // Page 0 of the profile tab lists the user's own posts, and page 1 the posts the user
        // voted on.
        val pages = profile.childFragmentManager.fragments
        assertTrue(Server.waitFor { titles(rvOf(pages[0])) == listOf("F5 mine") })
        // Switching the inner pager makes page 1 load its list.
        profile.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 1
        assertTrue(Server.waitFor { "F5 theirs" in titles(rvOf(pages[1])) })
    }

    @Test
    fun aPostWithItsCommentsAndAReply() { // F6
        val other = Server.account("f6w@mail.com", login = true)
        val slug = Server.newPost(other, "F6 post")
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F6 first comment"}""", other)
        val t = Server.logIn(app, "f6@mail.com")
        val a = forum()
        val rv = a.homeForumFragment!!.binding.rvPost
        assertTrue(Server.waitFor { "F6 post" in titles(rv) })
        // The row shows the comment count from the server's list reply.
        assertEquals("Comments 1", row(rv, "F6 post").tvCommentCount.text.toString())
        row(rv, "F6 post").lnComment.performClick()
        // The sheet's adapter holds the one comment that was made before the screen opened.
        assertTrue(Server.waitFor { runCatching { reply(a).replyPostAdapter!!.commentList.size == 1 }.getOrDefault(false) })
        val sheet = reply(a)
        sheet.binding.edtComment.setText("F6 my comment")
        sheet.binding.imgSend.performClick()
        // The new comment joins the sheet's list, and the server's detail counts two.
        assertTrue(Server.waitFor { sheet.replyPostAdapter!!.commentList.size == 2 })
        assertTrue(detail(slug, t).contains("\"total_comment\": 2"))
    }

    @Test
    fun voteAPostVoteACommentFollowAPost() { // F7
        val other = Server.account("f7w@mail.com", login = true)
        val slug = Server.newPost(other, "F7 post")
        // A limit large enough to get every comment in one reply.
        val comments = "/api/socials/posts/$slug/comments?limit=200"
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F7 comment"}""", other)
        val t = Server.logIn(app, "f7@mail.com")
        val a = forum()
        val rv = a.homeForumFragment!!.binding.rvPost
        assertTrue(Server.waitFor { "F7 post" in titles(rv) })
        row(rv, "F7 post").lnLike.performClick()
        // The vote is checked on the server, not on the row.
        assertTrue(Server.waitFor { detail(slug, t).contains("\"voted\": true") })
        row(rv, "F7 post").lnComment.performClick()
        assertTrue(Server.waitFor { runCatching { reply(a).replyPostAdapter!!.commentList.size == 1 }.getOrDefault(false) })
        val sheetRv = reply(a).binding.rvReplyPost
        // In the sheet's list the comment row sits at position 2, and the post itself at position
        // 0.
        holder(sheetRv, 2).itemView.findViewById<View>(R.id.lnLike)!!.performClick()
        // Here only the comment's vote count rises to 1.
        assertTrue(Server.waitFor { Server.get(comments, t).contains("\"votes\": 1") })
        assertTrue(detail(slug, t).contains("\"votes\": 1")) // the post's vote stays as it was
        (holder(sheetRv, 0) as PostAdapter.ViewHolder).lnFollow.performClick()
        // Follow is tapped on the post row at the top of the sheet.
        assertTrue(Server.waitFor { detail(slug, t).contains("\"followed\": true") })
    }

    @Test
    fun editAndDeleteMyComment() { // F10
        val t = Server.logIn(app, "f10@mail.com")
        val slug = Server.newPost(t, "F10 post")
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F10 comment"}""", t)
        val a = forum()
        val rv = a.homeForumFragment!!.binding.rvPost
        assertTrue(Server.waitFor { "F10 post" in titles(rv) })
        row(rv, "F10 post").lnComment.performClick()
        assertTrue(Server.waitFor { runCatching { reply(a).replyPostAdapter!!.commentList.size == 1 }.getOrDefault(false) })
        val sheetRv = reply(a).binding.rvReplyPost
        // Opens the comment's popup and returns its content view; each call waits the full 30
        // seconds before reading the popup.
        val more = { holder(sheetRv, 2).itemView.findViewById<View>(R.id.imgMore)!!.performClick(); Server.waitFor { false }
            popup() }
        // Edit opens a dialog with a text field and an OK button; the new text is then read back
        // from the server.
        more().findViewById<View>(R.id.lnEdit)!!.performClick(); Server.waitFor { false }
        latestDialog().findViewById<EditText>(R.id.edt_content)!!.setText("F10 edited")
        latestDialog().findViewById<View>(R.id.tv_ok)!!.performClick()
        val comments = "/api/socials/posts/$slug/comments?limit=200"
        assertTrue(Server.waitFor { Server.get(comments, t).contains("F10 edited") })
        // Delete asks for confirmation, and the comment leaves the server's list once the positive
        // button is tapped.
        more().findViewById<View>(R.id.lnDelete)!!.performClick(); Server.waitFor { false }
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Server.waitFor { !Server.get(comments, t).contains("F10 edited") })
    }

    @Test
    fun searchPosts() { // F11
        val t = Server.account("f11@mail.com", login = true)
        Server.newPost(t, "F11 hangul story")
        val a = forum()
        a.binding.imgSearch.performClick()
        val sheet = { a.searchArticleBSDF!! }
        // The search sheet is ready once it is added and has a view.
        assertTrue(Server.waitFor { sheet().isAdded && sheet().view != null })
        // true submits the query at once.
        sheet().binding.searchView.setQuery("hangul", true)
        val rv = sheet().binding.rvPost
        // Any result counts, since the post made above holds the word.
        assertTrue(Server.waitFor { (rv.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun chosenCategoriesFilterTheHomeList() { // F2, F1 with login (and no native-ad row: the ad stand-in fills none)
        val t = Server.account("f2w@mail.com", login = true)
        Server.newPost(t, "F2 culture")
        // Four TOPIK posts, so the filtered list can hold at least four rows.
        repeat(4) { Server.newPost(t, "F2 topik $it", "topik") }
        Server.logIn(app, "f2@mail.com")
        val a = forum()
        val home = a.homeForumFragment!!.binding
        assertTrue(Server.waitFor { "F2 culture" in titles(home.rvPost) })
        a.binding.imgFilter.performClick()
        // Waits for the category dialog, whose grid shows three categories.
        assertTrue(Server.waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rvSimple)?.childCount == 3 })
        val grid = latestDialog().findViewById<RecyclerView>(R.id.rvSimple)!!
        (0 until 3).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvCategory)!! }.first { it.text == "TOPIK" }.performClick()
        // Only TOPIK is chosen before accepting.
        latestDialog().findViewById<View>(R.id.btnAccept)!!.performClick()
        // After filtering, the culture post is gone and the TOPIK posts remain.
        assertTrue(Server.waitFor { "F2 culture" !in titles(home.rvPost) && posts(home.rvPost).size >= 4 })
        // Every row is in the topik category, and no row is an ad row.
        assertTrue(posts(home.rvPost).all { it.category.slug == "topik" && it.idAd == null })
        // The home title switches to the followed-posts text.
        assertEquals(a.getString(R.string.followed_post), home.tvTitle.text)
    }

    /** Reports through the popup of [more] the item [item], with [reason] typed in the reason dialog. */
    private fun report(more: View, item: Int, reason: String) {
        // Settling lets the press finish so that the popup read next is the latest one.
        more.performClick(); settle()
        popup().findViewById<View>(item)!!.performClick()
        // Waits until the report dialog with its reason field is showing.
        assertTrue(Server.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<EditText>(R.id.edtReport) != null } == true })
        val send = latestDialog().findViewById<View>(R.id.btnFinish)!!
        tap(send)   // nothing typed yet: the dialog stays and nothing is sent
        assertTrue(latestDialog().isShowing)
        latestDialog().findViewById<EditText>(R.id.edtReport)!!.setText(reason)
        tap(send)
        // The test endpoint lists every stored report, and the reason text shows this one arrived.
        assertTrue(Server.waitFor { reason in Server.get("/test/reports", "") })
    }

    private fun tap(v: View) {
        // Sends a down event and then an up event at point (1, 1) through dispatchTouchEvent, so
        // the tap goes through the view's own touch handling, then settles.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        settle()
    }

    @Test
    fun reportAPostItsAuthorAndAComment() { // F8
        val other = Server.account("f8w@mail.com", login = true)
        val slug = Server.newPost(other, "F8 post")
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F8 comment"}""", other)
        Server.logIn(app, "f8@mail.com")
        val a = forum()
        val rv = a.homeForumFragment!!.binding.rvPost
        assertTrue(Server.waitFor { "F8 post" in titles(rv) })
        // The post is reported first, then its author through the same popup.
        report(row(rv, "F8 post").imgMore, R.id.lnReport, "F8 spam")
        assertTrue(toast(R.string.reported))
        report(row(rv, "F8 post").imgMore, R.id.lnReportUser, "F8 rude")
        row(rv, "F8 post").lnComment.performClick()
        assertTrue(Server.waitFor { runCatching { reply(a).replyPostAdapter!!.commentList.size == 1 }.getOrDefault(false) })
        // The comment's own popup, on its row at position 2 of the sheet's list.
        report(holder(reply(a).binding.rvReplyPost, 2).itemView.findViewById(R.id.imgMore)!!, R.id.lnReport, "F8 off topic")
        val post = posts(rv).first { it.title == "F8 post" }
        val reports = Server.get("/test/reports", "")
        // One report each for the post by id, the author by id and the comment, matched against
        // the server's JSON text.
        for (r in listOf("\"post\": ${post.id}, \"reason\": \"F8 spam", "\"user\": \"${post.author.id}\", \"reason\": \"F8 rude", "\"reason\": \"F8 off topic"))
            assertTrue(r, r in reports)
        // The tap with an empty reason sent nothing.
        assertFalse(reports, "\"reason\": \"\"" in reports)
    }

    @Test
    fun theOpenEditorOutlivesARotation() { // F9: the system builds the shown sheet again
        Server.logIn(app, "f9r@mail.com")
        // Built directly instead of through Server.open so that recreate can be called. closeAll
        // does not track it, so it is ended by hand at the end.
        val c = org.robolectric.Robolectric.buildActivity(ForumActivity::class.java).setup()
        // Opens the post editor sheet before the activity is built again.
        c.get().binding.tvPost.performClick(); settle()
        c.recreate(); settle()
        // Matched by class name; the sheet must be there after the rebuild.
        assertTrue(c.get().supportFragmentManager.fragments.any { it.javaClass.simpleName == "PostEditorBSDF" })
        c.pause().stop().destroy()
    }

    @Test
    fun writeEditAndDeleteMyPost() { // F9
        val t = Server.logIn(app, "f9@mail.com")
        val a = forum()
        val rv = a.homeForumFragment!!.binding.rvPost
        /** Fills the editor sheet found in [fm] with [title] in category row [cat] and sends it. */
        fun edit(fm: androidx.fragment.app.FragmentManager, title: String, cat: Int) {
            // Every lookup goes through a lambda, because the sheet and its list are made after
            // the tap and may be laid out again.
            val sheet = { fm.fragments.first { it.javaClass.simpleName == "PostEditorBSDF" } }
            val list = { lay(sheet().requireView().findViewById(R.id.rvCategory)!!) }
            // The category list must have bound its three rows before one is chosen.
            assertTrue(Server.waitFor { runCatching { list().childCount == 3 }.getOrDefault(false) })
            val v = sheet().requireView()
            v.findViewById<TextView>(R.id.edtTitle)!!.text = title
            v.findViewById<com.prinero.koreandictionary.view.CustomEditText>(R.id.edtContent)!!.setText("$title body")
            // The category is picked by row index; in this test row 1 gives topik and row 2 gives
            // culture, as the detail checks show.
            list().getChildAt(cat).findViewById<View>(R.id.tvCategory)!!.performClick()
            // imgPost sends the post.
            v.findViewById<View>(R.id.imgPost)!!.performClick()
        }
        a.binding.tvPost.performClick()
        // A new post opens the editor from the activity's fragment manager.
        edit(a.supportFragmentManager, "F9 title", 1)
        assertTrue(Server.waitFor { "F9 title" in titles(rv) })
        val slug = posts(rv).first { it.title == "F9 title" }.slug
        // The server stored the category chosen in row 1.
        assertTrue(detail(slug, t).contains("\"slug\": \"topik\""))
        row(rv, "F9 title").imgMore.performClick(); settle()
        popup().findViewById<View>(R.id.lnEdit)!!.performClick()
        // Editing opens the editor from the home fragment's child manager instead.
        edit(a.homeForumFragment!!.childFragmentManager, "F9 edited", 2)
        assertTrue(Server.waitFor { "F9 edited" in titles(rv) })
        assertTrue(detail(slug, t).contains("\"slug\": \"culture\""))
        row(rv, "F9 edited").imgMore.performClick(); settle()
        popup().findViewById<View>(R.id.lnDelete)!!.performClick()
        // Settles so that the confirmation dialog is the latest one.
        settle()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The post is gone both on the server and from the list.
        assertTrue(Server.waitFor { detail(slug, t).contains("not found") && "F9 edited" !in titles(rv) })
    }

    @Test
    fun notificationsBadgeListOpenAndRead() { // F12
        val t = Server.logIn(app, "f12@mail.com")
        val slug = Server.newPost(t, "F12 post")
        val other = Server.account("f12w@mail.com", login = true)
        Server.post("/api/socials/comments", """{"post":"$slug","body":"F12 hello"}""", other)
        val a = forum()
        // The other user's comment on this user's post gives one unread notification.
        assertTrue(Server.waitFor { a.binding.tvBadge.visibility == View.VISIBLE && a.binding.tvBadge.text == "1" })
        a.binding.imgNotification.performClick()
        val sheet = { a.supportFragmentManager.fragments.first { it is com.prinero.koreandictionary.ui.dialog.ForumNotificationBSDF } }
        // the list is a MyRecyclerView: a RecyclerView beside a placeholder
        val list = { lay((sheet().requireView().findViewById<android.view.ViewGroup>(R.id.rvNotification)!!).getChildAt(0) as RecyclerView) }
        // The sheet's list has one row, the comment notification.
        assertTrue(Server.waitFor { runCatching { list().childCount == 1 }.getOrDefault(false) })
        list().getChildAt(0).performClick()
        // Opening the notification shows the post's reply sheet as a child of the notification
        // sheet.
        assertTrue(Server.waitFor { runCatching { sheet().childFragmentManager.fragments.filterIsInstance<ReplyPostBSDF>().isNotEmpty() }.getOrDefault(false) })
        // Opening it also marks it read on the server.
        assertTrue(Server.waitFor { Server.get("/api/socials/notifies?page=1", t).contains("\"read\": true") })
    }
}
