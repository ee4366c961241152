/*
 * Keeps app-wide mutable static state that any class can read or overwrite: a run of int codes,
 * each one above the one before, two shared ForumSmallType lists, and location and key strings.
 */
package com.ixvera.locallife.api;

import com.ixvera.locallife.bean.ForumSmallType;

import java.util.ArrayList;
import java.util.List;

public class Const {

    /**
     * 0x3E8 is 1000, and each later code adds 1 to the field above it, so EditAddress is 1001,
     * Band_ZFB is 1002, and isTipDelete, the 30th code, is 1029. Static fields initialize top to
     * bottom, so a new code must go below the field it reads. Because the values are computed once
     * at class load, reassigning AddAddress later does not renumber the rest.
     */
    public static int AddAddress = 0x3E8;
    public static int EditAddress = AddAddress + 1;
    /**
     * Both lists are created once when the class loads and are shared by every user of Const. They
     * are plain ArrayLists with no locking.
     */
    public static List<ForumSmallType> listLook = new ArrayList<>();
    public static List<ForumSmallType> listLove = new ArrayList<>();
    public static int Band_ZFB = EditAddress + 1;
    public static int Band_Wx = Band_ZFB + 1;
    public static int Band_All = Band_Wx + 1;
    public static int Back_User_Center = Band_All + 1;
    public static int User_Information_Change = Back_User_Center + 1;
    public static int Life_Product_Publish = User_Information_Change + 1;
    public static int Order_Choose_Address = Life_Product_Publish + 1;
    public static int isProductOrder = Order_Choose_Address + 1;
    public static int isOrderListPay = isProductOrder + 1;
    public static int isOrderDetailPay = isOrderListPay + 1;
    public static int isOrderDetailCancel = isOrderDetailPay + 1;
    public static int isOrderDetailDelete = isOrderDetailCancel + 1;
    public static int isOrderDetailReceive = isOrderDetailDelete + 1;
    public static int isOrderEvaluate = isOrderDetailReceive + 1;
    public static int User_With_Draw_Apply = isOrderEvaluate + 1;
    public static int User_Order_Refund_Submit = User_With_Draw_Apply + 1;
    public static int User_Choose_Logistics_Company = User_Order_Refund_Submit + 1;
    public static int User_Logistics_Status_Change = User_Choose_Logistics_Company + 1;
    public static int isCarDataChange = User_Logistics_Status_Change + 1;
    public static int isReadMessage = isCarDataChange + 1;
    public static int isTipPublish = isReadMessage + 1;
    public static int isSpellingRecordPay = isTipPublish + 1;
    public static int isMyReleasePay = isSpellingRecordPay + 1;
    public static int isSelectCityChange = isMyReleasePay + 1;
    public static int isLimetProductBuy = isSelectCityChange + 1;
    public static int isTimeOut = isLimetProductBuy + 1;
    public static int isLoginFromApp = isTimeOut + 1;
    public static int isTipDelete = isLoginFromApp + 1;
    /**
     * None of these strings are final, so assigning one changes what every later reader sees.
     * Province, city and district start from fixed values until something overwrites them.
     */
    public static String logisticsCompany = "";
    public static String province = "陕西省";
    public static String city = "西安市";
    public static String district = "新城区";
    public static String lat = "";
    public static String lng = "";
    public static String hXAppKey = "YOUR_HX_APP_KEY";
    public static String hXTenantId = "YOUR_HX_TENANT_ID";
    public static String hXIMServceId = "YOUR_HX_IM_SERVICE_ID";
}
