/*
 * Shows a fixed list of settings rows in a RecyclerView, with section headers and setting rows
 * chosen purely by position. getItemViewType marks each position as a header or an item,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the position to
 * that holder's bindView. The item holder resets its shared views, then calls the binder for that
 * position, which picks the visible children through a show helper and fills them from
 * PreferencesHelper or MyDatabase.databaseName. Most user actions go to the constructor callbacks
 * along with the holder's current layoutPosition, while the auto-copy, hide-romaji, speed and
 * quick-translate rows also write preferences here. ITEM_COUNT, the header position lists and both
 * bindView when blocks must change together when a row is added or moved.
 */
package com.prinero.koreandictionary.ui.adapters

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.databinding.ItemHeaderSettingBinding
import com.prinero.koreandictionary.databinding.ItemSettingBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.view.BounceView
import com.prinero.koreandictionary.view.CpnCheckBox

/**
 * The host supplies every action as a lambda, and the adapter never navigates or shows dialogs
 * itself. appInstall is queried on each bind of header 11, so its answer can change between binds.
 */
class SettingAdapter(
    val preferencesHelper: PreferencesHelper,
    val onCallback: (position: Int) -> Unit,
    val onCallbackNotificationScreen: (position: Int, isChecked: Boolean) -> Unit,
    private val onLoginLogout: () -> Unit,
    private val onPremium: () -> Unit,
    private val onChooseCategory: (position: Int) -> Unit,
    private val onCallbackChooseImage: () -> Unit,
    val onCallbackShowPremium: () -> Unit,
    private val onCallbackOtherApp: (iconEasy: View, iconHeyKorea: View, iconMigii: View) -> Unit,
    private val appInstall: () -> Boolean,
    private val onCallBackDeleteAccount: () -> Unit,

    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types and the row count are fixed, because the adapter has no backing list and every
     * row is identified by its position.
     */
    companion object {
        const val IS_HEADER = 0
        const val IS_ITEM = 1

        /**
         * Positions run from 0 to 18. Raising this without adding branches leaves the new
         * positions bound only with a background and reset layouts.
         */
        const val ITEM_COUNT = 19
    }


    /**
     * Any type other than IS_HEADER or IS_ITEM throws. getItemViewType only returns these two
     * values.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            IS_HEADER -> {
                ItemHeaderViewHolder(
                    ItemHeaderSettingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            IS_ITEM -> {
                ItemSettingViewHolder(
                    ItemSettingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                throw Exception("not type view!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types receive the adapter position rather than a data item, and each decides
        // its content from that number alone.
        when (holder) {
            is ItemHeaderViewHolder -> {
                holder.bindView(position)
            }
            is ItemSettingViewHolder -> {
                holder.bindView(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    /**
     * Six positions are headers and the other thirteen are setting rows. For example, position 8
     * falls to the else branch and becomes the voice item, and position 9 is the notification
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // These numbers must match the when branches in ItemHeaderViewHolder.bindView and in
            // bindOutlineProvider.
            0, 7, 9, 11, 13, 15 -> IS_HEADER
            else -> IS_ITEM
        }
    }

    /**
     * Sets only the header title text, keyed by position. A position with no branch keeps whatever
     * text the recycled holder last showed.
     */
    inner class ItemHeaderViewHolder(
        private val binding: ItemHeaderSettingBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(position: Int) {
            // A recycled holder may have been position 11 with its title gone, so every bind first
            // makes the title visible again.
            binding.txtTitle.visibility = View.VISIBLE
            when (position) {
                0 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_display))
                }
                7 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_voice))
                }
                9 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_notification))
                }
                11 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_reading_speed))

                    // When appInstall returns true, only the title view is set to GONE. The
                    // holder's root view stays in the list.
                    if (appInstall()) {
                        binding.txtTitle.visibility = View.GONE

                    } else {
                        binding.txtTitle.visibility = View.VISIBLE

                    }
                }
                13 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_other_app))
                }
                15 -> {
                    binding.txtTitle.setText(itemView.context.getString(R.string.txt_account))
                }

            }

        }
    }

    /**
     * Holders are recycled across all item rows, so every item binder starts with a show... call.
     * That call resets which child views are shown before the row sets its own content.
     */
    inner class ItemSettingViewHolder(
        private val binding: ItemSettingBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is built, before any bind colours the title, so bindView can
         * undo the red colour that the delete-account row applies.
         */
        private val defaultTitleColors = binding.txtTitle.textColors

        /**
         * A rectangle matching the view's current width and height. Because it is built lazily,
         * each holder creates it once and reuses it on later binds.
         */
        private val fixedOutline: ViewOutlineProvider by lazy {
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
        }

        /**
         * Header positions have no branch here, because they never reach this holder. Every item
         * position falls through to bindBackground after its content is set.
         */
        fun bindView(position: Int) {
            // A recycled other-apps row (showSecondLayout) left layout1 hidden, so every bind starts
            // from the first layout.
            binding.layout1.visibility = View.VISIBLE
            binding.layout2.visibility = View.GONE
            // setTextColor with the stored ColorStateList restores the default colours for every
            // state, not just the single red colour set at position 17.
            binding.txtTitle.setTextColor(defaultTitleColors)
            when (position) {
                1 -> {
                    itemTransFast()
                }
                2 -> {
                    itemAutoCopy()
                }
                3 -> {
                    itemShowRomaji()
                }
                4 -> {
                    itemChangeSize()
                }

                5 -> {
                    itemSizeWrite()
                }

                6 -> {
                    itemLanguage()
                }
                8 -> {
                    itemVoice()
                }
                10 -> {
                    itemNotification()
                }
                12 -> {
                    itemReadingSpeed()
                }
                14 -> {
                    itemOtherApp()
                }
                16 -> {
                    itemId()
                }
                17 -> {
                    itemDeleteAccount()
                }
                18 -> {
                    itemFeedbackError()
                }
            }
            // This runs after the row binder, so every item gets the same background drawable
            // whatever the binder changed.
            bindBackground(itemView, position)
        }

        /**
         * Position 18 is the only row with three buttons. btnOpen reports the position through
         * onCallback, and login/logout and premium have their own callbacks.
         */
        private fun itemFeedbackError() {
            binding.apply {
                showAccountButtonsRow()
                imgIcon.setImageResource(R.drawable.ic_feeback_error)
                txtTitle.setText(itemView.context.getString(R.string.txt_feedback_error))

                // Premium users never see the premium button on this row, even though
                // showAccountButtonsRow first makes it visible.
                if (preferencesHelper.isPremium) {
                    btnPremium.isGone()
                } else {
                    btnPremium.isVisible()
                }

                // An empty minderToken selects the login label, and any other value selects
                // logout. Tapping the button calls onLoginLogout either way.
                if (preferencesHelper.minderToken == "") {
                    btnLoginLogout.setText(itemView.context.getString(R.string.txt_login))
                } else {
                    btnLoginLogout.setText(itemView.context.getString(R.string.txt_logout))
                }

                btnOpen.setOnClickListener {
                    onCallback.invoke(layoutPosition)
                }
                btnLoginLogout.setOnClickListener {
                    onLoginLogout.invoke()
                }

                btnPremium.setOnClickListener {
                    onPremium.invoke()

                }
            }
        }

        /**
         * Position 17 reuses the open-button layout, but with a red title and an empty button
         * label.
         */
        private fun itemDeleteAccount() {
            binding.apply {
                showDeleteAccountRow()
                imgIcon.setImageResource(R.drawable.ic_delete_forever_24)
                txtTitle.setText(itemView.context.getString(R.string.txt_delete_account))
                txtTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorRedG
                    )
                )
                // This clears any label left on btnOpen by another row that used this holder.
                btnOpen.setText("")

                binding.btnOpen.setOnClickListener {
                    onCallBackDeleteAccount.invoke()
                }

            }


        }

        /**
         * The slider shows preferencesHelper.audioSpeed and saves only when a touch ends, so
         * values passed while dragging are not stored.
         */
        private fun itemReadingSpeed() {
            binding.apply {

                showSpeedSliderRow()
                idSpeed.value = preferencesHelper.audioSpeed
                // Without this, each rebind of a recycled holder would add another listener, and
                // one release would save the value once per stacked listener.
                idSpeed.clearOnSliderTouchListeners()
                idSpeed.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                    }

                    override fun onStopTrackingTouch(slider: Slider) {
                        preferencesHelper.audioSpeed = slider.value
                    }
                })



            }
        }

        /**
         * The ID text shows the stored email when minderToken is non-empty, and the literal word
         * "email" when it is empty.
         */
        private fun itemId() {
            binding.apply {

                showIdRow()
                imgIcon.setImageResource(R.drawable.ic_id)
                txtTitle.setText("ID")

                if (preferencesHelper.minderToken == "") {
                    txtId.setText("email")
                } else {
                    txtId.setText(preferencesHelper.email)
                }


                // Unlike the other rows, this one calls onCallback while binding rather than in a
                // click listener, so the host is notified each time row 16 is bound.
                onCallback.invoke(layoutPosition)

            }
        }

        /**
         * Position 10 toggles the lock-screen notification. The category and background pickers
         * exist only while preferencesHelper.isLockScreen is true.
         */
        private fun itemNotification() {
            binding.apply {
                showCheckBoxRow()
                BounceView.addAnimTo(btnChooseCategory)
                BounceView.addAnimTo(btnChooseBackground)
                imgIcon.setImageResource(R.drawable.ic_notification_window)
                txtTitle.setText(itemView.context.getString(R.string.txt_notifi_lock_screen))
                if (preferencesHelper.isLockScreen) {
                    btnCheck.setCheck(true)
                    txtChooseCategory.isVisible()
                    btnChooseCategory.isVisible()
                    txtTitleChooseBackground.isVisible()
                    btnChooseBackground.isVisible()
                    val folderLocal = preferencesHelper.folderNotification
                    // folderNotification 0 shows the history label, 1 the notebook label and 3 the
                    // note-word label. Any other value, including 2, falls back to the history
                    // label.
                    btnChooseCategory.setText(
                        when (folderLocal) {
                            0 -> {
                                itemView.context.getString(R.string.txt_history)
                            }
                            1 -> {
                                itemView.context.getString(R.string.txt_notebook)
                            }
                            3 -> {
                                itemView.context.getString(R.string.txt_note_word)
                            }
                            else -> {
                                itemView.context.getString(R.string.txt_history)
                            }
                        }
                    )
                } else {
                    // These four views are hidden here as well as in showCheckBoxRow, because the
                    // branch above may have shown them on an earlier bind.
                    btnCheck.setCheck(false)
                    txtChooseCategory.isGone()
                    btnChooseCategory.isGone()
                    txtTitleChooseBackground.isGone()
                    btnChooseBackground.isGone()

                }
                // This row writes no preference itself. The host receives the position and the new
                // state through onCallbackNotificationScreen and decides what to store.
                btnCheck.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                    override fun onChecked(isCheck: Boolean) {
                        onCallbackNotificationScreen.invoke(layoutPosition, isCheck)
                    }
                })

                //choose category
                btnChooseCategory.setOnClickListener {
                    // layoutPosition is read at click time, so the host gets the row's current
                    // position, not the one captured when the listener was set.
                    onChooseCategory.invoke(layoutPosition)
                }

                btnChooseBackground.setOnClickListener {
                    onCallbackChooseImage.invoke()

                }

            }
        }

        /**
         * The button label follows preferencesHelper.voiceId. A value of 14 shows the female
         * label, and 18 or any other value shows the male label.
         */
        private fun itemVoice() {
            binding.apply {

                showVoiceRow()
                imgIcon.setImageResource(R.drawable.ic_voice)
                txtTitle.setText(itemView.context.getString(R.string.txt_voice))

                btnOpen.setText(
                    when (preferencesHelper.voiceId) {
                        14 -> {
                            itemView.context.getString(R.string.txt_female)
                        }
                        18 -> {
                            itemView.context.getString(R.string.txt_male)
                        }

                        else -> {
                            itemView.context.getString(R.string.txt_male)
                        }
                    }
                )

                btnOpen.setOnClickListener {
                    onCallback.invoke(layoutPosition)
                }

            }
        }

        /**
         * Position 14 swaps to layout2. The three icon views go to the host unchanged, so any icon
         * content or click handling there comes from onCallbackOtherApp.
         */
        private fun itemOtherApp() {
            binding.apply {
                showSecondLayout()
                onCallbackOtherApp.invoke(imgEasyKorean, imgHeyKorea, imgMigiiTopik)



            }
        }

        /**
         * The label comes from MyDatabase.databaseName rather than from preferences. Each listed
         * database name maps to one language string, and an unlisted name shows the English label.
         */
        private fun itemLanguage() {
            binding.apply {

                showOpenButtonRow()

                imgIcon.setImageResource(R.drawable.ic_language)
                txtTitle.setText(itemView.context.getString(R.string.txt_language))

                btnOpen.setText(
                    when (MyDatabase.databaseName) {
                        "kocn" -> {
                            itemView.context.getString(R.string.txt_china)
                        }
                        "koen" -> {
                            itemView.context.getString(R.string.txt_english)
                        }
                        "koes" -> {
                            itemView.context.getString(R.string.txt_es)
                        }
                        "koja" -> {
                            itemView.context.getString(R.string.txt_japanese)
                        }
                        "koru" -> {
                            itemView.context.getString(R.string.txt_russia)
                        }
                        "kotw" -> {
                            itemView.context.getString(R.string.txt_tw)
                        }
                        "kovi" -> {
                            itemView.context.getString(R.string.txt_vietnam)
                        }


                        else -> {
                            itemView.context.getString(R.string.txt_english)
                        }
                    }
                )

                btnOpen.setOnClickListener {
                    onCallback.invoke(layoutPosition)
                }

            }
        }

        /**
         * Position 5 shows preferencesHelper.handwriteSize through the same size labels that the
         * text-size row uses.
         */
        private fun itemSizeWrite() {
            binding.apply {
                showOpenButtonRow()

                imgIcon.setImageResource(R.drawable.ic_size_window_write)
                txtTitle.setText(itemView.context.getString(R.string.txt_size_window))

                changeTextOpen(preferencesHelper.handwriteSize)


                btnOpen.setOnClickListener {
                    onCallback.invoke(layoutPosition)
                }
            }
        }

        /**
         * Maps a stored size index to a button label. 0 gives small, 1 medium and 2 large, and any
         * other value, such as -1 or 5, shows medium.
         */
        private fun changeTextOpen(key: Int) {
            binding.btnOpen.setText(
                when (key) {
                    0 -> {
                        itemView.context.getString(R.string.txt_small)
                    }
                    1 -> {
                        itemView.context.getString(R.string.txt_medium)
                    }
                    2 -> {
                        itemView.context.getString(R.string.txt_large)
                    }

                    else -> {
                        itemView.context.getString(R.string.txt_medium)
                    }
                }
            )
        }

        /**
         * Position 4 shows preferencesHelper.changeFontSize, so both size rows store their sizes
         * as the same 0 to 2 indices.
         */
        private fun itemChangeSize() {
            binding.apply {
                showOpenButtonRow()

                imgIcon.setImageResource(R.drawable.ic_change_size_app)
                txtTitle.setText(itemView.context.getString(R.string.txt_text_size))

                changeTextOpen(preferencesHelper.changeFontSize)


                btnOpen.setOnClickListener {
                    onCallback.invoke(layoutPosition)
                }
            }
        }

        /**
         * The preference is written before onCallback runs, so a host that reads
         * isAutoCopyToTranslate in the callback sees the new value.
         */
        private fun itemAutoCopy() {
            binding.apply {
                showCheckBoxRow()

                btnCheck.setCheck(
                    preferencesHelper.isAutoCopyToTranslate
                )
                imgIcon.setImageResource(R.drawable.ic_auto_copy)
                txtTitle.setText(itemView.context.getString(R.string.txt_auto_copy))

                btnCheck.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                    override fun onChecked(isCheck: Boolean) {
                        preferencesHelper.isAutoCopyToTranslate = isCheck
                        onCallback.invoke(layoutPosition)
                    }
                })
            }
        }

        /**
         * The checkbox ends in the state of preferencesHelper.isHideRomaji, because the if at the
         * end of this method sets it last.
         */
        private fun itemShowRomaji() {
            binding.apply {
                showCheckBoxRow()

                btnCheck.setCheck(
                    preferencesHelper.isAutoCopyToTranslate
                )
                imgIcon.setImageResource(R.drawable.action_learning)
                txtTitle.setText(itemView.context.getString(R.string.txt_hide_romaja))

                btnCheck.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                    override fun onChecked(isCheck: Boolean) {
                        // Only the preference changes here. No host callback runs, so any screen
                        // that depends on romaji visibility must read isHideRomaji itself.
                        preferencesHelper.isHideRomaji = isCheck
                    }
                })

                if (preferencesHelper.isHideRomaji) {
                    btnCheck.setCheck(true)
                } else {
                    btnCheck.setCheck(false)
                }

            }
        }

        /**
         * Position 1 is the quick-translation row. Both what the box shows and what happens on a
         * check depend on preferencesHelper.isPremium.
         */
        private fun itemTransFast() {
            binding.apply {
                showCheckBoxRow()


                imgIcon.setImageResource(R.drawable.ic_trans_fast)
                txtTitle.setText(itemView.context.getString(R.string.txt_trans_fast))

                btnCheck.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                    override fun onChecked(isCheck: Boolean) {
                        // Quick translation is a premium feature
                        if (preferencesHelper.isPremium) {
                            // The callback toggles and stores the flag itself (asking for the
                            // overlay permission when turning it on), so it is not written here.
                            onCallback.invoke(layoutPosition)
                        } else {
                            // Unchecks the box again before the premium prompt, so a non-premium
                            // user never sees it stay checked.
                            btnCheck.setCheck(false)
                            onCallbackShowPremium.invoke()
                        }
                    }
                })

                // Each bind for a non-premium user also writes false to setShowChatHead, so the
                // stored flag is cleared as well as the checkbox.
                if (!preferencesHelper.isPremium) {
                    preferencesHelper.setShowChatHead = false
                    btnCheck.setCheck(false)
                } else {
                    btnCheck.setCheck(preferencesHelper.setShowChatHead)
                }


            }
        }

        /**
         * showCheckBoxRow shows a checkbox row. showOpenButtonRow, showVoiceRow and
         * showDeleteAccountRow show an open-button row, showIdRow shows the ID text,
         * showAccountButtonsRow shows the open, premium and login buttons, and showSpeedSliderRow
         * shows the speed slider. Each one sets every child view, because a recycled holder may
         * still carry another row's visibility.
         */
        private fun showCheckBoxRow() {
            // Only this helper and showOpenButtonRow call btnCheck.resetState(). The other helpers
            // leave the checkbox's internal state alone and just hide it with isInVisible.
            binding.apply {
                btnCheck.resetState()
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isVisible()
                btnOpen.isGone()
                txtId.isGone()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        private fun showOpenButtonRow() {
            binding.apply {
                btnCheck.resetState()
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isInVisible()
                btnOpen.isVisible()
                txtId.isGone()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        private fun showVoiceRow() {
            binding.apply {
                BounceView.addAnimTo(btnOpen)
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isInVisible()
                btnOpen.isVisible()
                txtId.isGone()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        private fun showIdRow() {
            binding.apply {
                BounceView.addAnimTo(btnOpen)
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isInVisible()
                btnOpen.isGone()
                txtId.isVisible()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        private fun showAccountButtonsRow() {
            binding.apply {
                BounceView.addAnimTo(btnOpen)
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isInVisible()
                btnOpen.isVisible()
                txtId.isGone()
                btnPremium.isVisible()
                btnLoginLogout.isVisible()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        /**
         * The slider row hides the icon and title and shows idSpeed between idRabbit and idTurtle.
         * bindView's reset does not restore the icon or title, so the next row's helper has to.
         */
        private fun showSpeedSliderRow() {
            binding.apply {
                imgIcon.isGone()
                txtTitle.isGone()
                btnCheck.isInVisible()
                btnOpen.isGone()
                txtId.isGone()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isVisible()
                idRabbit.isVisible()
                idTurtle.isVisible()
            }
        }

        /**
         * Only the two container layouts are switched, and the children inside layout1 keep their
         * last visibility. bindView makes layout1 visible again before the next row's helper runs.
         */
        private fun showSecondLayout() {
            binding.apply {
                layout1.visibility = View.GONE
                layout2.visibility = View.VISIBLE
            }
        }

        private fun showDeleteAccountRow() {
            binding.apply {
                BounceView.addAnimTo(btnOpen)
                imgIcon.isVisible()
                txtTitle.isVisible()
                btnCheck.isInVisible()
                btnOpen.isVisible()
                txtId.isGone()
                btnPremium.isGone()
                btnLoginLogout.isGone()
                txtChooseCategory.isGone()
                btnChooseCategory.isGone()
                txtTitleChooseBackground.isGone()
                btnChooseBackground.isGone()
                idSpeed.isGone()
                idRabbit.isGone()
                idTurtle.isGone()
            }
        }

        /**
         * A fresh drawable is loaded on every bind, so any background change from an earlier row
         * on this holder is replaced.
         */
        private fun bindBackground(itemView: View, position: Int) {
            itemView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.item_bg_setting)
            bindOutlineProvider(itemView, position)
        }

        private fun bindOutlineProvider(itemView: View, position: Int) {
            // The header positions listed here get ViewOutlineProvider.BACKGROUND, and every other
            // position gets fixedOutline, which covers the whole view rectangle.
            itemView.outlineProvider = when (position) {
                0, 7, 9, 11, 13, 15 -> ViewOutlineProvider.BACKGROUND
                else -> fixedOutline
            }
        }
    }

}
