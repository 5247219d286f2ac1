/*
 * Converts network beans for schedules, grade timeline entries and a family user into greenDAO
 * entities and writes them to SQLite. Each method flattens nested code objects to strings, turns
 * booleans into 0 or 1, serializes extend objects to JSON and converts date strings to longs
 * through WLXDateUtil. It then looks up an existing row by the string id. It inserts when the row
 * is absent, and updates only when the incoming last_modified_date is strictly greater. Timeline
 * entries whose extend status is deleted are removed instead of stored.
 */
package com.fenvavan.wlxteacher.utils;

import com.fenvavan.wlxteacher.network.bean.WLXCalendarBean;
import com.fenvavan.wlxteacher.network.bean.WLXTimeLineBean;
import com.fenvavan.wlxteacher.wlx_grade_timeline;
import com.fenvavan.wlxteacher.wlx_grade_timelineDao;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_scheduleDao;
import com.fenvavan.wlxteacher.wlx_user;
import com.fenvavan.wlxteacher.wlx_userDao;
import com.google.gson.Gson;

import java.util.List;

/**
 * 利于插入sqlite+
 */
public class WLXSaveSQLiteUtil {

    /**
     * 保存课表到sqlite
     */
    public static void saveWlxSchedule(List<WLXCalendarBean.DataBean> schedule_list) {
        // Each bean is handled on its own: built into an entity, then looked up by id and inserted
        // or updated. A null list throws NullPointerException and an empty one writes nothing.
        for (WLXCalendarBean.DataBean schedule : schedule_list) {
            // The numeric server id is stored as a string, and this same string is what the lookup
            // below matches on.
            String schedule_id = schedule.getId() + "";
            int teacher_user_id = schedule.getUser_id();
            int org_user_id = schedule.getOrg_user_id();
            int addition_id = schedule.getAddition_id();
            String addition_student_ids = schedule.getAddition_student_ids();
            int space_id = schedule.getSpace_id();
            int classroom_id = schedule.getClassroom_id();
            int grade_id = schedule.getGrade_id();
            String grade_title = schedule.getGrade_title();
            int score_well = schedule.getScore_well();
            int score_good = schedule.getScore_good();
            int score_bad = schedule.getScore_bad();
            String prepare_content = schedule.getPrepare_content();
            String remark = schedule.getRemark();

            WLXCalendarBean.DataBean.ClassTypeBean class_type = schedule.getClass_type();
            // A missing nested type object leaves its code as an empty string rather than null;
            // class and child types store getCode(), while grade type stores getKey().
            String class_type_code = "";
            if (class_type != null) {
                class_type_code = class_type.getCode();
            }

            String class_child_type_code = "";
            WLXCalendarBean.DataBean.ClassChildTypeBean class_child_type = schedule.getClass_child_type();
            if (class_child_type != null) {
                class_child_type_code = class_child_type.getCode();
            }

            String grade_type_code = "";
            WLXCalendarBean.DataBean.GradeTypeBean grade_type = schedule.getGrade_type();
            if (grade_type != null) {
                grade_type_code = grade_type.getKey();
            }

            // Booleans become 0 or 1 for the entity's int columns.
            int is_study = 0;
            if (schedule.isIs_study()) {
                is_study = 1;
            }
            int is_homework = 0;
            if (schedule.isIs_homework()) {
                is_homework = 1;
            }
            int is_addition = 0;
            if (schedule.isIs_addition()) {
                is_addition = 1;
            }
            int is_finished = 0;
            if (schedule.isIs_finished()) {
                is_finished = 1;
            }
            // Extend is always serialized here, so a null extend is stored as the JSON text null,
            // unlike the timeline path, which keeps an empty string.
            Gson gson = new Gson();
            String extend_info = gson.toJson(schedule.getExtend());
            // All four date strings go through WLXDateUtil.getStringToDate, so stored dates share
            // that helper's unit; last_modified_date is the value the freshness check below
            // compares.
            long opening_date = WLXDateUtil.getStringToDate(schedule.getOpening_date());
            long closing_date = WLXDateUtil.getStringToDate(schedule.getClosing_date());

            long schedule_date = WLXDateUtil.getStringToDate(schedule.getSchedule_date());
            long last_modified_date = WLXDateUtil.getStringToDate(schedule.getLast_modified_date());

            wlx_schedule sch = new wlx_schedule(schedule_id, teacher_user_id, org_user_id, addition_id, addition_student_ids, space_id, classroom_id, grade_id, grade_title, score_well, score_good, score_bad, prepare_content, remark, class_type_code, class_child_type_code, grade_type_code
                    , is_study, is_homework, is_addition, is_finished, extend_info, opening_date, closing_date, schedule_date, last_modified_date);

            // Only the first row with this schedule_id is consulted.
            List<wlx_schedule> scheduleList = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Schedule_id.eq(schedule_id)).list();
            if (scheduleList.size() > 0) {//数据库中存在
                wlx_schedule scheduleServer = scheduleList.get(0);
                // Strictly newer only: with a stored value of 100, an incoming 100 is skipped and
                // 101 updates, so re-saving unchanged data writes nothing.
                if (last_modified_date > scheduleServer.getLast_modified_date()) {
                    WLXGreenDaoUtil.getScheduleDao().update(sch);
                }
            } else {//数据库中不存在
                WLXGreenDaoUtil.getScheduleDao().insert(sch);
            }
        }
    }

    /**
     * Saves grade timeline entries with the same insert-or-newer-update rule as schedules, except
     * that entries marked deleted in their extend info are removed.
     */
    public static void saveWlxGradeTimeline(List<WLXTimeLineBean.Data.TimelineList> timelineList) {
        for (WLXTimeLineBean.Data.TimelineList timeLine : timelineList) {
            String grade_timeline_id = timeLine.getId() + "";
            int student_id = timeLine.getStudent_id();
            int teacher_user_id = timeLine.getTeacher_user_id();
            int grade_id = timeLine.getGrade_id();
            int resource_id = timeLine.getResource_id();
            String content = timeLine.getContent();
            String type_code = "";
            if (timeLine.getType() != null) {
                type_code = timeLine.getType().getKey();
            }
            // Extend becomes JSON only when present; otherwise the column keeps an empty string.
            String extend_info = "";
            if (timeLine.getExtend() != null) {
                extend_info = new Gson().toJson(timeLine.getExtend());
            }
            long last_modified_date = WLXDateUtil.getStringToDate(timeLine.getLast_modified_date());
            long creation_date = WLXDateUtil.getStringToDate(timeLine.getCreation_date());
            wlx_grade_timeline gradeTimeLine = new wlx_grade_timeline(grade_timeline_id, student_id, teacher_user_id, grade_id, resource_id, content, type_code, extend_info, last_modified_date, creation_date);

            // The deleted check runs before any lookup, and delete receives the freshly built
            // entity rather than a row read back from the database; "deleted".equals also
            // tolerates a null status code.
            if (timeLine.getExtend() != null && "deleted".equals(timeLine.getExtend().getResource_status_code())) {//移除已删除信息
                WLXGreenDaoUtil.getGradeTimeLineDao().delete(gradeTimeLine);
            } else {//存在且较新就更新，不存在就插入
                List<wlx_grade_timeline> list = WLXGreenDaoUtil.getGradeTimeLineDao().queryBuilder().where(wlx_grade_timelineDao.Properties.Grade_timeline_id.eq(grade_timeline_id)).list();
                if (list.size() > 0) {//数据库中存在
                    wlx_grade_timeline wlxGradeTimeline = list.get(0);
                    if (last_modified_date > wlxGradeTimeline.getLast_modified_date()) {//更新
                        WLXGreenDaoUtil.getGradeTimeLineDao().update(gradeTimeLine);
                    }
                } else {//数据库中不存在
                    WLXGreenDaoUtil.getGradeTimeLineDao().insert(gradeTimeLine);
                }
            }
        }
    }

    /**
     * 保存用户信息到sqlite
     */
    public static void saveWlxUser(WLXTimeLineBean.Data.FamilyUser family_user) {
        // The profile and each nested object on it (realname, avatar, level, sex, user_type) must
        // be non-null, since each is dereferenced without a check.
        String user_id = family_user.getProfile().getUser_id() + "";
        String mobile = family_user.getMobile();
        String nickname = family_user.getProfile().getNickname();
        String realname = family_user.getProfile().getRealname().getName();
        String birthday = family_user.getProfile().getBirthday();
        String avatar_url = family_user.getProfile().getAvatar().getUrl();
        String qq = family_user.getProfile().getQq();
        int level = family_user.getProfile().getLevel().getLevel();
        int score = family_user.getProfile().getLevel().getScore();
        String sex_code = family_user.getProfile().getSex().getValue();
        String user_type_code = family_user.getProfile().getUser_type().getValue();
        long last_modified_date = WLXDateUtil.getStringToDate(family_user.getProfile().getLast_modified_date());

        // The birthday string is converted by the same date helper as last_modified_date before
        // storage.
        wlx_user wlxUser = new wlx_user(user_id, mobile, nickname, realname, WLXDateUtil.getStringToDate(birthday), avatar_url, qq, level, score, sex_code, user_type_code, last_modified_date);

        // Same rule as the other savers: insert when no row has this user_id, update only when the
        // incoming last_modified_date is strictly greater than the stored one.
        List<wlx_user> list = WLXGreenDaoUtil.getUserDao().queryBuilder().where(wlx_userDao.Properties.User_id.eq(user_id)).list();
        if (list.size() > 0) {//当前数据中存在
            wlx_user newUser = list.get(0);
            if (last_modified_date > newUser.getLast_modified_date()) {//大于数据库
                WLXGreenDaoUtil.getUserDao().update(wlxUser);
            }
        } else {//当前数据中不存在
            WLXGreenDaoUtil.getUserDao().insert(wlxUser);
        }
    }
}
