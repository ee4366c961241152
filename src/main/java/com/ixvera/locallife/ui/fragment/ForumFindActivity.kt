/*
 * Shows a two-column grid of forum posts for the category in the "cid" extra and lets the user
 * search, refresh, page through, publish, report, follow and like them. initData finds the views,
 * attaches every listener and starts the first load. Every load goes through getList, which reads
 * the shared pageIndex and the search box and either replaces or extends listData and the adapter.
 * Listeners set pageIndex before calling getList, and failed loads undo a load-more step. Report,
 * follow and like each show a loading dialog, post one id and dismiss the dialog on success, error
 * or failure.
 */
package com.ixvera.locallife.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.commoncore.utils.StatusBarUtils
import com.ixvera.commoncore.utils.StyledDialogUtils
import com.ixvera.locallife.MyApplication
import com.ixvera.locallife.R
import com.ixvera.locallife.api.NetUrlUtils
import com.ixvera.locallife.base.BaseActivity
import com.ixvera.locallife.http.BaseCallBack
import com.ixvera.locallife.http.BaseOkHttpClient
import com.ixvera.locallife.popu.PopupReportBottomUtils
import com.ixvera.locallife.popu.PublishNewPop
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem
import com.ixvera.locallife.ui.adapter.ForumFindAdapter
import com.ixvera.locallife.ui.forum.ForumMyPublishActivity
import com.ixvera.locallife.ui.forum.ForumPublishActivity
import com.ixvera.locallife.util.LoginCheckUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.IOException

import okhttp3.Call

class ForumFindActivity : BaseActivity(), View.OnClickListener {

    /**
     * One-based page number sent with the next getList call; set to 1 before any fresh load and
     * incremented for load-more.
     */
    private var pageIndex = 1
    /**
     * Category value from the launching intent, sent unchanged as the "cid" parameter of every
     * list request.
     */
    private var cid = ""
    private lateinit var rec_list: RecyclerView
    private lateinit var edtSearch: EditText
    private lateinit var tvPublish: TextView
    private lateinit var iv_back: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var refresh_layout_new: SmartRefreshLayout
    /**
     * Holds the same items, in the same order, as the adapter, so an index found here is used as
     * the adapter position when a like changes.
     */
    private lateinit var listData: ArrayList<ForumFindListBeanItem>
    private lateinit var llyt_no_data: LinearLayout
    private lateinit var viewTop: View
    private lateinit var adapter: ForumFindAdapter
    private lateinit var publishNewPop: PublishNewPop

    override fun getLayoutId(): Int {
        return R.layout.activity_forum_find
    }

    override fun initData() {
        viewTop = findViewById(R.id.view_top)
        // Sizes the top spacer to the status bar height so the content starts below it.
        viewTop.layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
        cid = intent.getStringExtra("cid");
        listData = ArrayList()
        iv_back = findViewById(R.id.iv_back)
        iv_back.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_type_name)
        tvTitle.setText(intent.getStringExtra("title"));
        edtSearch = findViewById(R.id.edt_search)
        tvPublish = findViewById(R.id.tv_publish)
        rec_list = findViewById(R.id.rec_list)
        refresh_layout_new = findViewById(R.id.refresh_layout_new)
        llyt_no_data = findViewById(R.id.llyt_no_data)

