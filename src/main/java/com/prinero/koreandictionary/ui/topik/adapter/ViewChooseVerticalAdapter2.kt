/*
 * Shows a vertical list of multiple-choice questions, each with a numbered title, up to four
 * option texts, an audio button that appears only when the question has audio, and four option
 * markers tv1 to tv4 whose colours show its state. The adapter binds each question from the list
 * and wires each option row to the holder's handleClick. handleClick reports a new choice through
 * the callback, redraws the markers and writes the choice back into the question object. All
 * drawing helpers in the holder map option indexes 0 to 3 onto tv1 to tv4 and treat -1 as "no
 * choice". Markers turn yellow for a plain selection, or green for the correct option and red for
 * a wrong choice when isShowTime is set or when answers are shown; setNewData swaps the list and
 * answer mode and rebinds every row.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ObjectViewChooseVertical
import com.prinero.koreandictionary.databinding.ItemViewChooseVerticalBinding
import com.prinero.koreandictionary.utils.callback.IntegerDoubleCallback

/**
 * The list reference is kept as given, not copied, so the yourChoose values that handleClick
 * writes are visible to whoever passed the list in. flagFragment and sizeContentCurrent only
 * affect question numbering. isContinueExam restores saved choices on bind, and isShowTime picks
 * green/red marking instead of yellow.
 */
