/*
 * Builds server endpoint URLs as static strings. HTTP is read from a system property, BASEURL
 * appends the api/v1/ path to it, and each endpoint appends one fixed segment to BASEURL. All
 * values are computed once, top to bottom, when the class is first initialized, so a field can
 * only use fields declared above it. None of the fields are final, so they are not inlined into
 * other classes. Reassigning HTTP or BASEURL later leaves every endpoint that was already built
 * unchanged. Several constants share one segment and so resolve to the same URL.
 */
package com.ixvera.locallife.api;

/**
 * Has no methods or instance state. It serves only its public static fields.
 */
public class NetUrlUtils {
    /**
     * System.getProperty returns the locallife.http property when it is set, and the built-in
     * default otherwise. The value must end with a slash, because BASEURL adds api/v1/ directly: a
     * value ending in :8080 with no slash would give :8080api/v1/. The property has to be set
     * before this class is first used, for example with -D on the command line. Setting it
     * afterwards has no effect on any field here.
     */
    public static String HTTP = System.getProperty("locallife.http", "https://www.service-host.example/");
    /**
     * Every endpoint below is BASEURL plus one segment, with no query string, so anything a
     * request needs beyond the path must be sent separately. Editing the api/v1/ part here changes
     * all endpoints at class load, since each endpoint reads BASEURL.
     */
    public static String BASEURL = HTTP + "api/v1/";

    /******************登录界面******************/
    //发送验证码
    public static String SEND_MESSAGE = BASEURL + "5b5bdc44796e8";
    //密码登录
    public static String LOGIN_PWD = BASEURL + "5c78dbfd977cf";
    //验证码登录
    public static String LOGIN_CODE = BASEURL + "5c78dca45ebc1";
    //注册
    public static String LOGIN_REGISTER = BASEURL + "5cad9f63e4f94";
    //忘记密码
    public static String LOGIN_FORGET = BASEURL + "5caeeba9866aa";
    //绑定手机
    public static String BIND_PHONE = BASEURL + "";
    //修改密码
    public static String LOGIN_CHANGE_PASSWORD = BASEURL + "5da9ab4c4c7af";

    /*************************首页Fragment*****************/
    //首页的轮播列表
    public static String HOME_BANNER = BASEURL + "5eec1d583f3ae";
    //首页的分类的列表
    public static String HOME_CLASSIFICATION = BASEURL + "5eec73ac61c1c";
    //首页的商铺列表
    public static String HOME_SHOP_LIST = BASEURL + "5eec7a0a7e9f9";

    //VIP首页
    public static String VIP_HOME = BASEURL + "600edb7be1900";
    //领取礼包列表
    public static String VIP_GIFT_LIST = BASEURL + "60141dd52a9ee";
    //根据商品id获取礼包详情
    public static String VIP_GIFT_DETAIL = BASEURL + "601435b7e7152";


