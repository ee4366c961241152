/*
 * Shows group-buy participants as square avatars sized to fit five across, and marks the first
 * entry with the leader label. The size is worked out again on every bind from the screen width
 * minus a fixed 116 dp. The list kept by the constructor decides which entry is first.
 */
package com.ixvera.locallife.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.SpellingDetailBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineSpellingPeopleAdapter extends BaseQuickAdapter<SpellingDetailBean.SpellingUserBean, BaseViewHolder> {

    /**
     * The same List object given to the constructor and the base adapter; it is used only for the
     * first-entry check.
     */
    private List<SpellingDetailBean.SpellingUserBean> list=new ArrayList<>();

    public MineSpellingPeopleAdapter(int layoutResId, List<SpellingDetailBean.SpellingUserBean> data) {
        super(layoutResId, data);
        this.list=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, SpellingDetailBean.SpellingUserBean item) {
        RoundedImageView  ivAvatar=helper.getView(R.id.iv_avatar);
        TextView tvSpellingMaster=helper.getView(R.id.tv_spelling_master);
        DensityUtils densityUtils = new DensityUtils(mContext);
        // Integer division drops the remainder. For example, on a 1080 px screen where 116 dp is
        // 348 px, each side is (1080 - 348) / 5 = 146 px.
        int itemsize = (densityUtils.getScreenWidth() - densityUtils.dip2px(116f)) / 5;
        // The cast requires the avatar's parent to be a FrameLayout; any other parent type makes
        // it throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
        layoutParams.width=itemsize;
        layoutParams.height=itemsize;
        ivAvatar.setLayoutParams(layoutParams);
        ImageUtils.getPic(CommonUtil.getUrl(item.getUser_head()),ivAvatar,mContext);
        // Only the item found at index 0 by equals gets the leader label. All others hide it, so
        // recycled rows do not keep it.
        if (list.indexOf(item) == 0) {
            tvSpellingMaster.setVisibility(View.VISIBLE);
        } else {
            tvSpellingMaster.setVisibility(View.GONE);
        }
    }
}
