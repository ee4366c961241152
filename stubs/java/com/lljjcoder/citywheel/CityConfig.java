// Stand-in for citypicker 4.x (com.lljjcoder.citywheel.CityConfig): the picker's title, colours,
// the region chosen at first, and whether each list wraps around (the cyclic flags and the title
// background belong to the wheels; the stand-in's list dialogs have neither).
package com.lljjcoder.citywheel;

public class CityConfig {
    public String title = "选择地区";
    public String province, city, district;
    public boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
    public String cancelTextColor, confirmTextColor, titleBackgroundColor;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        /** (the library's own spelling) */
        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
