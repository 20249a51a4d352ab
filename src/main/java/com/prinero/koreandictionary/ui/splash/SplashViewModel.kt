/*
 * Sets up the app's database on the splash screen. It downloads a zipped database file over the
 * network, writes it to the app's databases folder, extracts the matching .db entry over the
 * existing file, and reports progress through LiveData. The download Observable is flat-mapped
 * into a disk-writing Observable that runs on the io scheduler and emits percentages, which the
 * main-thread observer turns into loading, success or error states. A separate check asks both
 * databases whether they are empty and posts the result, and every subscription joins one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.prinero.koreandictionary.ui.splash

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.network.DownloadDBHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

import okhttp3.ResponseBody

import retrofit2.Response

class SplashViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    /**
     * Receives the result of checkIsEmpty; a failed check posts false rather than an error.
     */
    val isEmpty: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Carries loading states whose message is the percent as text, then success(1) on completion,
     * or error with the throwable's message.
     */
    val downloadState: MutableLiveData<DataResource<Int>> by lazy { MutableLiveData<DataResource<Int>>() }
    /**
     * Last percentage posted; starting at -1 means the first emitted value, even 0, differs and
     * gets posted.
     */
    var percent = -1
    var isDownload = false
    var isUnzipping = false
    /**
     * Divisor for progress: it holds the HTTP content length during the copy, then the archive's
     * size on disk during extraction.
     */
    private var total: Long = 0
    /**
     * Remembered so downloadTryAgain repeats the last requested file.
     */
    private var fileName: String = "koen"
    private val compositeDisposable = CompositeDisposable()

    fun downloadTryAgain(){
        downloadZipFile(fileName)
    }

    /**
     * Builds the request path from the name, so "koen" requests databases/koen.db.zip.
     */
    private fun downloadZipFile(fileName: String) {
        this.fileName = fileName
        isDownload = false
        DownloadDBHelper.prineroApi.downloadFileByUrl("databases/$fileName.db.zip")
            .flatMap { saveToDiskRx(it, fileName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                // Many 1024-byte chunks map to the same percent, so comparing with percent posts
                // each value once; for example, 37 is posted only when it first appears.
                override fun onNext(t: Int) {
                    if(percent != t) {
                        percent = t
                        downloadState.postValue(DataResource.loading(percent.toString()))
                    }
                }

                override fun onComplete() {
                    downloadState.postValue(DataResource.success(1))
                }

                // Adding the subscription here lets onCleared cancel an unfinished download.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onError(error: Throwable) {
                    error.printStackTrace()
                    downloadState.postValue(DataResource.error(error.message.orEmpty()))
                }
            })
    }

    /**
     * Emits download progress from 0 to 100, then extraction progress from 0 to 100, and completes
     * once the archive has been extracted and its deletion attempted; an IOException becomes
     * onError.
     */
    private fun saveToDiskRx(response: Response<ResponseBody>, fileName:String): Observable<Int> {
        return Observable.create{ emitter ->
            var count:Long
            var originFile: File
            var targetFile: FileOutputStream? = null
            var targetFileUnzip: FileOutputStream? = null
            var inputStream: InputStream? = null
            var zipFileChannel: FileChannel
            var zipInputStream: ZipInputStream? = null
            try {
                val body = response.body()
                // An unsuccessful response or a null body is reported as an error.
                if (!response.isSuccessful || body == null) {
                    throw IOException("Download failed with status ${response.code()}")
                }
                if (response.isSuccessful && body != null) {
                    val application= getApplication<Application>()
                    inputStream = body.byteStream()
                    total = body.contentLength()
                    val folder = File("/data/data/${application.packageName}/databases")
                    folder.mkdir()
                    originFile = File("/data/data/${application.packageName}/databases/$fileName.db.zip")
                    targetFile = FileOutputStream(originFile)
                    val data = ByteArray(1024)
                    count = 0L
                    var bytesRead = inputStream!!.read(data)
                    while (bytesRead != -1) {
                        count += bytesRead
                        // Once the emitter is disposed, the copy still runs to the end but emits
                        // nothing. An unknown length emits no progress.
                        if (!emitter.isDisposed && total > 0) {
                            // Worked example: 512000 of 1024000 bytes gives 100*512000/1024000 =
                            // 50; multiplying before dividing keeps the integer result from
                            // truncating to 0.
                            emitter.onNext((100 * count / total).toInt())
                        }
                        targetFile.write(data, 0, bytesRead)
                        bytesRead = inputStream.read(data)
                    }
                    targetFile.flush()
                    targetFile.close()
                    inputStream.close()
                    // unzip file
                    val targetFolder = originFile.parentFile.path
                    val zipFile = FileInputStream(originFile.absolutePath)
                    zipFileChannel = zipFile.channel
                    zipInputStream = ZipInputStream(BufferedInputStream(zipFile))
                    // Extraction progress is measured against the compressed archive's length,
                    // because the channel position counts archive bytes read so far.
                    total = originFile.length()
                    var entry: ZipEntry? = zipInputStream.nextEntry
                    var read: Int
                    val buffer = ByteArray(1024)
                    while (entry != null) {
                        if (!entry.isDirectory) {
                            // Only the entry whose trimmed name matches the requested file is
                            // written; all other entries are skipped.
                            if(entry.name.trim() == "$fileName.db"){
                                // Closes the shared database instance before its file is
                                // overwritten, so no open instance is using the file being
                                // replaced.
                                MyDatabase.getInstance(application).close()
                                targetFileUnzip = FileOutputStream("$targetFolder/$fileName.db")
                                read = zipInputStream.read(buffer)
                                while (read != -1) {
                                    targetFileUnzip.write(buffer, 0, read)
                                    if (!emitter.isDisposed) {
                                        // The position counts archive bytes pulled through the
                                        // buffered stream, so this percent tracks compressed input
                                        // read rather than bytes written.
                                        emitter.onNext(((zipFileChannel.position()*100)/total).toInt())
                                    }
                                    read = zipInputStream.read(buffer)
                                }
                                targetFileUnzip.close()
                                zipInputStream.closeEntry()
                            }
                        }
                        entry = zipInputStream.nextEntry
                    }
                    zipInputStream.close()
                    // retry deleting the downloaded archive a few times until it succeeds
                    var attempt = 0
                    while (!originFile.delete() && attempt < 3) {
                        attempt++
                    }
                }
                // Completion is signalled only after the copy, the extraction and the deletion
                // attempts have all finished.
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            } catch (e: IOException) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            } finally {
                // Each close is wrapped separately so that one failing close does not skip the
                // rest; streams already closed in the try block are closed again here.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    targetFile?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    targetFileUnzip?.close()
                }catch (e: ZipException){
                    e.printStackTrace()
                }
                try {
                    zipInputStream?.close()
                }catch (e: ZipException){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * isChange is passed to both getInstance calls, which decide what it does to the database
     * instances.
     */
    fun checkIsEmpty(isChange:Boolean = false) {
        val application = getApplication<Application>()
        compositeDisposable.add(getCheckIsEmptyObservable(application, isChange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
            isEmpty.postValue(it)
        },{
            isEmpty.postValue(false)
        }))
    }

    private fun getCheckIsEmptyObservable(
        context: Context,
        isChange: Boolean
    ): Observable<Boolean> =
        Observable.fromCallable {
            // Empty when either the dictionary or the grammar database has no rows.
            MyDatabase.getInstance(context, isChange).isEmpty ||
                MyDatabase.getInstanceV2(context, isChange).isEmpty
        }

    /**
     * Disposing stops delivery of download and check results once the ViewModel is gone; the copy
     * loop checks isDisposed before each emission.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
 }
