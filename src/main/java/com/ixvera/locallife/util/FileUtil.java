/*
 * Saves bitmaps as JPEG files under the app's external pictures directory.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 图片存为 JPEG：应用的图片目录下的 dirName 文件夹，文件名为当前时间；返回文件路径，存不了为 null
     */
    public static String saveBitmap(Context context, String dirName, Bitmap bitmap) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        // Returns null for a null bitmap, or when the folder neither exists nor can be created.
        if (bitmap == null || !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on both the success path and the failure path.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
