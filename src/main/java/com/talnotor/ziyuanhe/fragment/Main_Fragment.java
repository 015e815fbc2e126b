/*
 * Shows the account page. When a user id is stored through SPUtils, it fetches the profile from
 * the server and fills in the avatar, nickname, phone and login button; with no user id, it shows
 * a generated guest name instead. getUserInfo sends the encrypted id and parses the decrypted
 * reply into dataBean, then posts message 111, and handleMsg writes dataBean into the bound views.
 * onResume and onActivityResult decide when to fetch again. onViewClicked sends each row to its
 * screen, or to LoginActivity when the stored "userid" is empty, which every branch treats as the
 * login flag.
 */
package com.talnotor.ziyuanhe.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.LoginActivity;
import com.talnotor.ziyuanhe.activity.ModifyPasswordActivity;
import com.talnotor.ziyuanhe.activity.ModifyPhoneActivity;
import com.talnotor.ziyuanhe.activity.SettingActivity;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.UserInfoBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.Permission.PermissionListener;
import com.talnotor.ziyuanhe.tools.Permission.PermissionsUtil;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Main_Fragment extends BaseFragment {
	@BindView(R.id.rel_phone)
	RelativeLayout relPhone;
	@BindView(R.id.rel_password)
	RelativeLayout relPassword;
	@BindView(R.id.rel_download)
	RelativeLayout relDownload;

	@BindView(R.id.username)
	TextView username;
	@BindView(R.id.userphone)
	TextView userphone;
	@BindView(R.id.icon1)
	ImageView iconPhone;
	@BindView(R.id.image)
	RoundedImageView image;
	/**
	 * Inflated layout kept across view recreation, so onCreateView reuses it instead of inflating
	 * again.
	 */
	View view;
	@BindView(R.id.register)
	Button register;
	Unbinder unbinder;
	@BindView(R.id.setting)
	ImageView setting;
	@BindView(R.id.text1)
	TextView textPhone;
	@BindView(R.id.icon2)
	ImageView iconPassword;
	@BindView(R.id.text2)
	TextView textPassword;
	/**
	 * The last parsed reply and its data part are written in the network callback and read by
	 * handleMsg when message 111 arrives.
	 */
	UserInfoBean userInfoBean;
	UserInfoBean.DataBean dataBean;
	Intent intent;

	/**
	 * Handles only code 111, posted by getUserInfo after a reply parses; the null checks skip the
	 * update when no data came back or the image view is no longer bound.
	 */
	@Override protected void handleMsg(Message msg) {
		switch (msg.what) {
			case 111:
				if (dataBean != null && image != null) {
					// An empty avatar URL falls back to the bundled default avatar drawable
					// instead of a Glide load.
					if (!StringUtil.isEmptyStr(dataBean.getHeadimg())) {
						Glide.with(this).load(dataBean.getHeadimg()).into(image);
					} else {
						image.setBackground(getResources().getDrawable(R.drawable.personalcenter_avatar));
					}
					if (!StringUtil.isEmptyStr(dataBean.getNickname())) {
						username.setText(dataBean.getNickname());
					} else {
						username.setText("");
					}
					if (!StringUtil.isEmptyStr(dataBean.getPhone())) {
						userphone.setText(dataBean.getPhone());
					} else {
						userphone.setText("");
					}
					// Only accounts whose type is "1" get the change-password row; any other type
					// hides it.
					if (dataBean.getType().equals("1")) {
						relPassword.setVisibility(View.VISIBLE);
					} else {
						relPassword.setVisibility(View.GONE);
					}
					register.setText("退出登录");
				}
				break;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflates only once; the same view is bound again on each call because onDestroyView
		// unbinds it.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_main, container, false);
		}
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * The stored user id is wrapped as {"id": ...}, AES-encrypted and posted as the single "data"
	 * form field; the reply is decrypted before Gson parses it into UserInfoBean.
	 */
	public void getUserInfo(String url) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", SPUtils.get(getActivity(), "userid", "").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
		OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
			@Override public void onFailure(Call call, Exception e) {
				// getActivity is null once the fragment is detached, so the toast is skipped then.
				if (getActivity() != null) ToastUtils.showShort(getActivity(), "网络错误");
			}

			@Override public void onResponse(String response) {
				Log.d("获取用户信息", CryptAES.AES_Decrypt(response));
				userInfoBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), UserInfoBean.class);
				// A null parse leaves dataBean and the views unchanged; otherwise the view update
				// goes through the inherited handler with code 111, which handleMsg switches on.
				if (userInfoBean != null) {
					dataBean = userInfoBean.getData();
					handler.sendEmptyMessage(111);
				}
			}
		});
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override public void onResume() {
		super.onResume();
		// An empty stored user id means nobody is logged in, so the guest view is shown without a
		// network call.
		if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "userid", "").toString())) {
			if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "username", "").toString())) {
				// The guest name is a fixed prefix plus a number from 1001 to 2000 (nextInt
				// returning 0 gives 1001, 999 gives 2000); it is stored so later resumes show the
				// same name.
				String name = "游客" + (new Random().nextInt(1000) + 1001);
				SPUtils.put(getActivity(), "username", name);
				username.setText(name);
			} else {
				username.setText(SPUtils.get(getActivity(), "username", " ").toString());
			}
			image.setBackground(getResources().getDrawable(R.drawable.personalcenter_avatar));
			userphone.setText("");
			register.setText("登录");
		} else {
			// When logged in, the profile is fetched again on every resume; the avatar and phone
			// are filled later by handleMsg.
			getUserInfo("http://app.softlib.example/api/user/getUserInfo");
			register.setText("退出登录");
		}
	}

	@OnClick({ R.id.register, R.id.setting, R.id.rel_phone, R.id.rel_password,
			R.id.rel_download }) public void onViewClicked(View view) {
		switch (view.getId()) {
			//登录或注销
			case R.id.register:
				// Without a user id this opens LoginActivity with request code 666, which
				// onActivityResult matches; with one it logs out locally.
				if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "userid", "").toString())) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 666);
				} else {
					// Clearing SPUtils removes the stored user id that marks the login, and a new
					// guest name is then stored so onResume shows that same name.
					SPUtils.clear(getActivity());
					String name = "游客" + (new Random().nextInt(1000) + 1001);
					SPUtils.put(getActivity(), "username", name);

					// The default avatar goes through Glide here rather than setBackground, so it
					// replaces the head image Glide loaded earlier.
					Glide.with(getActivity()).load(R.drawable.personalcenter_avatar).into(image);

					username.setText(name);
					userphone.setText("");
					register.setText("登录");
				}
				break;
			//设置页
			case R.id.setting:
				// Settings uses request code 111, so a result of 888 from it triggers a profile
				// fetch.
				if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "userid", "").toString())) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 666);
				} else {
					intent = new Intent(getActivity(), SettingActivity.class);
					startActivityForResult(intent, 111);
				}
				break;
			//修改手机
			case R.id.rel_phone:
				if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "userid", "").toString())) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 666);
				} else {
					intent = new Intent(getActivity(), ModifyPhoneActivity.class);
					startActivity(intent);
				}
				break;
			//修改密码
			case R.id.rel_password:
				if (StringUtil.isEmptyStr(SPUtils.get(getActivity(), "userid", "").toString())) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent, 666);
				} else {
					intent = new Intent(getActivity(), ModifyPasswordActivity.class);
					intent.putExtra("title", "修改密码");
					startActivity(intent);

				}
				break;
			//本地下载目录
			case R.id.rel_download:
				// Opening the download folder needs the external storage write permission; when it
				// is missing, openFile runs only after it is granted.
				if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					openFile();
				} else {
					PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
								@Override public void permissionGranted(@NonNull String[] permission) {
									openFile();
								}

								@Override public void permissionDenied(@NonNull String[] permission) {
									Toast.makeText(getActivity(), "取消授权,无法下载", Toast.LENGTH_LONG).show();
								}
							}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

				}

				break;

		}
	}

	public void openFile() {
		String appname = "软件库";
		// The folder sits at the root of external storage, and mkdirs creates it and any missing
		// parents on first use.
		String dirname = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appname;
		File dirfile = new File(dirname);

		if (!dirfile.exists()) {
			dirfile.mkdirs();
		}

		intent = new Intent(Intent.ACTION_GET_CONTENT);

		Log.d("路径", Environment.getExternalStorageDirectory().getPath() + "/软件库/");
		intent.setDataAndType(Uri.fromFile(dirfile), "file/*.txt");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		startActivity(intent);
	}

	/**
	 * Both login (666) and settings (111) fetch the profile again on result 888; after login the
	 * stored name and phone are shown at once, before the reply arrives.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//requestCode标识请求的标志  resultCode表示有数据
		if (requestCode == 666 && resultCode == 888) {
			username.setText(SPUtils.get(getActivity(), "username", " ").toString());
			userphone.setText(SPUtils.get(getActivity(), "phone", " ").toString());
			getUserInfo("http://app.softlib.example/api/user/getUserInfo");
		}
		if (requestCode == 111 && resultCode == 888) {

			getUserInfo("http://app.softlib.example/api/user/getUserInfo");
		}
	}
}