    /**
     * Has no comment of its own, and its segment differs from those of HOME_BANNER,
     * HOME_CLASSIFICATION and HOME_SHOP_LIST. Nearby, several names resolve to identical strings.
     * HOME_SEARCH_DATA, HOME_SEARCH_PRODUCT_LIST and GET_KILL_LIST_NEW all equal HOME_SHOP_LIST.
     * HOME_COMMEND_LIST_DATA_NEW equals HOME_COMMEND_LIST_DATA, and GET_DDQ_TIME equals
     * HOME_CLASSIFICATION. Each copy is a separate literal, so moving one endpoint means editing
     * every copy, and equals treats the copies as one URL.
     */
    public static String HOME_BANNER_AND_LIST_TOTAL = BASEURL + "5f027e3daaff8";
    //推荐列表接口
    public static String HOME_COMMEND_LIST_DATA = BASEURL + "5eec67179d463";
    //搜索数据
    public static String HOME_SEARCH_DATA = BASEURL + "5eec7a0a7e9f9";
    //推荐列表接口
    public static String HOME_COMMEND_LIST_DATA_NEW = BASEURL + "5eec67179d463";
    //视频列表接口
    public static String HOME_VIDEO_LIST_DATA = BASEURL + "5eec6273d6e83";
    //获取视频详情的数据
    public static String HOME_VIDEO_DATA_DETAIL = BASEURL + "5eede0723cbd4";
    //获取视频详情的评论列表
    public static String HOME_VIDEO_COMMENT_LIST = BASEURL + "5f03d7864d276";
    //视频播放历史评论
    public static String HOME_VIDEO_RECORD_ADD_COMMENT = BASEURL + "5eedf33b55e6d";
    //视频评论添加/回复评论
    public static String HOME_VIDEO_COMMENT_ADD_COMMENT = BASEURL + "5eedf4fba046f";
    //视频点赞和取消点赞的接口
    public static String HOME_VIDEO_ZAN_AND_CANCEL = BASEURL + "5f03f65fc477d";
    //购物车列表
    public static String MINE_SHOP_CAR_LIST_DATA = BASEURL + "5eedb77a8f898";
    //购物车修改商品数量
    public static String MINE_SHOP_CAR_EDIT_NUM = BASEURL + "5f02e260676ab";
    //购物车删除
    public static String MINE_SHOP_CAR_DELETE = BASEURL + "5efb251cbf0d1";
    //获取自营产品的详情
    public static String HOME_AUTOTROPHY_PRODUCT_DETAIL = BASEURL + "5eed79f6cefec";
    //自营产品收藏或取消
    public static String HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL = BASEURL + "5efb0359b4b5f";
    //加入购物车
    public static String HOME_AUTOTROPHY_PRODUCT_ADD_CAR = BASEURL + "5eedb5ab12a81";
    //获取系统消息列表
    public static String HOME_SYSTEM_MESSAGE = BASEURL + "5ef810f5b39f9";
    //获取系统消息详情的数据
    public static String HOME_SYSTEM_DETAIL = BASEURL + "5ef8125977295";
    //全部已读
    public static String MARK_MSG_READ = BASEURL + "6053f95661549";
    //获取用户的地址列表
    public static String USER_ADDRESS_LIST = BASEURL + "5cadcdd909c17";
    //地址删除
    public static String USER_ADDRESS_DELETE = BASEURL + "5cadd0d3a0c93";
    //地址添加
    public static String USER_ADDRESS_ADD = BASEURL + "5cadb304426d8";
    //地址编辑
    public static String USER_ADDRESS_Edit = BASEURL + "5cadcf462e1ad";
    //设置默认地址
    public static String USER_SET_DEFAULT_ADDRESS = BASEURL + "5cadce9008a62";

