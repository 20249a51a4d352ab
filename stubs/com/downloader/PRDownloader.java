// Stand-in for the PRDownloader library (com.downloader), written for this project.
// download(url, dirPath, fileName).build() makes a DownloadRequest; start(listener) downloads the
// URL on a background thread with java.net.HttpURLConnection into dirPath/fileName and calls the
// listeners back on the main thread.
package com.downloader;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
