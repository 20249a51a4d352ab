/*
 * Makes sure an OCR language data file exists in a tessdata folder under a base directory,
 * installing it when it does not. doInBackground removes leftovers of an earlier failed attempt,
 * tries a zip bundled in the app assets, then falls back to an HTTP download of a gzipped archive
 * that is gunzipped next to its destination. Every step reports through publishProgress as a pair
 * of message and percent string, which onProgressUpdate shows in a horizontal ProgressDialog.
 * onPostExecute hands the callback either the base directory with a trailing separator or an empty
 * string on failure. In check mode no dialog is made and nothing is installed; the task only
 * reports whether the data file is already there.
 */
package com.prinero.koreandictionary.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.utils.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * OcrInitAsyncTask is class to install OCR language data into the tessdata folder,
 * from the assets or by download
 *
 */
public class OcrInitAsyncTask extends AsyncTask<String, String, String> {
  /**
   * Base location for downloads; the gzipped archive name is appended to it directly, so it must
   * end with a separator.
   */
  static final String DOWNLOAD_BASE = "https://files.example/apps/dict/data/";
  /**
   * Suffixes appended to the language code to name extra data files that are deleted before a
   * fresh install and after a failed download.
   */
  private static final String[] CUBE_DATA_FILES = {
    ".cube.bigrams",
    ".cube.fold",
    ".cube.lm",
    ".cube.nn",
    ".cube.params",
    ".cube.word-freq",
    ".tesseract_cube.nn",
    ".traineddata"
  };
  /**
   * Held weakly so the running task does not keep the caller alive; every use calls get() again
   * and skips its work when the result is null.
   */
  private final WeakReference<Context> context;
  private final String languageCode;
  private final StringCallback onPost;
  private final int ocrEngineMode;
  /**
   * When true, the task creates no dialog and returns null as soon as the data file turns out to
   * be missing.
   */
  private final boolean isCheck;
  /**
   * Null in check mode or when the context was already gone at construction, so each use guards
   * against null.
   */
  public ProgressDialog dialog;
  /**
   * Both messages are only built together with the dialog; they stay null in check mode, where no
   * download or unpacking step is reached.
   */
  private String downloadingData;
  private String uncompressing;

  public OcrInitAsyncTask(WeakReference<Context> callingContext,
                          String languageCode, String languageName,
                          boolean isCheck,
                          int ocrEngineMode, StringCallback onPost) {
    this.context = callingContext;
    this.languageCode = languageCode;
    this.onPost = onPost;
    this.ocrEngineMode = ocrEngineMode;
    this.isCheck = isCheck;

    if (callingContext.get() != null && !isCheck) {
      dialog = new ProgressDialog(callingContext.get());

      downloadingData = callingContext.get().getString(R.string.orc_download_data_for, languageName);
      uncompressing = callingContext.get().getString(R.string.orc_uncompress, languageName);
    }

  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // The horizontal, determinate style lets the percent values from onProgressUpdate move the
    // bar; the dialog cannot be cancelled while installing.
    if (context.get() != null && !isCheck && dialog != null) {
      dialog.setTitle("Please wait");
      dialog.setMessage(context.get().getString(R.string.ocr_check_install));
      dialog.setIndeterminate(false);
      dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      dialog.setCancelable(false);
      dialog.show();
    }
  }

