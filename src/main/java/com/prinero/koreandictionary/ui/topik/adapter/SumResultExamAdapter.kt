/*
 * Binds each ObjectResult1 into one summary card showing a section title, the correct answers
 * summed across its parts, an overall percentage and one row per part. The overall numbers go to
 * the bound views, while the per-part rows are built in code and added to lineContent on every
 * bind. Each row's bar is filled only after a layout pass, when its width is known. Tapping
 * txtDetail passes a callback to AnimationHelper and forwards the item's type to itemClick.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ObjectResult1
import com.prinero.koreandictionary.databinding.ItemSumAnswerExamBinding
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

/**
 * Items are read from listObject1 by adapter position, and the passed context supplies strings and
 * creates every runtime view. itemClick is nullable, and when it is null a tap only triggers the
 * scale animation.
 */
class SumResultExamAdapter(val context: Context, private val listObject1: ArrayList<ObjectResult1>, val itemClick: IntegerCallback?) : RecyclerView.Adapter<SumResultExamAdapter.MyViewHolder>() {

    /**
     * Looks up colors, pixel sizes, the font and the bar drawables once per holder, so repeated
     * binds reuse them instead of resolving resources per row.
     */
    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = ItemSumAnswerExamBinding.bind(view)

        val colorRed2 = ContextCompat.getColor(view.context, R.color.colorRedG)
        val colorGreen6 = ContextCompat.getColor(view.context, R.color.colorPrimary)

        /**
         * dp8 is the bar height and side margin, dp12 the gap above each row, dp80 the width of
         * the right-hand number block and dp120 the width of the part-name column.
         */
        val dp8 = GlobalHelper().convertDpToPixel(8, view.context)
        val dp12 = GlobalHelper().convertDpToPixel(12, view.context)
        val dp80 = GlobalHelper().convertDpToPixel(80, view.context)
        val dp120 = GlobalHelper().convertDpToPixel(120, view.context)

        var typeface = ResourcesCompat.getFont(view.context, R.font.nunito_regular)

