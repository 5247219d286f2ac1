/*
 * Binds the reply thread of one homework, where each comment is text, audio, image or video from
 * the teacher or the parent. Five view types are registered, but only type -1 is filled: the
 * comment's party picks the avatar and name given through the setters, and its content type picks
 * which of the text, audio or media views is shown. Audio across rows is coordinated by
 * playingPosition and pendingRefresh, which callers can also set. Playback goes through the shared
 * AudioPlayer from a file FileDownloader has already fetched; otherwise a tap starts the download.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ParentsReplyBean;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.record.AudioPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentReplyAdapter extends BaseMultiItemQuickAdapter<ParentsReplyBean.DataBean.HomeworkCommentsBean, BaseViewHolder> {

    /**
     * Adapter position of the row whose audio is playing, or -1 for none; compared with
     * getAdapterPosition on every bind and tap.
     */
    private int playingPosition = -1;
    private String parentAvatar;
    private String teacherAvatar;
    private String parentName;
    private String teacherName;
    private Context context;
    /**
     * Set when another row starts playing; the next AUDIO row bound clears it and draws itself
     * idle, whichever row that is.
     */
    private boolean pendingRefresh = false;

    public ParentReplyAdapter(Context context, List<ParentsReplyBean.DataBean.HomeworkCommentsBean> homeworkComments) {
        super(homeworkComments);
        this.context = context;
        // Type -1 is the only one bindReply fills; types 0 to 3 are left as inflated.
        addItemType(-1, R.layout.replay_list_item_layout);
        addItemType(2, R.layout.list_item_left_text);
        addItemType(3, R.layout.list_item_left_audio);
        addItemType(0, R.layout.list_item_right_text);
        addItemType(1, R.layout.list_item_right_audio);
    }

    /**
     * Callers pass (leftItem, leftDefault, rightItem), so the animated icon is hidden with its
     * animation stopped, the static icon is shown and the right background goes back to splaying,
     * which is the idle look.
     */
    private void resetAudioViews(ImageView middleItem, ImageView leftItem, ImageView rightItem) {
        middleItem.setVisibility(View.INVISIBLE);
        if(middleItem.getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) middleItem.getDrawable()).stop();
        leftItem.setVisibility(View.VISIBLE);
        rightItem.setBackgroundResource(R.mipmap.splaying);
    }

    /**
     * An IOException from the emoji library is only logged, leaving the text view unchanged.
     */
    private void showEmoji(TextView textView,String text){
        try {
            com.tb.emoji.EmojiUtils.setEmojiText(textView, text, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentsReplyBean.DataBean.HomeworkCommentsBean item) {
        bindReply(helper, item);
    }

    /**
     * Replays the tap logic on the playing row by simulating a click on its audio view; nothing
     * happens when getViewByPosition finds no view for that position.
     */
    public void playCurrentAudio(){
        View view = getViewByPosition(playingPosition, R.id.replay_audio);
        if(view!=null) view.performClick();
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    protected void bindReply(final BaseViewHolder helper, final ParentsReplyBean.DataBean.HomeworkCommentsBean homeworkComment) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 0:
            case 1:
                break;
            case -1:
                // All three content areas are hidden first and only the one for this comment's
                // type is shown again.
                helper.setVisible(R.id.replay_text, false)
                        .setVisible(R.id.replay_audio, false)
                        .setVisible(R.id.replay_media, false);
                CircleImageView userPhoto = helper.getView(R.id.replay_user_photo);
                // Parties other than TEACHER and PARENTS leave the avatar and name as they were.
                if ("TEACHER".equals(homeworkComment.getParty())) {
                    Glide.with(context)
                            .load(teacherAvatar)
                            .placeholder(R.mipmap.defaultteacher)
                            .dontAnimate()
                            .into(userPhoto);
                    helper.setText(R.id.replay_user_name, teacherName);
                } else if ("PARENTS".equals(homeworkComment.getParty())) {
                    Glide.with(context)
                            .load(parentAvatar)
                            .placeholder(R.mipmap.student_default)
                            .dontAnimate()
                            .into(userPhoto);
                    helper.setText(R.id.replay_user_name, parentName);
                }
                helper.setText(R.id.replay_date, CommonUtils.formatDateWithPattern(homeworkComment.getCreationDate(), "yyyy年M月d日 HH:mm"));
                String type = homeworkComment.getType();
                final ParentsReplyBean.DataBean.HomeworkCommentsBean.ResourceBean resource = homeworkComment.getResource();
                if ("TEXT".equals(type)) {
                    TextView textView = helper.getView(R.id.replay_text);
                    helper.setVisible(R.id.replay_text, true);
                    showEmoji(textView, homeworkComment.getContent());
                } else if ("AUDIO".equals(type)) {
                    helper.setVisible(R.id.replay_audio, true);
                    final ImageView leftItem = helper.getView(R.id.left_item);
                    final ImageView rightItem = helper.getView(R.id.right_item);
                    final ImageView leftDefault = helper.getView(R.id.left_default);
                    final ProgressBar progressBar = helper.getView(R.id.progress_bar);
                    // Every audio row is first drawn idle, then redrawn as playing only if it is
                    // the playing row and the shared player is really playing, so rebinding keeps
                    // the animation on the right row.
                    leftItem.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    leftDefault.setVisibility(View.VISIBLE);
                    rightItem.setBackgroundResource(R.mipmap.splaying);

                    if (playingPosition == helper.getAdapterPosition() && AudioPlayer.getMediaPlayer().isPlaying()) {
                        leftItem.setVisibility(View.VISIBLE);
                        leftItem.setImageResource(R.drawable.wlx_voice);
                        leftDefault.setVisibility(View.INVISIBLE);
                        rightItem.setBackgroundResource(R.mipmap.playing);
                        AnimationDrawable animationDrawable = (AnimationDrawable)leftItem.getDrawable();
                        animationDrawable.start();

                    }

                    // Consumes the flag set when another row took over playback.
                    if (pendingRefresh){
                        pendingRefresh = false;
                        leftItem.setVisibility(View.GONE);
                        leftDefault.setVisibility(View.VISIBLE);
                        rightItem.setBackgroundResource(R.mipmap.splaying);
                        LogUtils.logInfo("notify left");
                    }
                    // Without a resource the row keeps its idle look with no duration or tap
                    // handler.
                    if (resource != null) {
                        helper.setText(R.id.middle_item, resource.getDuration());
                        helper.getView(R.id.replay_audio).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Three cases: tapping the playing row with no download pending
                                // stops it; tapping another row while audio plays stops that
                                // audio, refreshes the old row and starts this one; anything else
                                // starts this row. A tap on a row still downloading (progress bar
                                // shown) falls to the last case and looks the file up again.
                                if (playingPosition == helper.getAdapterPosition() && !progressBar.isShown()) {
                                    playingPosition = -1;
                                    resetAudioViews(leftItem,leftDefault,rightItem);
                                    AudioPlayer.stop();
                                } else if (playingPosition != helper.getAdapterPosition() && AudioPlayer.getMediaPlayer().isPlaying()){
                                    AudioPlayer.stop();
                                    // The old position must be notified before playingPosition is
                                    // reassigned below, otherwise the refresh would hit the new
                                    // row.
                                    pendingRefresh = true;
                                    LogUtils.logInfo("will be notify position=" + playingPosition);
                                    notifyItemChanged(playingPosition);
                                    try {
                                        playingPosition = helper.getAdapterPosition();
                                        // A finished download yields its file info; the playable
                                        // path is the directory plus "/" plus the file name, held
                                        // in duration.
                                        org.wlf.filedownloader.DownloadFileInfo fileInfo = org.wlf.filedownloader.FileDownloader.getDownloadFile(resource.getUrl());
                                        if(fileInfo!=null){
                                            progressBar.setVisibility(View.GONE);
                                            String duration = fileInfo.getFileDir()+"/"+fileInfo.getFileName();
                                            leftItem.setVisibility(View.VISIBLE);
                                            leftItem.setImageResource(R.drawable.wlx_voice);
                                            leftDefault.setVisibility(View.INVISIBLE);
                                            rightItem.setBackgroundResource(R.mipmap.playing);
                                            AnimationDrawable animationDrawable = (AnimationDrawable)leftItem.getDrawable();
                                            animationDrawable.start();
                                            // When playback completes, playingPosition returns to
                                            // -1 and this row goes idle.
                                            AudioPlayer.play(duration, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    playingPosition = -1;
                                                    resetAudioViews(leftItem,leftDefault,rightItem);

                                                }
                                            });
                                        }else {
                                            // Not downloaded yet: the progress bar is shown and
                                            // the download started; playingPosition already points
                                            // here, so the next tap on this row retries the
                                            // lookup.
                                            progressBar.setVisibility(View.VISIBLE);
                                            org.wlf.filedownloader.FileDownloader.start(resource.getUrl());
                                        }
                                    }  catch (Exception e) {
                                        // Any failure clears playingPosition, shows the audio_fail
                                        // toast and resets the row to idle.
                                        e.printStackTrace();
                                        playingPosition = -1;
                                        Toast.makeText(context,context.getString(R.string.audio_fail),Toast.LENGTH_SHORT).show();
                                        resetAudioViews(leftItem,leftDefault,rightItem);
                                    }
                                }else {
                                    // Same start sequence as the branch above, without stopping
                                    // other audio first.
                                    try {
                                        playingPosition = helper.getAdapterPosition();
                                        org.wlf.filedownloader.DownloadFileInfo fileInfo = org.wlf.filedownloader.FileDownloader.getDownloadFile(resource.getUrl());
                                        if(fileInfo!=null){
                                            progressBar.setVisibility(View.GONE);
                                            String duration = fileInfo.getFileDir()+"/"+fileInfo.getFileName();
                                            leftItem.setVisibility(View.VISIBLE);
                                            leftItem.setImageResource(R.drawable.wlx_voice);
                                            leftDefault.setVisibility(View.INVISIBLE);
                                            rightItem.setBackgroundResource(R.mipmap.playing);
                                            AnimationDrawable animationDrawable = (AnimationDrawable)leftItem.getDrawable();
                                            animationDrawable.start();
                                            AudioPlayer.play(duration, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    playingPosition = -1;
                                                    resetAudioViews(leftItem,leftDefault,rightItem);

                                                }
                                            });
                                        }else {
                                            progressBar.setVisibility(View.VISIBLE);
                                            org.wlf.filedownloader.FileDownloader.start(resource.getUrl());
                                        }
                                    }  catch (Exception e) {
                                        e.printStackTrace();
                                        playingPosition = -1;
                                        Toast.makeText(context,context.getString(R.string.audio_fail),Toast.LENGTH_SHORT).show();
                                        resetAudioViews(leftItem,leftDefault,rightItem);
                                    }

                                }
                            }
                        });
                    }
                } else if ("IMAGE".equals(type)) {
                    // IMAGE and VIDEO share replay_media; only video_icon tells them apart.
                    helper.setVisible(R.id.replay_media, true)
                            .setVisible(R.id.video_icon, false);
                    if (resource != null) {
                        ImageView imageView = helper.getView(R.id.image_src);
                        Glide.with(context)
                                .load(OssUploader.getMediumThumbnailUrl(resource.getUrl()))
                                .placeholder(R.mipmap.place_holder)
                                .dontAnimate()
                                .into(imageView);
                        // Opens PhotoViewActivity on a one-item list, starting at index 0.
                        helper.getView(R.id.replay_media).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<>();
                                list.add(resource.getUrl());
                                Intent intent = new Intent(context, PhotoViewActivity.class);
                                intent.putExtra("picturesUrl", (Serializable) list);
                                intent.putExtra("clickPosition", 0);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else if ("VIDEO".equals(type)) {
                    helper.setVisible(R.id.replay_media, true)
                            .setVisible(R.id.video_icon, true);
                    if (resource != null) {
                        ImageView imageView = helper.getView(R.id.image_src);
                        // The thumbnail comes from the preview URL while a tap plays the resource
                        // URL itself.
                        Glide.with(context)
                                .load(OssUploader.getMediumThumbnailUrl(resource.getPreviewUrl()))
                                .placeholder(R.mipmap.place_holder)
                                .dontAnimate()
                                .into(imageView);
                        helper.getView(R.id.replay_media).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PlayVideoActivity.class);
                                intent.putExtra("video_url", resource.getUrl());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }

    }

    /**
     * The name and avatar setters are read on each bind of a TEACHER or PARENTS row, so values set
     * later show only on rows bound afterwards.
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setParentAvatar(String parentAvatar) {
        this.parentAvatar = parentAvatar;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }
}