        // Only the search key starts a new search from page 1 with the current text; returning
        // false for other actions leaves them to default handling.
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var flag = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getList();
                    flag = true
                }
                return flag
            }
        })
        publishNewPop = PublishNewPop(mContext)
        // Both publish choices require a login; without one the login dialog is shown and no
        // screen opens.
        publishNewPop.setOnClickListener(object : PublishNewPop.onClickListener {
            override fun onPublish() {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(Intent(mContext, ForumPublishActivity::class.java).putExtra("showType", true))
            }

            override fun onMyPublish() {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                startActivity(Intent(mContext, ForumMyPublishActivity::class.java))
            }
        })
        // Pull-to-refresh always restarts at page 1, so a successful non-empty result replaces the
        // whole list.
        refresh_layout_new.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1;
                getList();
            }
        })
        // Load-more advances the page before requesting it, for example from 2 to 3; a failure
        // rolls it back to 2 so the next attempt asks for page 3 again.
        refresh_layout_new.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++;
                getList();
            }
        })

        tvPublish.setOnClickListener(this)
        adapter = ForumFindAdapter()
        // Item taps need a login; the report/follow sheet is only offered for posts whose user_id
        // differs from the logged-in uId, so tapping one's own post does nothing.
        adapter.setOnItemClickListener(object : ForumFindAdapter.OnItemClickListener {
            override fun onClick(item: ForumFindListBeanItem) {
                if (!MyApplication.mPreferenceProvider.isLogin) {
                    LoginCheckUtils.showLoginDialog(mContext, false)
                    return
                }
                // The numeric user_id is turned into a string to compare it with the stored uId.
                if (!("" + item.user_id).equals(MyApplication.mPreferenceProvider.uId)) {
                    PopupReportBottomUtils.getInstance()
                        .getShareDialog(mContext, object : PopupReportBottomUtils.PopupYearWindowCallBack {
                            override fun doBack() {
                            }

                            // Sheet position 1 reports the post by its id and position 3 follows
                            // its author by user_id; any other position does nothing here.
                            override fun doWork(pos: Int) {
                                when (pos) {
                                    1 -> {
                                        reportForum("" + item?.id)
                                    }

                                    3 -> {
                                        attentionForum("" + item?.user_id)
                                    }
                                }
                            }

                        })
                }
            }

            override fun goUserCenter(bean: ForumFindListBeanItem) {
                // Opens the author's page, passing the user id as a string and module 1.
                var intent = Intent(mContext, MyForumActivity::class.java)
                intent.putExtra("id", "" + bean.user_id);
                intent.putExtra("module", 1);
                mContext.startActivity(intent);
            }

            override fun PraiseAndCancel(bean: ForumFindListBeanItem) {
                forumPraiseAndCancel(bean)
            }

        })
        rec_list.setNestedScrollingEnabled(false)
        rec_list.setLayoutManager(GridLayoutManager(mContext, 2))
        rec_list.adapter = adapter
        // First load: page 1 with an empty search text, since the box has just been created.
        getList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_publish -> {
                // Shows the publish menu anchored under the publish button; its choices run the
                // callbacks set above.
                publishNewPop.showAsDropDown(tvPublish)
            }
        }
    }

    /**
     * Posts the category, trimmed search text, page number, a page size of 10 and module 1; the
     * callbacks run with the activity's context and update the list views directly.
     */
    fun getList() {
        BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.GET_FORUM_FIND)
            .addParam("cid", cid)
            .addParam("q", edtSearch.text.toString().trim())
            .addParam("page", pageIndex)
            .addParam("page_size", 10)
            .addParam("module", 1)
            .post()
            .build()
            .enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(result: String?, msg: String?) {
                    Log.e("zhefu_getfindList", result!!)
                    // Both spinners are stopped on every result, because the same request serves
                    // refresh, search and load-more.
                    refresh_layout_new.finishRefresh();
                    refresh_layout_new.finishLoadMore();
                    // A null parse result leaves the list and views unchanged.
                    var list = JSONUtils.jsonString2Beans(result, ForumFindListBeanItem::class.java);
                    if (list != null) {
                        Log.e("zhefu_getfindList", "" + list.size)
                        // Page 1 replaces the list, while later pages append the new items to both
                        // listData and the adapter so their indexes stay aligned.
                        if (pageIndex == 1) {
                            if (list.size > 0) {
                                listData.clear();
                                listData.addAll(list);
                                rec_list.visibility = View.VISIBLE;
                                llyt_no_data.visibility = View.GONE;
                                // The adapter receives a copy of listData, so the two lists are
                                // separate, but they share the same item objects.
                                adapter.setNewData(ArrayList(listData));
                            } else {
                                // An empty first page only swaps visibility; the old items stay in
                                // listData and the adapter, hidden behind the no-data view.
                                rec_list.visibility = View.GONE;
                                llyt_no_data.visibility = View.VISIBLE;
                            }
                        } else {
                            listData.addAll(list);
                            adapter.addData(list)
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Log.e("zhefu_getfindList", "onError = " + msg)
                    refresh_layout_new.finishRefresh();
                    refresh_layout_new.finishLoadMore();
                    // a failed load-more is asked for again next time
                    if (pageIndex > 1) pageIndex--;
                }

                // A network failure stops the spinners and undoes a load-more step just as onError
                // does; page 1 is never lowered.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("zhefu_getfindList", e.message + "")
                    refresh_layout_new.finishRefresh();
                    refresh_layout_new.finishLoadMore();
                    if (pageIndex > 1) pageIndex--;
                }
            });
    }

    /**
     * Sends the post id to the report endpoint and shows the server message whether it succeeds or
     * errors; a network failure shows a generic service error.
     */
    fun reportForum(forumId: String) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.FORUM_TIP_REPORT)
            .addParam("id", forumId)
            .post()
            .build()
            .enqueue(mContext, object : BaseCallBack<String>() {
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
     * Sends the author's user id to the follow endpoint, with the same loading and toast handling
     * as reportForum.
     */
    fun attentionForum(user_id: String) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.FORUM_ATTENTION_USER)
            .addParam("id", user_id)
            .post()
            .build()
            .enqueue(mContext, object : BaseCallBack<String>() {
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
     * Toggles the like on one post; the item is only changed locally after the server reports
     * success, and nothing is changed on error or failure.
     */
    fun forumPraiseAndCancel(forumItem: ForumFindListBeanItem) {
        StyledDialogUtils.getInstance().loading(mContext)
        BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
            .addParam("id", forumItem.id)
            .post()
            .build()
            .enqueue(mContext, object : BaseCallBack<String>() {
                override fun onSuccess(t: String?, msg: String?) {
                    StyledDialogUtils.getInstance().dismissLoading()
                    var zan_count = 0;
                    // The starting count is the item's current zan_count; the else branch sets it
                    // to 0.
                    if (!TextUtils.isEmpty("" + forumItem.zan_count)) {
                        zan_count = forumItem.zan_count;
                    } else {
                        zan_count = 0;
                    }
                    // An item with is_zan 0 becomes liked and its count goes up, for example 4
                    // becomes 5; otherwise it becomes unliked and 4 becomes 3.
                    if (forumItem.is_zan == 0) {
                        // The item is found by its index in listData, and that index is used for
                        // both the adapter item and the listData entry, which rely on the two
                        // lists keeping the same order.
                        adapter.getItem(listData.indexOf(forumItem))?.is_zan = 1
                        listData.getOrNull(listData.indexOf(forumItem))?.is_zan = 1;
                        zan_count++;
                    } else {
                        zan_count--;
                        adapter.getItem(listData.indexOf(forumItem))?.is_zan = 0
                        listData.getOrNull(listData.indexOf(forumItem))?.is_zan = 0;
                    }
                    // The new count is written to the adapter item and to the listData entry so
                    // that both hold the same value.
                    adapter.getItem(listData.indexOf(forumItem))?.zan_count = zan_count;
                    listData.getOrNull(listData.indexOf(forumItem))?.zan_count = zan_count;
                    // Redraws only that row so the new like state and count appear without
                    // reloading the list.
                    adapter.notifyItemChanged(listData.indexOf(forumItem));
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
}
