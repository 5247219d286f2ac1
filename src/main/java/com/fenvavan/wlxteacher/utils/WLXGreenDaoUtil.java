/*
 * Gives out the local database's DAOs from one shared greenDAO session. getDaoSession opens the
 * database named DB_NAME on its first call, through the application instance, and keeps the
 * session in mDaoSession. Every getter goes through it, so whichever is called first pays for
 * opening the database, and all later calls share that session.
 */
package com.fenvavan.wlxteacher.utils;

import com.fenvavan.wlxteacher.DaoMaster;
import com.fenvavan.wlxteacher.DaoSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.wlx_authDao;
import com.fenvavan.wlxteacher.wlx_configDao;
import com.fenvavan.wlxteacher.wlx_fileDao;
import com.fenvavan.wlxteacher.wlx_gradeDao;
import com.fenvavan.wlxteacher.wlx_grade_noticeDao;
import com.fenvavan.wlxteacher.wlx_grade_timelineDao;
import com.fenvavan.wlxteacher.wlx_homeworkDao;
import com.fenvavan.wlxteacher.wlx_homework_commentDao;
import com.fenvavan.wlxteacher.wlx_scheduleDao;
import com.fenvavan.wlxteacher.wlx_statistics_student_classDao;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.fenvavan.wlxteacher.wlx_student_studyDao;
import com.fenvavan.wlxteacher.wlx_userDao;

/**
 * The DAOs of the local database of the older screens. The database opens on first use, with the
 * application context.
 */
public class WLXGreenDaoUtil {

    private static final String DB_NAME = "wlx_teacher.db";

    /**
     * Null until the first DAO is asked for; it is never reset, so it lives as long as the
     * process.
     */
    private static DaoSession mDaoSession;

    /**
     * Synchronized so that two threads making the first call at once cannot open the database
     * twice and end up with two sessions.
     */
    private static synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows do not survive such an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(WLXApplication.getInstance(), DB_NAME);
            // getWritableDb creates or opens the file on the calling thread, so the first call
            // does disk work.
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    /**
     * Each getter returns the DAO the shared session holds, so repeated calls give the same DAO
     * object.
     */
    public static wlx_authDao getAuthDao() {
        return getDaoSession().getWlx_authDao();
    }

    public static wlx_configDao getConfigDao() {
        return getDaoSession().getWlx_configDao();
    }

    public static wlx_fileDao getFileDao() {
        return getDaoSession().getWlx_fileDao();
    }

    public static wlx_gradeDao getGradeDao() {
        return getDaoSession().getWlx_gradeDao();
    }

    public static wlx_grade_noticeDao getGradeNoticeDao() {
        return getDaoSession().getWlx_grade_noticeDao();
    }

    public static wlx_grade_timelineDao getGradeTimeLineDao() {
        return getDaoSession().getWlx_grade_timelineDao();
    }

    public static wlx_homeworkDao getHomeWorkDao() {
        return getDaoSession().getWlx_homeworkDao();
    }

    public static wlx_homework_commentDao getHomeWorCommentkDao() {
        return getDaoSession().getWlx_homework_commentDao();
    }

    public static wlx_scheduleDao getScheduleDao() {
        return getDaoSession().getWlx_scheduleDao();
    }

    public static wlx_statistics_student_classDao getStatisticsStudentDao() {
        return getDaoSession().getWlx_statistics_student_classDao();
    }

    public static wlx_studentDao getStudentDao() {
        return getDaoSession().getWlx_studentDao();
    }

    public static wlx_student_order_detailDao getStudentOrderDetailDao() {
        return getDaoSession().getWlx_student_order_detailDao();
    }

    public static wlx_student_studyDao getStudentStudyDao() {
        return getDaoSession().getWlx_student_studyDao();
    }

    public static wlx_userDao getUserDao() {
        return getDaoSession().getWlx_userDao();
    }
}
