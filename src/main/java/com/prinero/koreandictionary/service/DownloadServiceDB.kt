/*
 * Downloads zipped dictionary databases over HTTP and unpacks them into the app's database folder
 * while reporting progress through LiveData and a progress notification. Binding with a dictionary
 * name starts a download through downloadInOrder, which may fetch koen.db first and queue the
 * requested file in nextDbFile. OkHttp runs the request with ProgressInterceptor, whose wrapped
 * body feeds byte counts to onNext. saveToDiskRx then extracts the matching zip entry, calls
 * onComplete or onError, and starts any queued file. The companion flag isRunning admits one
 * download at a time and is cleared on every finishing path.
 */
package com.prinero.koreandictionary.service

import com.prinero.koreandictionary.utils.Constants
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.StatFs
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class DownloadServiceDB : Service() {
    private val CHANNEL_ID: String = "ForegroundServiceChannel"
    val serviceId: Int = 1
    private val mBinder: IBinder = MyBinder()
    /**
     * Download percentage from 0 to 100, posted on the main thread by the Float branch of onNext.
     */
    val progressLiveData = MutableLiveData<Float>()
    /**
     * Extraction percentage, posted by the Int branch of onNext.
     */
    val updateUnzipLiveData = MutableLiveData<Int>()
    /**
     * Holds a title and message pair; the title is the literal "no internet" when the network
     * check fails.
     */
    val errorLiveData = MutableLiveData<Pair<String, String>>()
    val successLiveData = MutableLiveData<String>()
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(this) }

    companion object {
        /**
         * Shared by every instance in the process: downloadZipFileRx returns at once while it is
         * true, so a second request made during a download is dropped rather than queued.
         */
        var isRunning = false
    }

    /**
     * Set by the notification getter, so onNext updates the builder of the most recently built
     * notification.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    /** The database to fetch after the current one; success is posted only after the last. */
    private var nextDbFile: String? = null
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            // Reading notification here also stores the builder that later progress updates reuse.
            startForeground(serviceId, notification)

        } else {
            // Below API 26 no channel is created and the service is not promoted to the
            // foreground; the notification is only posted.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(serviceId, notification)

        }
    }


    /**
     * Cancelled in onDestroy, which also stops pending progress and extraction coroutines.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    inner class MyBinder : Binder() {
        fun getService(): DownloadServiceDB {
            return this@DownloadServiceDB
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Every bind with a "KEY_NAME_DB" extra starts a download of that name plus ".db"; a
        // missing intent or extra posts the generic download error, yet the binder is still
        // returned.
        val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
        if (intent != null) {
            val dictName = intent.getStringExtra("KEY_NAME_DB")
            if (dictName != null) {
                downloadInOrder("$dictName.db")

            } else {
                errorLiveData.value = Pair(context.getString(R.string.txt_error), context.getString(R.string.txt_error_download))
            }
        } else {
            errorLiveData.value = Pair(context.getString(R.string.txt_error), context.getString(R.string.txt_error_download))
        }

        return mBinder
    }

    /**
     * Each read builds a new notification at 0 percent and swaps it into notificationBuilder.
     */
    private val notification: Notification
        get() {

            val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle(context.getString(R.string.txt_downloading))
                    .setContentText(String.format(context.getString(R.string.txt_downloaded), 0)).setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.ic_icon_app)

            this@DownloadServiceDB.notificationBuilder = notificationBuilder
            return notificationBuilder.build()
        }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_MIN
        )
        serviceChannel.description = "Download data is requirement for Lexora app"
        val manager: NotificationManager? = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)
    }


    /**
     * koen.db is fetched at most once, and only when the selected dictionary is not at position 0.
     * The selected one follows once koen.db is in (see saveToDiskRx), since a second call while the
     * first runs would be dropped.
     */
    private fun downloadInOrder(dbFile: String) {
        // Example: isDownloadKoen false, currentPositionDict 2 and dbFile "xyz.db" queue "xyz.db"
        // and fetch koen.db now; position 0, an already fetched koen.db, or a request for koen.db
        // itself goes straight to the requested file.
        if (!preferencesHelper.isDownloadKoen && preferencesHelper.currentPositionDict != 0 && dbFile != "koen.db") {
            nextDbFile = dbFile
            downloadZipFileRx("koen.db")
        } else downloadZipFileRx(dbFile)
    }

    private fun downloadZipFileRx(dbFile: String) {
        // The flag is set before the coroutine launches, so a call arriving during the network
        // check is already refused.
        if (isRunning) return
        val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
        isRunning = true
        scope.launch {
            // With no network the flag is cleared and the "no internet" pair is posted without
            // sending a request.
            if (!this@DownloadServiceDB.isNetWork()) {
                // LiveData.setValue must run on the main thread, hence every error post here
                // switches to Dispatchers.Main.
                scope.launch(Dispatchers.Main) {
                    isRunning = false
                    errorLiveData.value = Pair("no internet", context.getString(R.string.txt_no_internet))
                }
            } else {
                withContext(Dispatchers.IO) {
                    val url = "https://data.lexora.example/databases/$dbFile.zip"
                    try {
                        val request: Request = Request.Builder().url(url).addHeader("Connection", "Keep-Alive").build()
                        // Both the server interceptor and ProgressInterceptor are added, the
                        // second wrapping the body so every read reports progress.
                        val response: Response = OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(108000, TimeUnit.SECONDS)
                            .readTimeout(108000, TimeUnit.SECONDS).writeTimeout(108000, TimeUnit.SECONDS).callTimeout(108000, TimeUnit.SECONDS)
                            .addInterceptor(Constants.serverInterceptor).addInterceptor(ProgressInterceptor(this@DownloadServiceDB)).build().newCall(request).execute()
                        if (response.isSuccessful) {
                            if (response.body != null) {
                                // The body is handed to saveToDiskRx unread; that method closes
                                // its stream and clears isRunning.
                                saveToDiskRx(response.body, dbFile)
                            } else {
                                scope.launch(Dispatchers.Main) {
                                    isRunning = false
                                    errorLiveData.value =
                                        Pair(context.getString(R.string.txt_error), context.getString(R.string.txt_error_download))
                                }
                            }
                        } else {
                            // An unsuccessful response is closed here since its body is never
                            // passed on.
                            response.close()
                            scope.launch(Dispatchers.Main) {
                                isRunning = false
                                errorLiveData.value = Pair(context.getString(R.string.txt_error), context.getString(R.string.txt_error_download))
                            }

                        }
                    } catch (throwable: Throwable) {
                        val title = context.getString(R.string.txt_error)
                        // The throwable's localized message is shown when present, otherwise the
                        // generic download text.
                        val message = throwable.localizedMessage ?: context.getString(R.string.txt_error_download)
                        scope.launch(Dispatchers.Main) {
                            isRunning = false
                            errorLiveData.value = Pair(title, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Float values are download percentages and Int values are extraction percentages; any other
     * value only refreshes the notification, and does nothing while currentProgress is 0.
     */
    internal suspend fun onNext(t: Any?) {
        val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
        withContext(Dispatchers.Main) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var progress = 0
            when (t) {
                is Float -> {
                    // Values with the same whole percent as the last one are skipped, so 42.0
                    // after 42 posts nothing and the notification is not reissued for each read.
                    if (t.toInt() == currentProgress) return@withContext
                    currentProgress = t.toInt()
                    progress = currentProgress
                    progressLiveData.value = t
                    notificationBuilder?.setContentText(String.format(context.getString(R.string.txt_downloaded), t.toInt()))
                }
                is Int -> {
                    if (t == currentProgress) return@withContext
                    progress = t
                    currentProgress = t
                    updateUnzipLiveData.value = currentProgress
                    notificationBuilder?.setContentText(String.format(context.getString(R.string.txt_extracting), t))
                }
                else -> if (currentProgress == 0) return@withContext
            }
            notificationBuilder?.setProgress(100, progress, false)
            // Reposting under serviceId replaces the notification shown since onCreate rather than
            // adding a second one.
            notificationManager.notify(serviceId, notificationBuilder?.build())
        }
    }

    /**
     * Shared between the download and extraction phases; saveToDiskRx resets it to 0 before
     * unzipping.
     */
    var currentProgress: Int = 0

    /**
     * Wraps a response body so every read from its source also reports the running byte total to
     * progressListener.
     */
    private class ProgressResponseBody(
        private val responseBody: ResponseBody, private val progressListener: ProgressListener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null
        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // running byte count.
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(upstream: Source): Source {
            return object : ForwardingSource(upstream) {
                var totalBytesRead: Long = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // The listener is also called on the final read that returns -1, with done
                    // true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }

    interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    internal class ProgressInterceptor(private val db: DownloadServiceDB) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Progress is measured on the response after the rest of the chain has produced it.
            val originalResponse = chain.proceed(chain.request())
            return originalResponse.newBuilder().body(
                ProgressResponseBody(originalResponse.body!!, object : ProgressListener {
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        // Percent uses Long integer division before conversion: 5,000,000 of
                        // 20,000,000 bytes gives 100*5,000,000/20,000,000 = 25.0.
                        if (!done && contentLength != -1L) {
                            val percent: Float = (100 * bytesRead / contentLength).toFloat()
                            // Checking here as well as in onNext avoids launching a coroutine for
                            // every read inside the same percent.
                            if (percent.toInt() != db.currentProgress) {
                                db.scope.launch {
                                    db.onNext(percent)
                                }
                            }
                        } else {
                            // Completion takes this branch, and so does a body of unknown length
                            // (-1), reporting 100 percent.
                            db.scope.launch {
                                db.onNext(100.toFloat())
                            }
                        }
                    }
                })
            ).build()
        }
    }

    /**
     * Unlike onBind, the free-space check runs first; too little space posts the not-available
     * error and starts nothing.
     */
    fun retryDownload(dbName: String) {
        val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
        if (isAvailableToDownload()) {
            downloadInOrder("$dbName.db")
        } else {
            isRunning = false
            errorLiveData.value = Pair(context.getString(R.string.txt_error), context.getString(R.string.txt_unzip_not_avaliable))
        }

    }

    /**
     * Rechecks the network to choose between the "no internet" pair and the generic download
     * error.
     */
    internal suspend fun onError(e: Exception) {
        val context = LocaleHelper.setLocale(this, MyDatabase.languageApp)
        withContext(Dispatchers.Main) {
            if (!this@DownloadServiceDB.isNetWork()) {
                isRunning = false
                errorLiveData.value = Pair("no internet", context.getString(R.string.txt_no_internet))
            } else {
                val title = context.getString(R.string.txt_error)
                val message = context.getString(R.string.txt_error_download)
                isRunning = false
                errorLiveData.value = Pair(title, message)
            }

        }
    }

    internal suspend fun onComplete() {
        withContext(Dispatchers.Main) {
            // Records the newly fetched database version as the installed one.
            preferencesHelper.oldVersionDB = preferencesHelper.newVersionDb
            isRunning = false
            // nextDbFile is still set when the first of two chained downloads completes, so
            // success is posted only after the last file.
            if (nextDbFile == null) successLiveData.value = "success"
        }
    }

    /**
     * Runs on the IO dispatcher and reads the whole zip stream: only entries whose trimmed name
     * equals dbFile are written, and all others are skipped.
     */
    internal fun saveToDiskRx(response: ResponseBody?, dbFile: String) {

        scope.launch {
            withContext(Dispatchers.IO) {
                var inputStream: InputStream? = null
                var zis: ZipInputStream? = null
                var next: String? = null
                try {
                    val responses: ResponseBody = response ?: throw IOException("error")
                    inputStream = responses.byteStream()
                    // getDatabasePath gives the file path; its parent is the folder that receives
                    // the extracted file.
                    val file = getDatabasePath(dbFile).parentFile!!   // the folder MyDatabase opens (not always /data/data)
                    // mkdirs creates the folder with its parents.
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    currentProgress = 0
                    zis = ZipInputStream(inputStream)
                    var ze: ZipEntry?
                    val buffer = ByteArray(1024)
                    val path: String = file.path
                    ze = zis.nextEntry
                    while (ze != null) {
                        if (!ze.isDirectory) {
                            // Names are trimmed of leading and trailing characters up to a space,
                            // so " koen.db " still matches koen.db.
                            if (ze.name.trim { it <= ' ' } == dbFile) {
                                val entryName = ze.name.trim { it <= ' ' }
                                // Both database instances are closed before their file is replaced
                                // on disk.
                                MyDatabase.getInstance(application).close()
                                MyDatabase.getInstanceV2(application).close()
                                // Writing to a .tmp file first keeps the old database in place
                                // until the new copy has been fully written.
                                val fout = FileOutputStream("$path/$entryName.tmp")
                                try {
                                    var count: Int = zis.read(buffer)
                                    while (count != -1) {
                                        fout.write(buffer, 0, count)
                                        count = zis.read(buffer)
                                    }
                                    fout.flush()
                                } finally {
                                    fout.close()
                                }
                                // The old database is deleted just before the rename moves the
                                // finished copy into its place.
                                deleteDatabase(dbFile)
                                File("$path/$entryName.tmp").renameTo(File("$path/$entryName"))
                                zis.closeEntry()
                            }
                        }
                        ze = zis.nextEntry
                    }
                    // Setting this stops downloadInOrder from queueing koen.db in front of later
                    // requests.
                    if (dbFile == "koen.db") preferencesHelper.isDownloadKoen = true
                    onComplete()
                    // The queued name is read and cleared before the finally block, so it starts
                    // only after a successful extraction.
                    next = nextDbFile
                    nextDbFile = null
                } catch (e: IOException) {
                    // On failure the queue is dropped, so the second file of a chain is never
                    // fetched.
                    nextDbFile = null
                    onError(e)
                } finally {
                    try {
                        // isRunning must be false before the queued download is started below, or
                        // downloadZipFileRx would return at once.
                        isRunning = false
                        zis?.close()
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
                // Starts the queued file in a new coroutine that sets isRunning again.
                next?.let { downloadZipFileRx(it) }
            }
        }


    }

    /**
     * Minimum free space in mebibytes.
     */
    private val DB_SIZE_ALL = 300

    private fun isAvailableToDownload(): Boolean {
        return try {
            // Available bytes are divided by 1,048,576 to give mebibytes: 250 free fails the check
            // because 250 <= 300, while 301 passes; any exception from StatFs counts as enough
            // space.
            if (StatFs(Environment.getExternalStorageDirectory().path).getAvailableBytes() / 1048576 <= DB_SIZE_ALL) return false
            true
        } catch (e: Exception) {
            true
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(serviceId)
        }
        // Cancelling the scope stops running downloads and pending progress posts.
        scope.cancel()
        // Clearing the shared flag lets a later service instance start a download.
        isRunning = false
        super.onDestroy()
    }


}