    //邀请好友列表
    public static String Invite_friend_Code_list = BASEURL + "5ef9b63497e4e";
    //获取邀请好友的二维码
    public static String GET_INVITE_CODE_SHARE = BASEURL + "5ef0643cf1ad6";
    //直邀好友列表
    public static String GET_USER_STRAIGHT_LIST = BASEURL + "5ef9b47926091";
    //拼团好友列表
    public static String GET_USER_SPELLING_LIST = BASEURL + "5ef06c3ee3940";
    //拼团好友详情
    public static String SPELLING_DETAIL = BASEURL + "5ef06e1112c16";
    //关于我们
    public static String ABOUT_US = BASEURL + "5ef9b16f41fdd";
    //使用优惠券
    public static String GET_USER_COUPON_LIST = BASEURL + "5ef069c10a6b3";
    //公共领取优惠券接口
    public static String GET_SYSTEM_COUPON_LIST = BASEURL + "5ef068048a3ec";
    //公共领取优惠券接口
    public static String RECEIVE_SYSTEM_COUPON = BASEURL + "5ef0691e525d9";
    //获取用户足迹和收藏
    public static String USER_FOOT_COLLECT = BASEURL + "5efc06f78c5ab";
    //删除足迹/收藏
    public static String DELETE_COLLECT_FOOT = BASEURL + "5ef0673ae339f";
    //获取文章视频列表
    public static String GET_VIDEO_ARTICLE_LIST = BASEURL + "5ef062b7574f8";
    //获取文章视频详情
    public static String GET_VIDEO_ARRICLE_DETAIL = BASEURL + "5ef0638a8019e";
    //上传图片
    public static String UPLOAD_PHOTO = BASEURL + "5d5fa8984f0c2";
    //用户认证
    public static String IDENTIFY = BASEURL + "5d6baaec27b0d";
    //获取认证状态
    public static String IDENTIFY_STATE = BASEURL + "5d6bb7f4c39ab";
    //获取用户信息
    public static String GET_USER_INFO = BASEURL + "5ef003455f9eb";
    //修改用户信息
    public static String UPDATE_USER_INFORMATION = BASEURL + "5ef05e5a65413";
    //获取用户信息接口
    public static String GET_USER_INFORMATION = BASEURL + "5f1ab517ec39b";
    //获取贴子分类
    public static String GET_DIALY_CLASSIFY = BASEURL + "60ab230300759";
    //获取贴子列表
    public static String GET_DIALY_LIST = BASEURL + "60b37714d3ee2";
    //获取贴子分享
    public static String GET_DIALY_SHARE = BASEURL + "60b38b8cd3041";
    //获取问题反馈列表
    public static String GET_SUGGEST_TYPE_LIST = BASEURL + "5d63ba953ee01";
    //提交意见反馈
    public static String SUBMIT_SUGGEST_CONTENT = BASEURL + "5cc3f28296cf0";
    //获取我的粉丝详情
    public static String GET_MY_FANS_DETAIL = BASEURL + "5f0ec7184700e";
    //确认收货
    public static String ORDER_RECEIVE = BASEURL + "5dd63212b1c1b";
    //获取订单列表
    public static String GET_ORDER_LIST = BASEURL + "5dd519b898b4a";
    // 获得用户中心统计金额
    public static String USER_CENTER_STATISTICS_AMOUNT = BASEURL + "5e998de0cf461";
    //消息接口
    public static String GET_HOME_MSG_COUNT = BASEURL + "605169d4aa2f2";
    /**
     * Has no comment and uses the same segment as GET_HOME_MSG_LIST, so both produce one URL.
     * Other same-URL pairs in this class are FORUM_PRAISE_OR_CANCEL with FORUM_TIP_ZAN_CANCEL,
     * GET_FORUM_FIND with GET_FORUM_TYPE_LIST, PRODUCT_LIST_ONE_TIME with GET_GROUP_LIST, and
     * HOME_SYSTEM_MESSAGE with HOME_GET_SYSTEM_MESSAGE_LIST. Anything keyed on the URL string
     * cannot tell the members of a pair apart.
     */
    public static String GET_HOME_MSG_NEW = BASEURL + "60516a491df6c";
    //获取APP booted状态下收到的商品
    public static String GET_HOME_CLIP_GOODS = BASEURL + "607c56e13d785";
    //获取APP 广告状态
    public static String GET_ADVERTICE_GOODS = BASEURL + "607c4a5d39dd1";
    //获取消息列表
    public static String GET_HOME_MSG_LIST = BASEURL + "60516a491df6c";
    //获取闲赚商品二合一链接
    public static String GET_TAOBAO_URL = BASEURL + "605afe15e1efe";
    //获取闲赚商品二合一链接
    public static String GET_WPH_URL = BASEURL + "6087d919d3f94";
    //获取唯品会商品二合一链接
    public static String GET_WPH_URL_wph = BASEURL + "608c1cd6684bc";
    //获取热门评论列表
    public static String GET_HOT_LIST_FORUM = BASEURL + "607249e5961d6";
    //获取帖子搜索列表
    public static String GET_FORUM_FIND = BASEURL + "5ef02b6e7ee1a";
    //获取帖子二级分类
    public static String GET_FORUM_SMALL_TYPE = BASEURL + "5ef029984a2c3";
    //获取帖子列表数据
    public static String GET_FORUM_TYPE_LIST = BASEURL + "5ef02b6e7ee1a";
    //帖子点赞和取消点赞
    public static String FORUM_PRAISE_OR_CANCEL = BASEURL + "5ef9aa93454d8";
    //获取帖子用户中心总数据
    public static String FORUM_USER_CENTER_DATA = BASEURL + "5ef0326276c72";
    //帖子关注
    public static String FORUM_ATTENTION_USER = BASEURL + "5ef031a1c003c";
    //获取关注列表和粉丝列表
    public static String FORUM_GET_ATTENTION_FANS_LIST = BASEURL + "5ef04de39bae3";
    //帖子添加/回复评论
    public static String FORUM_TIP_PUBLISH_COMMENT = BASEURL + "5ef0300f33622";
    //用户评论点赞接口
    public static String FORUM_TIP_COMMENT_ZAN_CANCEL = BASEURL + "5ef030de62f45";
    //帖子点赞和取消点赞
    public static String FORUM_TIP_ZAN_CANCEL = BASEURL + "5ef9aa93454d8";
    //帖子详情
    public static String FORUM_Detail = BASEURL + "5ef02d0f25f90";
    //帖子发布
    public static String FORUM_TIP_PUBLISH = BASEURL + "5ef04ea870c65";
    //获取用户发布的评论列表
    public static String FORUM_TIP_COMMENT_LIST = BASEURL + "5ef9a897c3846";
    //帖子举报
    public static String FORUM_TIP_REPORT = BASEURL + "5f0d6d3b968f4";
    //帖子删除
    public static String FORUM_TIP_DELETE = BASEURL + "5ef04bc29aa97";
    //人人住发布二级商品
    public static String LIFE_PRODUCT_PUBLISH = BASEURL + "5ef008152428f";
    //获取人人住二手列表
    public static String LIFE_SECOND_PRODUCT_LIST = BASEURL + "5ef00afd11bd5";
    //标记想要的商品
    public static String MARK_WANT_GOODS = BASEURL + "606e76957cff1";
    //人人住当前用户二手列表
    public static String Life_USER_SECOND_LIST = BASEURL + "5ef012e37e4da";
    //人人住二级商品上架和删除
    public static String LIFE_USER_DOWN_AND_DELETE = BASEURL + "5ef015dbb6545";
    //获取人人住推荐身边列表
    public static String LIFE_RECOMMEND_AROUND = BASEURL + "5ef01dfd59923";
    //获取人人住推荐身边详情
    public static String LIFE_RECOMMEND_AROUND_DETAIL = BASEURL + "5ef020c4866a0";
    //添加人人住推荐身边的评论
    public static String LIFE_RECOMMEND_SHOP_COMMENT_ADD = BASEURL + "5ef023f18d9df";
    //人人住推荐身边评论点赞和取消点赞
    public static String LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT = BASEURL + "5ef0254b8bdb5";
    //人人住热门资讯列表
    public static String LIFE_HOT_INFO_LIST = BASEURL + "5ef0263dda311";
    //人人住二级商品详情
    public static String LIFE_SECOND_DETAIL = BASEURL + "5ef00d9db56e0";
    //人人住最热、最新、热门资讯总列表
    public static String LIFE_HOME_TOTAL_DATA = BASEURL + "5f0bca45ba9e2";
    //人人住商品评论列表
    public static String LIFE_SHOP_COMMENT_LIST = BASEURL + "5ef99d5e65ae9";
    //微信支付
    public static String PAY_ORDER_WX = BASEURL + "5d7868c138418";
    //支付宝支付
    public static String PAY_ORDER_ALI = BASEURL + "5d7a088403825";
    //软件更新
    public static String APP_VERSION_UPDATE = BASEURL + "5d67b2acdd34d";
    //获取购物车多点下单订单列表
    public static String MINE_CAR_ORDER = BASEURL + "5dd72d2af1d0c";
    //自营商品购买订单
    public static String MINE_SELF_SHOP_PRODUCT_ORDER = BASEURL + "5f05290dd94b8";
    //获取商城订单列表
    public static String MINE_SHOP_ORDER = BASEURL + "5d784b976769e";
    //删除订单
    public static String MINE_SHOP_ORDER_DELETE = BASEURL + "5dd6330bae65c";
    //取消订单
    public static String MINE_SHOP_ORDER_CANCEL = BASEURL + "5ddcb385e1ccd";
    //获取订单详情
    public static String MINE_ORDER_DETAIL = BASEURL + "5d88ab98cbb1f";
    //金刚区拼团列表
    public static String PRODUCT_ACTIVE_GROUP_LIST = BASEURL + "5f1963d5ee2b0";
    //抢购商品数据
    public static String PRODUCT_QIANG_TIME_LIST = BASEURL + "5eedbaba0c91d";
    //获取抢购商品时间点
    public static String GET_DDQ_TIME = BASEURL + "5eec73ac61c1c";
    //单拼一团列表
    public static String PRODUCT_LIST_ONE_TIME = BASEURL + "5de23bd0c283c";
    //账户获取总收益
    public static String USER_ACCOUNT_EARN_TOTAL = BASEURL + "5f1a75ac67eba";
    //用户获取佣金收支明细
    public static String USER_COMMISSION_DETAIL = BASEURL + "5f1a8ca9c5e58";
    //账户日常报表
    public static String USER_GET_DAY_REPORT = BASEURL + "5f1a852ef3d75";
    //获取记录筛选数据
    public static String USER_GET_DRAWWITH_DETAIL = BASEURL + "5d7b9bd1c7d7c";
    //申请提现
    public static String USER_APPLY_WITHDRAW = BASEURL + "5ce25d5e1ffb8";
    //绑定提现账户
    public static String BAND_WITHDRAW_ACCOUNT = BASEURL + "5d7b7d4007529";
    //绑定提现账户
    public static String BAND_WITHDRAW_ACCOUNT_NEW = BASEURL + "6052aa8d0bf5f";
    //获取已绑定提现账户
    public static String GET_BAND_WITHDRAW_ACCOUNT = BASEURL + "6052aae76d073";
    //自营商品拼团记录列表
    public static String MINE_SPELLING_RECORD = BASEURL + "5deb070b1a169";
    //自营商品拼团记录详情
    public static String MINE_RECORD_DETAIL = BASEURL + "5f1bd9baab50f";
    //第三方登录
    public static String THIRD_USER_LOGIN = BASEURL + "5d7660a421e69";
    //第三方登录绑定手机号码
    public static String WX_BIND_MOBILE = BASEURL + "5d7757d28d076";

