/*
 * Shows a server-supplied list of tools in a grid and turns a tap on a tool into an action:
 * starting an activity, opening a web page, or running one of the small dialog-based tools at the
 * bottom of the class. onResume calls getTool, whose network callback parses the reply into
 * toolBean and sends message 111. handleMsg then copies the parsed rows into toolList and
 * refreshes the adapter that initView built over that same list. onStop empties the list again, so
 * each return to the screen refetches it. Every tap first reports the tool's id through addHot and
 * then dispatches on the row's class key.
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
import com.talnotor.ziyuanhe.adapter.PolyToolAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.review.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import pro4.ld.com.pro4.activity.AnMoQiActivity;
import pro4.ld.com.pro4.activity.ChunErWeiMaShengChengActivity;
import pro4.ld.com.pro4.activity.ChunYingYuanActivity;
import pro4.ld.com.pro4.activity.FanYiZhuShou;
import pro4.ld.com.pro4.activity.GaoPinZhiYinYueActivity;
import pro4.ld.com.pro4.activity.HuoQuDangQianBiZhiActivity;
import pro4.ld.com.pro4.activity.JianMengXiaoBiaoQingActivity;
import pro4.ld.com.pro4.activity.JianYueShiZhongActivity;
import pro4.ld.com.pro4.activity.JieTuShouJiJiaKeActivity;
import pro4.ld.com.pro4.activity.MDPeiSe;
import pro4.ld.com.pro4.activity.RGBYanSeXuanZeQiActivity;
import pro4.ld.com.pro4.activity.RenZhengTouXiangActivity;
import pro4.ld.com.pro4.activity.ShuaPingZhuanYongWenZiActivity;
import pro4.ld.com.pro4.activity.SimpleSearchActivity;
import pro4.ld.com.pro4.activity.TiQuAPKActivity;
import pro4.ld.com.pro4.activity.TuPianZhiLianHuoQuActivity;
import pro4.ld.com.pro4.activity.VipShiPinJieXiActivity;
import pro4.ld.com.pro4.activity.WaiMaiMaoZiTouXiangShengChengActivity;
import pro4.ld.com.pro4.activity.WangZhiFangHongSuoDuanActivity;
import pro4.ld.com.pro4.activity.WenZiPaoMaDengActivity;
import pro4.ld.com.pro4.activity.WenZiShengChengHeJiActivity;
import pro4.ld.com.pro4.activity.WenZiZhuanYuYinActivity;
import pro4.ld.com.pro4.activity.YingShiZiYuanSouSuoActivity;
import pro4.ld.com.pro4.activity.YingYongGuanLiActivity;
import pro4.ld.com.pro4.activity.ZhiFuBaoDaoZhangYuYinActivity;
import pro4.ld.com.pro4.activity.jazhyq.JiaZhuangHenYouQianBaseActivity;
import pro4.ld.com.pro4.activity.qqhj.QqJueBanQiPaoActivity;
import pro4.ld.com.pro4.activity.qqhj.QqKaPianXiaoXiShengChengActivity;
import pro4.ld.com.pro4.activity.qqhj.QqKongJianShuoShuoDaiMaActivity;
import pro4.ld.com.pro4.activity.qqhj.QqTxHuoQuActivity;
import pro4.ld.com.pro4.activity.qqhj.QqWxKongBaiWangMingActivity;
import pro4.ld.com.pro4.util.BroswerUtil;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.IdCardUtil;
import pro4.ld.com.pro4.util.QQUtil;
import pro4.ld.com.pro4.util.RegexUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * Fragment that owns the tool grid; its state lives in the fields below and is driven by the
 * lifecycle callbacks and by messages handed to handleMsg.
 */
public class FragmentTools_polymerize extends BaseFragment {

