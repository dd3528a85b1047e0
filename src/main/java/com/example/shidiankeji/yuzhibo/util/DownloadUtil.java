/*
 * Runs each download on its own thread and tracks those threads by tag in a shared map so
 * cancelTag can interrupt a whole group. The thread streams the response into the file, reports
 * whole-percent progress as it changes, then reports success or failure unless interrupted; on any
 * error the partial file is deleted. Every thread removes itself from the map when it ends.
 */
package com.example.shidiankeji.yuzhibo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads a file on a worker thread. The listener is called on that thread; a download
 * cancelled through cancelTag stops quietly and leaves no file.
 */
public class DownloadUtil {

    private static final DownloadUtil INSTANCE = new DownloadUtil();

    /**
     * Maps each tag to its live threads; every read or write locks on the map itself, since
     * downloads finish on worker threads while callers add or cancel.
     */
    private final Map<Object, List<Thread>> running = new HashMap<>();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /**
     * Fetches url into saveDir/fileName. tag groups downloads for cancelTag.
     */
    public void download(final Object tag, final String url, final String saveDir, final String fileName,
                         final OnDownloadListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(saveDir, fileName);
                try {
                    fetch(url, file, listener);
                    // An interrupted thread stays silent here, so a cancelled download reports
                    // neither success nor failure.
                    if (!Thread.currentThread().isInterrupted()) {
                        listener.onDownloadSuccess(file);
                    }
                } catch (Exception e) {
                    // Removes the partial file on any failure, including the cancel exception
                    // thrown from fetch.
                    file.delete();
                    if (!Thread.currentThread().isInterrupted()) {
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    finished(tag, Thread.currentThread());
                }
            }
        }, "download");
        // The thread is registered before it starts, so finished always finds it in the list and
        // can't run ahead of the add.
        synchronized (running) {
            List<Thread> threads = running.get(tag);
            if (threads == null) {
                threads = new ArrayList<>();
                running.put(tag, threads);
            }
            threads.add(thread);
        }
        thread.start();
    }

    public void cancelTag(Object tag) {
        synchronized (running) {
            List<Thread> threads = running.remove(tag);
            if (threads != null) {
                for (Thread thread : threads) {
                    thread.interrupt();
                }
            }
        }
    }

    private void fetch(String url, File file, OnDownloadListener listener) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // Is -1 when the server sends no length; then total is not above 0 and progress stays
            // 0 throughout.
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // With a 20000-byte body and 8192-byte reads, progress goes 40, 81, then 100;
                    // repeats are skipped below.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Drops the tag's entry once its last thread ends, so the map keeps no empty lists.
     */
    private void finished(Object tag, Thread thread) {
        synchronized (running) {
            List<Thread> threads = running.get(tag);
            if (threads != null) {
                threads.remove(thread);
                if (threads.isEmpty()) {
                    running.remove(tag);
                }
            }
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * progress: percent done, 0 to 100.
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
