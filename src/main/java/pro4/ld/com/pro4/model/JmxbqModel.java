/*
 * Bean that pairs an emoticon's address and name with its decoded Bitmap, so a loaded image stays
 * together with its metadata.
 */
package pro4.ld.com.pro4.model;

import android.graphics.Bitmap;

/**
 * 贱萌小表情：一张已加载的表情
 */
public class JmxbqModel {
    private String url;
    private String name;
    /**
     * The setter stores the reference it is given, so any later change to that Bitmap shows
     * through this model.
     */
    private Bitmap bitmap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
