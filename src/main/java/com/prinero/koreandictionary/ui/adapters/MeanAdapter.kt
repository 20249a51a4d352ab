/*
 * Lists the meanings of one word kind, one row per Mean, showing the kind label, the meaning and
 * the explanation texts. For each row that has examples, it asks the shared
 * HandlerThreadGetExample to load them, using the view holder as the request key and
 * examples.toString() as the ids. setExample later receives the loaded list with that same string.
 * It then builds a nested ExampleAdapter and caches the list into the Mean whose examples string
 * matches. Because the holder is the key, rebinding a recycled holder replaces its pending
 * request.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.handler.HandlerThreadGetExample
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.data.models.Mean
import com.prinero.koreandictionary.databinding.ItemMeanBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import java.util.Locale

class MeanAdapter(
    private var kind: String?,
    private val handlerThreadGetExample: HandlerThreadGetExample<MeanViewHolder>
    , private val onSpeak: (String, ImageView) -> Unit,
    private val listData: List<Mean>
) : RecyclerView.Adapter<MeanAdapter.MeanViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeanViewHolder {
        return MeanViewHolder(
            ItemMeanBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MeanViewHolder, position: Int) {
        if (listData.isEmpty()) return
        if (position < 0 || position > listData.size) {
            return
        }

        val mean = listData[position]
        if (mean.examples != null && !mean.examples!!.isEmpty()) {
            // Rebinding this holder to another Mean overwrites its earlier request, so the loader
            // discards the older result; the same toString form is what setExample matches
            // against.
            handlerThreadGetExample.queueGetExample(
                holder,
                mean.examples.toString()
            )
        } else holder.binding.txtTitleExample.isGone()

        holder.binding.run {
            // The meaning text is set the same way in both branches; only the kind label differs,
            // e.g. "noun" is shown as "Noun".
            if (kind.isNullOrEmpty()) {
                txtKind.isGone()
                txtMeanKo.isVisible()
                txtMeanKo.text = mean.mean ?: ""
            } else {
                txtKind.isVisible()
                txtKind.text = kind!!.capitalize(Locale.ROOT)
                txtMeanKo.isVisible()
                txtMeanKo.text = mean.mean ?: ""
            }
            if (mean.explain.isNullOrEmpty()) {
                txtExplainKo.isGone()
            } else {
                txtExplainKo.isVisible()
                txtExplainKo.text = mean.explain ?: ""
            }
            if (mean.mExplain == null || mean.mExplain!!.isEmpty()) {
                txtExplainTrans.isGone()
            } else {
                txtExplainTrans.isVisible()
                txtExplainTrans.text = mean.mExplain ?: ""
            }
            // rcvExample is only made visible in setExample, so a row with examples shows its list
            // only once the loaded examples arrive.
            if (mean.examples == null || mean.examples!!.isEmpty()) {
                txtTitleExample.isGone()
                rcvExample.visibility = View.GONE
            } else {
                txtTitleExample.isVisible()
            }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class MeanViewHolder(val binding: ItemMeanBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * ids is the string that was queued for this holder and is used to find the Mean that owns
         * these examples.
         */
        fun setExample(examples: List<Example?>?, ids: String) {
            if (examples != null) {
                // An empty list hides the title but still attaches an empty adapter and shows the
                // list.
                if (examples.isEmpty()) {
                    binding.txtTitleExample.isGone()
                }
                val exampleAdapter = ExampleAdapter(examples.filterNotNull(), this@MeanAdapter.onSpeak)
                binding.rcvExample.adapter = exampleAdapter
                binding.rcvExample.isNestedScrollingEnabled = false
                binding.rcvExample.visibility = View.VISIBLE
                // Stops at the first Mean whose examples string equals ids, so when several means
                // share identical ids, only the first gets exampleList.
                for (mean in listData) {
                    if (mean.examples != null && mean.examples.toString() == ids) {
                        mean.exampleList = examples.filterNotNull()
                        break
                    }
                }
            } else binding.txtTitleExample.isGone()
        }
    }
}
