/*
 * Maps wlx_homework objects to rows of WLX_HOMEWORK and back for greenDAO's AbstractDao, keyed by
 * the String homework_id. Schema creation and removal, statement binding in two overloads, and
 * cursor reading in readKey and two readEntity overloads all share one column order, Properties
 * ordinals 0 to 14. STUDENT_ID is the one integer column that may hold NULL, and each of these
 * paths handles it apart from the other integers.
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
 * DAO for table "WLX_HOMEWORK", in the form greenDAO generates.
 */
public class wlx_homeworkDao extends AbstractDao<wlx_homework, String> {

    public static final String TABLENAME = "WLX_HOMEWORK";

    /**
     * Properties of entity wlx_homework.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N maps to cursor position offset + N and statement index N + 1; for example
         * STATUS_CODE, ordinal 8, is read at offset + 8 and bound at index 9. Only Homework_id has
         * the primary-key flag set.
         */
        public final static Property Homework_id = new Property(0, String.class, "homework_id", true, "HOMEWORK_ID");
        public final static Property Teacher_user_id = new Property(1, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Family_user_id = new Property(2, int.class, "family_user_id", false, "FAMILY_USER_ID");
        /**
         * Declared with Integer.class rather than int.class, matching the nullable STUDENT_ID
         * column and the Integer field in wlx_homework.
         */
        public final static Property Student_id = new Property(3, Integer.class, "student_id", false, "STUDENT_ID");
        public final static Property Grade_id = new Property(4, int.class, "grade_id", false, "GRADE_ID");
        public final static Property Schedule_id = new Property(5, int.class, "schedule_id", false, "SCHEDULE_ID");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Homework_content_code = new Property(7, String.class, "homework_content_code", false, "HOMEWORK_CONTENT_CODE");
        public final static Property Status_code = new Property(8, String.class, "status_code", false, "STATUS_CODE");
        public final static Property Is_teacher_comment = new Property(9, int.class, "is_teacher_comment", false, "IS_TEACHER_COMMENT");
        public final static Property Is_family_reply = new Property(10, int.class, "is_family_reply", false, "IS_FAMILY_REPLY");
        public final static Property Is_replied = new Property(11, int.class, "is_replied", false, "IS_REPLIED");
        public final static Property Extend_info = new Property(12, String.class, "extend_info", false, "EXTEND_INFO");
        public final static Property Last_modified_date = new Property(13, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
        public final static Property Creation_date = new Property(14, long.class, "creation_date", false, "CREATION_DATE");
    }

    public wlx_homeworkDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session along to AbstractDao; the one-argument constructor omits it.
     */
    public wlx_homeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by Java primitives are NOT NULL; STUDENT_ID and the four TEXT columns
        // other than the key accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_HOMEWORK\" (" + //
                "\"HOMEWORK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: homework_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 1: teacher_user_id
                "\"FAMILY_USER_ID\" INTEGER NOT NULL ," + // 2: family_user_id
                "\"STUDENT_ID\" INTEGER ," + // 3: student_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 4: grade_id
                "\"SCHEDULE_ID\" INTEGER NOT NULL ," + // 5: schedule_id
                "\"CONTENT\" TEXT ," + // 6: content
                "\"HOMEWORK_CONTENT_CODE\" TEXT ," + // 7: homework_content_code
                "\"STATUS_CODE\" TEXT ," + // 8: status_code
                "\"IS_TEACHER_COMMENT\" INTEGER NOT NULL ," + // 9: is_teacher_comment
                "\"IS_FAMILY_REPLY\" INTEGER NOT NULL ," + // 10: is_family_reply
                "\"IS_REPLIED\" INTEGER NOT NULL ," + // 11: is_replied
                "\"EXTEND_INFO\" TEXT ," + // 12: extend_info
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL ," + // 13: last_modified_date
                "\"CREATION_DATE\" INTEGER NOT NULL );"); // 14: creation_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_HOMEWORK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_homework entity) {
        // Clearing makes every index skipped below NULL; otherwise a null field would inherit
        // whatever an earlier entity bound at that index on a reused statement.
        stmt.clearBindings();

