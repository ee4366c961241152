/*
 * Builds a web share card for one post and sends it with the Umeng ShareAction when the share
 * popup reports a choice.
 */
package com.ixvera.locallife.ui.fragment

import com.ixvera.locallife.R
import com.ixvera.locallife.popu.PopupShareBottomUtils
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareCallback(
    private val listener: ForumConfessionItemListener,
    private val bean: ForumFindListBeanItem
) : PopupShareBottomUtils.PopupYearWindowCallBack {
    override fun doBack() {}
    /**
     * The card links to the post url, with a fixed title, a thumbnail from R.mipmap.icon_wx and
     * the post text. Type 1 shares to WEIXIN and type 2 to WEIXIN_CIRCLE; any other type builds
     * the card but sends nothing. The results go to the fragment's listener, which only shows
     * toasts.
     */
    override fun doWork(type: Int) {
        val web = UMWeb("" + bean.url)
        web.title = "学长家"
        web.setThumb(UMImage(listener.frag.mContext, R.mipmap.icon_wx))
        web.description = bean.content
        when (type) {
            1 -> ShareAction(listener.frag.mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                .setCallback(listener.frag.listener).share()
            2 -> ShareAction(listener.frag.mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener.frag.listener).withMedia(web).share()
            else -> {}
        }
    }
}
