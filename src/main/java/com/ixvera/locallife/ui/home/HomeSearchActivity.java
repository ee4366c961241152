/*
 * Shows a search box with a saved list of past search terms and opens HomeSearchNewActivity with
 * the chosen term in the "keyword" extra. initData creates the SpSaveListUtils store and calls
 * initSearchAdapter to wire the adapter and the keyboard action, then copies any saved terms into
 * historyList. A search from the search button or the keyboard's search key adds the trimmed term
 * to historyList when it is new, and writes the whole list back under Constant.SEARCH_HISTORY_TAG.
 * Tapping a history item searches again without changing the list. The delete icon asks for
 * confirmation, then clears both the stored list and the in-memory list.
 */
package com.ixvera.locallife.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Constant;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.ui.adapter.SearchHistoryAdapter;
import com.ixvera.locallife.util.FlowLayoutManager;
import com.ixvera.locallife.util.SpSaveListUtils;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sbv)
    StatusBarHeightView sbv;
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    @BindView(R.id.recycler_search_history)
    RecyclerView recyclerSearchHistory;
    @BindView(R.id.linear_search_history)
    LinearLayout linearSearchHistory;

    /**
     * Created in initData; each path that changes historyList saves through it or clears it, so
     * the stored list follows what is shown.
     */
    private SpSaveListUtils spSaveListUtils;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Changed in place and never replaced, because this instance is the one handed to the adapter;
     * each change is followed by notifyDataSetChanged.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        spSaveListUtils = new SpSaveListUtils(mContext, Constant.SEARCH_HISTORY_LIST);

        // Must run before the saved list is loaded, because the load calls
        // historyAdapter.notifyDataSetChanged and the adapter is created here.
        initSearchAdapter();

        // A null or empty stored list leaves historyList empty; the list starts empty, so addAll
        // yields exactly the saved terms.
        if (spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG) != null && spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG).size() > 0) {
            historyList.addAll(spSaveListUtils.getDataList(Constant.SEARCH_HISTORY_TAG));
            historyAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.img_search_delete, R.id.rl_search, R.id.rl_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                finish();
                break;
            case R.id.img_search_delete://删除搜索记录
                deleteDialog();
                break;
            case R.id.rl_search://搜索
                // Blank or whitespace-only input shows a prompt and returns before any navigation
                // or history write.
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    toast("请输入商品关键字");
                    return;
                }
                Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                // The extra carries the text as typed, while history stores the trimmed form; for
                // example, input " tea " sends " tea " and records "tea".
                intent.putExtra("keyword", editSearch.getText().toString());
                startActivity(intent);

                // The duplicate check is exact and case-sensitive on the trimmed text, so "tea"
                // and "Tea" are both kept, while a repeated term is neither moved nor saved again.
                if (!historyList.contains(editSearch.getText().toString().trim())) {//当前输入的文本不在缓存里面
                    historyList.add(editSearch.getText().toString().trim());
                    spSaveListUtils.setDataList(Constant.SEARCH_HISTORY_TAG, historyList);
                    historyAdapter.notifyDataSetChanged();
                }


                break;
        }
    }

    private void initSearchAdapter() {
        historyAdapter = new SearchHistoryAdapter(R.layout.adapter_search_history, historyList);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        recyclerSearchHistory.setLayoutManager(layoutManager);
        recyclerSearchHistory.setAdapter(historyAdapter);
        //搜索历史Item
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Runs a past search again and copies the term into the box; history is left alone
            // because the term is already in it.
            Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
            intent.putExtra("keyword", historyList.get(position));
            startActivity(intent);
            editSearch.setText(historyList.get(position));
        });

        // Handles the keyboard's search key like the search button, except that it hides the soft
        // keyboard first and saves history before starting the search instead of after.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    ((InputMethodManager) editSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        //搜索内容不为空时才添加到搜索记录
                        if (!historyList.contains(editSearch.getText().toString().trim())) {//当前输入的文本不在缓存里面
                            historyList.add(editSearch.getText().toString().trim());
                            spSaveListUtils.setDataList(Constant.SEARCH_HISTORY_TAG, historyList);
                            historyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Empty or blank input neither searches nor saves anything.
                        return false;
                    }

                    Intent intent = new Intent(mContext, HomeSearchNewActivity.class);
                    intent.putExtra("keyword", editSearch.getText().toString());
                    startActivity(intent);
                }
                // Returning false leaves the event unconsumed, so the EditText's default action
                // handling still runs, both for search and for every other action id.
                return false;
            }
        });

    }

    /**
     * Confirmation dialog for clearing history; cancel only dismisses it.
     */
    private void deleteDialog() {
        PictureCustomDialog dialog = new PictureCustomDialog(mContext, R.layout.dialog_history_delete);
        dialog.findViewById(R.id.tv_history_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_history_sure).setOnClickListener(view -> {
            // Clears storage and memory together and then refreshes the list, so the next search
            // starts a fresh history.
            spSaveListUtils.clearList(Constant.SEARCH_HISTORY_TAG);
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        dialog.show();

    }
}
