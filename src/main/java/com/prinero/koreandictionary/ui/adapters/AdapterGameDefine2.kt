/*
 * Shows a growing list of word–meaning rows, each rendered as HTML with the word in bold before
 * its meaning. A tap reports the row's word to itemClick after a short scale animation. Rows are
 * appended by passing the updated list and the new index to notifyAdd, and each newly created
 * holder fades in.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ItemGameDefineTheory2Binding
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class AdapterGameDefine2(private var listTheory: ArrayList<CoursesLearn.Content__1>, private val itemClick: StringCallback?) : RecyclerView.Adapter<AdapterGameDefine2.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGameDefineTheory2Binding.bind(view)
        /**
         * The animation starts in init, so it plays only when a holder is created, not when a
         * recycled holder is rebound; the loaded animation is forced non-null.
         */
        val animation: Animation = AnimationUtils.loadAnimation(view.context, R.anim.add_item_alpha_tran)!!

        init {
            view.startAnimation(animation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_game_define_theory_2, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = listTheory[position]
            // A null word or meaning is interpolated as the text null, and both values go into the
            // HTML without escaping.
            val htmlString = "<b>${ item.w }</b>: ${item.m }"
            holder.binding.tvItem.text = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_COMPACT)

            holder.itemView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        itemClick?.execute(item.w ?: "")
                    }
                }, 0.96f)
            }
        }
    }

    override fun getItemCount(): Int {
        return listTheory.size
    }

    /**
     * Only an insertion at pos is announced, so the new list must match the old one everywhere
     * else for the rows already shown to stay correct.
     */
    fun notifyAdd(listTheory: java.util.ArrayList<CoursesLearn.Content__1>, pos: Int) {
        this.listTheory = listTheory
        notifyItemInserted(pos)
    }
}
