/*
 * Shows each image-path string as a tappable picture loaded from the URL that CommonUtil builds
 * from it. A tap goes to the custom listener set through setOnClick, if one is registered, and
 * then to the adapter's own item-click listener.
 */
package com.ixvera.locallife.ui.adapter

import android.widget.ImageView

import com.ixvera.commoncore.utils.ImageUtils
import com.ixvera.locallife.R
import com.ixvera.locallife.util.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ForumImgAdapter:
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_forum_imgs) {

    private var mOnItemClickListener: OnClickListener? = null

    override fun convert(helper: BaseViewHolder, item: String) {

        // This runs on every bind, so a recycled row drops the listener of its earlier item.
        // helper.position is read when the tap happens, not when the row is bound.
        helper.itemView.setOnClickListener {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onClick(item, helper.position)
            }
            // the tap also reaches the item-click listener that this listener replaced
            onItemClickListener?.onItemClick(this, it, helper.position)
        }

        ImageUtils.getPic(CommonUtil.getUrl(item), helper.getView<ImageView>(R.id.iv_img), mContext, R.drawable.ic_default_wide)

    }


    fun setOnClick(click: OnClickListener) {
        mOnItemClickListener = click
    }

    interface OnClickListener {
        fun onClick(url: String, position: Int)
    }


}
