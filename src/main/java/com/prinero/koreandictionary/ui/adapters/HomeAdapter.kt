/*
 * Shows the home screen as one RecyclerView list whose entries are of mixed types: feature
 * buttons, section titles, trending-word chips, a word of the day, verb rows and two kinds of
 * rotating banners. getItemViewType maps each entry's class to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the entry to that holder's bindView.
 * Holders read the shared listItem for position-dependent styling, and every user action leaves
 * through the constructor callbacks. Each banner holder runs a coroutine on coroutineHelper.scope
 * that pages its pager every six seconds until it is rebound or closed.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.DataAdsInHouse
import com.prinero.koreandictionary.data.forum.DataAdsInHouse.Ads
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop1
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop2
import com.prinero.koreandictionary.data.models.ItemFunction
import com.prinero.koreandictionary.data.models.ObjWordTrend
import com.prinero.koreandictionary.data.models.TypeFeature
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.databinding.ItemAdsBinding
import com.prinero.koreandictionary.databinding.ItemBannerTop2Binding
import com.prinero.koreandictionary.databinding.ItemFunctionBinding
import com.prinero.koreandictionary.databinding.ItemTitleHomeBinding
import com.prinero.koreandictionary.databinding.ItemTopicBinding
import com.prinero.koreandictionary.databinding.ItemWordDayBinding
import com.prinero.koreandictionary.databinding.ItemWordTrendBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.getString
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.view.BounceView

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every user action leaves the adapter through one of these lambdas; the two banner callbacks
 * receive the same five strings, passed on by the banner adapters.
 */
