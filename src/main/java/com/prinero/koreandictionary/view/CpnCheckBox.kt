/*
 * Shows a clickable check icon inside a LinearLayout and reports changes to one OnChangeCheckBox
 * listener. A click goes through onClick to changeCheckBox, which flips the state, swaps the icon
 * and notifies the listener. setCheck and resetState set the state and icon directly without
 * notifying. In radio mode a click can only turn the box on.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.prinero.koreandictionary.R

class CpnCheckBox : LinearLayout, View.OnClickListener {

    interface OnChangeCheckBox {
        fun onChecked(isChecked : Boolean)
    }

    // 체크 리스너. 체크가 변경될 경우 호출한다.
    private var onChangeCheckBox: OnChangeCheckBox? = null

    // 체크박스의 체크상태 값
    private var isChecked = false
    private var isRadioCheckBox = false

    private var image : ImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {

        setOnClickListener(this)
        BounceView.addAnimTo(this)

        setPadding(10, 10, 10, 10)

        image = ImageView(context)

        // This flips the initial false to true, so a new box starts checked; no listener is set
        // yet, so nothing is notified.
        changeCheckBox()

        addView(image)
    }

    // 체크 상태를 반전하고 아이콘을 변경한다.
    private fun changeCheckBox() {
        isChecked = !isChecked

        if (isChecked) {
            image?.setImageResource(R.drawable.ic_check_on)
            onChangeCheckBox?.onChecked(true)
        } else {
            image?.setImageResource(R.drawable.ic_check_off)
            onChangeCheckBox?.onChecked(false)
        }
    }

    /**
     * Unlike a click, this updates only the state and icon and does not call the listener.
     */
    fun setCheck(isCheck: Boolean) {
        isChecked = isCheck

        if (isChecked) {
            image?.setImageResource(R.drawable.ic_check_on)
        } else {
            image?.setImageResource(R.drawable.ic_check_off)
        }
    }

    // 체크 상태를 초기화 한다
    fun resetState() {
        isChecked = false
        image?.setImageResource(R.drawable.ic_check_off)
    }

    // 라디오 방식이면 체크된 상태에서 클릭해도 해제되지 않는다
    fun isRadioCheckBox(isRadioCheckBox: Boolean) {
        this.isRadioCheckBox = isRadioCheckBox
    }

    override fun onClick(v: View?) {
        if (isRadioCheckBox) {
            if (!isChecked) {
                changeCheckBox()
            }
        } else {
            changeCheckBox()
        }
    }

    /**
     * Only one listener is kept, so setting another replaces the previous one.
     */
    fun setOnChangeCheckBox(onChangeCheckBox: OnChangeCheckBox) {
        this.onChangeCheckBox = onChangeCheckBox
    }

}
