/*
 * Runs a vocabulary quiz of one of three kinds, picked by an int from the launching intent, over a
 * word list passed in as JSON. getData parses the extras, and initUI shuffles the list, sets the
 * question count and shows the first question. Each setNew...Question method updates the counter
 * and progress bar, passes its words to a fragment through static JSON fields, and swaps that
 * fragment in. The fragment calls completeCallback to advance one question within the same kind
 * until the count is reached and the activity exits. The listening kind also requests speech
 * recognition, and the result returns through onActivityResult to the current ListenGameFragment.
 */
package com.prinero.koreandictionary.ui.learning.game

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ActivityGameBinding
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback

import java.util.Collections
import java.util.Locale

class GameTheoryActivity : BaseActivity<ActivityGameBinding>() {

    private var vocabList: ArrayList<CoursesLearn.Content__1>? = null
    /**
     * -1 means no usable game kind and makes initUI stop. Bundle.getInt returns 0 for a missing
     * key, which passes that check but matches no branch, so no question is shown.
     */
    private var typeGame: Int? = -1
    private var jsonVoc = ""
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * While true, the stop button does not open the pause dialog. The dialog's callback sets it
     * back to false.
     */
    var isDialogShowing = false

    /**
     * For kind 1 this is a group index, where each group holds up to four words. For kinds 2 and 3
     * it is an index into vocabList.
     */
    private var currentQuestion = 0
    private var totalQuestion = 0
    private var fragment: Fragment? = null

    /**
     * Each fragment gets this callback and calls it when it is finished. It asks for the next
     * index of the same kind, and the setter calls onBackPressed once the index equals
     * totalQuestion.
     */
    private val completeCallback = object : VoidCallback {
        override fun execute() {
            when (typeGame) {
                1 -> {
                    setNewDefineQuestion(currentQuestion + 1)
                }
                2 -> {
                    setNewChooseWordQuestion(currentQuestion + 1)
                }
                3 -> {
                    setNewListenQuestion(currentQuestion + 1)
                }
            }
        }
    }

    /**
     * Empty text is ignored. The call does nothing if initUI returned early, because
     * speakTextHelper is then still null.
     */
    private val speakerCallback = object : StringCallback {
        override fun execute(s: String) {
            if (s.isNotEmpty()) {
                speakTextHelper?.speakText(GlobalHelper().convertTextSpeed(s), null, null)
            }
        }
    }

    /**
     * The order matters: initUI reads the vocabList and typeGame that getData fills in.
     */
    override fun initView() {
        getData()
        initUI()
        setOnClick()
    }

