/*
 * Shows exam results in a RecyclerView as a flat list that mixes heading rows with per-question
 * rows. getItemViewType chooses the row kind from each item's idKind. onCreateViewHolder inflates
 * the layout for that kind, and onBindViewHolder fills it. For question rows, the two constructor
 * flags decide the mode. One mode marks the correct option, marks a wrong pick, and shows a status
 * icon. The other mode only highlights the option the user picked. Tapping any row hands the
 * item's posQuestion to the optional callback.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ObjectResultPractice
import com.prinero.koreandictionary.databinding.ItemKindAnswerExamBinding
import com.prinero.koreandictionary.databinding.ItemResultPractice1Binding
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import java.util.ArrayList

/**
 * isOverView and isShowAnswer are only read in onBindViewHolder. Answers are revealed unless
 * isOverView is true and isShowAnswer is false. listResult is read by position and is not copied,
 * so callers that change it must notify the adapter.
 */
class ResultExamAdapter(
    val context: Context,
    private val listResult: ArrayList<ObjectResultPractice>,
    private val isOverView: Boolean,
    private val isShowAnswer: Boolean,
    private val questionClick: IntegerCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only two holder classes exist. Type 0 and any type outside 1 to 12 get the heading layout,
     * and types 1 to 12 share the question layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_kind_answer_exam, parent, false)
                ViewHolder(view)
            }
            // These are the values GlobalHelper().getTypeFragmentFormIdKind can return for
            // question kinds that use the four-option result row.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> {
                val view = inflater.inflate(R.layout.item_result_practice1, parent, false)
                ViewHolder1(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_kind_answer_exam, parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * Every branch below sets all four option views and the number icon, so a recycled row never
     * keeps colours from the item it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mirrors the guard in getItemViewType, where any position at or past the list size maps
        // to type -1.
        if (position < itemCount) {
            val objectResult = listResult[position]
            if (getItemViewType(position) == 0) {
                (holder as ViewHolder).binding.tvKind.text = objectResult.title
            } else {
                val holder1 = holder as ViewHolder1
                holder1.binding1.tvNumber.text = objectResult.nameQuestion
                // -1 means "no usable answer": an empty or non-numeric yourChoose leaves choice at
                // -1 and the parse error is swallowed.
                var choice = -1
                try {
                    choice = objectResult.yourChoose.toInt()
                } catch (e: NumberFormatException) {

                }
                // Answer mode runs when the screen is not an overview, or when it is an overview
                // with answers shown. Only an overview with isShowAnswer false takes the else
                // branch.
                if (!isOverView || isShowAnswer) {
                    // Answers are 1-based in the data, choices 0-based
                    var correct = -1
                    // If correctAnswer is not numeric, correct stays -1. Then no option turns
                    // blue, and any real choice counts as wrong.
                    try {
                        correct = objectResult.correctAnswer.toInt() - 1
                    } catch (e: NumberFormatException) {

                    }
                    // Only the left slot gets a drawable, and passing null clears the top, right
                    // and bottom slots.
                    holder1.binding1.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                        when {
                            // An unanswered question gets the warning icon even though its correct
                            // option is still shown below.
                            choice == -1 -> {
                                ContextCompat.getDrawable(context, R.drawable.ic_warning_2)
                            }
                            // Example: correctAnswer "3" and yourChoose "2" give correct 2 and
                            // choice 2, so the tick icon is shown.
                            correct == choice -> {
                                ContextCompat.getDrawable(context, R.drawable.ic_ticked)
                            }
                            else -> {
                                ContextCompat.getDrawable(context, R.drawable.ic_wrong_red)
                            }
                        }, null, null, null
                    )
                    // First paints the correct option blue with white text and resets the other
                    // three to the black outline. This gives every option a known state before a
                    // wrong pick is overlaid.
                    when (correct) {
                        0 -> {
                            holder1.binding1.tv1.background = holder1.bgButtonBlue
                            holder1.binding1.tv1.setTextColor(holder1.colorWhite)
                            holder1.binding1.tv2.background = holder1.bgStrokeBlack
                            holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv3.background = holder1.bgStrokeBlack
                            holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv4.background = holder1.bgStrokeBlack
                            holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                        }
                        1 -> {
                            holder1.binding1.tv2.background = holder1.bgButtonBlue
                            holder1.binding1.tv2.setTextColor(holder1.colorWhite)
                            holder1.binding1.tv1.background = holder1.bgStrokeBlack
                            holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv3.background = holder1.bgStrokeBlack
                            holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv4.background = holder1.bgStrokeBlack
                            holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                        }
                        2 -> {
                            holder1.binding1.tv3.background = holder1.bgButtonBlue
                            holder1.binding1.tv3.setTextColor(holder1.colorWhite)
                            holder1.binding1.tv2.background = holder1.bgStrokeBlack
                            holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv1.background = holder1.bgStrokeBlack
                            holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv4.background = holder1.bgStrokeBlack
                            holder1.binding1.tv4.setTextColor(holder1.coloTextBlack)
                        }
                        3 -> {
                            holder1.binding1.tv4.background = holder1.bgButtonBlue
                            holder1.binding1.tv4.setTextColor(holder1.colorWhite)
                            holder1.binding1.tv2.background = holder1.bgStrokeBlack
                            holder1.binding1.tv2.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv3.background = holder1.bgStrokeBlack
                            holder1.binding1.tv3.setTextColor(holder1.coloTextBlack)
                            holder1.binding1.tv1.background = holder1.bgStrokeBlack
                            holder1.binding1.tv1.setTextColor(holder1.coloTextBlack)
                        }
                        else -> for (i in 0..3) holder1.showUnSelected(i)
                    }
                    // The overlay runs only after the reset above, so it replaces the outline on
                    // exactly one option. Example: correctAnswer "3" and yourChoose "1" give
                    // correct 2 and choice 1, so tv3 stays blue and tv2 turns orange. A choice
                    // above 3 matches no branch, so it still shows the wrong icon but colours no
                    // option.
                    if (choice != -1 && correct != choice) {
                        when (choice) {
                            0 -> {
                                holder1.binding1.tv1.background = holder1.bgButtonOrange
                                holder1.binding1.tv1.setTextColor(holder1.colorWhite)
                            }
                            1 -> {
                                holder1.binding1.tv2.background = holder1.bgButtonOrange
                                holder1.binding1.tv2.setTextColor(holder1.colorWhite)
                            }
                            2 -> {
                                holder1.binding1.tv3.background = holder1.bgButtonOrange
                                holder1.binding1.tv3.setTextColor(holder1.colorWhite)
                            }
                            3 -> {
                                holder1.binding1.tv4.background = holder1.bgButtonOrange
                                holder1.binding1.tv4.setTextColor(holder1.colorWhite)
                            }
                        }
                    }

                } else {
                    // Overview without answers: only mark the user's choice
                    holder1.binding1.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                    // Any choice from 0 to 3 is highlighted and the other three are reset. Any
                    // other value, including -1 for no answer, leaves all four unselected.
                    when (choice) {
                        0 -> {
                            holder1.showSelected(0)

                            holder1.showUnSelected(1)
                            holder1.showUnSelected(2)
                            holder1.showUnSelected(3)
                        }
                        1 -> {
                            holder1.showSelected(1)

                            holder1.showUnSelected(0)
                            holder1.showUnSelected(2)
                            holder1.showUnSelected(3)
                        }
                        2 -> {
                            holder1.showSelected(2)

                            holder1.showUnSelected(0)
                            holder1.showUnSelected(1)
                            holder1.showUnSelected(3)
                        }
                        3 -> {
                            holder1.showSelected(3)

                            holder1.showUnSelected(0)
                            holder1.showUnSelected(1)
                            holder1.showUnSelected(2)
                        }
                        else -> for (i in 0..3) holder1.showUnSelected(i)
                    }
                }
            }
            // The listener is set again on each bind, so it replaces the one captured for the
            // row's earlier item. posQuestion is passed as stored and is not the adapter position.
            holder.itemView.setOnClickListener {
                questionClick?.execute(objectResult.posQuestion)
            }
        }
    }

    /**
     * Items whose idKind is "TITLE" are headings. Every other idKind is mapped through a new
     * GlobalHelper on each call, and the bind logic treats every non-zero result as a question
     * row.
     */
    override fun getItemViewType(position: Int): Int = if (position<itemCount) {
        val objectResult = listResult[position]
        if (objectResult.idKind == "TITLE") {
            0
        } else {
            GlobalHelper().getTypeFragmentFormIdKind(objectResult.idKind)
        }
    } else -1

    /**
     * Uses the live size of the backing list. Both position guards depend on this value.
     */
    override fun getItemCount(): Int {
        return listResult.size
    }

    /**
     * Heading holder. Only tvKind is filled, from the item's title.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemKindAnswerExamBinding = ItemKindAnswerExamBinding.bind(view)
    }

    /**
     * Question holder. The drawables and colours below are loaded once per holder from the view's
     * context and reused across binds in answer mode. A single bgStrokeBlack instance is assigned
     * to several option views.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view) {
        val binding1: ItemResultPractice1Binding = ItemResultPractice1Binding.bind(view)
        val bgButtonBlue = ContextCompat.getDrawable(view.context, R.drawable.bg_circle_green_120_v3)
        val bgButtonOrange = ContextCompat.getDrawable(view.context, R.drawable.bg_red_oval_120)
        val bgStrokeBlack = ContextCompat.getDrawable(view.context, R.drawable.bg_circle_stroke_black)
        /**
         * These are resolved colour ints rather than resource ids, so they go straight to
         * setTextColor.
         */
        val colorWhite = ContextCompat.getColor(view.context, R.color.colorWhite)
        val coloTextBlack = ContextCompat.getColor(view.context, R.color.colorTextBlack)

        /**
         * Maps a 0-based choice to tv1 through tv4 and gives it the yellow background with black
         * text. It loads a fresh drawable on each call, unlike the cached fields above. Values
         * outside 0 to 3 do nothing.
         */
        fun showSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding1.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv1.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorTextBlack
                        )
                    )
                }
                1 -> {
                    binding1.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv2.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorTextBlack
                        )
                    )
                }
                2 -> {
                    binding1.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv3.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorTextBlack
                        )
                    )
                }
                3 -> {
                    binding1.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_yellow_v1)
                    binding1.tv4.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.colorTextBlack
                        )
                    )
                }
            }
        }

        /**
         * Puts an option back to the outline background with black text, loading a fresh drawable
         * each time. The overview branch calls it for the options that were not picked, and the
         * else branches call it for all four. Values outside 0 to 3 do nothing.
         */
        fun showUnSelected(choice: Int) {
            when (choice) {
                0 -> {
                    binding1.tv1.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv1.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorTextBlack)
                    )
                }
                1 -> {
                    binding1.tv2.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv2.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorTextBlack)
                    )
                }
                2 -> {
                    binding1.tv3.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv3.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorTextBlack)
                    )
                }
                3 -> {
                    binding1.tv4.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_circle_stroke_black)
                    binding1.tv4.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorTextBlack)
                    )
                }
            }
        }
    }

}
