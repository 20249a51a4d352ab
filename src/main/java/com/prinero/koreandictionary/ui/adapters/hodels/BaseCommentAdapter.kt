/*
 * Abstract RecyclerView adapter base that gives subclasses a PreferencesHelper built from the
 * constructor context and a helper for inflating item layouts.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.utils.PreferencesHelper

abstract class BaseCommentAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val preferenceHelper: PreferencesHelper = PreferencesHelper(context)

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
     */
    fun ViewGroup.getViewInflater(layoutRes: Int): View = let {
        LayoutInflater.from(context).inflate(layoutRes, this, false)
    }
}
