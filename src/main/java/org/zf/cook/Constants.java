/*
 * Holds the API endpoints, the API key, the category id for today's recommendation and the mutable
 * unlock flag.
 */
package org.zf.cook;

public class Constants {
    // 基础数据
    public static final String BASE_URL = "https://api.jisuapi.com/recipe";
    public static final String HOT_SEARCH_URL = "https://static.meishichina.com/app/api/hotsearchword.json";
    public static final String VIDEO_URL = "http://api.douguo.net/note/video/0/10";
    // API接口
    public static final String APP_KEY = "YOUR_APP_KEY";
    // 首页今日推荐的分类
    public static final int DAILY_CLASS_ID = 20;
    // 是否解锁制作流程
    public static boolean isUnlock;
}
