/*
 * Shows a list of image files and sends each tap either to a viewer callback or, in select mode,
 * to a check toggle. updateData replaces the file list. switchSelectMode flips the mode and drops
 * every check before redrawing all rows. In select mode each row shows its check mark, and a tap
 * flips the file in checkedFiles, updates that mark at once and reports the new state through
 * onCheckedImg.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemListImageStogareBinding
import com.prinero.koreandictionary.exts.setImageUrl

import java.io.File

class ListImageAdapter(
    private val onCallbackTrans: (File) -> Unit,
    private val onCheckedImg: (File, isSelect: Boolean) -> Unit
) : RecyclerView.Adapter<ListImageAdapter.ListImageViewHolder>() {
    private val listFile: MutableList<File> = mutableListOf()
    private var isSelectMode = false
    /**
     * Files are compared with File.equals, which compares paths, so two File objects for the same
     * path count as one check.
     */
    private val checkedFiles = mutableSetOf<File>()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListImageViewHolder {
        return ListImageViewHolder(
            ItemListImageStogareBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun updateData(list: List<File>) {
        listFile.clear()
        listFile.addAll(list)
        notifyDataSetChanged()
    }

    fun switchSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        checkedFiles.clear()
        notifyDataSetChanged()
    }
    
    override fun onBindViewHolder(holder: ListImageViewHolder, position: Int) {
        holder.bindView(listFile[position])
    }
    

    override fun getItemCount(): Int {
        return listFile.size
    }
    
    inner class ListImageViewHolder(private val binding: ItemListImageStogareBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(file: File) {
            binding.imvHeader.setImageUrl(file.path, 10, isOrigin = false)
            // The adapter keeps the checks to redraw them; switchSelectMode clears them without
            // calling onCheckedImg, so the caller's selection must be cleared there too.
            binding.roundSelected.setImageResource(if (file in checkedFiles) R.drawable.round_conner_checked else R.drawable.round_conner_unchecked)
            // Outside select mode the check mark is gone and takes no layout space.
            binding.roundSelected.isGone = (!isSelectMode)

            binding.imvHeader.setOnClickListener {
                if (isSelectMode) {
                    // A tap on an unchecked file checks it, and a tap on a checked file unchecks
                    // it.
                    val isChecked = file !in checkedFiles
                    if (isChecked) checkedFiles.add(file) else checkedFiles.remove(file)
                    binding.roundSelected.setImageResource(if (isChecked) R.drawable.round_conner_checked else R.drawable.round_conner_unchecked)
                    onCheckedImg.invoke(file, isChecked)
                } else
                    onCallbackTrans.invoke(file)
            }
        }
    }
}
