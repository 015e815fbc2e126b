/*
 * One screen serves several lookup tools, chosen by the "title" extra. search compares the title
 * that getToolBarTitle stored against fixed strings and calls the matching method. The
 * vertical-text and ID-number tools work locally. The phone lookup sends a request through
 * HttpUtil.sendRequestWithHttpClient and receives the reply as a Handler message. Two others go
 * through HttpUtil.get or post with a RequestCallBack, whose success hops to the UI thread with
 * runOnUiThread before touching views. Results appear in tvSimpleSearShow, and the second button
 * is repurposed per tool for a copy or open action.
 */
package pro4.ld.com.pro4.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.BroswerUtil;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.IdCardUtil;
import pro4.ld.com.pro4.util.RegexUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.StringUtil;

public class SimpleSearchActivity extends BaseActivity {
    TextView tvSimpleSearShow;
    Button btSimpleSearchBtn;
    EditText etSimpleSearch;
    Button btSimpleSearchBtn2;

    /**
     * Stays empty until getToolBarTitle runs. While it is empty, search matches no tool.
     */
    String title="";
    @Override
    public String getToolBarTitle() {
        // Besides setting the toolbar, this keeps the title so search can dispatch on it.
        title=getIntent().getExtras().getString("title");
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_simple_search;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        tvSimpleSearShow= findViewById(R.id.tvSimpleSearShow);
        btSimpleSearchBtn= findViewById(R.id.btSimpleSearchBtn);
        etSimpleSearch= findViewById(R.id.etSimpleSearch);
        btSimpleSearchBtn2= findViewById(R.id.btSimpleSearchBtn2);
        // The hint and the button label come from the launching intent, which lets one layout
        // serve every tool.
        Bundle bundle=getIntent().getExtras();
        String etHint=bundle.getString("etHint");
        String btText=bundle.getString("btText");
        etSimpleSearch.setHint(etHint);
        btSimpleSearchBtn.setText(btText);
    }

    /**
     * A title that matches none of the branches leaves the button doing nothing.
     */
    public void  search(View v){
        if ("哔哩哔哩封面获取".equals(title)){
            blblSearch();
        }else if("竖立文字生成".equals(title)){
            sl();
        }else if("身份证查询".equals(title)){
            sfzcx();
        }else if("手机号查询".equals(title)){
            sjhcx();
        }else if("网站备案查询".equals(title)){
            wzbacx();
        }else if("网站IP查询".equals(title)){
            ipcx();
        }
    }

