/*
 * A tap on save checks only that both fields are filled. It then disables the button and sends
 * {id, oldpassword, password} as CryptAES-encrypted JSON in the form field "data". id is the user
 * id saved at sign-in. The reply is decrypted into MessageBean and its message is always shown.
 * Only a code of "1" closes the screen. Either network callback makes the button clickable again.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.MessageBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's password: the old one and the new one go to the server, which
 * checks the old one. The title comes from the "title" extra.
 */
public class ModifyPasswordActivity extends BaseAppActivity {

    TextView topTitle;
    EditText oldPassword;
    EditText newPassword;
    Button save;
    /**
     * The last parsed reply, replaced on every response.
     */
    MessageBean modmessage;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        CheckBack();
        topTitle = findViewById(R.id.top_title);
        oldPassword = findViewById(R.id.password_old);
        newPassword = findViewById(R.id.password_new);
        save = findViewById(R.id.password_save);
        // A missing or empty "title" extra leaves the title from the layout.
        String title = getIntent().getStringExtra("title");
        if (!StringUtil.isEmptyStr(title)) {
            topTitle.setText(title);
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. Whether the old password is right is decided by
                // the server.
                if (StringUtil.isEmptyStr(oldPassword.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入原密码");
                } else if (StringUtil.isEmptyStr(newPassword.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入新密码");
                } else {
                    // Blocks repeat taps until one of the network callbacks runs.
                    save.setClickable(false);
                    // Falls back to "" when no user id is saved, and then sends that as the id.
                    modPassword("http://app.api-server.example/api/user/chPassword", SPUtils.get(getApplicationContext(), "userid", "").toString());
                }
            }
        });
    }

    /**
     * The passwords are read from the EditTexts when this method runs, not passed in.
     */
    public void modPassword(String url, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("oldpassword", oldPassword.getText().toString());
            jsonObject.put("password", newPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // 转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failure only re-enables the button; no message is shown.
                save.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                save.setClickable(true);
                modmessage = new Gson().fromJson(CryptAES.AES_Decrypt(response), MessageBean.class);
                if (modmessage != null) {
                    // The server's message is shown on success and on refusal alike.
                    ToastUtils.showShort(getApplicationContext(), modmessage.getMsg());
                    // Any code other than "1" keeps the screen open so the user can correct the
                    // input.
                    if ("1".equals(modmessage.getCode())) {
                        finish();
                    }
                }
            }
        });
    }
}
