/*
 * Backs a list of class homework entries with rows inflated from the job comment item layout.
 * getView follows the holder pattern: a new row has its name, time, avatar and three photo views
 * looked up once and stored as its tag, and a recycled row takes them back from that tag.
 */
package com.fenvavan.wlxteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.bean.WLXClazzHomeWorkBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WLXHomeWorkAdapter extends BaseAdapter {


    private List<WLXClazzHomeWorkBean.DataBean.HomeworkListBean> homeworkListBeen;
    private Context mContext;

    public WLXHomeWorkAdapter(List<WLXClazzHomeWorkBean.DataBean.HomeworkListBean> homeworkListBeen,Context mContext){

        this.homeworkListBeen = homeworkListBeen;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be created before any data arrives.
        return homeworkListBeen == null ? 0:homeworkListBeen.size();
    }
    @Override
    public Object getItem(int position) {
        return homeworkListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id does not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holde = null;
        if (convertView == null) {
            holde = new ViewHolder();
            // Passing parent with attachToRoot false lets the parent supply layout params to the
            // row while leaving its attachment to the list view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_job_comment_listview, parent, false);
            holde.user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holde.creat_time = (TextView) convertView.findViewById(R.id.tv_time);
            holde.user_photo = (CircleImageView) convertView.findViewById(R.id.user_photo);
            holde.photo1 = (ImageView) convertView.findViewById(R.id.iv_photo1);
            holde.photo2 = (ImageView) convertView.findViewById(R.id.iv_photo2);
            holde.photo3 = (ImageView) convertView.findViewById(R.id.iv_photo3);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolder) convertView.getTag();
        }
        WLXClazzHomeWorkBean.DataBean.HomeworkListBean bean = homeworkListBeen.get(position);

        return convertView;
    }

    /**
     * Holds the views found once per inflated row; it travels with the row as its tag.
     */
    public static class ViewHolder {
        TextView user_name;
        TextView creat_time;
        ImageView photo1, photo2, photo3;
        CircleImageView user_photo;
    }

}
