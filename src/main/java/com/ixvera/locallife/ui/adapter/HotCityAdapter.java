/*
 * List adapter that inflates item_hot_city for each CityEntity and shows its name, using the
 * position as the item id. It reads the caller's list directly, so changes made there appear after
 * notifyDataSetChanged.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市adapter
 */

public class HotCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's reference.
     */
    private List<CityEntity> list = new ArrayList<>();
    private TipChooseListener listener;


    public HotCityAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflating with a null parent drops the root layout params of item_hot_city; the view
            // is inflated only when there is no recycled convertView to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_city);
        tv.setText(list.get(position).getName());
        return convertView;
    }

    public void setClear() {
        for (int i = 0; i < list.size(); i++) {
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Position ids are not stable, because they shift when items are inserted or removed.
        return position;
    }

    public interface TipChooseListener {
        void setMoney(String money);
    }

}
