/*
 * Shows the function items in a two-column grid ordered by preferencesHelper.sortedFunctions, with
 * an ItemTouchHelper attached for rearranging them. Edit mode switches viewFiter's visibility, the
 * edit button's label and the adapter's mode. The adapter is given sortedCallback, which stores
 * its string in sorted, and save writes that string to preferences. Back leaves edit mode first
 * and closes the screen only outside it, while reset writes a preset order and rebuilds the list.
 */
package com.prinero.koreandictionary.ui.setting

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.ItemFunction
import com.prinero.koreandictionary.databinding.ActivityMoreSettingBinding
import com.prinero.koreandictionary.exts.getListSettingFunction
import com.prinero.koreandictionary.ui.setting.adapter.FunctionAdapter
import com.prinero.koreandictionary.ui.setting.event.MyItemTouchHelperCallback
import com.prinero.koreandictionary.utils.AlertMaterialHelper

class MoreSettingActivity : BaseActivity<ActivityMoreSettingBinding>() {
    private var functionListAll: List<ItemFunction> = arrayListOf()
    private var mAdapter: FunctionAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var isEditMode = false
    /**
     * Empty until sortedCallback receives a value, and save does nothing while it is empty.
     */
    private var sorted = ""
    private val sortedCallback: (String) -> Unit = { sortedID ->
        sorted = sortedID
    }

    override fun initView() {
        onClick()
        setupAdapter()
    }

    private fun onClick() {
        binding.btnBack.setOnClickListener {
            if (isEditMode) {
                onEditMode(false)
            } else {
                finish()
            }
        }
        binding.btnEditFunctions.setOnClickListener {
            if (isEditMode) {
                onSaveSortedListFunction()
            } else {
                onEditMode(true)
            }
        }
        binding.btnReset.setOnClickListener {
            onResetSortedList()
        }

        // An empty listener still makes viewFiter clickable, so it absorbs taps while visible;
        // enableRccTouch hides it only in edit mode.
        binding.viewFiter.setOnClickListener { }
    }

    private fun onResetSortedList() {
        AlertMaterialHelper.showYesNoAlert(
            this, R.drawable.ic_notification,
            getString(R.string.careful),
            getString(R.string.restore_setting_decs),
            {
                // Written to preferences at once, unlike edits, which wait for the save button.
                sorted = "1249"
                preferencesHelper.sortedFunctions = sorted
                updateAdapterData()
            },
            {}
        )
    }

    /**
     * Switching on shows a tip, while switching off only resets the button label, so leaving
     * through back does not write sorted to preferences.
     */
    private fun onEditMode(editMode: Boolean) {
        isEditMode = editMode
        enableRccTouch(isEditMode)
        if (isEditMode) {
            binding.btnEditFunctions.text = getString(R.string.save)
            AlertMaterialHelper.showTipAlert(
                this, R.drawable.ic_tips,
                getString(R.string.tips), getString(R.string.tips_editsetting_decs)
            ) {}
        } else {
            binding.btnEditFunctions.text = getString(R.string.txt_edit_function)
        }
        mAdapter?.switchEditMode(isEditMode)
    }

    private fun onSaveSortedListFunction() {
        if (sorted != "") {
            preferencesHelper.sortedFunctions = sorted
            onEditMode(false)
            AlertMaterialHelper.showTipAlert(
                this, R.drawable.ic_done_48,
                getString(R.string.success), getString(R.string.saved_edited)
            ) {}
        }
    }

    private fun setupAdapter() {
        mAdapter = FunctionAdapter(sortedCallback)
        val gridlayoutManager = GridLayoutManager(this, 2)
        binding.rcvFunctions.apply {
            layoutManager = gridlayoutManager
            adapter = mAdapter
            setHasFixedSize(true)
        }
        // Must be loaded before updateAdapterData, which looks up each stored id in this list.
        functionListAll = getListSettingFunction()
        updateAdapterData()

        val callback = MyItemTouchHelperCallback(mAdapter!!)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(binding.rcvFunctions)
    }

    /**
     * Builds the display order by treating each character of the stored string as an id and
     * matching it in functionListAll with first, which throws if no function has that id. Repeated
     * ids are skipped, and functions absent from the string follow in their original order. For
     * example, with ids 1 to 4 and a stored "31", split("") yields "", "3", "1", "", which gives
     * 3, 1, then 2, 4.
     */
    private fun updateAdapterData() {
        val dataAdapter = arrayListOf<ItemFunction>()
        preferencesHelper.sortedFunctions.split("").forEach { idString ->
            if (idString != "") {
                val function = functionListAll.first { it.id.toString() == idString }
                if (!dataAdapter.contains(function)) {
                    dataAdapter.add(function)
                }
            }
        }
        dataAdapter.addAll(functionListAll.minus(dataAdapter))
        mAdapter?.updateData(dataAdapter)
    }

    private fun enableRccTouch(isTouch: Boolean) {
        binding.viewFiter.visibility = if (isTouch) View.GONE else View.VISIBLE
    }
}