class HomeAdapter(
	private val context: Context,
	private val coroutineHelper: CoroutineHelper,
	private val onCallback: (TypeFeature) -> Unit,
	private val onCallbackMoreVerb: () -> Unit,
	private val onCallbackToDetailVerb: (position: Int) -> Unit,
	private val onCallbackBanner: (
		type: String,
		title: String,
		link: String,
		categoryID: String,
		open_app: String
	) -> Unit,
	private val onChipClickListener: (String) -> Unit,
	private val onCallView: (view: View, typeFeature: TypeFeature) -> Unit,
	private val onCallbackSeeMoreWordDay: (id: String, title: String) -> Unit,
	private val onCallbackSpeak: (text: String, btnSpeak: ImageView) -> Unit,
	private val onCallBackBanerSubAndTop2: (
		type: String,
		title: String,
		link: String,
		categoryID: String,
		open_app: String
	) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Holds entries of any type, and the class of each entry alone decides its row, so an entry of
	 * a class not matched in getItemViewType throws when it is shown.
	 */
	private var listItem = ArrayList<Any>()

	/**
	 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; both places
	 * must agree on these values.
	 */
	companion object {
		const val ITEM_FUNCTION = 0
		const val ITEM_TOPIC = 1
		const val ITEM_ADS = 2
		const val ITEM_TITLE = 3
		const val ITEM_WORD_TREND = 4
		const val ITEM_BANNER_TOP2 = 5
		const val ITEM_WORD_DAY = 6
	}

	/**
	 * A String entry becomes a section title row, and an Ads entry and a DataAdsInHouse entry give
	 * two different banner rows.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (listItem[position]) {
			is ItemFunction -> ITEM_FUNCTION
			is VerbConjugator -> ITEM_TOPIC
			is Ads -> ITEM_ADS
			is String -> ITEM_TITLE
			is ObjWordTrend -> ITEM_WORD_TREND
			is DataAdsInHouse -> ITEM_BANNER_TOP2
			is CoursesLearn -> ITEM_WORD_DAY
			else -> throw Exception("not view")
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		return when (viewType) {
			ITEM_FUNCTION -> FunctionViewHolder(
				ItemFunctionBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_TOPIC -> TopicViewHolder(
				ItemTopicBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_ADS -> AdsViewHolder(
				ItemAdsBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_TITLE -> TitleViewHolder(
				ItemTitleHomeBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_WORD_TREND -> WordTrendViewHolder(
				ItemWordTrendBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_BANNER_TOP2 -> BannerTop2Viewholder(
				ItemBannerTop2Binding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			ITEM_WORD_DAY -> ItemWordDayViewHolder(
				ItemWordDayBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			else -> throw Exception("not view !")
		}
	}

	/**
	 * Binding is skipped unless position lies between 0 and the holder's layoutPosition, and the
	 * entry is then read at layoutPosition. The safe casts mean a holder of the wrong class for
	 * the entry binds nothing instead of throwing.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (!(position in 0..holder.layoutPosition)) return
		when (val obj = listItem[holder.layoutPosition]) {
			is ItemFunction -> (holder as? FunctionViewHolder)?.bindView(obj)
			is VerbConjugator -> (holder as? TopicViewHolder)?.bindView(obj)
			is Ads -> (holder as? AdsViewHolder)?.bindView(obj)
			is String -> (holder as? TitleViewHolder)?.bindView(obj)
			is ObjWordTrend -> (holder as? WordTrendViewHolder)?.bindView(obj)
			is DataAdsInHouse -> (holder as? BannerTop2Viewholder)?.bindView(obj)
			is CoursesLearn -> (holder as? ItemWordDayViewHolder)?.bindView(obj)
			else -> throw Exception("not view !")
		}
	}

	inner class FunctionViewHolder(private val binding: ItemFunctionBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bindView(item: ItemFunction) {
			// If the image resource cannot be found, the verbs image is loaded in its place.
			try {
				Glide.with(binding.root.context)
					.load(item.imageRes)
					.into(binding.imgFunction)
			} catch (e: Resources.NotFoundException) {
				Glide.with(binding.root.context)
					.load(R.drawable.img_verbs)
					.into(binding.imgFunction)
			}
			binding.txtTitleFunction.text = item.title
			// Only the feature whose title equals the translate string shows the hot banner; every
			// other one hides it, so a reused holder does not keep it.
			if (item.title == binding.root.getString(R.string.txt_translate)) {
				binding.bannerHot.visibility = View.VISIBLE
			} else {
				binding.bannerHot.visibility = View.GONE
			}
			binding.btnLayout.setOnClickListener {
				onCallback(item.typeFeature)
			}
			// The button view is passed out on every bind, so the receiver may get the same
			// feature more than once.
			onCallView(binding.btnLayout, item.typeFeature)
		}
	}

	inner class WordTrendViewHolder(private val binding: ItemWordTrendBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bindView(item: ObjWordTrend) {
			val data = item.listData
			if (data.isNullOrEmpty()) return
			// At most seven chips are built; with 10 trending words only the first 7 appear.
			val dataSize = if (data.size > 7) 7 else data.size
			// Chips from an earlier bind are cleared first, so rebinding a holder does not append a
			// second set. Child 0 is the layout's own trending chip and stays.
			while (binding.chipGroup.childCount > 1) binding.chipGroup.removeViewAt(1)
			for (i in 0 until dataSize) {
				val chip = Chip(context)
				chip.text = data[i].content ?: ""
				chip.isCloseIconVisible = true
				chip.isCheckable = true
				chip.setTextColor(ContextCompat.getColor(context, R.color.browser_actions_text_color))
				chip.setChipDrawable(ChipDrawable.createFromAttributes(
					context, null, 0, R.style.ChipTextStyle_Selected
				))
				chip.setChipBackgroundColorResource(R.drawable.bg_chip_state_list)
				chip.setRippleColorResource(R.color.colorOrange20)
				chip.setTextAppearanceResource(R.style.ChipTextStyle_Selected)
				// The keyword sent is the chip's text at click time, which is the word's content
				// or an empty string when that is null.
				chip.setOnClickListener {
					val keyword = chip.text.toString()
					onChipClickListener(keyword)
				}
				binding.chipGroup.addView(chip)
			}
		}
	}

	inner class TitleViewHolder(private val binding: ItemTitleHomeBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bindView(item: String) {
			binding.txtTitle.text = item
		}
	}

	inner class ItemWordDayViewHolder(private val binding: ItemWordDayBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bindView(item: CoursesLearn) {
			BounceView.addAnimTo(binding.btnSpeak)
			BounceView.addAnimTo(binding.btnSeeMore)
			// The word and its meaning come from one entry drawn by random(), which throws
			// NoSuchElementException if contents or the chosen content list is empty.
			val entry = item.contents.random().content.random()
			binding.txtTitle.text = entry.w
			binding.txtMean.text = entry.m
			binding.btnSpeak.setOnClickListener {
				// The spoken text is read back from the title view on click, so it is the word
				// currently shown rather than a new random pick.
				val title = binding.txtTitle.text.toString()
				onCallbackSpeak(title, binding.btnSpeak)
			}
			binding.btnSeeMore.setOnClickListener {
				// A null title is sent as an empty string, and the id is sent as text.
				onCallbackSeeMoreWordDay(item.id.toString(), item.title ?: "")
			}
		}
	}

	inner class BannerTop2Viewholder(private val binding: ItemBannerTop2Binding) :
		RecyclerView.ViewHolder(binding.root) {
		private var rotateJob: Job? = null
		fun bindView(dataBanner: DataAdsInHouse) {
			// Stops the rotation left by an earlier bind, so a reused holder runs at most one
			// loop.
			rotateJob?.cancel()
			val top2 = dataBanner.ads?.top2Android
			if (top2.isNullOrEmpty()) return
			val listBaner = ArrayList<DataBanerSubAndTop2>()
			// Only banners with a non-empty image are kept, each tagged "top2".
			top2.forEach { it ->
				if (!it.image.isNullOrEmpty()) {
					listBaner.add(
						DataBanerSubAndTop2(
							it.action,
							it.name,
							it.image,
							it.link,
							it._package,
							"top2"
						)
					)
				}
			}
			if (listBaner.isNotEmpty()) {
				// The lambda given to the banner adapter makes the pager fill its parent.
				binding.pagerTop2.adapter = BannerTop2Adapter(listBaner, {
					binding.pagerTop2.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
					binding.pagerTop2.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
				}, onCallBackBanerSubAndTop2)

				// Rotates the banner pages every 6 seconds
				rotateJob = coroutineHelper.scope.launch {
					// With three banners, successive ticks show pages 0, 1, 2, 0, 1: currentPage
					// is used, then incremented, and reset to 0 once it reaches the banner count.
					var currentPage = 0
					while (true) {
						delay(6 * 1000)
						// The page is changed inside Dispatchers.Main, so the view is touched on
						// the main thread whatever dispatcher the loop runs on.
						withContext(Dispatchers.Main) {
							binding.pagerTop2.currentItem = currentPage++
							if (currentPage >= listBaner.size) currentPage = 0
						}
					}
				}
			}
			// Closing stops the rotation, removes this banner entry from the shared list by
			// equality and redraws the whole list.
			binding.btnCloseTop2.setOnClickListener {
				rotateJob?.cancel()
				listItem.remove(dataBanner)
				notifyDataSetChanged()
			}
		}
	}

	inner class AdsViewHolder(private val binding: ItemAdsBinding) :
		RecyclerView.ViewHolder(binding.root) {
		private var rotateJob: Job? = null

		/**
		 * Builds at most two banners, one picked from the sub list and one from the top1 list,
		 * with the sub banner first.
		 */
		fun bindView(adsBannerTop1: Ads) {
			rotateJob?.cancel()
			val subListAndroid = adsBannerTop1.subListAndroid
			val top1ListAndroid = adsBannerTop1.top1ListAndroid

			val listBanner = ArrayList<DataBanerSubAndTop1>()
			val listSubBaner = ArrayList<DataBanerSubAndTop1>()
			val listTop1Baner = ArrayList<DataBanerSubAndTop1>()
			if (!subListAndroid.isNullOrEmpty()) {
				// Sub banners carry no link and are tagged "sub".
				subListAndroid.forEach { it ->
					val itemSub = DataBanerSubAndTop1(
						it.action,
						it.name,
						it.image,
						link = null,
						it._package,
						"sub"
					)
					if (!itemSub.image.isNullOrEmpty()) listSubBaner.add(itemSub)
				}
			}
			if (!top1ListAndroid.isNullOrEmpty()) {
				// Top1 banners keep their link and are tagged "top1"; in both lists, entries
				// without an image are dropped.
				top1ListAndroid.forEach { it ->
					val itemTop1 = DataBanerSubAndTop1(
						it.action,
						it.name,
						it.image,
						it.link,
						it._package,
						"top1"
					)
					if (!itemTop1.image.isNullOrEmpty()) listTop1Baner.add(itemTop1)
				}
			}
			// One random banner from each list
			if (listSubBaner.isNotEmpty()) {
				// A single candidate is taken directly; otherwise nextInt(size) picks an index
				// from 0 to size - 1.
				listBanner.add(
					if (listSubBaner.size == 1) listSubBaner[0] else listSubBaner[Random().nextInt(
						listSubBaner.size
					)]
				)
			}
			if (listTop1Baner.isNotEmpty()) {
				listBanner.add(
					if (listTop1Baner.size == 1) listTop1Baner[0] else listTop1Baner[Random().nextInt(
						listTop1Baner.size
					)]
				)
			}
			// If neither list had an entry with an image, the pager and rotation are left
			// untouched.
			if (listBanner.isNullOrEmpty()) return
			binding.pager.adapter = BannerSubAndTop1Adapter(listBanner, {
				binding.pager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
				binding.pager.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
			}, onCallbackBanner)
			// Rotates the banner pages every 6 seconds
			rotateJob = coroutineHelper.scope.launch {
				// With two banners the pages alternate 0, 1, 0; with one, page 0 is set again on
				// every tick.
				var currentPage = 0
				while (true) {
					delay(6 * 1000)
					withContext(Dispatchers.Main) {
						binding.pager.currentItem = currentPage++
						if (currentPage >= listBanner.size) currentPage = 0
					}
				}
			}
		}
	}

	inner class TopicViewHolder(private val binding: ItemTopicBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bindView(item: VerbConjugator) {
			binding.txtWord.text = item.word ?: ""
			binding.txtMean.text = item.mean ?: ""
			// The last entry of the whole list shows the more button and hides the divider, and
			// every other row does the reverse, so only a verb row that ends the list gets the
			// button.
			if (listItem.size - 1 <= layoutPosition) {
				binding.btnMore.isVisible()
				binding.line.isGone()
			} else {
				binding.btnMore.isGone()
				binding.line.isVisible()
			}
			binding.btnMore.setOnCustomTouchViewScale { v, event ->
				onCallbackMoreVerb.invoke()
			}
			itemView.setOnClickListener {
				onCallbackToDetailVerb.invoke(item.id)
			}
			// Applies margins, elevation and a rounded or plain background chosen by the row's
			// position.
			setBackGroundOpenDict(this, layoutPosition)
		}
	}

	/**
	 * Appends to the existing entries instead of replacing them and then redraws everything, so
	 * passing the same list twice shows each entry twice.
	 */
	fun updateSearchResult(listSearch: List<Any>) {
		listItem.addAll(listSearch)
		notifyDataSetChanged()
	}

	private fun setBackGroundOpenDict(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		// The 8 dp side margins are set on the view's own params object, which is then assigned
		// back to the view.
		val itemMarged = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
			.apply {
				setMargins(
					8f.dp2Px(holder.itemView.context),
					0,
					8f.dp2Px(holder.itemView.context),
					0
				)
			}
		holder.itemView.layoutParams = itemMarged
		val context = holder.itemView.context ?: return
		ViewCompat.setElevation(
			holder.itemView,
			8f.dp2Px(context).toFloat()
		)
		// Gives -1 when there is no verb entry, and then no position matches that branch.
		val topPosition =
			listItem.indexOfFirst { it is VerbConjugator }
		// Branches are tried in order, so a row that is both the first verb and the last entry
		// gets the bottom-rounded shape.
		holder.itemView.background = when (position) {
			listItem.size - 1 -> {
				// The last row also gets an 8 dp bottom margin, written into the same params
				// object that was assigned above.
				itemMarged.setMargins(
					8f.dp2Px(holder.itemView.context),
					0,
					8f.dp2Px(holder.itemView.context),
					8f.dp2Px(holder.itemView.context)
				)
				ContextCompat.getDrawable(
					holder.itemView.context,
					R.drawable.shape_crop_botton_lr_8
				)
			}
			topPosition -> {
				ContextCompat.getDrawable(
					holder.itemView.context,
					R.drawable.shape_crop_top_lr_8
				)
			}
			else -> {
				// Rows between the first verb and the last entry use the plain setting background.
				ContextCompat.getDrawable(
					holder.itemView.context,
					R.drawable.item_bg_setting
				)
			}
		}
	}

	override fun getItemCount(): Int {
		return listItem.size
	}
}
