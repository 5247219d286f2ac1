/*
 * Maps wlx_student_study objects to rows of the SQLite table WLX_STUDENT_STUDY for greenDAO's
 * AbstractDao, keyed by the text column STUDENT_STUDY_ID. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity into the thirteen statement parameters used
 * for insert and update, and readKey and both readEntity methods turn a cursor row back into an
 * entity. One column order is shared by four places: the Properties ordinals, the CREATE TABLE
 * list, the bind indexes (ordinal + 1) and the cursor reads (offset + ordinal). A column that is
 * added or moved must change all four together.
 */
package com.fenvavan.wlxteacher;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WLX_STUDENT_STUDY", in the form greenDAO generates.
 */
public class wlx_student_studyDao extends AbstractDao<wlx_student_study, String> {

    /**
     * createTable and dropTable spell this name as quoted literals rather than using the constant,
     * so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "WLX_STUDENT_STUDY";

    /**
     * Properties of entity wlx_student_study.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes this the entity key. It is a string
         * supplied by the caller, so it must be set before insert; updateKeyAfterInsert never
         * derives it from the rowid.
         */
        public final static Property Student_study_id = new Property(0, String.class, "student_study_id", true, "STUDENT_STUDY_ID");
        /**
         * The int and long properties map to INTEGER NOT NULL columns, because a Java primitive
         * cannot carry null; an unset field is written as 0, never as NULL.
         */
        public final static Property Student_id = new Property(1, int.class, "student_id", false, "STUDENT_ID");
        public final static Property Teacher_user_id = new Property(2, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Grade_id = new Property(3, int.class, "grade_id", false, "GRADE_ID");
        public final static Property Schedule_id = new Property(4, int.class, "schedule_id", false, "SCHEDULE_ID");
        /**
         * The four String properties other than the key map to nullable TEXT columns, so a null
         * field round-trips as NULL.
         */
        public final static Property Student_remark = new Property(5, String.class, "student_remark", false, "STUDENT_REMARK");
        public final static Property Teacher_remark = new Property(6, String.class, "teacher_remark", false, "TEACHER_REMARK");
        public final static Property Study_status_code = new Property(7, String.class, "study_status_code", false, "STUDY_STATUS_CODE");
        public final static Property Extend_info = new Property(8, String.class, "extend_info", false, "EXTEND_INFO");
        /**
         * The date columns are plain longs, and nothing here converts them; they hold whatever
         * unit the caller stores.
         */
        public final static Property Start_date = new Property(9, long.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(10, long.class, "end_date", false, "END_DATE");
        public final static Property Last_modified_date = new Property(11, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
        public final static Property Version = new Property(12, int.class, "version", false, "VERSION");
    }

    public wlx_student_studyDao(DaoConfig config) {
        super(config);
    }

    public wlx_student_studyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op on an existing table instead of
        // failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_STUDENT_STUDY\" (" + //
                "\"STUDENT_STUDY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: student_study_id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: student_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 2: teacher_user_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 3: grade_id
                "\"SCHEDULE_ID\" INTEGER NOT NULL ," + // 4: schedule_id
                "\"STUDENT_REMARK\" TEXT ," + // 5: student_remark
                "\"TEACHER_REMARK\" TEXT ," + // 6: teacher_remark
                "\"STUDY_STATUS_CODE\" TEXT ," + // 7: study_status_code
                "\"EXTEND_INFO\" TEXT ," + // 8: extend_info
                "\"START_DATE\" INTEGER NOT NULL ," + // 9: start_date
                "\"END_DATE\" INTEGER NOT NULL ," + // 10: end_date
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL ," + // 11: last_modified_date
                "\"VERSION\" INTEGER NOT NULL );"); // 12: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently instead of
        // throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_STUDENT_STUDY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_student_study entity) {
        // greenDAO reuses compiled statements. Null strings are skipped rather than bound, so
        // without clearing first a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String student_study_id = entity.getStudent_study_id();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL; the NOT NULL primary
        // key then rejects the row and the insert fails.
        if (student_study_id != null) {
            stmt.bindString(1, student_study_id);
        }
        // Each int widens to long for binding, and the parameter index is the property ordinal
        // plus one; for example Student_id has ordinal 1 and goes to parameter 2.
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getGrade_id());
        stmt.bindLong(5, entity.getSchedule_id());

