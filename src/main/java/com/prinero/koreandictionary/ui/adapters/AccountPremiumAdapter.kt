/*
 * Shows premium account users in a fixed list, one row each with email, user name and avatar; each
 * new holder inflates a row and bindView fills it from the user entry.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.DataCheckPremium
import com.prinero.koreandictionary.databinding.ItemAccountPremiumBinding

class AccountPremiumAdapter(private val listData: List<DataCheckPremium.User>) :
    RecyclerView.Adapter<AccountPremiumAdapter.AccountViewHolder>() {

    inner class AccountViewHolder(private val binding: ItemAccountPremiumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Glide loads the avatar from user.image and shows the default avatar drawable if the load
         * fails.
         */
        fun bindView(user: DataCheckPremium.User) {
            binding.txtEmail.text = user.email
            binding.txtUserName.text = user.username
            Glide.with(binding.root.context)
                .load(user.image)
                .error(R.drawable.ic_avatar_default)
                .into(binding.imgAvatar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemAccountPremiumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // Only positions inside the list are bound; an empty list has a count of zero, so no row
        // is ever bound.
        if (position in 0 until listData.size) {
            holder.bindView(listData[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
