/*
 * Shows the cards of a matching game. Each card shows either its word in 18sp (flag 0) or its
 * meaning in 14sp (any other flag). Taps pass the flag, word and position to itemClick while
 * isEnableClick is true, and clicked cards get a gray border. The caller hands in the updated list
 * through setNewList, setNewPos or notifyRemove, which differ in how much of the view they
 * refresh.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ItemGameDefineTheoryBinding
import com.prinero.koreandictionary.utils.DrawableHelper
import com.prinero.koreandictionary.utils.callback.ItemGameClick

class AdapterGameDefine(private val context: Context, private var listTheory: ArrayList<CoursesLearn.Content__1>, private val itemClick: ItemGameClick?) : RecyclerView.Adapter<AdapterGameDefine.MyViewHolder>() {

    /**
     * The listener reads this at tap time, so clearing it blocks taps without any rebind.
     */
    var isEnableClick = true

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGameDefineTheoryBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_game_define_theory, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = listTheory[position]
            if (item.flag == 0) {
                holder.binding.tvItem.text = item.w
                holder.binding.tvItem.setTextSize(18f)
            } else {
                holder.binding.tvItem.text = item.m
                holder.binding.tvItem.setTextSize(14f)
            }

            if (!item.isClicked) {
                holder.binding.cardItem.background = DrawableHelper.rectangle(
                    context,
                    R.color.colorWhite,
                    6f
                )
            } else {
                Log.d("check_lick_game", "click")
                holder.binding.cardItem.background = DrawableHelper.rectangle(
                    context,
                    R.color.colorWhite,
                    R.color.colorGray,
                    2f,
                    6f
                )
            }

            holder.itemView.setOnClickListener {
                if (isEnableClick) {
                    // item.w is sent for both card kinds, with null sent as an empty string;
                    // position is the value captured when the row was bound.
                    itemClick?.execute(item.flag, item.w ?: "", position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listTheory.size
    }

    fun setNewList(listTheory: java.util.ArrayList<CoursesLearn.Content__1>) {
        this.listTheory = listTheory
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the row at pos; other rows keep their old binding even if the new list differs
     * there.
     */
    fun setNewPos(listTheory: java.util.ArrayList<CoursesLearn.Content__1>, pos: Int) {
        this.listTheory = listTheory
        notifyItemChanged(pos)
    }

    fun notifyRemove(
        listTheory: java.util.ArrayList<CoursesLearn.Content__1>,
        pos: Int,
        listSize: Int
    ) {
        this.listTheory = listTheory
        notifyItemRemoved(pos)
        // Rows from pos onward are rebound so their click listeners capture the shifted positions;
        // listSize is the length of that range.
        notifyItemRangeChanged(pos, listSize)
    }
}
