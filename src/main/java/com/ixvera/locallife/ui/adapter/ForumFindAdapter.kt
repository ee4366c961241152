/*
 * Binds each forum post to a card: a cover image loaded with Glide at half the screen width, the
 * avatar, post text, author name, like count and icon, and a play mark for posts whose type is not
 * 1. Taps on the more, like and avatar icons go to the OnItemClickListener set through
 * setOnItemClickListener. A tap on the card opens the detail or video screen directly, in the same
 * way as ForumConfessionAdapter. Listeners are reattached on each bind, so recycled cards act on
 * their current item.
 */
package com.ixvera.locallife.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.ixvera.commoncore.utils.ImageUtils
import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.locallife.R
import com.ixvera.locallife.playling.TiktokActivity
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.forum.ForumDetailActivity
import com.ixvera.locallife.util.CommonUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ForumFindAdapter : BaseQuickAdapter<ForumFindListBeanItem, BaseViewHolder>(R.layout.item_forum_find) {
    private var mOnItemClickListener: ForumFindAdapter.OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: ForumFindListBeanItem) {
        // Half the screen width, for example 540 px on a 1080 px wide screen, is used as the
        // decode width while the height stays at Target.SIZE_ORIGINAL. The same drawable serves as
        // both placeholder and error image.
        val width: Int = mContext.resources.displayMetrics.widthPixels / 2
        Glide.with(mContext)
            .asBitmap()
            .load(CommonUtil.getUrl(item.thumb))
            .override(width, Target.SIZE_ORIGINAL)
            .error(R.drawable.ic_default_wide)
            .placeholder(R.drawable.ic_default_wide)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置缓存
            .into(helper.getView<ImageView>(R.id.iv_goods))
        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        ImageUtils.getPic(
            CommonUtil.getUrl(item.avatar),
            ivHeader,
            mContext,
            R.mipmap.ic_launcher
        )
        // tv_name receives the post content, and tv_name_user receives the author nickname.
        helper.setText(R.id.tv_name, item.content)
        helper.setText(R.id.tv_name_user, item.nickname)
        // Converted to a string so setText shows the number rather than looking it up as a
        // resource id.
        helper.setText(R.id.tv_like_count, "" + item.zan_count)
        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        if (item.is_zan == 1) {
            ivLike.setBackgroundResource(R.mipmap.ic_forum_liked)
        } else {
            ivLike.setBackgroundResource(R.mipmap.ic_forum_like)
        }
        val ivMore = helper.getView<ImageView>(R.id.iv_more)
        ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onClick(item)
                }
            }
        })
        ivLike.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mOnItemClickListener?.PraiseAndCancel(item)
            }
        })
        ivHeader.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.goUserCenter(item)
                }
            }
        })

        // The play mark is shown for every post whose type is not 1, which matches the video
        // branch of the card tap below.
        helper.setVisible(R.id.iv_play,item.type!=1)
        // Type 1 opens ForumDetailActivity with isVideo false, the id as a string, the thumb, and
        // the item as JSON; other types open TiktokActivity with the id and isForum true.
        helper.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if(item.type==1){
                    //图文
                    val intent = Intent(mContext, ForumDetailActivity::class.java)
                    intent.putExtra("isVideo",false)
                    intent.putExtra("id",""+item.id)
                    intent.putExtra("imageUrl",item.thumb)
                    intent.putExtra("itemNew", JSONUtils.toJsonString(item))
                    mContext.startActivity(intent)
                }else{
                    val intent = Intent(mContext, TiktokActivity::class.java)
                    intent.putExtra("id",""+item.id)
                    intent.putExtra("isForum",true)

                    mContext.startActivity(intent)
                }
            }
        })
    }

    internal fun setOnItemClickListener(onItemClickListener: ForumFindAdapter.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun PraiseAndCancel(bean: ForumFindListBeanItem)

        fun onClick(bean: ForumFindListBeanItem)

        fun goUserCenter(bean: ForumFindListBeanItem)
    }
}
