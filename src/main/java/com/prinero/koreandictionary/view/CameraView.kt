package com.prinero.koreandictionary.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * The back camera's preview on a TextureView, with still capture and flash modes, on the
 * android.hardware.Camera API.
 *
 * start() opens the camera and stop() releases it; both may be called more than once. Between
 * them the camera is also released while the window is hidden (the activity is stopped) and opened
 * again when it comes back. The preview fills the view and is cropped at the centre, never
 * stretched.
 *
 * flash takes FLASH_OFF (0), FLASH_ON (1), FLASH_TORCH (2), FLASH_AUTO (3) or FLASH_RED_EYE (4). A
 * mode the camera lacks is ignored.
 *
 * takePicture() focuses (when the camera focuses on demand), captures a JPEG, hands it to every
 * Callback.onPictureTaken on the main thread and restarts the preview. A call while the camera is
 * closed or a capture is still running does nothing.
 */
@Suppress("DEPRECATION")
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract class Callback {
        open fun onCameraOpened(cameraView: CameraView) {}
        open fun onCameraClosed(cameraView: CameraView) {}
        open fun onPictureTaken(cameraView: CameraView, data: ByteArray) {}
    }

    private val textureView = TextureView(context)
    private val callbacks = ArrayList<Callback>()

    private var camera: Camera? = null
    private val cameraInfo = Camera.CameraInfo()
    private var previewSize: Camera.Size? = null
    private var displayOrientation = 0
    private var previewing = false
    private var takingPicture = false

    /** True between start() and stop(), so a hidden-then-shown window opens the camera again. */
    private var wanted = false

    var flash: Int = FLASH_AUTO
        set(value) {
            field = value
            camera?.let { cam ->
                try {
                    val params = cam.parameters
                    if (applyFlash(params)) cam.parameters = params
                } catch (e: RuntimeException) {
                    Log.w(TAG, "flash not set", e)
                }
            }
        }

    init {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                startPreview()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                updateTransform()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                stopPreview()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addCallback(callback: Callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun start() {
        wanted = true
        openCamera()
    }

    fun stop() {
        wanted = false
        closeCamera()
    }

    fun takePicture() {
        val cam = camera ?: return
        if (takingPicture || !previewing) return
        takingPicture = true
        try {
            if (cam.parameters.focusMode == Camera.Parameters.FOCUS_MODE_AUTO) {
                // Whether focus succeeded or not, the picture is taken.
                cam.autoFocus { _, focusedCamera -> capture(focusedCamera) }
            } else {
                capture(cam)
            }
        } catch (e: RuntimeException) {
            Log.w(TAG, "takePicture failed", e)
            takingPicture = false
        }
    }

    private fun capture(cam: Camera) {
        try {
            cam.takePicture(null, null) { data, shot ->
                takingPicture = false
                // The camera stops its preview for a capture; show it again if still open.
                if (camera === shot) {
                    previewing = false
                    startPreview()
                }
                if (data != null) callbacks.toList().forEach { it.onPictureTaken(this, data) }
            }
        } catch (e: RuntimeException) {
            Log.w(TAG, "capture failed", e)
            takingPicture = false
        }
    }

    private fun openCamera() {
        if (camera != null) return
        val cam = try {
            val id = backCameraId()
            if (id >= 0) {
                Camera.getCameraInfo(id, cameraInfo)
                Camera.open(id)
            } else {
                Camera.open()
            }
        } catch (e: RuntimeException) {
            // In use by another app, disabled by policy, or no permission.
            Log.w(TAG, "camera not opened", e)
            null
        } ?: return
        camera = cam
        try {
            configure(cam)
        } catch (e: RuntimeException) {
            Log.w(TAG, "camera not configured", e)
        }
        startPreview()
        callbacks.toList().forEach { it.onCameraOpened(this) }
    }

    private fun closeCamera() {
        val cam = camera ?: return
        try {
            cam.stopPreview()
        } catch (e: RuntimeException) {
            // Released or never started.
        }
        cam.release()
        camera = null
        previewing = false
        takingPicture = false
        callbacks.toList().forEach { it.onCameraClosed(this) }
    }

    private fun backCameraId(): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i
        }
        return if (Camera.getNumberOfCameras() > 0) 0 else -1
    }

    private fun configure(cam: Camera) {
        val degrees = when (displayRotation()) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val front = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        displayOrientation = if (front) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }
        cam.setDisplayOrientation(displayOrientation)

        val params = cam.parameters
        // The sensor is usually landscape; compare sizes with the view turned the same way.
        val sideways = displayOrientation == 90 || displayOrientation == 270
        val targetW = if (sideways) height else width
        val targetH = if (sideways) width else height
        val preview = chooseSize(params.supportedPreviewSizes, targetW, targetH, MAX_PREVIEW_SIDE)
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height)
            previewSize = preview
        } else {
            previewSize = params.previewSize
        }
        val ratioW = previewSize?.width ?: targetW
        val ratioH = previewSize?.height ?: targetH
        chooseSize(params.supportedPictureSizes, ratioW, ratioH, Int.MAX_VALUE)?.let {
            params.setPictureSize(it.width, it.height)
        }
        val focusModes = params.supportedFocusModes ?: emptyList()
        when {
            focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ->
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ->
                params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        params.setRotation(
            if (front) (cameraInfo.orientation - degrees + 360) % 360
            else (cameraInfo.orientation + degrees) % 360
        )
        applyFlash(params)
        cam.parameters = params
    }

    /** Sets the flash mode on params; false when the camera has no such mode. */
    private fun applyFlash(params: Camera.Parameters): Boolean {
        val mode = when (flash) {
            FLASH_OFF -> Camera.Parameters.FLASH_MODE_OFF
            FLASH_ON -> Camera.Parameters.FLASH_MODE_ON
            FLASH_TORCH -> Camera.Parameters.FLASH_MODE_TORCH
            FLASH_RED_EYE -> Camera.Parameters.FLASH_MODE_RED_EYE
            else -> Camera.Parameters.FLASH_MODE_AUTO
        }
        if (params.supportedFlashModes?.contains(mode) != true) return false
        params.flashMode = mode
        return true
    }

    /**
     * The largest size (no side above maxSide) whose shape is closest to w:h. With no target yet
     * (the view not measured) the largest size is taken.
     */
    private fun chooseSize(sizes: List<Camera.Size>?, w: Int, h: Int, maxSide: Int): Camera.Size? {
        val fitting = sizes?.filter { max(it.width, it.height) <= maxSide }
            ?.takeIf { it.isNotEmpty() } ?: sizes ?: return null
        if (fitting.isEmpty()) return null
        if (w <= 0 || h <= 0) return fitting.maxByOrNull { it.width.toLong() * it.height }
        val target = w.toFloat() / h
        val bestDiff = fitting.minOf { abs(it.width.toFloat() / it.height - target) }
        return fitting
            .filter { abs(it.width.toFloat() / it.height - target) <= bestDiff + RATIO_TOLERANCE }
            .maxByOrNull { it.width.toLong() * it.height }
    }

    private fun startPreview() {
        val cam = camera ?: return
        val surface = textureView.surfaceTexture ?: return
        if (previewing) return
        try {
            cam.setPreviewTexture(surface)
            cam.startPreview()
            previewing = true
            updateTransform()
        } catch (e: Exception) {
            Log.w(TAG, "preview not started", e)
        }
    }

    private fun stopPreview() {
        try {
            camera?.stopPreview()
        } catch (e: RuntimeException) {
            // Already stopped.
        }
        previewing = false
    }

    /** Scales the stretched preview back to its own shape, cropping what overflows the view. */
    private fun updateTransform() {
        val size = previewSize ?: return
        val viewW = textureView.width.toFloat()
        val viewH = textureView.height.toFloat()
        if (viewW <= 0f || viewH <= 0f) return
        val sideways = displayOrientation == 90 || displayOrientation == 270
        val shownW = (if (sideways) size.height else size.width).toFloat()
        val shownH = (if (sideways) size.width else size.height).toFloat()
        val scale = max(viewW / shownW, viewH / shownH)
        val matrix = Matrix()
        matrix.setScale(shownW * scale / viewW, shownH * scale / viewH, viewW / 2f, viewH / 2f)
        textureView.setTransform(matrix)
    }

    private fun displayRotation(): Int {
        display?.let { return it.rotation }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return wm?.defaultDisplay?.rotation ?: Surface.ROTATION_0
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            if (wanted) openCamera()
        } else {
            closeCamera()
        }
    }

    override fun onDetachedFromWindow() {
        closeCamera()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "CameraView"
        const val FLASH_OFF = 0
        const val FLASH_ON = 1
        const val FLASH_TORCH = 2
        const val FLASH_AUTO = 3
        const val FLASH_RED_EYE = 4
        private const val MAX_PREVIEW_SIDE = 1920
        private const val RATIO_TOLERANCE = 0.05f
    }
}
