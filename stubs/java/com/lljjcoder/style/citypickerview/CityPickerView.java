// Stand-in for citypicker 4.x (com.lljjcoder.style.citypickerview.CityPickerView): picks a
// province, then one of its cities, then one of its districts, in three single-choice dialogs
// (the configured region chosen at first), and reports the three to the listener. Its region
// list is a small one: a few provinces with some of their cities and districts.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each 确定 builds and shows the next level's dialog, so the listener hears only after all three
 * picks. 取消 at any level ends the pick without a call, whereas citypicker's listener also has
 * onCancel. A configured name missing from the list leaves nothing checked, and 确定 then takes the
 * first entry.
 */
public class CityPickerView {
    /** province|city:district,district;city:district,...  */
    private static final String[] REGIONS = {
            "陕西省|西安市:新城区,碑林区,莲湖区,雁塔区,未央区;宝鸡市:渭滨区,金台区,陈仓区;咸阳市:秦都区,渭城区",
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "广东省|广州市:越秀区,天河区,海珠区,白云区;深圳市:福田区,罗湖区,南山区",
            "四川省|成都市:锦江区,青羊区,武侯区,成华区;绵阳市:涪城区,游仙区",
    };
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i].split("\\|")[0];
        }
        choose("省", provinces, config.province, p -> {
            String[] cities = REGIONS[p].split("\\|")[1].split(";");
            String[] cityNames = new String[cities.length];
            for (int i = 0; i < cities.length; i++) {
                cityNames[i] = cities[i].split(":")[0];
            }
            choose("市", cityNames, config.city, c -> {
                String[] districts = cities[c].split(":")[1].split(",");
                choose("区", districts, config.district, d -> {
                    if (listener != null) {
                        listener.onSelected(new ProvinceBean(provinces[p]), new CityBean(cityNames[c]),
                                new DistrictBean(districts[d]));
                    }
                });
            });
        });
    }

    private void choose(String level, String[] names, String current, Consumer<Integer> next) {
        List<String> list = Arrays.asList(names);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.title + "（" + level + "）")
                .setSingleChoiceItems(names, list.indexOf(current), null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    int checked = ((AlertDialog) d).getListView().getCheckedItemPosition();
                    next.accept(checked < 0 ? 0 : checked);
                })
                .show();
        if (config.cancelTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.cancelTextColor));
        }
        if (config.confirmTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.confirmTextColor));
        }
    }
}
