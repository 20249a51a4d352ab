/*
 * Shows a list of Datum entries as rows with word, meaning, user name, like count and avatar. The
 * adapter keeps its own list, which replateData swaps wholesale before redrawing every row. A like
 * tap goes out through onLikeCallback together with a completion lambda. Only when the caller
 * invokes that lambda with the new count does the row write the new state into its Datum and
 * redraw the count and icon. A feedback tap passes the entry's id and type to the second callback.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.OpenDict.Datum
import com.prinero.koreandictionary.databinding.ItemOpenDictBinding
import com.prinero.koreandictionary.utils.MyLogger

class OpenDictAdapter(
    private val onLikeCallback: (Int/*id*/, String/*action like or dislike*/, (Int) -> Unit) -> Unit,
    private val onCallbackClickFeedback: (Int, String) -> Unit
) : RecyclerView.Adapter<OpenDictAdapter.OpenDictViewHolder>() {
    /**
     * The adapter's own copy of the rows, filled only by replateData; the Datum objects inside are
     * shared with the caller, so like updates written into them are visible outside.
     */
    private val listData = mutableListOf<Datum>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenDictViewHolder {
        val _binding =
            ItemOpenDictBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OpenDictViewHolder(_binding)
    }

    override fun onBindViewHolder(holder: OpenDictViewHolder, position: Int) {
        // Indexes by layoutPosition rather than the position argument; if that is out of range the
        // row is left with whatever it showed before.
        if (holder.layoutPosition in 0 until listData.size) {
            holder.bindView(listData[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Clears and refills the internal list in place, so later changes to the caller's list do not
     * show until the next call, then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replateData(listData: List<Datum>) {
        this.listData.clear()
        this.listData.addAll(listData)
        notifyDataSetChanged()
    }

    inner class OpenDictViewHolder(val binding: ItemOpenDictBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(openDict: Datum) {
            binding.txtKorean.text = openDict.word ?: ""
            binding.txtMean.text = openDict.mean ?: ""
            binding.txtName.text = openDict.username ?: ""
            binding.txtNumberLike.text = openDict.like.toString()
            Glide.with(binding.root.context).load(openDict.image ?: "").into(binding.imgAvatar)
            // An action of 1 means the entry is liked; any other value, including null, shows the
            // dislike icon.
            if (openDict.action == 1) binding.btnLike.setImageResource(R.drawable.ic_like)
            else binding.btnLike.setImageResource(R.drawable.ic_dis_like)
            MyLogger.d("${openDict.action}")
            binding.btnLike.setOnClickListener {
                // Gọi việc like/dislike
                val action = if (openDict.action == 1) "dislike" else "like"
                // A null id is sent as -1; the lambda runs only if the callback calls it, so
                // nothing on screen changes on a failed request.
                onLikeCallback(openDict.id ?: -1, action) {
                    if (action == "like") openDict.action = 1 else openDict.action = 0
                    openDict.like = it
                    binding.txtNumberLike.text = openDict.like.toString()
                    if (openDict.action == 1) binding.btnLike.setImageResource(R.drawable.ic_like)
                    else binding.btnLike.setImageResource(R.drawable.ic_dis_like)
                }
            }
            binding.btnFeedback.setOnClickListener {
                // A null type falls back to "w".
                onCallbackClickFeedback(openDict.id ?: -1, openDict.type ?: "w")
            }

        }
    }
}
