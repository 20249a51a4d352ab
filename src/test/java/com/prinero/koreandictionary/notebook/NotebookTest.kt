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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotebookTest {
    @Before
    fun setUp() = Dict.setUp()

    private val db get() = PrineroDb.getInstance(Dict.ctx)
    private fun categories(): List<Category> = runBlocking { db.getCategories(0) }

    private fun open(extras: Intent.() -> Unit = {}): NotebookActivity {
        val intent = Intent(Dict.ctx, NotebookActivity::class.java).apply(extras)
        return Robolectric.buildActivity(NotebookActivity::class.java, intent).setup().get()
    }

    private fun row(act: NotebookActivity, name: String): RecyclerView.ViewHolder {
        val rcv = act.findViewById<RecyclerView>(R.id.rcvNotebook)
        Dict.waitFor { false }
        val pos = (0 until rcv.adapter!!.itemCount).first { i ->
            rcv.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<android.widget.TextView>(R.id.txtName)?.text == name
        }
        return rcv.findViewHolderForAdapterPosition(pos)!!
    }

    private fun dialogOk() {
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Dict.waitFor { false }
    }

    private fun addNotebook(act: NotebookActivity, name: String) {
        act.findViewById<android.view.View>(R.id.btnAddNote).performClick()
        val d: Dialog = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.edtNotebook).setText(name)
        d.findViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
        Dict.waitFor { categories().any { it.name == name } }
    }

    @Test
    fun categories() { // N1
        val act = open()
        assertTrue(Dict.waitFor { categories().any { it.name == "Favorite" } })
        addNotebook(act, "Food")
        row(act, "Food").itemView.findViewById<android.view.View>(R.id.btnEdit).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.edtNotebook).setText("Meals")
            findViewById<android.view.View>(R.id.btnAddNewNotebook).performClick()
        }
        assertTrue(Dict.waitFor { categories().any { it.name == "Meals" } })
        row(act, "Meals").itemView.findViewById<android.view.View>(R.id.btnDelete).performClick()
        dialogOk()
        assertTrue(Dict.waitFor { categories().none { it.name == "Meals" } })
        // the protected one is refused
        row(act, act.getString(R.string.txt_favorite_notebook)).itemView.findViewById<android.view.View>(R.id.btnDelete).performClick()
        dialogOk()
        assertEquals(listOf("Favorite"), categories().map { it.name })
    }
}