        // The optional text fields follow one pattern: bind when present, otherwise leave unbound
        // so the column receives NULL.
        String student_remark = entity.getStudent_remark();
        if (student_remark != null) {
            stmt.bindString(6, student_remark);
        }

        String teacher_remark = entity.getTeacher_remark();
        if (teacher_remark != null) {
            stmt.bindString(7, teacher_remark);
        }

        String study_status_code = entity.getStudy_status_code();
        if (study_status_code != null) {
            stmt.bindString(8, study_status_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(9, extend_info);
        }
        // The dates and the version bind unconditionally, because their columns are NOT NULL.
        stmt.bindLong(10, entity.getStart_date());
        stmt.bindLong(11, entity.getEnd_date());
        stmt.bindLong(12, entity.getLast_modified_date());
        stmt.bindLong(13, entity.getVersion());
    }

    /**
     * This is the same binding for Android's own SQLiteStatement. greenDAO chooses an overload by
     * statement type, so both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_student_study entity) {
        stmt.clearBindings();

        String student_study_id = entity.getStudent_study_id();
        if (student_study_id != null) {
            stmt.bindString(1, student_study_id);
        }
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getGrade_id());
        stmt.bindLong(5, entity.getSchedule_id());

        String student_remark = entity.getStudent_remark();
        if (student_remark != null) {
            stmt.bindString(6, student_remark);
        }

        String teacher_remark = entity.getTeacher_remark();
        if (teacher_remark != null) {
            stmt.bindString(7, teacher_remark);
        }

        String study_status_code = entity.getStudy_status_code();
        if (study_status_code != null) {
            stmt.bindString(8, study_status_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(9, extend_info);
        }
        stmt.bindLong(10, entity.getStart_date());
        stmt.bindLong(11, entity.getEnd_date());
        stmt.bindLong(12, entity.getLast_modified_date());
        stmt.bindLong(13, entity.getVersion());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read here, at the offset where this entity's columns start in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_student_study readEntity(Cursor cursor, int offset) {
        // Every index is shifted by offset, so the entity can be read from the middle of a wider
        // row. With offset 5, for example, student_id comes from column 6 and version from column
        // 17. The argument order must match the wlx_student_study constructor.
        wlx_student_study entity = new wlx_student_study( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // student_study_id
            cursor.getInt(offset + 1), // student_id
            cursor.getInt(offset + 2), // teacher_user_id
            cursor.getInt(offset + 3), // grade_id
            cursor.getInt(offset + 4), // schedule_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // student_remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teacher_remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // study_status_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extend_info
            cursor.getLong(offset + 9), // start_date
            cursor.getLong(offset + 10), // end_date
            cursor.getLong(offset + 11), // last_modified_date
            cursor.getInt(offset + 12) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_student_study entity, int offset) {
        // This refills an existing object in place, using the same indexes as the constructor
        // path, so an entity already held in memory can be refreshed without creating a new
        // instance.
        entity.setStudent_study_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStudent_id(cursor.getInt(offset + 1));
        entity.setTeacher_user_id(cursor.getInt(offset + 2));
        entity.setGrade_id(cursor.getInt(offset + 3));
        entity.setSchedule_id(cursor.getInt(offset + 4));
        entity.setStudent_remark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeacher_remark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStudy_status_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtend_info(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStart_date(cursor.getLong(offset + 9));
        entity.setEnd_date(cursor.getLong(offset + 10));
        entity.setLast_modified_date(cursor.getLong(offset + 11));
        entity.setVersion(cursor.getInt(offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_student_study entity, long rowId) {
        // The key is the caller's string, so the SQLite rowId is ignored and the entity's own id
        // is returned unchanged.
        return entity.getStudent_study_id();
    }

    @Override
    public String getKey(wlx_student_study entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getStudent_study_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_student_study entity) {
        // This is true only once the id string is set; a row without one cannot be inserted,
        // because the key column is NOT NULL.
        return entity.getStudent_study_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
