/*
 * Bean for one film search hit; every field, including size and created, is stored as a string, so
 * no number or date parsing happens here.
 */
package pro4.ld.com.pro4.model;

/**
 * 影视资源搜索结果的一条
 */
public class YingShiZiYuanSouSuoModel {
    private String filename;
    private String title;
    /**
     * The getter and setter keep the underscore, so bean-style property lookup sees the name
     * file_share_url.
     */
    private String file_share_url;
    private String userName;
    /**
     * Kept as text exactly as set rather than as a byte count, so it can be shown directly but
     * cannot be compared numerically.
     */
    private String size;
    private String created;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_share_url() {
        return file_share_url;
    }

    public void setFile_share_url(String file_share_url) {
        this.file_share_url = file_share_url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
