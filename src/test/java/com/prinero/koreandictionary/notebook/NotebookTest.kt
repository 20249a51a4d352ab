/*
 * Drives the notebook screen under Robolectric with StubServer behind it. The tests add, rename
 * and delete categories, fill them with words, export a workbook, sync, share and download by
 * code, and show flashcards. setUp boots a fresh environment and marks the active network as
 * validated, which the WorkManager sync job needs before it can run. Most checks read the database
 * through PrineroDb with runBlocking instead of reading the screen. row waits until the list
 * matches the database before tapping, so each tap lands on the intended row. Sync tests log in,
 * seed the server through sync with the account's token, start the job with syncNow and compare
 * both sides.
 */
package com.prinero.koreandictionary.notebook

import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.search.Dict
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.notebook.CategoryFragment
import com.prinero.koreandictionary.ui.notebook.NoteBookVM
import com.prinero.koreandictionary.ui.flashcard.FlashCardActivity
import com.prinero.koreandictionary.ui.adapters.NotebookAdapter
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.utils.PreferencesHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotebookTest {
    @Before
    fun setUp() {
        com.prinero.koreandictionary.Host.boot()   // a fresh phone: no WorkManager, view-model factory or database of an earlier test
        Dict.setUp()
        // the phone is online: its network validated, as WorkManager's network constraint asks (Robolectric leaves it unvalidated)
        val cm = Dict.ctx.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Applies the internet and validated capabilities to whichever network is active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * This is a getter, so every use goes through PrineroDb.getInstance for the current context.
     */
    private val db get() = PrineroDb.getInstance(Dict.ctx)
    /**
     * Names of the categories getCategories(0) returns, read synchronously so they can be compared
     * with the screen.
     */
    private fun names(): List<String?> = runBlocking { db.getCategories(0) }.map { it.name }

    /**
     * extras runs on the intent before the activity is built, so the screen sees them in its first
     * onCreate.
     */
    private fun open(extras: Intent.() -> Unit = {}): NotebookActivity {
        val intent = Intent(Dict.ctx, NotebookActivity::class.java).apply(extras)
        return Robolectric.buildActivity(NotebookActivity::class.java, intent).setup().get()
    }

    private fun row(act: NotebookActivity, name: String): RecyclerView.ViewHolder {
        val rcv = act.findViewById<RecyclerView>(R.id.rcvNotebook)!!
        val adapter = rcv.adapter as NotebookAdapter
        // the list settled: it shows what the database holds (the first run's "Favorite" too), else a row moves under the tap
        Dict.waitFor { adapter.listNoteBook.mapNotNull { (it as? Category)?.name }.toSet().let { name in it && it == names().toSet() } }
        // This is a position in listNoteBook, which can hold items that are not a Category, such
        // as the header at position 0.
        val pos = adapter.listNoteBook.indexOfFirst { (it as? Category)?.name == name }
        rcv.scrollToPosition(pos)
        // Scrolling does not bind the holder by itself. Waiting until it is bound keeps the
        // returned holder current.
        Dict.waitFor { rcv.findViewHolderForAdapterPosition(pos) != null }
        return rcv.findViewHolderForAdapterPosition(pos)!!
    }

    private fun dialogOk() {
        // The cast fails the test if the latest dialog is not an AlertDialog. Only an AlertDialog
        // has the positive button this taps.
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Types name into the add dialog and returns only once the database holds it, so later steps
     * do not race the insert.
     */
    private fun addNotebook(act: NotebookActivity, name: String) {
        act.requireViewById<android.view.View>(R.id.btnAddNote).performClick()
        val d: Dialog = ShadowDialog.getLatestDialog()
        d.requireViewById<EditText>(R.id.edtNotebook).setText(name)
        d.requireViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
        Dict.waitFor { name in names() }
    }

    @Test
    fun categories() { // N1
        val act = open()
        assertTrue(Dict.waitFor { "Favorite" in names() })
        addNotebook(act, "Food")
        val food = row(act, "Food")
        food.itemView.requireViewById<android.view.View>(R.id.btnShowMenu).performClick()   // the menu slides open
        // notifyItemChanged forces this position to be bound again.
        act.requireViewById<RecyclerView>(R.id.rcvNotebook).adapter!!.notifyItemChanged(food.bindingAdapterPosition)
        val open = row(act, "Food").itemView   // drawn again, it still shows the open panel
        assertEquals(android.view.View.VISIBLE, open.requireViewById<android.view.View>(R.id.layoutOpen).visibility)
        assertEquals(android.view.View.GONE, open.requireViewById<android.view.View>(R.id.layoutClose).visibility)
        // Edit reuses the add dialog, and its button saves the new name.
        row(act, "Food").itemView.requireViewById<android.view.View>(R.id.btnEdit).performClick()
        ShadowDialog.getLatestDialog().apply {
            requireViewById<EditText>(R.id.edtNotebook).setText("Meals")
            requireViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
        }
        assertTrue(Dict.waitFor { "Meals" in names() })
        // Delete asks for confirmation, which dialogOk accepts.
        row(act, "Meals").itemView.requireViewById<android.view.View>(R.id.btnDelete).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { "Meals" !in names() })
        // the protected one is refused
        favorite(act).itemView.requireViewById<android.view.View>(R.id.btnDelete).performClick()
        dialogOk()
        // Favorite is still there after its delete is confirmed, so it is the only category left.
        assertEquals(listOf("Favorite"), names())
    }

    /**
     * Words of the first category with this name, in the order getListEntry returns them.
     */
    private fun entries(name: String) = runBlocking {
        db.getListEntry(db.getCategories(0).first { it.name == name }.id).map { it.word }
    }

    private fun favorite(act: NotebookActivity) = row(act, "Favorite")

    @Test
    fun saveFromSearchResult() { // N2: a word sent by the search, filed by a tap on a category
        // These extras hand the screen a word, its meaning and the save flag. A tap on a category
        // then files the word instead of opening the category.
        val act = open {
            putExtra("KEY_WORD", "학교"); putExtra("KEY_MEAN", "school"); putExtra("KEY_IS_SAVE_NOTEBOOK", true)
        }
        Dict.waitFor { "Favorite" in names() }
        favorite(act).itemView.requireViewById<android.view.View>(R.id.rlBgWhite).performClick()
        assertTrue(Dict.waitFor { entries("Favorite") == listOf("학교") })
        // The row's count text starts with 1 once the word is filed.
        assertTrue(Dict.waitFor { favorite(act).itemView.requireViewById<android.widget.TextView>(R.id.txtNumberWord).text.startsWith("1 ") })
    }

    @Test
    fun saveFromNotebookSearch() { // N2: a word searched inside the notebook, filed by a tap on a category
        val act = open()
        Dict.waitFor { "Favorite" in names() }
        act.requireViewById<android.view.View>(R.id.btnSearch).performClick()
        val word = addFirstFound("학교")
        favorite(act).itemView.requireViewById<android.view.View>(R.id.rlBgWhite).performClick()
        assertTrue(Dict.waitFor { entries("Favorite") == listOf(word) })
        // The first search result is the searched word itself.
        assertEquals("학교", word)
    }

    /** In the word-search dialog just opened, types [text] and taps the first result's add button; gives that word. */
    private fun addFirstFound(text: String): String {
        val d = ShadowDialog.getLatestDialog()
        Dict.waitFor { d.isShowing }   // the dialog's text watcher starts on the main loop's next turn; the user types after
        d.requireViewById<EditText>(R.id.edtSearchView).setText(text)
        val rcv = d.requireViewById<RecyclerView>(R.id.rcvWords)
        // The list is measured and laid out by hand in a 1080 by 1920 box so it binds rows inside
        // the dialog. This repeats until row 0 exists.
        assertTrue(Dict.waitFor { rcv.isShown && rcv.measure(1080, 1920).let { rcv.layout(0, 0, 1080, 1920) }.let { rcv.findViewHolderForAdapterPosition(0) != null } })
        val item = rcv.findViewHolderForAdapterPosition(0)!!.itemView
        item.requireViewById<android.view.View>(R.id.ivAddToNotebook).performClick()
        // The word is read from the same row after the tap.
        return item.requireViewById<android.widget.TextView>(R.id.tvWord).text.toString()
    }

    @Test
    fun categoryWords() { // N3
        // The category and its word are written straight to the database, with no screen involved.
        runBlocking { db.addCategory("Food", 1L) {} }
        val food = runBlocking { db.getCategories(0) }.first { it.name == "Food" }.id
        runBlocking { db.addEntry(Entry(idWord = 8, type = "w", word = "밥", mean = "cooked rice", idCategory = food), 0) }
        val act = open()
        val item = firstWord(act, "Food")
        item.performClick()   // tap to search
        assertEquals("밥", shadowOf(act).nextStartedActivity.getStringExtra("WORD_SEARCH"))
        // This button removes the word. Pressed again on the row still shown, it puts the word
        // back. Each press asks for confirmation.
        item.requireViewById<android.view.View>(R.id.btnSaveAndRemove).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { entries("Food").isEmpty() })
        item.requireViewById<android.view.View>(R.id.btnSaveAndRemove).performClick()   // restore
        dialogOk()
        assertTrue(Dict.waitFor { entries("Food") == listOf("밥") })
        // a word added through the category's own search is removed again on the same screen
        act.requireViewById<android.view.View>(R.id.btnAddNoteFavorite).performClick()
        addFirstFound("학교")
        // The newly added word is listed before the older one.
        assertTrue(Dict.waitFor { entries("Food") == listOf("학교", "밥") })
        // The word list is already open here, so firstWord does not tap the category again.
        firstWord(act, "Food").requireViewById<android.view.View>(R.id.btnSaveAndRemove).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { entries("Food") == listOf("밥") })
    }

    /** Opens category [name] and gives its first word's row. */
    private fun firstWord(act: NotebookActivity, name: String): android.view.View {
        // The category is tapped only when its word list is not already on screen.
        if (act.findViewById<RecyclerView>(R.id.rcvEntry) == null) row(act, name).itemView.requireViewById<android.view.View>(R.id.rlBgWhite).performClick()
        assertTrue(Dict.waitFor { act.findViewById<RecyclerView>(R.id.rcvEntry) != null })
        val rcv = act.requireViewById<RecyclerView>(R.id.rcvEntry)
        assertTrue(Dict.waitFor { rcv.measure(1080, 1920); rcv.layout(0, 0, 1080, 1920); rcv.findViewHolderForAdapterPosition(0) != null })
        return rcv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Adds category Food and its words with meanings m0, m1 and so on, passing each word's index i
     * to addEntry. Returns the category's id.
     */
    private fun food(vararg words: String): Long {
        runBlocking { db.addCategory("Food", 1L) {} }
        val id = runBlocking { db.getCategories(0) }.first { it.name == "Food" }.id
        words.forEachIndexed { i, w -> runBlocking { db.addEntry(Entry(type = "w", word = w, mean = "m$i", idCategory = id), i) } }
        return id
    }

    @Test
    fun exportToExcel() { // N4
        // External storage is marked mounted before the export runs.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        food("밥")
        val act = open()
        row(act, "Food").itemView.requireViewById<android.view.View>(R.id.rlBgWhite).performClick()
        Dict.waitFor { act.findViewById<android.view.View>(R.id.btnExportPdf)?.visibility == android.view.View.VISIBLE }
        act.requireViewById<android.view.View>(R.id.btnExportPdf).performClick()
        var chooser: Intent? = null
        assertTrue(Dict.waitFor { chooser = shadowOf(act).nextStartedActivity; chooser != null })
        // The chooser wraps the view intent under EXTRA_INTENT. Its data must carry the app's
        // fileprovider authority.
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.prinero.koreandictionary.fileprovider", view.data!!.authority)
        // The file path is read from the activity's own NoteBookVM, which the export filled in.
        val path = androidx.lifecycle.ViewModelProvider(act)[NoteBookVM::class.java].pathExcelFile.value!!
        val sheet = org.apache.poi.xssf.usermodel.XSSFWorkbook(java.io.File(path)).getSheetAt(0)
        assertEquals("Word", sheet.getRow(0).getCell(0).stringCellValue)
        // Row 0 holds the headers. Row 1 holds the word in column 0 and its meaning in column 2,
        // here m0 from food.
        assertEquals(listOf("밥", "m0"), listOf(sheet.getRow(1).getCell(0).stringCellValue, sheet.getRow(1).getCell(2).stringCellValue))
    }

    /** A call to the stand-in with the account's token, as another device of the user makes it; the reply text. */
    private fun sync(method: String, path: String, json: String? = null): String {
        // Each call opens its own connection to StubServer.url plus path and sends the stored
        // minderToken as Authorization.
        val c = java.net.URL(com.prinero.koreandictionary.StubServer.url + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method; c.setRequestProperty("Authorization", PreferencesHelper(Dict.ctx).minderToken)
        // With a body, the JSON is written before the reply is read. Reading inputStream throws on
        // an error status, which fails the test.
        if (json != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(json.toByteArray()) } }
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun syncWithServer() { // N6: the local category and its word go up, the category made elsewhere comes down
        // A premium login allows syncing. Travel is created on the server first, as another device
        // would.
        Dict.login("n6@mail.com", premium = true)
        sync("POST", "/sync/category", """{"data":["Travel"]}""")
        food("밥")
        val act = open()
        syncNow(act)
        // After the sync, Travel exists locally and Food and its word exist on the server.
        assertTrue("Travel" in names())
        assertTrue(sync("GET", "/sync/category/0").contains("\"Food\""))
        assertTrue(sync("GET", "/sync/note/0").contains("\"밥\""))
        // the synced word removed here is removed on the server at the next sync
        firstWord(act, "Food").requireViewById<android.view.View>(R.id.btnSaveAndRemove).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { entries("Food").isEmpty() })
        syncNow(act)
        // The removed word stays on the server, marked with status -1.
        assertTrue(Regex("\"word\": \"밥\"[^}]*\"status\": -1").containsMatchIn(sync("GET", "/sync/note/0")))
    }

    /**
     * All runs of the unique work "Sync note", read by blocking on the future.
     */
    private fun syncRuns() = androidx.work.WorkManager.getInstance(Dict.ctx).getWorkInfosForUniqueWork("Sync note").get()

    /** Does [action]; waits for the sync run it started to succeed. */
    private fun synced(action: () -> Unit) {
        // Ids of the runs from before the action are recorded, so an earlier success cannot
        // satisfy the wait.
        val before = syncRuns().map { it.id }
        action()
        assertTrue(Dict.waitFor { syncRuns().any { it.id !in before && it.state == androidx.work.WorkInfo.State.SUCCEEDED } })
    }

    private fun syncNow(act: NotebookActivity) = synced { act.requireViewById<android.view.View>(R.id.btnAsyncNotebook).performClick() }

    @Test
    fun syncCarriesDeletions() { // N6: a category deleted here is deleted on the server, one deleted elsewhere goes here
        Dict.login("n6d@mail.com", premium = true)
        sync("POST", "/sync/category", """{"data":["Travel"]}""")
        food("밥")
        val act = open()
        syncNow(act)
        // Travel's server id is taken from the category list so it can be deleted there.
        val travel = Regex("\"id\": (\\d+)[^}]*\"name\": \"Travel\"").find(sync("GET", "/sync/category/0"))!!.groupValues[1]
        val list = act.requireViewById<RecyclerView>(R.id.rcvNotebook).adapter as NotebookAdapter
        assertTrue(Dict.waitFor { list.listNoteBook.any { it is Category && it.name == "Food" && it.server_key > 0 } })   // reloaded after the sync
        Thread.sleep(1100)   // the server's clock counts seconds; the next pull asks for what changed since this sync
        sync("DELETE", "/sync/category", """{"data":[$travel]}""")
        row(act, "Food").itemView.requireViewById<android.view.View>(R.id.btnDelete).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { "Food" !in names() })
        syncNow(act)
        // After this sync Travel is gone locally and Food remains on the server with status -1, so
        // only Favorite is left here.
        assertEquals(listOf("Favorite"), names())
        assertTrue(sync("GET", "/sync/category/0").contains("\"name\": \"Food\", \"status\": -1"))
    }

    @Test
    fun syncNeedsPremiumAndDownloadAKnownCode() { // N5, N6 refusals
        // This login has no premium.
        Dict.login("free@mail.com")
        val act = open()
        act.requireViewById<android.view.View>(R.id.btnAsyncNotebook).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)   // the premium offer
        // No sync work is queued for this account.
        assertTrue(androidx.work.WorkManager.getInstance(Dict.ctx).getWorkInfosForUniqueWork("Sync note").get().isEmpty())
        act.requireViewById<android.view.View>(R.id.btnDownload).performClick()
        ShadowDialog.getLatestDialog().apply {
            requireViewById<EditText>(R.id.edtNotebook).setText("no-such-code")
            requireViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
        }
        // Dict.waitFor serves as a fixed pause here: the condition first holds on its 31st check.
        // That gives the download of an unknown code time to end before the list is checked.
        var n = 0
        Dict.waitFor { ++n > 30 }
        assertEquals(listOf("Favorite"), names())
    }

    @Test
    fun shareAndDownloadByCode() { // N5: a synced category shared by its code (premium), downloaded by it on another phone (login)
        Dict.login("n5@mail.com", premium = true)
        food("밥")
        var act = open()
        syncNow(act)
        row(act, "Food").itemView.requireViewById<android.view.View>(R.id.btnShare).performClick()
        val share = ShadowDialog.getLatestDialog().requireViewById<android.view.View>(R.id.btnShare)
        assertTrue(Dict.waitFor { share.alpha == 1f })   // the code came
        share.performClick()
        // The share chooser wraps a send intent, and the text of that intent is the category's
        // code.
        val code = shadowOf(act).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // another phone, another account, no notebooks of its own
        db.deleteAllRecordFromTable("categoryNotebook"); db.deleteAllRecordFromTable("entry")
        Dict.login("n5b@mail.com")
        act = open()
        act.requireViewById<android.view.View>(R.id.btnDownload).performClick()
        synced {   // the download is synced then
            ShadowDialog.getLatestDialog().apply {
                requireViewById<EditText>(R.id.edtNotebook).setText(code)
                requireViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
            }
        }
        val list = act.requireViewById<RecyclerView>(R.id.rcvNotebook).adapter as NotebookAdapter
        assertTrue(Dict.waitFor { list.listNoteBook.any { (it as? Category)?.name == "Food" } })   // on the screen
        // The downloaded category arrives with its word.
        assertEquals(listOf("밥"), entries("Food"))
    }

    @Test
    fun premiumLogoutSyncsFirst() { // A6 (premium): notebooks synced, then the server's logout, then the profile cleared
        Dict.login("a6n@mail.com", premium = true)
        food("밥")
        // ProfileActivity opens right after login, while Food has not been synced yet.
        val a = Robolectric.buildActivity(com.prinero.koreandictionary.ui.profile.ProfileActivity::class.java).setup().get()
        a.requireViewById<android.view.View>(R.id.btnLogout).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { a.isFinishing })
        assertEquals("", PreferencesHelper(Dict.ctx).minderToken)
        assertEquals(emptyList<String>(), names())   // the local notebooks cleared after the sync
        // A fresh login gives a token to confirm that Food reached the server before the logout.
        val token = com.prinero.koreandictionary.account.Server.account("a6n@mail.com", login = true)
        assertTrue(com.prinero.koreandictionary.account.Server.get("/sync/category/0", token).contains("\"Food\""))
    }

    @Test
    fun sideLists() { // the notebook's search history and word notes: a tap searches the word
        // One search-history row and one word note are seeded, so each side list has a row at
        // position 0.
        runBlocking { db.insertHistory(com.prinero.koreandictionary.data.models.History(idWord = 3, word = "학교", mean = "school", date = 1L, typeSave = "SEARCH", typeWord = "w")) }
        db.insertWordNote(com.prinero.koreandictionary.data.models.WordNote("사랑", "love, a note"))
        val act = open()
        // Each pair is a header button and the list that button shows.
        for ((button, list) in listOf(R.id.btnNoteHistory to R.id.rcvNoteHistory, R.id.btnWordNote to R.id.rcvWordNote)) {
            row(act, "Favorite")   // the list is laid out, its header on top
            val header = act.requireViewById<RecyclerView>(R.id.rcvNotebook).findViewHolderForAdapterPosition(0)!!.itemView
            header.requireViewById<android.view.View>(button).performClick()
            assertTrue(Dict.waitFor { act.findViewById<RecyclerView>(list)?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920); it.findViewHolderForAdapterPosition(0) } != null })
            act.requireViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The history row searches its stored word and the note row searches its note's word.
            assertEquals(if (button == R.id.btnNoteHistory) "학교" else "사랑", shadowOf(act).nextStartedActivity.getStringExtra("WORD_SEARCH"))
        }
    }

    @Test
    fun flashcards() { // N7
        val cards = """[{"word":"밥","mean":"rice"},{"word":"물","mean":"water"}]"""
        // A progress record for course-1, made with the values 0 and 2, must exist before the
        // screen loads.
        com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB.insertDataType(Dict.ctx,
            com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem("course-1", 0, 2))
        val intent = Intent(Dict.ctx, FlashCardActivity::class.java).putExtra("KEY_DATA", cards).putExtra("ID_VOCITEM", "course-1")
        val act = Robolectric.buildActivity(FlashCardActivity::class.java, intent).setup().get()
        val pager = act.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2)
        assertEquals(2, pager.adapter!!.itemCount)
        // Tapping btnUntanned leaves 1 in the remaining count and stores 1 as correctVocabulary
        // for course-1.
        act.requireViewById<android.view.View>(R.id.btnUntanned).performClick()
        assertEquals("1", act.requireViewById<android.widget.TextView>(R.id.txtNumberLeft).text.toString())
        assertEquals(1, com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB.loadDataType(Dict.ctx, "course-1")!!.correctVocabulary)
        act.requireViewById<android.view.View>(R.id.btnAutoNext).performClick()
        // Six seconds of main-loop time let auto-next move the pager from card 0 to card 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(1, pager.currentItem)
        act.requireViewById<android.view.View>(R.id.btnResult).performClick()
        // The result is shown as a FlashCardResultDialog fragment, so the test waits for it among
        // the activity's fragments.
        assertTrue(Dict.waitFor { act.supportFragmentManager.fragments.any { it is com.prinero.koreandictionary.ui.dialog.FlashCardResultDialog } })
    }
}
