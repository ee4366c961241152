/*
 * Sends taps on a post row to the ForumConfessionFrag that hosts it. Share and report open bottom
 * popups whose callbacks call back into the fragment, likes go straight to forumPraiseAndCancel,
 * and image and author taps open new screens. Every popup and screen here is opened with
 * frag.mContext.
 */
package com.ixvera.locallife.ui.fragment

import com.ixvera.locallife.MyApplication
import com.ixvera.locallife.R
import com.ixvera.locallife.popu.PopupReportBottomUtils
import com.ixvera.locallife.popu.PopupShareBottomUtils
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.adapter.ForumConfessionAdapter
import com.ixvera.locallife.util.GlideEngine
import com.ixvera.locallife.util.LoginCheckUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import android.content.Intent
import android.content.pm.ActivityInfo

class ForumConfessionItemListener(val frag: ForumConfessionFrag) : ForumConfessionAdapter.OnItemClickListener {
    /**
     * ShareCallback keeps this listener and the bean, so the popup's choice can reach the
     * fragment's share listener and the post's url and text.
     */
    override fun share(bean: ForumFindListBeanItem) {
        PopupShareBottomUtils.getInstance().getShareDialog(frag.mContext, ShareCallback(this, bean))
    }

    /**
     * A signed-out user gets the login dialog. A signed-in user gets the report popup only for
     * posts by another user, comparing the author id as a string with the stored user id; tapping
     * one's own post does nothing.
     */
    override fun onClick(item: ForumFindListBeanItem) {
        if (!MyApplication.mPreferenceProvider.getIsLogin()) {
            LoginCheckUtils.showLoginDialog(frag.mContext, false)
            return
        }
        if ("" + item.user_id != MyApplication.mPreferenceProvider.getUId()) {
            PopupReportBottomUtils.getInstance()
                .getShareDialog(frag.mContext, ReportCallback(this, item))
        }
    }

    /**
     * Wraps each image URL in a LocalMedia and opens the full-screen preview at index position.
     */
    override fun onShowPic(banners: List<String>, position: Int) {
        val localMedia: MutableList<LocalMedia> = ArrayList()
        for (url in banners) {
            val media = LocalMedia()
            media.path = url
            localMedia.add(media)
        }
        PictureSelector.create(frag.mContext)
            .themeStyle(R.style.picture_default_style) // xml设置主题
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
            .imageEngine(GlideEngine.createGlideEngine())
            // 外部传入图片加载引擎
            .openExternalPreview(position, localMedia)
    }

    /**
     * Opens the author's page with the user id as a string and module 2, the same module value
     * that getList sends.
     */
    override fun goUserCenter(bean: ForumFindListBeanItem) {
        val intent = Intent(frag.mContext, MyForumActivity::class.java)
        intent.putExtra("id", "" + bean.user_id)
        intent.putExtra("module", 2)
        frag.mContext.startActivity(intent)
    }

    /**
     * The fragment sends the request and updates the row.
     */
    override fun PraiseAndCancel(bean: ForumFindListBeanItem) {
        frag.forumPraiseAndCancel(bean)
    }
}
