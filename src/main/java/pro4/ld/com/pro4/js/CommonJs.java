/*
 * Lets JavaScript in a web view close the page or open another page, through the activity given to
 * the constructor.
 */
package pro4.ld.com.pro4.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class CommonJs {
    Activity activity;
    /***
     *
     * @param activity 当前页面
     */
    public CommonJs(Activity activity){
        this.activity=activity;
    }

    /***
     * 关闭当前页面
     */
    @JavascriptInterface
    public void close(){
        this.activity.finish();
    }

    /***
     * 跳转其他页面
     * @param path 目标页面的完整类名
     */
    @JavascriptInterface
    public void redirect(String path){
        try{
            // Class.forName needs a full class name; if the name is unknown, the error is only
            // logged and no page opens.
            Intent intent=new Intent(this.activity,Class.forName(path));
            this.activity.startActivity(intent);
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }
}
