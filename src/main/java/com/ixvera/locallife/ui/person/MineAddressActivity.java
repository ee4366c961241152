/*
 * Manages the user's shipping addresses: it loads the list and adds, edits, deletes or marks an
 * address as default through dialogs and server requests. Every change goes through request, which
 * on success reloads the whole list with getList. The screen therefore shows the server's state,
 * not a locally edited copy. When opened with the isFromOrder extra, tapping a row sends the
 * chosen address back over EventBus and closes the screen. Otherwise row taps do nothing and only
 * the row's buttons act.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.AddressBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收货地址：列表、新增、编辑、删除、设为默认；isFromOrder 为 true 时点选一个地址带回下单页
 */
public class MineAddressActivity extends BaseActivity {

    private AddressAdapter adapter;
    /**
     * Read once from the intent extra in initData, default false; decides whether a row tap
     * selects an address for an order.
     */
    private boolean isFromOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initData() {
        // The title reads the same extra as isFromOrder, so the two stay in step.
        initTitle(getIntent().getBooleanExtra("isFromOrder", false) ? "选择收货地址" : "收货地址");
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        adapter = new AddressAdapter();
        RecyclerView recList = findViewById(R.id.rec_list);
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        recList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (isFromOrder) {
                // The selected AddressBean travels in a MessageEvent tagged Order_Choose_Address;
                // whichever screen subscribes to that type receives it, then this screen finishes.
                EventBus.getDefault().post(new MessageEvent(Const.Order_Choose_Address, adapter.getItem(position)));
                finish();
            }
        });
        // Child clicks arrive only for views registered with addOnClickListener in
        // AddressAdapter.convert; the switch picks the action by view id.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            AddressBean bean = adapter.getItem(position);
            switch (view.getId()) {
                // Tapping the default checkbox asks the server to make this address default; the
                // checkbox display is then redrawn from the reloaded list.
                case R.id.cb_address_default:
                    request(NetUrlUtils.USER_SET_DEFAULT_ADDRESS, BaseOkHttpClient.newBuilder().addParam("address_id", bean.getAddress_id()));
                    break;
                case R.id.tv_address_edit:
                    showEdit(bean);
                    break;
                case R.id.tv_address_delete:
                    // Deletion needs confirmation. The request is sent only from the positive
                    // button; the negative button has a null listener and just closes the dialog.
                    new AlertDialog.Builder(mContext)
                            .setMessage("确定删除该地址吗？")
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton("删除", (dialog, which) -> request(NetUrlUtils.USER_ADDRESS_DELETE,
                                    BaseOkHttpClient.newBuilder().addParam("address_id", bean.getAddress_id())))
                            .show();
                    break;
            }
        });
        // A null bean puts showEdit in add mode.
        findViewById(R.id.tv_address_add).setOnClickListener(v -> showEdit(null));
        getList();
    }

    /**
     * Shows the loading dialog, fetches all addresses in one request and replaces the adapter
     * data. A null parse result becomes an empty list, so the empty hint shows instead of failing.
     */
    private void getList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ADDRESS_LIST)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<AddressBean> list = JSONUtils.jsonString2Beans(data, AddressBean.class);
                        adapter.setNewData(list == null ? new ArrayList<>() : list);
                        findViewById(R.id.tv_no_data).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 新增（bean 为 null）或编辑地址
     */
    private void showEdit(AddressBean bean) {
        // The form is inflated fresh on each call, so values typed into a cancelled dialog are not
        // kept.
        View form = View.inflate(mContext, R.layout.dialog_address_edit, null);
        EditText name = form.findViewById(R.id.edt_address_name);
        EditText phone = form.findViewById(R.id.edt_address_phone);
        EditText province = form.findViewById(R.id.edt_address_province);
        EditText city = form.findViewById(R.id.edt_address_city);
        EditText district = form.findViewById(R.id.edt_address_district);
        EditText detail = form.findViewById(R.id.edt_address_detail);
        CheckBox isDefault = form.findViewById(R.id.cb_address_set_default);
        // Fields are prefilled only in edit mode; the default checkbox is checked when is_default
        // is the string 1.
        if (bean != null) {
            name.setText(bean.getName());
            phone.setText(bean.getMobile());
            province.setText(bean.getProvince());
            city.setText(bean.getCity());
            district.setText(bean.getDistrict());
            detail.setText(bean.getAddress());
            isDefault.setChecked("1".equals(bean.getIs_default()));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(bean == null ? "新增收货地址" : "编辑收货地址")
                .setView(form)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("保存", (dialog, which) -> {
                    // Values are read when Save is pressed, trimmed, and sent as they are.
                    // is_default goes out as 1 or 0, the same encoding that convert reads back.
                    BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                            .addParam("name", name.getText().toString().trim())
                            .addParam("mobile", phone.getText().toString().trim())
                            .addParam("province", province.getText().toString().trim())
                            .addParam("city", city.getText().toString().trim())
                            .addParam("district", district.getText().toString().trim())
                            .addParam("address", detail.getText().toString().trim())
                            .addParam("is_default", isDefault.isChecked() ? "1" : "0");
                    // Add and edit send the same fields; edit differs only by also sending
                    // address_id and using the edit URL.
                    if (bean == null) {
                        request(NetUrlUtils.USER_ADDRESS_ADD, builder);
                    } else {
                        request(NetUrlUtils.USER_ADDRESS_Edit, builder.addParam("address_id", bean.getAddress_id()));
                    }
                })
                .show();
    }

    /**
     * 新增、编辑、删除、设为默认，成功后刷新列表
     */
    private void request(String url, BaseOkHttpClient.Builder builder) {
        // Callers pass a builder already holding their parameters; this method only adds the URL
        // and posts it. Example: set default sends address_id to USER_SET_DEFAULT_ADDRESS, then
        // onSuccess shows the server message and calls getList.
        StyledDialogUtils.getInstance().loading(mContext);
        builder.url(url)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        // Reloading rather than patching one row means any row whose state the
                        // server changed is redrawn too.
                        getList();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Binds one address per row and registers the three row buttons so their taps reach the
     * activity's child-click listener.
     */
    static class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        AddressAdapter() {
            super(R.layout.adapter_mine_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            helper.setText(R.id.tv_address_name, item.getName());
            // The phone is shown masked through CommonUtil.phoneReplaceWithStar; the full number
            // stays in the bean for the edit form.
            helper.setText(R.id.tv_address_phone, CommonUtil.phoneReplaceWithStar(item.getMobile()));
            // Province, city, district and street are joined with single spaces into one line.
            helper.setText(R.id.tv_address_detail, item.getProvince() + " " + item.getCity() + " " + item.getDistrict() + " " + item.getAddress());
            ((CheckBox) helper.getView(R.id.cb_address_default)).setChecked("1".equals(item.getIs_default()));
            helper.addOnClickListener(R.id.cb_address_default);
            helper.addOnClickListener(R.id.tv_address_edit);
            helper.addOnClickListener(R.id.tv_address_delete);
        }
    }
}
