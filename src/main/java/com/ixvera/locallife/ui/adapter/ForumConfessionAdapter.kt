/*
 * Binds each forum post to a list row: author avatar, name, time and text, then either a
 * horizontal strip of its banner images or a video cover, chosen by type, plus like state and
 * counts. Taps on the more, like, share and avatar icons and on banner images go to the
 * OnItemClickListener registered through setOnItemClickListener. A tap on the row itself opens the
 * detail or video screen directly. Listeners are reattached on every bind, so recycled rows act on
 * the item they currently show.
 */
package com.ixvera.locallife.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvera.commoncore.utils.ImageUtils
import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.locallife.R
import com.ixvera.locallife.playling.TiktokActivity
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.forum.ForumDetailActivity
import com.ixvera.locallife.util.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ForumConfessionAdapter : BaseQuickAdapter<ForumFindListBeanItem, BaseViewHolder>(R.layout.item_forum_confession) {
    /**
     * Null until setOnItemClickListener is called; until then, taps on the icons and images do
     * nothing.
     */
    private var mOnItemClickListener: ForumConfessionAdapter.OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: ForumFindListBeanItem) {
        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        ImageUtils.getPic(
            CommonUtil.getUrl(item.avatar),
            ivHeader,
            mContext,
            R.mipmap.ic_launcher
        )
        helper.setText(R.id.tv_name, item.nickname)
        helper.setText(R.id.tv_time, item.create_time)
        helper.setText(R.id.tv_content, item.content)
        val recImg = helper.getView<RecyclerView>(R.id.rec_img)
        // Type 1 posts show their banner list and hide the video block; any other type hides the
        // list and shows the thumb as a video cover.
        if (item.type == 1) {
            recImg.visibility = View.VISIBLE
            helper.setVisible(R.id.rl_video, false)
            // A new image adapter is built on each bind, and its clicks hand onShowPic the full
            // banner list together with the tapped index.
            val adapter = ForumImgAdapter()
            adapter.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener!!.onShowPic(item.banner, position)
                    }
                }
            })
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            recImg.layoutManager = manager
            recImg.adapter = adapter
            adapter.setNewData(item.banner)
        } else {
            recImg.visibility = View.GONE
            helper.setVisible(R.id.rl_video, true)
            ImageUtils.getPic(
                CommonUtil.getUrl(item.thumb),
                helper.getView<View>(R.id.iv_video) as ImageView,
                mContext,
                R.drawable.ic_default_wide
            )
        }
        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        // Only an is_zan value of exactly 1 shows the liked icon; any other value shows the plain
        // one.
        if (item.is_zan == 1) {
            ivLike.setBackgroundResource(R.mipmap.ic_forum_liked)
        } else {
            ivLike.setBackgroundResource(R.mipmap.ic_forum_like)
        }
        // Counts are turned into strings so setText shows the number instead of treating it as a
        // string resource id.
        helper.setText(R.id.tv_like_count, "" + item.zan_count)
        helper.setText(R.id.tv_eva, "" + item.comments_count)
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
        val ivShare = helper.getView<ImageView>(R.id.iv_share)
        ivShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.share(item)
                }
            }
        })
        ivHeader.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.goUserCenter(item)
                }
            }
        })
        // The row tap does not go through the listener. Type 1 opens ForumDetailActivity with the
        // id as a string, the thumb, and the whole item serialized to JSON under itemNew. Any
        // other type opens TiktokActivity with the id and isForum set to true.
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

    /**
     * Takes this adapter's own listener type, which is separate from BaseQuickAdapter's item click
     * listener.
     */
    internal fun setOnItemClickListener(onItemClickListener: ForumConfessionAdapter.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * PraiseAndCancel fires on the like icon, share on the share icon, onClick on the more icon,
     * goUserCenter on the avatar, and onShowPic on a banner image.
     */
    interface OnItemClickListener {
        fun PraiseAndCancel(bean: ForumFindListBeanItem)
        fun share(bean: ForumFindListBeanItem)
        fun onClick(bean: ForumFindListBeanItem)
        fun goUserCenter(bean: ForumFindListBeanItem)

        fun onShowPic(banner:List<String>,position:Int)
    }
}
