/*
 * Shows three grids of tools fetched from one list endpoint, told apart by type id, and offers
 * several dialog-based lookup helpers. Each onResume starts three POST requests. Each callback
 * parses its reply with Gson into a bean field and posts a code to the inherited handler.
 * handleMsg then copies that bean's entries into the grid's backing list and refreshes its
 * adapter. Clicking a grid item first reports a heat hit for its id and then opens
 * ToolDetailActivity with the entry, while the other public methods open AlertDialog flows or
 * launch SimpleSearchActivity with display extras.
 */
package com.talnotor.ziyuanhe.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.ToolDetailActivity;
import com.talnotor.ziyuanhe.adapter.PolyToolAdapter;
import com.talnotor.ziyuanhe.adapter.SuperAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.review.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import pro4.ld.com.pro4.activity.SimpleSearchActivity;
import pro4.ld.com.pro4.util.BroswerUtil;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.IdCardUtil;
import pro4.ld.com.pro4.util.QQUtil;
import pro4.ld.com.pro4.util.RegexUtil;
import pro4.ld.com.pro4.util.StringUtil;

public class FragmentTools_super extends BaseFragment {
    /**
     * Set on every onCreateView and released in onDestroyView; the bound grids are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    SuperAdapter superAdapter;
    /**
     * Each bean is written by its request callback and read by handleMsg, so its code must only be
     * posted after the bean is assigned; typeid 4, 5 and 3 map to codes 111, 222 and 333.
     */
    ToolBean superBean;
    ToolBean.DataBean superDataBean;

    SuperAdapter qqAdapter;
    ToolBean qqBean;
    ToolBean.DataBean qqDataBean;

    PolyToolAdapter polyToolAdapter;
    ToolBean toolBean;
    ToolBean.DataBean toolDataBean;
    @BindView(R.id.supertool)
    MyGridView supertool;
    @BindView(R.id.qqtool)
    MyGridView qqtool;
    @BindView(R.id.other)
    MyGridView other;
    /**
     * Shared by all three click listeners; each click overwrites it before starting the activity.
     */
    Intent intent;
    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    View view;
    /**
     * Backing lists are handed to the adapters by reference and are cleared and refilled in place
     * rather than replaced, so the adapters keep seeing the current entries.
     */
    List<ToolBean.DataBean.DataListsBean> superList = new ArrayList<>();
    List<ToolBean.DataBean.DataListsBean> qqList = new ArrayList<>();
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();

