/*
 * Feeds a list of homework submissions into rows that show the student, the submission text and
 * its age, a thumbnail of its first attached image or video, and its newest reply. Each getView
 * call reuses or inflates a row. initData then reads the student and the replies from the local
 * database, parses the JSON extend_info with Gson, and wires click listeners that open a photo
 * viewer, a video player or a reply screen. The audio reply bubble shares the currentPosition
 * field with every row: a tap records the row and redraws the list, so only that row shows the
 * playing drawable, and the playback completion callback resets it.
 */
package com.fenvavan.wlxteacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.bean.WLXCommentListBean;
import com.fenvavan.wlxteacher.ui.activity.WLXParentRplyctivity;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXPlayVideoActivity;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.widget.record.MediaManager;
import com.fenvavan.wlxteacher.wlx_homework;
import com.fenvavan.wlxteacher.wlx_homework_comment;
import com.fenvavan.wlxteacher.wlx_homework_commentDao;
import com.fenvavan.wlxteacher.wlx_student;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WLXCommentListAdapter extends BaseAdapter {
    private List<wlx_homework> mHomeworks;
    private Context mContext;
    /**
     * Position of the row whose newest audio reply was last started, or -1 when there is none.
     * Each row compares it with its own position while binding to pick the playing or the idle
     * bubble drawable.
     */
    private int currentPosition = -1;

    public WLXCommentListAdapter(Context context, List<wlx_homework> homeworks) {
        mContext = context;
        mHomeworks = homeworks;
    }

    @Override
    public int getCount() {
        return mHomeworks.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeworks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the student id narrowed through intValue(), so two submissions by the same
        // student share an id.
        return mHomeworks.get(position).getStudent_id().intValue();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means no recycled row is available. The new row carries its
        // ViewHolder as its tag, so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commentlist_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initData(holder, position);

        return convertView;
    }

    private void initData(final ViewHolder holder, final int position) {
        final wlx_homework homework = mHomeworks.get(position);
        // Students are keyed by the id in string form, built by concatenation, so 42 becomes "42".
        // When no student is stored, the raw id stands in for the name and no avatar is loaded.
        final wlx_student student = WLXGreenDaoUtil.getStudentDao().load("" + homework.getStudent_id());
        if (student!=null) {
            holder.mTvUserName.setText(student.getRealname());
            Picasso.with(mContext).load(student.getAvatar_url()).into(holder.mUserPhoto);
        } else {
            holder.mTvUserName.setText("" + homework.getStudent_id());
        }
        holder.mTvContent.setText(homework.getContent());
        // Both times are passed in seconds: the clock reading in milliseconds is divided by 1000
        // to sit alongside the stored creation date.
        long current_time = System.currentTimeMillis() / 1000;
        long creatData = homework.getCreation_date();

        final String time = WLXDateUtil.getDistanceTime(creatData, current_time);
        holder.mTvTime.setText(time);
        // 显示右面的图片
        String extend_info = homework.getExtend_info();
        Gson gson = new Gson();
        // extend_info is JSON holding the attached resource URLs. The parsed bean is final so the
        // thumbnail click listener below can read the same list.
        final WLXCommentListBean.DataBean.HomeworkListBean.ExtendBean extendBean = gson.fromJson(extend_info, WLXCommentListBean.DataBean.HomeworkListBean.ExtendBean.class);
        if (extendBean.getResource_url().size() > 0) {
            // 获取右面图片
            String picUrl = "";
            final String code = homework.getHomework_content_code();
            // Only the image and video codes pick a thumbnail; any other code leaves picUrl empty
            // and the video marker untouched.
            switch (code) {
                case "image":
                    picUrl = extendBean.getResource_url().get(0);
                    holder.mIvIsVideo.setVisibility(View.GONE);
                    break;
                case "video":
                    String videoPath = extendBean.getResource_url().get(0);
                    // The thumbnail URL swaps the last three characters of the video URL for png.
                    // For example, "a/clip.mp4" (length 10) keeps "a/clip." and becomes
                    // "a/clip.png".
                    picUrl = videoPath.substring(0, videoPath.length() - 3) + "png";
                    holder.mIvIsVideo.setVisibility(View.VISIBLE);
                    break;
            }
            Picasso.with(mContext).load(picUrl).into(holder.mIvLeft);
            holder.mIvLeft.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Image rows pass every resource URL to the photo viewer as an ArrayList
                    // extra, while video rows pass only the first URL to the player.
                    Intent intent = null;
                    List<String> resource_url = extendBean.getResource_url();
                    switch (code) {
                        case "image":
                            ArrayList<String> urls = new ArrayList<String>();
                            urls.addAll(resource_url);
                            intent = new Intent(mContext, PhotoViewActivity.class);
                            intent.putExtra("picturesUrl", urls);
                            break;
                        case "video":
                            try {
                                String videoUrl = extendBean.getResource_url().get(0);
                                intent = new Intent(mContext, WLXPlayVideoActivity.class);
                                intent.putExtra("video_url", videoUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    mContext.startActivity(intent);
                }
            });
        }

        // The listener reads the list again at click time through the captured position. It hands
        // the reply screen the submission's id, student id, content code, display time, raw
        // extend_info and text.
        holder.mTvCommentReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WLXParentRplyctivity.class);
                intent.putExtra("homework_id", mHomeworks.get(position).getHomework_id());
                intent.putExtra("student_id",""+mHomeworks.get(position).getStudent_id());
                intent.putExtra("homework_content_code", mHomeworks.get(position).getHomework_content_code());
                intent.putExtra("time", time);
                intent.putExtra("extend_info", mHomeworks.get(position).getExtend_info());
                intent.putExtra("content", mHomeworks.get(position).getContent());
                intent.putExtra("userIcon", student==null?"":student.getAvatar_url());
                mContext.startActivity(intent);
            }
        });

        // 显示最新的一条回复
        List<wlx_homework_comment> list = WLXGreenDaoUtil.getHomeWorCommentkDao().queryBuilder().where(wlx_homework_commentDao.Properties.Homework_id.eq(homework.getHomework_id())).orderDesc(wlx_homework_commentDao.Properties.Creation_date).list();
        for (wlx_homework_comment homeworkComment : list) {
            LogUtils.logDebug("创建时间:" + homeworkComment.getCreation_date());
        }
        if (list.size() > 0) {
            wlx_homework_comment comment = list.get(0);
            switch (comment.getComment_content_code()) {
                case "audio":
                    // A row redrawn while it is the recorded playing position keeps the playing
                    // drawable; every other audio row shows the idle one.
                    if (currentPosition == position) {
                        holder.mTvVoice.setBackgroundResource(R.drawable.voiceplaying);
                    } else {
                        holder.mTvVoice.setBackgroundResource(R.drawable.voiceplayback);
                    }
                    holder.mTvText.setVisibility(View.GONE);
                    holder.mTvVoice.setVisibility(View.VISIBLE);
                    String extend_info_comment = comment.getExtend_info();
                    Gson gsonComment = new Gson();
                    final WLXCommentListBean.DataBean.HomeworkListBean.ExtendBean extendBeanComment = gsonComment.fromJson(extend_info_comment, WLXCommentListBean.DataBean.HomeworkListBean.ExtendBean.class);
                    // The duration is followed by two apostrophes, so 12 shows as 12''.
                    holder.mTvVoice.setText(extendBeanComment.getDuration() + "''");
                    holder.mTvVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the bubble of the recorded row again clears the record and
                            // restores the idle drawable.
                            if (currentPosition == position) {
                                currentPosition = -1;
                                holder.mTvVoice.setBackgroundResource(R.drawable.voiceplayback);
                            } else {
                                // Resources ending in .caf are never passed to the player; a toast
                                // is shown instead and the row stays idle.
                                if (extendBeanComment.getResource_url().get(0).endsWith(".caf")) {
                                    WLXCustomToast.show("caf格式无法播放");
                                    currentPosition = -1;
                                    holder.mTvVoice.setBackgroundResource(R.drawable.voiceplayback);

                                } else {
                                    currentPosition = position;
                                    // Redrawing the whole list after recording this position lets
                                    // the check above switch the row that was playing back to idle
                                    // and this row to playing.
                                    notifyDataSetChanged();
                                    MediaManager.playSound(extendBeanComment.getResource_url().get(0), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // On completion the record is cleared and this
                                            // holder's bubble is set back to idle directly,
                                            // without redrawing the list.
                                            currentPosition = -1;
                                            holder.mTvVoice.setBackgroundResource(R.drawable.voiceplayback);
                                        }
                                    });
                                }
                            }

                        }
                    });

                    break;
                // Text replies hide the voice bubble and show the reply content. Reply codes other
                // than audio and text change neither view.
                case "text":
                    holder.mTvText.setVisibility(View.VISIBLE);
                    holder.mTvVoice.setVisibility(View.GONE);
                    holder.mTvText.setText(comment.getContent());
                    break;
            }
        }
    }

    /**
     * Caches one row's views. The constructor's ButterKnife.bind call fills each annotated field
     * through the generated binding for this class.
     */
    static class ViewHolder {
        @BindView(R.id.user_photo)
        CircleImageView mUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_comment_replay)
        TextView mTvCommentReplay;
        @BindView(R.id.tv_voice)
        TextView mTvVoice;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.iv_left)
        ImageView mIvLeft;
        @BindView(R.id.iv_is_video)
        ImageView mIvIsVideo;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
