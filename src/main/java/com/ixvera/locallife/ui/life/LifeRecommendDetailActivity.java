/*
 * Shows one nearby shop and its comments. initData loads the shop detail, and only inside that
 * success callback fetches the comment list. Sending a comment and liking a comment also go
 * through post(), which every request here shares for the loading dialog, the message toast and
 * the error handling. Shop requests use the id field, while like requests send the comment's own
 * id.
 */
package com.ixvera.locallife.ui.life;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.LifeCommentBean;
import com.ixvera.locallife.bean.RecommendAroundBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.widge.CustomRatingBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * 周边商家详情：extra "id"。商家信息和评论；登录后可评论、点赞（再点取消）
 */
public class LifeRecommendDetailActivity extends BaseActivity {

    /**
     * Shop id from the "id" extra, set once in initData and reused for the detail, the comment
     * list and new comments.
     */
    private String id;
    private EditText edtComment;
    /**
     * Rows are bound inline below, and each row's like button captures its own LifeCommentBean.
     */
    private BaseQuickAdapter<LifeCommentBean, BaseViewHolder> commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_recommend_detail;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_around));
        id = getIntent().getStringExtra("id");
        edtComment = findViewById(R.id.edt_comment);
        commentAdapter = new BaseQuickAdapter<LifeCommentBean, BaseViewHolder>(R.layout.item_life_comment, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LifeCommentBean item) {
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_comment, item.getContent());
                helper.setText(R.id.tv_date, item.getCreate_time());
                ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), (ImageView) helper.getView(R.id.iv_avatar), mContext, R.mipmap.icon_default_photo);
                TextView tvZan = helper.getView(R.id.tv_zan);
                tvZan.setText("赞 " + item.getZan_count());
                // is_zan arrives as a string: "1" selects the like view, and any other value, null
                // included, leaves it unselected.
                tvZan.setSelected("1".equals(item.getIs_zan()));
                // The listener is rebound on every bind, so a recycled row always targets the item
                // it currently shows.
                tvZan.setOnClickListener(v -> like(item));
            }
        };
        RecyclerView recList = findViewById(R.id.rec_list);
        recList.setLayoutManager(new LinearLayoutManager(this));
        recList.setAdapter(commentAdapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Sends only when logged in; on success the text field is cleared and the whole
            // comment list is fetched again instead of appending the new comment.
            if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
                post(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ADD, id, edtComment.getText().toString(), data -> {
                    edtComment.setText("");
                    getComments();
                });
            }
        });
        // A null content argument makes post() send only the id.
        post(NetUrlUtils.LIFE_RECOMMEND_AROUND_DETAIL, id, null, data -> {
            RecommendAroundBean bean = JSONUtils.jsonString2Bean(data, RecommendAroundBean.class);
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getTitle());
            ((CustomRatingBar) findViewById(R.id.rating_bar)).setStar(TextUtils.isEmpty(bean.getScore()) ? 0 : Float.valueOf(bean.getScore()));
            ((TextView) findViewById(R.id.tv_price_person)).setText("人均 ¥" + bean.getPer_cost());
            ((TextView) findViewById(R.id.tv_category)).setText(bean.getCategory());
            ((TextView) findViewById(R.id.tv_address)).setText("地址：" + bean.getAddress());
            ((TextView) findViewById(R.id.tv_phone)).setText("电话：" + bean.getPhone());
            ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
            ImageUtils.getPic(CommonUtil.getUrl(bean.getThumb()), (ImageView) findViewById(R.id.iv_picture), mContext, R.drawable.ic_default_wide);
            // Requested from inside the detail callback, so the two loading dialogs don't overlap
            // and comments load only after the detail succeeds.
            getComments();
        });
    }

    private void getComments() {
        post(NetUrlUtils.LIFE_SHOP_COMMENT_LIST, id, null, data -> {
            List<LifeCommentBean> list = JSONUtils.jsonString2Beans(data, LifeCommentBean.class);
            // The whole list is replaced each time, since this screen has no paging.
            commentAdapter.setNewData(list);
            findViewById(R.id.llyt_no_data).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void like(LifeCommentBean item) {
        if (LoginCheckUtils.checkLoginShowDialog(mContext)) {
            // Sends the comment's id; the returned bean's is_zan and zan_count are copied onto the
            // shown item rather than toggled locally, and then all rows are redrawn.
            post(NetUrlUtils.LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT, item.getId(), null, data -> {
                LifeCommentBean liked = JSONUtils.jsonString2Bean(data, LifeCommentBean.class);
                item.setIs_zan(liked.getIs_zan());
                item.setZan_count(liked.getZan_count());
                commentAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * 带 id（和评论内容）的请求；成功时提示服务器的消息（有的话）并交给 done
     */
    private void post(String url, String id, String content, Consumer<String> done) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The id parameter shadows the field, because callers pass either the shop id or a comment
        // id.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(url).addParam("id", id);
        if (content != null) {
            builder.addParam("content", content);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // An empty success message skips the toast, and done always runs after the dialog
                // is dismissed.
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
                done.accept(data);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
