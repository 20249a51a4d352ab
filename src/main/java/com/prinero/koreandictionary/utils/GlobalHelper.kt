/*
 * Gathers helpers shared by exam and practice screens: string cleanup, dp-to-pixel conversion,
 * file and asset reading, bitmap capture and view animation, plus lookup tables that turn a kind
 * id string into a fragment type, a time figure, a localized name or a fixed Korean title. Each
 * showDialog method inflates a layout into an AlertDialog with a transparent window background and
 * wires its buttons to dismiss the dialog, sometimes after reporting an integer choice or running
 * a callback. All of them except showDialogChooseGame also run a caller callback from the dialog's
 * dismiss listener, so that callback fires however the dialog closes. The only per-instance state
 * is the string constants and one prebuilt AdRequest, and the companion holds a shared instance in
 * globalHelper. For each level, getTimeSkillExam's listen time plus its other skill times add up
 * to getTimeExam's total.
 */
package com.prinero.koreandictionary.utils

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.material.button.MaterialButton
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class GlobalHelper {

    val preferenceNameApp = "eup.mobi.migii.topik"
    val questionExam = "question_exam"
    val resultExam = "resultExam"
    val questionExamContinue = "questionExamContinue"
    val listQuestion = "listQuestion"
    val answerPreviewExam = "answer_preview_exam"
    val levelTopik = "levelTopik"

    val listDataSyncPracticeLater = "listDataSyncPracticeLater"
    val resultQuestionLatest = "resultQuestionLatest"

    private val typeImagePractice = "images_migii_practice"
    private val typeAudioPractice = "audio_migii_practice"

    /**
     * Built once when the instance is constructed, so every caller of the same instance gets the
     * same request object rather than a new build per ad load.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()

    /**
     * Any type other than 1 falls back to the image prefix, and flagFragment is appended after an
     * underscore, so (3, 1) gives "audio_migii_practice_3" and (3, 7) gives
     * "images_migii_practice_3".
     */
    fun getTypeDownload(flagFragment: Int, type: Int): String {
        val endName: String = when (type) {
            1 -> typeAudioPractice
            0 -> typeImagePractice
            else -> typeImagePractice
        }
        return "${endName}_${flagFragment}"
    }

    val id: String = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Every slash becomes a comma, so "1/2/3" becomes "1,2,3", and a string with no slash comes
     * back unchanged.
     */
    fun convertTextSpeed(stringOrigin: String): String {
        return Regex("/").replace(stringOrigin, ",")
    }

    /**
     * Removes only these exact, case-sensitive tag spellings and puts nothing in their place, so
     * "<u>a</u><br/>b" becomes "ab". Tags with attributes, or other tags, stay in the text.
     */
    fun convertHtmlText(text: String): String {
        return text.replace("<u>", "").replace("</u>", "").replace("<u/>", "")
            .replace("<center>", "").replace("<center/>", "").replace("</center>", "")
            .replace("<g>", "").replace("</g>", "").replace("<g/>", "")
            .replace("<br>", "").replace("</br>", "").replace("<br/>", "")
    }

    fun convertUrlName(url: String): String {
        var name = url
        val index = url.lastIndexOf("/")
        if (index != -1) {
            name = url.substring(index + 1)
        }
        return name
    }

    /**
     * A null activity makes this return without showing anything or running either callback.
     */
    fun showDialogSubmitExam(
        activity: Activity?, submitListener: VoidCallback?, dismissListener: VoidCallback?
    ) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.right_right_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_submit_exam, null)
        val buttonCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)!!
        val buttonSubmit = dialogView.findViewById<TextView>(R.id.btn_submit)!!
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dismiss happens inside the callback handed to AnimationHelper.scaleAnimation, so the
        // dialog closes only when that helper runs it.
        buttonCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.96f)

        }
        buttonSubmit.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The submit callback runs before dismiss, so a caller sees the submit first
                    // and then the dismiss callback from the listener below.
                    submitListener?.execute()
                    dialog.dismiss()
                }
            }, 0.96f)

        }

        // Fires for every kind of dismissal: the cancel button, the submit button, back press or
        // an outside touch.
        dialog.setOnDismissListener {
            dismissListener?.execute()
        }

        dialog.show()
    }

    /**
     * quitListener receives 1 for quit and 2 for save, and cancel reports no code. dismissListener
     * runs after any of these and also when the dialog is closed another way.
     */
    fun showDialogQuitExam(
        activity: Activity?, quitListener: IntegerCallback?, dismissListener: VoidCallback?
    ) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_confirm_quit_save, null)
        val buttonCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)!!
        val buttonQuit = dialogView.findViewById<TextView>(R.id.btn_quit)!!
        val buttonSave = dialogView.findViewById<TextView>(R.id.btn_save)!!
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        buttonCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.96f)
        }
        buttonQuit.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The code is reported before dismiss, so the dismiss callback always comes
                    // after the quit or save choice.
                    quitListener?.execute(1)
                    dialog.dismiss()
                }
            }, 0.96f)
        }
        buttonSave.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    quitListener?.execute(2)
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener { dismissListener?.execute() }
        dialog.show()
    }
    /**
     * Counts a package as installed only when it has a launch intent, so an installed package with
     * no launchable activity gives false. A null packageName throws from the non-null assertion.
     */
    fun isAppInstalled(activity: Activity, packageName: String?): Boolean {
        val pm = activity.packageManager
        return pm.getLaunchIntentForPackage(packageName!!) != null
    }

    /**
     * Picks the rotate-up or rotate-down resource and replaces its interpolator with a linear one,
     * so the rotation runs at a constant rate whatever the XML sets.
     */
    fun animate(activity: Activity?, up: Boolean): Animation? {
        val resId = if (up) R.anim.rotate_up else R.anim.rotate_down
        val animation = AnimationUtils.loadAnimation(activity, resId)
        animation.interpolator = LinearInterpolator()
        return animation
    }

    fun visit(activity: Activity, url: String) {
        var url = url
        var webpage = Uri.parse(url)

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
            webpage = Uri.parse(url)
        }

        val intent = Intent(Intent.ACTION_VIEW, webpage)

        // When no installed activity can handle the view intent, nothing starts and the call
        // returns without any notice.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: at 480 dpi, 16 dp gives 48,
     * and at 420 dpi, 10 dp gives 26.25, which becomes 26.
     */
    fun convertDpToPixel(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    /**
     * Same scale as the Int overload but keeps the fraction, so at 420 dpi, 10f gives 26.25f.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * The path is taken relative to the app's internal files directory, and a missing file gives
     * "".
     */
    fun readData(activity: Activity, path: String): String {
        val file = File(activity.filesDir.toString() + "/" + path)
        val text = StringBuilder()
        if (file.exists()) {
            try {
                val fIn = FileInputStream(file)
                val isr = InputStreamReader(fIn)
                val bufferedReader = BufferedReader(isr)
                var line: String?

                while (bufferedReader.readLine().also { line = it } != null) {
                    // readLine strips line endings and nothing is put back, so a file holding "a",
                    // newline, "b" reads as "ab".
                    text.append(line)
                }

                bufferedReader.close()
            } catch (e: IOException) {
                // a failed read yields an empty result
                text.setLength(0)
            }
        }
        return text.toString()
    }

    /**
     * Despite the name, only the RECORD_AUDIO permission is checked and requested.
     */
    fun isStoragePermissionGranted(activity: Activity?): Boolean {
        // Below API 23 permissions are granted at install time, so the result is true without any
        // check. A null activity gives false only on API 23 and later.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity == null) {
                return false
            }
            if (activity.checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                Toast.makeText(activity, R.string.grant_record, Toast.LENGTH_SHORT).show()
                Log.v("Permission", "Permission is revoked")
                // The request is asynchronous with request code 1. This call returns false at
                // once, and the user's answer goes to the activity's permission-result callback.
                ActivityCompat.requestPermissions(activity, permissions, 1)
                false
            } else {
                Log.v("Permission", "Permission is granted")
                true
            }
        } else {
            Log.v("Permission", "Permission is granted")
            true
        }
    }

    // Maps a question kind to the type of fragment that shows it; 0 when unknown
    fun getTypeFragmentFormIdKind(idKind: String): Int {
        // Spaces, ideographic spaces and surrounding whitespace are stripped before matching, so "
        // 110 001" is treated as "110001" and maps to 1. The bare kind "1" maps to 5.
        return when (idKind.trim().replace(" ", "").replace("　", "")) {
            "110001", "110002", "110003", "110004", "110006", "110007", "210002", "210003", "210004", "210005", "310001", "310004", "310005" -> 1
            "110005", "210001", "310003" -> 2
            "110008", "210006", "210007" -> 3
            "120001", "120002", "120003", "120004", "120006", "220001", "220002", "220003", "220004", "220006", "220007", "230001", "320001", "320002" -> 4
            "220005", "220008", "230003" -> 6
            "310006" -> 7
            "120005", "120007" -> 8
            "230002", "320005" -> 9
            "320003", "320004" -> 10
            "310002" -> 11
            "1" -> 5
            else -> 0
        }
    }

    /**
     * Returns size times a per-kind factor. "110004" with size 3 gives 270.0, and the 320 kinds
     * use a factor of only 1.25, so size 4 gives 5.0. Unknown kinds give 0.0. Only outer
     * whitespace is trimmed here.
     */
    fun getTimeSentenceFromKind(kind: String, size: Int): Float {
        return when (kind.trim()) {
            "110001", "110002", "220001" -> size * 30.0f
            "110003", "110005", "120001", "120002", "120003", "210001", "210002", "210003", "220002", "220003", "230001" -> size * 60.0f
            "310001", "310002", "310003", "310004", "310005", "310006" -> size * 75.0f
            "110004", "120004", "210004" -> size * 90.0f
            "110006", "120006", "210005", "210006", "220004", "220006" -> size * 120.0f
            "110007", "120005" -> size * 150.0f
            "110008", "210007", "220005", "220007", "230002" -> size * 180.0f
            "120007" -> size * 240.0f
            "220008" -> size * 360.0f
            "230003" -> size * 1680.0f
            "320001", "320002", "320003", "320004", "320005" -> size * 1.25f
            else -> 0.0f
        }
    }

    /**
     * A null context gives "", and so does any id outside the table. Matching is exact, with no
     * trimming.
     */
    fun getNameFromIdKind(context: Context?, idKind: String): String {
        if (context == null) {
            return ""
        }
        // Several kinds share one string resource: "110005" and "210001" both use name_show_8, and
        // "120006" and "220004" both use name_show_16.
        return when (idKind) {
            "110001" -> context.getString(R.string.name_show_1)
            "110002" -> context.getString(R.string.name_show_2)
            "110003" -> context.getString(R.string.name_show_3)
            "110004" -> context.getString(R.string.name_show_4)
            "110005" -> context.getString(R.string.name_show_8)
            "110006" -> context.getString(R.string.name_show_5)
            "110007" -> context.getString(R.string.name_show_6)
            "110008" -> context.getString(R.string.name_show_7)
            "120001" -> context.getString(R.string.name_show_10)
            "120002" -> context.getString(R.string.name_show_11)
            "120003" -> context.getString(R.string.name_show_12)
            "120004" -> context.getString(R.string.name_show_13)
            "120005" -> context.getString(R.string.name_show_15)
            "120006" -> context.getString(R.string.name_show_16)
            "120007" -> context.getString(R.string.name_show_31)
            "210001" -> context.getString(R.string.name_show_8)
            "210002" -> context.getString(R.string.name_show_2)
            "210003" -> context.getString(R.string.name_show_17)
            "210004" -> context.getString(R.string.name_show_18)
            "210005" -> context.getString(R.string.name_show_19)
            "210006" -> context.getString(R.string.name_show_7)
            "210007" -> context.getString(R.string.name_show_20)
            "220001" -> context.getString(R.string.name_show_21)
            "220002" -> context.getString(R.string.name_show_22)
            "220003" -> context.getString(R.string.name_show_23)
            "220004" -> context.getString(R.string.name_show_16)
            "220005" -> context.getString(R.string.name_show_24)
            "220006" -> context.getString(R.string.name_show_25)
            "220007" -> context.getString(R.string.name_show_26)
            "220008" -> context.getString(R.string.name_show_27)
            "230001" -> context.getString(R.string.name_show_14)
            "230002" -> context.getString(R.string.name_show_29)
            "230003" -> context.getString(R.string.name_show_30)
            "310001" -> context.getString(R.string.name_show_32)
            "310002" -> context.getString(R.string.name_show_33)
            "310003" -> context.getString(R.string.name_show_34)
            "310004" -> context.getString(R.string.name_show_35)
            "310005" -> context.getString(R.string.name_show_36)
            "310006" -> context.getString(R.string.name_show_37)
            "320001" -> context.getString(R.string.name_show_38)
            "320002" -> context.getString(R.string.name_show_39)
            "320003" -> context.getString(R.string.name_show_40)
            "320004" -> context.getString(R.string.name_show_41)
            "320005" -> context.getString(R.string.name_show_42)

            else -> ""
        }
    }

    /**
     * Unlike the other dialogs, the activity here is non-null and there is no early return. Its
     * only button dismisses the dialog, so dismissListener is the single outcome callback.
     */
    fun showDialogPauseExam(activity: Activity, dismissListener: VoidCallback?) {
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_pause_exam, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnContinue = dialogView.findViewById<TextView>(R.id.btn_continue)!!
        // The button background is set in code, which overrides any background the layout gives
        // it.
        btnContinue.background =
            ContextCompat.getDrawable(activity, R.drawable.bg_green_v2)

        btnContinue.setOnClickListener {
            AnimationHelper.scaleAnimation(btnContinue, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.96f)
        }

        dialog.setOnDismissListener { dismissListener?.execute() }
        dialog.show()
    }

    /**
     * Codes are 1 for definition, 2 for choose word and 3 for speaking. No dismiss listener is
     * set, so closing the dialog by back press or an outside touch reports nothing.
     */
    fun showDialogChooseGame(activity: Activity?, gameCallback: IntegerCallback) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_choose_game, null)

        val buttonDefinition = dialogView.findViewById<MaterialButton>(R.id.btn_definition)!!
        val buttonSpeaking = dialogView.findViewById<MaterialButton>(R.id.btn_speaking)!!
        val buttonSelectWord = dialogView.findViewById<MaterialButton>(R.id.btn_choose_word)!!

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // These buttons call back and dismiss at once, without the scale animation the exam
        // dialogs use.
        buttonDefinition.setOnClickListener {
            gameCallback.execute(1)
            dialog.dismiss()
        }
        buttonSelectWord.setOnClickListener {
            gameCallback.execute(2)
            dialog.dismiss()
        }
        buttonSpeaking.setOnClickListener {
            gameCallback.execute(3)
            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * Animates layoutParams.height from currentHeight to newHeight over duration milliseconds,
     * calling requestLayout on each frame. For example, 0 to 200 over 300 ms grows the view to 200
     * px. The view must already have layout params.
     */
    fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Int) {
        val slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(duration.toLong())
        slideAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }

        val animationSet = AnimatorSet()
        // An interpolator set on an AnimatorSet applies to its child animators, so the single
        // height animator eases in and out.
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }

    companion object {
        /**
         * Created when the companion is initialized, and declared before PREFERENCES_NAME so that
         * instance exists when that value is read from it.
         */
        val globalHelper = GlobalHelper()
        val PREFERENCES_NAME = globalHelper.preferenceNameApp

        /**
         * animationListener runs only when the shake ends, not when it starts or repeats. The
         * listener is attached before startAnimation, so the end event is never missed.
         */
        fun shakeAnimation(context: Context?, view: View, animationListener: VoidCallback?) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    animationListener?.execute()
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(shake)
        }
    }

    /**
     * The dialog has no cancel or choice buttons. The continue card, back press and an outside
     * touch all close it, and each of these runs dismissListener.
     */
    fun showDialogStopExam(activity: Activity?, dismissListener: VoidCallback?) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_stop_exam, null)
        val buttonContinue = dialogView.findViewById<CardView>(R.id.card_continue)!!

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        buttonContinue.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { dismissListener?.execute() }
        dialog.show()
    }

    /**
     * timeListener always receives a value on dismiss: the tapped option (3, 5, 7, 9 or 11), or
     * the unchanged timeNextPage when the dialog is closed without a choice.
     */
    fun showDialogLanguage(activity: Activity?, timeNextPage: Int, timeListener: IntegerCallback?) {
        if (activity == null) {
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.bottom_bottom_dialog)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_chose_time_next_page, null)

        val btn3s = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_3s)!!
        val btn5s = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_5s)!!
        val btn7s = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_7s)!!
        val btn9s = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_9s)!!
        val btn11s = dialogView.findViewById<AppCompatRadioButton>(R.id.rd_11s)!!

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // timeSetting is captured by the listeners below and read by the dismiss listener, which
        // is how the chosen value reaches the callback.
        var timeSetting = timeNextPage
        // The initial check is applied before any change listener is attached, so it neither
        // changes timeSetting nor dismisses the dialog. A value outside the five options leaves
        // nothing checked.
        when (timeSetting) {
            3 -> btn3s.isChecked = true
            5 -> btn5s.isChecked = true
            7 -> btn7s.isChecked = true
            9 -> btn9s.isChecked = true
            11 -> btn11s.isChecked = true
        }
        // A click on a radio button that is already checked does not uncheck it, so this listener
        // does not fire and tapping the current option leaves the dialog open.
        btn3s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeSetting = 3
                dialog.dismiss()
            }
        }
        btn5s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeSetting = 5
                dialog.dismiss()
            }
        }
        btn7s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeSetting = 7
                dialog.dismiss()
            }
        }
        btn9s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeSetting = 9
                dialog.dismiss()
            }
        }
        btn11s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeSetting = 11
                dialog.dismiss()
            }
        }

        // Runs after whichever listener set timeSetting, so the reported value matches the last
        // button checked.
        dialog.setOnDismissListener { timeListener?.execute(timeSetting) }
        dialog.show()
    }

    /**
     * Level 1 gives 100, level 2 gives 180, and every other value, including 0 and negative
     * levels, gives 70.
     */
    fun getTimeExam(levelTopik: Int): Int {
        return when (levelTopik) {
            1 -> 100
            2 -> 180
            else -> 70
        }
    }

    /**
     * Only level 2 has its own score of 120, and all other levels, including 1, share 80.
     */
    fun getPassScoreExam(levelTopik: Int): Int {
        return when (levelTopik) {
            2 -> 120
            else -> 80
        }
    }

    /**
     * The type is lowercased first, so "Listen" and "LISTEN" both match. Level 2 splits into
     * listen 60, read 70 and 50 for any other type, which adds up to the 180 from getTimeExam.
     * Level 1 gives 40 plus 60, which makes 100.
     */
    fun getTimeSkillExam(levelTopik: Int, type: String): Int {
        return when (levelTopik) {
            1 -> {
                when (type.lowercase()) {
                    "listen" -> 40
                    else -> 60
                }
            }

            2 -> {
                when (type.lowercase()) {
                    "listen" -> 60
                    "read" -> 70
                    else -> 50
                }
            }

            else -> {
                // Levels other than 1 and 2 get 30 for listen and 40 for any other type, which add
                // up to the fallback 70 from getTimeExam.
                when (type.lowercase()) {
                    "listen" -> 30
                    else -> 40
                }
            }
        }
    }

    /**
     * Returns fixed Korean text that does not depend on the device locale, unlike
     * getNameFromIdKind. Matching is exact, and unknown ids give "".
     */
    fun getTitleKoShortFromKind(idKind: String): String {
        return when (idKind) {
            "110001" -> "듣고 물음에 맞는 대답을 고르기"
            "110002" -> "듣고 이어지는 말을 고르기"
            "110003" -> "여기는 어디입니까?"
            "110004" -> "다음은 무엇에 대해 말하고 있습니까?"
            "110005" -> "듣고 알맞은 그림을 고르기"
            "110006" -> "듣고 대화 내용과 같은 것을 고르기"
            "110007" -> "듣고 여자의 중심 생각을 고르기"
            "110008" -> "듣고 물음에 답하기"
            "120001" -> "무엇에 대한 이야기입니까?"
            "120002" -> "(   )에 들어갈 가장 알맞은 것을 고르기"
            "120003" -> "읽고 맞지 않는 것을 고르기"
            "120004" -> "내용과 같은 것이나 중심 생각을 고르기"
            "120005" -> "읽고 물음에 답하기"
            "120006" -> "순서대로 맞게 나열한 것을 고르기"
            "120007" -> "읽고 물음에 답하기"
            "210001" -> "듣고 알맞은 그림을 고르기"
            "210002" -> "듣고 이어질 수 있는 말을 고르기"
            "210003" -> "듣고 여자가 이어서 할 행동으로 알맞은 것을 고르기"
            "210004" -> "듣고 내용과 일치하는 것을 고르기"
            "210005" -> "듣고 남자의 중심 생각을 고르기"
            "210006" -> "듣고 물음에 답하기"
            "210007" -> "듣고 물음에 답하기"
            "220001" -> "(   )에 들어갈 가장 알맞은 것을 고르기"
            "220002" -> "밑줄 친 부분이나 글 또는 그래프의 내용과 같은 것을 고르기"
            "220003" -> "주제로 가장 알맞은 것을 고르기"
            "220004" -> "순서대로 맞게 배열한 것을 고르기"
            "220005" -> "읽고 물음에 답하기"
            "220006" -> "가장 잘 설명한 것을 고르기"
            "220007" -> "가장 알맞은 곳을 고르기"
            "220008" -> "다음을 읽고 물음에 답하기"
            "230001" -> "다음을 읽고 (ㄱ)과 (ㄴ)에 들어갈 말을 각각 한 문장으로 쓰시오"
            "230002" -> "다음을 참고하여 \"\"온라인 쇼핑 시장의 변화\"\" 에 대한 글을 200~300자로 쓰시오. 단, 글의 제목을 쓰지 마시오.\n다음은 ‘글쓰기 능력을 향상시키는 방법’에 대해 교사와 학생을 대상으로 실시한 설문 조사입니다. 그래프를 보고, 조사 결과를 비교하여 200~300자로 쓰십시오. \n다음 그림을 보고 대중매체를 어떻게 나눌 수 있는지 200~300자로쓰십시오."
            "230003" -> "다음을 주제로 하여 자신의 생각을 600~700자로 쓰시오. 단, 문제를 그대로 옮겨 쓰지 마시오."
            "310001" -> "들은 것을 고르십시오."
            "310002" -> "다음 그림을 보고 알맞은 대답을 고르십시오."
            "310003" -> "잘 듣고 들은 내용과 관계있는 그림을 고르십시오."
            "310004" -> "질문을 듣고 알맞은 대답을 고르십시오."
            "310005" -> "이야기를 듣고 질문에 알맞은 대답을 고르십시오."
            "310006" -> "하나의 이야기를 듣고 두 개의 질문에 대답하십시오."
            "320001" -> "다음 그림을 보고 맞는 단어나 문장을 고르십시오."
            "320002" -> "빈칸에 들어갈 가장 알맞은 것을 고르십시오."
            "320003" -> "다음 질문에 답하십시오."
            "320004" -> "다음 글을 읽고 물음에 답하십시오."
            "320005" -> "다음 글을 읽고 물음에 답하십시오."
            else -> ""
        }
    }

    /**
     * Asset read errors propagate to the caller as IOException. A null path throws from the
     * non-null assertion before anything is opened.
     */
    @Throws(IOException::class)
    fun getStringFromAsset(activity: Activity, path: String?): String {
        val sb = StringBuilder()
        val `is` = activity.assets.open(path!!)
        // From API 19 the bytes are decoded as UTF-8. Below that, the reader uses the platform
        // default charset.
        val bReadKeyWord = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BufferedReader(
                InputStreamReader(
                    `is`, StandardCharsets.UTF_8
                )
            )
        } else {
            BufferedReader(
                InputStreamReader(`is`)
            )
        }
        var line: String?
        while (bReadKeyWord.readLine().also { line = it } != null) {
            // Line endings are dropped as in readData, so a multi-line asset comes back as one
            // joined string.
            sb.append(line)
        }
        bReadKeyWord.close()
        return sb.toString()
    }

    @Throws(IOException::class)
    fun getStringFromAsset2(context: Context, path: String?): String {
        val sb = StringBuilder()
        val `is` = context.assets.open(path!!)
        val bReadKeyWord = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BufferedReader(
                InputStreamReader(`is`, StandardCharsets.UTF_8)
            )
        } else {
            BufferedReader(
                InputStreamReader(`is`)
            )
        }
        var line: String?
        while (bReadKeyWord.readLine().also { line = it } != null) {
            sb.append(line)
        }
        bReadKeyWord.close()
        return sb.toString()
    }

    /**
     * Returns null for a null activity or when drawing fails. On success the caller gets a new
     * ARGB_8888 bitmap of the view, painted over its background.
     */
    fun getBitmapFromView(activity: Activity?, view: View): Bitmap? {
        var returnedBitmap: Bitmap? = null

        if (activity == null) {
            return returnedBitmap
        }
        var view = view
        // Define a bitmap with the same size as the view.
        // CreateBitmap : Returns a mutable bitmap with the specified width and height
        if (view.width <= 0 || view.height <= 0) {
            // A view that has not been laid out has zero size, so the window's decor view is
            // captured instead. If that also has zero size, createBitmap throws and the generic
            // catch returns null.
            view = activity.window.decorView
        }
        try {


            returnedBitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // Bind a canvas to it
            val canvas = Canvas(returnedBitmap!!)
            // Get the view's background
            val bgDrawable = view.background
            if (bgDrawable != null) {
                // has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas)
            } else {
                // does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE)
            }
            // draw the view on the canvas
            view.draw(canvas)
            // return the bitmap
            return returnedBitmap
        } catch (exception: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. The toast
            // is skipped while the activity is finishing.
            if (activity.isFinishing == false) {
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            }

            exception.printStackTrace()
        } catch (exception: Exception) {
            if (activity.isFinishing == false) {
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            }

            exception.printStackTrace()
        }
        return null
    }
}
