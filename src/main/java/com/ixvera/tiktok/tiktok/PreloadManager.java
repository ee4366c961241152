/*
 * Downloads short videos into the app cache ahead of playback, one at a time on a single
 * background thread. Tasks are kept by URL in insertion order and remember the position of their
 * page. pausePreload and resumePreload use that position to stop work behind the scroll and
 * restart work ahead of it. A download is written to a ".part" file and renamed only when
 * complete, so getPlayUrl sees only whole files. Every access to the task map is synchronized on
 * the manager.
 */
package com.ixvera.tiktok.tiktok;

import android.content.Context;

import com.ixvera.tiktok.videoplayer.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：页面建好时把它的视频下载到缓存；滑动时暂停，停下后只继续滑动方向上的；
 * 下载完的视频从缓存文件播放
 */
public class PreloadManager {

    private static PreloadManager sInstance;
    /**
     * A single worker thread means queued downloads run strictly one after another, never in
     * parallel.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, Task> mTasks = new LinkedHashMap<>();
    private final File mCacheDir;

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // The application Context is used, so the singleton never holds an Activity.
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private File file(String url) {
        // The file name is the URL's hashCode in hex. The same URL therefore always maps to the
        // same file, across tasks and across launches.
        return new File(mCacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public synchronized void addPreloadTask(String url, int position) {
        // A URL already in the map is ignored, even if its task was paused. That task stays in the
        // map and can be restarted by resumePreload.
        if (url == null || url.isEmpty() || mTasks.containsKey(url)) {
            return;
        }
        Task task = new Task(url, position);
        mTasks.put(url, task);
        task.execute();
    }

    public synchronized void removePreloadTask(String url) {
        Task task = mTasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * 向下滑（isReverseScroll 为 false）时暂停当前及之前的，向上滑时暂停当前及之后的
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (Task task : mTasks.values()) {
            // For example, at position 5 scrolling down, tasks at 0 through 5 are cancelled.
            // Scrolling up, tasks at 5 and above are cancelled.
            if (isReverseScroll ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (Task task : mTasks.values()) {
            // Restarts only the tasks ahead of position in the scroll direction: scrolling down
            // from 5, tasks at 6 and above. Tasks behind stay paused.
            if (isReverseScroll ? task.position < position : task.position > position) {
                task.execute();
            }
        }
    }

    /**
     * 已下载完的视频播放缓存文件，否则播放原地址
     */
    public String getPlayUrl(String url) {
        File file = url == null ? null : file(url);
        return file != null && file.exists() ? file.getAbsolutePath() : url;
    }

    private class Task implements Runnable {
        final String url;
        final int position;
        private Future<?> future;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void execute() {
            // A task is never submitted twice while queued or running. A cancelled future counts
            // as done, so a paused task can be submitted again.
            if (future == null || future.isDone()) {
                future = mExecutor.submit(this);
            }
        }

        void cancel() {
            if (future != null) {
                // Interrupts a running download and keeps a queued one from starting.
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            File done = file(url);
            // A finished file makes the task return at once, so resuming a completed task costs
            // nothing.
            if (done.exists()) {
                return;
            }
            File part = new File(done.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // Checks the interrupt flag between reads, so a cancel ends the copy at the
                    // next buffer. The ".part" file left behind is truncated and rewritten by the
                    // next run.
                    if (Thread.interrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                L.i("preload failed: " + url + " " + e);
                return;
            }
            // The rename happens only after the streams have closed on a full copy, so a file
            // under the final name is always complete.
            part.renameTo(done);
        }
    }
}
