/*
 * Shows a bottom sheet where the user picks how to pay for a purchase: through the store, or by
 * card. newInstance packs the title, sku, price and trial text into the fragment arguments and
 * stores the callback. onCreate reads those arguments back, and initView fills the views from
 * them. Tapping the store button passes the sku to the callback. Tapping the card button opens a
 * web page. Either tap then closes the sheet.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogChoosePaymentBinding
import com.prinero.koreandictionary.view.BounceView
import java.text.DecimalFormat

class ChoosePaymentBSDF :
    BaseBottomSheetFrag<DialogChoosePaymentBinding>(),
    View.OnClickListener {
    /**
     * These are filled only from the arguments in onCreate. Each one stays null or 0 when its key
     * is absent or no arguments were set.
     */
    private var title: String? = null
    private var sku: String? = null
    private var price: String? = null
    /**
     * priceL and percent1 are only logged here; nothing on screen uses them.
     */
    private var priceL: Long = 0
    private var percent1: Int = 0
    private var title3dayfree: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            title = it.getString("title")
            sku = it.getString("sku")
            price = it.getString("price")
            priceL = it.getLong("priceL")
            percent1 = it.getInt("percent1")
            title3dayfree = it.getString("title3dayfree")
        }
        Log.d("check_price", "price: $price  priceL: $priceL  %: $percent1")
    }

    override fun initView(view: View) {
        BounceView.addAnimTo(binding.btnChpLayPayment)
        BounceView.addAnimTo(binding.btnCardPayment)
        binding.btnChpLayPayment.setOnClickListener(this)
        binding.btnCardPayment.setOnClickListener(this)
        // orEmpty shows a blank text, not the word "null", when an argument was missing.
        binding.txtTitlePayment.text = title.orEmpty()
        binding.txtPriceChpLay.text = price.orEmpty()
        binding.txtTitle3DayFree.text = title3dayfree.orEmpty()

        // Card price mapped from the store price; the last matching pattern wins
        var priceNew: String? = null
        // The match is by substring anywhere in the price text. For example, "149.000 đ" contains
        // "149", so the card price becomes "141.000 đ".
        if (!price.isNullOrEmpty()) {
            if (price!!.contains("399")) {
                priceNew = "379.000 đ"
            }
            if (price!!.contains("149")) {
                priceNew = "141.000 đ"
            }
            if (price!!.contains("599")) {
                priceNew = "569.000 đ"
            }
            if (price!!.contains("539")) {
                priceNew = "512.000 đ"
            }
            if (price!!.contains("299")) {
                priceNew = "284.000 đ"
            }
            if (price!!.contains("419")) {
                priceNew = "398.000 đ"
            }
            if (price!!.contains("219")) {
                priceNew = "208.000 đ"
            }
            if (price!!.contains("349")) {
                priceNew = "330.000 đ"
            }
            if (price!!.contains("135")) {
                priceNew = "128.000 đ"
            }
        }

        // When no pattern matched, the card button is removed. The user then sees only the store
        // option.
        if (priceNew != null) {
            binding.txtPriceCard.text = priceNew
        } else {
            binding.btnCardPayment.visibility = View.GONE
        }
    }


    private fun withLargeIntegers(value: Long): String {
        val df = DecimalFormat("###,###,###")
        return df.format(value)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnChpLayPayment -> {
                // The callback gets the sku, or "" if none was read. It is whatever callback the
                // latest newInstance call stored.
                thisOnCallback?.invoke(sku.orEmpty())
                dismiss()
            }
            R.id.btnCardPayment -> {
                // If no app can handle the view intent, the exception is ignored and the sheet
                // still closes.
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://m.example/support"))
                    )
                } catch(e: Exception) {

                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * This callback is held in the companion, so all instances share it. Each newInstance call
         * replaces it.
         */
        private var thisOnCallback: ((String) -> Unit)? = null
        fun newInstance(
            title: String,
            sku: String,
            price: String,
            priceL: Long,
            percent1: Int,
            title3dayfree: String,
            onCallback: ((String) -> Unit),
        ): ChoosePaymentBSDF {
            val fragment = ChoosePaymentBSDF()
            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("sku", sku)
            args.putString("price", price)
            args.putLong("priceL", priceL)
            args.putInt("percent1", percent1)
            args.putString("title3dayfree", title3dayfree)
            fragment.arguments = args
            // The callback is stored before the fragment is returned, so it is ready before any
            // click can happen.
            thisOnCallback = onCallback
            return fragment
        }
    }
}
