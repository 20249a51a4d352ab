/*
 * Runs a matching game in which each word card must be paired with its meaning card. A static JSON
 * string is parsed twice in onCreate into two separate lists. initView shuffles both and
 * interleaves them into one board shown in a two-column grid, with words on even positions and
 * meanings on odd ones. Taps go through itemClick, which counts selections and, on the second,
 * passes both positions to handlerCorrect or handlerWrong, which act after a 600 ms delay while
 * board clicks are disabled. Matched cards move to a result list, and the start button calls the
 * completion callback only once the board is empty.
 */
package com.prinero.koreandictionary.ui.learning.game

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.FragmentDefineGameBinding
import com.prinero.koreandictionary.ui.adapters.AdapterGameDefine
import com.prinero.koreandictionary.ui.adapters.AdapterGameDefine2
import com.prinero.koreandictionary.utils.DrawableHelper
import com.prinero.koreandictionary.utils.callback.ItemGameClick
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.util.Collections
import kotlin.jvm.JvmStatic

class DefineGameFragment : BaseFragment<FragmentDefineGameBinding>() {
    private var completeCallback: VoidCallback? = null
    private var speakerCallback: StringCallback? = null
    /**
     * Interleaved board backing the grid adapter. Every removal or swap here is followed by
     * setNewPos or setNewList to redraw it.
     */
    private var boardCards: ArrayList<CoursesLearn.Content__1>? = null
    /**
     * Parsed separately from the same JSON as meaningCards, so the two lists hold distinct objects
     * with equal w values, and w is what pairs a word with its meaning.
     */
    private var wordCards: ArrayList<CoursesLearn.Content__1>? = null
    private var meaningCards: ArrayList<CoursesLearn.Content__1>? = null
    private var listResult: ArrayList<CoursesLearn.Content__1>? = null
    private var adapterGame: AdapterGameDefine? = null
    private var resultAdapter: AdapterGameDefine2? = null
    private var _binding: FragmentDefineGameBinding? = null
    /**
     * Number of cards currently selected. When it reaches 2 the pair is judged and it returns to
     * 0.
     */
    private var countClick = 0
    private fun setListener(completeCallback: VoidCallback?, speakerCallback: StringCallback?) {
        this.completeCallback = completeCallback
        this.speakerCallback = speakerCallback
    }