    /**
     * Handles the codes posted by the request callbacks; a bean whose data is null leaves its grid
     * unchanged, and any other code is ignored.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 111:
                superDataBean = superBean.getData();
                if (superDataBean != null) {
                    // Clearing first means a repeated response for the same grid replaces the
                    // entries instead of appending to them.
                    superList.clear();
                    superList.addAll(superDataBean.getDataLists());
                    superAdapter.notifyDataSetChanged();
                }
                break;
            case 222:
                qqDataBean = qqBean.getData();
                if (qqDataBean != null) {
                    qqList.clear();
                    qqList.addAll(qqDataBean.getDataLists());
                    qqAdapter.notifyDataSetChanged();
                }
                break;
            case 333:
                toolDataBean = toolBean.getData();
                if (toolDataBean != null) {
                    toolList.clear();
                    toolList.addAll(toolDataBean.getDataLists());
                    polyToolAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the same view, but binding and initView
        // still run each time, so fresh adapters are attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragmenttools_super, container, false);
        }
        // Must run before initView, which uses the bound grids.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Gives each grid an adapter over its own backing list and the same click behaviour: count a
     * hit, then open ToolDetailActivity with the clicked entry.
     */
    public void initView() {
        superAdapter = new SuperAdapter(getActivity(), superList);
        supertool.setAdapter(superAdapter);
        supertool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The heat request is sent without waiting; the detail screen opens whatever its
                // outcome.
                addHot(superList.get(position).getId());
                intent = new Intent(getContext(), ToolDetailActivity.class);
                // The position indexes the backing list directly, which stays in step with the
                // grid because the adapter reads the same list object.
                intent.putExtra("data", superList.get(position));
                intent.putExtra("type", "list");
                startActivity(intent);
            }
        });

        qqAdapter = new SuperAdapter(getActivity(), qqList);
        qqtool.setAdapter(qqAdapter);
        qqtool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                addHot(qqList.get(position).getId());
                intent = new Intent(getContext(), ToolDetailActivity.class);
                intent.putExtra("data", qqList.get(position));
                intent.putExtra("type", "list");
                startActivity(intent);
            }
        });

        polyToolAdapter = new PolyToolAdapter(getActivity(), toolList);
        other.setAdapter(polyToolAdapter);
        other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                addHot(toolList.get(position).getId());
                intent = new Intent(getContext(), ToolDetailActivity.class);
                intent.putExtra("data", toolList.get(position));
                intent.putExtra("type", "list");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page 1 with row 100 of type 4 for the supertool grid; all parameters are sent as
     * strings.
     */
    public void getSuperTool(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "4");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // The bean is kept in a field because handleMsg reads it when code 111 arrives;
                // Gson yields null for an empty body, and then nothing is posted.
                superBean = new Gson().fromJson(response, ToolBean.class);
                if (superBean != null) {
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }

    /**
     * Same request as getSuperTool but with typeid 5, feeding the qqtool grid through qqBean and
     * code 222.
     */
    public void getQQTool(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "5");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                qqBean = new Gson().fromJson(response, ToolBean.class);
                if (qqBean != null) {
                    handler.sendEmptyMessage(222);
                }
            }
        });
    }

    /**
     * Same request with typeid 3, feeding the other grid through toolBean and code 333.
     */
    public void getTool(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "3");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                toolBean = new Gson().fromJson(response, ToolBean.class);
                if (toolBean != null) {
                    handler.sendEmptyMessage(333);
                }
            }
        });
    }

    /**
     * Posts the tool id to the heat endpoint; both callbacks are empty, so the reply is not read.
     */
    public void addHot(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("toolid", id);
        OkhttpUtil.okHttpPost("http://app.toolbox.example/api/tool/addheat", paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The lists are emptied and the grids told; onResume refills them with fresh requests.
        superList.clear();
        qqList.clear();
        toolList.clear();
        superAdapter.notifyDataSetChanged();
        qqAdapter.notifyDataSetChanged();
        polyToolAdapter.notifyDataSetChanged();
    }

    /**
     * The three requests run independently and may finish in any order; each one touches only its
     * own bean, list and adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSuperTool("http://app.toolbox.example/api/tool/lists");
        getQQTool("http://app.toolbox.example/api/tool/lists");
        getTool("http://app.toolbox.example/api/tool/lists");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; the cached view field remains, so the next onCreateView
        // binds that same view again.
        unbinder.unbind();
    }

    /**
     * 身份证查询
     */
    public void sfzcx() {
        // The EditText is captured by the click listener, which reads it only when the query
        // button is pressed.
        EditText et = new EditText(getActivity());
        et.setHint("输入身份证");
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("身份证查询").setIcon(null).setView(et).setPositiveButton("查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String idCard = et.getText().toString();
                // An empty field shows a toast and runs no lookup; the input dialog still closes,
                // as positive buttons dismiss it.
                if ("".equals(idCard)) {
                    Toast.makeText(getActivity(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Only numbers that IdCardUtil.validateIdCard18 accepts reach the lookups
                    // below; the return ends the flow after the toast.
                    if (!IdCardUtil.validateIdCard18(idCard)) {
                        Toast.makeText(getActivity(), "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Age, region, birth date and sex are all derived from the number itself by
                    // IdCardUtil, with no network call.
                    String age = IdCardUtil.getAgeByIdCard(idCard) + "";
                    String dq = IdCardUtil.getProvinceByIdCard(idCard);
                    String date = IdCardUtil.getBirthByIdCard(idCard);
                    String sex = IdCardUtil.getGenderByIdCard(idCard);
                    String sexAge = sex + "   " + age;
                    TextView tv = new TextView(getActivity());
                    AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
                    inputDialog.setTitle("身份证查询").setIcon(null).setView(tv).setNegativeButton("关闭", null).show();
                    // The text is set after show; the TextView is already the dialog's content, so
                    // it updates in place.
                    tv.setText("证件号码： " + "\t" + idCard + "\r\n" + "\r\n" +
                            "\t发证地区：" + dq + "\r\n" + "\r\n" + "\t出生日期：" + date + "\r\n" + "\r\n" + "\t性别年龄：" + sexAge);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 手机号查询
     */
    public void sjhcx() {
        // Same input-dialog pattern as sfzcx, but the result comes from a network reply instead of
        // local parsing.
        EditText et = new EditText(getActivity());
        et.setHint("输入手机号");
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("手机号查询").setIcon(null).setView(et).setPositiveButton("查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String phone = et.getText().toString();
                if ("".equals(phone)) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!RegexUtil.validatePhone(phone)) {
                        Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The number is appended to the query unchanged, after RegexUtil.validatePhone
                    // has accepted it.
                    String url = "https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel=" + phone;
                    final PromptDialog promptDialog = new PromptDialog(getActivity());
                    promptDialog.showLoading("查询中");

                    // Created inside the click callback, so its messages are handled on that
                    // thread's looper. The loading dialog is dismissed only when a message with
                    // code Constant.SHOW_RESPONSE arrives.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == Constant.SHOW_RESPONSE) {
                                TextView tv = new TextView(getActivity());
                                AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
                                inputDialog.setTitle("手机号查询").setIcon(null).setView(tv).setNegativeButton("关闭", null).show();
                                // The loading dialog is closed only after the result dialog has
                                // been shown.
                                promptDialog.dismiss();
                                String reply = msg.obj.toString();
                                // Anything before the first brace is dropped before parsing: for a
                                // reply like cb={"province":...} the index is 3, and parsing
                                // starts at that brace.
                                int index = reply.indexOf("{");
                                if (index == -1) {
                                    tv.setText("查询失败");
                                    return;
                                }
                                // Parsed with fastjson; if province or catName is absent,
                                // getString returns null and the text shows the word null through
                                // string concatenation.
                                JSONObject jo = JSONObject.parseObject(reply.substring(index, reply.length()));
                                String pro = jo.getString("province");
                                String type = jo.getString("catName");
                                tv.setText("\r\n\t号码： " + phone + "\r\n" + "\r\n\t归属地： " + pro +
                                        "\r\n" + "\r\n\t卡类型： " + type);
                            }
                        }
                    };
                    HttpUtil.sendRequestWithHttpClient(url, handler);
                }
            }
        }).setNegativeButton("取消", null).show();
    }


    /**
     * 哔哩哔哩封面获取
     */
    public void bilibilifengmianhuoqu() {
        // Opens the shared search screen with only a title, an input hint and a button label as
        // extras.
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "哔哩哔哩封面获取");
        bundle.putString("etHint", "输入视频av号(类似:26784025)");
        bundle.putString("btText", "获取");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 网站备案查询
     */
    public void wzbacx() {
        // Same screen and extra keys as bilibilifengmianhuoqu, with its own title, hint and button
        // text.
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站备案查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 网站ip查询
     */
    public void wzipcx() {
        // Differs from wzbacx only in the title; the hint and button text are the same.
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站IP查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 添加自己为好友源码
     */
    public void qqtjzjwhy() {
        // The layout's etQQhao field holds the number the user types.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqtjzjwhy, null);
        final EditText et = view.findViewById(R.id.etQQhao);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("QQ添加自己为好友").setIcon(null).setView(view)
                .setPositiveButton("生成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String addr = et.getText().toString();
                        // Nothing further happens when StringUtil.isEmpty reports the input empty.
                        if (!StringUtil.isEmpty(addr, getActivity())) {
                            // A second copy of the same layout is inflated so the generated link
                            // appears in an editable field of the follow-up dialog.
                            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqtjzjwhy, null);
                            final EditText et = view.findViewById(R.id.etQQhao);
                            // The typed number goes into the qq parameter unchanged.
                            et.setText("http://shang.qq.com/email/stop/email_stop.html?qq=" + addr +
                                    "&sig=YOUR_SIG&tttt=1");
                            AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
                            inputDialog.setTitle("QQ添加自己为好友").setIcon(null).setView(view)
                                    .setPositiveButton("浏览器打开", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The field is read again here, so any edits made to
                                            // the link in the dialog are what gets opened.
                                            String addr = et.getText().toString();
                                            if (!StringUtil.isEmpty(addr, getActivity())) {

                                                BroswerUtil.openUrl(getActivity(), et.getText().toString());
                                            }
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * QQ群恶搞撤回生成
     */
    public void qqegch() {
        // The layout supplies two fields whose texts are joined in order.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqqegch, null);
        final EditText pre = view.findViewById(R.id.etPreName);
        final EditText after = view.findViewById(R.id.etAfterName);
        // Replaces whatever hint the layout gives the first field with an empty one.
        pre.setHint("");
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("QQ群恶搞撤回生成").setIcon(null).setView(view)
                .setPositiveButton("生成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String preName = pre.getText().toString();
                        String afterName = after.getText().toString();
                        // The check runs on the joined text, so one empty field is accepted if the
                        // other has content; an empty first field and a second field of ab gives
                        // ab.
                        if (!StringUtil.isEmpty(preName + afterName, getActivity())) {
                            TextView tv = new TextView(getActivity());
                            // The copy happens before the prompt, so the name is on the clipboard
                            // whether or not the user then opens QQ through QQUtil.openQQ.
                            ClipBoderUtil.copy(preName + afterName, getActivity(), false);
                            tv.setText("恶搞撤回网名已复制,打开QQ黏贴到群名片即可!");
                            AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
                            inputDialog.setTitle("提示").setIcon(null).setView(tv)
                                    .setPositiveButton("打开QQ", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            QQUtil.openQQ(getActivity());
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 竖立文字生成
     */
    public void sl() {
        // Same launch pattern as the other SimpleSearchActivity helpers, with its own title, hint
        // and button label.
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "竖立文字生成");
        bundle.putString("etHint", "输入文字内容");
        bundle.putString("btText", "生成");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
