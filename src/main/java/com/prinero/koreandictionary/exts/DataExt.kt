/*
 * Builds the fixed list of four feature entries shown in the settings menu, in display order.
 * Titles come from the current activity's resources. The fragment variant delegates to its host
 * activity. The ids 1, 2, 4, 9 are not contiguous.
 */
package com.prinero.koreandictionary.exts

import android.app.Activity
import androidx.fragment.app.Fragment
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ItemFunction
import com.prinero.koreandictionary.data.models.TypeFeature

fun Activity.getListSettingFunction(): List<ItemFunction> {
    val listFunction = arrayListOf<ItemFunction>()
    listFunction.add(
        ItemFunction(1, TypeFeature.TRANSLATE, this.getString(R.string.txt_translate), R.drawable.img_trans)
    )
    listFunction.add(
        ItemFunction(2, TypeFeature.NOTEBOOK, this.getString(R.string.txt_notebook), R.drawable.img_notebook)
    )
    listFunction.add(
        ItemFunction(4, TypeFeature.SOCIAL, this.getString(R.string.txt_socially), R.drawable.img_socially)
    )
    listFunction.add(
        ItemFunction(9, TypeFeature.WERB, this.getString(R.string.txt_verb), R.drawable.img_verbs)
    )
    return listFunction
}

fun Fragment.getListSettingFunction(): List<ItemFunction> {
    // requireActivity throws if the fragment is not attached.
    return this.requireActivity().getListSettingFunction()
}
