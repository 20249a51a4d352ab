/*
 * Backs a RecyclerView list of notebooks with one mixed list that holds a String header row and
 * Category rows, and picks the view type and holder from each element's runtime type. The mutation
 * methods edit listNoteBook and then send the matching notify call; insertCategory and
 * updateListCategory do nothing until the list has at least one element. Header clicks and
 * per-notebook actions (open, delete, share, edit, export) go out through the constructor
 * callbacks, with the row's layout position as the index. Each Category row can slide open to show
 * an action menu, and its Category's isShowView flag keeps that state so a recycled holder
 * restores it on rebind.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.ViewAnimator
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.databinding.ItemHeaderCategoryBinding
import com.prinero.koreandictionary.databinding.ItemNotebookBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.utils.long2Date
import com.prinero.koreandictionary.view.AnimationTouchView

/**
 * The index arguments passed to these callbacks are layout positions in the mixed list, so they
 * count the header row. For example, the first Category under the header is reported with index 1.
 */
class NotebookAdapter(
    private val onCallbackItemHeader: () -> Unit,
    private val onCallbackNoteHistory: (view: View) -> Unit,
    private val onCallbackWordNote: (view: View) -> Unit,
    private val onCallbackClickItem: (id: Long, name: String, wordCount: Int, index: Int) -> Unit,
    private val onCallbackDelete: (id: Long, index: Int, serverKey: Int) -> Unit,
    private val onCallbackShare: (id: Long) -> Unit,
    private val onCallbackEdit: (id: Long, index: Int, name: String) -> Unit,
    private val onCallbackDownloadExel: (id: Long, index: Int, name: String, isSync: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds String header rows and Category rows only; any other type maps to view type -1, which
     * onCreateViewHolder rejects. Because the list is internal, code that changes it directly must
     * send its own notify call.
     */
    internal val listNoteBook: MutableList<Any> = mutableListOf()

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CATEGORY = 1
    }

    /**
     * Out-of-range positions and unrecognised element types both give -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position in 0 until listNoteBook.size) {
            return when {
                listNoteBook[position] is Category -> TYPE_CATEGORY
                listNoteBook[position] is String -> TYPE_HEADER
                else -> -1
            }
        }
        return -1
    }

    /**
     * Only the two declared view types can be inflated; -1 or any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemHeaderCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_CATEGORY -> {
                val binding = ItemNotebookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotebookViewHolder(binding)
            }
            else -> throw IllegalArgumentException(" no item !")
        }
    }

    /**
     * The holder kind must match the element type at the position, otherwise binding throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0 until listNoteBook.size) {
            val item = listNoteBook[position]
            if (holder is NotebookViewHolder && item is Category)
                holder.bindView(item)
            else if (holder is HeaderViewHolder && item is String)
                holder.bindView(item)
            else
                throw IllegalArgumentException("no item !")

        }
    }

    override fun getItemCount(): Int {
        return listNoteBook.size
    }

    /**
     * Assumes any header sits at index 0 and replaces it with a remove plus an insert. If index 0
     * holds a Category, the header is prepended, so [Cat] becomes ["Sort", Cat].
     */
    fun updateHeader(nameSort: String) {
        if (listNoteBook.isNotEmpty())
            if (listNoteBook[0] is String) {
                listNoteBook.removeAt(0)
                notifyItemRemoved(0)

                listNoteBook.add(0, nameSort)
                notifyItemInserted(0)
            } else {
                listNoteBook.add(0, nameSort)
                notifyItemInserted(0)
            }
        else {
            listNoteBook.add(0, nameSort)
            notifyItemInserted(0)
        }
    }

    /**
     * Inserts right after the header at index 1, so the newest notebook is listed first. On an
     * empty list the call is ignored, so updateHeader must run before it.
     */
    fun insertCategory(category: Category) {
        if (listNoteBook.size > 0) {
            listNoteBook.add(1, category)
            notifyItemInserted(1)
        }
    }

    /**
     * Walks backwards so each removal leaves the not-yet-visited lower indices in place. String
     * rows stay, and the new categories are appended after them. On an empty list nothing happens
     * and listData is dropped.
     */
    fun updateListCategory(listData: List<Category>) {
        if (listNoteBook.isNotEmpty()) {
            var i = listNoteBook.size - 1
            while (i >= 0) {
                if (listNoteBook[i] is Category) listNoteBook.removeAt(i)
                i--
            }
            listNoteBook.addAll(listData)
            notifyDataSetChanged()
        }
    }

    /**
     * Adds one to the stored count in place, so numEntry 4 becomes 5 and the row rebinds to show
     * "5" before the vocabulary label.
     */
    fun updateNumberWordCategory(position: Int) {
        if (position in 0 until listNoteBook.size) {
            if (listNoteBook[position] is Category) {
                (listNoteBook[position] as Category).apply {
                    this.numEntry = (this.numEntry) + 1
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Removes whatever element is at the position, including a header. onEmptyCallback runs only
     * when no elements remain, so it is not called while a header is still present after the last
     * Category is removed.
     */
    fun deleteCategory(position: Int, onEmptyCallback: () -> Unit) {
        if (position in 0 until listNoteBook.size) {
            listNoteBook.removeAt(position)
            notifyItemRemoved(position)
            if (listNoteBook.isEmpty()) {
                onEmptyCallback.invoke()
            }
        }
    }

    /**
     * Renames the Category object in place; the new name appears when the row rebinds.
     */
    fun updateNameCategory(position: Int, name: String) {
        if (position in 0 until listNoteBook.size) {
            if (listNoteBook[position] is Category) {
                (listNoteBook[position] as Category).name = name
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Binds the header row: the sort button shows the current sort name, and all three header
     * buttons report to one shared handler.
     */
    inner class HeaderViewHolder(val binding: ItemHeaderCategoryBinding) :
        RecyclerView.ViewHolder(binding.root), AnimationTouchView.Companion.OnCustomAnimOnClick {
        fun bindView(name: String) {
            binding.btnSort.text = name

            binding.btnSort.setOnCustomClickView(this@HeaderViewHolder)
            binding.btnNoteHistory.setOnCustomClickView(this@HeaderViewHolder)
            binding.btnWordNote.setOnCustomClickView(this@HeaderViewHolder)
        }

        /**
         * Clicks are sorted by view id. The note-history and word-note callbacks receive the
         * clicked button itself.
         */
        override fun onCustomClick(view: View?, event: MotionEvent?) {
            when (view?.id) {
                R.id.btnSort -> {
                    onCallbackItemHeader.invoke()
                }
                R.id.btnNoteHistory -> {
                    onCallbackNoteHistory.invoke(binding.btnNoteHistory)
                }
                R.id.btnWordNote -> {
                    onCallbackWordNote.invoke(binding.btnWordNote)
                }
            }
        }
    }

    inner class NotebookViewHolder(val binding: ItemNotebookBinding) :
        RecyclerView.ViewHolder(binding.root), AnimationTouchView.Companion.OnCustomAnimOnClick,
        View.OnClickListener {
        /**
         * Registers listeners and restores the slide state before filling the texts, so a recycled
         * holder never shows the previous item's open menu.
         */
        fun bindView(category: Category) {
            setListener()
            showViewInit(layoutPosition)
            // A Category stored with the exact name "Favorite" shows a localized label instead of
            // the stored name. A null name shows as empty text.
            when (category.name ?: "") {
                "Favorite" -> {
                    binding.txtName.text = binding.root.context.getString(R.string.txt_favorite_notebook)
                    binding.txtNameOpen.text = binding.root.context.getString(R.string.txt_favorite_notebook)
                }
                else -> {
                    binding.txtName.text = category.name ?: ""
                    binding.txtNameOpen.text = category.name ?: ""
                }
            }


            // A null date falls back to 0L before it is formatted with the day/month/year pattern.
            binding.txtTime.text =
                (category.date ?: 0L).long2Date(itemView.context.getString(R.string.format_dd_MM_yyyy_slash))
            binding.txtTimeOpen.text =
                (category.date ?: 0L).long2Date(itemView.context.getString(R.string.format_dd_MM_yyyy_slash))
            binding.txtNumberWord.text =
                "${category.numEntry} ${binding.root.context.getString(R.string.txt_vocabulary)}"
            binding.txtNumberWordOpen.text =
                "${category.numEntry} ${binding.root.context.getString(R.string.txt_vocabulary)}"

            // showView reads isShowView before the callback and passes that old value in, so the
            // lambda stores its negation and toggles the flag.
            binding.btnShowMenu.setOnClickListener {
                showView(layoutPosition) {
                    (listNoteBook[layoutPosition] as Category).isShowView = !it
                }
            }
        }

        /**
         * When closed, slides rlBgWhite 160dp left, shows layoutOpen at once and rotates the menu
         * button to 90 degrees. When open, it slides back and rotates to 0, and it hides
         * layoutOpen only when the animation stops, so the menu stays visible during the slide.
         */
        private fun showView(
            position: Int,
            onCallback: (isShowView: Boolean) -> Unit
        ) {
            if (position in 0 until listNoteBook.size) {
                val category = listNoteBook[position] as Category
                if (!category.isShowView) {
                    onCallback.invoke(category.isShowView)
                    ViewAnimator.animate(binding.rlBgWhite)
                        .translationX(0f, -160f.dp2Px(itemView.context).toFloat())
                        .dp()
                        .duration(200)
                        .start()
                    binding.layoutOpen.isVisible()
                    binding.layoutClose.isGone()
                    ViewAnimator
                        .animate(binding.btnShowMenu)
                        .rotation(90f)
                        .dp()
                        .duration(200)
                        .start()
                } else {
                    onCallback.invoke(category.isShowView)
                    ViewAnimator.animate(binding.rlBgWhite)
                        .translationX(-160f.dp2Px(itemView.context).toFloat(), 0f)
                        .dp()
                        .duration(200)
                        .start()
                        .onStop {
                            binding.layoutOpen.isGone()
                            binding.layoutClose.isVisible()
                        }
                    ViewAnimator
                        .animate(binding.btnShowMenu)
                        .rotation(0f)
                        .dp()
                        .duration(200)
                        .start()
                }
            }
        }

        /**
         * Applies the same end states as showView with no animation, following the Category's
         * flag. It casts without a range check and relies on bindView passing a valid
         * layoutPosition.
         */
        private fun showViewInit(position: Int) {
            val category = listNoteBook[position] as Category
            if (!category.isShowView) {
                binding.rlBgWhite.translationX = 0f.dp2Px(itemView.context).toFloat()
                binding.layoutOpen.isGone()
                binding.layoutClose.isVisible()
                binding.btnShowMenu.rotation = 0f
            } else {
                binding.rlBgWhite.translationX = -160f.dp2Px(itemView.context).toFloat()
                binding.layoutOpen.isVisible()
                binding.layoutClose.isGone()
                binding.btnShowMenu.rotation = 90f
            }
        }

        /**
         * The action buttons use the custom animated click, while the row body uses a plain
         * OnClickListener that is handled in onClick.
         */
        private fun setListener() {
            binding.btnDelete.setOnCustomClickView(this@NotebookViewHolder)
            binding.btnShare.setOnCustomClickView(this@NotebookViewHolder)
            binding.btnEdit.setOnCustomClickView(this@NotebookViewHolder)
            binding.rlBgWhite.setOnClickListener(this@NotebookViewHolder)
            binding.btnDownloadExel.setOnCustomClickView(this@NotebookViewHolder)
        }

        /**
         * Each action reads the Category at the current layoutPosition when the click happens, so
         * it reflects inserts and removals made since binding. Edit and export return without
         * calling their callback when the name is null, and export always passes true for isSync.
         */
        override fun onCustomClick(view: View?, event: MotionEvent?) {
            when (view?.id) {
                R.id.btnDelete -> {
                    if (listNoteBook[layoutPosition] is Category)
                        onCallbackDelete(
                            (listNoteBook[layoutPosition] as Category).id,
                            layoutPosition,
                            (listNoteBook[layoutPosition] as Category).server_key
                        )
                }
                R.id.btnShare -> {
                    if (listNoteBook[layoutPosition] is Category)
                        onCallbackShare(
                            (listNoteBook[layoutPosition] as Category).id
                        )
                }
                R.id.btnEdit -> {
                    if (listNoteBook[layoutPosition] is Category) {
                        onCallbackEdit(
                            (listNoteBook[layoutPosition] as Category).id,
                            layoutPosition,
                            (listNoteBook[layoutPosition] as Category).name ?: return
                        )
                    }
                }
                R.id.btnDownloadExel -> {
                    if (listNoteBook[layoutPosition] is Category) {
                        onCallbackDownloadExel(
                            (listNoteBook[layoutPosition] as Category).id,
                            layoutPosition,
                            (listNoteBook[layoutPosition] as Category).name ?: return,
                            true
                        )
                    }
                }
            }
        }

        /**
         * Tapping the row body opens the notebook with its id, name, entry count and position. A
         * null name skips the callback.
         */
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.rlBgWhite -> {
                    if (listNoteBook[layoutPosition] is Category) {
                        val category = listNoteBook[layoutPosition] as Category
                        onCallbackClickItem(
                            category.id,
                            category.name ?: return,
                            category.numEntry,
                            layoutPosition
                        )
                    }
                }
            }
        }
    }
}
