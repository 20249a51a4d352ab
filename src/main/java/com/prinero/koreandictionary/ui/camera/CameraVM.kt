/*
 * Keeps the camera screen's state: translation language positions read from preferences, and a
 * LiveData list of the files in the app's external Pictures directory. updateListImage reads that
 * directory on the IO dispatcher and publishes the list on Main. deleteFiles deletes a batch of
 * files and reports one overall result through a callback. Both run in viewModelScope, so
 * unfinished work is cancelled when the ViewModel is cleared.
 */
package com.prinero.koreandictionary.ui.camera

import android.app.Application
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraVM(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Read once, when the ViewModel is built; later preference changes are not seen here, and
     * assigning these vars changes only these fields.
     */
    var fromLangPosition = preferencesHelper.positionTranslateFrom
    var toLangPosition = preferencesHelper.positionTranslateTo

    private var mDisposable = CompositeDisposable()

    val listImage = MutableLiveData<List<File>>()

    /**
     * Update list all image in directory of file
     *
     */
    fun updateListImage() {
        viewModelScope.launch(Dispatchers.Main){
            val list = withContext(Dispatchers.IO){
                val list = mutableListOf<File>()
                // where the camera screen stores its pictures (getExternalFilesDir, not a fixed path)
                val directory = getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?: return@withContext list
                val files = directory.listFiles()
                if (directory.exists() && files != null) {
                    for (file in files) {
                        list.add(file)
                    }
                }
                list
            }
            // Set on Main, so setValue is allowed here. An empty list is published when the
            // directory is unavailable or listFiles returns null.
            listImage.value = list
        }
    }

    fun deleteFiles(paths: List<File>, statusCallback: (b: Boolean) -> Unit) {
        viewModelScope.launch {
            // Keep only the deletions that failed
            val result = paths.map { path ->
                async { path.delete() }
            }.awaitAll().filter { !it }
            // Success needs at least one path and no failed delete. Example: three files with one
            // failed delete leave result with one entry, so false; an empty paths list also gives
            // false.
            if (result.isEmpty() && paths.isNotEmpty()) {
                statusCallback.invoke(true)
            } else {
                statusCallback.invoke(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mDisposable.dispose()
    }
}
