/*
 * Shows the detail page for one app. It reads the "appid" extra, posts an AES-encrypted JSON
 * request for that app's details, and from the reply fills the header, rating, HTML description,
 * screenshot strip and recommendation grid, then asks for the first page of comments. Network
 * callbacks never touch views: each one stores the parsed reply in a field and sends a what code,
 * and the matching case in handleMsg updates the views and the shared lists the adapters read. A
 * download either starts DownloadAppService, for links containing ".apk", or opens the link in a
 * viewer. MyReceiver, registered in onCreate and removed in onDestroy, resets the button and
 * starts the installer. Posting, replying, liking and deleting comments are separate encrypted
 * requests that report back through handleMsg the same way.
 */
package com.talnotor.ziyuanhe.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.adapter.CommentAdapter;
import com.talnotor.ziyuanhe.adapter.ImageAdapter;
import com.talnotor.ziyuanhe.adapter.RecommendAdapter;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.ApplyInfoBean;
import com.talnotor.ziyuanhe.bean.CommentBean;
import com.talnotor.ziyuanhe.bean.InfoupBean;
import com.talnotor.ziyuanhe.review.MyGridView;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.service.DownloadAppService;
import com.talnotor.ziyuanhe.tools.Change;
import com.talnotor.ziyuanhe.tools.Constant;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.Permission.PermissionListener;
import com.talnotor.ziyuanhe.tools.Permission.PermissionsUtil;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters are built with this activity as their callback, so download taps in
 * RecommendAdapter arrive in download() and like taps in CommentAdapter arrive in laud().
 */
