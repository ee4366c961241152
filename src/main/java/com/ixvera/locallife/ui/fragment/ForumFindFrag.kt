/*
 * Shows a forum discovery screen: a row of up to four hot-topic thumbnails above a two-column
 * staggered grid of posts, with search, pull-to-refresh and load-more. initView wires the views
 * and listeners, then initData starts two independent requests. getHotImg fills the thumbnail row
 * and stores listImg, which the thumbnail clicks later index into; getList fetches one page of
 * posts for the current search text and pageIndex. pageIndex is shared state: search and refresh
 * reset it to 1 so the list is replaced, load-more raises it so results are appended, and failures
 * step it back. Item actions (report, follow, like) use small POST helpers that show a loading
 * dialog until a reply arrives.
 */
package com.ixvera.locallife.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvera.commoncore.utils.ImageUtils
import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.commoncore.utils.StyledDialogUtils
import com.ixvera.locallife.MyApplication
import com.ixvera.locallife.R
import com.ixvera.locallife.api.NetUrlUtils
import com.ixvera.locallife.base.LazyBaseFragments
import com.ixvera.locallife.http.BaseCallBack
import com.ixvera.locallife.http.BaseOkHttpClient
import com.ixvera.locallife.popu.PopupReportBottomUtils
import com.ixvera.locallife.popu.PublishNewPop
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.Bean.HotForumImgBean
import com.ixvera.locallife.ui.adapter.ForumFindAdapter
import com.ixvera.locallife.ui.forum.ForumMyPublishActivity
import com.ixvera.locallife.ui.forum.ForumPublishActivity
import com.ixvera.locallife.util.CommonUtil
import com.ixvera.locallife.util.LoginCheckUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.IOException
import okhttp3.Call

/**
 * Lazy-loading fragment that is also the click listener for the publish button and the four hot
 * thumbnails, and dispatches between them by view id in onClick.
 */
class ForumFindFrag : LazyBaseFragments(), View.OnClickListener {
    // 控件和下拉刷新
    private lateinit var ivTop1: RoundedImageView
    private lateinit var ivTop2: RoundedImageView
    private lateinit var ivTop3: RoundedImageView
    private lateinit var ivTop4: RoundedImageView
    private lateinit var edtSearch: EditText
    private lateinit var tvPublish: TextView
    /**
     * Container of the thumbnail row; it is hidden as a whole when the hot list is empty, while
     * ivTop2 to ivTop4 are hidden one by one.
     */
    private lateinit var llTopImg:LinearLayout
    /**
     * Empty-state view that replaces rec_list when page 1 comes back with no posts.
     */
    private lateinit var llyt_no_data:LinearLayout
    private lateinit var publishNewPop: PublishNewPop
    private lateinit var rec_list:RecyclerView
    private lateinit var refresh_layout_new: SmartRefreshLayout

    private lateinit var adapter:ForumFindAdapter
    /**
     * Local list of the posts shown by the adapter; its indexes are used to find a post in the
     * adapter after a like is toggled.
     */
    private lateinit var listData:ArrayList<ForumFindListBeanItem>
    /**
     * Set only when getHotImg parses a reply; the thumbnail clicks read entries 0 to 3 from it.
     */
    private lateinit var listImg:ArrayList<HotForumImgBean>

    /**
     * 1-based page number sent to the server; 1 means replace the list, anything above 1 means
     * append.
     */
    private var pageIndex = 1
    companion object {
        fun newInstance(): ForumFindFrag {
            return ForumFindFrag()
        }
    }

    /**
     * Inflated without a parent, so the root's XML layout params are not applied at this point.
     */
    override fun bindLayout(inflater: LayoutInflater?): View {
        // 布局
        return inflater!!.inflate(R.layout.frag_forum_find, null)
    }