    //申请退货
    public static String USER_ORDER_APPLY_RETURN_REFUND=BASEURL+"5dd632ac90043";

    //获取售后单详情/售后单列表
    public static String USER_GET_CASE=BASEURL+"5f1e423842445";

    //物流公司列表
    public static String USER_GET_LOGISTICS_COMPANY=BASEURL+"5f1e6dcbe8c1b";

    //填写物流单号
    public static String ORDER_AFTER_BACK_GOOD=BASEURL+"5f1b978eb40ec";

    //自营商品发布拼团
    public static String GET_GROUP_LIST=BASEURL+"5de23bd0c283c";

    //取消售后单
    public static String ORDER_AFTER_CANCEL=BASEURL+"5ed0c59a89398";

    //评论带图
    public static String ORDER_EVALUATE=BASEURL+"5dd6325e6face";

    //获取商品评论列表
    public static String USER_GET_PRODUCT_COMMENT_LIST=BASEURL+"5eedada486411";

    //商城商品搜索列表
    public static String HOME_SEARCH_PRODUCT_LIST=BASEURL+"5eec7a0a7e9f9";

    //活动页面数据获取
    public static String GET_KILL_LIST_NEW=BASEURL+"5eec7a0a7e9f9";

    //获取商城通知公告
    public static String HOME_GET_SYSTEM_MESSAGE_LIST=BASEURL+"5ef810f5b39f9";

