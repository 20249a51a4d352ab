/*
 * Updates the translate screen when a translation result arrives. The delete and speak controls
 * and the result card are shown and the bottom list is hidden, whatever the result. A non-empty
 * result then picks a direction key, starts a word lookup, shows the text, stores the input and
 * result pair and clears oldAnalytic. A null or empty result hides the card again.
 */
package com.prinero.koreandictionary.ui.translate

import android.view.View
import com.prinero.koreandictionary.databinding.ActivityTranslateBinding
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible

internal class ObserveViewSearchHandler(
    private val binding: ActivityTranslateBinding,
    private val activity: TranslateActivity
) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        binding.btnDelete.isVisible()
        binding.ivSpeakSrc.isVisible()
        // The card is shown here for every result and hidden again in the else branch when the
        // result is null or empty.
        binding.idLayoutTrans.cardTransResult.visibility = View.VISIBLE
        binding.rvBottom.isGone()
        if (!result.isNullOrEmpty()) {
            activity.binding.idLayoutTrans.cardTransResult.isVisible()
            // The key is "kovi" when hasKorean is true for the result and "viko" otherwise, and it
            // goes to the lookup.
            val type = if (result.hasKorean()) "kovi" else "viko"
            activity.viewModel.searchWordForTranslateTab(type, result)
            binding.idLayoutTrans.tvAnsw.text = result
            // The input is trimmed before it is stored, so input "  abc " is saved as "abc" next
            // to the result.
            activity.resultSave = Pair(
                binding.edtInputText.text.toString().trim(),
                result
            )
            activity.oldAnalytic.clear()
        } else {
            activity.binding.idLayoutTrans.cardTransResult.isGone()
        }
    }
}