    private fun getData() {
        // With no extras, vocabList stays null and typeGame stays -1, so initUI shows nothing.
        val bundle = intent.extras ?: return
        typeGame = bundle.getInt("TYPE_GAME")
        jsonVoc = bundle.getString("JSON_VOC", "")
        val listType = object : TypeToken<ArrayList<CoursesLearn.Content__1>>() {}.type
        // Empty or malformed JSON leaves a null list, and initUI treats that as nothing to play.
        vocabList = if (jsonVoc.isEmpty()) null else try {
            Gson().fromJson<ArrayList<CoursesLearn.Content__1>>(jsonVoc, listType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private fun initUI() {
        if (vocabList == null || vocabList!!.isEmpty() || typeGame == -1) return
        speakTextHelper = SpeakTextHelper(this)
        // The list is shuffled in place. Group slicing and the per-index questions both follow
        // this shuffled order, so the order differs on each launch.
        Collections.shuffle(vocabList!!)
        totalQuestion = vocabList!!.size

        when (typeGame) {
            1 -> {
                binding!!.tvTitle.text = getText(R.string.define_title)
                // Each question shows a group of up to four words
                totalQuestion = if (vocabList!!.size >= 4) {
                    vocabList!!.size / 4
                } else 1
                // This rounds up for lists of four or more. With 10 words, 10/4 = 2 and the
                // remainder of 2 adds 1, giving 3 groups of 4, 4 and 2. With 8 words there are 2
                // groups, and with 3 words there is 1.
                totalQuestion += if (vocabList!!.size >= 4 && vocabList!!.size % 4 != 0) 1 else 0
                setNewDefineQuestion(0)
            }
            2 -> {
                binding!!.tvTitle.text = getText(R.string.choose_word_title)
                totalQuestion = vocabList!!.size
                setNewChooseWordQuestion(0)
            }
            3 -> {
                binding!!.tvTitle.visibility = View.GONE
                totalQuestion = vocabList!!.size
                setNewListenQuestion(0)
            }
        }
    }

    private fun setNewDefineQuestion(currentQuestion: Int) {
        if (currentQuestion == totalQuestion) {
            onBackPressed()
            return
        }
        this.currentQuestion = currentQuestion
        // This is the percentage reached after the shown question. For index 1 of 3 questions,
        // 2*100/3 = 66.
        val currentProgress = if (totalQuestion == 0) 0 else (currentQuestion + 1) * 100 / totalQuestion
        binding!!.tvCurrent.text = (currentQuestion + 1).toString() + "/" + totalQuestion
        binding!!.pbComplete.progress = currentProgress

        // This slices the group from the shuffled list. With 10 words and group 2, start is 8,
        // length is 2 and end is 9, giving two words. When four or more words remain, exactly four
        // are taken.
        var startPosition = currentQuestion * 4
        val length = vocabList!!.size - startPosition

        val endPosition = if (length > 4)
            startPosition + 3
        else
            startPosition + length - 1
        val questions = ArrayList<CoursesLearn.Content__1>()
        while (startPosition <= endPosition)
            questions.add(vocabList!![startPosition++])

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
        )

        // The questions reach the fragment through a static field of its class. The field is set
        // just before the new instance is made, and each question overwrites it.
        DefineGameFragment.jsonQues = Gson().toJson(questions)
        fragment = DefineGameFragment.newInstance(completeCallback, speakerCallback)
        fragmentTransaction.replace(
                R.id.fragment_question,
                fragment!!
        )
        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state. A swap made then may be missing if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun setNewChooseWordQuestion(currentQuestion: Int) {
        if (currentQuestion == totalQuestion) {
            onBackPressed()
            return
        }
        this.currentQuestion = currentQuestion
        val currentProgress = if (totalQuestion == 0) 0 else (currentQuestion + 1) * 100 / totalQuestion
        binding!!.tvCurrent.text = (currentQuestion + 1).toString() + "/" + totalQuestion
        binding!!.pbComplete.progress = currentProgress

        // totalQuestion equals the list size for this kind, so this index stays in range.
        val answer = vocabList!![currentQuestion]
        var anotherWord = ArrayList<CoursesLearn.Content__1>()
        // With more than four words, up to 21 passes draw random indices to collect up to three
        // other words. A draw is skipped when its word equals the answer or an already chosen
        // word, ignoring case. Repeated draws can leave fewer than four options. With four or
        // fewer words, every word becomes an option, including the answer.
        if (vocabList!!.size > 4) {
            anotherWord.add(answer)
            var countLoop = 0
            var isExist: Boolean
            while (countLoop <= 20) {
                countLoop++
                if (anotherWord.size == 4) {
                    break
                }
                val addRandomly = (0 until vocabList!!.size).random()
                // This throws if either word field w is null.
                if (vocabList!![addRandomly].w!!.lowercase(Locale.ROOT) != answer.w!!.lowercase(Locale.ROOT)) {
                    isExist = false
                    for (item in anotherWord) {
                        if (item.w.equals(vocabList!![addRandomly].w, ignoreCase = true)) {
                            isExist = true
                            break
                        }
                    }
                    if (!isExist) {
                        anotherWord.add(vocabList!![addRandomly])
                    }
                }
            }
        } else {
            anotherWord.addAll(vocabList!!)
        }
        // Shuffling moves the answer to a random position among the options.
        Collections.shuffle(anotherWord)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
        )

        // The answer and its options are serialized separately, so the fragment gets both the full
        // option set and the answer.
        ChooseWordGameFragment.jsonAnswer = Gson().toJson(answer)
        ChooseWordGameFragment.jsonQues = Gson().toJson(anotherWord)
        fragment = ChooseWordGameFragment.newInstance(completeCallback, speakerCallback)
        fragmentTransaction.replace(
                R.id.fragment_question,
                fragment!!
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun setNewListenQuestion(currentQuestion: Int) {
        if (currentQuestion == totalQuestion) {
            onBackPressed()
            return
        }
        this.currentQuestion = currentQuestion
        val currentProgress = if (totalQuestion == 0) 0 else (currentQuestion + 1) * 100 / totalQuestion
        binding!!.tvCurrent.text = (currentQuestion + 1).toString() + "/" + totalQuestion
        binding!!.pbComplete.progress = currentProgress
        val listenFile = vocabList!![currentQuestion]
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
        )

        ListenGameFragment.jsonQuestion = Gson().toJson(listenFile)
        // The listening fragment receives recognizeListener in place of speakerCallback, so it can
        // start speech input.
        fragment = ListenGameFragment.newInstance(completeCallback, recognizeListener)
        fragmentTransaction.replace(
                R.id.fragment_question,
                fragment!!
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * This is the single exit path, used by the close button and whenever a setter runs past the
     * last question.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The listening fragment calls this to open the system speech recognizer.
     */
    private var recognizeListener: VoidCallback = object : VoidCallback {
        override fun execute() {
            startRecorderActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 matches the request code used in startRecorderActivity. Any other code, a cancelled
        // result, or an empty result only shows the error toast.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK && data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                Log.d("check_result_record", data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).toString())
                if (!result.isNullOrEmpty()) {
                    // The recognized text is forwarded only while a listening game is running and
                    // the current fragment is a ListenGameFragment.
                    if (typeGame == 3 && fragment is ListenGameFragment) {
                        (fragment as ListenGameFragment).recognizeResult(result)
                    }
                } else {
                    Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setOnClick() {
        binding!!.ivClose.setOnClickListener {
            onBackPressed()
        }
        binding!!.ivStop.setOnClickListener {
            if (isDialogShowing) return@setOnClickListener
            // This shows the pause dialog. The callback passed in clears isDialogShowing when it
            // fires.
            GlobalHelper().showDialogPauseExam(this, object : VoidCallback {
                override fun execute() {
                    isDialogShowing = false
                }
            })
        }
    }

    private fun startRecorderActivity() {
        // Recognition is launched only when the package named here is installed. Otherwise the
        // user is offered the install dialog.
        if (GlobalHelper().isAppInstalled(this, "com.google.android.googlequicksearchbox")) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.packageName)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // This asks for Korean free-form recognition with up to 1000 alternatives. The result
            // comes back to onActivityResult under code 123.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.KOREA.toString())
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1000)
            startActivityForResult(intent, 123)
        } else {
            showDialogInstall()
        }
    }

    /**
     * This builds a dialog from a custom layout on a transparent window. The update view opens the
     * store page through GlobalHelper.visit and closes the dialog, and cancel only closes it.
     */
    private fun showDialogInstall() {
        val builder = AlertDialog.Builder(this, R.style.bottom_top_dialog)
        val view = layoutInflater.inflate(R.layout.dialog_install_app, null)
        val updateApp = view.findViewById<TextView>(R.id.tv_udpate)
        val cancelApp = view.findViewById<TextView>(R.id.tv_cancel)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The safe calls leave a button unwired if the layout lacks that view, instead of
        // crashing.
        cancelApp?.setOnClickListener { dialog.dismiss() }
        updateApp?.setOnClickListener {
            GlobalHelper().visit(this, "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * This clears the stored JSON text before the activity is torn down.
     */
    override fun onDestroy() {
        jsonVoc = ""
        super.onDestroy()
    }
}
