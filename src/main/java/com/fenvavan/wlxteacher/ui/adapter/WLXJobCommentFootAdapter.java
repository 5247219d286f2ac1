/*
 * Fills the rows of a list of submitted homework entries. Each row shows the student's name and
 * avatar from the local GreenDao student table, a relative creation time, the text content, and
 * either up to three image thumbnails or a video poster, chosen by the entry's content code. The
 * media URLs come from the JSON in each entry's extend_info, which is parsed with Gson on every
 * bind. Tapping the media opens PhotoViewActivity or WLXPlayVideoActivity, and the report label
 * passes the homework id to toReport, which calls the server and shows a toast with the result.
 * Inflated row views are reused through a ViewHolder stored in the view's tag.
 */
package com.fenvavan.wlxteacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXClazzHomeWorkBean;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXPlayVideoActivity;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_homework;
import com.fenvavan.wlxteacher.wlx_student;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WLXJobCommentFootAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so its later changes appear here once
     * the list view is told to refresh.
     */
    private List<wlx_homework> historyList;

    public WLXJobCommentFootAdapter(Context context, List<wlx_homework> listBeen) {
        mContext = context;
        historyList = listBeen;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows here, but getItem and getView index historyList directly and
        // need it non-null.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the homework entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up only once; a recycled convertView
        // brings its ViewHolder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the ListView adds the returned view to parent itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_foot_comment_listview, parent, false);
            holder.user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_student_content = (TextView) convertView.findViewById(R.id.tv_student_content);
            holder.creat_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvCommentDianping = (TextView) convertView.findViewById(R.id.tv_comment_dianping);
            //        给图片、视频添加的textview
            holder.report_photo = (TextView) convertView.findViewById(R.id.report_photo);
            holder.report_video = (TextView) convertView.findViewById(R.id.report_video);

            holder.tv_comment_done = (TextView) convertView.findViewById(R.id.tv_comment_done);
            holder.user_photo = (CircleImageView) convertView.findViewById(R.id.user_photo);
            //        视频item
            holder.rl_video = (RelativeLayout) convertView.findViewById(R.id.rl_video);
            holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
            holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
            //            图片item
            holder.llphotos = (LinearLayout) convertView.findViewById(R.id.ll_photos);
            holder.photo0 = (ImageView) convertView.findViewById(R.id.iv_photo1);
            holder.photo1 = (ImageView) convertView.findViewById(R.id.iv_photo2);
            holder.photo2 = (ImageView) convertView.findViewById(R.id.iv_photo3);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_photo_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//        列表数据
        wlx_homework homework = historyList.get(position);
        final String extend_info = homework.getExtend_info();
        // homework_id is captured as final so the report listeners below can use it. extend_info
        // is then parsed as JSON into an ExtendBean, whose resource_url list drives the media
        // branches.
        final String homework_id = historyList.get(position).getHomework_id();
        // 解析数据
        final WLXClazzHomeWorkBean.DataBean.HistoryListBean.ExtendBean extendBean = new Gson().fromJson(extend_info, new TypeToken<WLXClazzHomeWorkBean.DataBean.HistoryListBean.ExtendBean>() {
        }.getType());
        // The student is looked up by the id turned into a String, so id 42 becomes the key "42".
        // If no local record exists, the raw id is shown as the name and no avatar is loaded.
        wlx_student student = WLXGreenDaoUtil.getStudentDao().load(homework.getStudent_id() + "");
        if (student != null){
            holder.user_name.setText(student.getRealname());
            Picasso.with(mContext).load(student.getAvatar_url()).into(holder.user_photo);
        }else {
            holder.user_name.setText(homework.getStudent_id()+"");
        }
        // The current time is divided down to whole seconds before it is passed to getDistanceTime
        // with creation_date.
        long current_time = System.currentTimeMillis() / 1000;
        long creatData = homework.getCreation_date();
        String time = WLXDateUtil.getDistanceTime(creatData, current_time);

        holder.creat_time.setText(time);
        holder.tv_student_content.setText(homework.getContent());
        LogUtils.logInfo(holder.tv_student_content.toString());
        // INVISIBLE hides tvCommentDianping but keeps its layout space. tv_comment_done is then
        // shown in its place.
        holder.tvCommentDianping.setVisibility(View.INVISIBLE);
        holder.tv_comment_done.setVisibility(View.VISIBLE);
//      图片或视频的url集合
        final int links = extendBean.getResource_url().size();

        //    根据数据类型设置布局
        switch (homework.getHomework_content_code()) {
//          图片
            case "image":
                // In the image case the video block and the video report label are hidden, and the
                // photo strip and photo report label are shown. links is the number of URLs in
                // resource_url.
                holder.rl_video.setVisibility(View.GONE);
                holder.llphotos.setVisibility(View.VISIBLE);
                holder.report_video.setVisibility(View.GONE);
                holder.report_photo.setVisibility(View.VISIBLE);
                if (links > 0) {
                    // With one to three URLs the counter is hidden and the inner switch fills
                    // photo0, photo1 and photo2 in list order, one per URL.
                    if (links <= 3) {
                        holder.tv_more.setVisibility(View.INVISIBLE);
                        switch (extendBean.getResource_url().size()) {
                            case 1:
                                Picasso.with(mContext).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                break;
                            case 2:
                                Picasso.with(mContext).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                Picasso.with(mContext).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                                break;
                            case 3:
                                Picasso.with(mContext).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                Picasso.with(mContext).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                                Picasso.with(mContext).load(extendBean.getResource_url().get(2)).into(holder.photo2);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With more than three URLs only the first three are shown and the counter
                        // shows the rest. For example, 5 URLs give "+2".
                        Picasso.with(mContext).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                        Picasso.with(mContext).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                        Picasso.with(mContext).load(extendBean.getResource_url().get(2)).into(holder.photo2);
                        String moreNum = "+" + (links - 3);
                        holder.tv_more.setText(moreNum);
                    }

                    holder.llphotos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URLs are copied into an ArrayList because Intent.putExtra takes
                            // a Serializable, and List does not guarantee that. The viewer gets
                            // every URL, not only the three shown, under the key "picturesUrl".
                            List<String> resource_url = extendBean.getResource_url();
                            ArrayList<String> urls = new ArrayList<>();
                            urls.addAll(resource_url);
                            Intent photoVideo = new Intent(mContext, PhotoViewActivity.class);
                            photoVideo.putExtra("picturesUrl", urls);
                            mContext.startActivity(photoVideo);
                        }
                    });
                    holder.report_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report is sent for the homework entry bound to this row, not for
                            // a single image.
                            toReport(homework_id);
                        }
                    });
                } else {
                    // If there are no URLs, the photo strip is collapsed completely.
                    holder.llphotos.setVisibility(View.GONE);
                }
                break;
