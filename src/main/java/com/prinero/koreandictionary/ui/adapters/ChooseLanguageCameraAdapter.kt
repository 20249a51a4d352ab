/*
 * Lists languages with a radio-style mark on the language chosen for the camera flow.
 * isLanguageFrom decides whether the mark is matched against
 * PreferencesHelper.positionTranslateFrom or positionTranslateTo. Tapping a row passes its
 * LanguageItem to itemClickCallback. languages and isLanguageFrom are mutable properties, and the
 * adapter does not refresh itself when they change, so callers must notify it.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.LanguageItem
import com.prinero.koreandictionary.databinding.ItemChooseLanguageCameraBinding
import com.prinero.koreandictionary.utils.PreferencesHelper

class ChooseLanguageCameraAdapter(
    var languages: List<LanguageItem>,
    val preferencesHelper: PreferencesHelper,
    var isLanguageFrom: Boolean,
    private val itemClickCallback: (LanguageItem) -> Unit
) :
    RecyclerView.Adapter<ChooseLanguageCameraAdapter.ItemLanguageChooseViewHolder>() {

    inner class ItemLanguageChooseViewHolder(val binding: ItemChooseLanguageCameraBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemLanguageChooseViewHolder {
        val binding =
            ItemChooseLanguageCameraBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemLanguageChooseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemLanguageChooseViewHolder, position: Int) {
        // Skips binding when the position is beyond the current list, for example after languages
        // was replaced without a refresh.
        if(position<languages.size) {
            val binding = holder.binding
            if (isLanguageFrom) {
                binding.txtNameLanguage.text = languages[position].name
                binding.imgState.setImageResource(
                    if (languages[position].position != preferencesHelper.positionTranslateFrom) {
                        R.drawable.ic_radio_button_unchecked
                    } else {
                        R.drawable.ic_check_circle
                    }
                )
            } else {
                binding.txtNameLanguage.text = languages[position].name
                binding.imgState.setImageResource(
                    if (languages[position].position != preferencesHelper.positionTranslateTo) {
                        R.drawable.ic_radio_button_unchecked
                    } else {
                        R.drawable.ic_check_circle
                    }

                )
            }
            binding.root.setOnClickListener {
                // Checked again at click time because languages may have been replaced since this
                // row was bound.
                if(position<languages.size)
                    itemClickCallback(languages[position])
            }
        }
    }

    override fun getItemCount() = languages.size
}
