/*
 * Builds a filtered answer-review list for one skill of an exam and shows it in a RecyclerView.
 * onCreate reads the creation arguments. initView then loads saved exam JSON from the preview
 * entry, this exam's result entry or a history record, parses it with Gson and posts
 * setUpRecyclerView. setUpRecyclerView finds where question numbering starts for the chosen skill
 * and adds a title row per part. setupAnswer then appends one row per answer slot, keeping all,
 * wrong or correct rows according to tabPos. listResult and indexQuestionStart are shared between
 * these two methods and reset on every setUpRecyclerView call.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.history_exam.HistoryDB
import com.prinero.koreandictionary.data.database.question.QuestionDB
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.data.models.ObjectResultPractice
import com.prinero.koreandictionary.databinding.FragmentAnswerListExamBinding
import com.prinero.koreandictionary.ui.topik.adapter.ResultExamAdapter
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback

class AnswerListExamFragment : BaseFragment<FragmentAnswerListExamBinding>() {

  protected val globalHelper: GlobalHelper by lazy {
    GlobalHelper()
  }

  /**
   * Selects which rows setupAnswer keeps: 0 keeps every row, 1 only wrong ones, 2 only correct
   * ones, and any other value keeps none.
   */
  private var tabPos: Int = 0
  /**
   * Passed straight to ResultExamAdapter; it is set only through newInstance and is not read back
   * from the arguments bundle.
   */
  private var answerCallback: IntegerCallback? = null
  private lateinit var bin: FragmentAnswerListExamBinding
  private var examObject: JSONExamObject.Question? = null
  private var isHistory: Boolean = false
  private var idHistory: String = ""
  /**
   * Rows handed to the adapter: a TITLE row for each part, followed by that part's answer rows.
   */
  private var listResult = ArrayList<ObjectResultPractice>()
  /**
   * Running 1-based question position that also counts one extra step for each skill before
   * indexSkill; labels subtract indexSkill to undo that.
   */
  private var indexQuestionStart = 1
  /**
   * Index, read from INDEX_PART, of the entry in the parsed skills list whose answers are shown.
   */
  private var indexSkill = 0
  private var isPreview = false
  private var isShowAnswer = false

  private fun setListener(callback: IntegerCallback?) {
    answerCallback = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Unparsable JSON_EXAM leaves examObject null, and the result key then falls back to exam id
    // 0.
    arguments?.let {
      examObject = try {
        Gson().fromJson(
          it.getString("JSON_EXAM"),
          JSONExamObject.Question::class.java
        )
      } catch (e: JsonSyntaxException) {
        null
      }
      isHistory = it.getBoolean("IS_HISTORY", false)
      // ID_HISTORY is read only in history mode; otherwise idHistory stays empty.
      if (isHistory) {
        idHistory = it.getString("ID_HISTORY", "")
      }
      indexSkill = it.getInt("INDEX_PART")
      tabPos = it.getInt("TAB_POS", 0)
      isPreview = it.getBoolean("IS_PREVIEW", false)
      isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding is kept across view recreations, so a reused root is first detached from its old
    // parent, because Android will not add a view that already has one.
    if (!::bin.isInitialized) {
      bin = FragmentAnswerListExamBinding.inflate(inflater, container, false)
    } else {
      val parent = bin.root.parent as? ViewGroup
      parent?.removeView(bin.root)
    }
    return bin.root
  }

  override fun initView(view: View) {
    // Preview mode reads the preview entry, non-history mode reads this exam's saved result, and
    // history mode reads a history record, falling back to the saved result when no id was given.
    if (isPreview) {
      val dataExam = QuestionDB.loadDataType(
        requireContext(),
        GlobalHelper().answerPreviewExam
      )?.dataJson
      if (!dataExam.isNullOrEmpty()) {
        val examData = try {
          Gson().fromJson(
            dataExam,
            JSONQuestionExam::class.java
          )
        } catch (e: JsonSyntaxException) {
          null
        }
        if (!examData?.questions?.skills.isNullOrEmpty()) {
          // The list is built in a later main-thread message rather than inside initView itself.
          Handler(Looper.getMainLooper()).post {
            setUpRecyclerView(examData?.questions?.skills!!)
          }
        }
      }
    } else {
      // For exam id 12 the lookup key is the resultExam prefix followed by "_12".
      if (!isHistory) {
        //Load da lam tu DB
        val dataExam = QuestionDB.loadDataType(
          requireContext(),
          String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0)
        )?.dataJson

        if (!dataExam.isNullOrEmpty()) {
          val examData = try {
            Gson().fromJson(
              dataExam,
              JSONQuestionExam::class.java
            )
          } catch (e: JsonSyntaxException) {
            null
          }

          if (examData?.questions?.skills?.isNotEmpty() == true) {
            Handler(Looper.getMainLooper()).post {
              setUpRecyclerView(examData.questions?.skills!!)
            }
          }
        }
      } else {
        //Load danh sach cau tra loi da luu
        var dataExam = if (idHistory.isEmpty()) {
          QuestionDB.loadDataType(
            requireContext(),
            String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0)
          )?.dataJson.orEmpty()
        } else {
          HistoryDB.loadHistory(requireContext(), idHistory)?.dataJson.orEmpty()
        }

        // Empty JSON, a parse failure or an empty skills list leaves the RecyclerView untouched.
        if (dataExam.isNotEmpty()) {
          val examData = try {
            Gson().fromJson(
              dataExam,
              JSONQuestionExam::class.java
            )
          } catch (e: JsonSyntaxException) {
            null
          }

          if (examData?.questions?.skills?.isNotEmpty() == true) {
            Handler(Looper.getMainLooper()).post {
              setUpRecyclerView(examData.questions?.skills!!)
            }
          }
        }
      }
    }
  }

  /**
   * Example: with indexSkill 2, skill 0 holding 15 questions and skill 1 holding 20, the loop
   * gives 1+15+1+20+1 = 38, and labels show 38-2 = 36, the question right after the 35 earlier
   * ones.
   */
  private fun setUpRecyclerView(listSkill: List<JSONQuestionExam.Skill>) {
    listResult = ArrayList()
    indexQuestionStart = 1
    // An out-of-range INDEX_PART builds no rows and sets no adapter.
    if (indexSkill >= listSkill.size) return
    for (i in 0 until indexSkill) {
      listSkill[i].parts?.let { listPart ->
        for (item in listPart) {
          item.questions?.let { listQuestion ->
            indexQuestionStart += listQuestion.size
          }
        }
      }
      // One extra step per skill; setupAnswer's labels subtract indexSkill to cancel it.
      indexQuestionStart++
    }

    listSkill[indexSkill].parts?.let { listPart ->
      for (item in listPart) {
        val objectResult = ObjectResultPractice()
        // The section title comes from the kind of the part's first question; a part with no
        // questions gets the name for an empty kind.
        objectResult.idKind = "TITLE"
        objectResult.title = globalHelper.getNameFromIdKind(
          requireContext(), item.questions?.firstOrNull()?.kind
            ?: ""
        )
        listResult.add(objectResult)

        // The title row is already added, even if the tab filter later keeps no answers for this
        // part.
        item.questions?.let { listQuestion ->
          setupAnswer(listQuestion)
        }
      }
    }

    // When no rows were built, no adapter is set.
    if (listResult.isNotEmpty()) {
      bin.rvAnswer.layoutManager = LinearLayoutManager(requireContext())
      bin.rvAnswer.setHasFixedSize(true)
      bin.rvAnswer.adapter =
        ResultExamAdapter(requireContext(), listResult, isPreview, isShowAnswer, answerCallback)
    }
  }

  /**
   * Advances indexQuestionStart once per question, so numbering continues unbroken across the
   * parts of one skill.
   */
  private fun setupAnswer(listQuestion: List<JSONQuestionExam.Question>) {
    for (question in listQuestion) {
      when (globalHelper.getTypeFragmentFormIdKind(question.kind.orEmpty())) {
        // These types get a single row, built from the first content item and labelled N.1;
        // yourAnswer holds the choice as a plain number string.
        1, 2, 4, 5, 10, 11 -> {
          if (!question.contentQuestion.isNullOrEmpty()) {
            val q = question.contentQuestion!![0]
            val objectResult = ObjectResultPractice()
            objectResult.idKind = question.kind.orEmpty()
            objectResult.posQuestion = indexQuestionStart
            objectResult.nameQuestion =
              getString(R.string.question_text) + " " + (indexQuestionStart - indexSkill) + ".1"
            objectResult.yourChoose = question.yourAnswer
            q.qCorrect?.let { qCorrect ->
              objectResult.correctAnswer = qCorrect.toString()
            }

            if (tabPos == 0) {
              listResult.add(objectResult)
            } else {
              // yourChoose is 0-based while qCorrect is 1-based, so qCorrect 3 matches yourAnswer
              // "2". A blank yourAnswer never counts as correct, even when both sides default to
              // -1.
              val yourAnswer: Int = objectResult.yourChoose?.toIntOrNull() ?: -1
              val isCorrect =
                ((objectResult.correctAnswer?.toIntOrNull()?.minus(1) ?: -1) == yourAnswer && !question.yourAnswer.isNullOrEmpty())

              if (!isCorrect && tabPos == 1) { //Wrong
                listResult.add(objectResult)
              } else if (isCorrect && tabPos == 2) { //Correct
                listResult.add(objectResult)
              }
            }
          }
        }
        // These types hold several content items; yourAnswer is a JSON array of ints with one
        // choice per item, and each item becomes its own row labelled N.1, N.2 and so on.
        3, 6, 7, 8, 9, 12 -> {
          question.contentQuestion?.let { listQuestionContent ->
            for ((index, q) in listQuestionContent.withIndex()) {
              var listAnswer = arrayListOf<Int>()

              // The array is parsed again for each content item; a blank or unparsable value gives
              // an empty list.
              if (!question.yourAnswer.isNullOrEmpty()) {
                listAnswer = try {
                  Gson().fromJson(
                    question.yourAnswer,
                    object : TypeToken<ArrayList<Int>>() {}.type
                  )
                } catch (e: JsonSyntaxException) {
                  ArrayList()
                }
              }

              val objectResult = ObjectResultPractice()
              objectResult.idKind = question.kind.orEmpty()
              objectResult.posQuestion = indexQuestionStart
              objectResult.nameQuestion =
                getString(R.string.question_text) + " " + (indexQuestionStart - indexSkill) + "." + (index + 1)
              // Items beyond the end of the stored array are marked unanswered with -1.
              if (index < listAnswer.size) {
                val yourAnswer = listAnswer[index]
                objectResult.yourChoose = yourAnswer.toString()
              } else {
                objectResult.yourChoose = "-1"
              }
              q.qCorrect?.let { qCorrect ->
                objectResult.correctAnswer = qCorrect.toString()
              }
              // maxSize is the length of the item's qText, or 0 when it has none.
              objectResult.maxSize = q.qText?.let { it.length } ?: 0

              if (tabPos == 0) {
                listResult.add(objectResult)
              } else {
                val yourAnswer: Int = objectResult.yourChoose?.toIntOrNull() ?: -1
                val isCorrect =
                  ((objectResult.correctAnswer?.toIntOrNull()
                    ?.minus(1) ?: -1) == yourAnswer && !question.yourAnswer.isNullOrEmpty())

                if (!isCorrect && tabPos == 1) { //Wrong
                  listResult.add(objectResult)
                } else if (isCorrect && tabPos == 2) { //Correct
                  listResult.add(objectResult)
                }
              }
            }
          }
        }
      }
      // Advanced even when the type fits neither group or the filter dropped every row, so later
      // positions still count this question.
      indexQuestionStart++
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(
      tabPos: Int,
      answerCallback: IntegerCallback?,
      indexPart: Int,
      jsonExam: String,
      isHistory: Boolean,
      idHistory: String,
      isPreview: Boolean,
      isShowAnswer: Boolean,
    ) =
      AnswerListExamFragment().apply {
        // The callback is not put in this bundle; it exists only on the instance created here.
        arguments = bundleOf(
          "TAB_POS" to tabPos,
          "INDEX_PART" to indexPart,
          "JSON_EXAM" to jsonExam,
          "IS_HISTORY" to isHistory,
          "ID_HISTORY" to idHistory,
          "IS_PREVIEW" to isPreview,
          "IS_SHOW_ANSWER" to isShowAnswer
        )
        setListener(answerCallback)
      }
  }
}
