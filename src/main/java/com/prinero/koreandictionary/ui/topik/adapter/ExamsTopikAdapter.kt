/*
 * Lists TOPIK tests as numbered cards, each showing the time limit and pass score for levelTopik.
 * A card shows a lock when its item is premium and the user is not, and its start and continue
 * buttons are chosen from the first ExamStatusObject whose idExam matches the item's id. A tap
 * sends isPremium, the position and the item serialized to JSON by Gson to the optional callback.
 * setPremium1 and setNewStatusList replace the premium flag or the status list and then rebind
 * every row, so these changes must go through them to appear on screen.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ExamStatusObject
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.databinding.ItemExam2Binding
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.StringIntegerBooleanCallback

class ExamsTopikAdapter(
    val context: Context,
    private val list: ArrayList<JSONExamObject.Question>,
    val itemClick: StringIntegerBooleanCallback?,
    private var examStatusList: List<ExamStatusObject>?,
    var isPremium: Boolean,
    val levelTopik: Int
) : RecyclerView.Adapter<ExamsTopikAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_exam2, parent, false)
        return MyViewHolder(root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val itemExam = list[position]
            holder.binding.let { b ->
                b.tvName.text = String.format(context.getString(R.string.test_number), position + 1)
                b.tvTime.text = String.format(
                    context.getString(R.string.time_number),
                    GlobalHelper().getTimeExam(levelTopik)
                )
                b.tvPassScore.text = String.format(
                    context.getString(R.string.score_pass),
                    GlobalHelper().getPassScoreExam(levelTopik)
                )
                // The lock shows only when premium equals 1 and isPremium is false; for example,
                // premium 1 with isPremium true hides it.
                b.ivLock.isVisible = itemExam.premium == 1 && !isPremium

                // Rows are recycled, so every path below sets all button state; otherwise a row
                // could keep the values of an earlier row.
                var isSetStatus = false
                // Only the first status matching this exam is applied
                for (status in examStatusList ?: emptyList()) {
                    val idExam = status.idExam
                    // An item with a null id never matches any status and falls through to the
                    // default Start state.
                    if (itemExam.id != null && idExam == itemExam.id) {
                        isSetStatus = true
                        // An exam in progress shows an orange doing label next to a blue Continue
                        // button.
                        if (status.isDoing) {
                            holder.binding.tvStart.text = context.getString(R.string.exam_doing)
                            holder.binding.btnStart.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_orange_30)
                            holder.binding.btnStart.isVisible = true

                            holder.binding.btnContinue.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_blue_30)
                            holder.binding.tvContinue.text = context.getString(R.string.exam_continue)
                            holder.binding.btnContinue.isVisible = true
                        } else if (status.total > 0) {
                            holder.binding.btnStart.background =
                                ContextCompat.getDrawable(context, if (status.score >= 140) R.drawable.bg_green_30 else if (status.score >= 80) R.drawable.bg_orange_30 else R.drawable.bg_red_30)
                            // Shown as score over total, for example 100 / 200.
                            holder.binding.tvStart.text = String.format("%d / %d", status.score, status.total)
                            holder.binding.btnStart.isVisible = true

                            holder.binding.btnContinue.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_blue_30)
                            holder.binding.tvContinue.text = context.getString(R.string.do_it_again)
                            holder.binding.btnContinue.isVisible = true
                        } else {
                            holder.binding.btnStart.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_blue_30)
                            holder.binding.tvStart.text = context.getString(R.string.txt_start)
                            holder.binding.btnStart.isVisible = true
                            holder.binding.btnContinue.isVisible = false
                        }
                        break
                    }
                }

                // When no status matched, the card shows a plain blue Start button and hides
                // Continue.
                if (!isSetStatus) {
                    holder.binding.btnStart.background = ContextCompat.getDrawable(context, R.drawable.bg_blue_30)
                    holder.binding.tvStart.text = context.getString(R.string.txt_start)
                    holder.binding.btnStart.isVisible = true
                    holder.binding.btnContinue.isVisible = false
                }

                holder.itemView.setOnClickListener {
                    // The item is serialized again on each tap, and the premium flag sent is its
                    // value at the moment of the tap.
                    itemClick?.execute(isPremium, position, Gson().toJson(itemExam))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val binding: ItemExam2Binding = ItemExam2Binding.bind(root)
    }

    fun setPremium1(premium: Boolean) {
        isPremium = premium
        // Every row is rebound because any row's lock may depend on the new flag.
        notifyDataSetChanged()
    }

    fun setNewStatusList(statusList: List<ExamStatusObject>?) {
        examStatusList = statusList
        // Every row is rebound because any row's buttons may depend on the new statuses.
        notifyDataSetChanged()
    }
}
