/*
 * Base fragment that builds its view in onCreateView (bindLayout, view binding, initView) but
 * delays initData and loadData until the first onResume. A flag stops repeat loads on later
 * resumes. The flag is reset when the view is destroyed, so a recreated view loads again.
 */
package com.ixvera.locallife.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ToastUtils;

/**
 * Fragment 基类：bindLayout → 绑定控件 → initView；第一次显示（onResume）时才 initData、loadData。
 */
public abstract class LazyBaseFragments extends Fragment {

    public Activity mContext;
    protected View mRootView;
    /**
     * true once initData and loadData have run for the current view.
     */
    private boolean isDataLoaded;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    /**
     * Empty by default; override it to fetch data after initData.
     */
    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = bindLayout(inflater);
        // Binding before initView lets initView use the bound views.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // For example, when the fragment returns from the back stack its view is rebuilt, and the
        // next onResume loads data again.
        isDataLoaded = false;
    }

    public void toast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