    public void blblSearch(){
        // The input is appended as the id to a fixed video page address, and that address is sent
        // as the "data" field of a POST to a remote page-fetch service.
        String spid=etSimpleSearch.getText().toString();
        // The request is sent only when StringUtil.isEmpty returns false for the input.
        if(!StringUtil.isEmpty(spid,this)){
           Toast.makeText(this,"获取中",Toast.LENGTH_LONG).show();
            Map<String,String> data=new HashMap<String, String>();
            data.put("data","http://m.bilibili.com/video/av"+spid+".html");
            data.put("user_agent","Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.23 Mobile Safari/537.36");
            data.put("referer","");
            data.put("cookies","");
            data.put("urldata","");
            data.put("m","get");
            data.put("referer","");
            data.put("referer","");
            HttpUtil.post(this, "https://tool.apizl.com/Dev/Tools/getHttpData.html", data, new RequestCallBack() {
                @Override
                public void success(final String string) {
                    // Views may only be touched on the UI thread, so the update is posted there
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           tvSimpleSearShow.setText("暂无结果");
                           btSimpleSearchBtn2.setText("用浏览器打开");
                            btSimpleSearchBtn2.setVisibility(View.VISIBLE);
                            btSimpleSearchBtn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click passes the response body captured from success to
                                    // BroswerUtil.openUrl.
                                    BroswerUtil.openUrl(SimpleSearchActivity.this,string);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    public void wzbacx(){
        String addr=etSimpleSearch.getText().toString();
        if(!StringUtil.isEmpty(addr,this)){
         // The entered address is appended as the "s" query parameter.
         String url="http://m.tool.chinaz.com/beian/?s="+addr;
            HttpUtil.get(this,url,new RequestCallBack(){
                @Override
                public void success(String string) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvSimpleSearShow.setVisibility(View.VISIBLE);
                            tvSimpleSearShow.setText("暂无结果");
                        }
                    });
                }
            });
        }
    }

    public void ipcx(){
        String addr=etSimpleSearch.getText().toString();
        if(!StringUtil.isEmpty(addr,this)){
            TextView tvAddr=new TextView(this);
            tvSimpleSearShow.setVisibility(View.VISIBLE);
            tvSimpleSearShow.setText("暂无结果");
        }
    }

    public void sfzcx(){
        String idCard=etSimpleSearch.getText().toString();
        // Empty input is rejected with a toast before any validation.
        if("".equals(idCard)){
            Toast.makeText(this,"请输入身份证号码",Toast.LENGTH_SHORT).show();
            return;
        }
            // Input that IdCardUtil.validateIdCard18 rejects stops here, so the helpers below only
            // ever see IDs it accepted.
            if (!IdCardUtil.validateIdCard18(idCard)){
                Toast.makeText(this,"请输入正确的身份证号码",Toast.LENGTH_SHORT).show();
                return;
            }
            // The age, region, birth date and gender are all derived from the ID string by
            // IdCardUtil, with no network call.
            String age=IdCardUtil.getAgeByIdCard(idCard)+"";
            String dq= IdCardUtil.getProvinceByIdCard(idCard);
            String date=IdCardUtil.getBirthByIdCard(idCard);
            String sex= IdCardUtil.getGenderByIdCard(idCard);
            String sexAge=sex+"   "+age;
            tvSimpleSearShow.setVisibility(View.VISIBLE);
            // The lines are separated by a blank line, made from two CRLF pairs, and the later
            // lines are tab-indented.
            tvSimpleSearShow.setText("证件号码： \t"+idCard+"\r\n"+"\r\n"+"\t发证地区："+dq+"\r\n"+"\r\n"+"\t出生日期："+date+"\r\n"+"\r\n"+"\t性别年龄："+sexAge);
    }

    public void sjhcx(){
        // Declared final so the Handler below can use it in the text it displays.
        final String phone=etSimpleSearch.getText().toString();
        if("".equals(phone)){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
          return;
        }

        // The number must pass RegexUtil.validatePhone before any request is sent.
        if(!RegexUtil.validatePhone(phone)){
            Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone number is appended as the "tel" parameter, and the handler below parses the
        // reply.
        String url="https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel="+phone;
        // The loading dialog stays up until a message with what == Constant.SHOW_RESPONSE arrives. Other messages
        // leave it showing.
        final PromptDialog promptDialog=new PromptDialog(this);
        promptDialog.showLoading("查询中");
        // A Handler built without a Looper binds to the Looper of the thread running sjhcx, and
        // handleMessage runs on that thread.
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==Constant.SHOW_RESPONSE){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            promptDialog.dismiss();
                        }
                    });
                    // The reply text arrives in msg.obj.
                    String reply=msg.obj.toString();
                    // Text before the first "{" is dropped so only the object part is parsed. A
                    // reply with no "{", such as an error page, shows the no-result text.
                    int index=reply.indexOf("{");
                    if(index==-1){
                        tvSimpleSearShow.setVisibility(View.VISIBLE);
                        tvSimpleSearShow.setText("暂无结果");
                        return;
                    }
                    // The province and catName fields become the region and card-type lines of the
                    // output. A missing key gives null, which is shown as the text "null".
                    JSONObject jo=JSONObject.parseObject(reply.substring(index,reply.length()));
                    String pro=jo.getString("province");
                    String type=jo.getString("catName");
                    tvSimpleSearShow.setVisibility(View.VISIBLE);
                        tvSimpleSearShow.setText("\r\n"+"\t号码： "+phone+"\r\n"+"\r\n"+"\t归属地： "+pro+"\r\n"+"\r\n"+"\t卡类型： "+ type);
                }

            }
        };
        // Sends the request. The handler above is the only place the result is processed.
        HttpUtil.sendRequestWithHttpClient(url,handler);
    }

    public void sl(){
        String content=etSimpleSearch.getText().toString();
        if(!StringUtil.isEmpty(content,this)){
            tvSimpleSearShow.setVisibility(View.VISIBLE);
            // Shows the input rearranged by StringUtil.getVerticalString, then turns the second
            // button into a copy button.
            tvSimpleSearShow.setText(StringUtil.getVerticalString(content));
            btSimpleSearchBtn2.setVisibility(View.VISIBLE);
            btSimpleSearchBtn2.setText("复制");
            btSimpleSearchBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies whatever is displayed at click time, which is the most recent
                    // vertical result.
                    ClipBoderUtil.copy(tvSimpleSearShow.getText().toString(),SimpleSearchActivity.this);
                }
            });
        }
    }
}
