/*
 * Bean for one music search hit, read by YinYueListAdpter for its name and artists.
 */
package pro4.ld.com.pro4.model;

import java.util.List;

/**
 * 高品质音乐搜索结果的一首歌，url 在选中后另行获取
 */
public class GaoPinZhiYinYueModel {
    private String id;
    private String name;
    /**
     * May be null; the adapter then shows an empty artist text, and otherwise joins the entries
     * with "/".
     */
    private List<String> artist;
    private String source;
    /**
     * Stays null until a setter fills it, so it cannot be relied on before that.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArtist() {
        return artist;
    }

    public void setArtist(List<String> artist) {
        this.artist = artist;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