  @Override
  protected String doInBackground(String... params) {
    String filenameBase = "tesseract-ocr-3.02." + languageCode;
    final String filename = filenameBase + ".tar";
    boolean success = false;

    // params[0] is the base directory, and the tessdata folder is created under it.
    String destinationDirBase = params[0];

    // Create a top level directory for tessdata data, if necessary
    File destinationDir = new File(destinationDirBase + File.separator + "tessdata");
    // If the folder is missing and cannot be created, the task returns null, which the callback
    // receives as an empty string.
    if (!destinationDir.exists() && !destinationDir.mkdirs()) {
      return null;
    }

    File destinationFile = new File(destinationDir, filename);
    File destinationDownloadFile = new File(destinationDir, filename + ".download");
    File destinationDataFile = new File(destinationDir, languageCode + ".traineddata");

    if (destinationDownloadFile.exists()) {
      // We must have failed a previous download. Remove these remnants.
      destinationDownloadFile.delete();
      if (destinationDataFile.exists()) {
        destinationDataFile.delete();
      }
      deleteCubeDataFiles(destinationDir);
    }

    // Installation runs only when the traineddata file is absent; an existing file skips straight
    // to the successful return.
    if (!destinationDataFile.exists()) {
      if (isCheck) {
        return null;
      }
      // make every new install of legacy files clean
      deleteCubeDataFiles(destinationDir);

      // Check to see if we can use already-installed assets
      try {
        // Any exception from the asset install is logged and leaves success false, so a missing or
        // unreadable asset falls through to the download.
        success = installFromAssets(filename + ".zip", destinationDir, destinationFile);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!success) {
        try {
          success = downloadFile(filename, destinationFile);
        } catch (IOException e) {
          e.printStackTrace();
          return null;
        }
        if (!success) {
          return null;
        }
      }

      // If this is a tar file, unpack it
      String extension = filename.substring(filename.lastIndexOf('.'));
      // The name was built with ".tar" above, so this branch is always taken.
      if (extension.equals(".tar")) {
        try {
          untar(new File(destinationDir.toString() + File.separator + filename), destinationDir);
        } catch (IOException e) {
          e.printStackTrace();
          return null;
        }
      }
    }

    // This will be received by onPostExecute().
    return destinationDirBase + File.separator;
  }

  /**
   * Deletes every language-specific file with a suffix from CUBE_DATA_FILES, and also an older
   * tesseract-ocr-3.01 archive for the same language.
   */
  private void deleteCubeDataFiles(File destinationDir) {
    for (String cubeDataFile : CUBE_DATA_FILES) {
      File cubeFile = new File(destinationDir.toString() + File.separator
				+ languageCode + cubeDataFile);
      if (cubeFile.exists()) {
        cubeFile.delete();
      }

      // This check sits inside the loop and repeats on each pass; only the first pass can find the
      // file, since it is deleted there.
      cubeFile = new File(destinationDir.toString() + File.separator
				+ "tesseract-ocr-3.01." + languageCode + ".tar");
      if (cubeFile.exists()) {
        cubeFile.delete();
      }
    }
  }

  /**
   * Downloads the gzipped form of the file
   *
   * @param sourceFilenameBase Name of the file to be downloaded
   * @param destinationFile    Location to save the file to
   * @return True on success, false on failure
   */
  private boolean downloadFile(String sourceFilenameBase, File destinationFile)
          throws IOException {
    // The remote copy carries a ".gz" suffix on top of the archive name, for example
    // "tesseract-ocr-3.02.<code>.tar.gz".
    String sourceFilename = sourceFilenameBase + ".gz";

    try {
      URL url = new URL(DOWNLOAD_BASE + sourceFilename);
      return downloadGzippedFileHttp(url, destinationFile);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException("Bad URL string.");
    }
  }

  /**
   * Downloads and gunzips a file from a URL
   *
   * @param url             URL of the file to be downloaded in .gz form
   * @param destinationFile Will be gunzipped from the .gz name to this specified name.
   * @return True on success, false on failure
   */
  private boolean downloadGzippedFileHttp(URL url, File destinationFile)
          throws IOException {
    // Progress is derived from the Content-Length header and from the byte count read so far.
    Log.d("OcrInit", "url " + url);
    int fileLength;
    int downloaded;
    int lastPublishedPercent;
    final int DOWNLOAD_BUFFER_SIZE = 8192;

    lastPublishedPercent = 0;
    publishProgress(downloadingData, "0");

    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

    urlConnection.setAllowUserInteraction(false);
    urlConnection.setInstanceFollowRedirects(true);
    urlConnection.setRequestMethod("GET");

    urlConnection.connect();

    // Any status other than 200 is treated as failure without reading the body.
    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      urlConnection.disconnect();
      return false;
    }
    fileLength = urlConnection.getContentLength();
    InputStream inputStream = urlConnection.getInputStream();

