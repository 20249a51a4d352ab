// Stand-in for the PRDownloader library (com.downloader), written for this project.
// One download. The body is written to "<fileName>.part" in dirPath and renamed to fileName when
// complete, so a failed download never leaves a partial file under the final name. Redirects
// (also between http and https) are followed, up to 5.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    });
    private static volatile Handler mainHandler;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        // Each call takes the next value of a shared counter, so starting the same request twice
        // gives two ids; the real library derives the id from url, dirPath and fileName.
        int id = NEXT_ID.getAndIncrement();
        EXECUTOR.execute(() -> {
            final Error error = run();
            if (listener == null) return;
            main().post(() -> {
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        });
        return id;
    }

    /** Downloads on the calling thread; returns null on success. */
    private Error run() {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        HttpURLConnection conn = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("Cannot create directory " + dir);
            }
            // The URL passes through the app's Constants.INSTANCE.url before connecting, which the
            // real library, knowing nothing of this app, does not do.
            URL current = new URL(com.prinero.koreandictionary.utils.Constants.INSTANCE.url(url)); // the app's one server setting
            for (int redirects = 0; ; redirects++) {
                conn = (HttpURLConnection) current.openConnection();
                conn.setConnectTimeout(20_000);
                conn.setReadTimeout(20_000);
                conn.setInstanceFollowRedirects(false);
                int code = conn.getResponseCode();
                if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null && redirects < 5) {
                    current = new URL(current, conn.getHeaderField("Location"));
                    conn.disconnect();
                    continue;
                }
                if (code < 200 || code >= 300) {
                    return new Error(true, code, conn.getResponseMessage(), null);
                }
                break;
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
            }
            reportProgress(done, total);
            if (target.exists() && !target.delete()) throw new IOException("Cannot replace " + target);
            if (!part.renameTo(target)) throw new IOException("Cannot rename to " + target);
            return null;
        } catch (IOException | RuntimeException e) {
            part.delete();
            return new Error(false, 0, null, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void reportProgress(long done, long total) {
        final OnProgressListener l = progressListener;
        if (l == null) return;
        final Progress progress = new Progress(done, total);
        main().post(() -> l.onProgress(progress));
    }

    private static Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }
}