//          视频
            case "video":
                // The video case mirrors the image case: the photo block and photo report label
                // are hidden, and the video block and its label are shown.
                holder.llphotos.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.VISIBLE);
                holder.report_photo.setVisibility(View.GONE);
                holder.report_video.setVisibility(View.VISIBLE);
                if (links > 0) {
//                        截取字符串组合，拼成视频第一帧图片的url
                    String ss = extendBean.getResource_url().get(0);
                    // The poster URL swaps the last three characters for "png". For example,
                    // ".../clip.mp4" becomes ".../clip.png". A URL shorter than three characters
                    // makes substring throw.
                    String url = ss.substring(0, ss.length() - 3) + "png";
                    Picasso.with(mContext).load(url).into(holder.iv_video);
                    // The duration is shown followed by a ″ mark.
                    holder.tv_video_time.setText(extendBean.getDuration() + "″");
                    holder.rl_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception while starting the player, such as no matching
                            // activity, is caught and shown as a toast instead of ending the app.
                            try {
                                // Only the first resource URL is played.
                                String video_url = extendBean.getResource_url().get(0);
                                Intent video = new Intent(mContext, WLXPlayVideoActivity.class);
                                video.putExtra("video_url", video_url);
                                mContext.startActivity(video);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    holder.report_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toReport(homework_id);
                        }
                    });
                } else {
                    // Without a URL the whole video block is collapsed.
                    holder.rl_video.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Sends a report whose resource id is the homework_id, with the fixed type "schedule" and an
     * empty third argument. The outcome is shown only as a toast. Nothing in the adapter or its
     * list changes.
     */
    private void toReport(String resource_id) {
//        资源id传的是homework_id
        WLXHttpRxHelper.getInstance().report(resource_id, "schedule", "", new Subscriber<WLXGetCodeBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request, not only a network error, shows this same message.
                WLXCustomToast.show("举报失败,请检查网络");
            }

            @Override
            public void onNext(WLXGetCodeBean reportBean) {
                // Code 0 means the report was accepted. Every other code shows the repeat-report
                // message.
                if (reportBean.getCode() == 0) {
                    WLXCustomToast.show("举报成功");
                } else {
                    WLXCustomToast.show("重复举报");
                }
            }
        });
    }

    /**
     * One holder is made per inflated row and saved in its tag. Its fields are set once in getView
     * and then reused on every later bind of that view.
     */
    class ViewHolder {
        TextView user_name;
        TextView tv_student_content;
        TextView creat_time;
        TextView tvCommentDianping;
        CircleImageView user_photo;
        RelativeLayout rl_video;
        ImageView iv_video;
        TextView tv_video_time;
        LinearLayout llphotos;
        ImageView photo0;
        ImageView photo1;
        ImageView photo2;
        TextView tv_more;
        TextView report_photo;
        TextView report_video;
        TextView tv_comment_done;
    }
}
