/*
 * Searches a remote video-resource index and lists the results page by page. A non-empty submitted
 * query resets page to 1, clears datas and requests the first page, and each tap on tvLoadMore
 * requests the next page for the stored query. Both paths hand the response text to handle, which
 * appends the parsed items to datas, binds a new adapter and shows the load-more view. query and
 * page are shared by the two paths, and query is set only by a non-empty submit.
 */
package pro4.ld.com.pro4.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.adapter.YingShiZiYuanSouSuoAdapter;
import pro4.ld.com.pro4.model.YingShiZiYuanSouSuoModel;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.StringUtil;

public class YingShiZiYuanSouSuoActivity extends BaseActivity implements SearchView.OnQueryTextListener, View.OnClickListener {
    ListView listView;
    SearchView searchView;
    TextView tvLoadMore;
    /**
     * Holds the results of every loaded page. Only a new submit clears it.
     */
    List<YingShiZiYuanSouSuoModel> datas = new ArrayList<>();
    int page = 1;
    String query;

    @Override
    public String getToolBarTitle() {
        return "影视资源搜索";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_ying_shi_zi_yuan_sou_suo;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        listView = findViewById(R.id.glYszyss);
        searchView = findViewById(R.id.svSearch);
        searchView.setOnQueryTextListener(this);
        tvLoadMore=findViewById(R.id.tvLoadMore);
        tvLoadMore.setOnClickListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!StringUtil.isEmpty(query, this)) {
            // The first page's result arrives as a message with what == Constant.SHOW_RESPONSE.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == Constant.SHOW_RESPONSE) {
                        handle(msg.obj.toString());
                    }
                }
            };
            page=1;
            // a new search starts with an empty result list
            datas.clear();
            // The post-increment puts page=1 in this URL and leaves page at 2 for the first
            // load-more. The trailing timestamp makes each URL differ.
            String url = "http://pan.rijuzi.com/search/ajax?keyword=" + URLEncoder.encode(query) + "&page="+(page++)+"&site=&cat=video&order=size&feed_time=0&m=1&url_path=so&_=" + new Date().getTime();
            this.query=query;
            HttpUtil.sendRequestWithHttpClient(url, handler);
        }
        // Returning false leaves the submit to SearchView's default handling as well.
        return false;
    }

    private void handle(String res) {
        JSONObject jo = JSONObject.parseObject(res);
        // Expects a JSON object whose "list" field is an array of model objects. The new items go
        // after those of earlier pages.
        datas.addAll(JSONArray.parseArray(jo.getString("list"), YingShiZiYuanSouSuoModel.class));
        // A new adapter over the same list replaces the old one on each response.
        listView.setAdapter(new YingShiZiYuanSouSuoAdapter(datas, this));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLoadMore.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Unlike the submit handler, this one does not check msg.what, so every message it gets is
        // parsed as a result.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                handle(msg.obj.toString());

            }
        };
        // After a search, page is 2, so the first tap loads page 2 and leaves page at 3, the next
        // loads 3, and so on.
        String url = "http://pan.rijuzi.com/search/ajax?keyword=" + URLEncoder.encode(query) + "&page="+(page++)+"&site=&cat=video&order=size&feed_time=0&m=1&url_path=so&_=" + new Date().getTime();
        HttpUtil.sendRequestWithHttpClient(url, handler);
    }
}
