/*
 * Hosts the app's main screen: a five-page pager driven by a radio-button tab bar, plus start-up
 * work launched from initData. That start-up fires independent network requests (forum type lists,
 * version check, unread system message, advert), and a clipboard product lookup runs on every
 * resume; their callbacks fill shared Const fields or show popups over the decor view. A
 * first-launch consent flow gates the location permission request, and the AMap client it starts
 * writes province, city, district and coordinates into Const. A chat connection listener and an
 * order broadcast receiver are registered during initData and removed in onDestroy, and the static
 * check field lets a caller pick the tab shown at the next onStart.
 */
package com.ixvera.locallife;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.ClipGoodsBean;
import com.ixvera.locallife.bean.ForumSmallType;
import com.ixvera.locallife.bean.GetVersionBean;
import com.ixvera.locallife.bean.HomeAdverticeBean;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.AdverticePop;
import com.ixvera.locallife.popu.FirstInstallPop;
import com.ixvera.locallife.popu.FirstInstallUnAgreePop;
import com.ixvera.locallife.popu.GuessSearchPop;
import com.ixvera.locallife.popu.HomeMsgPop;
import com.ixvera.locallife.popu.RequestPermissionPop;
import com.ixvera.locallife.ui.adapter.MainViewPagerAdapter;
import com.ixvera.locallife.ui.fragment.ForumFragmnetKotlin;
import com.ixvera.locallife.ui.fragment.HomeFragment;
import com.ixvera.locallife.ui.fragment.LifeFragment;
import com.ixvera.locallife.ui.fragment.MemberFragment;
import com.ixvera.locallife.ui.fragment.MyFragment;
import com.ixvera.locallife.ui.home.HomeSearchNewActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.ixvera.locallife.util.ClipboardUtils;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.locallife.widge.NoScrollViewPager;
import com.ixvera.updateapputils.util.CheckVersionRunnable;
import com.hyphenate.chat.ChatClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements AMapLocationListener so init_Location can register this activity as the callback;
 * fixes arrive in onLocationChanged.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.vp_main)
    NoScrollViewPager mVpMain;
    /**
     * Page index of the last tab accepted. Login-gated tabs fall back to it when the user is not
     * logged in, and it follows the fragment order built in initData.
     */
    private int currentIndex = 0;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_member)
    RadioButton rbMainMember;
    @BindView(R.id.rb_main_life)
    RadioButton rbMainLife;
    @BindView(R.id.rb_main_fourm)
    RadioButton rbMainFourm;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    /**
     * Its child at position n is cast to RadioButton and checked to show page n, so the group's
     * children must stay in the same order as the pages.
     */
    @BindView(R.id.main_radio_group)
    RadioGroup mainRadioGroup;

    private FragmentManager mFragmentManager;
    private MemberFragment memberFragment;
    private ForumFragmnetKotlin forumFragment;
    private MyFragment myFragment;
    private LifeFragment lifeFragment;
    private HomeFragment homeFragment;


    /**
     * One-shot tab request. In onStart, any value other than -1 selects that page and its radio
     * button, then resets to -1 so it applies only once. The disconnect handler sets it to 0
     * before opening the login screen, so coming back here shows the home tab.
     */
    public static int check = -1;


    @BindView(R.id.view_home_top)
    View viewHomeTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Created only when location is allowed to start, in init_Location. It stays null otherwise,
     * which onDestroy checks before stopping it.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private int statusBarHeight;

    @Override
    protected void initData() {
        // Both forum type lists load independently, and each callback writes only its own Const
        // list.
        getForumType("1");
        getForumType("2");
        updateVersion();
        // Posted to the decor view so the consent popup is shown only after the window is
        // attached; a popup anchored on the decor view needs that window.
        getWindow().getDecorView().post(this::firstInstall);

        mFragmentManager = getSupportFragmentManager();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The top spacer starts collapsed, and every tab handler sets its height back to 0.
        viewHomeTop.getLayoutParams().height = 0;
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);

        ArrayList<LazyBaseFragments> fragmentLists = new ArrayList<>();
        homeFragment = new HomeFragment();
        memberFragment = new MemberFragment();
        lifeFragment = new LifeFragment();
        forumFragment = new ForumFragmnetKotlin();
        myFragment = new MyFragment();

        // This list order fixes the page indices used by onViewClicked, onStart and currentIndex:
        // home 0, forum 1, member 2, life 3, mine 4.
        fragmentLists.add(homeFragment);
        fragmentLists.add(forumFragment);
        fragmentLists.add(memberFragment);
        fragmentLists.add(lifeFragment);
        fragmentLists.add(myFragment);
        mVpMain.setAdapter(new MainViewPagerAdapter(mFragmentManager, fragmentLists));
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs reuses their fragments instead of recreating them.
        mVpMain.setOffscreenPageLimit(3);

        addListener();

        // Created up front because the delayed runnable in getHomeMsg uses it directly. The unread
        // message is only requested for a logged-in user.
        homeMsgPop = new HomeMsgPop(mContext);
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            getHomeMsg();
        }

        getAdvertice();
        // An order id passed in the launching intent opens that order's detail screen straight
        // away.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsOrderId"))) {
            openOrder(getIntent().getStringExtra("goodsOrderId"));
        }
        // From API 33 a runtime receiver must state whether it is exported. RECEIVER_NOT_EXPORTED
        // limits the "OrderSend" action to broadcasts from this app, and onDestroy holds the
        // matching unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, new IntentFilter("OrderSend"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderReceiver, new IntentFilter("OrderSend"));
        }
    }

    // JPushReceiver's INDEX_ORDER push while this screen is current
    private final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the broadcast's msg extra as a toast, then opens the order named by its
            // orderId extra.
            toast(intent.getStringExtra("msg"));
            openOrder(intent.getStringExtra("orderId"));
        }
    };

    private void openOrder(String orderSn) {
        Intent intent = new Intent(mContext, MineOrderDetailActivity.class);
        // The detail screen receives the order identifier under the "id" extra.
        intent.putExtra("id", orderSn);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Each removal pairs with a registration made in initData or addListener. Leaving the
        // receiver or the chat listener registered would keep this destroyed activity referenced.
        unregisterReceiver(orderReceiver);
        ChatClient.getInstance().removeConnectionListener(connectionListener);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits 300 ms after resuming before reading the clipboard, then passes any non-empty text
        // to getClipboardGoods. Any exception thrown while reading is swallowed inside this
        // runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager.getText() == null) {
                        return;
                    }
                    if (StringUtils.isEmpty(clipboardManager.getText().toString())) {
                        return;
                    }
                    String strGoods = clipboardManager.getText().toString();
                    getClipboardGoods(strGoods);
                } catch (Exception e) {

                }
            }
        }, 300);
    }


    /**
     * Asks for a single unread system message (page 1, page size 1). If one comes back, it is
     * shown in the top popup after a 200 ms delay. A null parse result or an empty list shows
     * nothing, and errors and failures are only logged.
     */
    private void getHomeMsg() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_HOME_MSG_NEW)
                .addParam("type", "system")
                .addParam("page", "1")
                .addParam("page_size", "1")
                .addParam("read", "no")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        Log.e("zhefu_getHomeMsg", response);
                        List<SystemMsgBean> list = JSONUtils.jsonString2Beans(response, SystemMsgBean.class);
                        if (list == null) {
                            return;
                        }
                        if (list.size() > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    homeMsgPop.setContent(list.get(0));
                                    homeMsgPop.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                                }
                            }, 200);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("zhefu_getHomeMsg", "onError = " + message);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getHomeMsg", String.valueOf(e.getMessage()));
                    }
                });
    }

    private HomeMsgPop homeMsgPop;
    private AdverticePop adverticePop;

    /**
     * Fetches the advert, sets it on one lazily created popup that is reused, and shows that popup
     * centred 200 ms later. Errors and failures are only logged.
     */
    private void getAdvertice() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_ADVERTICE_GOODS)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        Log.e("zhefu_getAdvertice", response);
                        HomeAdverticeBean homeAdverticeBean = JSONUtils.jsonString2Bean(response, HomeAdverticeBean.class);
                        if (adverticePop == null) {
                            adverticePop = new AdverticePop(mContext);
                        }
                        adverticePop.setImgRes(homeAdverticeBean);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adverticePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                            }
                        }, 200);

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("zhefu_getAdvertice", "onError = " + message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getAdvertice", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Created on the first clipboard result and reused afterwards. Its listener is replaced on
     * every result, so the buttons always act on the latest text.
     */
    private GuessSearchPop guessSearchPop;

    private void getClipboardGoods(String strGoods) {
        // Clearing the clipboard before sending the request keeps the same text from being looked
        // up again on the next onResume.
        ClipboardUtils.clearClipboard();
        Log.e("zhefu_getClipboardGoods", "search = " + strGoods);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_HOME_CLIP_GOODS);
        // user_id is sent only when a user id is stored; otherwise the lookup goes out with just
        // the content.
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.addParam("content", strGoods)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        Log.e("zhefu_getClipboardGoods", response);
                        // A null bean shows nothing. For a matched product, the first button opens
                        // its detail screen by id, and the other three search its name, passing
                        // position 2, 1 or no position to the search screen.
                        ClipGoodsBean bean = JSONUtils.jsonString2Bean(response, ClipGoodsBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (guessSearchPop == null) {
                            guessSearchPop = new GuessSearchPop(mContext);
                        }
                        guessSearchPop.setOnClickListener(new GuessSearchPop.onClickListener() {
                            @Override
                            public void onSearch() {
                                Intent intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                                intent.putExtra("id", bean.getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchJD() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", bean.getName());
                                intent.putExtra("position", 2);
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchPDD() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", bean.getName());
                                intent.putExtra("position", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchWPH() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", bean.getName());
                                startActivity(intent);
                            }
                        });
                        guessSearchPop.setText(bean.getName());
                        guessSearchPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // When the lookup returns an error, the same popup is offered with the raw
                        // clipboard text as the keyword, so every button opens the search screen.
                        Log.e("zhefu_getClipboardGoods", "onError = " + message);
                        if (guessSearchPop == null) {
                            guessSearchPop = new GuessSearchPop(mContext);
                        }
                        guessSearchPop.setOnClickListener(new GuessSearchPop.onClickListener() {
                            @Override
                            public void onSearch() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", strGoods);
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchJD() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", strGoods);
                                intent.putExtra("position", 2);
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchPDD() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", strGoods);
                                intent.putExtra("position", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onSearchWPH() {
                                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                                intent.putExtra("keyword", strGoods);
                                startActivity(intent);
                            }
                        });
                        guessSearchPop.setText(strGoods);
                        guessSearchPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getClipboardGoods", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Kept in a field so onDestroy can remove the exact listener instance that addListener added.
     */
    private ChatClient.ConnectionListener connectionListener;

    private void addListener() {
        //注册连接状态监听
        ChatClient.getInstance().addConnectionListener(connectionListener = new ChatClient.ConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                // Logs out of chat, clears the push alias and the stored user data, closes every
                // other activity, and opens the login screen flagged isLoginAnother. Setting check
                // to 0 makes this screen show the home tab when it starts again. Any other error
                // code is ignored.
                if (error == 206) {
                    //用户顶替登录
                    ChatClient.getInstance().logout(true, null);
                    JPushInterface.setAlias(mContext, 1, "");
                    JPushInterface.resumePush(mContext);
                    LoginCheckUtils.clearUserInfo(mContext);
                    AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);

                    MainActivity.check = 0;
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("isLoginAnother", true);
                    startActivity(intent);

                }
            }

            @Override
            public void onConnected() {
            }
        });
    }

    /**
     * 第一次启动先征得用户同意（记住同意），再在需要时说明并申请定位权限，然后定位
     */
    private void firstInstall() {
        // The "agreed" flag in the private "first_install" preferences is the only record of
        // consent. Once it is true, later launches skip both popups and go straight to
        // requestLocation.
        SharedPreferences preferences = getSharedPreferences("first_install", MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            requestLocation();
            return;
        }
        FirstInstallPop firstInstallPop = new FirstInstallPop(mContext);
        firstInstallPop.setOnClickListener(new FirstInstallPop.onClickListener() {
            @Override
            public void onAgree() {
                preferences.edit().putBoolean("agreed", true).apply();
                requestLocation();
            }

            @Override
            public void onUnAgree() {
                // Refusing the first popup opens a second one. Agreeing there saves the same flag
                // and requests location. Refusing again closes every other activity and finishes
                // this one.
                FirstInstallUnAgreePop unAgreePop = new FirstInstallUnAgreePop(mContext);
                unAgreePop.setOnClickListener(new FirstInstallUnAgreePop.onClickListener() {
                    @Override
                    public void onAgree() {
                        preferences.edit().putBoolean("agreed", true).apply();
                        requestLocation();
                    }

                    @Override
                    public void onUnAgree() {
                        AppManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                        finish();
                    }
                });
                unAgreePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        firstInstallPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Starts location at once if fine location is already granted. Otherwise it shows an
     * explanation popup whose button triggers the system request for fine and coarse location
     * under REQUEST_LOCATION.
     */
    private void requestLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            init_Location();
            return;
        }
        RequestPermissionPop permissionPop = new RequestPermissionPop(mContext);
        permissionPop.setOnClickListener(() -> requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION));
        permissionPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private static final int REQUEST_LOCATION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the REQUEST_LOCATION request code leads on to init_Location.
        if (requestCode == REQUEST_LOCATION) {
            init_Location();
        }
    }

    private void init_Location() {
        // Each call creates a new client with this activity as its listener. Fixes are requested
        // in high-accuracy mode and repeat every 300000 ms (five minutes) until onDestroy stops
        // the client.
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(300000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }


    @OnClick({R.id.rb_main_home, R.id.rb_main_member, R.id.rb_main_fourm, R.id.rb_main_life, R.id.rb_main_mine})
    public void onViewClicked(View view) {
        // Each tab moves the pager to its page and records that page in currentIndex. Member and
        // mine open only for a logged-in user. Otherwise the login dialog is shown, and both the
        // pager and the radio group are put back on currentIndex.
        switch (view.getId()) {
            case R.id.rb_main_home:
                currentIndex = 0;
                mVpMain.setCurrentItem(0);
                viewHomeTop.getLayoutParams().height = 0;
                StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
                break;
            case R.id.rb_main_member:
                StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {//未登录状态下，跳转登录页面
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    mVpMain.setCurrentItem(currentIndex);
                    ((RadioButton) mainRadioGroup.getChildAt(currentIndex)).setChecked(true);
                    return;
                }
                currentIndex = 2;
                mVpMain.setCurrentItem(2);
                viewHomeTop.getLayoutParams().height = 0;
                break;
            case R.id.rb_main_life:
                currentIndex = 3;
                mVpMain.setCurrentItem(3);
                viewHomeTop.getLayoutParams().height = 0;
                break;
            case R.id.rb_main_fourm:
                currentIndex = 1;
                mVpMain.setCurrentItem(1);
                viewHomeTop.getLayoutParams().height = 0;
                StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
                break;
            case R.id.rb_main_mine:
                StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {//未登录状态下，跳转登录页面
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    mVpMain.setCurrentItem(currentIndex);
                    ((RadioButton) mainRadioGroup.getChildAt(currentIndex)).setChecked(true);
                    return;
                }
                currentIndex = 4;
                mVpMain.setCurrentItem(4);
                viewHomeTop.getLayoutParams().height = 0;
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a value set while this screen was hidden takes effect when it
        // becomes visible again.
        if (check != -1) {
            mVpMain.setCurrentItem(check);
            currentIndex = check;
            ((RadioButton) mainRadioGroup.getChildAt(currentIndex)).setChecked(true);

            check = -1;
        }

    }

    /**
     * Fetches forum sub-types for parent id "1" into Const.listLook and for any other id into
     * Const.listLove. A list is replaced only when the response parses to a non-empty list, so an
     * empty, unparsable or failed response keeps the previous contents. Errors and failures are
     * ignored.
     */
    private void getForumType(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_FORUM_SMALL_TYPE)
                .addParam("pid", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {
                        List<ForumSmallType> forumSmallType = JSONUtils.jsonString2Beans(response, ForumSmallType.class);

                        if (id.equals("1")) {
                            if (forumSmallType != null && forumSmallType.size() > 0) {
                                Const.listLook.clear();
                                Const.listLook.addAll(forumSmallType);
                            }
                        } else {
                            if (forumSmallType != null && forumSmallType.size() > 0) {
                                Const.listLove.clear();
                                Const.listLove.addAll(forumSmallType);
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.i("MainActivityTag", String.valueOf(amapLocation));

        // A fix is used only when its error code is 0 and it carries a non-empty city. Province,
        // city, district and coordinates are then written to Const together, so they all come from
        // the same fix. The coordinates are stored as strings, for example 31.23 becomes "31.23".
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    Const.province = amapLocation.getProvince();
                    Const.city = amapLocation.getCity();
                    Const.district = amapLocation.getDistrict();
                    Const.lat = "" + amapLocation.getLatitude();
                    Const.lng = "" + amapLocation.getLongitude();
                }
            }


        }
    }

    private long mLastTime = 0;

    @Override
    public void onBackPressed() {

        long currentTime = System.currentTimeMillis();

        // Two back presses less than 800 ms apart exit. A press at 1000 ms records the time and
        // shows the hint. A second press at 1500 ms (500 ms later) calls super, while one at 1900
        // ms (900 ms later) only records the new time and shows the hint again.
        if (currentTime - mLastTime < 800) {

            super.onBackPressed();

        } else {

            mLastTime = currentTime;

            toast("再点一次退出应用");

        }
    }


    /**
     * Checks the server's version and hands any update to CheckVersionRunnable on the thread pool.
     * version_name is parsed as an integer and compared with the installed version code: with
     * installed code 11, "12" goes on and "11" returns. A missing bean or name leaves the target
     * at 0, so the check returns. Any exception in the success path, such as a non-numeric
     * version_name, is caught and printed.
     */
    private void updateVersion() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.APP_VERSION_UPDATE)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String message) {

                        try {
                            GetVersionBean getVersionBean = JSONUtils.jsonString2Bean(response, GetVersionBean.class);
                            int newVersionCode = 0;
                            if (getVersionBean != null && !StringUtils.isEmpty(getVersionBean.getVersion_name())) {
                                newVersionCode = Integer.parseInt(getVersionBean.getVersion_name());
                            }

                            if (AppUtils.getVersionCode(mContext) >= newVersionCode) {
//                          已经是最新版本
                                return;
                            }
                            if (StringUtils.isEmpty(getVersionBean.getIs_update_apk())) {
//                    下载地址为空
                                return;
                            }
                            // The download address must be non-empty and must end in ".apk" before
                            // the update runnable is built.
                            if (!getVersionBean.getIs_update_apk().endsWith(".apk")) {
//                            下载不是以.apk结尾
                                return;
                            }
                            // A force value of "1" marks the update as forced. Both version
                            // strings are derived from the installed code, so installed 11 passes
                            // "12" and "13". The name shown to the user comes from the server's
                            // version field.
                            CheckVersionRunnable checkVersionRunnable = CheckVersionRunnable.from(mContext)
                                    .setDownLoadUrl(getVersionBean.getIs_update_apk())
                                    .setHandleQzgx(getVersionBean.getForce().equals("1") ? true : false)
                                    .setServerUpLoadLocalVersion(AppUtils.getVersionCode(mContext) + 1 + "")
                                    .setServerVersion(AppUtils.getVersionCode(mContext) + 2 + "")
                                    .setUpdateMsg(getVersionBean.getApp_readme())
                                    .isUseCostomDialog(true)
                                    .setNotifyTitle(getResources().getString(R.string.app_name))
                                    .setVersionShow(getVersionBean.getVersion());
                            ThreadPoolUtils.newInstance().execute(checkVersionRunnable);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A server error is logged and shown as a toast, while a transport failure is
                    // only logged.
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.e(TAG, message);
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }
                });
    }
}
