/*
 * Shows a promotional popup whose image, when tapped, closes the popup and routes the user by the
 * bound HomeAdverticeBean's nav_to code. Most codes start an in-app Activity with extras taken
 * from the bean's name and params. Code 7 instead posts params as activity_id to a server endpoint
 * and passes the returned link to AlibcTrade.openByUrl. setImgRes has to run after initView has
 * bound imgGoods and before the image is tapped, because it both loads the thumbnail and stores
 * the bean that the click handler reads.
 */
package com.ixvera.locallife.popu

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.ixvera.commoncore.utils.ImageUtils
import com.ixvera.commoncore.utils.JSONUtils
import com.ixvera.commoncore.utils.ToastUtils
import com.ixvera.locallife.R
import com.ixvera.locallife.api.NetUrlUtils
import com.ixvera.locallife.bean.HomeAdverticeBean
import com.ixvera.locallife.http.BaseCallBack
import com.ixvera.locallife.http.BaseOkHttpClient
import com.ixvera.locallife.ui.home.CollageActivity
import com.ixvera.locallife.ui.home.HotSaleActivity
import com.ixvera.locallife.ui.home.LimitedTimeActivity
import com.ixvera.locallife.ui.home.LimitedTimeNewActivity
import com.ixvera.locallife.ui.home.OptimizationActivity
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity
import com.ixvera.locallife.ui.web.AboutWebActivity
import com.ixvera.locallife.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.Call
import java.io.IOException
import java.util.HashMap

class AdverticePop(activity: Activity) : BasePopup(activity, 2) {

    lateinit var ivClose: ImageView
    lateinit var imgGoods: RoundedImageView
    /**
     * Assigned only in setImgRes and read by the image click handler, so it must be set before the
     * image can be tapped.
     */
    lateinit var mBean: HomeAdverticeBean

    override fun initView() {
        super.initView()

        // 透明背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        ivClose = view.findViewById(R.id.iv_close)
        imgGoods = view.findViewById(R.id.iv_goods)
        ivClose.setOnClickListener { dismiss() }
        imgGoods.setOnClickListener {
            // The popup is dismissed before the when runs, so it also closes for a nav_to value
            // that matches no branch, and then nothing else happens.
            dismiss()
            if (null != mBean) {
                // 根据 nav_to 跳转到对应页面
                when (mBean.nav_to) {
                    // Codes 1 and 10 behave the same way: AboutWebActivity gets the bean name as
                    // "title" and params as "url".
                    1 -> {
                        val intent = Intent(mActivity, AboutWebActivity::class.java)
                        intent.putExtra("title", mBean.name)
                        intent.putExtra("url", mBean.params)
                        mActivity.startActivity(intent)
                    }
                    // params is appended to an empty string, so the "id" extra is stored as a
                    // String; for example, params "12" gives "12".
                    2 -> mActivity.startActivity(
                        Intent(mActivity, OptimizationDetailsActivity::class.java).putExtra(
                            "id",
                            "" + mBean.params
                        )
                    )
                    // Codes 3 and 4 both send params under the "type" key and the name as "title",
                    // but they open different screens.
                    3 -> {
                        val intent = Intent(mActivity, OptimizationActivity::class.java)
                        intent.putExtra("title", mBean.name)
                        intent.putExtra("type", mBean.params)
                        mActivity.startActivity(intent)
                    }
                    4 -> {
                        val intent = Intent(mActivity, HotSaleActivity::class.java)
                        intent.putExtra("type", mBean.params)
                        intent.putExtra("title", mBean.name)
                        mActivity.startActivity(intent)
                    }
                    // Codes 5 and 6 open their screens with no extras, so the bean's name and
                    // params are ignored.
                    5 -> mActivity.startActivity(Intent(mActivity, LimitedTimeActivity::class.java))
                    6 -> mActivity.startActivity(Intent(mActivity, CollageActivity::class.java))
                    // Code 7 does not start a screen here; anything opens only later, and only if
                    // getTBUrl's asynchronous request succeeds.
                    7 -> getTBUrl(mBean.name, mBean.params)
                    8 -> mActivity.startActivity(
                        Intent(mActivity, LimitedTimeNewActivity::class.java).putExtra(
                            "param",
                            mBean.params
                        )
                    )
                    // Unlike codes 1 and 10, code 9 passes the fixed value "MT" as "url" in place
                    // of params.
                    9 ->{
                        val intent = Intent(mActivity, AboutWebActivity::class.java)
                        intent.putExtra("title", mBean.name)
                        intent.putExtra("url", "MT")
                        mActivity.startActivity(intent)}
                    10 ->{
                        val intent = Intent(mActivity, AboutWebActivity::class.java)
                        intent.putExtra("title", mBean.name)
                        intent.putExtra("url", mBean.params)
                        mActivity.startActivity(intent)}
                }
            }
        }
    }

    /**
     * Stores the bean for the click handler and loads the thumbnail URL from CommonUtil.getUrl
     * into imgGoods, which initView must already have bound.
     */
    fun setImgRes(bean: HomeAdverticeBean) {
        mBean = bean
        val url = CommonUtil.getUrl(bean.thumb)
        ImageUtils.getPic(url, imgGoods, mActivity)
    }

    override fun getLayoutId() = R.layout.pop_advertice

    /**
     * 获取淘宝客链接
     */
    private fun getTBUrl(name: String, activity_id: String) {

        // Posts activity_id and enqueues the call with mActivity. Only onSuccess goes on to open
        // the link; onError and onFailure just log, so a failed lookup shows the user nothing.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_TAOBAO_URL)
            .post().addParam("activity_id", activity_id)
            .build().enqueue(mActivity, object : BaseCallBack<String>() {
                override fun onSuccess(result: String?, msg: String) {

                    Log.e("zhefu_getTBUrl", result)

                    // The URL to open is read from the "link" field of the JSON response.
                    val tbUrl = JSONUtils.getNoteJson(result, "link")
                    val showParams = AlibcShowParams()
                    // The open type is Auto, the client type is "taobao", a back URL is given, and
                    // the native-open fail mode is AlibcNativeFailModeJumpH5.
                    showParams.setOpenType(OpenType.Auto)
                    showParams.setClientType("taobao")
                    showParams.setBackUrl("alisdk://")
                    showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5)
                    // The taoke params are built from three empty strings, and the extra-parameter
                    // map stays empty.
                    val taokeParams = AlibcTaokeParams("", "", "")

                    val exParams: Map<String, String> = HashMap()
                    AlibcTrade.openByUrl(
                        mActivity, "", tbUrl, null, WebViewClient(),
                        WebChromeClient(), showParams, taokeParams, exParams,
                        object : AlibcTradeCallback {
                            override fun onTradeSuccess(tradeResult: AlibcTradeResult) {
                                // On success, a toast shows the paySuccessOrders from the trade
                                // result's pay result.
                                ToastUtils.show(mActivity,"百川 onTradeSuccess = ${tradeResult.payResult.paySuccessOrders}")
                                Log.e("zhefu_ali_open", "request success")

                            }

                            override fun onFailure(code: Int, msg: String) {
                                Log.e("zhefu_ali_open", "code=" + code + ", msg=" + msg)
                                // Only failure code -1 shows its message to the user; every other
                                // code is only logged.
                                if (code == -1) {
                                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )

                }

                override fun onError(code: Int, msg: String) {
                    Log.e("zhefu_getTBUrl", "onError = $msg")
                }

                override fun onFailure(call: Call, e: IOException) {
                    Log.e("zhefu_getTBUrl", e.message.toString())
                }

            })

    }
}
