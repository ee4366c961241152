/*
 * Holds string keys in pairs, a tag and an entry name, for the selected city and for two separate
 * search histories.
 */
package com.ixvera.locallife.api;

public class Constant {

    /**首页选择的城市*/
    public static String SELECT_CITY = "select_city";
    public static String SELECT_CITY_TAG = "select_city_tag";

    /**搜索历史*/
    public static String SEARCH_HISTORY_TAG = "search_history_tag";
    public static String SEARCH_HISTORY_LIST = "search_history_list";
    /**帖子搜索历史*/
    public static String FORUM_SEARCH_TAG = "forum_search_history_tag";
    public static String FORUM_SEARCH_HISTORY = "forum_search_history_list";

}
