/*
 * Takes a photo from the live camera, the gallery or a saved-image sheet, compresses it and shows
 * it scaled to the screen. It then sends it for text recognition and translates whatever text the
 * user marks on it. A capture goes through onPictureTaken, where the JPEG is written on a
 * background thread. From there it passes through observeCompressorImage, postCompressor and
 * scanImage to getBaseString. If the first recognition request returns nothing or fails,
 * getDataBase falls back to getOcrResult. The fallback reuses the shared tempBitmap and ocrPath
 * fields. Marked text arrives through onMarkChange, and onUp then triggers getTrans and the result
 * dialog. isPicture switches the screen between the live preview and the scanned image, and
 * mDisposable holds every Rx subscription until onDestroy clears it.
 */
package com.prinero.koreandictionary.ui.camera

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.OcrResult
import com.prinero.koreandictionary.data.models.TextAnnotations
import com.prinero.koreandictionary.data.network.GetTranslateHelper
import com.prinero.koreandictionary.data.network.GetWordByImageHelper
import com.prinero.koreandictionary.databinding.ActivityCameraBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.dialog.ListImageStorageBSF
import com.prinero.koreandictionary.ui.dialog.ResultTransCameraFragment
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PermissionHelper
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.utils.google.ads.requestNewInterstitial
import com.prinero.koreandictionary.utils.google.ads.showIntervalAds
import com.prinero.koreandictionary.view.BounceView
import com.prinero.koreandictionary.view.CameraView
import com.prinero.koreandictionary.view.MarkWordImageView
import id.zelory.compressor.Compressor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the single click listener for every button through onClick, and as the mark listener
 * that receives the text the user selects on the scanned image.
 */
