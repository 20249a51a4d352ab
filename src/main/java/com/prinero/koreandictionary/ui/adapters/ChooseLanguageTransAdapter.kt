/*
 * Lists translation languages and marks the one whose code equals currentLanguageCode. relateData
 * replaces the list and the selected code together, refreshes every row and then runs an optional
 * callback. Tapping a language other than the selected one passes it to itemClickCallback. Tapping
 * the selected language does nothing, and the selection only changes when relateData runs again.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.LanguageItem
import com.prinero.koreandictionary.databinding.ItemChooseLanguageTransBinding

class ChooseLanguageTransAdapter(
    private val itemClickCallback: (LanguageItem) -> Unit
) :
    RecyclerView.Adapter<ChooseLanguageTransAdapter.ItemLanguageChooseTransViewHolder>() {

    inner class ItemLanguageChooseTransViewHolder(val binding: ItemChooseLanguageTransBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Selected language code. It stays "en" until relateData supplies another one.
     */
    private var currentLanguageCode: String = "en"
    private val languages: MutableList<LanguageItem> = mutableListOf()
    fun relateData(listData: List<LanguageItem>, languageCode: String, onCallback: (() -> Unit)? = null) {
        languages.run {
            clear()
            addAll(listData)
        }
        currentLanguageCode = languageCode
        notifyDataSetChanged()
        // The callback runs after notifyDataSetChanged, so the callback can rely on the new list
        // and selected code already being stored.
        onCallback?.invoke()
    }

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemLanguageChooseTransViewHolder {
        val binding = ItemChooseLanguageTransBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemLanguageChooseTransViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemLanguageChooseTransViewHolder, position: Int) {
        val binding = holder.binding
        // A stale position leaves the holder's previous text, mark and listener in place.
        if (position < languages.size) {
            binding.txtName.text = languages[position].name
            binding.imgState.setImageResource(
                if (languages[position].code == currentLanguageCode)
                    R.drawable.ic_check_circle
                else R.drawable.ic_radio_button_unchecked
            )
            binding.root.setOnClickListener {
                // Filters out stale positions and taps on the selected language, so the callback
                // only receives a different language.
                if (position < languages.size && languages[position].code != currentLanguageCode)
                    itemClickCallback(languages[position])
            }
        }
    }
}
