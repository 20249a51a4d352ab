/*
 * Lists the sections of one course and keeps a VocabularyDB row for each section. newInstance
 * stores the course id and a JSON list of saved vocabulary rows in the arguments, and onCreate
 * reads them back. initView decodes that JSON, builds the adapter and observes the course from
 * MainVM. Each emission shows the sections with their rows, inserts any missing row keyed by
 * course id and section index, and reloads this course's rows when none were passed in. A tapped
 * section writes its data to MainVM and ItemLearningActivity before the caller's callback runs.
 */
package com.prinero.koreandictionary.ui.learning

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.FragmentListCoursesBinding
import com.prinero.koreandictionary.ui.adapters.ListCoursesAdapter
import com.prinero.koreandictionary.ui.main.MainVM

class ListCoursesFragment : BaseFragment<FragmentListCoursesBinding>() {


    private var listCoursesAdapter: ListCoursesAdapter? = null
    private val viewModel: MainVM by activityViewModels()
    private var id: String = ""
    private var jsonVoc: String? = null
    private var listVoc: List<VocabularyDBItem>? = null
    /**
     * Set by newInstance, as a lambda can't go into the arguments Bundle, so a fragment that the
     * system re-creates has none.
     */
    private var thisOnCallback: (() -> Unit)? = null


    companion object {
        @JvmStatic
        fun newInstance(id: String, listVoc: String, onCallback: (() -> Unit)?) =
            ListCoursesFragment().apply {
                arguments = Bundle().apply {
                    putString("ID", id)
                    putString("LISTVOC", listVoc)
                }
                thisOnCallback = onCallback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString("ID", "")
            jsonVoc = it.getString("LISTVOC", "")
        }
    }

    override fun initView(view: View) {
        val type = object : TypeToken<List<VocabularyDBItem>>() {}.type
        // Malformed JSON gives an empty list instead of an exception, so the adapter is still
        // built and the rows are later read back from the database.
        listVoc = try {
            Gson().fromJson(jsonVoc, type)
        } catch (e: JsonSyntaxException) {
            ArrayList<VocabularyDBItem>()
        }
        if (listVoc != null) {
            Log.d("check_inten_voc", Gson().toJson(listVoc))
        } else {
            Log.d("check_inten_voc", "null")
        }
        // The host must be ItemLearningActivity; the cast throws for any other activity.
        listCoursesAdapter = ListCoursesAdapter(
            onCallback,
            requireContext(),
            activity as ItemLearningActivity
        )
        binding.rcvListCourses.adapter = listCoursesAdapter
        // Tied to the view's lifecycle, so emissions stop once the view is destroyed, and initView
        // can observe again after the view is recreated.
        viewModel.getCourses(id).observe(viewLifecycleOwner) { learn: CoursesLearn? ->
            Log.d("check_inten_voc", id.toString())
            if (learn?.contents != null) {
                listVoc?.let {
                    if (it.isNotEmpty() == true) {
                        listCoursesAdapter?.updateData(learn.contents, it)
                    }
                }
                // Keys are the course id and the section's index, so the third section of course
                // 1400 is stored as "1400_2".
                var nextIndex = 0
                val listDbCategory = VocabularyDB.loadAllData(requireContext())
                learn.contents.forEach {
                    val key = "${id}_${nextIndex++}"
                    val itemDB = VocabularyDBItem(key, 0, it.content.size)
                    if (listDbCategory.isNullOrEmpty()) {
                        VocabularyDB.insertDataType(requireContext(), itemDB)
                    } else {
                        var checker = false
                        // Insert only if no stored category has this key; this check runs again on
                        // every emission.
                        listDbCategory.forEach {
                            // Only the first component of each stored row is compared with the
                            // key.
                            val (category, _) = it
                            if (key == category) checker = true
                        }
                        if (!checker) VocabularyDB.insertDataType(requireContext(), itemDB)
                    }
                    Log.d("check_category_learn", Gson().toJson(listDbCategory))
                }
                // A new course had no saved rows: the rows inserted above are read back so its
                // sections show.
                if (listVoc.isNullOrEmpty()) listCoursesAdapter?.updateData(learn.contents,
                    VocabularyDB.loadAllData(requireContext()).filter { it.idListVocabulary.startsWith("${id}_") })
            }
        }
        // Only courses 1400 and 1500 turn on ads in the adapter.
        when (id) {
            "1400", "1500" -> {
                listCoursesAdapter?.setAds()
            }
        }
    }

    /**
     * The Boolean argument is ignored; position and idVoc are stored on the activity before
     * thisOnCallback runs, so the caller finds them already set.
     */
    private val onCallback: (CoursesLearn.Content, Boolean, Int, String) -> Unit = { content, _, position, idVoc ->
        viewModel.content1s = content.content
        val activity = activity as ItemLearningActivity
        activity.idDetail = position
        activity.idVoc = idVoc
        thisOnCallback?.invoke()
    }
}
