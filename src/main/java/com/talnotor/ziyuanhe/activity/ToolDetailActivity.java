/*
 * Shows the detail screen for one tool entry and launches that tool when the use button is
 * pressed. onCreate reads a serializable bean from the starting intent, choosing the search-result
 * bean or the list bean by the "type" extra. It copies the bean's name, heat, logo, description,
 * class key, image list and type names into fields, then fills the header, a category grid, a
 * horizontal screenshot strip and an HTML description WebView. The class key later drives
 * onViewClicked, which starts a matching activity, runs one of the dialog helpers below, or opens
 * a fixed web page. Tapping a screenshot sends every image URL, the tapped position and a map of
 * item centre points to ImageActivity.
 */
package com.talnotor.ziyuanhe.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.adapter.ToolImageAdapter;
import com.talnotor.ziyuanhe.adapter.ToolTypeAdapter;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.SearchAllBean;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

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

/**
 * Also serves as the screenshot adapter's click callback, so ToolImageAdapter reports taps back
 * through itemClick.
 */
public class ToolDetailActivity extends BaseAppActivity implements ToolImageAdapter.ItemClick {
    @BindView(R.id.summary)
    WebView summary;
    @BindView(R.id.app_img)
    ImageView appImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.screenshot)
    RecyclerView screenshot;
    @BindView(R.id.used)
    Button used;
    /**
     * Shared by the description WebViewClient and onViewClicked, and each of them overwrites it
     * before starting an activity, so it only ever holds the most recently built intent.
     */
    Intent intent;
    /**
     * Created only when the bean has at least one type name; otherwise it stays null and the grid
     * has no adapter.
     */
    ToolTypeAdapter toolTypeAdapter;
    @BindView(R.id.gv_type)
    GridView gvType;

    private DisplayImageOptions options;
    /**
     * Created only when there is at least one screenshot, so itemClick can only fire once this
     * adapter exists.
     */
    ToolImageAdapter toolImageAdapter;
    /**
     * Used only as multipliers for the placeholder coordinates that itemClick computes for
     * screenshots with no live view.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * At most one of dataBean and searchBean is filled, chosen in onCreate by the "type" extra;
     * the other stays null.
     */
    ToolBean.DataBean.DataListsBean dataBean;
    SearchAllBean.DataBean.ToolslistBean searchBean;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Both lists start empty and are filled once in onCreate from whichever bean arrived, so a
     * missing bean leaves the strip and the grid hidden.
     */
    List<String> imglist = new ArrayList<>();
    List<String> typelist = new ArrayList<>();
    /**
     * Copied from the incoming bean; appclass is the key that onViewClicked matches to decide what
     * the use button does.
     */
    private String appname, apphot, appimg, appdes, appclass;
    /**
     * Keyed by adapter position, each value an {x, y} pair; it is cleared and rebuilt on every
     * screenshot tap before being sent as a Serializable extra.
     */
    private HashMap<Integer, float[]> xyMap = new HashMap<>();
    /**
     * Replaced in onCreate by the intent's "type" extra; only the exact value "search" selects the
     * search-result bean.
     */
    private String type = "";

    /**
     * Empty override, so any message routed through the base class to this activity is dropped.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tooldetail);
        // Binding has to follow setContentView because ButterKnife looks the @BindView ids up in
        // the inflated layout; a view touched before this line would still be null.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Any value other than "search" falls through to the list bean branch, so the two callers
        // are told apart only by this one string.
        if (type.equals("search")) {
            searchBean = (SearchAllBean.DataBean.ToolslistBean) this.getIntent().getSerializableExtra("data");
            // A missing or wrongly typed extra leaves every app field null and both lists empty,
            // and each section below then skips itself.
            if (searchBean != null) {
                appname = searchBean.getName();
                apphot = searchBean.getHeat();
                appimg = searchBean.getLogoimg();
                appdes = searchBean.getDesc();
                appclass = searchBean.get_class();
                // The lists are appended to, not replaced, so they contain exactly the bean's
                // entries because this runs once per activity instance.
                imglist.addAll(searchBean.getImglist());
                typelist.addAll(searchBean.getTypename());
            }
        } else {
            dataBean = (ToolBean.DataBean.DataListsBean) this.getIntent().getSerializableExtra("data");
            if (dataBean != null) {
                appname = dataBean.getName();
                apphot = dataBean.getHeat();
                appimg = dataBean.getLogoimg();
                appdes = dataBean.getDesc();
                appclass = dataBean.get_class();
                imglist.addAll(dataBean.getImglist());
                typelist.addAll(dataBean.getTypename());
            }
        }
        //设置头像
        if (!StringUtil.isEmptyStr(appimg)) {
            // The logo is loaded asynchronously through Glide with the rounded-corner transform
            // applied before it reaches the ImageView.
            Glide.with(this).load(appimg).transform(new GlideRoundTransform(this)).into(appImg);
        }
        //设置名字
        if (!StringUtil.isEmptyStr(appname)) {
            name.setText(appname);
        }
        //访问量
        if (!StringUtil.isEmptyStr(apphot)) {
            hot.setText(apphot);
        }
        //设置类别
        if(typelist!=null&&typelist.size()>0){
            toolTypeAdapter = new ToolTypeAdapter(this, typelist);
            gvType.setAdapter(toolTypeAdapter);
        }
        //设置列表轮播图
        if (imglist != null && imglist.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Horizontal orientation makes the screenshots scroll sideways in one row instead of
            // stacking.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            screenshot.setLayoutManager(layoutManager);
            // The activity is passed twice: once as the context and once as the ItemClick listener
            // that receives taps.
            toolImageAdapter = new ToolImageAdapter(this, this);
            screenshot.setAdapter(toolImageAdapter);
            // This is the adapter's own overload taking the list, not the framework method with no
            // arguments, so it is the call that actually hands imglist over.
            toolImageAdapter.notifyDataSetChanged(imglist);
        }
        //设置详情
        if (!StringUtil.isEmptyStr(appdes)) {
            // JavaScript is enabled only when there is a description to show; with an empty
            // description the WebView is never configured or loaded.
            summary.getSettings().setJavaScriptEnabled(true);
            summary.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                    // Returning true even for a null url tells the WebView not to navigate itself
                    // in every case.
                    return true;
                }
            });
            // The description is raw HTML held in memory, so it is loaded as a data string with
            // UTF-8 encoding instead of from a URL.
            summary.loadDataWithBaseURL(null, appdes, "text/html", "UTF-8", null);
        }
    }


    /**
     * Both the back bar and the use button are wired to this one method by ButterKnife.bind in
     * onCreate.
     */
    @OnClick({R.id.rl_back, R.id.used})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.used:
                // Each branch is a separate if, but every key string in the chain is distinct, so
                // at most one action runs per press and an unknown key does nothing.
                if (appclass.equals("JiaZhuangHenYouQianBaseActivity")) {
                    // Keys without a "#" are activity class simple names; each maps to the one
                    // activity of that name imported above and starts it with no extras.
                    intent = new Intent(ToolDetailActivity.this, JiaZhuangHenYouQianBaseActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("AnMoQiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, AnMoQiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("ChunErWeiMaShengChengActivity")) {
                    intent = new Intent(ToolDetailActivity.this, ChunErWeiMaShengChengActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("ChunYingYuanActivity")) {
                    intent = new Intent(ToolDetailActivity.this, ChunYingYuanActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("FanYiZhuShou")) {
                    intent = new Intent(ToolDetailActivity.this, FanYiZhuShou.class);
                    startActivity(intent);
                }
                if (appclass.equals("GaoPinZhiYinYueActivity")) {
                    intent = new Intent(ToolDetailActivity.this, GaoPinZhiYinYueActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("HuoQuDangQianBiZhiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, HuoQuDangQianBiZhiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("JianMengXiaoBiaoQingActivity")) {
                    intent = new Intent(ToolDetailActivity.this, JianMengXiaoBiaoQingActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("JianYueShiZhongActivity")) {
                    intent = new Intent(ToolDetailActivity.this, JianYueShiZhongActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("JieTuShouJiJiaKeActivity")) {
                    intent = new Intent(ToolDetailActivity.this, JieTuShouJiJiaKeActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("MDPeiSe")) {
                    intent = new Intent(ToolDetailActivity.this, MDPeiSe.class);
                    startActivity(intent);
                }
                if (appclass.equals("WenZiPaoMaDengActivity")) {
                    intent = new Intent(ToolDetailActivity.this, WenZiPaoMaDengActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("RenZhengTouXiangActivity")) {
                    intent = new Intent(ToolDetailActivity.this, RenZhengTouXiangActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("RGBYanSeXuanZeQiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, RGBYanSeXuanZeQiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("TiQuAPKActivity")) {
                    intent = new Intent(ToolDetailActivity.this, TiQuAPKActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("TuPianZhiLianHuoQuActivity")) {
                    intent = new Intent(ToolDetailActivity.this, TuPianZhiLianHuoQuActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("VipShiPinJieXiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, VipShiPinJieXiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("WaiMaiMaoZiTouXiangShengChengActivity")) {
                    intent = new Intent(ToolDetailActivity.this, WaiMaiMaoZiTouXiangShengChengActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("WangZhiFangHongSuoDuanActivity")) {
                    intent = new Intent(ToolDetailActivity.this, WangZhiFangHongSuoDuanActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("WenZiZhuanYuYinActivity")) {
                    intent = new Intent(ToolDetailActivity.this, WenZiZhuanYuYinActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("YingShiZiYuanSouSuoActivity")) {
                    intent = new Intent(ToolDetailActivity.this, YingShiZiYuanSouSuoActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("YingYongGuanLiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, YingYongGuanLiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("ZhiFuBaoDaoZhangYuYinActivity")) {
                    intent = new Intent(ToolDetailActivity.this, ZhiFuBaoDaoZhangYuYinActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("ShuaPingZhuanYongWenZiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, ShuaPingZhuanYongWenZiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("WenZiShengChengHeJiActivity")) {
                    intent = new Intent(ToolDetailActivity.this, WenZiShengChengHeJiActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("QqTxHuoQuActivity")) {
                    intent = new Intent(ToolDetailActivity.this, QqTxHuoQuActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("QqJueBanQiPaoActivity")) {
                    intent = new Intent(ToolDetailActivity.this, QqJueBanQiPaoActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("QqKaPianXiaoXiShengChengActivity")) {
                    intent = new Intent(ToolDetailActivity.this, QqKaPianXiaoXiShengChengActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("QqKongJianShuoShuoDaiMaActivity")) {
                    intent = new Intent(ToolDetailActivity.this, QqKongJianShuoShuoDaiMaActivity.class);
                    startActivity(intent);
                }
                if (appclass.equals("QqWxKongBaiWangMingActivity")) {
                    intent = new Intent(ToolDetailActivity.this, QqWxKongBaiWangMingActivity.class);
                    startActivity(intent);
                }
                // Keys with the "MainActivity#" prefix are not activities here; they call a helper
                // method of this class, a util, or open a fixed web page.
                if (appclass.equals("MainActivity#sfzcx")) {
                    sfzcx();
                }
                if (appclass.equals("MainActivity#sjhcx")) {
                    sjhcx();
                }
                if (appclass.equals("MainActivity#bilibilifengmianhuoqu")) {
                    bilibilifengmianhuoqu();
                }
                if (appclass.equals("MainActivity#wzbacx")) {
                    wzbacx();
                }
                if (appclass.equals("MainActivity#wzipcx")) {
                    wzipcx();
                }
                if (appclass.equals("MainActivity#qqqzlt")) {
                    // This key hands the work to QQUtil.qzlt with this activity as its context,
                    // without building an intent here.
                    QQUtil.qzlt(ToolDetailActivity.this);
                }
                if (appclass.equals("MainActivity#qqtjzjwhy")) {
                    qqtjzjwhy();
                }
                if (appclass.equals("MainActivity#qqegch")) {
                    qqegch();
                }
                if (appclass.equals("MainActivity#qqsqjcbhms")) {
                    // This key and the keys below that call BroswerUtil.openUrl each open one
                    // fixed address through that util, with no input from the user.
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://aq.qq.com/cn2/login_limit/login_limit_index?from=andapp&account=123456789");
                }
                if (appclass.equals("MainActivity#qqhykl")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://vip.qq.com/client/fr_index.html?ADTAG=vip.qq.com/freedom/freedom_clone.html&SNO=1456469489713");
                }
                if (appclass.equals("MainActivity#qqhyqhf")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://huifu.qq.com/");
                }
                if (appclass.equals("MainActivity#qqkjjjy")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/qzone/remove_qzone.html");
                }
                if (appclass.equals("MainActivity#qqdrjbjc")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/im/imc/bills/160519samcf3fe50f70b.html");
                }
                if (appclass.equals("MainActivity#qqxbjbq")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://kf.qq.com/touch/mobileqq/qq_public_report.html?&_wv=1");
                }
                if (appclass.equals("MainActivity#qqlhsq")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://ssl.zc.qq.com/v3/index-chs.html?type=3");
                }
                if (appclass.equals("MainActivity#qqkdnzx")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://w.qq.com/");
                }
                if (appclass.equals("MainActivity#jfyjfbq")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/self_help/qq_group_status.html");
                }
                if (appclass.equals("MainActivity#jfyjqqdj")) {
                    // Opens the same address as the key two entries above it, so both keys behave
                    // identically.
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/im/imc/bills/160519samcf3fe50f70b.html");
                }
                if (appclass.equals("MainActivity#jfqqkj")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/faq/130926meqeyA140730F322qQ.html");
                }
                if (appclass.equals("MainActivity#wxzhssjf")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://weixin110.qq.com/security/readtemplate?t=self_deblock/index");
                }
                if (appclass.equals("MainActivity#zxkjrzsq")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://h5.qzone.qq.com/brand/apply/index");
                }
                if (appclass.equals("MainActivity#qqbeyjbjc")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://jingyan.baidu.com/article/adc815138b12eef722bf7377.html");
                }
                if (appclass.equals("MainActivity#qqqbeyjshf")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "https://huifu.qq.com/recovery/index.html?frag=0");
                }
                if (appclass.equals("MainActivity#cyhxfcm")) {
                    // This key and the four keys after it all open the same address, so the five
                    // entries differ only by the key text.
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (appclass.equals("MainActivity#yxlmfcm")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (appclass.equals("MainActivity#dxcyysfcm")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (appclass.equals("MainActivity#nzfcm")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (appclass.equals("MainActivity#qhyxfcm")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://gamesafe.qq.com/comm_auth.shtml");
                }
                if (appclass.equals("MainActivity#lolfhss")) {
                    BroswerUtil.openUrl(ToolDetailActivity.this, "http://kf.qq.com/game/lol/block_form.html");
                }
                if (appclass.equals("MainActivity#sl")) {
                    // sl is the last key checked; after it the case always breaks, whether or not
                    // any key matched.
                    sl();
                }
                break;
        }
    }

    //查看大图浏览
    @Override
    public void itemClick(View view, int position) {
        // The size check guards the tap when no screenshots were loaded, though the adapter only
        // exists when imglist has entries.
        if (imglist.size() != 0) {
            Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
            // The cast holds because imglist is created as an ArrayList and is never reassigned.
            intent.putStringArrayListExtra("urls", (ArrayList<String>) imglist);
            intent.putExtra("position", position);
            // Clearing first keeps entries from an earlier tap out of this tap's map when the item
            // count or scroll position changes.
            xyMap.clear();
            View firstView = screenshot.getChildAt(0);
            // firstPosition is the adapter position of the first attached child, which is greater
            // than 0 once the strip has been scrolled past earlier items.
            int firstPosition = screenshot.getChildPosition(firstView);
            if (firstPosition > 0) {
                // Items scrolled off before the first visible one get a placeholder x by column
                // and y 0.
                for (int j = 0; j < firstPosition; j++) {
                    // The x value is a column centre for three columns: j % 3 of 0, 1 and 2 gives
                    // one sixth, one half and five sixths of screenWidth, so j = 4 lands at 0.5
                    // times screenWidth.
                    float[] xyf = new float[]{(0.16666667f + 0.33333334f * (j % 3)) * screenWidth, 0};
                    xyMap.put(j, xyf);
                }
            }
            //如果position=3，则传给他的是第四项的坐标，如果每行有3列，则第四项的坐标映射到第1项的位置
            for (int i = firstPosition; i < screenshot.getAdapter().getItemCount(); i++) {
                // Child indexes start again at 0 for the first visible item, so the adapter
                // position is shifted by firstPosition.
                View itemView = screenshot.getChildAt(i - firstPosition);
                // A child that the RecyclerView cannot give an adapter position is given the same
                // column x as above, but a y of screenHeight instead of 0.
                if (screenshot.getChildPosition(itemView) == RecyclerView.NO_POSITION) {
                    float[] xyf = new float[]{(0.16666667f + 0.33333334f * (i % 3)) * screenWidth, screenHeight};
                    xyMap.put(i, xyf);
                } else {
                    int[] location = new int[2];
                    // getLocationOnScreen writes the view's top-left corner into the array in
                    // screen coordinates, so the result is independent of the strip's scroll
                    // offset.
                    itemView.getLocationOnScreen(location);
                    // Width and height are halved as ints before being added, so a view at (30,
                    // 400) that is 200 by 150 gives a centre of (130, 475), while an odd width of
                    // 101 adds only 50.
                    float[] xyf = new float[]{location[0] * 1.0f + itemView.getWidth() / 2, location[1] * 1.0f + itemView.getHeight() / 2};
                    xyMap.put(i, xyf);
                }
            }
            // The HashMap is Serializable, so the whole map travels as one extra next to the URL
            // list and position.
            intent.putExtra("xyMap", xyMap);
            startActivity(intent);
        }
    }

    /**
     * Asks for an identity card number in a dialog and shows the details the IdCardUtil helpers
     * derive from it in a second dialog.
     */
    public void sfzcx() {
        final EditText et = new EditText(this);
        et.setHint("输入身份证");
        new android.app.AlertDialog.Builder(this).setTitle("身份证查询")
                .setIcon(null)
                .setView(et)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String idCard = et.getText().toString();
                        // An empty entry only shows a toast; the first dialog still closes because
                        // the positive button always dismisses it.
                        if ("".equals(idCard)) {
                            Toast.makeText(ToolDetailActivity.this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only numbers accepted by validateIdCard18 reach the lookups, so every
                        // helper below gets input of that checked form.
                        if (!IdCardUtil.validateIdCard18(idCard)) {
                            Toast.makeText(ToolDetailActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The age comes back as a number and is turned into text by concatenating
                        // an empty string.
                        String age = IdCardUtil.getAgeByIdCard(idCard) + "";
                        String dq = IdCardUtil.getProvinceByIdCard(idCard);
                        String date = IdCardUtil.getBirthByIdCard(idCard);
                        String sex = IdCardUtil.getGenderByIdCard(idCard);
                        // Gender and age share one line of the result, separated by three spaces.
                        sex = sex + "   " + age;

                        final TextView tv = new TextView(ToolDetailActivity.this);
                        // The dialog is shown before the text is set, which still works because tv
                        // is the same view the dialog holds.
                        new android.app.AlertDialog.Builder(ToolDetailActivity.this).setTitle("身份证查询")// 提示框标题
                                .setIcon(null)//提示框的图标
                                .setView(tv)
                                .setNegativeButton("关闭", null).show();
                        tv.setText("证件号码： \t" + idCard + "\r\n" +
                                "\r\n" +
                                "\t发证地区：" + dq + "\r\n" +
                                "\r\n" +
                                "\t出生日期：" + date + "\r\n" +
                                "\r\n" +
                                "\t性别年龄：" + sex
                        );
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Asks for a phone number, sends it to a remote lookup, and shows the province and card type
     * parsed from the reply.
     */
    public void sjhcx() {
        final EditText et = new EditText(this);
        et.setHint("输入手机号");
        new android.app.AlertDialog.Builder(this).setTitle("手机号查询")
                .setIcon(null)
                .setView(et)
                .setPositiveButton("查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = et.getText().toString();
                        if ("".equals(phone)) {
                            Toast.makeText(ToolDetailActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // RegexUtil.validatePhone decides which numbers are sent; rejected input
                        // only shows a toast and makes no request.
                        if (!RegexUtil.validatePhone(phone)) {
                            Toast.makeText(ToolDetailActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The validated number is appended unchanged as the query value of a fixed
                        // lookup address.
                        final String url = "https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel=" + phone;
                        final PromptDialog promptDialog = new PromptDialog(ToolDetailActivity.this);
                        // The loading prompt stays up until the handler receives a SHOW_RESPONSE
                        // message, which is the only place it is dismissed.
                        promptDialog.showLoading("查询中");
                        // Created inside a click callback on the UI thread, so the default
                        // constructor ties the handler to the main looper and the result dialog is
                        // built on the UI thread.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // Only what == Constant.SHOW_RESPONSE is handled here; any other message code is
                                // ignored.
                                if (msg.what == Constant.SHOW_RESPONSE) {
                                    final TextView tv = new TextView(ToolDetailActivity.this);
                                    new android.app.AlertDialog.Builder(ToolDetailActivity.this).setTitle("手机号查询")// 提示框标题
                                            .setIcon(null)//提示框的图标
                                            .setView(tv)
                                            .setNegativeButton("关闭", null).show();
                                    promptDialog.dismiss();
                                    // The reply may have text before the JSON object, so parsing
                                    // starts at the first "{": a reply of the form prefix{...} is
                                    // cut to {...}.
                                    String reply = msg.obj.toString();
                                    int index = reply.indexOf("{");
                                    // A reply with no "{" at all is reported as a failed query in
                                    // the already open dialog.
                                    if (index == -1) {
                                        tv.setText("查询失败");
                                        return;
                                    }
                                    JSONObject jo = JSONObject.parseObject(reply.substring(index, reply.length()));
                                    String pro = jo.getString("province");
                                    // This local type shadows the activity's type field inside the
                                    // handler; the field is not changed.
                                    String type = jo.getString("catName");
                                    tv.setText("\r\n\t号码： " + phone + "\r\n\r\n\t归属地： " + pro + "\r\n\r\n\t卡类型： " + type);
                                }
                            }
                        };
                        // The request is handed to HttpUtil together with this handler, which is
                        // the only channel the reply comes back through.
                        HttpUtil.sendRequestWithHttpClient(url, handler);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Opens the shared SimpleSearchActivity screen configured through the bundle with a title, an
     * input hint and a button label.
     */
    public void bilibilifengmianhuoqu() {
        Intent intent = new Intent(this, SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "哔哩哔哩封面获取");
        bundle.putString("etHint", "输入视频av号(类似:26784025)");
        bundle.putString("btText", "获取");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same SimpleSearchActivity launch as the previous helper; only the three bundle strings
     * differ.
     */
    public void wzbacx() {
        Intent intent = new Intent(this, SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站备案查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same launch as wzbacx, changing only the title while the hint and button text match it.
     */
    public void wzipcx() {
        Intent intent = new Intent(this, SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "网站IP查询");
        bundle.putString("etHint", "输入网址");
        bundle.putString("btText", "查询");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Asks for a number in a dialog built from the qqtjzjwhy layout, then shows a second dialog
     * with a link built from that number.
     */
    public void qqtjzjwhy() {
        View view = LayoutInflater.from(ToolDetailActivity.this).inflate(R.layout.qqtjzjwhy, null);
        final EditText et = view.findViewById(R.id.etQQhao);
        new AlertDialog.Builder(this).setTitle("QQ添加自己为好友").setIcon(null).setView(view).setPositiveButton("生成", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String addr = et.getText().toString();
                // Proceeds only when the pro4 StringUtil.isEmpty check, given the text and this
                // activity, returns false.
                if (!pro4.ld.com.pro4.util.StringUtil.isEmpty(addr, ToolDetailActivity.this)) {
                    // A fresh copy of the same layout is inflated because a view can only have one
                    // parent and the first copy still belongs to the first dialog.
                    View view = LayoutInflater.from(ToolDetailActivity.this).inflate(R.layout.qqtjzjwhy, null);
                    final EditText et = view.findViewById(R.id.etQQhao);
                    // The generated link is placed in an editable field, so the user can change it
                    // before opening it.
                    et.setText("http://shang.qq.com/email/stop/email_stop.html?qq=" + addr + "&sig=YOUR_SIG&tttt=1");
                    new AlertDialog.Builder(ToolDetailActivity.this).setTitle("QQ添加自己为好友").setIcon(null).setView(view).setPositiveButton("浏览器打开", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The field is read again when the button is pressed, so any edits the
                            // user made to the link are what gets opened.
                            String addr = et.getText().toString();
                            if (!pro4.ld.com.pro4.util.StringUtil.isEmpty(addr, ToolDetailActivity.this)) {
                                BroswerUtil.openUrl(ToolDetailActivity.this, et.getText().toString());
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Joins two entered name parts, copies the result to the clipboard, and offers to open the app
     * through QQUtil.openQQ.
     */
    public void qqegch() {
        View view = LayoutInflater.from(ToolDetailActivity.this).inflate(R.layout.qqqegch, null);
        final EditText pre = view.findViewById(R.id.etPreName);
        final EditText after = view.findViewById(R.id.etAfterName);
        // Clears whatever hint the qqqegch layout gives the first field.
        pre.setHint("");
        new android.app.AlertDialog.Builder(this).setTitle("QQ群恶搞撤回生成")// 提示框标题
                .setIcon(null)//提示框的图标
                .setView(view)
                .setPositiveButton("生成", new DialogInterface.OnClickListener() {// 确定按钮的响应事件

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String preName = pre.getText().toString();
                        String afterName = after.getText().toString();
                        // The check runs on the joined text, so the result is only copied when the
                        // two parts together are not judged empty.
                        if (!pro4.ld.com.pro4.util.StringUtil.isEmpty(preName + afterName, ToolDetailActivity.this)) {
                            TextView tv = new TextView(ToolDetailActivity.this);
                            // The joined text is copied through ClipBoderUtil with false as its
                            // third argument before the confirmation dialog appears.
                            ClipBoderUtil.copy(preName + afterName, ToolDetailActivity.this, false);
                            tv.setText("恶搞撤回网名已复制,打开QQ黏贴到群名片即可!");
                            new android.app.AlertDialog.Builder(ToolDetailActivity.this).setTitle("提示")// 提示框标题
                                    .setIcon(null)//提示框的图标
                                    .setView(tv)
                                    .setPositiveButton("打开QQ", new DialogInterface.OnClickListener() {// 确定按钮的响应事件

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs only if the user presses the positive button;
                                            // cancelling leaves the copied text on the clipboard.
                                            QQUtil.openQQ(ToolDetailActivity.this);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Another SimpleSearchActivity launch, configured with its own title, hint and button label
     * strings.
     */
    public void sl() {
        Intent intent = new Intent(this, SimpleSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "竖立文字生成");
        bundle.putString("etHint", "输入文字内容");
        bundle.putString("btText", "生成");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