class CameraActivity : BaseActivity<ActivityCameraBinding>(), View.OnClickListener,
    MarkWordImageView.MarkListener {
    /**
     * Shared index into FLASH_OPTIONS and FLASH_ICONS, so the camera mode and the button icon
     * always move together; index 0 is the auto icon.
     */
    private var mCurrentFlash: Int = 0
    private var animation: Animation? = null
    private val viewModel: CameraVM by viewModels()
    private var mDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * True while a scanned image is shown instead of the preview; takePicture then resets the view
     * instead of capturing.
     */
    private var isPicture = false
    /**
     * Created on first use by backgroundHandler and quit in onDestroy.
     */
    private var mBackgroundHandler: Handler? = null
    /**
     * Real screen width in pixels, filled in by scanImage and used as the scaled bitmap width.
     */
    private var width = 0
    /**
     * Real screen height, filled in by scanImage and passed to markView.reDraw.
     */
    var height = 0
    /**
     * Screen height minus 140dp; used as the height of the scan overlay, the mark view and the
     * scaled bitmap.
     */
    private var heightMarkIv = 0
    /**
     * The scaled bitmap currently on screen; the OCR fallback in getDataBase reads it instead of
     * the bitmap given to the request.
     */
    private var tempBitmap: Bitmap? = null
    private var ocrFilePath = ""
    /**
     * Set by postCompressor and passed as the data path to getOcrResult.
     */
    private var ocrPath = ""

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the gallery pick.
         */
        private const val PICK_IMAGE_REQUEST = 123

        // auto, off, on
        private val FLASH_OPTIONS = intArrayOf(3, 0, 1)
        /**
         * Must keep the same order and length as FLASH_OPTIONS, because changeFlash wraps the
         * shared index on FLASH_OPTIONS.size.
         */
        private val FLASH_ICONS = intArrayOf(
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on
        )
    }

    /**
     * Loads ads, wires the listeners, sets up the camera and shows the stored languages on the two
     * language buttons.
     */
    override fun initView() {
        setColorStatusBar(R.color.colorBlack)
        loadAds()
        setListener()
        initCamera()
        setViewChooseLanguage()
    }

    /**
     * Ads load unless both isPremium and isRemoveAds are true; for example, premium true with
     * removeAds false still loads both ads.
     */
    private fun loadAds() {
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            requestNewInterstitial()
        }
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            val adView = binding.idLayoutAdsBanner.adView
            loadBanner(adView)
        }

    }

    /**
     * Uses the same condition as loadAds, so an interval ad is shown after each compressed image
     * unless both flags are set.
     */
    private fun showAds() {
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) {
            showIntervalAds()
        }
    }


    /**
     * Matches the stored positions against each entry's position field rather than its index; if
     * nothing matches, the button keeps its previous text.
     */
    internal fun setViewChooseLanguage() {
        for (i in 0 until LanguageHelper.listLanguage.size) {
            if (preferencesHelper.positionTranslateFrom == LanguageHelper.listLanguage[i].position) {
                binding.btnLanguageFrom.text = LanguageHelper.listLanguage[i].name
            }
            if (preferencesHelper.positionTranslateTo == LanguageHelper.listLanguage[i].position) {
                binding.btnLanguageTo.text = LanguageHelper.listLanguage[i].name
            }
        }
    }


    /**
     * Always starts on flash index 0 and hides the flash button on devices without a flash. A
     * missing network only shows a hint here; the capture path blocks later.
     */
    private fun initCamera() {
        binding.camera.addCallback(mCallback)
        mCurrentFlash = 0
        binding.btnFlash.setImageResource(FLASH_ICONS[mCurrentFlash])
        binding.camera.flash = FLASH_OPTIONS[mCurrentFlash]
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.btnFlash.visibility = View.VISIBLE
        } else {
            binding.btnFlash.visibility = View.GONE
        }
        if (!isNetWork()) {
            toast(resources.getString(R.string.message_suggestion_ocr_no_internet))
        }
    }

    /**
     * Gives the buttons a bounce animation and routes them all to onClick; the mark view reports
     * selections to onMarkChange and onUp.
     */
    private fun setListener() {
        BounceView.addAnimTo(binding.btnBack)
        BounceView.addAnimTo(binding.btnFlash)
        BounceView.addAnimTo(binding.btnOpenImageLibrary)
        BounceView.addAnimTo(binding.btnTakePicture)
        BounceView.addAnimTo(binding.btnLanguageFrom)
        BounceView.addAnimTo(binding.btnLanguageTo)
        BounceView.addAnimTo(binding.btnDownloadOcr)
        binding.btnBack.setOnClickListener(this)
        binding.btnFlash.setOnClickListener(this)
        binding.btnOpenImageLibrary.setOnClickListener(this)
        binding.btnTakePicture.setOnClickListener(this)
        binding.btnLanguageFrom.setOnClickListener(this)
        binding.btnLanguageTo.setOnClickListener(this)
        binding.btnDownloadOcr.setOnClickListener(this)
        binding.btnSwapTrans.setOnClickListener(this)
        binding.markView.setOnMarkChangeListener(this)
    }

    /**
     * Cycles the index 0, 1, 2, 0; for example, from 2 the step gives (2 + 1) % 3 = 0, back to
     * auto.
     */
    private fun changeFlash() {
        mCurrentFlash = (mCurrentFlash + 1) % FLASH_OPTIONS.size
        binding.btnFlash.setImageResource(FLASH_ICONS[mCurrentFlash])
        binding.camera.flash = FLASH_OPTIONS[mCurrentFlash]
    }

    /**
     * Only onPictureTaken does any work; open and close events are ignored.
     */
    private val mCallback: CameraView.Callback =
        object : CameraView.Callback() {
            override fun onCameraOpened(cameraView: CameraView) {}
            override fun onCameraClosed(cameraView: CameraView) {}
            // The toast shows on the callback's thread, while the file write is posted to the
            // single background thread. Each file gets a millisecond-stamped name in the app's
            // external Pictures directory.
            override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                this@CameraActivity.toast(resources.getString(R.string.picture_taken))
                val handler = backgroundHandler
                handler.post {
                    var stream: OutputStream? = null
                    val file = File(
                        this@CameraActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "Vornel" + System.currentTimeMillis() + ".jpg"
                    )
                    try {
                        stream = FileOutputStream(file)
                        stream.write(data)
                        stream.flush()
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // On a failed write, this leaves the posted block, so no compression or
                        // scan starts for this capture.
                        return@post
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // This runs only after a successful write. It is called from the background
                    // thread, and observeCompressorImage moves the work back to Main.
                    observeCompressorImage(file)
                }
            }
        }

    /**
     * Runs on the lifecycle scope, so nothing is scanned after the activity is destroyed. The
     * compressed copy's path and the ocrFilePath field are handed on to postCompressor.
     */
    private fun observeCompressorImage(file: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            val compressedImageFile = Compressor.compress(this@CameraActivity, file)
            postCompressor(compressedImageFile.absolutePath, ocrFilePath)
        }
    }

    /**
     * Shows the interval ad, stores the path for a possible OCR fallback, then decodes and scans
     * the compressed image.
     */
    private fun postCompressor(path: String, ocrPath: String) {
        showAds()
        this.ocrPath = ocrPath
        scanImage(path)
    }

    /**
     * The capture button also resets the view: with an image shown, a tap returns to the preview
     * and does not capture. Without a network, no picture is taken at all. The picture itself
     * arrives later in mCallback.onPictureTaken.
     */
    internal fun takePicture() {
        if (isPicture) {
            setViewActionRePicture()
            return
        }
        if (animation == null) {
            // Loading the scan animation here means it already exists when getOcrResult starts it.
            animation = AnimationUtils.loadAnimation(this, R.anim.scan)
        }
        if (!isNetWork()) {
            toast(resources.getString(R.string.txt_detect_image_invalid))
            return
        }
        binding.camera.takePicture()
    }

    /**
     * Hides the live camera and shows the mark view and scan overlay, then sets isPicture so the
     * next button tap resets.
     */
    private fun setViewActionPicture() {
        binding.btnTakePicture.setImageResource(R.drawable.ic_re_picture)
        binding.viewLimit.isGone()
        binding.markView.isVisible()
        binding.viewScan.isVisible()
        binding.camera.isGone()
        isPicture = true
    }

    /**
     * Reverses setViewActionPicture and also clears the old annotations, so a new scan starts on
     * an empty mark view.
     */
    private fun setViewActionRePicture() {
        binding.viewScan.clearAnimation()
        binding.markView.clearTextAnnotations()
        binding.markView.isGone()
        binding.viewScan.isGone()
        binding.viewLimit.isVisible()
        binding.camera.isVisible()
        binding.btnTakePicture.setImageResource(R.drawable.ic_camera)
        isPicture = false
    }

    /**
     * The view switches to the scanned state before the null check, so a file that fails to decode
     * still leaves the re-picture button, which the user can tap to return to the preview.
     */
    private fun scanImage(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        setViewActionPicture()
        if (bitmap == null) {
            toast(resources.getString(R.string.txt_something_went_wrong))
            return
        }
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // through the window manager: the activity's base context is the locale wrapper, which
            // has no display of its own (Context.getDisplay throws there)
            this.windowManager.defaultDisplay.getRealSize(point)
        } else {
            this.windowManager.defaultDisplay.getRealSize(point)
        }
        width = point.x
        height = point.y
        // For example, a 1080 x 2340 screen at density 3 gives 140dp = 420px, so heightMarkIv is
        // 1920. The bitmap is then stretched to 1080 x 1920 whatever its own aspect ratio.
        heightMarkIv = height - 140F.dp2Px(this)
        binding.viewScan.layoutParams?.height = heightMarkIv
        binding.viewScan.layoutParams?.height = heightMarkIv
        tempBitmap = Bitmap.createScaledBitmap(bitmap, width, heightMarkIv, false)
        binding.markView.setImageBitmap(tempBitmap)
        binding.markView.layoutParams.height = heightMarkIv
        // Hands the scaled bitmap, not the original file, to recognition, so the returned boxes
        // match the on-screen pixels.
        getBaseString(tempBitmap)
    }

    /**
     * Starts the scan animation and the filter overlay, then requests text annotations for the
     * bitmap. On a non-empty list, the overlays are removed and the marks are redrawn.
     */
    private fun getBaseString(bitmap: Bitmap?) {
        binding.viewScan.isVisible()
        //start anim
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(this, R.anim.scan)
            binding.viewScan.startAnimation(animation)
        } else {
            binding.viewScan.startAnimation(animation)
        }
        binding.viewFilter.isVisible()
        if (bitmap == null) {
            return
        }
        val annotationsRequest: Single<List<TextAnnotations>> = GetWordByImageHelper.getData(bitmap)
        getDataBase(annotationsRequest) { listObject: List<TextAnnotations> ->
            binding.viewScan.isGone()
            binding.viewScan.clearAnimation()
            // Passes the full screen height, not heightMarkIv, to the mark view.
            binding.markView.reDraw(listObject, height)
            binding.viewFilter.isGone()
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. A null or
     * empty list, or any error, sends the OCR fallback with tempBitmap, so the callback runs only
     * for real results.
     */
    private fun <T> getDataBase(request: Single<List<T>>, callback: (List<T>) -> Unit) {
        // Adding the subscription to mDisposable lets onDestroy cancel it before it can touch the
        // views.
        mDisposable.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listObject: List<T>? ->
                        if (listObject == null || listObject.isEmpty()) {
                            getOcrResult(tempBitmap, ocrPath)
                            return@subscribe
                        }
                        callback(listObject)
                    }
                    ,
                    { e: Throwable ->
                        e.printStackTrace()
                        getOcrResult(tempBitmap, ocrPath)
                    })
        )
    }

    /**
     * The full recognized text is not used on this screen; only marked text through onMarkChange
     * matters.
     */
    override fun onGetFullTextSuccess(text: String?) {
    }

    /**
     * A second recognition pass, defaulting to language "ko" and mode 0. A result with non-empty
     * text fills the mark view, a result without text shows the no-result snackbar, and a null
     * result shows the generic error.
     */
    private fun getOcrResult(
        bitmap: Bitmap?,
        dataPath: String,
        language: String = "ko",
        mode: Int = 0
    ) {
        binding.viewScan.visibility = View.VISIBLE
        binding.viewScan.startAnimation(animation)
        mDisposable.add(
            GetWordByImageHelper
                .getTextByBitmapImg(bitmap!!, dataPath, language, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { textResult: OcrResult? ->
                        binding.viewScan.visibility = View.GONE
                        binding.viewScan.clearAnimation()
                        val text = textResult?.text
                        if (textResult != null && text != null && text.isNotEmpty()) {
                            binding.markView.setOcrData(
                                textResult.characterBoundingBoxes,
                                textResult.characters,
                                textResult.text
                            )
                        } else if (textResult != null) {
                            showSnackBarError(bitmap, R.string.txt_no_result)
                        } else {
                            showSnackBarError(bitmap, R.string.txt_something_went_wrong)
                        }
                    }, { e: Throwable ->
                        if (!isFinishing) {
                            showSnackBarError(bitmap, R.string.txt_something_went_wrong)
                            binding.viewScan.isGone()
                            binding.viewScan.clearAnimation()
                        }
                        e.printStackTrace()
                    })
        )
    }

    /**
     * The snackbar action reruns getBaseString on the same bitmap, so a retry tries the annotation
     * request first and the OCR fallback again after it. No snackbar appears for a null bitmap.
     */
    private fun showSnackBarError(bitmap: Bitmap?, mes: Int) {
        if (bitmap != null) {
            binding.layoutParen.showSnackBar(mes, R.string.txt_scan_image_again) {
                getBaseString(bitmap)
            }
        }
    }


    // permissions
    private val requestCamera = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        permissionsHelper.resultPermission(
            title = getString(R.string.txt_title_permission_camera),
            content = getString(R.string.txt_content_permission_camera),
            isGranted, resultLauncherCamera
        ) {
            // Starts the camera before capturing, because onResume only starts it when the
            // permission was already held.
            if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
                binding.camera.start()
                takePicture()
            }
        }
    }

    /**
     * Handed to permissionsHelper.resultPermission. When the launched activity returns, a capture
     * happens only if the camera permissions are now held.
     */
    private val resultLauncherCamera =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
                takePicture()
            }
        }

    /**
     * Lazy, so the helper is built on first use, after the activity exists.
     */
    internal val permissionsHelper: PermissionHelper by lazy {
        PermissionHelper(this)
    }

    /**
     * Like the other launchers, this is registered as a field initializer. The Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val requestStorage =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissionsHelper.resultPermission(
                title = getString(R.string.txt_title_trasn_image),
                content = getString(R.string.txt_content_trasn_image),
                it, resultLauncherStorage
            ) {
                if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_EXTERNAL_STORAGE)) {
                    getImageFormGallery()
                }
            }
        }

    private val resultLauncherStorage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_EXTERNAL_STORAGE)) {
                getImageFormGallery()
            }
        }

    /**
     * Opens the picker at once when storage permission is held; otherwise the request goes through
     * requestStorage.
     */
    private fun openLibraryImage() {
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_EXTERNAL_STORAGE)) {
            getImageFormGallery()
        } else {
            permissionsHelper.requestPermission(
                requestStorage,
                *Constants.PERMISSIONS_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Requires a network because the picked image will be sent for recognition. The pick result
     * comes back in onActivityResult under PICK_IMAGE_REQUEST, and a device with no picker only
     * gets a toast.
     */
    internal fun getImageFormGallery() {
        try {
            if (!isNetWork()) {
                toast(resources.getString(R.string.txt_detect_image_invalid))
                return
            }
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, PICK_IMAGE_REQUEST)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            toast(resources.getString(R.string.txt_not_support_features))
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the provider gives no cursor, no row
     * or no such column. The cursor is closed before returning.
     */
    private fun getPath(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            try {
                val column_index: Int = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA)
                // A negative index means the provider has no such column, and a false moveToFirst
                // means the cursor is empty; both give null.
                if (column_index < 0 || !cursor.moveToFirst()) return null
                val s: String? = cursor.getString(column_index)
                return s
            } finally {
                cursor.close()
            }
        }
        return null
    }

    /**
     * A file chosen from the history sheet first resets the view to the preview state, then goes
     * through the same compress-and-scan path as a capture.
     */
    private fun loadImageHistory() {
        val listImageStorageBSF = ListImageStorageBSF.newInstance { file: File ->
            setViewActionRePicture()
            observeCompressorImage(file)
        }
        listImageStorageBSF.show(supportFragmentManager, listImageStorageBSF.tag)
    }

    /**
     * Only a successful pick with a data URI is handled. The old marks are cleared first, so a
     * path that cannot be resolved leaves an empty mark view and starts no scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            if (data == null || data.data == null) {
                return
            }
            binding.markView.clearTextAnnotations()
            val filePath: String? = getPath(data.data!!)
            if (filePath != null) {
                observeCompressorImage(File(filePath))
            }
        }
    }

    /**
     * One handler thread is created on first access and reused, so file writes from repeated
     * captures run one after another.
     */
    private val backgroundHandler: Handler
        get() {
            if (mBackgroundHandler == null) {
                val thread = HandlerThread("background")
                thread.start();
                mBackgroundHandler = Handler(thread.looper)
            }
            return mBackgroundHandler!!
        }

    /**
     * Flash, gallery and history taps go straight to their actions, while the others run inside
     * oneClick. A capture tap asks for the camera permission first when it is missing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnFlash -> changeFlash()
            R.id.btnSwapTrans -> oneClick {
                swapTrans();saveLanguageData()
            }
            R.id.btnTakePicture -> {
                if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
                    takePicture()

                } else {
                    permissionsHelper.requestPermission(requestCamera, *Constants.PERMISSIONS_CAMERA)
                }
            }
            R.id.btnBack -> oneClick { onBackPressed() }
            R.id.btnOpenImageLibrary -> openLibraryImage()
            R.id.btnDownloadOcr -> loadImageHistory()
            R.id.btnLanguageFrom -> {
                oneClick {
                    AlertMaterialHelper.showChooseLanguageTransCamera(
                        this@CameraActivity,
                        preferencesHelper,
                        isTransFrom = true
                    ) {
                        // Refreshes both language labels from preferences, then dismisses the
                        // dialog after 200ms on the main thread.
                        setViewChooseLanguage()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(200)
                            it.dismiss()
                        }
                    }
                }
            }
            R.id.btnLanguageTo -> {
                oneClick {
                    AlertMaterialHelper.showChooseLanguageTransCamera(
                        this@CameraActivity,
                        preferencesHelper,
                        isTransFrom = false
                    ) {
                        setViewChooseLanguage()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(200)
                            it.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps only the view model's positions; saveLanguageData must follow so that the preferences
     * and labels pick up the swap.
     */
    private fun swapTrans() {
        val currentFrom = viewModel.fromLangPosition
        viewModel.fromLangPosition = viewModel.toLangPosition
        viewModel.toLangPosition = currentFrom
    }

    /**
     * Persists the swapped positions. getTrans and setViewChooseLanguage read these preferences,
     * not the view model.
     */
    private fun saveLanguageData() {
        preferencesHelper.positionTranslateFrom = viewModel.fromLangPosition
        preferencesHelper.positionTranslateTo = viewModel.toLangPosition
        bindText()
    }

    /**
     * Uses the stored position directly as a list index, unlike setViewChooseLanguage, which
     * matches each entry's position field; the two agree only while every entry's position equals
     * its index.
     */
    private fun bindText() {
        binding.btnLanguageFrom.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateFrom].name
        binding.btnLanguageTo.text =
            LanguageHelper.listLanguage[preferencesHelper.positionTranslateTo].name
    }

    /**
     * Shows the camera layout after 30ms and starts the camera only when the permission is held,
     * so returning from settings with permission restarts the preview.
     */
    override fun onResume() {
        super.onResume()
        trackEvent("translate", "camera", "")
        lifecycleScope.launch(Dispatchers.Main) {
            delay(30)
            binding.layoutCamera.isVisible()
        }
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            binding.camera.start()
        }
    }

    /**
     * Stops the camera before the superclass pause, releasing it whenever the activity leaves the
     * foreground.
     */
    override fun onPause() {
        binding.camera.stop()
        super.onPause()
    }

    private var recognizedText = ""

    /**
     * Keeps only the latest marked text, and a null mark becomes an empty string.
     */
    override fun onMarkChange(text: String?) {
        recognizedText = text ?: ""
    }

    /**
     * A finger lift with nothing marked does nothing; otherwise the loading view shows and the
     * text is translated.
     */
    override fun onUp() {
        if (recognizedText.isNotEmpty()) {
            binding.layoutLoading.isVisible()
            getTrans(recognizedText)
        }

    }

    /**
     * Translates between the stored language codes. If the callback reports a different sent query
     * than the one passed in, a second translation is made for that query, but the dialog still
     * shows the original query with its result.
     */
    private fun getTrans(query: String) {
        GetTranslateHelper().translate(
            LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateFrom),
            LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateTo), query
        ) { sentQuery, translation, translit ->
            if (sentQuery != query) {
                GetTranslateHelper().translate(
                    LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateFrom),
                    LanguageHelper.getLanguageCode(preferencesHelper.positionTranslateTo), sentQuery
                ) { _, result, _ ->
                    if (result.isNullOrBlank()) {
                        toast(resources.getString(R.string.txt_something_went_wrong))
                    } else {
                        openResultDialog(query, result)
                    }
                }
            } else {
                if (translation.isNullOrBlank()) {
                    toast(resources.getString(R.string.txt_something_went_wrong))
                } else {
                    openResultDialog(query, translation)
                }
            }
            // The loading view is hidden right after the first callback, even while the second
            // request for sentQuery is still running.
            binding.layoutLoading.isGone()
        }
    }

    /**
     * Any exception from creating or showing the dialog is caught and dropped, so no dialog
     * appears in that case.
     */
    internal fun openResultDialog(query: String, mean: String) {
        try {
            val dialog = ResultTransCameraFragment.newInstance(query, mean)
            dialog.show(supportFragmentManager, dialog.tag)
        } catch (ex: Exception) {
        }
    }

    /**
     * Stops the camera and clears the subscriptions before the superclass teardown. The background
     * looper is then quit with quitSafely, which still handles writes already posted, and the
     * handler is nulled.
     */
    override fun onDestroy() {
        try {
            binding.camera.stop()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        mDisposable.clear()
        super.onDestroy()
        if (mBackgroundHandler != null) {
            mBackgroundHandler!!.looper.quitSafely()
            mBackgroundHandler = null
        }
    }
}
