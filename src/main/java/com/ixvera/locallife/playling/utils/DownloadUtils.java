package com.ixvera.locallife.playling.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到本机（在后台线程）；flag 为 true 时下载完通知相册
 */
public class DownloadUtils {

    private final Context mContext;

    public DownloadUtils(Context context) {
        mContext = context;
    }

    public void downloadFile(boolean flag, String url, DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File file = new File(dir == null ? mContext.getFilesDir() : dir, Uri.parse(url).getLastPathSegment());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                long done = 0;
                int progress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int now = total > 0 ? (int) (done * 100 / total) : 0;
                        if (now != progress && now < 100) {
                            progress = now;
                            listener.onProgress(now);
                        }
                    }
                }
            } catch (Exception e) {
                file.delete();
                listener.onFailure(e.getMessage() + "");
                return;
            }
            if (flag) {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            listener.onProgress(100);
            listener.onFinish(file.getAbsolutePath(), file);
        }).start();
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int currentLength);

        void onFinish(String localPath, File file);

        void onFailure(String erroInfo);
    }
}
