/*
 * Shows a search-suggestion popup with a content line and four action buttons. Each button
 * dismisses the popup and then calls the matching method of the listener supplied through
 * setOnClickListener; the close icon only dismisses. Callers should set the text and listener only
 * after initView has bound the views.
 */
package com.ixvera.locallife.popu

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvera.locallife.R

class GuessSearchPop(activity: Activity) : BasePopup(activity, 2) {

    lateinit var tvContent : TextView
    lateinit var tvSearch : TextView
    lateinit var tvJD : TextView
    lateinit var tvPdd : TextView
    lateinit var tvWPH : TextView
    lateinit var iv_close : ImageView

    /**
     * Must be assigned through setOnClickListener before any of the four buttons is tapped,
     * because their handlers call it.
     */
    lateinit var mOnClicklistener : onClickListener

    override fun initView() {
        super.initView()
        tvContent = view.findViewById(R.id.tv_search_content)
        tvSearch = view.findViewById(R.id.tv_search)
        tvJD = view.findViewById(R.id.tv_jd)
        tvPdd = view.findViewById(R.id.tv_pdd)
        tvWPH = view.findViewById(R.id.tv_wph)
        iv_close = view.findViewById(R.id.iv_close)

        tvSearch.setOnClickListener {
            if (null != mOnClicklistener){
                // The popup is dismissed first, so the callback runs after the popup has closed.
                dismiss()
                mOnClicklistener.onSearch()
            }
        }

        tvJD.setOnClickListener {
            if (null != mOnClicklistener){
                dismiss()
                mOnClicklistener.onSearchJD()
            }
        }

        tvPdd.setOnClickListener {
            if (null != mOnClicklistener){
                dismiss()
                mOnClicklistener.onSearchPDD()
            }
        }

        tvWPH.setOnClickListener {
            if (null != mOnClicklistener){
                dismiss()
                mOnClicklistener.onSearchWPH()
            }
        }

        iv_close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Writes straight into tvContent, so it works only after initView has run.
     */
    fun setText(content : String){
        tvContent.setText(content)
    }
    fun setOnClickListener(clickListener : onClickListener){
        this.mOnClicklistener = clickListener
    }

    override fun getLayoutId() = R.layout.pop_guess_search


    /**
     * Has one method per button: tvSearch, tvJD, tvPdd and tvWPH, in that order.
     */
    interface onClickListener {
        fun onSearch()
        fun onSearchJD()
        fun onSearchPDD()
        fun onSearchWPH()
    }

}
