/*
 * Does the same job as ImageAdapter on AFinalRecyclerViewAdapter. onCreateCustomerViewHolder
 * inflates item_image, and onBindCustomerViewHolder sizes the image to the screen width and loads
 * the URL for getItem(position).
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.AFinalRecyclerViewAdapter;
import com.ixvera.locallife.base.BaseRecyclerViewHolder;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DensityUtils;

public class ImageAdapter2 extends AFinalRecyclerViewAdapter<String> {

    public ImageAdapter2(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the parent supply layout params while RecyclerView
        // attaches the view itself.
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_image, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The holder caches no views, so the image is looked up by id on every bind.
        ImageView img_goods = holder.itemView.findViewById(R.id.iv_mine_goods_image);
        DensityUtils densityUtils = new DensityUtils(m_Context);
        int width = densityUtils.getScreenWidth();
        // The cast requires a LinearLayout parent in item_image; the height wraps the image.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
        linearParams.width = width;
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        img_goods.setLayoutParams(linearParams);
        ImageUtils.getPic(CommonUtil.getUrl(getItem(position)), img_goods, m_Context);
    }
}
