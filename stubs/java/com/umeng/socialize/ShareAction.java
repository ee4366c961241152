// Stand-in for Umeng share's ShareAction (not served by a registry; sharing to WeChat/Weibo is a
// service that is not rebuilt here). share() hands the link and text (or a shared picture, as a
// stream: a PNG file in the app's pictures folder, by its Uri) to Android's share chooser
// (ACTION_SEND), then reports onStart and onResult for the chosen platform to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (media != null) {
            send.putExtra(Intent.EXTRA_TEXT, media.text());
        }
        if (image != null) {
            Bitmap bitmap = image.getBitmap();
            File saved = bitmap == null ? null
                    : new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share" + System.currentTimeMillis() + ".png");
            if (saved != null) {
                try (OutputStream out = new FileOutputStream(saved)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    saved = null;
                }
            }
            if (saved != null) {
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saved));
            } else if (image.getUrl() != null) {
                send.putExtra(Intent.EXTRA_TEXT, image.getUrl());
            }
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        activity.startActivity(Intent.createChooser(send, null));
        // onResult is reported as soon as the chooser opens, whether or not anything is sent,
        // unlike the SDK, which reports onResult only on success and onError or onCancel
        // otherwise.
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
