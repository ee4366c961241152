/*
 * Shows a popup with up to four forum type labels filled from a list of HotForumImgBean, plus a
 * close icon and a confirm button. initView binds the views and sends every click to onClick.
 * setData then fills one label per list entry and shows it. onClick dismisses the popup before
 * passing the chosen bean, or the confirm event, to the registered onClickListener.
 */
package com.ixvera.locallife.popu

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvera.locallife.R
import com.ixvera.locallife.ui.Bean.HotForumImgBean

class PublishForumPop(activity: Activity) : BasePopup(activity, 1), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.pop_publish_forum
    }

    /**
     * Bound in initView; setData and onClick read these views, so both must run after it or the
     * lateinit access throws.
     */
    private lateinit var img_close: ImageView
    private lateinit var tv_certain: TextView
    private lateinit var tv_type1: TextView
    private lateinit var tv_type2: TextView
    private lateinit var tv_type3: TextView
    private lateinit var tv_type4: TextView
    var mOnClickListener: onClickListener? = null
    /**
     * Kept from setData so onClick can map a tapped label back to its bean by index.
     */
    private lateinit var listData: List<HotForumImgBean>

    override fun initView() {
        super.initView()
        img_close = view.findViewById(R.id.img_close)
        tv_certain = view.findViewById(R.id.tv_certain)
        tv_type1 = view.findViewById(R.id.tv_type1)
        tv_type2 = view.findViewById(R.id.tv_type2)
        tv_type3 = view.findViewById(R.id.tv_type3)
        tv_type4 = view.findViewById(R.id.tv_type4)
        img_close.setOnClickListener(this)
        tv_certain.setOnClickListener(this)
        tv_type1.setOnClickListener(this)
        tv_type2.setOnClickListener(this)
        tv_type3.setOnClickListener(this)
        tv_type4.setOnClickListener(this)
    }

    /**
     * Label N is shown only when the list has an entry at index N-1. A list of 2 shows tv_type1
     * and tv_type2 with the first two names and hides the other two. An empty list hides all four,
     * and entries past the fourth are ignored.
     */
    fun setData(list: List<HotForumImgBean>) {
        listData = list
        if (list.size > 3) {
            tv_type4.setVisibility(View.VISIBLE)
            tv_type4.text = list[3].name
        } else {
            tv_type4.visibility = View.GONE
        }

        if (list.size > 2) {
            tv_type3.setVisibility(View.VISIBLE)
            tv_type3.text = list[2].name
        } else {
            tv_type3.visibility = View.GONE
        }

        if (list.size > 1) {
            tv_type2.setVisibility(View.VISIBLE)
            tv_type2.text = list[1].name
        } else {
            tv_type2.visibility = View.GONE
        }

        if (list.size > 0) {
            tv_type1.setVisibility(View.VISIBLE)
            tv_type1.text = list[0].name
        } else {
            tv_type1.visibility = View.GONE
        }
    }

    /**
     * Every click closes the popup first. A label click then passes listData at that label's
     * index, and setData made that label visible only when the entry exists.
     */
    override fun onClick(v: View?) {
        dismiss()
        when (v?.id) {
            R.id.img_close -> dismiss()
            R.id.tv_certain -> mOnClickListener?.onSure()
            R.id.tv_type1 -> mOnClickListener?.onClick(listData[0])
            R.id.tv_type2 -> mOnClickListener?.onClick(listData[1])
            R.id.tv_type3 -> mOnClickListener?.onClick(listData[2])
            R.id.tv_type4 -> mOnClickListener?.onClick(listData[3])
        }
    }


    interface onClickListener {
        fun onClick(bean: HotForumImgBean)

        fun onSure()
    }

    fun setOnClickListener(onClickListener: onClickListener) {
        mOnClickListener = onClickListener
    }
}
