package com.fenvavan.wlxteacher;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the wlx_* DAOs, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig wlx_authDaoConfig;
    private final DaoConfig wlx_configDaoConfig;
    private final DaoConfig wlx_fileDaoConfig;
    private final DaoConfig wlx_gradeDaoConfig;
    private final DaoConfig wlx_grade_noticeDaoConfig;
    private final DaoConfig wlx_grade_timelineDaoConfig;
    private final DaoConfig wlx_homeworkDaoConfig;
    private final DaoConfig wlx_homework_commentDaoConfig;
    private final DaoConfig wlx_scheduleDaoConfig;
    private final DaoConfig wlx_statistics_student_classDaoConfig;
    private final DaoConfig wlx_studentDaoConfig;
    private final DaoConfig wlx_student_order_detailDaoConfig;
    private final DaoConfig wlx_student_studyDaoConfig;
    private final DaoConfig wlx_userDaoConfig;

    private final wlx_authDao wlx_authDao;
    private final wlx_configDao wlx_configDao;
    private final wlx_fileDao wlx_fileDao;
    private final wlx_gradeDao wlx_gradeDao;
    private final wlx_grade_noticeDao wlx_grade_noticeDao;
    private final wlx_grade_timelineDao wlx_grade_timelineDao;
    private final wlx_homeworkDao wlx_homeworkDao;
    private final wlx_homework_commentDao wlx_homework_commentDao;
    private final wlx_scheduleDao wlx_scheduleDao;
    private final wlx_statistics_student_classDao wlx_statistics_student_classDao;
    private final wlx_studentDao wlx_studentDao;
    private final wlx_student_order_detailDao wlx_student_order_detailDao;
    private final wlx_student_studyDao wlx_student_studyDao;
    private final wlx_userDao wlx_userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        wlx_authDaoConfig = daoConfigMap.get(wlx_authDao.class).clone();
        wlx_authDaoConfig.initIdentityScope(type);

        wlx_configDaoConfig = daoConfigMap.get(wlx_configDao.class).clone();
        wlx_configDaoConfig.initIdentityScope(type);

        wlx_fileDaoConfig = daoConfigMap.get(wlx_fileDao.class).clone();
        wlx_fileDaoConfig.initIdentityScope(type);

        wlx_gradeDaoConfig = daoConfigMap.get(wlx_gradeDao.class).clone();
        wlx_gradeDaoConfig.initIdentityScope(type);

        wlx_grade_noticeDaoConfig = daoConfigMap.get(wlx_grade_noticeDao.class).clone();
        wlx_grade_noticeDaoConfig.initIdentityScope(type);

        wlx_grade_timelineDaoConfig = daoConfigMap.get(wlx_grade_timelineDao.class).clone();
        wlx_grade_timelineDaoConfig.initIdentityScope(type);

        wlx_homeworkDaoConfig = daoConfigMap.get(wlx_homeworkDao.class).clone();
        wlx_homeworkDaoConfig.initIdentityScope(type);

        wlx_homework_commentDaoConfig = daoConfigMap.get(wlx_homework_commentDao.class).clone();
        wlx_homework_commentDaoConfig.initIdentityScope(type);

        wlx_scheduleDaoConfig = daoConfigMap.get(wlx_scheduleDao.class).clone();
        wlx_scheduleDaoConfig.initIdentityScope(type);

        wlx_statistics_student_classDaoConfig = daoConfigMap.get(wlx_statistics_student_classDao.class).clone();
        wlx_statistics_student_classDaoConfig.initIdentityScope(type);

        wlx_studentDaoConfig = daoConfigMap.get(wlx_studentDao.class).clone();
        wlx_studentDaoConfig.initIdentityScope(type);

        wlx_student_order_detailDaoConfig = daoConfigMap.get(wlx_student_order_detailDao.class).clone();
        wlx_student_order_detailDaoConfig.initIdentityScope(type);

        wlx_student_studyDaoConfig = daoConfigMap.get(wlx_student_studyDao.class).clone();
        wlx_student_studyDaoConfig.initIdentityScope(type);

        wlx_userDaoConfig = daoConfigMap.get(wlx_userDao.class).clone();
        wlx_userDaoConfig.initIdentityScope(type);

        wlx_authDao = new wlx_authDao(wlx_authDaoConfig, this);
        wlx_configDao = new wlx_configDao(wlx_configDaoConfig, this);
        wlx_fileDao = new wlx_fileDao(wlx_fileDaoConfig, this);
        wlx_gradeDao = new wlx_gradeDao(wlx_gradeDaoConfig, this);
        wlx_grade_noticeDao = new wlx_grade_noticeDao(wlx_grade_noticeDaoConfig, this);
        wlx_grade_timelineDao = new wlx_grade_timelineDao(wlx_grade_timelineDaoConfig, this);
        wlx_homeworkDao = new wlx_homeworkDao(wlx_homeworkDaoConfig, this);
        wlx_homework_commentDao = new wlx_homework_commentDao(wlx_homework_commentDaoConfig, this);
        wlx_scheduleDao = new wlx_scheduleDao(wlx_scheduleDaoConfig, this);
        wlx_statistics_student_classDao = new wlx_statistics_student_classDao(wlx_statistics_student_classDaoConfig, this);
        wlx_studentDao = new wlx_studentDao(wlx_studentDaoConfig, this);
        wlx_student_order_detailDao = new wlx_student_order_detailDao(wlx_student_order_detailDaoConfig, this);
        wlx_student_studyDao = new wlx_student_studyDao(wlx_student_studyDaoConfig, this);
        wlx_userDao = new wlx_userDao(wlx_userDaoConfig, this);

        registerDao(wlx_auth.class, wlx_authDao);
        registerDao(wlx_config.class, wlx_configDao);
        registerDao(wlx_file.class, wlx_fileDao);
        registerDao(wlx_grade.class, wlx_gradeDao);
        registerDao(wlx_grade_notice.class, wlx_grade_noticeDao);
        registerDao(wlx_grade_timeline.class, wlx_grade_timelineDao);
        registerDao(wlx_homework.class, wlx_homeworkDao);
        registerDao(wlx_homework_comment.class, wlx_homework_commentDao);
        registerDao(wlx_schedule.class, wlx_scheduleDao);
        registerDao(wlx_statistics_student_class.class, wlx_statistics_student_classDao);
        registerDao(wlx_student.class, wlx_studentDao);
        registerDao(wlx_student_order_detail.class, wlx_student_order_detailDao);
        registerDao(wlx_student_study.class, wlx_student_studyDao);
        registerDao(wlx_user.class, wlx_userDao);
    }

    public wlx_authDao getWlx_authDao() {
        return wlx_authDao;
    }

    public wlx_configDao getWlx_configDao() {
        return wlx_configDao;
    }

    public wlx_fileDao getWlx_fileDao() {
        return wlx_fileDao;
    }

    public wlx_gradeDao getWlx_gradeDao() {
        return wlx_gradeDao;
    }

    public wlx_grade_noticeDao getWlx_grade_noticeDao() {
        return wlx_grade_noticeDao;
    }

    public wlx_grade_timelineDao getWlx_grade_timelineDao() {
        return wlx_grade_timelineDao;
    }

    public wlx_homeworkDao getWlx_homeworkDao() {
        return wlx_homeworkDao;
    }

    public wlx_homework_commentDao getWlx_homework_commentDao() {
        return wlx_homework_commentDao;
    }

    public wlx_scheduleDao getWlx_scheduleDao() {
        return wlx_scheduleDao;
    }

    public wlx_statistics_student_classDao getWlx_statistics_student_classDao() {
        return wlx_statistics_student_classDao;
    }

    public wlx_studentDao getWlx_studentDao() {
        return wlx_studentDao;
    }

    public wlx_student_order_detailDao getWlx_student_order_detailDao() {
        return wlx_student_order_detailDao;
    }

    public wlx_student_studyDao getWlx_student_studyDao() {
        return wlx_student_studyDao;
    }

    public wlx_userDao getWlx_userDao() {
        return wlx_userDao;
    }

}
