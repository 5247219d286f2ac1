/*
 * Maps wlx_grade_timeline objects to rows of the WLX_GRADE_TIMELINE SQLite table and back for
 * greenDAO's AbstractDao, keyed by the String grade_timeline_id. createTable and dropTable manage
 * the schema. The two bindValues overloads copy an entity's fields into a prepared statement.
 * readKey and the two readEntity overloads turn a cursor row into a key or an object. All of these
 * depend on one shared column order, ordinals 0 to 9 in Properties, so adding, removing or moving
 * a column means changing every one of them together.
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
 * DAO for table "WLX_GRADE_TIMELINE", in the form greenDAO generates.
 */
public class wlx_grade_timelineDao extends AbstractDao<wlx_grade_timeline, String> {

    public static final String TABLENAME = "WLX_GRADE_TIMELINE";

    /**
     * Properties of entity wlx_grade_timeline.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; only this one has the flag set, matching the TEXT PRIMARY KEY column. Ordinal N is
         * read at cursor position offset + N and bound at statement index N + 1, so STUDENT_ID at
         * ordinal 1 is read at offset + 1 and bound at index 2.
         */
        public final static Property Grade_timeline_id = new Property(0, String.class, "grade_timeline_id", true, "GRADE_TIMELINE_ID");
        public final static Property Student_id = new Property(1, int.class, "student_id", false, "STUDENT_ID");
        public final static Property Teacher_user_id = new Property(2, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Grade_id = new Property(3, int.class, "grade_id", false, "GRADE_ID");
        public final static Property Resource_id = new Property(4, int.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Type_code = new Property(6, String.class, "type_code", false, "TYPE_CODE");
        public final static Property Extend_info = new Property(7, String.class, "extend_info", false, "EXTEND_INFO");
        public final static Property Last_modified_date = new Property(8, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
        public final static Property Creation_date = new Property(9, long.class, "creation_date", false, "CREATION_DATE");
    }

    public wlx_grade_timelineDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao along with the configuration; the single-argument
     * constructor leaves it out.
     */
    public wlx_grade_timelineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing when the table already exists instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four id columns and both dates are NOT NULL because their fields are primitives that
        // cannot hold null; CONTENT, TYPE_CODE and EXTEND_INFO may be NULL since they map to
        // Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_GRADE_TIMELINE\" (" + //
                "\"GRADE_TIMELINE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: grade_timeline_id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: student_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 2: teacher_user_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 3: grade_id
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 4: resource_id
                "\"CONTENT\" TEXT ," + // 5: content
                "\"TYPE_CODE\" TEXT ," + // 6: type_code
                "\"EXTEND_INFO\" TEXT ," + // 7: extend_info
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL ," + // 8: last_modified_date
                "\"CREATION_DATE\" INTEGER NOT NULL );"); // 9: creation_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there succeeds quietly rather
        // than failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_GRADE_TIMELINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_grade_timeline entity) {
        // Clearing first makes every parameter left unbound below NULL; without it, a null String
        // field would keep the value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        String grade_timeline_id = entity.getGrade_timeline_id();
        // A null id leaves index 1 NULL, which the NOT NULL primary key column rejects when the
        // statement runs.
        if (grade_timeline_id != null) {
            stmt.bindString(1, grade_timeline_id);
        }
        // The int and long fields cannot be null, so they are always bound, with no null check.
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getGrade_id());
        stmt.bindLong(5, entity.getResource_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(7, type_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(8, extend_info);
        }
        stmt.bindLong(9, entity.getLast_modified_date());
        stmt.bindLong(10, entity.getCreation_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_grade_timeline entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // its indexes must stay in step with that overload and with the column order in
        // createTable.
        stmt.clearBindings();

        String grade_timeline_id = entity.getGrade_timeline_id();
        if (grade_timeline_id != null) {
            stmt.bindString(1, grade_timeline_id);
        }
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getGrade_id());
        stmt.bindLong(5, entity.getResource_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(7, type_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(8, extend_info);
        }
        stmt.bindLong(9, entity.getLast_modified_date());
        stmt.bindLong(10, entity.getCreation_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; if the entity's columns start at offset 4, that is column 4.
        // Returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_grade_timeline readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; the
        // String columns are guarded with isNull so a NULL column yields null, while the NOT NULL
        // number columns are read directly.
        wlx_grade_timeline entity = new wlx_grade_timeline( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // grade_timeline_id
            cursor.getInt(offset + 1), // student_id
            cursor.getInt(offset + 2), // teacher_user_id
            cursor.getInt(offset + 3), // grade_id
            cursor.getInt(offset + 4), // resource_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extend_info
            cursor.getLong(offset + 8), // last_modified_date
            cursor.getLong(offset + 9) // creation_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_grade_timeline entity, int offset) {
        // Overwrites every field of an existing instance from the row starting at offset, reading
        // the same positions as the constructing readEntity so both give the same field values.
        entity.setGrade_timeline_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStudent_id(cursor.getInt(offset + 1));
        entity.setTeacher_user_id(cursor.getInt(offset + 2));
        entity.setGrade_id(cursor.getInt(offset + 3));
        entity.setResource_id(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtend_info(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_modified_date(cursor.getLong(offset + 8));
        entity.setCreation_date(cursor.getLong(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_grade_timeline entity, long rowId) {
        return entity.getGrade_timeline_id();
    }

    @Override
    public String getKey(wlx_grade_timeline entity) {
        // A null entity gives a null key instead of being dereferenced.
        if (entity != null) {
            return entity.getGrade_timeline_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_grade_timeline entity) {
        // An entity counts as having a key whenever its id String is non-null.
        return entity.getGrade_timeline_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
