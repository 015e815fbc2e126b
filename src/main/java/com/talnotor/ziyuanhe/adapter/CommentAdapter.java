/*
 * Feeds a ListView with comment entries, keeping each row's ViewHolder as the row's tag. Each bind
 * rewrites the avatar, name, reply-prefixed text, time and like count, and colours the like count
 * blue when is_up is "1" and grey otherwise. The holder looks its views up with findViewById
 * rather than ButterKnife. Like taps pass the row position to ClickLaud, which owns updating the
 * entry.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.CommentBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an app page: avatar, name, text, time and the like count; a tap on the count
 * goes to ClickLaud, which likes or unlikes the comment (is_up "1" means liked).
 */
public class CommentAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced in the constructor, so a null list passed there makes getCount throw.
     */
    List<CommentBean.DataBean.DataListBean> commentList = new ArrayList<>();
    /**
     * Must be non-null, because the like listener calls it without a check.
     */
    ClickLaud clickLaud;

    public CommentAdapter(Context context, List<CommentBean.DataBean.DataListBean> commentList, ClickLaud clickLaud) {
        this.context = context;
        this.commentList = commentList;
        this.clickLaud = clickLaud;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows inflate. Recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentBean.DataBean.DataListBean bean = commentList.get(position);
        // With no avatar URL the default avatar resource is set, which also replaces a picture
        // left by a recycled row.
        if (!StringUtil.isEmptyStr(bean.getHeadimg())) {
            Glide.with(context).load(bean.getHeadimg()).into(viewHolder.head);
        } else {
            viewHolder.head.setImageResource(R.drawable.personalcenter_avatar);
        }
        viewHolder.name.setText(StringUtil.isEmptyStr(bean.getNickname()) ? "" : bean.getNickname());
        // Empty content becomes an empty string, so a reply to empty content still shows the
        // prefix.
        String content = StringUtil.isEmptyStr(bean.getContent()) ? "" : bean.getContent();
        // Example: reply name "A" and content "ok" become the reply word, then "A: ok".
        if (!StringUtil.isEmptyStr(bean.getReply_nickname())) {
            content = "回复 " + bean.getReply_nickname() + ": " + content;
        }
        viewHolder.content.setText(content);
        viewHolder.time.setText(StringUtil.isEmptyStr(bean.getCreate_time()) ? "" : bean.getCreate_time());
        // Shows the laud label, a space, then the count, with "0" when up is empty. For example,
        // up "5" shows the label followed by 5.
        viewHolder.laud.setText(context.getString(R.string.laud) + " " + (StringUtil.isEmptyStr(bean.getUp()) ? "0" : bean.getUp()));
        // The colour is set in both branches, so a recycled row loses the previous row's liked
        // colour.
        if ("1".equals(bean.getIs_up())) {
            viewHolder.laud.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            viewHolder.laud.setTextColor(context.getResources().getColor(R.color.subhead));
        }
        // The tag mirrors the position for handlers that read it from the view.
        viewHolder.laud.setTag(position);
        // Rebound on every getView, so the position matches the row now shown.
        viewHolder.laud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLaud.laud(v, position);
            }
        });
        return convertView;
    }

    public interface ClickLaud {
        /**
         * postion indexes the list given to the constructor.
         */
        void laud(View v, int postion);
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
        TextView content;
        TextView time;
        TextView laud;

        /**
         * Ids missing from the layout leave a field null, and getView then fails on first use.
         */
        ViewHolder(View view) {
            head = view.findViewById(R.id.comment_head);
            name = view.findViewById(R.id.comment_name);
            content = view.findViewById(R.id.comment_content);
            time = view.findViewById(R.id.comment_time);
            laud = view.findViewById(R.id.comment_laud);
        }
    }
}
