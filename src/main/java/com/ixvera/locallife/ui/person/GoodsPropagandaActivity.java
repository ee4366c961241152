/*
 * Wraps the promotional-material fragment in a titled screen. The fragment is added to the
 * container only when the container is empty.
 */
package com.ixvera.locallife.ui.person;

import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.ui.fragment.GoodsPropagandaFragment;

/**
 * 宣传素材：GoodsPropagandaFragment 的界面（从"我的"进入）
 */
public class GoodsPropagandaActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_propaganda;
    }

    @Override
    protected void initData() {
        initTitle("宣传素材");
        // On recreation the fragment manager restores the existing fragment, so this check stops a
        // second copy being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new GoodsPropagandaFragment()).commit();
        }
    }
}