    /**
     * Set by each ButterKnife.bind in onCreateView and released in onDestroyView, so bind and
     * unbind stay paired per view creation.
     */
    Unbinder unbinder;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated only the first time and
     * reused when the fragment's view is recreated.
     */
    View view;
    /**
     * Grid that displays toolList; ButterKnife fills it during bind, so it is null until
     * onCreateView has run.
     */
    @BindView(R.id.other)
    MyGridView other;
    /**
     * Shared by every activity-launching branch of the click listener; each branch overwrites it
     * right before startActivity, so no value carries over between taps.
     */
    Intent intent;
    /**
     * Last parsed response from getTool; written in the network callback and read later by
     * handleMsg case 111.
     */
    ToolBean toolBean;
    ToolBean.DataBean toolDataBean;
    /**
     * Backing list for polyToolAdapter. The code only clears and refills this one list object,
     * never assigns a new one, and follows each change with notifyDataSetChanged.
     */
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();
    /**
     * Created anew by every initView call, so after the view is recreated the field refers to the
     * adapter currently set on the grid.
     */
    PolyToolAdapter polyToolAdapter;

    @Override
    protected void handleMsg(Message msg) {
        // Only what == 111 is handled; any other code falls through and is ignored.
        switch (msg.what){
            // tool list loaded by getTool
            case 111:
                // Reads the shared toolBean at delivery time; getTool assigned it just before
                // sending 111.
                toolDataBean = toolBean.getData();
                // A response whose data part is missing leaves the current list and grid as they
                // were.
                if(toolDataBean !=null){
                    // Clearing before addAll replaces the rows rather than appending, so repeated
                    // fetches from onResume never show a tool twice.
                    toolList.clear();
                    toolList.addAll(toolDataBean.getDataLists());
                    // Needed because the list object changed in place; without it the grid keeps
                    // drawing the old rows.
                    polyToolAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the same root, and the binding and
        // listener setup below are redone on it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragmenttools_polymerize, container, false);
        }
        // Binding must come before initView, which uses the bound grid field other.
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, attaching a new adapter and listener to the bound grid each
        // time.
        initView();
        return view;
    }

    /**
     * Wires the grid to toolList and installs the tap dispatcher; relies on onCreateView having
     * bound other first.
     */
    public void initView() {
        // Adapter built over toolList, which may still be empty here; rows appear once handleMsg
        // fills the list and notifies.
        polyToolAdapter = new PolyToolAdapter(getActivity(),toolList);
        other.setAdapter(polyToolAdapter);
        // The listener reads toolList at the tapped position, so it sees whatever rows the last
        // handleMsg loaded.
        other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the server's class key picks the activity, dialog or page to open
                addHot(toolList.get(position).getId());
                // The checks below are independent ifs, but every key they compare with is
                // distinct, so a tap runs at most one branch; a key matching none of them does
                // nothing beyond the addHot report above. Keys without a "MainActivity#" prefix
                // start an activity; prefixed keys call a method of this class, a helper, or open
                // a web page.
                if (toolList.get(position).get_class().equals("JiaZhuangHenYouQianBaseActivity")) {
                    intent = new Intent(getActivity(), JiaZhuangHenYouQianBaseActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("AnMoQiActivity")) {
                    intent = new Intent(getActivity(), AnMoQiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("ChunErWeiMaShengChengActivity")) {
                    intent = new Intent(getActivity(), ChunErWeiMaShengChengActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("ChunYingYuanActivity")) {
                    intent = new Intent(getActivity(), ChunYingYuanActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("FanYiZhuShou")) {
                    intent = new Intent(getActivity(), FanYiZhuShou.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("GaoPinZhiYinYueActivity")) {
                    intent = new Intent(getActivity(), GaoPinZhiYinYueActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("HuoQuDangQianBiZhiActivity")) {
                    intent = new Intent(getActivity(), HuoQuDangQianBiZhiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("JianMengXiaoBiaoQingActivity")) {
                    intent = new Intent(getActivity(), JianMengXiaoBiaoQingActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("JianYueShiZhongActivity")) {
                    intent = new Intent(getActivity(), JianYueShiZhongActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("JieTuShouJiJiaKeActivity")) {
                    intent = new Intent(getActivity(), JieTuShouJiJiaKeActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("MDPeiSe")) {
                    intent = new Intent(getActivity(), MDPeiSe.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("WenZiPaoMaDengActivity")) {
                    intent = new Intent(getActivity(), WenZiPaoMaDengActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("RenZhengTouXiangActivity")) {
                    intent = new Intent(getActivity(), RenZhengTouXiangActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("RGBYanSeXuanZeQiActivity")) {
                    intent = new Intent(getActivity(), RGBYanSeXuanZeQiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("TiQuAPKActivity")) {
                    intent = new Intent(getActivity(), TiQuAPKActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("TuPianZhiLianHuoQuActivity")) {
                    intent = new Intent(getActivity(), TuPianZhiLianHuoQuActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("VipShiPinJieXiActivity")) {
                    intent = new Intent(getActivity(), VipShiPinJieXiActivity.class);
                    startActivity(intent);
                }

                if (toolList.get(position).get_class().equals("WaiMaiMaoZiTouXiangShengChengActivity")) {
                    intent = new Intent(getActivity(), WaiMaiMaoZiTouXiangShengChengActivity.class);
                    startActivity(intent);
                }

                if (toolList.get(position).get_class().equals("WangZhiFangHongSuoDuanActivity")) {
                    intent = new Intent(getActivity(), WangZhiFangHongSuoDuanActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("WenZiZhuanYuYinActivity")) {
                    intent = new Intent(getActivity(), WenZiZhuanYuYinActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("YingShiZiYuanSouSuoActivity")) {
                    intent = new Intent(getActivity(), YingShiZiYuanSouSuoActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("YingYongGuanLiActivity")) {
                    intent = new Intent(getActivity(), YingYongGuanLiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("ZhiFuBaoDaoZhangYuYinActivity")) {
                    intent = new Intent(getActivity(), ZhiFuBaoDaoZhangYuYinActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("ShuaPingZhuanYongWenZiActivity")) {
                    intent = new Intent(getActivity(), ShuaPingZhuanYongWenZiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("WenZiShengChengHeJiActivity")) {
                    intent = new Intent(getActivity(), WenZiShengChengHeJiActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("QqTxHuoQuActivity")) {
                    intent = new Intent(getActivity(), QqTxHuoQuActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("QqJueBanQiPaoActivity")) {
                    intent = new Intent(getActivity(), QqJueBanQiPaoActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("QqKaPianXiaoXiShengChengActivity")) {
                    intent = new Intent(getActivity(), QqKaPianXiaoXiShengChengActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("QqKongJianShuoShuoDaiMaActivity")) {
                    intent = new Intent(getActivity(), QqKongJianShuoShuoDaiMaActivity.class);
                    startActivity(intent);
                }
                if (toolList.get(position).get_class().equals("QqWxKongBaiWangMingActivity")) {
                    intent = new Intent(getActivity(), QqWxKongBaiWangMingActivity.class);
                    startActivity(intent);
                }
                // From here the keys carry a "MainActivity#" prefix and are handled inside this
                // fragment rather than by a dedicated activity; the prefix is part of the compared
                // string, so the server must send it exactly.
                if (toolList.get(position).get_class().equals("MainActivity#sfzcx")) {
                    sfzcx();
                }
                if (toolList.get(position).get_class().equals("MainActivity#sjhcx")) {
                    sjhcx();
                }
                if (toolList.get(position).get_class().equals("MainActivity#bilibilifengmianhuoqu")) {
                    bilibilifengmianhuoqu();
                }
                if (toolList.get(position).get_class().equals("MainActivity#wzbacx")) {
                    wzbacx();
                }
                if (toolList.get(position).get_class().equals("MainActivity#wzipcx")) {
                    wzipcx();
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqqzlt")) {
                    // Delegates to a helper that receives the host activity as context.
                    QQUtil.qzlt(getActivity());
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqtjzjwhy")) {
                    qqtjzjwhy();
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqegch")) {
                    qqegch();
                }
                // Browser-opening branches pass a fixed address to BroswerUtil.openUrl with the
                // host activity; nothing from the tapped row besides its key is used.
                if (toolList.get(position).get_class().equals("MainActivity#qqsqjcbhms")) {
                    BroswerUtil.openUrl(getActivity(), "https://aq.qq.com/cn2/login_limit/login_limit_index?from=andapp&account=123456789");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqhykl")) {
                    BroswerUtil.openUrl(getActivity(), "http://vip.qq.com/client/fr_index.html?ADTAG=vip.qq.com/freedom/freedom_clone.html&SNO=1456469489713");
                }

                if (toolList.get(position).get_class().equals("MainActivity#qqhyqhf")) {
                    BroswerUtil.openUrl(getActivity(), "https://huifu.qq.com/");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqkjjjy")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/qzone/remove_qzone.html");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqdrjbjc")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/im/imc/bills/160519samcf3fe50f70b.html");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqxbjbq")) {
                    BroswerUtil.openUrl(getActivity(), "https://kf.qq.com/touch/mobileqq/qq_public_report.html?&_wv=1");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqlhsq")) {
                    BroswerUtil.openUrl(getActivity(), "https://ssl.zc.qq.com/v3/index-chs.html?type=3");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqkdnzx")) {
                    BroswerUtil.openUrl(getActivity(), "https://w.qq.com/");
                }

                if (toolList.get(position).get_class().equals("MainActivity#jfyjfbq")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/self_help/qq_group_status.html");
                }
                // Opens the same address as the qqdrjbjc branch, so two keys reach one page.
                if (toolList.get(position).get_class().equals("MainActivity#jfyjqqdj")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/im/imc/bills/160519samcf3fe50f70b.html");
                }
                if (toolList.get(position).get_class().equals("MainActivity#jfqqkj")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/faq/130926meqeyA140730F322qQ.html");
                }
                if (toolList.get(position).get_class().equals("MainActivity#wxzhssjf")) {
                    BroswerUtil.openUrl(getActivity(), "http://weixin110.qq.com/security/readtemplate?t=self_deblock/index");
                }
                if (toolList.get(position).get_class().equals("MainActivity#zxkjrzsq")) {
                    BroswerUtil.openUrl(getActivity(), "https://h5.qzone.qq.com/brand/apply/index");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqbeyjbjc")) {
                    BroswerUtil.openUrl(getActivity(), "https://jingyan.baidu.com/article/adc815138b12eef722bf7377.html");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qqqbeyjshf")) {
                    BroswerUtil.openUrl(getActivity(), "https://huifu.qq.com/recovery/index.html?frag=0");
                }


                // Five different keys here open the same page, so several grid entries lead to one
                // destination.
                if (toolList.get(position).get_class().equals("MainActivity#cyhxfcm")) {
                    BroswerUtil.openUrl(getActivity(), "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (toolList.get(position).get_class().equals("MainActivity#yxlmfcm")) {
                    BroswerUtil.openUrl(getActivity(), "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (toolList.get(position).get_class().equals("MainActivity#dxcyysfcm")) {
                    BroswerUtil.openUrl(getActivity(), "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (toolList.get(position).get_class().equals("MainActivity#nzfcm")) {
                    BroswerUtil.openUrl(getActivity(), "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (toolList.get(position).get_class().equals("MainActivity#qhyxfcm")) {
                    BroswerUtil.openUrl(getActivity(), "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (toolList.get(position).get_class().equals("MainActivity#lolfhss")) {
                    BroswerUtil.openUrl(getActivity(), "http://kf.qq.com/game/lol/block_form.html");
                }

                // Last key in the chain; like three earlier keys it ends in SimpleSearchActivity,
                // here through sl.
                if (toolList.get(position).get_class().equals("MainActivity#sl")) {
                    sl();
                }

            }
        });
    }

    /**
     * Posts the tapped tool's id as the toolid field to the addheat endpoint. Both callbacks are
     * empty, so a failed request goes unnoticed and the dispatch that follows in the click
     * listener never waits for it.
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

    /**
     * Fetches the tool list from url with the fixed form fields typeid=3, page=1 and row=100, so
     * every call asks for the same page of the same type.
     */
    public void getTool(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "3");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {}

            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, which the check below filters out; the bean
                // is stored in a field because the handler message carries no payload.
                toolBean = new Gson().fromJson(response, ToolBean.class);
                if (toolBean != null) {
                    // Hand-off to handleMsg case 111, which reads toolBean and touches the adapter
                    // there instead of in this callback.
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base behaviour; loading is left to onResume.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Emptying the list here, paired with the fetch in onResume, makes each visit reload the
        // tools instead of showing the previous set.
        toolList.clear();
        // The adapter is told right after the list shrinks, so the grid stops referring to rows
        // that no longer exist.
        polyToolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so after onStop cleared the list it is filled
        // again from the server.
        getTool("http://app.toolbox.example/api/tool/lists");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the grid field must be bound again by the
        // next onCreateView before use.
        unbinder.unbind();
        // Clears the rows without notifying; the next onCreateView builds a fresh adapter over the
        // same list anyway.
        toolList.clear();
    }

    /**
     * Asks for an identity number in a dialog and, if IdCardUtil.validateIdCard18 accepts it,
     * shows the details IdCardUtil derives from it in a second dialog.
     */
    public void sfzcx() {
        final EditText et = new EditText(getActivity());
        et.setHint("输入身份证");
        new AlertDialog.Builder(getActivity()).setTitle("身份证查询")
                .setIcon(null)
                .setView(et)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Read when the button is pressed, so it holds the final typed text.
                        String idCard = et.getText().toString();
                        // An empty field gives a toast and ends the click; the input dialog has
                        // already closed, so the user must reopen the tool.
                        if ("".equals(idCard)) {
                            Toast.makeText(getActivity(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!IdCardUtil.validateIdCard18(idCard)) {
                                Toast.makeText(getActivity(), "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                                // Returning here skips the lookups below, which are only reached
                                // with a number the validator accepted.
                                return;
                            }
                            // Prefixing "" turns whatever getAgeByIdCard returns into a String for
                            // the text below.
                            String age = "" + IdCardUtil.getAgeByIdCard(idCard);
                            String dq = IdCardUtil.getProvinceByIdCard(idCard);
                            String date = IdCardUtil.getBirthByIdCard(idCard);
                            String sex = IdCardUtil.getGenderByIdCard(idCard);
                            String sexAge = sex + "   " + age;
                            TextView tv = new TextView(getActivity());
                            new AlertDialog.Builder(getActivity()).setTitle("身份证查询")
                                    .setIcon(null)
                                    .setView(tv)
                                    .setNegativeButton("关闭", null)
                                    .show();
                            // Setting the text after show still updates the dialog, because tv is
                            // the very view placed in it.
                            tv.setText("证件号码： \t" + idCard + "\r\n\r\n\t发证地区：" + dq + "\r\n\r\n\t出生日期：" + date + "\r\n\r\n\t性别年龄：" + sexAge);
                        }

                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Asks for a phone number, checks it with RegexUtil.validatePhone, then queries an external
     * endpoint for its region and card type and shows the answer in a dialog.
     */
    public void sjhcx() {
        final EditText et = new EditText(getActivity());
        et.setHint("输入手机号");
        new AlertDialog.Builder(getActivity()).setTitle("手机号查询")
                .setIcon(null)
                .setView(et)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Read at click time; the inner handler later reuses this same value in
                        // its output text.
                        String phone = et.getText().toString();
                        if ("".equals(phone)) {
                            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!RegexUtil.validatePhone(phone)) {
                                Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Built only after validation passed, so the number in the query is
                            // one RegexUtil accepted.
                            String url = "https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel=" + phone;
                            final PromptDialog promptDialog = new PromptDialog(getActivity());
                            // The loading prompt stays up until the handler below receives the
                            // response message.
                            promptDialog.showLoading("查询中");
                            // HttpUtil posts the response body with what == Constant.SHOW_RESPONSE
                            Handler handler = new Handler() {
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (msg.what == Constant.SHOW_RESPONSE) {
                                        final TextView tv = new TextView(getActivity());
                                        new AlertDialog.Builder(getActivity()).setTitle("手机号查询")
                                                .setIcon(null)
                                                .setView(tv)
                                                .setNegativeButton("关闭", null)
                                                .show();

                                        // Dismissed only after the result dialog is shown, so
                                        // there is no moment with neither on screen.
                                        promptDialog.dismiss();
                                        String reply = msg.obj.toString();
                                        // The reply is not bare JSON, so parsing starts at the
                                        // first brace. E.g. a reply of x =
                                        // {"province":"A","catName":"B"} gives index 4, and the
                                        // substring from there is the object.
                                        int index = reply.indexOf("{");
                                        // No brace at all means the reply holds no object to read,
                                        // so the dialog shows a failure text instead.
                                        if (index == -1) {
                                            tv.setText("查询失败");
                                            return;
                                        }
                                        // fastjson reads the two fields by name; a missing key
                                        // yields null, which then appears in the text as "null".
                                        JSONObject jo = JSONObject.parseObject(reply.substring(index, reply.length()));
                                        String pro = jo.getString("province");
                                        String type = jo.getString("catName");
                                        tv.setText("\r\n\t号码： " + phone + "\r\n\r\n\t归属地： " + pro + "\r\n\r\n\t卡类型： " + type);
                                    }
                                }

                            };
                            // Sends the request; its result comes back only through the handler
                            // above.
                            HttpUtil.sendRequestWithHttpClient(url, handler);
                        }

                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * The same SimpleSearchActivity serves four tools in this class; each of these methods only
     * changes the title, input hint and button text passed in the extras.
     */
    public void bilibilifengmianhuoqu() {
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "哔哩哔哩封面获取");
        bundle.putString("etHint", "输入视频av号(类似:26784025)");
        bundle.putString("btText", "获取");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same pattern as the method above; only the title, hint and button text differ.
     */
    public void wzbacx() {
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站备案查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shares wzbacx's hint and button text; the title alone tells the two screens apart.
     */
    public void wzipcx() {
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站IP查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Two-step dialog: read a number, then show a link built from it in an editable field, and
     * open whatever that field holds in the browser.
     */
    public void qqtjzjwhy() {
        // Inflated without a parent because the AlertDialog attaches it as its content view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqtjzjwhy, null);
        final EditText et = view.findViewById(R.id.etQQhao);

        new AlertDialog.Builder(getActivity()).setTitle("QQ添加自己为好友")
                .setIcon(null)
                .setView(view)
                .setPositiveButton("生成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String addr = et.getText().toString();
                        // StringUtil.isEmpty also gets the activity, and a true result ends the
                        // click with no link built.
                        if (StringUtil.isEmpty(addr, getActivity())) {
                            return;
                        }
                        // A second copy of the same layout is inflated for the result dialog; its
                        // et shadows the outer one, so the input dialog's text stays untouched.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqtjzjwhy, null);
                        final EditText et = view.findViewById(R.id.etQQhao);
                        // The typed number is spliced into the link unchanged, between fixed query
                        // parts.
                        et.setText("http://shang.qq.com/email/stop/email_stop.html?qq=" + addr + "&sig=7b8d1f33c5c3b0910ba62daf74b652155dd7acb2d3eda08d&tttt=1");
                        new AlertDialog.Builder(getActivity()).setTitle("QQ添加自己为好友")
                                .setIcon(null)
                                .setView(view)
                                .setPositiveButton("浏览器打开", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Reads the field again at click time, so any edit the
                                        // user makes to the link is what opens; clearing it stops
                                        // the open.
                                        String addr = et.getText().toString();
                                        if (StringUtil.isEmpty(addr, getActivity())) {
                                            return;
                                        }
                                        BroswerUtil.openUrl(getActivity(), et.getText().toString());
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Joins two typed names, copies the result to the clipboard, then offers to open the app
     * through QQUtil.openQQ.
     */
    public void qqegch() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qqqegch, null);
        final EditText pre = view.findViewById(R.id.etPreName);
        final EditText after = view.findViewById(R.id.etAfterName);
        // Clears any hint the layout gives the first field.
        pre.setHint("");
        new AlertDialog.Builder(getActivity()).setTitle("QQ群恶搞撤回生成")
                .setIcon(null)
                .setView(view)
                .setPositiveButton("生成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String preName = pre.getText().toString();
                        String afterName = after.getText().toString();
                        // The check runs on the joined text, so it passes when either field is
                        // filled and stops only when both are empty. E.g. "" and "abc" join to
                        // "abc" and go on.
                        if (StringUtil.isEmpty(preName + afterName, getActivity())) {
                            return;
                        }
                        final TextView tv = new TextView(getActivity());
                        // Copying happens before the notice dialog appears, so the text is on the
                        // clipboard even if the user then cancels.
                        ClipBoderUtil.copy(preName + afterName, getActivity(), false);
                        tv.setText("恶搞撤回网名已复制,打开QQ黏贴到群名片即可!");
                        new AlertDialog.Builder(getActivity()).setTitle("提示")
                                .setIcon(null)
                                .setView(tv)
                                .setPositiveButton("打开QQ", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the app only on request; cancelling leaves the
                                        // copied text in place.
                                        QQUtil.openQQ(getActivity());
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Fourth user of SimpleSearchActivity, reached through the "MainActivity#sl" key.
     */
    public void sl() {
        Intent intent = new Intent(getActivity(), SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "竖立文字生成");
        bundle.putString("etHint", "输入文字内容");
        bundle.putString("btText", "生成");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
