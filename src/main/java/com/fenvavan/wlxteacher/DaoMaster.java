package com.fenvavan.wlxteacher;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the form greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        wlx_authDao.createTable(db, ifNotExists);
        wlx_configDao.createTable(db, ifNotExists);
        wlx_fileDao.createTable(db, ifNotExists);
        wlx_gradeDao.createTable(db, ifNotExists);
        wlx_grade_noticeDao.createTable(db, ifNotExists);
        wlx_grade_timelineDao.createTable(db, ifNotExists);
        wlx_homeworkDao.createTable(db, ifNotExists);
        wlx_homework_commentDao.createTable(db, ifNotExists);
        wlx_scheduleDao.createTable(db, ifNotExists);
        wlx_statistics_student_classDao.createTable(db, ifNotExists);
        wlx_studentDao.createTable(db, ifNotExists);
        wlx_student_order_detailDao.createTable(db, ifNotExists);
        wlx_student_studyDao.createTable(db, ifNotExists);
        wlx_userDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        wlx_authDao.dropTable(db, ifExists);
        wlx_configDao.dropTable(db, ifExists);
        wlx_fileDao.dropTable(db, ifExists);
        wlx_gradeDao.dropTable(db, ifExists);
        wlx_grade_noticeDao.dropTable(db, ifExists);
        wlx_grade_timelineDao.dropTable(db, ifExists);
        wlx_homeworkDao.dropTable(db, ifExists);
        wlx_homework_commentDao.dropTable(db, ifExists);
        wlx_scheduleDao.dropTable(db, ifExists);
        wlx_statistics_student_classDao.dropTable(db, ifExists);
        wlx_studentDao.dropTable(db, ifExists);
        wlx_student_order_detailDao.dropTable(db, ifExists);
        wlx_student_studyDao.dropTable(db, ifExists);
        wlx_userDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(wlx_authDao.class);
        registerDaoClass(wlx_configDao.class);
        registerDaoClass(wlx_fileDao.class);
        registerDaoClass(wlx_gradeDao.class);
        registerDaoClass(wlx_grade_noticeDao.class);
        registerDaoClass(wlx_grade_timelineDao.class);
        registerDaoClass(wlx_homeworkDao.class);
        registerDaoClass(wlx_homework_commentDao.class);
        registerDaoClass(wlx_scheduleDao.class);
        registerDaoClass(wlx_statistics_student_classDao.class);
        registerDaoClass(wlx_studentDao.class);
        registerDaoClass(wlx_student_order_detailDao.class);
        registerDaoClass(wlx_student_studyDao.class);
        registerDaoClass(wlx_userDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
