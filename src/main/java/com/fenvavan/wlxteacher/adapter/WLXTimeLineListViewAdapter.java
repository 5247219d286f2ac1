/*
 * Drives an expandable list of a student's timeline grouped by day. Each group is one entry of
 * timestamps, a day count since the epoch. Its children are the Timeline objects stored under that
 * day in timelinesByTimestamp. getChildType maps each timeline's type string to one of five view
 * types. getChildView inflates or reuses the matching layout, keeping the holder in the row's tag,
 * and fills it with text, Glide thumbnails and click handlers that open photo or video screens.
 * getGroupView turns the day count into a month and day header.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ResourceBean;
import com.fenvavan.wlxteacher.model.StudentDetail;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.nine_grid.WLXGridLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WLXTimeLineListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, to load images through Glide and to start the photo and video
     * activities.
     */
    private Context                                   context;
    private ArrayList<Long>                           timestamps;            // ArrayList of integer number of days (1 = 1970/1/2, 2 = 1970/1/3, ...)
    private Map<Long, ArrayList<StudentDetail.Data.Timeline>> timelinesByTimestamp;  // Timelines keyed by day (1 = 1970/1/2, 2 = 1970/1/3, ...)

    /**
     * Stores both collections by reference. Every entry in timestamps must also be a key in the
     * map, or group lookups return null.
     */
    public WLXTimeLineListViewAdapter(Context context, ArrayList<Long> timestamps, Map<Long, ArrayList<StudentDetail.Data.Timeline>> timelinesByTimestamp) {
        this.context = context;
        this.timestamps = timestamps;
        this.timelinesByTimestamp = timelinesByTimestamp;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getTimeline(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are all 0; hasStableIds returns false to match.
        return 0;
    }


    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // getType must not be null, since equals is called on it. Any unknown string falls through
        // to type 0, the dynamic layout. For example, "ACHIEVEMENT" gives 3, the result layout.
        StudentDetail.Data.Timeline timeline = getTimeline(groupPosition, childPosition);
        if (timeline.getType().equals("HOMEWORK"))
            return 1;
        else if (timeline.getType().equals("MEDAL"))
            return 2;
        else if (timeline.getType().equals("ACHIEVEMENT"))
            return 3;
        else if (timeline.getType().equals("COURSEDETAIL"))
            return 4;
        else
            return 0;
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns (0 to 4). The list keeps
        // one pool of recycled rows per type and expects each type to be below this count.
        return 5;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HomeworkViewHolder homeworkViewHolder = null;
        MedalViewHolder medalViewHolder = null;
        ResultViewHolder resultViewHolder = null;
        ClasscontentViewHolder collectionViewHolder = null;
        DynamicViewHolder progressViewHolder = null;

        // Despite its name, this holds the child's view type, which picks both the layout and the
        // holder used below.
        int groupType = getChildType(groupPosition, childPosition);
        StudentDetail.Data.Timeline timeline = getTimeline(groupPosition, childPosition);

        // Initializing ViewHolder
        if (convertView == null) {
            // Inflating with parent but attachToRoot false applies the parent's layout params
            // without adding the row to it. Each holder constructor stores itself as the row's
            // tag.
            if (groupType == 1) {  // 1
                convertView= LayoutInflater.from(context).inflate(R.layout.item_main_timeline_homework, parent, false);
                homeworkViewHolder = new WLXTimeLineListViewAdapter.HomeworkViewHolder(convertView);
            } else if (groupType == 2) {  // 2
                convertView= LayoutInflater.from(context).inflate(R.layout.item_main_timeline_medal, parent, false);
                medalViewHolder = new WLXTimeLineListViewAdapter.MedalViewHolder(convertView);
            } else if (groupType == 3) {  // 3
                convertView= LayoutInflater.from(context).inflate(R.layout.item_main_timeline_result, parent, false);
                resultViewHolder = new WLXTimeLineListViewAdapter.ResultViewHolder(convertView);
            } else if (groupType == 4) {  // 4
                convertView= LayoutInflater.from(context).inflate(R.layout.item_main_timeline_classcontent, parent, false);
                collectionViewHolder = new WLXTimeLineListViewAdapter.ClasscontentViewHolder(convertView);
            } else {  // 0
                convertView= LayoutInflater.from(context).inflate(R.layout.item_main_timeline_dynamic, parent, false);
                progressViewHolder = new WLXTimeLineListViewAdapter.DynamicViewHolder(convertView);
            }
        } else {
            // The list hands back a recycled row only for the same view type, so the tag always
            // holds the holder class matching groupType.
            if (groupType == 1) {  // 1
                homeworkViewHolder = (HomeworkViewHolder) convertView.getTag();
            } else if (groupType == 2) {  // 2
                medalViewHolder = (MedalViewHolder) convertView.getTag();
            } else if (groupType == 3) {  // 3
                resultViewHolder = (ResultViewHolder) convertView.getTag();
            } else if (groupType == 4) {  // 4
                collectionViewHolder = (ClasscontentViewHolder) convertView.getTag();
            } else {  // 0
                progressViewHolder = (DynamicViewHolder) convertView.getTag();
            }
        }

        // Initializing URLs array
        final ArrayList<String> urls = new ArrayList<String>();
        // getResources must not be null here, because iterating a null list throws. The URLs keep
        // the resources' order, so index 0 is the first resource.
        for (ResourceBean resourceBean: timeline.getResources()) {
            urls.add(resourceBean.getUrl());
        }

        // Filling holder with data and callback function for detailed view
        if (groupType == 1) {  // 1

            // The first resource's type string decides video versus image; it must not be null,
            // since contentEquals is called on it.
            final String url = timeline.getResource_list_first_type();
            final boolean isVideo = url.contentEquals("VIDEO");
            if (isVideo) {
                homeworkViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                homeworkViewHolder.ivVideo.setVisibility(View.GONE);
            }

            // With no resources, the thumbnail, its visibility and its click listener are left as
            // they were.
            if (urls.size() > 0) {
                String previewThumbnailUrl = urls.get(0);
                // For a video, the thumbnail comes from the first resource's preview URL, while
                // urls.get(0) stays the playback address used on click.
                if (isVideo) {
                    List<ResourceBean> list = timeline.getResources();
                    previewThumbnailUrl = list.get(0).getPreviewUrl();
                }

                homeworkViewHolder.ivMainTimelineHomework.setVisibility(View.VISIBLE);
                Glide.with(context).load(OssUploader.getLargeThumbnailUrl(previewThumbnailUrl)).placeholder(R.mipmap.place_holder).centerCrop().into(homeworkViewHolder.ivMainTimelineHomework);

                // A new listener is set on each bind, replacing any from a recycled row. A video
                // opens PlayVideoActivity with the first URL under "video_url". Images open
                // PhotoViewActivity with the whole URL list under "picturesUrl".
                homeworkViewHolder.ivMainTimelineHomework.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (isVideo) {
                            intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("video_url", urls.get(0));
                        } else {
                            intent = new Intent(context, PhotoViewActivity.class);
                            intent.putExtra("picturesUrl", urls);
                        }

                        context.startActivity(intent);
                    }
                });
            }

            // Reviewed
            homeworkViewHolder.ivMainTimelineHomeworkReviewed.setVisibility(View.GONE);

        } else if (groupType == 2) {  // 2
            // Only the content text is set; the level image is not touched here.
            medalViewHolder.tvMainTimelineItemMedalCount.setText(timeline.getContent());
        } else if (groupType == 3) {  // 3

            // Same video and thumbnail logic as the homework branch, except the result image's
            // visibility is never changed.
            final String url = timeline.getResource_list_first_type();
            final boolean isVideo = url.contentEquals("VIDEO");
            if (isVideo) {
                resultViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                resultViewHolder.ivVideo.setVisibility(View.GONE);
            }

            if (urls.size() > 0) {
                String previewThumbnailUrl = urls.get(0);
                if (isVideo) {
                    List<ResourceBean> list = timeline.getResources();
                    previewThumbnailUrl = list.get(0).getPreviewUrl();
                }

                Glide.with(context)
                        .load(OssUploader.getLargeThumbnailUrl(previewThumbnailUrl))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(resultViewHolder.ivMainTimelineItemResult);

                // The click listener captures the final isVideo and urls values of this bind.
                resultViewHolder.ivMainTimelineItemResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (isVideo) {
                            intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("video_url", urls.get(0));
                        } else {
                            intent = new Intent(context, PhotoViewActivity.class);
                            intent.putExtra("picturesUrl", urls);
                        }

                        context.startActivity(intent);
                    }
                });
            }
        } else if (groupType == 4) {  // 4
            // The grid is capped at three images before its URL list is set.
            collectionViewHolder.tvMainTimelineItemClasscontent.setText(timeline.getContent());
            collectionViewHolder.gridLayout.setMaxImageNumTo3();

            String resourceType = timeline.getResource_list_first_type();
            List<ResourceBean> resourceBeanList = timeline.getResources();
            if (resourceBeanList != null && resourceBeanList.size() > 0) {
                // resourceType must not be null once the list is non-empty, since a switch on a
                // null String throws. Only "IMAGE" fills the grid with every resource URL in
                // order; "VIDEO" and other values leave the grid as it was.
                switch (resourceType) {
                    case "IMAGE":
                        ArrayList<String> list = new ArrayList<String>();
                        for (ResourceBean resourceBean : resourceBeanList) {
                            list.add(resourceBean.getUrl());
                        }
                        collectionViewHolder.gridLayout.setUrlList(list);
                        break;
                    case "VIDEO":
                        break;
                    default:
                        break;

                }
            }
        } else {  // 0
            // Type 0 covers any timeline whose type string was not matched in getChildType.
            progressViewHolder.tvMainTimelineItemClasscontent.setText(timeline.getContent());

            // All three slots are made visible first, so a recycled row hidden by the empty case
            // below shows them again.
            progressViewHolder.ivMainTimelineDynamic1.setVisibility(View.VISIBLE);
            progressViewHolder.ivMainTimelineDynamic2.setVisibility(View.VISIBLE);
            progressViewHolder.ivMainTimelineDynamic3.setVisibility(View.VISIBLE);

            // Fills slots in order from the first URL. For example, 5 URLs load only the first
            // three; 2 URLs load slots 1 and 2, and slot 3 gets no new image.
            if (urls.size() >= 3) {
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(0)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic1);
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(1)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic2);
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(2)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic3);
            } else if (urls.size() == 2) {
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(0)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic1);
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(1)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic2);
            } else if (urls.size() == 1) {
                Glide.with(context)
                        .load(OssUploader.getMediumThumbnailUrl(urls.get(0)))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into(progressViewHolder.ivMainTimelineDynamic1);
            } else {  // urls.size() == 0
                // With no resources, all three slots are hidden.
                progressViewHolder.ivMainTimelineDynamic1.setVisibility(View.GONE);
                progressViewHolder.ivMainTimelineDynamic2.setVisibility(View.GONE);
                progressViewHolder.ivMainTimelineDynamic3.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getTimelinesForGroup returns null when the day is not a map key, and calling size on
        // null throws.
        return getTimelinesForGroup(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getTimelinesForGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from timestamps, so map keys not present in that list are never
        // shown.
        return timestamps.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout_* attributes of the header layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_el_main_timeline_group, null);
            holder = new GroupViewHolder(convertView);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The day count times milliseconds per day gives that day's UTC midnight; the long
        // literals keep the product from overflowing int. For example, 1 becomes 86,400,000 ms,
        // 1970-01-02. getMonth and getDate read it in the device's default time zone. At UTC
        // offset zero they give month 0 and date 2, so the header shows "1月" and "2". The +1 is
        // needed because getMonth is zero-based.
        Date day = new Date(((long) timestamps.get(groupPosition) * 60L * 60L * 24L * 1000L));
        holder.tvMainTimelineItemGroupMonth.setText((day.getMonth() + 1) + "月");
        holder.tvMainTimelineItemGroupDay.setText((day.getDate()) + "");

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are not offered because getGroupId and getChildId always return 0.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list delivers clicks on them.
        return true;
    }

    /**
     * Takes the group index, then the child index within that day. An index past the day's list
     * throws IndexOutOfBoundsException.
     */
    public StudentDetail.Data.Timeline getTimeline (int group, int position) {
        return getTimelinesForGroup(group).get(position);
    }

    /**
     * Returns an ArrayList of Timeline object according to the index of group
     * @param groupIndex    The 0-based index of group
     * @return An ArrayList of Timeline objects
     */
    public ArrayList<StudentDetail.Data.Timeline> getTimelinesForGroup(int groupIndex) {

        // Maps the group position to its day key; Map.get returns null when that day has no
        // timelines stored.
        Long day = timestamps.get(groupIndex);
        return timelinesByTimestamp.get(day);
    }

    // ViewHolder for group view
    static class GroupViewHolder {
        @BindView(R.id.tv_main_timeline_item_group_day)   TextView tvMainTimelineItemGroupDay;
        @BindView(R.id.tv_main_timeline_item_group_month) TextView tvMainTimelineItemGroupMonth;
        /**
         * Stores itself in the row's tag, which getGroupView reads back on reuse, then ButterKnife
         * fills the two fields.
         */
        public GroupViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

    // ViewHolder for Dynamic view type
    static class DynamicViewHolder {
        @BindView(R.id.tv_main_timeline_item_classcontent) TextView tvMainTimelineItemClasscontent;
        @BindView(R.id.iv_main_timeline_dynamic1)          ImageView ivMainTimelineDynamic1;
        @BindView(R.id.iv_main_timeline_dynamic2)          ImageView ivMainTimelineDynamic2;
        @BindView(R.id.iv_main_timeline_dynamic3)          ImageView ivMainTimelineDynamic3;
        /**
         * The tag set here is what the recycled-row branch of getChildView casts back for type 0.
         */
        DynamicViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

    // ViewHolder for Classcontent view type
    static class ClasscontentViewHolder {
        @BindView(R.id.tv_main_timeline_item_classcontent) TextView tvMainTimelineItemClasscontent;
        /**
         * WLXGridLayout shows the image URLs; getChildView caps it at three.
         */
        @BindView(R.id.layout_nine_grid)                   WLXGridLayout gridLayout;
        /**
         * Tags the row and binds the content text and grid for type 4 rows.
         */
        ClasscontentViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

    // ViewHolder for Result view type
    static class ResultViewHolder {
        @BindView(R.id.iv_main_timeline_item_result) ImageView ivMainTimelineItemResult;
        /**
         * Made visible only when the first resource's type is "VIDEO".
         */
        @BindView(R.id.iv_video)                        ImageView ivVideo;  // is_video
        /**
         * Tags the row so type 3 rows can recover this holder on reuse.
         */
        ResultViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

    // ViewHolder for Medal view type
    static class MedalViewHolder {
        @BindView(R.id.tv_main_timeline_item_medal_count) TextView tvMainTimelineItemMedalCount;
        @BindView(R.id.iv_main_timeline_item_medal_level) ImageView ivMainTimelineItemMedalLevel;
        /**
         * Tags the row so type 2 rows can recover this holder on reuse.
         */
        MedalViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

    // ViewHolder for Homework view type
    static class HomeworkViewHolder {
        @BindView(R.id.iv_main_timeline_homework)          ImageView ivMainTimelineHomework;
        /**
         * Hidden on every bind of a homework row.
         */
        @BindView(R.id.iv_main_timeline_homework_reviewed) ImageView ivMainTimelineHomeworkReviewed;
        @BindView(R.id.iv_video)                              ImageView ivVideo;  // is_video
        /**
         * Tags the row and binds the thumbnail, reviewed mark and video badge for type 1 rows.
         */
        HomeworkViewHolder(View rootView) {
            rootView.setTag(this);
            ButterKnife.bind(this, rootView);
        }
    }

}