    override fun initView() {
        // 视图初始化
        listData = arrayListOf()
        edtSearch = mRootView.findViewById(R.id.edt_search)
        tvPublish = mRootView.findViewById(R.id.tv_publish)
        ivTop1 = mRootView.findViewById(R.id.iv_hot_1)
        ivTop2 = mRootView.findViewById(R.id.iv_hot_2)
        ivTop3 = mRootView.findViewById(R.id.iv_hot_3)
        ivTop4 = mRootView.findViewById(R.id.iv_hot_4)
        ivTop1.setOnClickListener(this)
        ivTop2.setOnClickListener(this)
        ivTop3.setOnClickListener(this)
        ivTop4.setOnClickListener(this)
        // The keyboard's search action restarts at page 1 with the current text, so the results
        // replace the list; returning true consumes the action, and other actions are passed on.
        edtSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex=1
                getList()
                true
            } else {
                false
            }
        }

        llTopImg=mRootView.findViewById(R.id.ll_news_list)
        rec_list=mRootView.findViewById(R.id.rec_list)
        refresh_layout_new=mRootView.findViewById(R.id.refresh_layout_new)
        llyt_no_data=mRootView.findViewById(R.id.llyt_no_data)

        // Drop-down menu anchored to tvPublish; when the user is signed out, both of its entries
        // show the login dialog instead of opening a screen.
        publishNewPop = PublishNewPop(mContext)
        publishNewPop.setOnClickListener(object : PublishNewPop.onClickListener {
            override fun onPublish() {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(
                    Intent(mContext, ForumPublishActivity::class.java)
                        .putExtra("showType", true)
                )
            }

            override fun onMyPublish() {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(
                    Intent(mContext, ForumMyPublishActivity::class.java)
                )
            }
        })

        // Pull-to-refresh reloads both the thumbnail row and page 1 of the posts.
        refresh_layout_new.setOnRefreshListener {
            pageIndex=1
            getHotImg()
            getList()
        }

        // Load-more raises the page before the request, and getList's error paths lower it again.
        refresh_layout_new.setOnLoadMoreListener {
            pageIndex++
            getList()
        }
        tvPublish.setOnClickListener(this)
        adapter=ForumFindAdapter()
        adapter.setOnItemClickListener(object : ForumFindAdapter.OnItemClickListener {
            override fun onClick(item: ForumFindListBeanItem) {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                // The post's user_id is turned into a string to compare it with the stored uId, so
                // tapping one's own post opens no menu.
                if (("${item.user_id}").equals(MyApplication.mPreferenceProvider.uId)) {
                    //自己的发布
                    return
                }
                PopupReportBottomUtils.getInstance().getShareDialog(mContext, object : PopupReportBottomUtils.PopupYearWindowCallBack {
                    override fun doBack() {
                    }

                    // Menu positions: 1 reports the post and 3 follows its author; any other
                    // position does nothing here.
                    override fun doWork(position: Int) {
                        if (position == 1) {
                            reportForum("${item.id}")
                        } else if (position == 3) {
                            attentionForum("${item.user_id}")
                        }

                    }
                })
            }

            // Opens the author's page with module 1; unlike the other item actions, this one does
            // not check login.
            override fun goUserCenter(bean: ForumFindListBeanItem) {
                val intent = Intent(mContext, MyForumActivity::class.java)
                intent.putExtra("id", "${bean.user_id}")
                intent.putExtra("module", 1)
                mContext.startActivity(intent)
            }

            override fun PraiseAndCancel(bean: ForumFindListBeanItem) {
                forumPraiseAndCancel(bean)
            }

        })
        // Nested scrolling is turned off so the grid does not handle scroll gestures apart from
        // its parent.
        rec_list.isNestedScrollingEnabled=false
        // Two vertical columns; the staggered manager lets cells of different heights pack into
        // each column.
        rec_list.layoutManager=StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rec_list.adapter=adapter
    }

    /**
     * Both requests are queued at once, and neither waits for the other to finish.
     */
    override fun initData() {
        // 数据初始化
        getHotImg()
        getList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish->{
                // Shows the publish menu just below the publish button.
                publishNewPop.showAsDropDown(tvPublish)

            }
            // Each hot thumbnail opens the topic list for the entry at the same index in listImg,
            // passing that entry's id as cid and its name as title.
            R.id.iv_hot_1->{
                val intent = Intent(mContext, ForumFindActivity::class.java)
                intent.putExtra("cid", listImg!![0].id)
                intent.putExtra("title", listImg!![0].name)
                startActivity(intent)
                
            }
            R.id.iv_hot_2->{
                val intent = Intent(mContext, ForumFindActivity::class.java)
                intent.putExtra("cid", listImg!![1].id)
                intent.putExtra("title", listImg!![1].name)
                startActivity(intent)

            }
            R.id.iv_hot_3->{
                val intent = Intent(mContext, ForumFindActivity::class.java)
                intent.putExtra("cid", listImg!![2].id)
                intent.putExtra("title", listImg!![2].name)
                startActivity(intent)

            }
            R.id.iv_hot_4->{
                val intent = Intent(mContext, ForumFindActivity::class.java)
                intent.putExtra("cid", listImg!![3].id)
                intent.putExtra("title", listImg!![3].name)
                startActivity(intent)

            }
        }
    }



    /**
     * Fetches the hot topics and fills up to four thumbnails; entries after the fourth are not
     * shown.
     */
    fun getHotImg() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_HOT_LIST_FORUM)
            .json()
            .post().build().enqueue(
                mContext,
                object : BaseCallBack<String>() {
                    override fun onError(code: Int, msg: String) {
                        Log.e("zhefu_hot_img", "onError = $msg")
                    }

                    override fun onSuccess(result: String?, msg: String?) {
                        Log.e("zhefu_hot_img", result)
                        // A reply that arrives after the host activity is destroyed is dropped, so
                        // no views are touched.
                        if (activity?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                            return
                        }
                        // A null parse result leaves both the row and listImg as they were.
                        val list = JSONUtils.jsonString2Beans(result, HotForumImgBean::class.java)
                        if (list != null) {
                            listImg=list as ArrayList<HotForumImgBean>
                            // A slot is shown only if the list reaches it. For example, with 2
                            // entries, slots 4 and 3 are hidden and slots 2 and 1 get images.
                            if (list.size>3){
                                ivTop4.visibility=View.VISIBLE
                                ImageUtils.getPic(
                                    CommonUtil.getUrl(list[3].thumb),
                                    ivTop4,
                                    mContext
                                )
                            }else{
                                ivTop4.visibility=View.GONE
                            }

                            if (list.size>2){
                                ivTop3.visibility=View.VISIBLE
                                ImageUtils.getPic(
                                    CommonUtil.getUrl(list[2].thumb),
                                    ivTop3,
                                    mContext
                                )
                            }else{
                                ivTop3.visibility=View.GONE
                            }

                            if (list.size>1){
                                ivTop2.visibility=View.VISIBLE
                                ImageUtils.getPic(
                                    CommonUtil.getUrl(list[1].thumb),
                                    ivTop2,
                                    mContext
                                )
                            }else{
                                ivTop2.visibility=View.GONE
                            }

                            // Slot 1 has no visibility switch of its own; an empty list hides the
                            // whole row instead, and a later non-empty reply shows it again.
                            if (list.size>0){
                                llTopImg.visibility=View.VISIBLE
                                ImageUtils.getPic(
                                    CommonUtil.getUrl(list[0].thumb),
                                    ivTop1,
                                    mContext
                                )
                            }else{
                                llTopImg!!.visibility=View.GONE
                            }

                        }

                    }

                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("zhefu_hot_img", "${e.message}")
                    }
                })
    }
    fun getList() {

        // Sends the trimmed search text, the page, a fixed page size of 10 and module 1.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_FIND)
            .addParam("q",edtSearch.text.toString().trim())
            .addParam("page",pageIndex)
            .addParam("page_size",10)
            .addParam("module",1)
            .post()
            .build().enqueue(
                mContext,
                object : BaseCallBack<String>() {
                    override fun onError(code: Int, msg: String) {
                        Log.e("zhefu_getfindList", "onError = $msg")
                        // Both spinners are stopped whichever gesture started the request, since
                        // either one may be running.
                        refresh_layout_new.finishRefresh()
                        refresh_layout_new.finishLoadMore()
                        // a failed load-more is asked for again next time
                        if (pageIndex>1) pageIndex--
                    }

                    override fun onSuccess(result: String?, msg: String?) {
                        Log.e("zhefu_getfindList", result)
                        refresh_layout_new.finishRefresh()
                        refresh_layout_new.finishLoadMore()

                        val list = JSONUtils.jsonString2Beans(
                            result,
                            ForumFindListBeanItem::class.java
                        )
                        if (list!=null){
                            Log.e("zhefu_getfindList", "${list.size}")
                            // When page 1 has posts, they replace listData and the adapter gets a
                            // new ArrayList copy, so later changes to listData do not change the
                            // adapter's list directly.
                            if (pageIndex==1){
                                if (list.size>0){
                                    listData.clear()
                                    listData.addAll(list)
                                    rec_list.visibility=View.VISIBLE
                                    llyt_no_data.visibility=View.GONE
                                    adapter.setNewData(ArrayList(listData))
                                }else{
                                    // An empty page 1 hides the grid and shows the empty view, but
                                    // leaves listData and the adapter's contents as they were.
                                    rec_list.visibility=View.GONE
                                    llyt_no_data.visibility=View.VISIBLE
                                }
                            }else{
                                // Later pages are appended to both lists; an empty later page adds
                                // nothing and the grid stays as it is.
                                listData.addAll(list)
                                adapter.addData(list)
                            }
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("zhefu_getfindList", "${e.message}")
                        refresh_layout_new.finishRefresh()
                        refresh_layout_new.finishLoadMore()
                        // Example: if the request for page 3 fails, pageIndex goes back to 2, so
                        // the next load-more asks for page 3 again; page 1 is not lowered.
                        if (pageIndex>1) pageIndex--
                    }
                })
    }

    /**
     * 论坛举报
     *
     * @param id
     */
    private fun reportForum(id: String?) {
        // The loading dialog stays up until one of the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT)
            .addParam("id", id)
            .post().build()
            .enqueue(mContext, object : BaseCallBack<String?>() {
                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }

                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    // The server's message is shown as-is, both on error and on success.
                    toast(msg)
                }
            })
    }

    /**
     * 用户关注和取消
     *
     * @param userId
     */
    private fun attentionForum(userId: String?) {
        // Same flow as reportForum, but sends the author's id; the toast shows the server's reply
        // for the follow or unfollow.
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
            .addParam("id", userId)
            .post().build()
            .enqueue(mContext, object : BaseCallBack<String?>() {
                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }

                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }
            })
    }

    /**
     * 论坛点赞和取消
     * @param forumItem
     */
    private fun forumPraiseAndCancel(forumItem: ForumFindListBeanItem) {
        // Same request flow as the other actions, sending the post id; on success the like state
        // and count are updated locally, without reloading the page.
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
            .addParam("id", forumItem.id)
            .post().build()
            .enqueue(mContext, object : BaseCallBack<String?>() {
                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }

                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    // toNum starts from the post's current like count.
                    var toNum = if (!TextUtils.isEmpty("${forumItem.zan_count}")){
                        forumItem.zan_count
                    }else{
                        0
                    }
                    // is_zan 0 means not yet liked. For example, a post with 5 likes and is_zan 0
                    // becomes 6 and 1, while 5 with is_zan 1 becomes 4 and 0.
                    if (forumItem.is_zan == 0) {
                        //点赞
                        adapter.getItem(listData.indexOf(forumItem))?.is_zan=1
                        // indexOf finds the post by equality in listData, and the same index is
                        // used for the adapter item. If the post is no longer in listData, indexOf
                        // gives -1 and getOrNull returns null, so the update is skipped.
                        listData.getOrNull(listData.indexOf(forumItem))?.is_zan=1
                        toNum++
                    } else {
                        //取消点赞
                        toNum--
                        adapter.getItem(listData.indexOf(forumItem))?.is_zan=0
                        listData.getOrNull(listData.indexOf(forumItem))?.is_zan=0
                    }
                    // The new count is written into both the adapter item and the listData item so
                    // that the cell and the local list match.
                    adapter.getItem(listData.indexOf(forumItem))?.zan_count=toNum
                    listData.getOrNull(listData.indexOf(forumItem))?.zan_count=toNum
                    // Redraws only the cell at that index.
                    adapter.notifyItemChanged(listData.indexOf(forumItem))
                }
            })
    }
}