    /**
     * Handles taps in the result list by passing the text to the speaker callback, skipping empty
     * text.
     */
    private val itemWordClick: StringCallback = object : StringCallback {
        override fun execute(str: String) {
            if (str.isEmpty()) return
            if (speakerCallback != null) {
                speakerCallback!!.execute(str)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listType = object : TypeToken<ArrayList<CoursesLearn.Content__1>>() {}.type
        // An empty jsonQues or malformed JSON leaves the list null, which makes initView stop
        // before building the board.
        wordCards = if (jsonQues.isEmpty()) null else try {
            Gson().fromJson(jsonQues, listType)
        } catch (e: JsonSyntaxException) {
            null
        }
        meaningCards = if (jsonQues.isEmpty()) null else try {
            Gson().fromJson(jsonQues, listType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so a later onCreateView returns the same root. That root
        // must first leave its previous parent, or adding it again would throw.
        if (_binding == null) {
            _binding = FragmentDefineGameBinding.inflate(inflater, container, false)
        } else {
            // reuse the retained view: detach it from its old parent first
            if (_binding!!.getRoot().getParent() is ViewGroup) {
                (_binding!!.getRoot().getParent() as ViewGroup).removeView(_binding!!.getRoot())
            }
        }
        return _binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    public override fun initView(view: View) {
        // Guard flag from the base class, so the board is built once even if the retained view is
        // shown again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // The button stays gray until handlerCorrect empties the board.
            _binding!!.btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_gray_30)
            if (wordCards == null || wordCards!!.isEmpty() || meaningCards == null || meaningCards!!.isEmpty()) return
            boardCards = ArrayList()
            Collections.shuffle(wordCards!!)
            Collections.shuffle(meaningCards!!)
            // Both lists come from the same JSON, so they have equal sizes. Each pass appends a
            // word with flag 0, then a meaning with flag 1. In the two-column grid, words fill the
            // left column and meanings the right: with three cards, positions 0, 2 and 4 are words
            // and 1, 3 and 5 are meanings.
            for (i in wordCards!!.indices) {
                val item1 = wordCards!![i]
                item1.flag = 0
                val item2 = meaningCards!![i]
                item2.flag = 1
                boardCards!!.add(item1)
                boardCards!!.add(item2)
            }
            adapterGame = AdapterGameDefine(requireContext(), boardCards!!, itemClick)
            _binding!!.rv1.apply {
                layoutManager = GridLayoutManager(requireContext(), 2)
                setHasFixedSize(true)
                adapter = adapterGame
            }

            // result
            listResult = ArrayList()
            // rv2 starts hidden and is shown when the first matched pair is added.
            resultAdapter = AdapterGameDefine2(listResult!!, itemWordClick)
            _binding!!.rv2.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                adapter = resultAdapter
                visibility = View.GONE
            }
            setOnClick()
        }
    }

    /**
     * Receives board taps with the card type, its w text and its position. Any null argument ends
     * the call.
     */
    private val itemClick: ItemGameClick = object : ItemGameClick {
        override fun execute(type: Int?, keyCompare: String?, pos: Int?) {
            if (type==null || keyCompare==null || pos==null) return
            // The selection changes only when position pos still holds a card whose w equals
            // keyCompare.
            if (boardCards != null && pos < boardCards!!.size && (boardCards!![pos].w ?: "") == keyCompare) {
                // Tapping a selected card deselects it and resets the counter to 0, while tapping
                // an unselected one adds 1. Word cards (type 0) are also spoken.
                if (boardCards!![pos].isClicked) countClick = 0 else countClick++
                if (type== 0) {
                    // call speaker
                    if (speakerCallback != null)
                        speakerCallback!!.execute(boardCards!![pos].w ?: "")
                }
                boardCards!![pos].isClicked = !boardCards!![pos].isClicked
            }
            // On the second selection, clicks stay blocked until a handler re-enables them after
            // its delay.
            if (countClick == 2) {
                adapterGame!!.isEnableClick = false
                var isPass = false
                val pos1 = pos
                var pos2 = -1
                if (boardCards != null && pos < boardCards!!.size) {
                    // Scans for another selected card. A selected card at another index with the
                    // same w is the partner, so the pair passes, while a selected card with a
                    // different w fails it. Example: select word "A" at 0, then meaning "B" at 3.
                    // At i = 0 the w "A" differs from "B", so pos2 = 0 and handlerWrong(3, 0)
                    // runs. If nothing is found, pos2 stays -1.
                    for (i in boardCards!!.indices) {
                        val word = boardCards!![i].w ?: ""
                        if (boardCards!![i].isClicked && boardCards!![pos1].isClicked && i != pos1 && word == keyCompare) {
                            pos2 = i
                            isPass = true
                            break
                        }

                        if ((boardCards!![i].isClicked && boardCards!![pos1].isClicked) && (word != keyCompare)) {
                            isPass = false
                            pos2 = i
                            break
                        }
                    }
                    if (isPass) {
                        handlerCorrect(pos1, pos2)
                    } else {
                        handlerWrong(pos1, pos2)
                    }
                }
                countClick = 0
            } else {
                // With fewer than two selections, only the tapped position is redrawn.
                adapterGame!!.setNewPos(boardCards!!, pos)
            }
        }
    }

    /**
     * Shakes and reddens whichever of the two cards are on screen, skipping null holders for
     * off-screen positions. After 600 ms it deselects both, redraws them and re-enables clicks.
     * Positions outside the board, such as pos2 = -1, are skipped.
     */
    private fun handlerWrong(pos1: Int, pos2: Int) {
        val holder1 = _binding!!.rv1.findViewHolderForAdapterPosition(pos1) as? AdapterGameDefine.MyViewHolder
        val shake = AnimationUtils.loadAnimation(
            activity, R.anim.shake
        )
        if (holder1 != null) {
            holder1.binding.cardItem.startAnimation(shake)
            holder1.binding.cardItem.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_6)
        }
        val holder2 = _binding!!.rv1.findViewHolderForAdapterPosition(pos2) as? AdapterGameDefine.MyViewHolder
        if (holder2 != null) {
            holder2.binding.cardItem.startAnimation(shake)
            holder2.binding.cardItem.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_6)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (pos1 >= 0 && pos1 < boardCards!!.size) {
                boardCards!![pos1].isClicked = false
                adapterGame?.setNewPos(boardCards!!, pos1)
            }
            if (pos2 >= 0 && pos2 < boardCards!!.size) {
                boardCards!![pos2].isClicked = false
                adapterGame?.setNewPos(boardCards!!, pos2)
            }
            adapterGame?.isEnableClick = true
        }, 600)
    }

    /**
     * Styles both matched cards and plays the removal animation. The board change waits 600 ms so
     * the animation can be seen.
     */
    private fun handlerCorrect(pos1: Int, pos2: Int) {
        val holder1 = _binding!!.rv1.findViewHolderForAdapterPosition(pos1) as? AdapterGameDefine.MyViewHolder
        val removeAnimation = AnimationUtils.loadAnimation(
            activity, R.anim.remove_item_alpha_tran
        )
        if (holder1 != null) {
            holder1.binding.cardItem.background = DrawableHelper.rectangle(
                requireContext(),
                R.color.colorWhite,
                R.color.colorPrimary,
                2f,
                6f
            )
            holder1.binding.cardItem.startAnimation(removeAnimation)
        }
        val holder2 = _binding!!.rv1.findViewHolderForAdapterPosition(pos2) as? AdapterGameDefine.MyViewHolder
        if (holder2 != null) {
            holder2.binding.cardItem.background = DrawableHelper.rectangle(
                requireContext(),
                R.color.colorWhite,
                R.color.colorPrimary,
                2f,
                6f
            )
            holder2.binding.cardItem.startAnimation(removeAnimation)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // Items are read before removal because removing the first would shift the index of
            // the second.
            val item1 = boardCards!![pos1]
            val item2 = boardCards!![pos2]
            boardCards!!.remove(item1)
            boardCards!!.remove(item2)
            // keep flag 0 items on even positions and flag 1 items on odd positions
            var i = 0
            // Removing one word and one meaning can leave cards on the wrong parity. Each
            // misplaced card is swapped with every card of the opposite kind found on the other
            // parity. Collections.swap only sets elements, so these iterators don't throw, and
            // they read the swapped values. Example: W0,M0,W1,M1,W2,M2 after matching W0 and M1
            // becomes M0,W1,W2,M2. At i = 0, M0 sits on an even slot and j = 1 holds W1. The swap
            // gives W1,M0,W2,M2, and every later position already fits.
            for (item in boardCards!!) {
                if ((i % 2 == 0 && item.flag == 0) || (i % 2 != 0 && item.flag == 1)) {
                    i++
                    continue
                }
                if (i % 2 == 0) {
                    var j = 0
                    for (itemTrav in boardCards!!) {
                        if (j % 2 != 0 && itemTrav.flag == 0) {
                            Collections.swap(boardCards!!, i, j)
                        }
                        j++
                    }
                } else {
                    var j = 0
                    for (itemTrav in boardCards!!) {
                        if (j % 2 == 0 && itemTrav.flag != 0) {
                            Collections.swap(boardCards!!, i, j)
                        }
                        j++
                    }
                }
                i++
            }
            // Replaces the adapter data with the reordered board, then allows taps again.
            adapterGame?.setNewList(boardCards!!)
            adapterGame?.isEnableClick = true

            // game result
            if (listResult!!.isEmpty()) _binding!!.rv2.visibility = View.VISIBLE
            // Only the card at pos1 goes into the result list. That is the card tapped second, and
            // it can be a word or a meaning.
            listResult!!.add(item1)
            resultAdapter?.notifyAdd(listResult!!, listResult!!.size - 1)
            _binding!!.rv1.requestLayout()
            _binding!!.rv2.requestLayout()
            // An empty board ends the game: the button turns green-blue, and from then on its
            // click calls completeCallback.
            if (boardCards!!.isEmpty()) _binding!!.btnStart.background =
                ContextCompat.getDrawable(_binding!!.btnStart.context, R.drawable.bg_button_green_blue_30)
        }, 600)
    }

    private fun setOnClick() {
        _binding!!.btnStart.setOnClickListener { v: View ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    // Runs after the scale animation, and ignores the click while any card remains
                    // on the board.
                    if (boardCards!!.isNotEmpty()) return
                    if (completeCallback != null) completeCallback!!.execute()
                }
            }, 0.96f)
        }
    }

    override fun onDestroy() {
        // Clears the shared JSON, so the next instance needs a fresh value, and one created
        // without it finds no cards.
        jsonQues = ""
        super.onDestroy()
    }

    companion object {
        /**
         * Must be set before the fragment's onCreate runs, since that is where it is read.
         */
        var jsonQues = ""
        @JvmStatic
        fun newInstance(
            completeCallback: VoidCallback?, speakerCallback: StringCallback?
        ): DefineGameFragment {
            val fragment =
                DefineGameFragment()
            // The callbacks are stored in fields through setListener, not in fragment arguments.
            fragment.setListener(completeCallback, speakerCallback)
            return fragment
        }
    }
}
