/*
 * A named specification group that holds its options as a nested list. Each option carries only a
 * name, and neither level has setters, so both are read-only after deserialization.
 */
package com.ixvera.locallife.ui.Bean;

import java.util.List;

/**
 * 商品规格组（如“包装”）及其可选项
 */
public class SpecificationsBean {

    private String name;
    private List<SpecificationsSecondBean> beanList;

    public String getName() {
        return name;
    }

    public List<SpecificationsSecondBean> getBeanList() {
        return beanList;
    }

    public static class SpecificationsSecondBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