    // Data is written to a ".gz.download" file first; gunzip later removes the ".gz.download" part
    // to get back destinationFile's path.
    File downloadFile = new File(destinationFile.toString() + ".gz.download");
    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(downloadFile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      inputStream.close();
      urlConnection.disconnect();
      return false;
    }
    byte data[] = new byte[DOWNLOAD_BUFFER_SIZE];
    downloaded = 0;
    int count;
    try {
      while ((count = inputStream.read(data, 0, DOWNLOAD_BUFFER_SIZE)) > 0) {
        outputStream.write(data, 0, count);
        downloaded += count;
        // For example, 4096 bytes read of 8192 gives 50. When the length is unknown (-1), the
        // result is negative, so no update is published after the initial 0.
        Integer percent = (int) ((downloaded / (float) fileLength) * 100);
        if (percent > lastPublishedPercent) {
          publishProgress(downloadingData, percent.toString());
          lastPublishedPercent = percent;
        }

      }
    } finally {
      // The nested finally disconnects even if closing a stream throws.
      try {
        outputStream.close();
        inputStream.close();
      } finally {
        urlConnection.disconnect();
      }
    }

    try {
      // For example, ".../tessdata/tesseract-ocr-3.02.<code>.tar.gz.download" is unpacked to
      // ".../tessdata/tesseract-ocr-3.02.<code>.tar".
      gunzip(downloadFile, new File(downloadFile.toString()
              .replace(".gz.download", "")));
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * @param gzipFile   The .gz file to unzip
   * @param outFilePath The name of the resulting file
   */
  private void gunzip(File gzipFile, File outFilePath) throws IOException {
    final int UNZIP_BUFFER_SIZE = 8192;
    int uncompressedSize;
    int decompressed;
    int lastPublishedPercent;
    int progressFromPreviousTask;
    int progressFromCurrentTask;

    // The size read from the gzip trailer is the denominator for progress, so the stream does not
    // have to be read twice.
    uncompressedSize = getGzipSizeUncompressed(gzipFile);
    lastPublishedPercent = 0;

    progressFromPreviousTask = 0;
    progressFromCurrentTask = 100 - progressFromPreviousTask;

    publishProgress(uncompressing, Integer.valueOf(progressFromPreviousTask)
            .toString());

    // Only the last 16 characters of the path are compared, so gzip file paths shorter than that
    // would throw StringIndexOutOfBoundsException.
    if (gzipFile.toString().substring(gzipFile.toString().length() - 16)
            .equals(".tar.gz.download")) {
      // For a .tar.gz, gunzipping covers only half of the progress range
      progressFromCurrentTask = 50;
    }
    GZIPInputStream gzipInputStream = new GZIPInputStream(new BufferedInputStream(
            new FileInputStream(gzipFile)));

    BufferedOutputStream outputStream = null;
    try {
      FileOutputStream fop = new FileOutputStream(outFilePath);
      outputStream = new BufferedOutputStream(fop);

      byte data[] = new byte[UNZIP_BUFFER_SIZE];
      decompressed = 0;
      int count;
      while ((count = gzipInputStream.read(data, 0, UNZIP_BUFFER_SIZE)) > 0) {
        outputStream.write(data, 0, count);
        decompressed += count;

        // For a tar.gz, the scale is 50; half of the uncompressed size written gives (0.5 * 50) +
        // 0 = 25.
        Integer percent = (int)
                ((decompressed / (float) uncompressedSize)
                        * progressFromCurrentTask)
                + progressFromPreviousTask;

        if (percent > lastPublishedPercent) {
          publishProgress(uncompressing, percent.toString());
          lastPublishedPercent = percent;
        }
      }

      outputStream.flush();
    } finally {
      try {
        gzipInputStream.close();
      } finally {
        if (outputStream != null) {
          outputStream.close();
        }
      }
    }

    // Get rid of the compressed file
    if (gzipFile.exists()) {
      // This is reached only when decompression finished without an exception, so a failed gunzip
      // leaves the compressed file in place.
      gzipFile.delete();
    }
  }

  /**
   * Reads the uncompressed length from the gzip trailer
   */
  private int getGzipSizeUncompressed(File gzipFile) throws IOException {
    RandomAccessFile raf = new RandomAccessFile(gzipFile, "r");
    // The gzip format stores the uncompressed length, modulo 2^32, in its last four bytes in
    // little-endian order, so the first byte read is the lowest one.
    raf.seek(raf.length() - 4);
    int b4 = raf.read();
    int b3 = raf.read();
    int b2 = raf.read();
    int b1 = raf.read();
    raf.close();
    // The four shifted bytes never share bits, so mixing | and + here still puts each byte in its
    // own position.
    return (b1 << 24) | (b2 << 16) + (b3 << 8) + b4;
  }

  private boolean installFromAssets(String sourceFilename, File destinationDir,
                                    File destinationFile) throws IOException {

    // Only ".zip" is accepted; any other extension throws IllegalArgumentException, which
    // doInBackground's general catch logs before it falls back to the download.
    String extension = sourceFilename.substring(sourceFilename.lastIndexOf('.'));
    try {
      if (extension.equals(".zip")) {
        return installZipFromAssets(sourceFilename, destinationDir,
                destinationFile);
      } else {
        throw new IllegalArgumentException("Extension " + extension
                + " is unsupported.");
      }
    } catch (FileNotFoundException e) {
      // A missing asset becomes false instead of an exception, so doInBackground goes on to the
      // download.
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Installs the zip file from assets
   */
  private boolean installZipFromAssets(String sourceFilename,
                                       File destinationDir, File destinationFile) throws IOException,
          FileNotFoundException {
    // The 0 percent update is published before the context check, so the dialog message can change
    // even when the install is then abandoned.
    publishProgress(uncompressing, "0");

    // Without a live context, the assets cannot be opened; false sends doInBackground on to the
    // download.
    if (context.get() == null) {
      return false;
    }
    ZipInputStream zipInputStream = new ZipInputStream(
            context.get().getAssets().open(sourceFilename));

    try {
      ZipEntry zipEntry = null;
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        File file = new File(destinationDir, zipEntry.getName());

        // Skip entries that would end up outside the destination directory
        if (!file.getCanonicalPath().startsWith(destinationDir.getCanonicalPath())) {
          continue;
        }

        if (!zipEntry.isDirectory()) {
          // The entry size can be -1 when the zip stream does not know it; the percent is then
          // negative and is never published.
          long size = zipEntry.getSize();
          FileOutputStream fout = new FileOutputStream(file);
          BufferedOutputStream boutFile = new BufferedOutputStream(fout, 8192);
          try {
            Integer percent;
            Integer lastPercent = 0;

            int b;
            long totalread = 0;
            byte data[] = new byte[8192];
            while ((b = zipInputStream.read(data, 0, 8192)) != -1) {
              boutFile.write(data, 0, b);
              totalread += b;
              percent = (int) ((totalread / (float) size) * 100);
              if (percent > lastPercent) {
                // The third value is ignored by onProgressUpdate, which reads only the message and
                // the percent.
                publishProgress(uncompressing, percent.toString(), "0");
                lastPercent = percent;
              }
            }
          } finally {
            boutFile.close();
          }
        } else {
          // if the zip entry is a directory, create it
          file.mkdirs();
        }
        // Closing the entry moves the stream on, so getNextEntry can read the next entry's header.
        zipInputStream.closeEntry();
      }
    } finally {
      zipInputStream.close();
    }
    // An archive with no entries still counts as success here.
    return true;
  }

  // Unpacking tar archives is not implemented.
  private void untar(File sourceFile, File destinationDir)
          throws IOException {
  }

  /**
   * Not implemented; always returns 0.
   */
  private int getTarSizeUncompressed(File sourceFile)
          throws IOException {
    return 0;
  }

  @Override
  protected void onProgressUpdate(String... message) {
    super.onProgressUpdate(message);
    // Every publishProgress call in this class puts a numeric string second, which this parse
    // relies on.
    int percent = Integer.parseInt(message[1]);

    if (context.get() != null) {
      if (dialog != null) {
        dialog.setMessage(message[0]);
        dialog.setProgress(percent);
        // show is called on every update, so a dialog that was dismissed comes back while progress
        // continues.
        dialog.show();
      }

    }
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);

    if (onPost != null) {
      // A null result, meaning failure or missing data in check mode, is turned into an empty
      // string, so the callback never gets null.
      onPost.execute(result == null ? "" : result);
    }

    try {
      if ((context.get() != null) && dialog != null) {
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }
}
