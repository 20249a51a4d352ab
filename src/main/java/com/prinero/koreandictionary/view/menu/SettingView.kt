/*
 * Builds a sliding root navigation drawer over the activity and passes its events to a
 * ViewNavCallback. createView must run first: it injects the drawer layout, loads the icon and
 * title arrays, wires the sign-in and close buttons, and registers drag and touch listeners. Each
 * drag start rebuilds the drawer's item list and reports startNav, and each drag end reports
 * endNav. startSetting later opens the menu and fills in the profile header, and item taps are
 * forwarded as posItem.
 */
package com.prinero.koreandictionary.view.menu

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.getString
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.DrawerAdapter
import com.prinero.koreandictionary.ui.adapters.DrawerItem
import com.prinero.koreandictionary.ui.adapters.SimpleItem
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.view.BounceView
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.callback.DragStateListener

import de.hdodenhof.circleimageview.CircleImageView

class SettingView(internal var viewCallback: ViewNavCallback?, internal var context: Activity) :
        DrawerAdapter.OnItemSelectedListener {
    /**
     * Null until createView runs. startSetting and closeMenu do nothing while it is null, but
     * isSetting needs it to be set.
     */
    private var slidingRootNav: SlidingRootNav? = null
    /**
     * Indexed by drawer position in createItemFor and filled by createView, so createView must run
     * before any drag.
     */
    private lateinit var screenIcons: Array<Drawable?>
    private lateinit var screenTitles: Array<String>

    fun createView(){
        slidingRootNav = SlidingRootNavBuilder(context)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withMenuLayout(R.layout.menu_left_drawer)
                .withDragDistance(200)
                .withRootViewScale(0.7f)
                .withRootViewElevation(0)
                .withRootViewYTranslation(2)
                .inject()
        screenIcons = loadScreenIcons()
        screenTitles = loadScreenTitles()
        val btnSignIn = context.findViewById<TextView>(R.id.btnSignIn)!!
        BounceView.addAnimTo(btnSignIn)
        btnSignIn.setOnClickListener { viewCallback?.onSignIn() }
        context.findViewById<ImageView>(R.id.btnClose)!!.setOnClickListener { viewCallback?.closeNav() }
        val preferencesHelper = PreferencesHelper(context)
        if (slidingRootNav != null && slidingRootNav!!.layout != null){
            slidingRootNav!!.layout.addDragStateListener(object : DragStateListener {
                override fun onDragStart() {
                    // The list is rebuilt on every drag start, so a change to the premium flag
                    // shows on the next drag. Premium users get positions 0-3, 6, 8, 9 and 10, and
                    // others also get 4 and 5. Position 7 is in neither list, and both resource
                    // arrays need at least 11 entries for index 10.
                    val list: List<DrawerItem<*>> = if (preferencesHelper.isPremium) {
                        listOf(createItemFor(0),
                                createItemFor(1),
                                createItemFor(2),
                                createItemFor(3),
                                createItemFor(6),
                                createItemFor(8),
                                createItemFor(9),
                                createItemFor(10))
                    } else {
                        listOf(createItemFor(0),
                                createItemFor(1),
                                createItemFor(2),
                                createItemFor(3),
                                createItemFor(4),
                                createItemFor(5),
                                createItemFor(6),
                                createItemFor(8),
                                createItemFor(9),
                                createItemFor(10))
                    }
                    val rcvList = context.findViewById<RecyclerView>(R.id.rcv_list)!!
                    val adapter = DrawerAdapter(list)
                    adapter.setListener(this@SettingView)
                    rcvList.apply {
                        isNestedScrollingEnabled = false
                        layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                    // startNav is reported only after the adapter is attached. This call and
                    // endNav expect viewCallback to be non-null.
                    viewCallback!!.startNav()
                }

                override fun onDragEnd(isMenuOpened: Boolean) {
                    viewCallback!!.endNav(isMenuOpened)
                }
            })
            // Runs on drag progress. Whenever the menu is already open at that moment, the
            // callback is told to close navigation, but the menu itself is not closed here.
            slidingRootNav!!.layout.addDragListener {
                if (slidingRootNav != null && slidingRootNav!!.isMenuOpened) {
                    if (viewCallback != null) {
                        viewCallback!!.closeNav()
                    }
                }
            }
            slidingRootNav!!.layout.setOnTouchListener { v, event ->
                when (event.action) {
                    // Lifting a finger anywhere on the root layout while the menu is open first
                    // notifies closeNav and then closes the menu.
                    MotionEvent.ACTION_UP -> if (slidingRootNav!!.isMenuOpened) {
                        viewCallback!!.closeNav()
                        slidingRootNav!!.closeMenu()
                    }

                }
                // Returning false leaves the touch unconsumed, so the layout's own drag handling
                // still receives it.
                false
            }
        }

    }
    fun startSetting(textLogin:String, nameUser:String? = null, linkImage:String){
        //open setting menu
        if (slidingRootNav != null){
            // If createView has not run, nothing happens at all, including the header updates
            // below.
            slidingRootNav!!.openMenu()
            //load avatar
            val profileImage = context.findViewById<CircleImageView>(R.id.imgProfile)!!
            // An empty link loads the bundled default avatar, and any other string is handed to
            // Glide as the image source.
            Glide.with(profileImage.context).load(if (linkImage == "") R.drawable.ic_avatar_default else linkImage).into(profileImage)
            //set text sign-in btn
            context.findViewById<TextView>(R.id.btnSignIn)!!.text = textLogin
            //show user name or default menu title
            if (nameUser != null){
                // With a user name, the name shows with no margins, the greeting is hidden and the
                // avatar is shown.
                context.findViewById<TextView>(R.id.txtName)!!.apply {
                    text = nameUser
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f.dp2Px(context).toFloat())
                    setMargins(0,0,0,0)
                }
                context.findViewById<TextView>(R.id.txtHello)!!.apply {
                    isGone()
                    setMargins(0,0,0,0)
                }
                context.findViewById<CircleImageView>(R.id.imgProfile)!!.apply {
                    isVisible()
                }
            }else{
                // Without a name, the menu title takes the name's place with a 7 dp top margin,
                // the greeting is shown, the name block is indented 16 dp and the avatar is
                // hidden.
                context.findViewById<TextView>(R.id.txtName)!!.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f.dp2Px(context).toFloat())
                    setMargins(0,7f.dp2Px(context),0,0)
                    text = getString(R.string.txt_title_menu)
                }
                context.findViewById<TextView>(R.id.txtHello)!!.isVisible()
                context.findViewById<LinearLayout>(R.id.layoutName)!!.apply {
                    setMargins(16f.dp2Px(context),0,0,0)
                }
                context.findViewById<CircleImageView>(R.id.imgProfile)!!.isGone()
            }
        }

    }

    /**
     * Only views whose layoutParams carry margins are changed. Other views are left as they are,
     * with no layout request.
     */
    private fun View.setMargins(l: Int, t: Int, r: Int, b: Int){
        val p = layoutParams
        if (p is ViewGroup.MarginLayoutParams){
            p.setMargins(l,t,r,b)
            requestLayout()
        }
    }

    override fun onItemSelected(position: Int, view: View) {
        itemClick(position, view)
    }

    /**
     * Reads the drawer's open state. It requires createView to have run first.
     */
    val isSetting:Boolean
        get() = slidingRootNav!!.isMenuOpened
    fun closeMenu() {
        if (slidingRootNav != null) {
            slidingRootNav!!.closeMenu()
        }
    }

    /**
     * Drops the selection when no callback is set.
     */
    private fun itemClick(position: Int, view: View) {
        if (viewCallback != null) {
            viewCallback!!.posItem(position, view)
        }
    }

    internal fun createItemFor(position: Int): DrawerItem<*> {
        // All four tints use the same white, so selected and unselected items look alike. The
        // position picks the entry from both arrays and is also stored in the item.
        return SimpleItem(screenIcons[position], screenTitles[position], position)
                .withIconTint(color(R.color.colorWhite))
                .withTextTint(color(R.color.colorWhite))
                .withSelectedIconTint(color(R.color.colorWhite))
                .withSelectedTextTint(color(R.color.colorWhite))
    }

    private fun loadScreenTitles(): Array<String> {
        return context.resources.getStringArray(R.array.ld_activityScreenTitles)
    }

    private fun loadScreenIcons(): Array<Drawable?> {
        // The typed array has to be recycled after reading, which happens once the loop ends.
        val ta = context.resources.obtainTypedArray(R.array.ld_activityScreenIcons)
        val icons = arrayOfNulls<Drawable>(ta.length())
        for (i in 0 until ta.length()) {
            val id = ta.getResourceId(i, 0)
            // getResourceId returns the default 0 for an entry that is not a resource, which
            // leaves that icon null.
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(context, id)
            }
        }
        ta.recycle()
        return icons
    }

    @ColorInt
    private fun color(@ColorRes res: Int): Int {
        return ContextCompat.getColor(context, res)
    }
    /**
     * Receives the drawer's events: startNav and endNav around each drag, posItem for a tapped
     * item, and onSignIn for the sign-in button. closeNav comes from the close button, from drags
     * while the menu is open and from touches released on the open menu.
     */
    interface ViewNavCallback {
        fun startNav()
        fun endNav(menuOpened:Boolean)
        fun posItem(position: Int, view: View)
        fun onSignIn()
        fun closeNav()
    }
}
