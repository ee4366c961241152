/*
 * Shows a searchable, paged list of forum posts in a lazily loaded fragment and sends the per-post
 * actions to the server. initView binds the views, search box, publish popup, refresh layout and
 * adapter, and initData then makes the first getList call. getList sends the search text and the
 * shared pageIndex, and its callback either replaces the list on page 1 or appends to it on later
 * pages, keeping listData and the adapter in step. Row actions come back through
 * ForumConfessionItemListener and its popup callbacks into reportForum, attentionForum,
 * forumPraiseAndCancel and the share listener, each of which closes its loading dialog on every
 * callback path.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.commoncore.utils.StyledDialogUtils
import com.ixvera.locallife.MyApplication
import com.ixvera.locallife.R
import com.ixvera.locallife.api.NetUrlUtils
import com.ixvera.locallife.base.LazyBaseFragments
import com.ixvera.locallife.http.BaseCallBack
import com.ixvera.locallife.http.BaseOkHttpClient
import com.ixvera.locallife.popu.PublishNewPop
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.adapter.ForumConfessionAdapter
import com.ixvera.locallife.ui.forum.ForumMyPublishActivity
import com.ixvera.locallife.ui.forum.ForumPublishActivity
import com.ixvera.locallife.util.LoginCheckUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.IOException

import okhttp3.Call

class ForumConfessionFrag :
    LazyBaseFragments(),
    View.OnClickListener {
    private lateinit var edtSearch: EditText
    private lateinit var tvPublish: TextView
    private lateinit var rec_list: RecyclerView
    private lateinit var refresh_layout_new: SmartRefreshLayout
    private lateinit var llyt_no_data: LinearLayout
    /**
     * Page number that getList sends, starting at 1; search and refresh set it to 1, load-more
     * raises it before the request, and the error paths lower it again for pages above 1.
     */
    private var pageIndex = 1
    private lateinit var adapter: ForumConfessionAdapter
    /**
     * Fragment-side list of the posts shown, kept in the same order as the adapter's data so that
     * a position found with listData.indexOf can also be used on the adapter in
     * forumPraiseAndCancel.
     */
    private lateinit var listData: ArrayList<ForumFindListBeanItem>
    private lateinit var publishNewPop: PublishNewPop

    /**
     * The inflater is force-unwrapped, so a null inflater throws here; the view is inflated
     * without a parent.
     */
    override fun bindLayout(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.frag_forum_confession, null)
    }

    /**
     * getList, the listeners and the callbacks all read views and fields that are assigned here,
     * so this must run before initData or any user action.
     */
    override fun initView() {
        listData = ArrayList<ForumFindListBeanItem>()
        edtSearch = mRootView.findViewById(R.id.edt_search)
        tvPublish = mRootView.findViewById(R.id.tv_publish)
        rec_list = mRootView.findViewById(R.id.rec_list)
        refresh_layout_new = mRootView.findViewById(R.id.refresh_layout_new)
        llyt_no_data = mRootView.findViewById(R.id.llyt_no_data)

        // The keyboard search action starts again from page 1 with the current text, and returning
        // true consumes it; any other editor action returns false and is not handled here.
        edtSearch.setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1
                getList()
                true
            } else {
                false
            }
        }
        publishNewPop = PublishNewPop(mContext)
        // Both popup entries check the stored login flag first, so a signed-out user sees the
        // login dialog and no screen is opened.
        publishNewPop.setOnClickListener(object : PublishNewPop.onClickListener {
            override fun onPublish() {
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(
                    Intent(
                        mContext,
                        ForumPublishActivity::class.java
                    ).putExtra("showType", false)
                )
            }

            override fun onMyPublish() {
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(Intent(mContext, ForumMyPublishActivity::class.java))
            }
        })
        // Each gesture sets pageIndex before calling getList, because getList reads the page only
        // from that field.
        refresh_layout_new.setOnRefreshListener { pageIndex = 1;getList() }
        refresh_layout_new.setOnLoadMoreListener { pageIndex++;getList() }
        rec_list.layoutManager = LinearLayoutManager(mContext)
        adapter = ForumConfessionAdapter()
        // The listener keeps a reference to this fragment and calls its request methods.
        adapter.setOnItemClickListener(ForumConfessionItemListener(this))
        rec_list.adapter = adapter
        tvPublish.setOnClickListener(this)
    }

    override fun initData() {
        getList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The publish button opens the popup anchored below itself; other ids are ignored.
            R.id.tv_publish -> publishNewPop.showAsDropDown(tvPublish)
        }
    }


    /**
     * Fetches one page of ten posts for the trimmed search text with module 2. Every callback
     * finishes both the refresh and the load-more animations, whichever one started the call.
     */
    fun getList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_FIND)
            .addParam("q", edtSearch.text.toString().trim())
            .addParam("page", pageIndex)
            .addParam("page_size", 10)
            .addParam("module", 2)
            .post().build().enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(result: String?, msg: String?) {
                    Log.e("zhefu_getconfessionList", result)
                    refresh_layout_new.finishRefresh()
                    refresh_layout_new.finishLoadMore()
                    val beans = JSONUtils.jsonString2Beans(result, ForumFindListBeanItem::class.java)
                    if (beans != null) {
                        Log.e("zhefu_getfindList", "" + beans.size)
                        // On page 1 a non-empty result replaces listData, and an empty result only
                        // hides the list and shows the empty view, leaving listData and the
                        // adapter as they were; on later pages the result is appended to both. A
                        // null parse result changes no data.
                        if (pageIndex == 1) {
                            if (beans.size > 0) {
                                listData.clear()
                                listData.addAll(beans)
                                rec_list.visibility = View.VISIBLE
                                llyt_no_data.visibility = View.GONE
                                // The adapter gets its own ArrayList copy, so listData and the
                                // adapter's list are separate objects, and the later-page branch
                                // has to add the new posts to each one.
                                adapter.setNewData(ArrayList(listData))
                            } else {
                                rec_list.visibility = View.GONE
                                llyt_no_data.visibility = View.VISIBLE
                            }
                        } else {
                            listData.addAll(beans)
                            adapter.addData(beans)
                        }
                    }
                }

                // For example, after two load-mores pageIndex is 3; if that request fails it goes
                // back to 2, so the next load-more requests page 3 again. A failed page 1 stays at
                // 1.
                override fun onError(code: Int, msg: String) {
                    Log.e("zhefu_getconfessionList", "onError = $msg")
                    refresh_layout_new.finishRefresh()
                    refresh_layout_new.finishLoadMore()
                    // a failed load-more is asked for again next time
                    if (pageIndex > 1) pageIndex--
                }

                override fun onFailure(call: Call, e: IOException) {
                    Log.e("zhefu_getconfessionList", e.message.toString())
                    refresh_layout_new.finishRefresh()
                    refresh_layout_new.finishLoadMore()
                    if (pageIndex > 1) pageIndex--
                }
            })
    }

    /**
     * Passed to ShareAction by ShareCallback; it shows a toast for success, failure and cancel and
     * does nothing on start.
     */
    var listener: UMShareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {}

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        override fun onResult(share_media: SHARE_MEDIA) {
            toast("分享成功")
        }

        /**
         * @descrption 分享失败的回调
         *
         * @param throwable 错误原因
         */
        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            toast("分享失败")
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        override fun onCancel(share_media: SHARE_MEDIA) {
            toast("分享取消")
        }
    }

    /**
     * Posts the post id to the report endpoint behind a loading dialog. On success or a server
     * error the server message is shown; on a network failure the generic service-error string is
     * shown.
     */
    fun reportForum(forumId: String) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT)
            .addParam("id", forumId)
            .post().build().enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }
            })
    }

    /**
     * Uses the same request and toast pattern as reportForum, but sends the given user id as the
     * id parameter to FORUM_ATTENTION_USER.
     */
    fun attentionForum(user_id: String) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
            .addParam("id", user_id)
            .post().build().enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }
            })
    }

    /**
     * Changes the like state on screen only after the server accepts the call. is_zan 0 becomes 1
     * and the count goes up by one; any other value becomes 0 and the count goes down by one. For
     * example, is_zan 0 with zan_count 4 ends as is_zan 1 with zan_count 5.
     */
    fun forumPraiseAndCancel(bean: ForumFindListBeanItem) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
            .addParam("id", bean.id)
            .post().build().enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    var zan_count = 0
                    if (!TextUtils.isEmpty(bean.zan_count.toString() + "")) {
                        zan_count = bean.zan_count
                    }
                    if (bean.is_zan == 0) {
                        adapter.getItem(listData.indexOf(bean))?.is_zan = 1
                        listData.getOrNull(listData.indexOf(bean))?.is_zan = 1
                        zan_count++
                    } else {
                        zan_count--
                        adapter.getItem(listData.indexOf(bean))?.is_zan = 0
                        listData.getOrNull(listData.indexOf(bean))?.is_zan = 0
                    }
                    // The new count is written to both the adapter item and the listData entry at
                    // the position listData.indexOf finds for this bean, and only that row is
                    // redrawn.
                    adapter.getItem(listData.indexOf(bean))?.zan_count = zan_count
                    listData.getOrNull(listData.indexOf(bean))?.zan_count =
                        zan_count
                    adapter.notifyItemChanged(listData.indexOf(bean))
                }

                // A rejected or failed request leaves the like state and the count unchanged and
                // only shows a message.
                override fun onError(code: Int, msg: String) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(msg)
                }

                override fun onFailure(call: Call, e: IOException) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    toast(getString(R.string.toast_service_error))
                }
            })
    }


    companion object {
        /**
         * Takes no arguments; all setup happens in initView and initData.
         */
        fun newInstance(): ForumConfessionFrag {
            return ForumConfessionFrag()
        }
    }
}