        String homework_id = entity.getHomework_id();
        // With a null id, index 1 stays NULL and the NOT NULL primary key rejects the row.
        if (homework_id != null) {
            stmt.bindString(1, homework_id);
        }
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getFamily_user_id());

        // A null student_id leaves index 4 unbound, storing NULL; a non-null value is unboxed and
        // widened to long for bindLong.
        Integer student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindLong(4, student_id);
        }
        stmt.bindLong(5, entity.getGrade_id());
        stmt.bindLong(6, entity.getSchedule_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String homework_content_code = entity.getHomework_content_code();
        if (homework_content_code != null) {
            stmt.bindString(8, homework_content_code);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(9, status_code);
        }
        // These three ints are bound as they are at indexes 10 to 12, which are ordinals 9 to 11.
        stmt.bindLong(10, entity.getIs_teacher_comment());
        stmt.bindLong(11, entity.getIs_family_reply());
        stmt.bindLong(12, entity.getIs_replied());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(13, extend_info);
        }
        stmt.bindLong(14, entity.getLast_modified_date());
        stmt.bindLong(15, entity.getCreation_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_homework entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; both must
        // bind the same field at the same index, or rows written through one path will not read
        // back correctly.
        stmt.clearBindings();

        String homework_id = entity.getHomework_id();
        if (homework_id != null) {
            stmt.bindString(1, homework_id);
        }
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getFamily_user_id());

        Integer student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindLong(4, student_id);
        }
        stmt.bindLong(5, entity.getGrade_id());
        stmt.bindLong(6, entity.getSchedule_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String homework_content_code = entity.getHomework_content_code();
        if (homework_content_code != null) {
            stmt.bindString(8, homework_content_code);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(9, status_code);
        }
        stmt.bindLong(10, entity.getIs_teacher_comment());
        stmt.bindLong(11, entity.getIs_family_reply());
        stmt.bindLong(12, entity.getIs_replied());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(13, extend_info);
        }
        stmt.bindLong(14, entity.getLast_modified_date());
        stmt.bindLong(15, entity.getCreation_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0 and returns null when it is NULL, without building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_homework readEntity(Cursor cursor, int offset) {
        // Arguments go in constructor order, which equals column order; each nullable column is
        // checked with isNull first.
        wlx_homework entity = new wlx_homework( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // homework_id
            cursor.getInt(offset + 1), // teacher_user_id
            cursor.getInt(offset + 2), // family_user_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // student_id
            cursor.getInt(offset + 4), // grade_id
            cursor.getInt(offset + 5), // schedule_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // homework_content_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status_code
            cursor.getInt(offset + 9), // is_teacher_comment
            cursor.getInt(offset + 10), // is_family_reply
            cursor.getInt(offset + 11), // is_replied
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extend_info
            cursor.getLong(offset + 13), // last_modified_date
            cursor.getLong(offset + 14) // creation_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_homework entity, int offset) {
        // Refreshes an existing instance in place from the row at offset, reading the same
        // positions as the constructing overload so both give equal field values.
        entity.setHomework_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeacher_user_id(cursor.getInt(offset + 1));
        entity.setFamily_user_id(cursor.getInt(offset + 2));
        // Same null handling for student_id as when constructing: a NULL column sets the field to
        // null.
        entity.setStudent_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGrade_id(cursor.getInt(offset + 4));
        entity.setSchedule_id(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHomework_content_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_teacher_comment(cursor.getInt(offset + 9));
        entity.setIs_family_reply(cursor.getInt(offset + 10));
        entity.setIs_replied(cursor.getInt(offset + 11));
        entity.setExtend_info(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLast_modified_date(cursor.getLong(offset + 13));
        entity.setCreation_date(cursor.getLong(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_homework entity, long rowId) {
        // The key is the TEXT id set on the entity before the insert, so SQLite's rowId is not
        // used and that id is returned unchanged.
        return entity.getHomework_id();
    }

    @Override
    public String getKey(wlx_homework entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getHomework_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_homework entity) {
        // True exactly when homework_id is non-null.
        return entity.getHomework_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
