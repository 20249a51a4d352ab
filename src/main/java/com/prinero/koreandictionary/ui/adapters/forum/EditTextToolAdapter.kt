/*
 * Shows a row of editor tool icons, each registered by createDrawable, which appends a drawable, a
 * colour resource, a callback and an unchecked flag to four lists that share one index per
 * position. Position 3, the value of ALIGN_CENTER, is drawn as the alignment tool with its own
 * holder type. Every other position is a toggle tool. Each tap plays a scale animation first and
 * then updates state and invokes the callback stored at that position. Positions 5 to 11 form a
 * group in which the last tapped holder is remembered, so tapping another member of the group
 * clears the earlier one's background and checked flag.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemToolEditTextMultipleBinding
import com.prinero.koreandictionary.databinding.ItemToolEditTextSingleBinding
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class EditTextToolAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * SINGLE_CHOICE and MULTIPLE_CHOICE are view types. The ALIGN_ values are alignment states,
     * and ALIGN_CENTER is also compared with the adapter position to find the alignment tool.
     */
    companion object {
        const val SINGLE_CHOICE = 0
        const val MULTIPLE_CHOICE = 1
        const val ALIGN_LEFT = 2
        const val ALIGN_CENTER = 3
        const val ALIGN_RIGHT = 4
    }

    /**
     * Parallel lists indexed by adapter position; createDrawable appends to all four at once, so
     * their sizes stay equal, and getItemCount follows this one.
     */
    private val drawableList = ArrayList<Drawable>()
    val callBackList = ArrayList<((Boolean) -> Unit)>()
    private val colorList = ArrayList<Int>()
    val checkedList = ArrayList<Boolean>()
    /**
     * Holder and position of the last tapped tool within positions 5..11; both stay null until
     * such a tap.
     */
    var oldColorHolder: SingleChoiceHolder? = null
    var oldPosition: Int? = null
    /**
     * Advances LEFT to CENTER to RIGHT and back to LEFT on each tap of the alignment tool.
     */
    var currentAlign = ALIGN_LEFT

    /**
     * viewType comes from getItemViewType, so only position 3 gets the multiple-choice layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SINGLE_CHOICE) {
            val binding = ItemToolEditTextSingleBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            SingleChoiceHolder(binding)
        } else {
            val binding = ItemToolEditTextMultipleBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            MultipleChoiceHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return drawableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == ALIGN_CENTER) {
            val multipleHolder = (holder as MultipleChoiceHolder)
            // On bind the image is set according to currentAlign; each branch loads
            // shape_border_8_dp tinted with colorGray.
            when (currentAlign) {
                ALIGN_LEFT -> {
                    val drawable =
                        ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                    setColor(drawable, R.color.colorGray)
                    multipleHolder.imgMultipleTool.setImageDrawable(
                        drawable
                    )
                }
                ALIGN_CENTER -> {
                    val drawable =
                        ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                    setColor(drawable, R.color.colorGray)
                    multipleHolder.imgMultipleTool.setImageDrawable(
                        drawable
                    )
                }
                ALIGN_RIGHT -> {
                    val drawable =
                        ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                    setColor(drawable, R.color.colorGray)
                    multipleHolder.imgMultipleTool.setImageDrawable(
                        drawable
                    )
                }
            }
            // After the animation the state moves one step, the image is reloaded and the callback
            // at this position runs.
            multipleHolder.imgMultipleTool.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        when (currentAlign) {
                            ALIGN_LEFT -> {
                                currentAlign = ALIGN_CENTER
                                val drawable =
                                    ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                                setColor(drawable, R.color.colorGray)
                                holder.imgMultipleTool.setImageDrawable(
                                    drawable
                                )
                            }
                            ALIGN_CENTER -> {
                                currentAlign = ALIGN_RIGHT
                                val drawable =
                                    ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                                setColor(drawable, R.color.colorGray)
                                holder.imgMultipleTool.setImageDrawable(
                                    drawable
                                )
                            }
                            ALIGN_RIGHT -> {
                                currentAlign = ALIGN_LEFT
                                val drawable =
                                    ContextCompat.getDrawable(context, R.drawable.shape_border_8_dp)!!
                                setColor(drawable, R.color.colorGray)
                                holder.imgMultipleTool.setImageDrawable(
                                    drawable
                                )
                            }
                        }
                        // This callback always receives true, so the new alignment can only be
                        // read from currentAlign.
                        callBackList[position].invoke(true)
                    }
                }, 0.95f)
            }
        } else {
            val singleHolder = (holder as SingleChoiceHolder)
            // The stored Drawable instance itself is tinted and handed to the ImageView, so its
            // bounds and filter carry over to later binds.
            val drawable = drawableList[position]
            val color = colorList[position]
            setColor(drawable, color)
            singleHolder.imgSingleTool.setImageDrawable(drawable)
            setColor(singleHolder.imgSingleTool.drawable, colorList[position])
            holder.itemView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // Flips this tool's flag before any group handling.
                        checkedList[position] = !checkedList[position]
                        // A null oldPosition counts as outside 5..11. Example: tap 6, then tap 8,
                        // and the holder for 6 gets a transparent background and checkedList[6]
                        // becomes false, while checkedList[8] was already toggled above.
                        if (oldColorHolder != null && oldPosition in 5..11) {
                            if (position in 5..11) {
                                if (oldPosition != position) {
                                    oldColorHolder!!.containerItemSingle.setBackgroundColor(Color.TRANSPARENT)
                                    checkedList[oldPosition!!] = false
                                }
                            }
                        }
                        // Only taps inside the group are remembered, so taps elsewhere leave the
                        // previous group selection alone.
                        if (position in 5..11) {
                            oldColorHolder = (holder)
                            oldPosition = position
                        }
                        // Passes the state after the toggle and any group reset.
                        callBackList[position].invoke(checkedList[position])
                    }
                }, 0.95f)
            }
        }
    }

    /**
     * If the resource lookup returns null the method returns before any list is touched, so no
     * position is created, the callback is dropped and the lists stay aligned.
     */
    fun createDrawable(res: Int, colorRes: Int, callBack: ((Boolean) -> Unit)) {
        val drawable = ContextCompat.getDrawable(context, res) ?: return
        drawableList.add(drawable)
        callBackList.add(callBack)
        colorList.add(colorRes)
        checkedList.add(false)
    }

    /**
     * The bounds are 60 percent of the intrinsic size, truncated; a 24 by 24 drawable becomes 14
     * by 14 because 24 times 0.6 is 14.4. colorRes is a resource id that ContextCompat.getColor
     * resolves, and SRC_ATOP paints the colour over the drawable's opaque pixels.
     */
    fun setColor(drawable: Drawable, colorRes: Int) {
        drawable.setBounds(
            0,
            0,
            (drawable.intrinsicWidth * 0.6).toInt(),
            (drawable.intrinsicHeight * 0.6).toInt()
        )
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = (BlendModeColorFilter(
                ContextCompat.getColor(
                    context,
                    colorRes
                ), BlendMode.SRC_ATOP
            ))
        } else {
            drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Only position 3 is the multiple-choice type, whatever was registered there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == ALIGN_CENTER) {
            MULTIPLE_CHOICE
        } else {
            SINGLE_CHOICE
        }
    }

    /**
     * inner so that click handling can reach the adapter's lists and currentAlign.
     */
    inner class SingleChoiceHolder(val binding: ItemToolEditTextSingleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imgSingleTool = binding.imgSingleTool
        val containerItemSingle = binding.containerItemSingle
    }

    inner class MultipleChoiceHolder(val binding: ItemToolEditTextMultipleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imgMultipleTool = binding.imgMultipleTool
    }
}
