/*
 * Shows a bottom-sheet comment list for either a video or a forum post, pages its comments in from
 * the server ten at a time, and sends new comments and replies typed into an InputTextMsgDialog. A
 * caller opens the sheet with getShareDialog (video) or getShareDialogNew (forum), which records
 * the target id, kind and count in the shared singleton before the dialog builds its views and
 * adapter. Clicks in the sheet or its rows set replyType, currentItem or currentItemNew and
 * currentPosition, then open the input dialog; onTextSend reads that state to choose which request
 * to send. After a post succeeds, the reply is built locally from the user's stored profile and
 * inserted into the matching list, so the whole list is not reloaded.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.ForumDetailComment;
import com.ixvera.locallife.bean.HomeVideoComment;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.ForumDetailsPingAdapter;
import com.ixvera.locallife.ui.adapter.VideoDetailsPingAdapter;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DensityUtils;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.util.TimeHelper;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PopupCommentBottomUtils implements InputTextMsgDialog.OnTextSendListener {

    /**
     * Held for the life of the process, so the comment lists, page number and reply state carry
     * over from one opened sheet to the next.
     */
    private static PopupCommentBottomUtils instance;

    private Activity context;
    private PopupYearWindowCallBack callBack;

    /**
     * Video comments backing VideoDetailsPingAdapter; the adapter reads this same list object, so
     * changes must be followed by a notify call.
     */
    private List<HomeVideoComment> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before a page is appended, used only to work out where the inserted
     * range starts and how long it is.
     */
    private List<HomeVideoComment> mListYuan = new ArrayList<>();
    /**
     * Forum comments backing ForumDetailsPingAdapter; mListYuanNew below plays the same snapshot
     * role for it.
     */
    private List<ForumDetailComment> mListNew = new ArrayList<>();
    private List<ForumDetailComment> mListYuanNew = new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerPing;
    private VideoDetailsPingAdapter adapter;
    private ForumDetailsPingAdapter adapterNew;

    LinearLayout mLlytNoData;
    /**
     * Next page to request, starting at 1; it is raised only after a successful load, so while a
     * response is handled it still names the page that was asked for.
     */
    private int mPage = 1;
    /**
     * Holds the video id or the forum post id, depending on isForum; it is sent as "video_id" or
     * "id" in the requests.
     */
    private String videoId = "";
    private InputTextMsgDialog mInputTextMsgDialog;
    private TextView tvTitle;
    /**
     * Chooses the forum branch in refresh, load-more, the empty-view check and onTextSend, so it
     * must match the dialog type in use.
     */
    private boolean isForum = false;
    /**
     * Count shown in the title; publishing raises it locally, but deleting a comment does not
     * change it.
     */
    private int commentNum = 0;
    CustomCommentDialog dialog;

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized PopupCommentBottomUtils getInstance() {
        if (instance == null) {
            instance = new PopupCommentBottomUtils();
        }
        return instance;
    }

    /**
     * Opens the video comment sheet. When isFirst is true no request is made and the sheet shows
     * whatever mList already holds. Otherwise it resets to page 1 and starts a load with the
     * loading dialog. That load finishes asynchronously and uses the adapter and refresh layout,
     * which the dialog creates when it is shown just below.
     */
    public void getShareDialog(Activity activity, boolean isFirst, String mVideoId, int commentNum, PopupCommentBottomUtils.PopupYearWindowCallBack mCallBack) {
        this.context = activity;
        this.callBack = mCallBack;
        this.videoId = mVideoId;
        this.isForum = false;
        this.commentNum = commentNum;
        if (!isFirst) {
            mPage = 1;
            getData(true, false);
        }
        // A new input dialog is made on each open and this object is its send listener, so
        // onTextSend always sees the current replyType and target.
        mInputTextMsgDialog = new InputTextMsgDialog(context);
        mInputTextMsgDialog.onCreateView();
        mInputTextMsgDialog.setmOnTextSendListener(this);
        dialog = new CustomCommentDialog(activity, 0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Hides the empty view when comments are already loaded, which covers the isFirst case
        // where no request runs to update it.
        if (mLlytNoData != null && mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Forum counterpart of getShareDialog: it loads with getCommentData and opens the dialog with
     * type 1 so ForumDetailsPingAdapter is used. Passing isForum false here would send refresh and
     * send actions down the video path.
     */
    public void getShareDialogNew(Activity activity, boolean isForum, boolean isFirst, String mVideoId, int commentNum, PopupCommentBottomUtils.PopupYearWindowCallBack mCallBack) {
        this.context = activity;
        this.callBack = mCallBack;
        this.videoId = mVideoId;
        this.isForum = isForum;
        this.commentNum = commentNum;
        if (!isFirst) {
            mPage = 1;
            getCommentData(true, false);
        }
        mInputTextMsgDialog = new InputTextMsgDialog(context);
        mInputTextMsgDialog.onCreateView();
        mInputTextMsgDialog.setmOnTextSendListener(this);
        dialog = new CustomCommentDialog(activity, 1);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        if (mLlytNoData != null && mListNew.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Abbreviates large counts in units of ten thousand with one decimal: 9999 gives "9999" and
     * 12345 gives 12345 / 10000 = 1.2345, formatted as "1.2w". String.format uses the default
     * locale, so the decimal mark can differ.
     */
    private String getValueNum(int number) {
        return number < 10000 ? number + "" : String.format("%.1f", (float) number / 10000) + "w";
    }

    /**
     * Bottom sheet holding the comment list; type 0 selects the video adapter and any other value
     * the forum adapter. Its view setup writes the outer class's shared view fields, which the
     * load callbacks rely on.
     */
    class CustomCommentDialog extends BottomBaseDialog<CustomCommentDialog> {

        ImageView imageViewDelete;

        TextView tvReply;
        int type;

        public CustomCommentDialog(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public View onCreateView() {
            // Each build replaces tvTitle, smartRefreshLayout, mLlytNoData and recyclerPing on the
            // outer instance, so later callbacks update the sheet opened most recently.
            View view = View.inflate(context, R.layout.item_video_details_ping, null);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(getValueNum(commentNum) + "条评价");
            smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
            mLlytNoData = (LinearLayout) view.findViewById(R.id.llyt_no_data);
            initRefreshLayout();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            DensityUtils mDensityUtils = new DensityUtils(context);
            layoutParams.width = mDensityUtils.getScreenWidth();
            // The list area gets two fifths of the screen height, for example 1920 / 5 * 2 = 768
            // pixels.
            layoutParams.height = (int) (mDensityUtils.getScreenHeight() / 5.0f * 2);
            smartRefreshLayout.setLayoutParams(layoutParams);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            imageViewDelete = (ImageView) view.findViewById(R.id.iv_ping_delete);
            recyclerPing = (RecyclerView) view.findViewById(R.id.recycler_details_ping);
            // The adapters are given the outer lists themselves, not copies, so the fetch and post
            // callbacks can change the rows by editing those lists.
            if (type == 0) {
                adapter = new VideoDetailsPingAdapter(R.layout.adapter_video_details_ping, mList, listener);
                recyclerPing.setLayoutManager(new LinearLayoutManager(context));
                recyclerPing.setAdapter(adapter);
            } else {
                adapterNew = new ForumDetailsPingAdapter(R.layout.item_forum_comment, mListNew, adapterListener);
                recyclerPing.setLayoutManager(new LinearLayoutManager(context));
                recyclerPing.setAdapter(adapterNew);
            }
            return view;
        }

        @Override
        public void setUiBeforShow() {
            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyType = 1;
                    mInputTextMsgDialog.setHint("请发表你的观点");
                    showInputMsgDialog();
                }
            });
        }


        /**
         * Row callbacks for video comments. Each one stores the target comment before opening the
         * input dialog, because the send handler runs later and reads that stored state.
         */
        private VideoDetailsPingAdapter.VideoDetailCommentListener listener = new VideoDetailsPingAdapter.VideoDetailCommentListener() {
            @Override
            public void firstComment(HomeVideoComment item) {
                currentItem = item;
                // -1 marks a reply to the top-level comment itself, not to one of its replies.
                currentPosition = -1;
                replyType = 2;
                mInputTextMsgDialog.setHint("回复" + item.getNickname());
                showInputMsgDialog();
            }

            @Override
            public void secondComment(HomeVideoComment item, int position) {
                currentItem = item;
                // position indexes item.getReplys(); the reply methods later read that entry's id,
                // avatar and nickname as the parent.
                currentPosition = position;
                replyType = 3;
                mInputTextMsgDialog.setHint("回复" + item.getReplys().get(position).getNickname());
                showInputMsgDialog();
            }
        };


        /**
         * Row callbacks for forum comments: replies work as in the video listener, and there are
         * also likes and deletes.
         */
        private ForumDetailsPingAdapter.ForumDetailCommentListener adapterListener = new ForumDetailsPingAdapter.ForumDetailCommentListener() {
            @Override
            public void firstComment(ForumDetailComment item) {
                currentItemNew = item;
                currentPosition = -1;
                replyType = 2;
                mInputTextMsgDialog.setHint("回复" + item.getNickname());
                showInputMsgDialog();
            }

            @Override
            public void secondComment(ForumDetailComment item, int position) {
                currentItemNew = item;
                currentPosition = position;
                replyType = 3;
                mInputTextMsgDialog.setHint("回复" + item.getReplys().get(position).getNickname());
                showInputMsgDialog();
            }

            @Override
            public void firstThumb(ForumDetailComment item) {
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(context, false);
                    return;
                }
                StyledDialogUtils.getInstance().loading(context);
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_COMMENT_ZAN_CANCEL).addParam("id", item.getId()).post().build().enqueue(context, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // An empty count counts as 0. For example, is_zan "0" with count "5"
                        // becomes "1" and "6", and is_zan "1" with "5" becomes "0" and "4".
                        int zanCount = 0;
                        if (!TextUtils.isEmpty(item.getZan_count())) {
                            zanCount = Integer.valueOf(item.getZan_count());
                        }
                        if (item.getIs_zan().equals("0")) {
                            item.setIs_zan("1");
                            zanCount++;
                        } else {
                            item.setIs_zan("0");
                            zanCount--;
                        }
                        item.setZan_count(zanCount + "");
                        // The row is found again by indexOf on the shared list, so it is the
                        // item's current position that gets redrawn.
                        adapterNew.setIndexExpandYuan(mListNew.indexOf(item));
                        adapterNew.notifyItemChanged(mListNew.indexOf(item));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(context, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(context, context.getString(R.string.toast_service_error));
                    }
                });
            }

            @Override
            public void deleteSecond(ForumDetailComment item, int position) {
                deleteComment(item.getReplys().get(position).getId());
            }

            @Override
            public void deleteFirst(ForumDetailComment item) {
                deleteComment(item.getId());
            }
        };

        /**
         * Removes a comment on the server and then reloads forum page 1 with the loading dialog.
         * Replies held locally are rebuilt from the fresh response, not removed one by one.
         */
        private void deleteComment(String id) {
            StyledDialogUtils.getInstance().loading(context);
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_DELETE_COMMENT).addParam("id", id).post().build().enqueue(context, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    ToastUtils.show(context, msg);
                    mPage = 1;
                    getCommentData(true, false);
                }

                @Override
                public void onError(int code, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    ToastUtils.show(context, msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    ToastUtils.show(context, context.getString(R.string.toast_service_error));
                }
            });
        }
    }

    private void initRefreshLayout() {
        // The open kind of sheet (forum or video) decides which list is loaded.
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // A pull-to-refresh always starts again at page 1, while load-more below reuses mPage,
            // which each successful load has already moved to the next page.
            mPage = 1;
            if (isForum) {
                getCommentData(false, true);
            } else {
                getData(false, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            if (isForum) {
                getCommentData(false, true);
            } else {
                getData(false, true);
            }
        });

    }

    /**
     * Shows the blocking loading dialog only for loads that ask for it; pull gestures pass false
     * and rely on the refresh header instead.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(context);
        }
    }

    /**
     * Ends whatever indicator the load started. Because mPage is not yet raised, page 1 ends a
     * refresh and any later page ends a load-more. isNoData is passed only by failed loads, and it
     * shows the empty view only when the first page failed.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isNoData) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
        if (isNoData) {
            if (mPage == 1) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Syncs the empty view with the list for the current kind of sheet, so it is visible whenever
     * that list has no rows.
     */
    private void setDataChange() {
        if ((isForum ? mListNew : mList).size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches one page of video comments, ten per page, and merges it into mList. The comments
     * come from the "list" field of the result. Any exception while handling the response is
     * printed and dropped, so the list stays as it was.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_COMMENT_LIST).addParam("video_id", videoId).addParam("page", "" + mPage).addParam("page_size", "10").post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<HomeVideoComment> data = JSONUtils.parserArray(result, "list", HomeVideoComment.class);
                    // A page with fewer than 10 items, even an empty one, is taken as the last
                    // page, and load-more is turned off until the next refresh resets it.
                    if (data != null && data.size() < 10) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (data != null && data.size() >= 0) {
                        // Page 1 replaces the list. A later page is appended, and the inserted
                        // range is worked out from the snapshot: with 10 old items and 7 new ones,
                        // notifyItemRangeInserted(10, 7).
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(data);
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                CommonUtil.showToask(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                CommonUtil.showToask(context, "网络异常请稍后再试");
            }
        });
    }


    /**
     * Forum version of getData. The response body is parsed as the array of comments itself, not
     * taken from a "list" field, and the post id is sent as "id".
     */
    private void getCommentData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_COMMENT_LIST).addParam("id", videoId).addParam("page", "" + mPage).addParam("page_size", "10").post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<ForumDetailComment> data = JSONUtils.jsonString2Beans(result, ForumDetailComment.class);
                    if (data != null && data.size() < 10) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (data.size() >= 0) {
                        if (mPage == 1) {
                            mListNew.clear();
                            mListNew.addAll(data);
                            adapterNew.notifyDataSetChanged();
                        } else {
                            mListYuanNew.clear();
                            mListYuanNew.addAll(mListNew);
                            mListNew.addAll(data);
                            adapterNew.notifyItemRangeInserted(mListYuanNew.size(), mListNew.size() - mListYuanNew.size());
                        }
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                CommonUtil.showToask(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                CommonUtil.showToask(context, context.getString(R.string.toast_service_error));
            }
        });
    }


    private int type;
    /**
     * Index in the target comment's replies of the reply being answered, or -1 when the top-level
     * comment is being answered.
     */
    private int currentPosition = -1;
    /**
     * Target of a video reply; it is set only by the video row listener and is still null if no
     * row has been tapped yet.
     */
    private HomeVideoComment currentItem;
    private ForumDetailComment currentItemNew;

    // 1普通评论 2一级评论 3二级评论
    private int replyType = 1;

    /**
     * Asks for the soft keyboard to be shown when the input window takes focus, so typing can
     * start at once.
     */
    private void showInputMsgDialog() {
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(String msg) {
        if (replyType == 1) {
            if (isForum) {
                publishCommentNew(msg);
            } else {
                publishComment(msg);
            }
        } else if (replyType == 2) {
            if (isForum) {
                replyCommentNew(msg);
            } else {
                replyComment(msg);
            }
        } else {
            if (isForum) {
                replyCommentNew(msg);
            } else {
                replyComment(msg);
            }
        }
    }

    /**
     * Posts a forum reply whose pid is the top-level comment's id for type 2, or the answered
     * reply's id for type 3. On success it adds a matching reply built from the stored profile and
     * the "id" returned, then redraws that comment's row.
     */
    private void replyCommentNew(String content) {
        StyledDialogUtils.getInstance().loading(context);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND);
        if (replyType == 2) {
            builder.addParam("pid", currentItemNew.getId());
        } else {
            builder.addParam("pid", currentItemNew.getReplys().get(currentPosition).getId());
        }
        builder.addParam("content", content).post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ForumDetailComment.ReplysBean replysBean = new ForumDetailComment.ReplysBean();
                replysBean.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                replysBean.setContent(content);
                replysBean.setCreate_time(TimeHelper.getStringDate());
                replysBean.setId(JSONUtils.getNoteJson(result, "id"));
                // Level "2" and is_self "1" mark the local copy as a nested reply written by the
                // current user.
                replysBean.setLevel("2");
                replysBean.setIs_self("1");
                replysBean.setNickname(MyApplication.mPreferenceProvider.getUserName());
                if (replyType == 2) {
                    replysBean.setIs_self("1");
                    replysBean.setP_avatar(currentItemNew.getAvatar());
                    replysBean.setP_nickname(currentItemNew.getNickname());
                    replysBean.setPid(currentItemNew.getId());
                } else {
                    replysBean.setP_avatar(currentItemNew.getReplys().get(currentPosition).getAvatar());
                    replysBean.setP_nickname(currentItemNew.getReplys().get(currentPosition).getNickname());
                    replysBean.setPid(currentItemNew.getReplys().get(currentPosition).getId());
                }
                replysBean.setStatus("1");
                replysBean.setUpdate_time(TimeHelper.getStringDate());
                replysBean.setUser_id(MyApplication.mPreferenceProvider.getUId());
                // The new reply goes straight after the reply being answered. Answering position 2
                // of 5 replies inserts it at index 3, and answering the last one appends it. With
                // no replies and currentPosition -1 (set for a reply to the top comment), size() - 1
                // is also -1, so the reply is appended.
                if (currentPosition == (currentItemNew.getReplys().size() - 1)) {
                    currentItemNew.getReplys().add(replysBean);
                } else {
                    currentItemNew.getReplys().add(currentPosition + 1, replysBean);
                }
                // setIndexExpand is given the row's index before the row is redrawn, so the redraw
                // uses the new replies list.
                adapterNew.setIndexExpand(mListNew.indexOf(currentItemNew));
                adapterNew.notifyItemChanged(mListNew.indexOf(currentItemNew));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, "网络异常请稍后再试");
            }
        });
    }

    /**
     * Video counterpart of replyCommentNew. It posts to the video comment endpoint and also stores
     * videoId on the locally built reply.
     */
    private void replyComment(String content) {
        StyledDialogUtils.getInstance().loading(context);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_COMMENT_ADD_COMMENT);
        // For type 3, currentPosition must still index an entry of currentItem's replies, since
        // that entry's id becomes the pid.
        if (replyType == 2) {
            builder.addParam("pid", currentItem.getId());
        } else {
            builder.addParam("pid", currentItem.getReplys().get(currentPosition).getId());
        }
        builder.addParam("content", content).post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                HomeVideoComment.ReplysBean replysBean = new HomeVideoComment.ReplysBean();
                replysBean.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                replysBean.setContent(content);
                replysBean.setCreate_time(TimeHelper.getStringDate());
                replysBean.setId(JSONUtils.getNoteJson(result, "id"));
                replysBean.setLevel("2");
                replysBean.setNickname(MyApplication.mPreferenceProvider.getUserName());
                if (replyType == 2) {
                    replysBean.setP_avatar(currentItem.getAvatar());
                    replysBean.setP_nickname(currentItem.getNickname());
                    replysBean.setPid(currentItem.getId());
                } else {
                    replysBean.setP_avatar(currentItem.getReplys().get(currentPosition).getAvatar());
                    replysBean.setP_nickname(currentItem.getReplys().get(currentPosition).getNickname());
                    replysBean.setPid(currentItem.getReplys().get(currentPosition).getId());
                }
                replysBean.setStatus("1");
                replysBean.setUpdate_time(TimeHelper.getStringDate());
                replysBean.setUser_id(MyApplication.mPreferenceProvider.getUId());
                replysBean.setVideo_id(videoId);
                // When answering the top-level comment itself (position -1) and it already has 3
                // replies, -1 does not equal 2, so the new reply goes in at index 0, first in the
                // list.
                if (currentPosition == (currentItem.getReplys().size() - 1)) {
                    currentItem.getReplys().add(replysBean);
                } else {
                    currentItem.getReplys().add(currentPosition + 1, replysBean);
                }
                adapter.setIndexExpand(mList.indexOf(currentItem));
                adapter.notifyItemChanged(mList.indexOf(currentItem));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, "网络异常请稍后再试");
            }
        });
    }


    /**
     * Publishes a top-level video comment. On success it adds a local copy at the top, raises the
     * count and notifies the caller. The "id" from the response is used as both id and pid.
     */
    private void publishComment(String content) {
        StyledDialogUtils.getInstance().loading(context);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_RECORD_ADD_COMMENT).addParam("id", videoId).addParam("content", content).post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                HomeVideoComment item = new HomeVideoComment();
                List<HomeVideoComment.ReplysBean> listReplys = new ArrayList<>();
                item.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                item.setContent(content);
                item.setPid(JSONUtils.getNoteJson(result, "id"));
                item.setCreate_time(TimeHelper.getStringDate());
                item.setNickname(MyApplication.mPreferenceProvider.getUserName());
                item.setId(JSONUtils.getNoteJson(result, "id"));
                item.setP_avatar("");
                item.setP_nickname("");
                item.setStatus("1");
                item.setUpdate_time(TimeHelper.getStringDate());
                item.setUser_id(MyApplication.mPreferenceProvider.getUId());
                item.setVideo_id(videoId);
                item.setReplys(listReplys);
                mList.add(0, item);
                adapter.notifyItemInserted(0);
                // Inserting at 0 shifts every later row by one, so the whole range is rebound as
                // well as the insert being notified.
                adapter.notifyItemRangeChanged(0, mList.size());
                recyclerPing.scrollToPosition(0);
                commentNum++;
                tvTitle.setText(getValueNum(commentNum) + "条评论");
                // Lets the caller update its own comment count; callBack is the one passed to the
                // most recent open.
                callBack.addComment();

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(context, "网络异常请稍后再试");
            }
        });
    }


    /**
     * Forum counterpart of publishComment; pid "0" marks the comment as top-level. The local copy
     * starts unliked with a count of "0" so the like toggle has a number to work from.
     */
    private void publishCommentNew(String content) {
        StyledDialogUtils.getInstance().loading(context);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_PUBLISH_COMMENT).addParam("id", videoId).addParam("pid", "0").addParam("content", content).post().build().enqueue(context, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ForumDetailComment.ReplysBean> listReplys = new ArrayList<>();
                ForumDetailComment item = new ForumDetailComment();
                item.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                item.setContent(content);
                item.setId(JSONUtils.getNoteJson(result, "id"));
                item.setIs_zan("0");
                item.setNickname(MyApplication.mPreferenceProvider.getUserName());
                item.setZan_count("0");
                item.setCreate_time(TimeHelper.getStringDate());
                item.setReplys(listReplys);
                item.setIs_self("1");
                mListNew.add(0, item);
                adapterNew.notifyItemInserted(0);
                adapterNew.notifyItemRangeChanged(0, mListNew.size());
                recyclerPing.scrollToPosition(0);
                commentNum++;
                tvTitle.setText(getValueNum(commentNum) + "条评论");
                callBack.addComment();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(context, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(context, context.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Callback from the comment sheet to the caller. Only addComment is invoked here, after each
     * successful top-level comment.
     */
    public interface PopupYearWindowCallBack {
        void doWork(int position);

        void doBack();

        void addComment();
    }

}
