/*
 * Opens the PictureSelector gallery with a limit on how many items may be picked. The chosen items
 * come back to the Activity's onActivityResult under the request code. mMaxSelectNum is a mutable
 * static, so a change made by one caller applies to every later multi-select.
 */
package com.ixvera.locallife.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选图片或视频，结果回到 onActivityResult（PictureSelector.obtainMultipleResult）
 */
public class PhotoSelectSingleUtile {

    /**
     * 最多选几个
     */
    public static int mMaxSelectNum = 9;

    /**
     * 选图片（最多 mMaxSelectNum 张）
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selectList, int requestCode) {
        // Images only, up to mMaxSelectNum of them. The result arrives under the caller's
        // requestCode.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(mMaxSelectNum).forResult(requestCode);
    }

    /**
     * 按 chooseMode（PictureMimeType.ofImage()/ofVideo()）选，结果的请求码为 PictureConfig.CHOOSE_REQUEST
     */
    public static void selectPhoto(Activity activity, int chooseMode, List<LocalMedia> selectList) {
        // Uses the same limit, but the caller picks the media type. The request code is fixed, so
        // the result handler must match PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity).openGallery(chooseMode)
                .maxSelectNum(mMaxSelectNum).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选一张图片
     */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selectList, int requestCode) {
        // Images only, with a limit of one. The result list therefore holds at most one item.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).forResult(requestCode);
    }
}
