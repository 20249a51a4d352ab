/*
 * Shows a list of Example rows in a RecyclerView, followed by one extra footer row whose progress
 * bar shows whether more results can load. Each example row shows the example text and its meaning
 * as clickable spans highlighted with searchText. It also shows a phonetic line, which the romaji
 * preference can hide, plus buttons that pass the text to the speak callback or the whole Example
 * to the notebook callback. replaceData clears the list, drops repeats and refills it, addData
 * appends, and isShowLoadMore redraws only the footer.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.databinding.ItemExampleBinding
import com.prinero.koreandictionary.databinding.ItemLoadMoreBinding
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.replaceLtGt
import com.prinero.koreandictionary.ui.adapters.hodels.BaseLoadMoreViewHolder
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.StringCallback

class FragExampleAdapter(private val context: Context,
                         private val listExample: MutableList<Example>,
                         private var textClickCallback: StringCallback? = null,
                         private var onCallbackToNoteBook: (example: Example) -> Unit,
                         private val onSpeakCallback: (text: String, imageView: ImageView) -> Unit,
                         private val pref: PreferencesHelper)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_SHOW_LOAD_MORE = 1

    private var canLoadMore: Boolean = false
    var searchText: String = ""

    override fun getItemViewType(position: Int): Int {
        // The footer sits at index listExample.size, so with 3 examples positions 0 to 2 are
        // examples and position 3 is the footer.
        return if (position == listExample.size) {
            VIEW_TYPE_SHOW_LOAD_MORE
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == VIEW_TYPE_SHOW_LOAD_MORE) {
            val binding = ItemLoadMoreBinding.inflate(inflater, parent, false)
            return BaseLoadMoreViewHolder(
                binding
            )
        }
        val binding = ItemExampleBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Adds one for the footer, so an empty list still reports one row.
        return listExample.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer row: its progress bar is visible only while canLoadMore is true.
        if (position == listExample.size) {
            (holder as BaseLoadMoreViewHolder).progressBar.visibility = if (!canLoadMore) View.GONE else View.VISIBLE
            return
        }
        if(position > listExample.size) return
        val example = listExample[position]
        val viewHolder = holder as ViewHolder

        example.run {
            // A null example text counts as empty and hides the view; semicolons become commas
            // before the text is turned into clickable spans that report to textClickCallback.
            e.orEmpty().let {
                if (it.isNotEmpty()) {
                    viewHolder.tvExample.text =
                        it.replace(";", ",").hightLightClickable(
                            textClickCallback,
                            searchText
                        )
                    viewHolder.tvExample.isVisible()
                } else viewHolder.tvExample.isGone()
            }

            // Clickable spans only receive taps when the TextView has a LinkMovementMethod.
            viewHolder.tvExample.movementMethod = LinkMovementMethod.getInstance()

            p_e.let {
                if(!it.isNullOrEmpty()) {
                    viewHolder.tvPhonetic.text = it.replaceLtGt().highlight(searchText)

                    viewHolder.tvPhonetic.isVisible()

                    // The preference is read at bind time, so a change in it shows only once the
                    // row is bound again.
                    if(pref.isHideRomaji) viewHolder.tvPhonetic.isGone() else viewHolder.tvPhonetic.isVisible()
                } else viewHolder.tvPhonetic.isGone()
            }

            m.let {
                if (!it.isNullOrEmpty()) {
                    viewHolder.tvMean.text =
                        m?.replace(";", ",")?.hightLightClickable(textClickCallback, searchText)

                    viewHolder.tvMean.isVisible()
                }
                else viewHolder.tvMean.isGone()
            }
            viewHolder.tvMean.movementMethod = LinkMovementMethod.getInstance()

            // Listeners are set again on every bind because holders are recycled and must capture
            // the example now at this position.
            viewHolder.ivSpeak.setOnClickListener {
                onSpeakCallback.invoke(e.orEmpty(), viewHolder.ivSpeak)
            }

            viewHolder.ivAddToNotebook.setOnClickListener {
                MyApp.instance?.trackEvent("Search","Save", "Notebook")

                onCallbackToNoteBook.invoke(example)
            }
        }
    }

    fun replaceData(listExample: MutableList<Example>) {
        this.listExample.clear()
        addData(removeSameData(listExample))
    }

    fun addData(listExample: List<Example>) {
        this.listExample.addAll(listExample)

        notifyDataSetChanged()
    }

    fun isShowLoadMore(value: Boolean) {
        // Ignores repeated values so the footer is not redrawn for nothing.
        if(canLoadMore == value) return

        canLoadMore = value

        // The footer's index equals the list size, so only that row is rebound.
        notifyItemChanged(listExample.size)
    }

    class ViewHolder(binding: ItemExampleBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvExample: TextView = binding.tvExample
        val tvPhonetic: TextView = binding.tvExPhonetic
        val tvMean: TextView = binding.tvExMean

        val ivSpeak: ImageView = binding.ivSpeak
        val ivAddToNotebook: ImageView = binding.ivAddToNotebook

    }

    // Drops later items whose example text equals the meaning of an earlier item
    private fun removeSameData(listExample: MutableList<Example>): MutableList<Example> {
        // Compares each item's trimmed meaning with the trimmed example text of every later item,
        // e.g. m = "x" on item 0 and e = " x " on item 2 removes item 2. j is not advanced after a
        // removal because the next item shifts into slot j. Two nulls compare equal, so a null
        // meaning removes later items with null example text.
        try {
            var i = 0
            while (i < listExample.size) {
                var j = i + 1
                while (j < listExample.size) {
                    if (listExample[i].m?.trim()?.toString() == listExample[j].e?.trim()
                            ?.toString()
                    ) {

                        listExample.removeAt(j)

                    } else j++
                }
                i++
            }
        } catch (e: IndexOutOfBoundsException) {

        }
        return listExample
    }

}
