/*
 * Shows the candidate words of a choose-the-word game and colours each card by whether the answer
 * is revealed. Before the reveal, every card is white with a thin gray border, and a tap speaks
 * the word and reports its position. After setShowAnswer(list, true), the card matching
 * wordCorrect gets a primary-colour border and clicked wrong cards turn red. Taps then only speak
 * the word.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ItemGameChooseWordBinding
import com.prinero.koreandictionary.utils.DrawableHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class AdapterGameChooseWord(
    private val context: Context,
    private var listTheory: ArrayList<CoursesLearn.Content__1>,
    private val itemClick: IntegerCallback?,
    private val speakerCallback: StringCallback?,
    private val wordCorrect: String
) : RecyclerView.Adapter<AdapterGameChooseWord.MyViewHolder>() {

    /**
     * Changed only through setShowAnswer; it drives both the card colouring and whether taps reach
     * itemClick.
     */
    private var isShowAnswer = false

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGameChooseWordBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_game_choose_word, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = listTheory[position]
            holder.binding.tvItem.text = item.w
            if (isShowAnswer) {
                when {
                    // The match ignores case and is checked first, so the correct card keeps its
                    // border even if it was clicked; a null item.w throws at the !!.
                    item.w!!.equals(other = wordCorrect, ignoreCase = true) -> {
                        holder.binding.cardTitle.background = DrawableHelper.rectangle(
                            context,
                            R.color.colorGray_9,
                            R.color.colorPrimary,
                            2f,
                            30f
                        )
                    }
                    item.isClicked -> {
                        holder.binding.cardTitle.background = DrawableHelper.rectangle(
                            context,
                            R.color.colorRedG,
                            30f
                        )
                    }
                    else -> {
                        holder.binding.cardTitle.background = DrawableHelper.rectangle(
                            context,
                            R.color.colorWhite,
                            R.color.colorGray_3,
                            1f,
                            30f
                        )
                    }

                }
            } else {
                holder.binding.cardTitle.background = DrawableHelper.rectangle(
                    context,
                    R.color.colorWhite,
                    R.color.colorGray_3,
                    1f,
                    30f
                )
            }

            // The listener keeps the position from bind time; both callbacks run inside the
            // VoidCallback handed to the scale animation at factor 0.96.
            holder.itemView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // A null word is spoken as an empty string.
                        speakerCallback?.execute(item.w ?: "")
                        if (!isShowAnswer) {
                            itemClick?.execute(position)
                        }
                    }
                }, 0.96f)
            }
        }
    }

    override fun getItemCount(): Int {
        return listTheory.size
    }

    /**
     * Swaps the list and the reveal flag together, then rebinds every row so all cards pick up the
     * new colouring.
     */
    fun setShowAnswer(listTheory: ArrayList<CoursesLearn.Content__1>, value: Boolean) {
        this.isShowAnswer = value
        this.listTheory = listTheory
        notifyDataSetChanged()
    }
}
