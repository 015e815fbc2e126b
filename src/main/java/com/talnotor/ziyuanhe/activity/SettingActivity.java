/*
 * Prefills an edit box with the stored "username", and on save sends the trimmed name with the
 * stored "userid" to the server as one AES-encrypted "data" form parameter. The save button is
 * made unclickable before the request and clickable again in both callbacks, so a second tap
 * cannot start another request while one is running. The reply is decrypted, then parsed into a
 * MessageBean. When it parses, its message is shown, and only code "1" stores the new name, sets
 * the result and closes the screen.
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
 * Changes the signed-in user's name. When the server accepts it, the name is kept under
 * "username" and the screen answers result 888.
 */
public class SettingActivity extends BaseAppActivity {

    TextView topTitle;
    EditText nickname;
    Button save;
    /**
     * Last parsed server reply. It is set only in onResponse, and stays null until the first reply
     * arrives.
     */
    MessageBean modmessage;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CheckBack();
        topTitle = findViewById(R.id.top_title);
        nickname = findViewById(R.id.setting_nickname);
        save = findViewById(R.id.setting_save);
        topTitle.setText(getString(R.string.setting));
        // The default is an empty string, so a user with no stored name sees an empty box rather
        // than "null".
        nickname.setText(SPUtils.get(getApplicationContext(), "username", "").toString());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so a name made only of spaces counts as empty and no
                // request is sent.
                if (StringUtil.isEmptyStr(nickname.getText().toString().trim())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入昵称");
                } else {
                    // Re-enabled by onFailure or onResponse, whichever runs.
                    save.setClickable(false);
                    // The name is trimmed again here, so the value sent and later stored has no
                    // surrounding spaces. The id falls back to an empty string when none is
                    // stored.
                    modNickname("http://app.api-server.example/api/user/chNickname", nickname.getText().toString().trim(), SPUtils.get(getApplicationContext(), "userid", "").toString());
                }
            }
        });
    }

    /**
     * name is final because the anonymous callback stores it after a successful reply.
     */
    public void modNickname(String url, final String name, String id) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the error is only printed, and the request still goes out with whatever
        // was added.
        try {
            jsonObject.put("id", id);
            jsonObject.put("nickname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // 转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        // okHttpPost sends paramsMap as the POST body and reports back through exactly one of the
        // two callbacks below.
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure only restores the button. No message is shown and nothing is
                // stored.
                save.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                save.setClickable(true);
                // The body is decrypted before Gson parses it, matching the encrypted request.
                modmessage = new Gson().fromJson(CryptAES.AES_Decrypt(response), MessageBean.class);
                if (modmessage != null) {
                    ToastUtils.showShort(getApplicationContext(), modmessage.getMsg());
                    // The code is compared as a string. Any other code leaves the screen open with
                    // the server's message shown.
                    if ("1".equals(modmessage.getCode())) {
                        SPUtils.put(getApplicationContext(), "username", name);
                        // The result is set before finish so the caller receives 888 instead of
                        // the default result.
                        setResult(888);
                        finish();
                    }
                }
            }
        });
    }
}
