/*
 * Builds a forum screen with two tabs. initView finds the status-bar spacer, tab strip and pager
 * in mRootView. initData then wraps matching name and fragment lists in a pager adapter and links
 * the tabs to the pager. initData needs initView to have run first, because it uses the lateinit
 * views.
 */
package com.ixvera.locallife.ui.fragment

import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.ixvera.commoncore.utils.StatusBarUtils
import com.ixvera.locallife.R
import com.ixvera.locallife.base.LazyBaseFragments
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter

class ForumFragmnetKotlin : LazyBaseFragments() {

    private lateinit var viewTop: View
    private lateinit var mXTablayout: XTabLayout
    private lateinit var mVpContent: ViewPager
    private lateinit var adapter: HomeTabViewPagerAdapter
    private val mTabNames = mutableListOf<String>()
    private val mFragmentList = mutableListOf<LazyBaseFragments>()


    override fun bindLayout(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.frag_forum_new, null)
    }

    override fun initView() {
        viewTop = mRootView.findViewById(R.id.view_top)
        mXTablayout = mRootView.findViewById(R.id.xTablayout)
        mVpContent = mRootView.findViewById(R.id.vp_content)
        // Sizing the spacer to the status-bar height keeps the tabs below the status bar.
        viewTop.layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext)
    }

    override fun initData() {
        mTabNames.add("发现")
        mTabNames.add("表白墙")

        mFragmentList.add(ForumFindFrag.newInstance())
        mFragmentList.add(ForumConfessionFrag.newInstance())

        // The two lists pair by index, so tab 0 ("发现") shows ForumFindFrag. The child manager
        // keeps the pages nested in this fragment.
        adapter = HomeTabViewPagerAdapter(childFragmentManager, mTabNames, mFragmentList)
        mVpContent.adapter = adapter
        mXTablayout.setupWithViewPager(mVpContent)
        mVpContent.currentItem = 0

    }
}
