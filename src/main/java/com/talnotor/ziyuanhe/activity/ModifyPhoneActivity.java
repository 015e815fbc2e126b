/*
 * Lets the user change their bound phone number in two steps. The code button checks the entered
 * number, posts an AES-encrypted request for a verification code and starts a 60-second countdown
 * that locks the button. The save button checks the number and code, then posts an encrypted
 * change request carrying the user id from SPUtils. Both requests wrap a JSON object in a single
 * "data" form field and decrypt the reply into a MessageBean, where code "1" means success. The
 * click handler, the send-code failure callback and onDestroy all share the one countdown timer.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.MessageBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.MD5Utils;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseAppActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.getcode)
    Button getcode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    MessageBean codemessage;
    MessageBean modmessage;
    /**
     * Built once in onCreate with 60000 ms in total and a tick every 1000 ms, so the button label
     * counts down from about 60 seconds.
     */
    MyCountDownTimer mCDT;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modityphone);
        ButterKnife.bind(this);
        CheckBack();
        // Must exist before any click, because the click handler, the failure callback and
        // onDestroy all call it without a null check.
        mCDT = new MyCountDownTimer(60000, 1000);
    }


    @OnClick({R.id.getcode, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                // Both buttons run the same two checks in this order: empty input first, then
                // StringUtil.isPhoneNumber. Only a number that passes both ever reaches the
                // network.
                if (StringUtil.isEmptyStr(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入手机号");
                } else if (!StringUtil.isPhoneNumber(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入合法的手机号");
                } else {
                    getMsgcode("http://app.api-server.example/api/auth/sendCode", phone.getText().toString());
                    // The countdown starts as soon as the request is sent, not when it succeeds,
                    // and onFailure undoes it.
                    mCDT.start();
                }
                break;
            case R.id.save:
                if (StringUtil.isEmptyStr(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入手机号");
                } else if (!StringUtil.isPhoneNumber(phone.getText().toString())) {
                    ToastUtils.showShort(getApplicationContext(), "请输入合法的手机号");
                } else {
                    if (StringUtil.isEmptyStr(code.getText().toString())) {
                        ToastUtils.showShort(getApplicationContext(), "请输入验证码");
                    } else {
                        // Disabled so a second tap can't send a duplicate request. The modPhone
                        // callbacks enable it again on a network failure or a non-"1" reply; on
                        // success the activity finishes instead.
                        save.setClickable(false);
                        // The user id is read from preferences with a default of "", so a missing
                        // id is sent as an empty string.
                        modPhone("http://app.api-server.example/api/user/chPhone", phone.getText().toString(), SPUtils.get(getApplicationContext(), "userid", "").toString());
                    }
                }
                break;
        }
    }


    /**
     * The JSON holds the phone and a key that is the MD5 of the phone's MD5. A JSONException is
     * only printed, so the request still goes out with whatever fields were added before it.
     */
    public void getMsgcode(String url, String phone) {

        //key为手机号两次md5加密
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("key", MD5Utils.encryptByMD5(MD5Utils.encryptByMD5(phone)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // 转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // CountDownTimer.cancel does not call onFinish, so onFinish is called here
                // directly to restore the label and make the button clickable for a retry.
                mCDT.cancel();
                mCDT.onFinish();
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // The reply is decrypted before Gson parses it. If parsing yields null, no toast
                // is shown and the countdown keeps running.
                codemessage = gson.fromJson(CryptAES.AES_Decrypt(response), MessageBean.class);
                if (codemessage != null) {
                    if (codemessage.getCode().equals("1")) {
                        ToastUtils.showShort(getApplicationContext(), "验证码已发送");
                    } else {
                        ToastUtils.showShort(getApplicationContext(), "错误" + codemessage.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The verification code is read straight from the code field, not passed in as a parameter.
     */
    public void modPhone(String url, String phone, String id) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("phone", phone);
            jsonObject.put("code", code.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // 转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                save.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // On code "1" the server's message is shown and the activity closes. On any other
                // code, save becomes clickable again and the message is shown.
                modmessage = gson.fromJson(CryptAES.AES_Decrypt(response), MessageBean.class);
                if (modmessage != null) {
                    if (modmessage.getCode().equals("1")) {
                        ToastUtils.showShort(getApplicationContext(), modmessage.getMsg());
                        finish();
                    } else {
                        save.setClickable(true);
                        ToastUtils.showShort(getApplicationContext(), modmessage.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no further ticks touch the button after the activity is destroyed.
        mCDT.cancel();
        super.onDestroy();
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are divided by 1000 with integer division, so 45300 ms
            // left shows 45. Clickability is turned off again on every tick.
            getcode.setText((millisUntilFinished / 1000) + "秒");
            getcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            getcode.setText("获取验证码");
            getcode.setClickable(true);
        }
    }
}
