/*
 * Renders lesson content entries, each a typed block of text with optional media, into rows whose
 * layout id the caller supplies. Entries of the "课堂内容" type also show a section header carrying
 * the title set through setSectionTitle, which is shared by all such rows. Each row shows either a
 * photo grid, a video thumbnail with a play button that opens PlayVideoActivity, or neither, and
 * photos win when both are present.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassContentItemBean;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

import java.util.List;

public class ClassContentAdapter extends BaseQuickAdapter<ClassContentItemBean, BaseViewHolder>  {
    /**
     * Header text for rows of the "课堂内容" type; empty until setSectionTitle is called.
     */
    private String sectionTitle = "";
    /**
     * Used both to start the player activity and to load thumbnails, so it must be a Context able
     * to start activities.
     */
    private Context context;
    public ClassContentAdapter(Context cxt, int layoutResId, List<ClassContentItemBean> data) {
        super(layoutResId, data);
        this.context = cxt;
    }

    protected void renderItem(BaseViewHolder helper, ClassContentItemBean item) {
        // getType must not be null here, since equals is called on its result.
        if (item.getType().equals("课堂内容")) {
            helper.setVisible(R.id.ll_title, true);
            helper.setText(R.id.tv_title, sectionTitle);
        } else {
            helper.setVisible(R.id.ll_title, false);
        }
        helper.setText(R.id.tv_tittle, item.getType());
        helper.setText(R.id.tv_content, item.getContent());

        final RatioImageView videoImage = (RatioImageView) helper.getView(R.id.video_path);
        videoImage.setRatio(1.5f);
        videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView playButton = (ImageView) helper.getView(R.id.iv_play);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_video);
        FourImageLayout image = (FourImageLayout) helper.getView(R.id.image);
        final String videoPath = item.getVideo_path();
        String preview = item.getPreview();
        // The listener captures this item's videoPath at bind time, so a click plays the video of
        // the item the row was last bound to; a null or empty path shows the video_error toast
        // instead of starting the player.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPath != null && !videoPath.equals("")) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("video_url", videoPath);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getString(R.string.video_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only a non-empty preview triggers a load, through the large-thumbnail URL built by
        // OssUploader; otherwise the image view keeps whatever it already holds.
        if (preview != null  && !preview.equals("")) {
            Glide.with(this.context).load(OssUploader.getLargeThumbnailUrl(preview))
                    .dontAnimate().centerCrop().into(videoImage);
        }
        // The photo list takes priority: with photos present the video block is hidden even if a
        // video path exists.
        if (item.getPhoto_path() != null && item.getPhoto_path().size() > 0) {
            image.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            image.setUrlList(item.getPhoto_path());
        } else {
            // Without photos the video block shows only for a non-empty path, and both blocks are
            // hidden when the item has neither.
            if (item.getVideo_path() != null && !item.getVideo_path().equals("")) {
                layout.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read during binding, so rows already on screen keep the old title until they are bound
     * again.
     */
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassContentItemBean item) {
        renderItem(helper,item);
    }
}
