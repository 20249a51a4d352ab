/*
 * Shows a list of ObjectExamTopik entries in a RecyclerView, one item_exam row per entry with its
 * name and des text, and reports the tapped row's position through the optional IntegerCallback.
 * The adapter keeps the caller's ArrayList reference, so the caller must call a notify method
 * after changing that list.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ObjectExamTopik
import com.prinero.koreandictionary.databinding.ItemExamBinding
import com.prinero.koreandictionary.utils.callback.IntegerCallback

class ExamTopikAdapter(
    val context: Context,
    private val list: ArrayList<ObjectExamTopik>,
    val itemClick: IntegerCallback?
) : RecyclerView.Adapter<ExamTopikAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_exam, parent, false)
        return MyViewHolder(root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // itemCount is list.size, so this guard skips binding for any position past the end of the
        // list.
        if (position < itemCount) {
            val itemExam = list[position]
            holder.binding.let { b ->
                b.tvTitle.text = itemExam.name
                b.tvContent.text = itemExam.des

                holder.itemView.setOnClickListener {
                    // The position sent is the one captured when the row was bound, and a null
                    // callback makes the tap do nothing.
                    itemClick?.execute(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The binding is created once per holder, so later bind calls reuse its views.
         */
        val binding: ItemExamBinding = ItemExamBinding.bind(root)
    }
}
