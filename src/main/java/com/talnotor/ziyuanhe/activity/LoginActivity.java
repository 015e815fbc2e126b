/*
 * A tap checks the inputs locally. After that it disables the button and posts {phone, password}
 * as JSON, CryptAES-encrypted, in the form field "data". The reply is decrypted into UserInfoBean.
 * A success saves the profile and closes the screen; any other reply shows the server's message.
 * Both network callbacks make the button clickable again, so the user can retry after any outcome.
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
import com.talnotor.ziyuanhe.bean.UserInfoBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with phone number and password. On success the user's id, name and phone are kept in
 * SPUtils ("userid", "username", "phone") and the screen answers result 888.
 */
public class LoginActivity extends BaseAppActivity {

    TextView topTitle;
    EditText phone;
    EditText password;
    Button login;
    /**
     * The last parsed reply. Gson replaces it on every response.
     */
    UserInfoBean userInfoBean;

    /**
     * This screen posts nothing to the handler.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CheckBack();
        topTitle = findViewById(R.id.top_title);
        phone = findViewById(R.id.login_phone);
        password = findViewById(R.id.login_password);
        login = findViewById(R.id.login_button);
        topTitle.setText(getString(R.string.login));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, each with its own toast.
                // An empty phone never reaches the format check, and the password is checked only
                // once the phone passes.
                if (StringUtil.isEmptyStr(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入手机号");
                } else if (!StringUtil.isPhoneNumber(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入合法的手机号");
                } else if (StringUtil.isEmptyStr(password.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入密码");
                } else {
                    // Blocks repeat taps while the request is in flight. Each callback below makes
                    // the button clickable again.
                    login.setClickable(false);
                    login("http://app.api-server.example/api/auth/login", phone.getText().toString(), password.getText().toString());
                }
            }
        });
    }

    /**
     * phone and password here are the entered strings; they hide the EditText fields of the same
     * names.
     */
    public void login(String url, String phone, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // 转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure re-enables the button and shows a generic error toast.
                login.setClickable(true);
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // Re-enabled before parsing, so the button is usable again whatever the reply
                // holds.
                login.setClickable(true);
                userInfoBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), UserInfoBean.class);
                if (userInfoBean != null) {
                    // This bean's code is compared as the string "1". A reply without data counts
                    // as failure even when its code is "1".
                    if ("1".equals(userInfoBean.getCode()) && userInfoBean.getData() != null) {
                        UserInfoBean.DataBean data = userInfoBean.getData();
                        // Other screens read "userid" back with toString(), for example as the id
                        // of the password change.
                        SPUtils.put(getApplicationContext(), "userid", data.getId());
                        // An empty nickname or phone is saved as "".
                        SPUtils.put(getApplicationContext(), "username", StringUtil.isEmptyStr(data.getNickname()) ? "" : data.getNickname());
                        SPUtils.put(getApplicationContext(), "phone", StringUtil.isEmptyStr(data.getPhone()) ? "" : data.getPhone());
                        ToastUtils.showShort(getApplicationContext(), "登录成功");
                        // 888 tells the calling screen that sign-in succeeded.
                        setResult(888);
                        finish();
                    } else {
                        // The server's own message is shown for a refused sign-in. A reply that
                        // parses to null shows nothing.
                        ToastUtils.showShort(getApplicationContext(), userInfoBean.getMsg());
                    }
                }
            }
        });
    }
}
