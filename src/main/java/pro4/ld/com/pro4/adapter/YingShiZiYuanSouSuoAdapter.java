/*
 * Shows a list of search results in a list view, one row per model. A row view is inflated from
 * yszyss_item only when no recycled view is passed in. Every call then fills the row's four text
 * views from the model at that position. The constructor stores the list it is given, so getCount
 * and getView always read that same list.
 */
package pro4.ld.com.pro4.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.model.YingShiZiYuanSouSuoModel;

public class YingShiZiYuanSouSuoAdapter extends BaseAdapter{
    private List<YingShiZiYuanSouSuoModel> datas;
    private Activity activity;
    public YingShiZiYuanSouSuoAdapter(List<YingShiZiYuanSouSuoModel> datas,Activity activity){
        this.datas=datas;
        this.activity=activity;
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
        // The row position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // With a null parent, the layout parameters set on the item layout's root are not
            // applied.
            convertView= LayoutInflater.from(activity).inflate(R.layout.yszyss_item,null);
        }
        TextView title=convertView.findViewById(R.id.tvTitle);
        TextView userName=convertView.findViewById(R.id.tvUserName);
        TextView url=convertView.findViewById(R.id.tvUrl);
        TextView sizeDate=convertView.findViewById(R.id.tvSizeDate);

        YingShiZiYuanSouSuoModel model=datas.get(position);
        // Filename and title are joined before the HTML is parsed, so markup in either one is
        // rendered rather than shown as text.
        title.setText(Html.fromHtml(model.getFilename()+model.getTitle()));
        url.setText(model.getFile_share_url());
        userName.setText(model.getUserName());
        // A size of "2M" and a created value of "x" display as "2M|x".
        sizeDate.setText(model.getSize()+"|"+model.getCreated());
        return convertView;
    }
}
