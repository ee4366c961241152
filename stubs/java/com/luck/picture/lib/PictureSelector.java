// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry). It does no
// picking of its own: openGallery(..).forResult(code) hands the pick to Android (ACTION_GET_CONTENT
// for image/* or video/*) for that request code, and obtainMultipleResult reads the picked items
// back (each content:// item copied into the app's cache so it can be read as a file; MIME type and
// a video's duration). Previews (openExternalPreview, externalPictureVideo/Audio) are ACTION_VIEW.
// The look-and-feel setters (theme, orientation, image engine, download) change nothing here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /**
     * The application, kept from the last create() to read picked items back.
     */
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;
    private int chooseMode = PictureConfig.TYPE_IMAGE;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelector openGallery(int chooseMode) {
        this.chooseMode = chooseMode;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector themeStyle(int styleRes) {
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelector isNotPreviewDownload(boolean notPreviewDownload) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(chooseMode == PictureConfig.TYPE_VIDEO ? "video/*" : "image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // This only turns multiple choice on or off, so the system picker lets the user take any
        // number of items, while PictureSelector stops the selection at maxSelectNum.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        if (fragment != null) {
            fragment.startActivityForResult(pick, requestCode);
        } else {
            activity.startActivityForResult(pick, requestCode);
        }
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Only the item at position is opened, in whatever app handles it, while PictureSelector's
        // own preview lets the user page through the whole list.
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * The items picked in the answer of forResult: one from getData, several from getClipData.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(read(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(read(data.getData()));
        }
        return result;
    }

    private static LocalMedia read(Uri uri) {
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if ("file".equals(uri.getScheme())) {
            media.setPath(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            media.setAndroidQToPath(copy(resolver, uri));
        }
        String local = media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath();
        if (type == null) {
            type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    android.webkit.MimeTypeMap.getFileExtensionFromUrl(local));
        }
        media.setMimeType(type == null ? "image/jpeg" : type);
        if (media.getMimeType().startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(local);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                media.setDuration(duration == null ? 0 : Long.parseLong(duration));
            } catch (RuntimeException e) {
                media.setDuration(0);
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        }
        return media;
    }

    /**
     * Copies a content:// item into the app's cache; null when it can't be read.
     */
    private static String copy(ContentResolver resolver, Uri uri) {
        String name = uri.getLastPathSegment() == null ? "media" : uri.getLastPathSegment().replaceAll("[^\\w.-]", "_");
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        File file = new File(dir, System.nanoTime() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || !dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
