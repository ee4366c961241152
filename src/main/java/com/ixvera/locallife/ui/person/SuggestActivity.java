/*
 * Feedback form. On start it fetches the feedback types and adds one RadioButton per type, tagged
 * with that type's id. The submit button checks that a type is selected and that the trimmed text
 * is not empty, then posts type_id and content. Both requests go through request, whose flag
 * decides whether success closes the screen or fills the radio group.
 */
package com.ixvera.locallife.ui.person;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 意见反馈：选一个问题类型（GET_SUGGEST_TYPE_LIST），写下内容后提交
 */
public class SuggestActivity extends BaseActivity {

    private RadioGroup rgType;
    private EditText edtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initData() {
        initTitle("意见反馈");
        rgType = findViewById(R.id.rg_type);
        edtContent = findViewById(R.id.edt_content);
        findViewById(R.id.btn_subit).setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1)
            // returns null, which is the "no type" case. RadioGroup gives the code-built buttons
            // generated ids when they are added, so a checked one can be found here.
            RadioButton type = findViewById(rgType.getCheckedRadioButtonId());
            if (type == null) {
                toast("请选择反馈类型");
            } else if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                toast("请输入反馈内容");
            } else {
                // type_id is the button's tag, taken from the server's "id" when the list was
                // built.
                request(BaseOkHttpClient.newBuilder().url(NetUrlUtils.SUBMIT_SUGGEST_CONTENT)
                        .addParam("type_id", type.getTag())
                        .addParam("content", edtContent.getText().toString().trim()), true);
            }
        });
        request(BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_SUGGEST_TYPE_LIST), false);
    }

    /**
     * submit 为 true 时提交成功后关闭界面，否则把返回的类型列成单选项
     */
    private void request(BaseOkHttpClient.Builder builder, boolean submit) {
        StyledDialogUtils.getInstance().loading(mContext);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On a successful submit, the server message is shown and the screen closes. The
                // return keeps the result from being read as a type list.
                if (submit) {
                    toast(msg);
                    finish();
                    return;
                }
                // Each entry must carry "name" and "id". Buttons are only ever appended, so the
                // list is loaded once per screen.
                for (JsonObject type : JSONUtils.jsonString2Beans(result, JsonObject.class)) {
                    RadioButton button = new RadioButton(mContext);
                    button.setText(type.get("name").getAsString());
                    button.setTag(type.get("id").getAsString());
                    rgType.addView(button);
                }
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
}
