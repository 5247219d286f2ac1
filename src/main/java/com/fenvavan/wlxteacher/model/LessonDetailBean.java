/*
 * Holds one course entry for a list that mixes title rows, course rows and an empty state. The
 * course fields are plain get/set pairs. itemType, returned through MultiItemEntity, tells a
 * multi-item adapter which kind of row this entry is. The class is Serializable, which holds for
 * the whole object only while its photo URL list is serializable too.
 */
package com.fenvavan.wlxteacher.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程信息
 */

public class LessonDetailBean implements MultiItemEntity,Serializable {
    private String id;//课程的id
    private String title;//课程的标题
    private long courseStartTime;//开课时间
    private String time;//格式化后的时间
    private String courseContent;//课程内容
    private String courseVideoUrl;//课程视频地址
    private String courseVideoPreviewUrl;//课程视频图像地址
    private List<String> coursePhotoUrl;//课程图片地址组

    /**
     * The five type codes are 0 through 4 and all distinct, so a switch on getItemType can tell
     * them apart; a new code must not reuse one of these values.
     */
    public static final int PREPARE_TITLE = 0;//准备上课的标题
    public static final int FINISH_TITLE = 1;//已经上过课的标题
    public static final int PREPARE_LESSON = 2;//准备上课的课程
    public static final int FINISH_LESSON = 3;//已经上过的课程
    public static final int NULL_STATUS = 4;//无课程的状态，或者无数据状态

    /**
     * Starts at -1, outside the five codes, so an entry must get setItemType with one of them
     * before an adapter keyed on these codes can place it.
     */
    private int itemType = -1;
    private int teacherUnReplaySize;//未给学生作业评论的数量

    public String getCourseContent() {
        return courseContent;
    }

    public List<String> getCoursePhotoUrl() {
        return coursePhotoUrl;
    }

    public long getCourseStartTime() {
        return courseStartTime;
    }

    public String getCourseVideoPreviewUrl() {
        return courseVideoPreviewUrl;
    }

    public String getCourseVideoUrl() {
        return courseVideoUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Required by MultiItemEntity; BaseRecyclerViewAdapterHelper's multi-item adapters call it to
     * pick the layout added for the returned type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the stored value only; it is not computed from anything else in this class.
     */
    public int getTeacherUnReplaySize() {
        return teacherUnReplaySize;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public void setCoursePhotoUrl(List<String> coursePhotoUrl) {
        this.coursePhotoUrl = coursePhotoUrl;
    }

    /**
     * courseStartTime and time are set separately, so changing the start time does not refresh the
     * formatted time.
     */
    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public void setCourseVideoPreviewUrl(String courseVideoPreviewUrl) {
        this.courseVideoPreviewUrl = courseVideoPreviewUrl;
    }

    public void setCourseVideoUrl(String courseVideoUrl) {
        this.courseVideoUrl = courseVideoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Any int is accepted; a value other than 0 to 4 leaves the entry with a type that none of the
     * constants names.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTeacherUnReplaySize(int teacherUnReplaySize) {
        this.teacherUnReplaySize = teacherUnReplaySize;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
