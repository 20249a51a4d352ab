/*
 * Shows grammar items for one course level, or for all levels, filtered to either every item or
 * only saved ones, and lets the user save or unsave each item. initView may offer a database
 * update and wires the two filter buttons, and the first onResume of each view loads level "1".
 * The course and flashcard dialogs write coursesLearn and flashcard, and then getDataFromDatabase
 * picks the matching view-model query and installs a fresh GrammarAdapter. The save callback
 * handed to every adapter reads the same two fields to decide which list to reload into the
 * existing adapter. Every query is observed with viewLifecycleOwner, so updates stop when the view
 * is destroyed.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.FragmentGrammarBinding
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.GrammarAdapter
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event

class GrammarFragment : BaseFragment<FragmentGrammarBinding>(), View.OnClickListener {
    /**
     * Scoped to the host activity, so the same view-model instance is shared with the activity and
     * survives this fragment's view being recreated.
     */
    private val viewModel: GrammarVM by activityViewModels()
    private var grammarAdapter: GrammarAdapter? = null
    /**
     * Course index: 0 to 5 select level strings "1" to "6" (index plus one), and 6 selects all
     * levels; flashcard is 0 for every item and 1 for saved items only.
     */
    var coursesLearn = 0
    var flashcard = 0
    private var isInit = false
    private var isClickableCategory = true
    private var isClickableFlashcard = true
    override fun initView(view: View) {
        // The prompt appears only when the stored new database version is greater than the old one
        // and isNetWork reports true. Confirming starts SplashActivity with UPDATE_DATABASE set to
        // true and finishes the current activity; the second lambda makes dismissing do nothing.
        if (preferencesHelper.newVersionDb>preferencesHelper.oldVersionDB && context.isNetWork()){
            AlertMaterialHelper.showUpdateDatabase(requireContext(), {
                val intent = Intent(context, SplashActivity::class.java)
                intent.putExtra("UPDATE_DATABASE",true)
                startActivity(intent)
                requireActivity().finish()
            }, {})
        }
        // Must be cleared here, before the first onResume of this view, or the list would never be
        // built for a recreated view.
        isInit = false
        setOnClickListener()
    }

    override fun onResume() {
        // isInit is reset with each new view, so the list is built on that view's first resume.
        // Later rebuilds come from events or from the dialogs.
        if (!isInit) {
            isInit = true
            initAdapter()
        }
        super.onResume()
    }

    private fun initAdapter() {
        //init adapter

        context?.let { ct ->
            val layoutManager = LinearLayoutManager(ct)
            // Items are stacked top to bottom; setHasFixedSize tells RecyclerView that content
            // changes will not change its own size, so it can skip a relayout.
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.rcvGrammar.layoutManager = layoutManager
            binding.rcvGrammar.setHasFixedSize(true)
            // The first load always asks for level "1", whatever coursesLearn holds; other levels
            // are only reached through getDataFromDatabase. Each emission logs its size, or "null"
            // when empty, under the tag "check_grammar".
            viewModel.getGrammar("1").observe(viewLifecycleOwner) {
                if (it!=null && it.isNotEmpty()){
                    Log.d("check_grammar","grammar.size = " + it.size)
                }else{
                    Log.d("check_grammar","null")
                }
                // A new adapter replaces the old one on every emission, and it carries
                // onCallbackClickSave so that save taps come back to this fragment.
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        }
    }

    override fun onEventListener(event: Event) {
        // The base handling runs first; the refresh then reuses the current field values, so the
        // user's chosen course and filter survive these account and ads changes.
        super.onEventListener(event)
        // REMOVE_ADS, LOGOUT and LOGIN each rebuild the list for the current course and filter.
        if (event.state==Event.StateChange.REMOVE_ADS){
            getDataFromDatabase(coursesLearn, flashcard)
        }
        if(event.state==Event.StateChange.LOGOUT){
            getDataFromDatabase(coursesLearn, flashcard)
        }
        if(event.state==Event.StateChange.LOGIN){
            getDataFromDatabase(coursesLearn, flashcard)
        }
    }

    private fun setOnClickListener() {
        binding.llCourses.setOnClickListener(this)
        binding.llFlashcard.setOnClickListener(this)
    }

    private fun openCourseDialog() {
        // The dialog width is four thirds of the button's width in pixels, multiplied before
        // dividing so integer division loses less: 301 * 4 / 3 gives 401, whereas dividing first
        // would give 400. When the context or its display metrics are unavailable, no dialog
        // opens.
        val viewWidth = binding.llCourses.width
        context?.resources?.displayMetrics?.density?.let {
            // The current coursesLearn is passed in together with the screen density. The callback
            // maps each returned key to a course index, reloads the list, and sets the label; any
            // key not listed here leaves everything unchanged.
            AlertMaterialHelper.showDialogList("course",true,requireContext(), coursesLearn, viewWidth*4/3, it) { str ->
                when(str){
                    "ALL"->{
                        coursesLearn = 6
                        getDataFromDatabase(coursesLearn, flashcard)
                        // This branch sets a fixed text, while the level branches below read their
                        // labels from string resources.
                        binding.tvCourseLearn.text = "ALL"
                    }
                    "BEGINNER_1"->{
                        coursesLearn = 0
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_beginner1)
                    }
                    "BEGINNER_2"->{
                        coursesLearn = 1
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_beginner2)
                    }
                    "INTERMEDIATE_1"->{
                        coursesLearn = 2
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_intermediate1)
                    }
                    "INTERMEDIATE_2"->{
                        coursesLearn = 3
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_intermediate2)
                    }
                    "ADVANCED_1"->{
                        coursesLearn = 4
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_advanced1)
                    }
                    "ADVANCED_2"->{
                        coursesLearn = 5
                        getDataFromDatabase(coursesLearn, flashcard)
                        binding.tvCourseLearn.text = requireContext().getString(R.string.txt_advanced2)
                    }
                }
            }
        }

    }

    private fun openFlashcardDialog() {
        // Same sizing as the course dialog, for example a width of 240 gives 320; the current
        // flashcard value is passed in, and only "ALL" (0) and "SAVED" (1) are acted on.
        val viewWidth = binding.llFlashcard.width
        context?.resources?.displayMetrics?.density?.let {
            AlertMaterialHelper.showDialogList("flashcard",false,requireContext(), flashcard, viewWidth*4/3, it) {
                if (it=="ALL"){
                    flashcard = 0
                    getDataFromDatabase(coursesLearn, flashcard)
                    binding.tvFlashcard.text = requireContext().getString(R.string.txt_all)
                }else if (it=="SAVED"){
                    flashcard = 1
                    getDataFromDatabase(coursesLearn, flashcard)
                    binding.tvFlashcard.text = requireContext().getString(R.string.txt_saved)
                }
            }
        }

    }

    /**
     * The parameters shadow the fields of the same name, and callers always pass the fields. The
     * level string is the course index plus one: coursesLearn 3 with flashCard 1 calls
     * getGrammarSaved("4"). Index 6 uses the all-level queries. A pair matching none of the
     * branches, such as flashCard 2, loads nothing.
     */
    private fun getDataFromDatabase(coursesLearn: Int = 0, flashCard: Int = 0) {
        if (coursesLearn == 0 && flashCard == 0) {
            // Branches for unfiltered single levels always hide the placeholder and install
            // whatever list arrives, even an empty one.
            viewModel.getGrammar("1").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        } else if (coursesLearn == 1 && flashCard == 0) {
            viewModel.getGrammar("2").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        } else if (coursesLearn == 2 && flashCard == 0) {
            viewModel.getGrammar("3").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        }  else if (coursesLearn == 3 && flashCard == 0) {
            viewModel.getGrammar("4").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        }else if (coursesLearn == 4 && flashCard == 0) {
            viewModel.getGrammar("5").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        }else if (coursesLearn == 5 && flashCard == 0) {
            viewModel.getGrammar("6").observe(viewLifecycleOwner) {
                showHidePlaceHolderRV(false)
                grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                binding.rcvGrammar.adapter = grammarAdapter
            }
        } else if (coursesLearn == 0 && flashCard == 1) {
            viewModel.getGrammarSaved("1").observe(viewLifecycleOwner) {
                // Saved and all-level branches show the placeholder on an empty result and leave
                // the current adapter in place; a new adapter is built only when there are items.
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else{
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }

            }
        } else if (coursesLearn == 1 && flashCard == 1) {
            viewModel.getGrammarSaved("2").observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        } else if (coursesLearn == 2 && flashCard == 1) {
            viewModel.getGrammarSaved("3").observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }else if (coursesLearn == 3 && flashCard == 1) {
            viewModel.getGrammarSaved("4").observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }else if (coursesLearn == 4 && flashCard == 1) {
            viewModel.getGrammarSaved("5").observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }else if (coursesLearn == 5 && flashCard == 1) {
            viewModel.getGrammarSaved("6").observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }else if (coursesLearn == 6 && flashCard == 0) {
            // getGrammarAllLevel and getAllGrammarSaved take no level, so they cover every course
            // at once.
            viewModel.getGrammarAllLevel().observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }else if (coursesLearn == 6 && flashCard == 1) {
            viewModel.getAllGrammarSaved().observe(viewLifecycleOwner) {
                if(it.isEmpty()){
                    showHidePlaceHolderRV(true)
                }else {
                    showHidePlaceHolderRV(false)
                    grammarAdapter = GrammarAdapter(requireContext(), it.toMutableList(), onCallbackClickSave)
                    binding.rcvGrammar.adapter = grammarAdapter
                }
            }
        }
    }

    /**
     * Switches the empty-list placeholder on or off; the list itself is not hidden.
     */
    private fun showHidePlaceHolderRV(isShow : Boolean){
        if (isShow){
            // Returns early when the fragment is detached, because requireContext would throw
            // there.
            context?:return
            // The empty-state image is loaded through Glide each time the placeholder is shown,
            // before the placeholder root is made visible.
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty).into(binding.placeHolderGrammar.imgPlaceHolder)
            binding.placeHolderGrammar.rootView.isVisible()
        }else{
            binding.placeHolderGrammar.rootView.isInVisible()
        }
    }



    /**
     * Toggles the saved state of one item. An unsaved item is inserted, and a saved one is deleted
     * by id. The list is then refilled by level through updateData instead of a new adapter. The
     * refill uses model.level, or all levels when coursesLearn = 6.
     */
    private val onCallbackClickSave: (GrammarItem) -> Unit = { model ->
        if (!model.isExist) {
            // The insert reports success as a Boolean, and only a false result shows the error
            // toast.
            viewModel.insertGrammarSaved(model).observe(viewLifecycleOwner) {
                if (!it) {
                    toast(getString(R.string.txt_save_grammar_err))
                }
            }
            (if (coursesLearn == 6) viewModel.getGrammarAllLevel() else viewModel.getGrammar(model.level)).observe(viewLifecycleOwner) {
                grammarAdapter!!.updateData(it)
            }

        }else{
            // The delete is issued by id only, and the reload that follows depends on which filter
            // is active.
            viewModel.deleteGrammarSaved(model.id)
            // With the saved filter active, the list is reloaded from saved items, so the unsaved
            // item drops out. When that empties the list, the placeholder shows and the adapter is
            // not updated.
            if (flashcard==1){
                (if (coursesLearn == 6) viewModel.getAllGrammarSaved() else viewModel.getGrammarSaved(model.level)).observe(viewLifecycleOwner) {
                    if(it.isEmpty()){
                        showHidePlaceHolderRV(true)
                    }else {
                        showHidePlaceHolderRV(false)
                        grammarAdapter!!.updateData(it)
                    }
                }
            }
            else{
                (if (coursesLearn == 6) viewModel.getGrammarAllLevel() else viewModel.getGrammar(model.level)).observe(viewLifecycleOwner) {
                    grammarAdapter!!.updateData(it)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_courses -> {
                // Each button has its own flag, so a second tap within 1000 ms is ignored. The
                // flag is reset by a delayed post on the main looper, so the two buttons are
                // blocked separately.
                if (isClickableCategory) {
                    isClickableCategory = false
                    openCourseDialog()
                    Handler(Looper.getMainLooper()).postDelayed({ isClickableCategory = true }, 1000)
                }
            }
            R.id.ll_flashcard -> {
                if (isClickableFlashcard) {
                    isClickableFlashcard = false
                    openFlashcardDialog()
                    Handler(Looper.getMainLooper()).postDelayed({ isClickableFlashcard = true }, 1000)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, since it takes no parameters.
         */
        fun newInstance() = GrammarFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
