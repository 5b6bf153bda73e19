/*
 * Gathers application-wide constants: the main tab fragment classes, a config file name, storage
 * key strings, refresh-mode ints and lookup tables for sort options and order states. Sort tables
 * are arrays of code/label pairs. Order-state tables are indexed directly by state number, with
 * empty rows at unused indexes.
 */
package com.ellaza.yiduiyi.app.constants;

import android.support.v4.app.Fragment;

import com.ellaza.yiduiyi.app.fragment.HomeFragment;
import com.ellaza.yiduiyi.app.fragment.OrderFragment;
import com.ellaza.yiduiyi.app.fragment.SellerFragment;
import com.ellaza.yiduiyi.app.fragment.UserFragment;

public class AppConfig {
    /**
     * A raw Class array is assigned to a generic Class<Fragment> array, which compiles with an
     * unchecked warning. The order of the four entries is the order a reader gets when indexing
     * the array.
     */
    public static final Class<Fragment>[] MAIN_TAB_FRAGMENTS = new Class[]{
            HomeFragment.class, SellerFragment.class, OrderFragment.class, UserFragment.class
    };
    public static final String CONFIG_TXT = "niangao.cfg";


    /**
     * Key strings that callers use to store and look up values. Each key equals its own constant
     * name, so two constants must never share the same text.
     */
    public static final String CID_KEY = "CID_KEY";
    public static final String LOCATIONID_KEY = "LOCATIONID_KEY";
    public static final String AREAID_KEY = "AREAID_KEY";

    public static final String EMAIL = "EMAIL";
    public static final String HEAD_ICON = "HEAD_ICON";
    public static final String UID = "UID";
    public static final String USER_NAME = "USER_NAME";
    public static final String CELL_PHONE = "CELL_PHONE";

    public static final String PASSWORD = "PASSWORD";
    public static final String LOGIN_NAME = "LOGIN_NAME";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String AREA_NAME = "AREA_NAME";
    public static final String U = "U";
    public static final String INVITECODE = "INVITECODE";


    /**
     * Three distinct ints that distinguish a first refresh (0), a later refresh (1) and a load
     * (2).
     */
    public static final int ON_FIRST_REFRESH = 0;
    public static final int ON_REFRESH = 1;
    public static final int ON_LOAD = 2;
    /**
     * Each row is {code, label}, with codes from "1" to "4". Unlike SORTDATAS and STORE_SORTDATA,
     * there is no "0" default entry.
     */
    public static final String[][] SORTDATA = {
            {"1", "销量最多"},
            {"2", "好评最多"},
            {"3", "离我最近"},
            {"4", "人均最低"}
    };
    /**
     * Each row pairs a string code with a label, starting from "0". Row i has code i, so a
     * position can serve as the code.
     */
    public static final String[][] SORTDATAS = {
            {"0", "默认排序"},
            {"1", "销量最高"},
            {"2", "价格最高"},
            {"3", "价格最低"}
    };
    /**
     * Six {code, label} rows where row i holds code i, running from 0 to 5.
     */
    public static final String[][] STORE_SORTDATA = {
            {"0", "默认排序"},
            {"1", "发布时间"},
            {"2", "销量最高"},
            {"3", "销量最低"},
            {"4", "价格最高"},
            {"5", "价格最低"}
    };
    // Indexed by order state; index 0 is unused
    public static final String[][] STORE_ORDERDATA = {
            {},
            {"待付款", "#F2404B"},// 1
            {"待消费", "#C7EDCC"},// 2
            {"已消费", "#000000"},// 3
            {"已取消", "#9A9A9A"},// 4
            {"已退款", "#797676"}//  5
    };

    /**
     * Builds a new array on every call, so a caller that changes a row does not affect later
     * callers. Each row is {1, fully transparent ARGB colour, two colours, label}. For example,
     * state 2 yields row [1, "#00000000", "#C7EDCC", "#C7EDCC", label], so [2][4] is its label.
     * Reading any field of row 0 throws ArrayIndexOutOfBoundsException.
     */
    public static Object[][] getOrderGroupState() {
        Object[][] ORDER_STATE = {
                {}, // 0
                {1, "#00000000", "#F2404B", "#F2404B", "待付款"}, // 1
                {1, "#00000000", "#C7EDCC", "#C7EDCC", "待消费"}, // 2
                {1, "#00000000", "#000000", "#000000", "已消费"}, // 3
                {1, "#00000000", "#9A9A9A", "#9A9A9A", "已取消"}, // 4
                {1, "#00000000", "#808080", "#797676", "已退款"} // 5
        };
        return ORDER_STATE;
    }

    /**
     * This table has the same row layout as getOrderGroupState but covers states 1 to 8, and it
     * also builds a fresh array per call. Row 4 is empty as well as row 0, so reading [4][n]
     * throws ArrayIndexOutOfBoundsException. For state 5, [5][4] gives that row's label.
     */
    public static Object[][] getOrderPointsState() {
        Object[][] ORDER_STATE = {
                {}, // 0
                {1, "#00000000", "#FF1934", "#FF1934", "待付款"}, // 1
                {1, "#00000000", "#FC7514", "#FC7514", "待发货"}, // 2
                {1, "#00000000", "#EA1300", "#EA1300", "待收货"}, // 3
                {}, // 4
                {1, "#00000000", "#989898", "#989898", "已完成"}, // 5
                {1, "#00000000", "#9A9A9A", "#9A9A9A", "关闭"}, // 6
                {1, "#00000000", "#CCCCCC", "#CCCCCC", "退款中"}, // 7
                {1, "#00000000", "#CCCCCC", "#CCCCCC", "已退款"} // 8
        };
        return ORDER_STATE;
    }


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
