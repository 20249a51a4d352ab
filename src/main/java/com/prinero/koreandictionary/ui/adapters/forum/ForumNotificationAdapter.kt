/*
 * Shows forum notifications in a RecyclerView list, one row per ItemNotice, with an avatar and the
 * message text. bindView loads the avatar through Glide, fills in the text and picks the unread or
 * read style from the item's read flag and the adapter-wide isReadAll flag. When a row is tapped,
 * a short scale animation plays and then the itemCLick callback runs. If the item was unread, it
 * is then marked read locally and that row is redrawn.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.UserNotification
import com.prinero.koreandictionary.data.forum.model.UserNotification.ItemNotice
import com.prinero.koreandictionary.databinding.ItemForumNotificationBinding
import com.prinero.koreandictionary.ui.adapters.BaseAdapter
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.CoroutineScope

class ForumNotificationAdapter(context: Context, scope: CoroutineScope,
                               var itemCLick: ((UserNotification.ItemNotice) -> Unit)? = null)
    : BaseAdapter<ForumNotificationAdapter.ViewHolder, ItemNotice>(context, scope) {
    /**
     * Holds the avatar and text views taken from the view binding, so bindView reaches them as
     * plain fields.
     */
    inner class ViewHolder(val binding: ItemForumNotificationBinding): RecyclerView.ViewHolder(binding.root) {
        val imgAvatar: CircleImageView
        val tvNotification: TextView

        init {
            imgAvatar = binding.imgAvatar
            tvNotification = binding.tvNotification
        }
    }

    /**
     * When true, every row uses the read style whatever its own read flag says. bindView reads it,
     * so a change shows only on rows that are bound again.
     */
    var isReadAll = false

    override fun bindView(holder: ViewHolder, position: Int, viewType: Int, itemData: ItemNotice) {
        Glide.with(context)
            .load(itemData.image)
            .placeholder(R.drawable.ic_avatar_default)
            .into(holder.imgAvatar)

        // The message is parsed as HTML and then flattened with toString. Entities are decoded,
        // but styling such as bold tags is lost and only plain text is shown.
        holder.tvNotification.text =
            HtmlCompat.fromHtml(itemData.message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        // Unread notifications are highlighted in bold blue unless everything is marked as read
        val typeface: Typeface? = holder.tvNotification.typeface
        if (!itemData.read && !isReadAll) {
            holder.itemView.setBackgroundResource(R.drawable.shape_box_blue_8)
            holder.tvNotification.setTextColor(getColor(R.color.colorBlue))
            holder.tvNotification.setTypeface(typeface, Typeface.BOLD)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_edt_empty)
            holder.tvNotification.setTextColor(getColor(R.color.colorGray3))
            holder.tvNotification.setTypeface(typeface, Typeface.NORMAL)
        }

        // Everything runs in the animation's callback, after the view scales to 0.95. The outside
        // handler is invoked first. Then an unread item has its read flag set to true, and
        // notifyItemChanged binds the row again so it switches to the gray style.
        holder.itemView.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    itemCLick?.invoke(itemData)

                    if (!itemData.read) {
                        itemData.read = true
                        notifyItemChanged(position)
                    }
                }
            }, 0.95F)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemForumNotificationBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
}
