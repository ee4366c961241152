/*
 * Turns the report popup's choice into a request for one post: type 1 reports the post id, type 3
 * sends the author's user id to attentionForum, and any other type or closing the popup does
 * nothing.
 */
package com.ixvera.locallife.ui.fragment

import com.ixvera.locallife.popu.PopupReportBottomUtils
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem

class ReportCallback(
    private val listener: ForumConfessionItemListener,
    private val bean: ForumFindListBeanItem
) : PopupReportBottomUtils.PopupYearWindowCallBack {
    override fun doBack() {}
    override fun doWork(type: Int) {
        when (type) {
            1 -> listener.frag.reportForum("" + bean.id)
            3 -> listener.frag.attentionForum("" + bean.user_id)
            else -> {}
        }
    }
}
