/*
 * Downloads one URL on OkHttp's thread and streams it into this app's external Pictures or
 * Downloads folder. onStart, and a failure from a bad URL, run on the caller's thread before
 * anything is sent. Progress, finish and the other failures run on the network thread, so callers
 * must switch to the UI thread themselves. A failed download deletes its partial file.
 */
package com.ixvera.locallife.playling.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到本应用的图片/下载目录：onStart → onProgress(百分比) → onFinish(路径, 文件)；失败 → onFailure(原因)。
 * 回调在下载线程上。toAlbum 为 true 时通知媒体库，让相册看到它。
 */
public class DownloadUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    public DownloadUtils(Context context) {
        // Keeps the application context so a pending download does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public void downloadFile(boolean toAlbum, String url, DownloadListener listener) {
        listener.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Request.Builder rejects malformed or non-http URLs with IllegalArgumentException, so
            // onStart is followed at once by onFailure.
            listener.onFailure("下载地址有误");
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String name = Uri.parse(url).getLastPathSegment();
                File dir = context.getExternalFilesDir(toAlbum ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
                // A millisecond prefix keeps repeated downloads of the same name apart; a URL with
                // no last path segment is saved under "file".
                File file = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "file" : name));
                try (Response body = response; InputStream in = body.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + body.code());
                    }
                    long total = body.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Progress is reported only when the length is known, and long math
                            // avoids overflow, e.g. 500,000 of 2,000,000 bytes gives 25.
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // The response, input and file streams are already closed when this runs, so
                    // the partial file can be deleted.
                    file.delete();
                    listener.onFailure("下载失败");
                    return;
                }
                if (toAlbum) {
                    // Only album downloads are scanned into the media library; the scan runs
                    // without a callback and is not awaited.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
                listener.onFinish(file.getAbsolutePath(), file);
            }
        });
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String localPath, File file);

        void onFailure(String erroInfo);
    }
}