public class ApplyPageActivity extends BaseAppActivity implements RecommendAdapter.ClickDownload, CommentAdapter.ClickLaud {


    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.appsize)
    TextView appsize;
    @BindView(R.id.app_title)
    TextView appTitle;
    @BindView(R.id.screenshot)
    RecyclerView screenshot;
    @BindView(R.id.download)
    Button download;
    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.appinfo)
    WebView appinfo;
    @BindView(R.id.lin_introduce)
    LinearLayout linIntroduce;
    @BindView(R.id.recommend_list)
    MyGridView mytoolslist;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.commentlist)
    MyListView commentlist;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_download)
    ImageView topDownload;
    @BindView(R.id.lin_recommend)
    LinearLayout linRecommend;
    @BindView(R.id.lin_screenshot)
    LinearLayout linScreenshot;
    @BindView(R.id.jietu)
    TextView jietu;
    @BindView(R.id.xiangsi)
    TextView xiangsi;
    @BindView(R.id.hot_list)
    TextView hotList;


    /**
     * These fields hold the chain parsed from the details reply. dataListsBean stays null until a
     * reply with all three levels present arrives, and download clicks do nothing until then.
     */
    ApplyInfoBean applyInfoBean;
    ApplyInfoBean.DataBean dataBean;
    ApplyInfoBean.DataBean.DataListsBean dataListsBean;
    CommentBean.DataBean commentDataBean;
    CommentBean commentBean;

    Intent intent;
    String id = "";
    /**
     * imagelist feeds imageAdapter, and imgList holds only the matching URLs handed to
     * ImageActivity. imgList is appended to, never cleared, each time case 111 runs.
     */
    List<ApplyInfoBean.DataBean.DataListsBean.ImgListsBean> imagelist = new ArrayList<>();
    List<ApplyInfoBean.DataBean.DataListsBean.RecommendBean> toolslist = new ArrayList<>();
    RecommendAdapter recommendAdapter;
    ImageAdapter imageAdapter;
    MyReceiver receiver = new MyReceiver();
    List<CommentBean.DataBean.DataListBean> commentList = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * page and row go out with every comment request. Nothing shown changes page, so only the
     * first 20 comments are ever requested.
     */
    int page = 1, row = 20;
    /**
     * deletePosition and numbr remember which commentList index a delete or like request was for.
     * They are read back only when the reply reaches case 666 or 555.
     */
    int deletePosition = 0;
    /**
     * zanBean and sendCommentBean hold the last parsed like and post replies. Cases 555 and 444
     * read them, so each must be assigned before its code is sent.
     */
    InfoupBean zanBean;
    BottomSheetDialog dialog;
    CommentBean sendCommentBean;
    CommentBean.DataBean sendData;
    int numbr = 0;


    /**
     * 屏幕的高度
     */
    private int screenHeight;

    /**
     * 屏幕的宽度
     */
    private int screenWidth;
    /**
     * Maps each screenshot index to an {x, y} screen point, the centre of that thumbnail, and is
     * passed whole to ImageActivity as a Serializable extra.
     */
    private HashMap<Integer, float[]> xyMap = new HashMap<>();
    List<String> imgList = new ArrayList<>();
    private DisplayImageOptions options;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 111:
                // Case 111 follows getAppInfo and runs only when the full bean chain was present.
                // Every field is checked on its own, so a reply missing one value still fills the
                // rest of the page.
                if (dataListsBean != null) {
                    if (!StringUtil.isEmptyStr(dataListsBean.getApp_logo())) {
                        Glide.with(this).load(dataListsBean.getApp_logo()).transform(new GlideRoundTransform(this)).into(appIcon);
                    }
                    if (!StringUtil.isEmptyStr(dataListsBean.getApp_title())) {
                        appName.setText(dataListsBean.getApp_title());
                    } else {
                        appName.setText("");
                    }
                    // An empty recommend value hides the stars. Otherwise the value must be an
                    // integer string, because it is passed through Integer.parseInt to set the
                    // number of selected stars.
                    if (StringUtil.isEmptyStr(dataListsBean.getApp_recomment())) {
                        ratingBar.setVisibility(View.GONE);
                    } else {
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingBar.setCountSelected(Integer.parseInt(dataListsBean.getApp_recomment()));
                    }
                    // The tags value is shown in the size field with "M" appended, so a value of
                    // "12" shows as "12M".
                    if (!StringUtil.isEmptyStr(dataListsBean.getApp_tags())) {
                        appsize.setText(dataListsBean.getApp_tags() + "M");
                    }
                    if (!StringUtil.isEmptyStr(dataListsBean.getCname())) {
                        appTitle.setText(dataListsBean.getCname() + "|" + dataListsBean.getApp_down() + "次下载");
                    }

                    // An empty description hides both the section header and the WebView.
                    // Otherwise the description is treated as HTML and rendered with JavaScript
                    // enabled.
                    if (StringUtil.isEmptyStr(dataListsBean.getApp_desc())) {
                        linIntroduce.setVisibility(View.GONE);
                        appinfo.setVisibility(View.GONE);
                    } else {
                        linIntroduce.setVisibility(View.VISIBLE);
                        appinfo.setVisibility(View.VISIBLE);
                        appinfo.getSettings().setJavaScriptEnabled(true);

                        // Returning true consumes every touch, so the description WebView never
                        // scrolls or reacts to taps on its own.
                        appinfo.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        // A null base URL and the "text/html" MIME type make the WebView render
                        // the raw description string as a page.
                        appinfo.loadDataWithBaseURL(null, dataListsBean.getApp_desc(), "text/html", "utf-8", null);
                    }

                    // A null screenshot list hides the section. A non-null list, even an empty
                    // one, shows it and replaces the adapter's contents.
                    if (dataListsBean.getImgLists() != null) {
                        imagelist.clear();
                        imagelist.addAll(dataListsBean.getImgLists());
                        if (imagelist != null) {
                            linScreenshot.setVisibility(View.VISIBLE);
                            imageAdapter.notifyDataSetChanged(imagelist);
                        }
                    } else {
                        linScreenshot.setVisibility(View.GONE);
                    }
                    // The recommendation grid follows the same pattern. toolslist is the same list
                    // object the adapter was built with, so clearing and refilling it and then
                    // calling notify is enough.
                    if (dataListsBean.getRecommend() != null) {
                        toolslist.clear();
                        toolslist.addAll(dataListsBean.getRecommend());
                        if (toolslist != null) {
                            linRecommend.setVisibility(View.VISIBLE);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    } else {
                        linRecommend.setVisibility(View.GONE);
                    }
                    // Comments are requested only from here, so they load only after a successful
                    // details reply.
                    getComment("http://app.example/api/AppComment/getAppComLists");
                    // URLs are added in the same order as imagelist, so a click position in the
                    // strip indexes the matching URL in ImageActivity.
                    if (dataListsBean.getImgLists() != null) {
                        for (int i = 0; i < dataListsBean.getImgLists().size(); i++) {
                            imgList.add(dataListsBean.getImgLists().get(i).getResource_url());
                        }
                    }
                }
                break;

            // Case 222 appends the fetched page to commentList. addAll needs getDataList to be
            // non-null whenever getData is.
            case 222:
                if (commentDataBean != null) {
                    commentList.addAll(commentDataBean.getDataList());
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            // Code "1" is the only success value tested. Only the first entry of the returned list
            // is appended, at the end of commentList, and the server message is toasted.
            case 444:
                if (sendCommentBean.getCode().equals("1")) {
                    sendData = sendCommentBean.getData();
                    ToastUtils.showShort(getApplicationContext(), sendCommentBean.getMsg());
                    if (sendData != null) {
                        if (sendData.getDataList() != null) {
                            if (sendData.getDataList().size() > 0) {
                                commentList.add(sendData.getDataList().get(0));
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                break;
            case 555:
                // Case 555 toggles the like on the comment at numbr. An is_up of "1" means it is
                // currently liked. For example, up "5" with is_up "1" becomes up "4" with is_up
                // "2", and the reverse adds one and sets "1".
                if (zanBean.getCode().equals("1")) {
                    if (commentList.get(numbr).getIs_up().equals("1")) {
                        commentList.get(numbr).setUp("" + (Integer.parseInt(commentList.get(numbr).getUp()) - 1));
                        commentList.get(numbr).setIs_up("2");
                    } else {
                        commentList.get(numbr).setUp("" + (Integer.parseInt(commentList.get(numbr).getUp()) + 1));
                        commentList.get(numbr).setIs_up("1");
                    }
                    commentAdapter.notifyDataSetChanged();
                }

                break;
            case 666:
                // Case 666 is sent only after the server returned code "1". It removes the row the
                // user long-pressed, whose index was stored in deletePosition.
                commentList.remove(deletePosition);
                commentAdapter.notifyDataSetChanged();


                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamepage);
        ButterKnife.bind(this);
        CheckBack();
        initView();
        jietu.getPaint().setFakeBoldText(true);
        jieshao.getPaint().setFakeBoldText(true);
        xiangsi.getPaint().setFakeBoldText(true);
        hotList.getPaint().setFakeBoldText(true);
        // The app id comes only from the "appid" extra. An empty id sends no request, and the page
        // stays unfilled.
        id = getIntent().getStringExtra("appid");
        Log.d("应用id", id);
        if (!StringUtil.isEmptyStr(id)) {
            // 获取应用详情
            getAppInfo("http://app.example/api/index/getDataInfo");
        }
        // The receiver is registered here and removed in onDestroy, so a download finishing while
        // this page is open reaches MyReceiver.
        regist();
    }

    public void initView() {
        // The screen size is used only to estimate centre points for screenshots whose views
        // aren't attached.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenshot.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(ApplyPageActivity.this);
        screenshot.setAdapter(imageAdapter);
        // On a thumbnail tap this builds a screen point for every screenshot, so ImageActivity
        // knows where each image sits on screen.
        imageAdapter.setonImageClick(new ImageAdapter.ClickImage() {
            @Override
            public void imgclick(View v, int postion) {
                if (imgList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
                    intent.putStringArrayListExtra("urls", (ArrayList<String>) imgList);
                    intent.putExtra("position", postion);


                    // xyMap is a field reused across taps, so it is cleared first to drop entries
                    // from a longer, older list.
                    xyMap.clear();
                    View firstView = screenshot.getChildAt(0);
                    // firstPosition is the adapter position of the leftmost attached child. Items
                    // before it have scrolled off and have no view.
                    int firstPosition = screenshot.getChildPosition(firstView);
                    if (firstPosition > 0) {
                        for (int j = 0; j < firstPosition; j++) {
                            float[] xyf = new float[2];
                            // A detached item's x is estimated by splitting the width into thirds
                            // and using the centre of third (index mod 3). With screenWidth 1080,
                            // index 4 gives (1/6 + 1/3) × 1080 = 540, and index 0 gives 180. The y
                            // value is 0 for items before the first visible one.
                            xyf[0] = (1f / 6 + (j % 3) * 1.0f / 3) * screenWidth;
                            xyf[1] = 0;
                            xyMap.put(j, xyf);
                        }
                    }
                    for (int i = firstPosition; i < screenshot.getAdapter().getItemCount(); i++) {
                        // Child index i minus firstPosition maps adapter position i to the
                        // attached child. Past the last attached child no view exists, the
                        // position check gives NO_POSITION, and the point is estimated with y at
                        // the screen bottom.
                        View itemView = screenshot.getChildAt(i - firstPosition);

                        if (screenshot.getChildPosition(itemView) == RecyclerView.NO_POSITION) {
                            float[] xyf = new float[2];
                            xyf[0] = (1f / 6 + (i % 3) * 1.0f / 3) * screenWidth;
                            xyf[1] = screenHeight;

                            xyMap.put(i, xyf);

                        } else {
                            int[] location = new int[2];
                            itemView.getLocationOnScreen(location);
                            float[] xyf = new float[2];
                            // Real centre of an attached thumbnail: its on-screen left and top
                            // plus half its width and height, where the halves use integer
                            // division.
                            xyf[0] = location[0] * 1.0f + itemView.getWidth() / 2;
                            xyf[1] = location[1] * 1.0f + itemView.getHeight() / 2;
                            xyMap.put(i, xyf);
                        }

                    }

                    intent.putExtra("xyMap", xyMap);
                    startActivity(intent);
                }
            }
        });

        // recommendAdapter shares toolslist with this activity, and case 111 refills that list in
        // place.
        recommendAdapter = new RecommendAdapter(this, toolslist, this);
        mytoolslist.setAdapter(recommendAdapter);
        mytoolslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a recommended app opens another instance of this same page for that
                // app's id.
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                intent.putExtra("appid", toolslist.get(position).getApp_id());
                startActivity(intent);
            }
        });
        // commentAdapter shares commentList, which cases 222, 444, 555 and 666 change in place
        // before calling notify.
        commentAdapter = new CommentAdapter(this, commentList, this);
        commentlist.setAdapter(commentAdapter);
        commentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The comment's userid is compared with the stored "userid", which defaults to "".
                // Tapping your own comment only shows a toast. Tapping anyone else's opens the
                // reply dialog for that row.
                if (commentList.get(position).getUserid().equals(SPUtils.get(getApplicationContext(), "userid", "").toString())) {
                    ToastUtils.showShort(getApplication(), "不要自己给自己评论呦");
                } else {
                    showReplyDialog(position);
                }
            }
        });
        commentlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only your own comments can be deleted. deletePosition is set before the dialog
                // opens, and returning true consumes the long press so the item click doesn't also
                // fire.
                if (commentList.get(position).getUserid().equals(SPUtils.get(getApplicationContext(), "userid", "").toString())) {
                    deletePosition = position;
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplyPageActivity.this);
                    builder.setMessage("删除评论?");//设置内容
                    builder.setTitle("提示");//设置标题
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                        public void onClick(DialogInterface dialog, int which) {
                            //确定按钮的响应事件
                            delectComment("http://app.example/api/AppComment/del", commentList.get(position).getId());
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();

                }

                return true;
            }
        });

    }

    /**
     * Sends {id, num: 8} as JSON, AES-encrypted under the single "data" form field. The reply is
     * decrypted and parsed, and 111 is sent only when data and dataLists are both present. A
     * failed request just shows a toast.
     */
    public void getAppInfo(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("num", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        Log.d("应用详情请求", paramsMap.toString());

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                Log.d("应用详情", response);
                Log.d("应用详情", CryptAES.AES_Decrypt(response));

                applyInfoBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyInfoBean.class);
                if (applyInfoBean != null) {
                    dataBean = applyInfoBean.getData();
                    if (dataBean != null) {
                        dataListsBean = dataBean.getDataLists();
                        if (dataListsBean != null) {
                            handler.sendEmptyMessage(111);

                        }
                    }
                }
            }
        });

    }

    /**
     * Requests one page of comments for this app as the stored user, using the same
     * encrypt-into-"data" scheme. A failed request is ignored, so the list simply stays as it was.
     */
    public void getComment(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", SPUtils.get(getApplicationContext(), "userid", "").toString());
            jsonObject.put("appid", id);
            jsonObject.put("page", page);
            jsonObject.put("row", row);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        Log.d("获取评论data", CryptAES.AES_Encrypt(jsonObject.toString()));
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.d("获取软件评论", response);
                Log.d("获取软件评论", CryptAES.AES_Decrypt(response));
                commentBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), CommentBean.class);
                if (commentBean != null) {

                    commentDataBean = commentBean.getData();
                    // Code 222 is sent whenever the reply parses, even if getData is null. Case
                    // 222 re-checks for that.
                    handler.sendEmptyMessage(222);

                }
            }
        });
    }

    @OnClick({R.id.top_download, R.id.download, R.id.comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_download:
            // Both download buttons take the same path, and neither does anything before the
            // details have loaded.
            case R.id.download:
                if (dataListsBean == null) {
                    break;
                }
                // A link containing ".apk" anywhere is downloaded in the app once storage write
                // permission is held or granted. Any other link is opened with ACTION_VIEW. A
                // denied permission does nothing.
                if (dataListsBean.getApp_company().contains(".apk")) {

                    if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        downApply();
                    } else {
                        PermissionsUtil.requestPermission(this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                downApply();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(dataListsBean.getApp_company());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case R.id.comment:

                showCommentDialog();
                break;
        }
    }

    /**
     * The button is disabled here and enabled again only by MyReceiver. Constant.APPNAME is set
     * before the service starts because the receiver later rebuilds the file name from it as
     * APPNAME + ".apk" in Downloads.
     */
    public void downApply() {
        download.setText("下载中…");
        download.setClickable(false);
        Toast.makeText(this, "开始下载" + dataListsBean.getApp_title() + "...", Toast.LENGTH_LONG).show();
        Constant.APPNAME = dataListsBean.getApp_title();
        Intent serviceIntent = new Intent(getApplicationContext(), DownloadAppService.class);
        serviceIntent.setData(Uri.parse(dataListsBean.getApp_company()));
        startService(serviceIntent);
    }

    /**
     * This overload doesn't download anything. It opens the detail page of the recommended app at
     * that position.
     */
    public void downApply(int postion) {
        intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
        intent.putExtra("appid", toolslist.get(postion).getApp_id());
        startActivity(intent);
    }

    /**
     * Called by RecommendAdapter. For ".apk" links it opens that app's detail page once permission
     * is held or granted, and for other links it opens the link itself.
     */
    @Override
    public void download(View v, final int postion) {
        if (toolslist.get(postion).getApp_company().contains(".apk")) {

            if (PermissionsUtil.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downApply(postion);
            } else {
                PermissionsUtil.requestPermission(getApplicationContext(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        downApply(postion);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(toolslist.get(postion).getApp_company());
            intent.setData(content_url);
            startActivity(intent);
        }

    }

    /**
     * Liking needs a stored userid; without one only a toast is shown. numbr is set before the
     * request, so case 555 knows which row to toggle when the reply comes back.
     */
    @Override
    public void laud(View v, final int postion) {
        if (StringUtil.isEmptyStr(SPUtils.get(getApplicationContext(), "userid", "").toString())) {
            ToastUtils.showShort(getApplicationContext(), "请登录再点赞");
        } else {
            numbr = postion;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", SPUtils.get(getApplicationContext(), "userid", "").toString());
                jsonObject.put("commentid", commentList.get(postion).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
            OkhttpUtil.okHttpPost("http://app.example/api/AppComment/commentup", paramsMap, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {

                    // Code 555 is sent for any parsed reply, and case 555 then checks for code "1"
                    // before changing the count.
                    zanBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), InfoupBean.class);
                    if (zanBean != null) {

                        handler.sendEmptyMessage(555);
                    }
                }
            });

        }
    }

    /**
     * Runs when the download service broadcasts. It re-enables the download button and installs
     * the file named from Constant.APPNAME in the public Downloads folder.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            download.setText("下载");
            download.setClickable(true);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.APPNAME + ".apk");
            try {
                //赋予权限
                Runtime.getRuntime().exec("chmod 777 " + file.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

            //下载完成开始安装
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets the installer start from the Context passed to
            // onReceive.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
                Uri apkUri = FileProvider.getUriForFile(context, "comxf.activity.provider.download", file);
                //在AndroidManifest中的android:authorities值
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            startActivity(installIntent);
        }
    }

    /**
     * 注册
     */
    private void regist() {
        // LocalBroadcastManager delivers only broadcasts sent inside this process with a matching
        // action, and the filter also requires the DEFAULT category.
        IntentFilter intentFilter = new IntentFilter(DownloadAppService.BROADCAST_ACTION);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Opens a bottom sheet for a new top-level comment; an empty replyid marks it as not a reply.
     * The dialog field is replaced on each call so the send click can dismiss the current sheet.
     */
    private void showCommentDialog() {
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        /**解决bsd显示不全的情况**/
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the layout's natural
        // height. Using that as the peek height makes the sheet open with the whole input visible.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());


        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    // The trimmed text goes through Change.stringToUnicode before sending, and the
                    // sheet closes without waiting for the reply.
                    addComment("http://app.example/api/AppComment/addComment", Change.stringToUnicode(commentContent), "");
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the button colour changes here, based on the raw text. Whitespace-only
                // input gets the non-empty colour but is still rejected on send, because the click
                // handler trims first.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /***
     * 发表评论
     */
    public void addComment(String url, String comment, String replyid) {
        // Posts a comment, or a reply when replyid holds a comment id, as the stored user for this
        // app. Code 444 is sent for any parsed reply, and case 444 appends the new comment only
        // when the code is "1". A failed request is ignored.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", SPUtils.get(getApplicationContext(), "userid", "").toString());
            jsonObject.put("appid", id);
            jsonObject.put("replyid", replyid);
            jsonObject.put("content", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        Log.d("评论参数", jsonObject.toString() + "\n" + paramsMap.toString());
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.d("评论返回", CryptAES.AES_Decrypt(response));
                sendCommentBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), CommentBean.class);
                if (sendCommentBean != null) {
                    handler.sendEmptyMessage(444);
                }

            }
        });
    }

    /**
     * Same sheet as showCommentDialog, but the hint names the comment's author and the post
     * carries that comment's id as replyid. The position is fixed when the sheet opens.
     */
    private void showReplyDialog(final int position) {
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentList.get(position).getNickname() + " 的评论:");
        dialog.setContentView(commentView);

        /**解决bsd显示不全的情况**/
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    addComment("http://app.example/api/AppComment/addComment", Change.stringToUnicode(replyContent), commentList.get(position).getId());
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /***
     * 删除评论
     */
    public void delectComment(String url, String id) {
        // The id parameter is the comment id and hides the field, so this.id supplies the app id.
        // Code 666 is sent only on code "1", so a refused delete leaves the list unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", SPUtils.get(getApplicationContext(), "userid", "").toString());
            jsonObject.put("appid", this.id);
            jsonObject.put("commentid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                InfoupBean delBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), InfoupBean.class);
                if (delBean != null && "1".equals(delBean.getCode())) {
                    handler.sendEmptyMessage(666);
                }
            }
        });
    }

}
