/*
 * Binds a mutable list of CategoryLearn courses to cards with an image, a title, a progress bar
 * and a start button. The button's label, color and lock icon depend on download state, the isLock
 * flag and the row's place against VocabularyFragment.FREE_COUNT. The list is changed in place,
 * and updateItem sets a row's download flags and redraws it. Taps go to onCallbackOpenCourses when
 * the course is already stored (isExitsDB) and to onCallbackDownload otherwise. Both carry flags
 * telling the caller whether the row counts as free.
 */
package com.prinero.koreandictionary.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.databinding.ItemLearningBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.ui.learning.VocabularyFragment
import com.prinero.koreandictionary.view.AnimationTouchView

class LearningAdapter(
    val listItem: MutableList<CategoryLearn>,
    val onCallbackDownload: (CategoryLearn, position: Int, isDownload: Boolean) -> Unit,
    val onCallbackOpenCourses: (CategoryLearn, position: Int, isExits: Boolean, isLock: Boolean) -> Unit,
    private val isLock: Boolean
) : RecyclerView.Adapter<LearningAdapter.LearningViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearningViewHolder {
        val view = ItemLearningBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return LearningViewHolder(view)
    }

    class LearningViewHolder(val binding: ItemLearningBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LearningViewHolder, position: Int) {
        val view = holder.binding
        /**
         * Out-of-range positions return before binding, leaving the recycled view as it was.
         */
        if (position < 0 || position >= listItem.size)
            return
        val data = listItem[position]
        /**
         * The progress bar shows whenever isDownloading is set, whatever isLock is.
         */
        if (data.isDownloading) {
            if (!isLock) {
                view.progress.isVisible()
            } else {
                view.progress.isVisible()
            }
        } else {
            view.progress.isGone()
        }
        /**
         * The label is set from storage state first; the lock and free-row checks below may
         * overwrite it.
         */
        if (data.isExitsDB) {
            view.txtStart.text = holder.itemView.context.getString(R.string.txt_start)
        } else {
            view.txtStart.text = holder.itemView.context.getString(R.string.txt_download)
        }


        /**
         * override(435) has Glide size the image to 435 by 435 px; the placeholder shows until it
         * loads.
         */
        Glide.with(holder.itemView.context).load(data.image).override(435).placeholder(R.drawable.ic_default_image)
            .transition(DrawableTransitionOptions.withCrossFade()).into(view.imvContainer)
        /**
         * Known ids map to localized level titles; any other id, or a null one, falls back to the
         * item's own title.
         */
        if (data.id != null)
            when (data.id) {
                "1100" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_beginner1)
                "1200" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_beginner2)
                "1300" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_intermediate1)
                "1400" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_intermediate2)
                "1500" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_advanced1)
                "1600" -> view.txtTopicTitle
                    .text = holder.itemView.context.getString(R.string.txt_advanced2)
                else -> view.txtTopicTitle
                    .text = data.title
            }
        else
            view.txtTopicTitle.text = data.title
        /**
         * With isLock false the label turns gray, the lock icon shows and the text becomes the
         * unlock string; with isLock true the icon is hidden.
         */
        view.txtStart.setTextColor(if (isLock) Color.parseColor("#F15D22") else Color.parseColor("#9E9E9E"))
        view.icLock.visibility = if (isLock) View.GONE else {
            view.txtStart.text = holder.itemView.context.getString(R.string.txt_unlock)
            View.VISIBLE
        }
        /**
         * Free rows undo the lock styling above. Every row is free when the list has fewer than
         * FREE_COUNT items, otherwise only positions below FREE_COUNT are. Example, if FREE_COUNT
         * were 3 with 5 items: positions 0 to 2 are free, 3 and 4 keep the earlier state.
         */
        if (listItem.size < VocabularyFragment.FREE_COUNT || (listItem.size >= VocabularyFragment.FREE_COUNT && (position >= 0 && position < VocabularyFragment.FREE_COUNT))) {
            view.icLock.isGone()
            view.txtStart.setTextColor(Color.parseColor("#F15D22"))
            if (data.isExitsDB)
                view.txtStart.text = holder.itemView.context.getString(R.string.txt_start)
            else
                view.txtStart.text = holder.itemView.context.getString(R.string.txt_download)
        }

        view.btnStart.setOnCustomClickView(object : AnimationTouchView.Companion.OnCustomAnimOnClick {
            override fun onCustomClick(view: View?, event: MotionEvent?) {
                // Same free test as at bind, using the position captured when this row was bound.
                val isFree = listItem.size < VocabularyFragment.FREE_COUNT ||
                        (listItem.size >= VocabularyFragment.FREE_COUNT && (position >= 0 && position < VocabularyFragment.FREE_COUNT))
                if (data.isExitsDB) {
                    if (isFree) {
                        // Among free rows only position 0 is opened with isLock false; later free
                        // rows pass true, and non-free rows pass false for both flags.
                        if (position >= 0 && position < 1) {
                            onCallbackOpenCourses.invoke(data, position, true, false)
                        } else
                            onCallbackOpenCourses.invoke(data, position, true, true)
                    } else {
                        onCallbackOpenCourses.invoke(data, position, false, false)
                    }
                    // Returning here keeps a stored course from also starting a download.
                    return
                }
                if (isFree) {
                    // The last flag tells the caller whether the row is free; the download
                    // callback is called either way.
                    onCallbackDownload.invoke(listItem[position], position, true)
                } else
                    onCallbackDownload.invoke(listItem[position], position, false)
            }
        })
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    /**
     * Sets both flags of one row in place and redraws only that row; an index outside the list is
     * ignored.
     */
    fun updateItem(position: Int, isDownload: Boolean, isExitsDB: Boolean) {
        if (position < 0 || position >= listItem.size)
            return
        listItem[position].isExitsDB = isExitsDB
        listItem[position].isDownloading = isDownload
        notifyItemChanged(position)
    }

}
