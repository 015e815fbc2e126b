/*
 * Adapter for music search results that shows each song's name and its artists joined by "/". Rows
 * are recycled through convertView, so every call sets both text views to overwrite values left
 * over from the row's previous use.
 */
package pro4.ld.com.pro4.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.model.GaoPinZhiYinYueModel;

/**
 * 高品质音乐搜索结果：一行显示歌名和歌手
 */
public class YinYueListAdpter extends BaseAdapter {
    List<GaoPinZhiYinYueModel> datas;
    Activity activity;

    public YinYueListAdpter(List<GaoPinZhiYinYueModel> datas, Activity activity) {
        this.datas = datas;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.yinyue_list_item, null);
        }
        GaoPinZhiYinYueModel model = datas.get(position);
        TextView name = convertView.findViewById(R.id.tvYinYueName);
        TextView artist = convertView.findViewById(R.id.tvYinYueArtist);
        name.setText(model.getName());
        // A null artist list shows as empty text and is still set, so a recycled row never keeps
        // the previous artist; ["A","B"] shows as "A/B".
        artist.setText(model.getArtist() == null ? "" : TextUtils.join("/", model.getArtist()));
        return convertView;
    }
}