    //获取首页消息统计
    public static String HOME_MESSAGE_TOTAL=BASEURL+"5f203512d4e0e";



    //淘宝商品详情
    public static String TAOBAO_PRODUCT_DETAIL=BASEURL+"5eec7e12d83c1";

    //获取淘宝商品购买的链接
    public static String TAOBAO_PRODUCT_BUY=BASEURL+"5e9569cde980c";

    //获取商家推广订单列表
    public static String SHOP_THIRD_ORDER_LIST=BASEURL+"5e9973b2e00a1";

    //查看物流
    public static String MINE_ORDER_CHECK_LOGISTICS=BASEURL+"5dd890cc4f3c6";

    //查询售后单列表
    public static String USER_GET_OOS=BASEURL+"5f18f4c0618f4";

    //获取相关配置信息
    public static String USER_GET_CONFIG_INFO=BASEURL+"5f2387a75765e";

    //获取订单关联信息
    public static String USER_FIND_ORDER=BASEURL+"5e957f935197f";

    //会员个人信息
    public static String MEMBER_MINE_INFOMATION=BASEURL+"5f2e79f2de99e";

    //购买会员信息
    public static String BAY_VIP_INFO=BASEURL+"601179f1a3232";

    //热门评论详情
    public static String USER_GET_HOT_DETAIL=BASEURL+"5ef0277bb07cb";

    //获取广告数据
    public static String USER_GET_ADV_DATA=BASEURL+"5f36001c52269";

    //获取拼多多京东二合一链接
    public static String USER_GET_PIN_DUO_DUO_JD_URL=BASEURL+"5f53456abb5e3";

    //帖子二级评论
    public static String USER_REPLY_FORUM_COMMENT_SECOND=BASEURL+"5f56f3bc8cd44";

    //用户注销
    public static String USER_UNREGIST_ACCOUNT=BASEURL+"5f891924d4362";

    //删除评论
    public static String USER_DELETE_COMMENT=BASEURL+"5fb2225f4310f";
}