class ViewChooseVerticalAdapter2(
    val context: Context,
    private var list: ArrayList<ObjectViewChooseVertical>,
    private var itemCLick: IntegerDoubleCallback?,
    private var isShowAnswer: Boolean,
    private val flagFragment: Int,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean,
    private val isShowTime: Boolean
) :
    RecyclerView.Adapter<ViewChooseVerticalAdapter2.MyViewHolder>() {

    /**
     * Inflates the same row layout for every view type, even though getItemViewType returns a
     * distinct type per position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.item_view_choose_vertical, parent, false))
    }

    /**
     * Binding follows a set order: card backgrounds, audio button, title, option texts, restored
     * choice, revealed answers, then click listeners. The answer step comes after the restore
     * step, so when both apply, showAnswer's reset replaces the restored colours.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val objectView = list[position]
            val correctAnswer = objectView.correctAnswer

            holder.binding.cardHead.background =
                ContextCompat.getDrawable(context, R.drawable.bg_blue_radius_top_8)
            holder.binding.cardBottom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)

            holder.binding.relativeSpeaker.background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_white_120)
            holder.binding.relativeSpeaker.visibility =
                if (objectView.urlAudio.isEmpty()) View.GONE else View.VISIBLE

            // Question number: continues from the previous content when flagFragment is 0
            val title =
                context.getString(R.string.question_text) + " " + (if (flagFragment == 0) {
                    (sizeContentCurrent + 1 + position)
                } else {
                    (position + 1)
                }).toString() + " : "
            // Worked example: with flagFragment 0, sizeContentCurrent 10 and position 2, the
            // prefix reads question_text plus " 13 : ". Any other flag gives " 3 : ", and the
            // question's own title is appended after the colon.
            holder.binding.frTitle.text = title + objectView.title
            Log.d("check_title", title + objectView.title)

            // Only the first four entries reach the screen and any extra entries are ignored. If
            // the list has fewer than four, the remaining TextViews keep whatever text they
            // already held.
            for ((pos, content) in objectView.listQuestion.withIndex()) {
                when (pos) {
                    0 -> holder.binding.tvContent1.text = content
                    1 -> holder.binding.tvContent2.text = content
                    2 -> holder.binding.tvContent3.text = content
                    3 -> holder.binding.tvContent4.text = content
                }
            }
            // The saved choice is redrawn only when an exam is being continued and a choice exists
            // (not -1). isShowTime decides whether correctness is shown at once or the choice is
            // just highlighted yellow.
            if (isContinueExam && objectView.yourChoose != -1) {
                if(isShowTime){
                    holder.showSelectedWhenHasExplain(objectView.yourChoose, correctAnswer)
                }else{
                    holder.showSelected(objectView.yourChoose)
                }
            }
            // Reveal mode always goes through showAnswer, which clears all four markers before
            // drawing green and red, so the result does not depend on what the restore step drew.
            if (isShowAnswer) {
                holder.showAnswer(
                    isShowAnswer,
                    objectView.yourChoose,
                    objectView.correctAnswer,
                    isShowTime
                )
            }

            // The lambda reads objectView.yourChoose and the adapter's isShowAnswer when the row
            // is tapped, not when it is bound. A second tap therefore compares against the choice
            // saved by the first tap. The literal 0 here, and 1, 2 and 3 in the next three
            // listeners, is the option index that maps to tv1 through tv4.
            holder.binding.relative1.setOnClickListener {
                holder.handleClick(
                    position,
                    isShowAnswer,
                    flagFragment,
                    objectView.yourChoose,
                    0,
                    itemCLick,
                    objectView, correctAnswer, isShowTime
                )
            }

            holder.binding.relative2.setOnClickListener {
                holder.handleClick(
                    position,
                    isShowAnswer,
                    flagFragment,
                    objectView.yourChoose,
                    1,
                    itemCLick,
                    objectView, correctAnswer, isShowTime
                )
            }

            holder.binding.relative3.setOnClickListener {
                holder.handleClick(
                    position,
                    isShowAnswer,
                    flagFragment,
                    objectView.yourChoose,
                    2,
                    itemCLick,
                    objectView, correctAnswer, isShowTime
                )
            }

            // Fourth option row, index 3. A listener is attached even when listQuestion has fewer
            // than four entries, so an option with no text can still be chosen.
            holder.binding.relative4.setOnClickListener {
                holder.handleClick(
                    position,
                    isShowAnswer,
                    flagFragment,
                    objectView.yourChoose,
                    3,
                    itemCLick,
                    objectView, correctAnswer, isShowTime
                )
            }
        }
    }

    /**
     * Counts whichever list setNewData installed last, so the count changes together with the
     * list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each holder binds its layout once, and all marker helpers below change the views through
     * this binding.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemViewChooseVerticalBinding.bind(view)
        private var showTime = false

        /**
         * Resets the four markers, then draws the correct option green and a wrong choice red.
         * Example: answer 2 and choice 0 turns tv3 green and tv1 red. Choice 2 leaves only tv3
         * green. Choice -1 in reveal mode shows only the correct option.
         */
        fun showAnswer(
            isShowAnswer: Boolean,
            choice: Int,
            answer: Int,
            isShowTime: Boolean
        ) {

            // Index 4 matches no branch in showUnSelected, so that last call changes nothing. The
            // first four calls are what clear tv1 to tv4.
            showUnSelected(0)
            showUnSelected(1)
            showUnSelected(2)
            showUnSelected(3)
            showUnSelected(4)

            if (showTime && !isShowAnswer && choice != -1) {
                if(isShowTime){
                    showSelectedWhenHasExplain(choice, answer)
                }else {
                    showSelected(choice)
                }
                return
            }

            // With answers hidden and nothing chosen, every marker stays in its outlined state.
            if (choice == -1 && !isShowAnswer) {
                return
            }
            // Mark the correct answer in green.
            when (answer) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
            }

            // If the choice was correct, the green marker is the only one drawn. If there was no
            // choice, nothing is marked red.
            if (answer == choice || choice == -1) return
            when (choice) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
            }
        }

        /**
         * Highlights the chosen option yellow with black text and gives no hint about correctness.
         * Any value outside 0 to 3, including -1, changes nothing. It also does not clear other
         * markers, so the caller must reset the previous choice first.
         */
        fun showSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }
            }
        }

        /**
         * Uses the same green/red marking as the second half of showAnswer but skips the reset and
         * the reveal check. It is used for instant feedback while answering, and the caller clears
         * any earlier marker itself.
         */
        fun showSelectedWhenHasExplain(choice: Int, answer: Int) {
            // No choice means nothing to judge, so even the correct option stays unmarked.
            if (choice == -1) {
                return
            }
            // Mark the correct answer in green.
            when (answer) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_green_120_v3)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
            }

            // At this point choice is never -1 because of the early return, so only a wrong pick
            // goes on to the red marking below.
            if (answer == choice || choice == -1) return
            when (choice) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_oval_120)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                }
            }
        }

        /**
         * Puts one marker back to its black outline with black text. -1 matches no branch, so
         * handleClick can pass "no previous choice" here safely.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                1 -> {
                    binding.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                2 -> {
                    binding.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }

                3 -> {
                    binding.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTextBlack
                        )
                    )
                }
            }
        }

        /**
         * Tapping the option that is already chosen does nothing, so a choice can be changed but
         * never cleared by tapping it again. The order is: report the new choice, clear the old
         * marker, draw the new one, then save it into the model.
         */
        fun handleClick(
            posClick: Int,
            isShowAnswer: Boolean,
            flagFragment: Int,
            yourChoose: Int,
            choose: Int,
            itemClick: IntegerDoubleCallback?,
            objectView: ObjectViewChooseVertical,
            correctAnswer: Int,
            isShowTime: Boolean
        ) {
            // In reveal mode the options are locked. Taps are ignored, and neither the callback
            // nor the model changes.
            if (isShowAnswer) {
                return
            }

            if (yourChoose != choose) {
                // Reports the bound row position and the option index 0 to 3. With a null callback
                // the report is skipped, but the markers and model still update.
                itemClick?.execute(posClick, choose)
                // Clears only the previously chosen marker. In isShowTime mode, if that marker was
                // the correct green one, the next call draws it green again, so the correct option
                // stays visible.
                showUnSelected(yourChoose)
                if(isShowTime){
                    showSelectedWhenHasExplain(choose, correctAnswer)
                }else {
                    showSelected(choose)
                }
                // The choice is written onto the list item itself, so a later rebind (the restore
                // above or showAnswer) redraws it. The caller's list sees the change too, because
                // the adapter holds that same list.
                objectView.yourChoose = choose
            }
        }
    }

    /**
     * Replaces the list reference and the reveal flag together. Later taps write yourChoose into
     * the new list's objects.
     */
    fun setNewData(listObjectViewChoose: ArrayList<ObjectViewChooseVertical>, isShowAnswer: Boolean) {
        this.isShowAnswer = isShowAnswer
        list = listObjectViewChoose
        // A full rebind is needed because isShowAnswer changes the colours and click handling of
        // every row, not just the rows whose data changed.
        this.notifyDataSetChanged()
    }

    /**
     * Ids equal the row position, so they follow list order rather than the identity of each
     * question.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, and RecyclerView only reuses a holder for the same type.
     * A holder therefore only comes back for its own position and never shows text or markers left
     * over from a different question.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
