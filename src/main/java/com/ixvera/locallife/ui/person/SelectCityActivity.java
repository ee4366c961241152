/*
 * Lets the user pick a city, either the current one from Const.city or a hot city from a
 * string-array resource shown in a grid, then reports it through EventBus and closes. Both paths
 * go through choose, so listeners always get the name with "市" removed.
 */
package com.ixvera.locallife.ui.person;

import android.widget.GridView;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.CityEntity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.ui.adapter.HotCityAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：当前城市（Const.city）和热门城市；选中后发出 isSelectCityChange（label 为不带“市”的城市名）
 */
public class SelectCityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.life_select_city));
        TextView tvCurrentCity = findViewById(R.id.tv_current_city);
        tvCurrentCity.setText(Const.city.replace("市", ""));
        // The full Const.city is passed in, and choose strips "市" the same way as the label, so
        // the posted name matches the text shown.
        tvCurrentCity.setOnClickListener(v -> choose(Const.city));
        List<CityEntity> cities = new ArrayList<>();
        for (String city : getResources().getStringArray(R.array.life_hot_cities)) {
            cities.add(new CityEntity(city));
        }
        GridView gridCity = findViewById(R.id.grid_city);
        gridCity.setAdapter(new HotCityAdapter(this, cities));
        // The click position indexes the same list given to the adapter, so the list order must
        // match the grid order.
        gridCity.setOnItemClickListener((parent, view, position, id) -> choose(cities.get(position).getName()));
    }

    private void choose(String city) {
        // replace removes every "市", not only a trailing one. The event is a plain post sent
        // before finish, so only subscribers registered at that moment receive it.
        EventBus.getDefault().post(new MessageEvent(Const.isSelectCityChange, city.replace("市", "")));
        finish();
    }
}