        /**
         * These act as templates. Bars receive copies made through constantState.newDrawable, so
         * no single Drawable instance is attached to several views.
         */
        var bgButtonWhite8 = ContextCompat.getDrawable(view.context, R.drawable.bg_white_8_v1)
        var bgButtonGreen8 = ContextCompat.getDrawable(view.context, R.drawable.bg_blue_8)
        var bgButtonRed8 = ContextCompat.getDrawable(view.context, R.drawable.bg_red_8)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so the root gets matching layout params.
        val layoutInflater = LayoutInflater.from(parent.context)
        return MyViewHolder(layoutInflater.inflate(R.layout.item_sum_answer_exam, parent, false))
    }

    override fun getItemCount(): Int {
        // Must stay equal to the list size, because onBindViewHolder indexes listObject1 directly.
        return listObject1.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The totals are locals, so each bind starts again from zero rather than adding to a
        // previous item's sums.
        var sumQuesCorrect = 0
        var sumQuesTotal = 0
        if(position < itemCount){
            val object1 = listObject1[position]
            // Type 0, 1 and 2 select the listening, reading and writing titles. Any other value
            // leaves tvKindParent with whatever text the holder last showed.
            when (object1.type){
                0 -> holder.binding.tvKindParent.text = context.getString(R.string.title_listening_practice)
                1 -> holder.binding.tvKindParent.text = context.getString(R.string.title_reading_practice)
                2 -> holder.binding.tvKindParent.text = context.getString(R.string.title_writing_practice)
            }
            // The totals add up every part. For example, parts of 3/5 and 4/5 give 7/10 and 70%. A
            // null list leaves both totals at 0, which shows "0/0".
            object1.listObjectResult2?.let {
                for (i in it.indices){
                    sumQuesCorrect += it[i].quesCorrect
                    sumQuesTotal += it[i].quesTotal
                }
            }
            // No questions at all counts as 0%
            val percent = if (sumQuesTotal == 0) 0 else (sumQuesCorrect * 100) / sumQuesTotal

            holder.binding.tvNumberCorrectParent.text = context.getString(R.string.correct) + ": " + sumQuesCorrect.toString() + "/" + sumQuesTotal.toString()

            // The progress view is reconfigured on every bind, and its percentage appears as text
            // in txtProcess below.
            holder.binding.process.setProgressColor(holder.colorRed2, holder.colorGreen6, holder.colorGreen6)
            holder.binding.process.setProgressWidth(10)
            holder.binding.process.setProgress(percent, true)
            holder.binding.process.showProgressText(false)

            holder.binding.txtProcess.text = percent.toString() + "%"

            // A recycled holder still holds the rows of its previous item.
            holder.binding.lineContent.removeAllViews()
            // Each part becomes a RelativeLayout row: the name sits on the left, a two-column
            // number block sits on the right and the bar stretches between them. Rows are added in
            // list order.
            object1.listObjectResult2?.let {
                for (i in it.indices){
                    val idKind = it[i].idKind
                    val quesCorrect = it[i].quesCorrect
                    val quesTotal = it[i].quesTotal

                    val relativeLayout = RelativeLayout(context)
                    val lp = LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(0, holder.dp12, 0, 0)
                    relativeLayout.layoutParams = lp

                    val textView1 = TextView(context)
                    val layoutParams = RelativeLayout.LayoutParams(holder.dp120, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    textView1.layoutParams = layoutParams
                    // The ids exist so the bar's LEFT_OF and RIGHT_OF rules can point at these
                    // siblings. Every row reuses the same ids, but each RelativeLayout resolves
                    // rules only among its own children.
                    textView1.id = R.id.tv_kind_1
                    textView1.textSize = 15f
                    textView1.typeface = holder.typeface
                    textView1.text = GlobalHelper().getNameFromIdKind(context, idKind)
                    textView1.setTextColor(Color.parseColor("#4A4C54"))

                    relativeLayout.addView(textView1)

                    val linearLayout = LinearLayout(context)
                    val lpLinearLayout = RelativeLayout.LayoutParams(holder.dp80, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lpLinearLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    lpLinearLayout.addRule(RelativeLayout.CENTER_VERTICAL)
                    linearLayout.id = R.id.line_percent_1
                    linearLayout.layoutParams = lpLinearLayout
                    // With weightSum 2 and each child at weight 1, the 80dp block splits evenly
                    // into two 40dp columns, for the percentage and the count.
                    linearLayout.weightSum = 2f
                    linearLayout.orientation = LinearLayout.HORIZONTAL

                    relativeLayout.addView(linearLayout)

                    val tvPercent1 = TextView(context)
                    val lp1 = LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT, 1f)
                    tvPercent1.layoutParams = lp1
                    tvPercent1.id = R.id.tv_percent_1
                    tvPercent1.typeface = holder.typeface
                    tvPercent1.gravity = Gravity.CENTER
                    tvPercent1.setTextColor(Color.parseColor("#4A4C54"))
                    // Integer division truncates, e.g. 7 of 9 correct shows 77%, not 78%. A part
                    // with no questions shows 0%.
                    val rowPercent = if (quesTotal == 0) 0 else (quesCorrect * 100) / quesTotal
                    tvPercent1.text = rowPercent.toString() + "%"

                    linearLayout.addView(tvPercent1)

                    val tvNumberCorrect1 = TextView(context)
                    val lp2 = LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT, 1f)
                    tvNumberCorrect1.layoutParams = lp2
                    tvNumberCorrect1.id = R.id.tv_number_correct_1
                    tvNumberCorrect1.typeface = holder.typeface
                    tvNumberCorrect1.gravity = Gravity.RIGHT
                    tvNumberCorrect1.setTextColor(Color.parseColor("#4A4C54"))
                    // Shows the raw count, such as 7/9, next to the truncated percentage.
                    tvNumberCorrect1.text = quesCorrect.toString() + "/" + quesTotal

                    linearLayout.addView(tvNumberCorrect1)

                    val relativeLayoutProcess = RelativeLayout(context)
                    val lpProgress = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, holder.dp8)
                    lpProgress.addRule(RelativeLayout.CENTER_VERTICAL)
                    lpProgress.setMargins(holder.dp8, 0, holder.dp8, 0)
                    // The bar spans from the right edge of the name column to the left edge of the
                    // number block, less dp8 on each side.
                    lpProgress.addRule(RelativeLayout.LEFT_OF, linearLayout.id)
                    lpProgress.addRule(RelativeLayout.RIGHT_OF, textView1.id)
                    relativeLayoutProcess.layoutParams = lpProgress
                    // A fresh copy of the white drawable becomes the empty track behind the fill.
                    relativeLayoutProcess.background = holder.bgButtonWhite8?.constantState?.newDrawable(context.resources)
                    relativeLayoutProcess.id = R.id.relative_progress

                    relativeLayout.addView(relativeLayoutProcess)

                    // The bar's width is only known after layout, so the filled part is added then
                    relativeLayoutProcess.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so the fill view is added exactly
                            // once even if later layout passes occur.
                            relativeLayoutProcess.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val widthProcessView = relativeLayoutProcess.width
                            // The fill is a share of the measured track width, truncated. For
                            // example, 70% of a 300px track gives 210px, and 0% gives a zero-width
                            // fill.
                            val fillWidth = (rowPercent*widthProcessView) / 100
                            val viewProgress = View(context)
                            val lpViewProgress = RelativeLayout.LayoutParams(fillWidth, RelativeLayout.LayoutParams.MATCH_PARENT)
                            viewProgress.layoutParams = lpViewProgress
                            viewProgress.id = R.id.view_progess
                            // A percentage of 50 or more uses the bgButtonGreen8 copy and anything
                            // lower uses the red one, so 49% is red and 50% is green.
                            viewProgress.background = (if(rowPercent >= 50) holder.bgButtonGreen8 else holder.bgButtonRed8)?.constantState?.newDrawable(context.resources)

                            relativeLayoutProcess.addView(viewProgress)
                        }
                    })

                    // The row is attached immediately, and the fill appears later when that row is
                    // laid out.
                    holder.binding.lineContent.addView(relativeLayout)
                }
            }

            // The listener is replaced on every bind and captures this bind's object1, so a
            // recycled holder reports the type of the item it currently shows.
            holder.binding.txtDetail.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        // A null itemClick makes this a no-op.
                        itemClick?.execute(object1.type)
                    }
                }, 0.96f)
            }
        }
    }
}
