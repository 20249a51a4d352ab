// Stand-in for the PRDownloader library (com.downloader), written for this project.
// Called on the main thread when a download finishes or fails.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
