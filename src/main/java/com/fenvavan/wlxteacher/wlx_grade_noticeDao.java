/*
 * Maps wlx_grade_notice objects to and from the eleven-column WLX_GRADE_NOTICE SQLite table
 * through greenDAO's AbstractDao, keyed by the text column GRADE_NOTICE_ID. createTable and
 * dropTable manage the schema. The two bindValues methods copy an entity into statement
 * parameters, and readKey and the two readEntity methods turn a cursor row back into an entity.
 * Every one of them depends on the column order fixed by the ordinals in Properties, so a column
 * change has to be made in all of them at once.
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
 * DAO for table "WLX_GRADE_NOTICE", in the form greenDAO generates.
 */
public class wlx_grade_noticeDao extends AbstractDao<wlx_grade_notice, String> {

    /**
     * Must equal the quoted table name used as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "WLX_GRADE_NOTICE";

    /**
     * Properties of entity wlx_grade_notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal i means bind index i + 1 and cursor column offset + i; for example, Content,
         * ordinal 5, binds at 6 and is read from offset + 5. Only GRADE_NOTICE_ID is flagged as
         * the primary key.
         */
        public final static Property Grade_notice_id = new Property(0, String.class, "grade_notice_id", true, "GRADE_NOTICE_ID");
        public final static Property Grade_id = new Property(1, int.class, "grade_id", false, "GRADE_ID");
        public final static Property Teacher_user_id = new Property(2, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Family_user_ids = new Property(3, String.class, "family_user_ids", false, "FAMILY_USER_IDS");
        public final static Property Resource_id = new Property(4, int.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Type_code = new Property(6, String.class, "type_code", false, "TYPE_CODE");
        public final static Property Status_code = new Property(7, String.class, "status_code", false, "STATUS_CODE");
        public final static Property Extend_info = new Property(8, String.class, "extend_info", false, "EXTEND_INFO");
        public final static Property Last_modified_date = new Property(9, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
        public final static Property Creation_date = new Property(10, long.class, "creation_date", false, "CREATION_DATE");
    }

    /**
     * Passes the table configuration to AbstractDao; the second constructor also hands over the
     * owning DaoSession.
     */
    public wlx_grade_noticeDao(DaoConfig config) {
        super(config);
    }

    public wlx_grade_noticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // int and long fields become INTEGER NOT NULL and String fields become nullable TEXT,
        // except the primary key, which is TEXT NOT NULL and unique per row.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_GRADE_NOTICE\" (" + //
                "\"GRADE_NOTICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: grade_notice_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 1: grade_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 2: teacher_user_id
                "\"FAMILY_USER_IDS\" TEXT ," + // 3: family_user_ids
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 4: resource_id
                "\"CONTENT\" TEXT ," + // 5: content
                "\"TYPE_CODE\" TEXT ," + // 6: type_code
                "\"STATUS_CODE\" TEXT ," + // 7: status_code
                "\"EXTEND_INFO\" TEXT ," + // 8: extend_info
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL ," + // 9: last_modified_date
                "\"CREATION_DATE\" INTEGER NOT NULL );"); // 10: creation_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_GRADE_NOTICE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into statement parameters at index ordinal + 1, covering all eleven
     * columns for an insert or an update.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_grade_notice entity) {
        // Resets every parameter to NULL, so a null string field skipped below does not keep the
        // value bound for a previous entity on this reused statement.
        stmt.clearBindings();

        String grade_notice_id = entity.getGrade_notice_id();
        // A null id leaves NULL in the NOT NULL primary key, and the database refuses the row.
        if (grade_notice_id != null) {
            stmt.bindString(1, grade_notice_id);
        }
        stmt.bindLong(2, entity.getGrade_id());
        stmt.bindLong(3, entity.getTeacher_user_id());

        // Nullable text is bound only when present. The numeric fields between these are always
        // bound, with each int widened to long.
        String family_user_ids = entity.getFamily_user_ids();
        if (family_user_ids != null) {
            stmt.bindString(4, family_user_ids);
        }
        stmt.bindLong(5, entity.getResource_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(7, type_code);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(8, status_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(9, extend_info);
        }
        // The two dates fill the last parameters, 10 and 11, matching the final two columns in
        // createTable.
        stmt.bindLong(10, entity.getLast_modified_date());
        stmt.bindLong(11, entity.getCreation_date());
    }

    /**
     * Mirrors the DatabaseStatement version for Android's SQLiteStatement; the two must bind
     * identical fields at identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_grade_notice entity) {
        stmt.clearBindings();

        String grade_notice_id = entity.getGrade_notice_id();
        if (grade_notice_id != null) {
            stmt.bindString(1, grade_notice_id);
        }
        stmt.bindLong(2, entity.getGrade_id());
        stmt.bindLong(3, entity.getTeacher_user_id());

        String family_user_ids = entity.getFamily_user_ids();
        if (family_user_ids != null) {
            stmt.bindString(4, family_user_ids);
        }
        stmt.bindLong(5, entity.getResource_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(7, type_code);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(8, status_code);
        }

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(9, extend_info);
        }
        stmt.bindLong(10, entity.getLast_modified_date());
        stmt.bindLong(11, entity.getCreation_date());
    }

    /**
     * Reads only the key, found at offset + 0, where offset is the cursor column at which this
     * table's columns begin.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from column offset + i for ordinal i. With offset 0, creation_date comes
     * from column 10; with offset 4, it comes from column 14.
     */
    @Override
    public wlx_grade_notice readEntity(Cursor cursor, int offset) {
        // The isNull guards turn SQL NULL in text columns into Java null, while NOT NULL numeric
        // columns are read without a check. The arguments follow the wlx_grade_notice constructor
        // order.
        wlx_grade_notice entity = new wlx_grade_notice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // grade_notice_id
            cursor.getInt(offset + 1), // grade_id
            cursor.getInt(offset + 2), // teacher_user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // family_user_ids
            cursor.getInt(offset + 4), // resource_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extend_info
            cursor.getLong(offset + 9), // last_modified_date
            cursor.getLong(offset + 10) // creation_date
        );
        return entity;
    }

    /**
     * Refills an existing entity through its setters, using the same offsets and null handling, so
     * an instance can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, wlx_grade_notice entity, int offset) {
        entity.setGrade_notice_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGrade_id(cursor.getInt(offset + 1));
        entity.setTeacher_user_id(cursor.getInt(offset + 2));
        entity.setFamily_user_ids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResource_id(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtend_info(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_modified_date(cursor.getLong(offset + 9));
        entity.setCreation_date(cursor.getLong(offset + 10));
    }

    /**
     * The key is the caller-supplied text id, so the SQLite rowId is ignored and the id already on
     * the entity is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(wlx_grade_notice entity, long rowId) {
        return entity.getGrade_notice_id();
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(wlx_grade_notice entity) {
        if (entity != null) {
            return entity.getGrade_notice_id();
        } else {
            return null;
        }
    }

    /**
     * Calls the getter without a null check, so callers must pass a non-null entity. It counts as
     * keyed once grade_notice_id is set.
     */
    @Override
    public boolean hasKey(wlx_grade_notice entity) {
        return entity.getGrade_notice_id() != null;
    }

    /**
     * Lets AbstractDao refill existing instances in place through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
