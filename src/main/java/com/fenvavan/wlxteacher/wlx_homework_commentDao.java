/*
 * Maps wlx_homework_comment objects to rows of WLX_HOMEWORK_COMMENT and back for greenDAO's
 * AbstractDao, keyed by the String homework_comment_id. Table creation and removal, the two
 * bindValues overloads and the cursor readers all follow ordinals 0 to 8 in Properties. The last
 * two columns are CREATION_DATE then LAST_MODIFIED_DATE, so every index for them here is the
 * reverse of what the timeline and homework DAOs use.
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
 * DAO for table "WLX_HOMEWORK_COMMENT", in the form greenDAO generates.
 */
public class wlx_homework_commentDao extends AbstractDao<wlx_homework_comment, String> {

    public static final String TABLENAME = "WLX_HOMEWORK_COMMENT";

    /**
     * Properties of entity wlx_homework_comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N is read from cursor position offset + N and bound at statement index N + 1;
         * IS_TEACHER, ordinal 4, is read at offset + 4 and bound at index 5.
         */
        public final static Property Homework_comment_id = new Property(0, String.class, "homework_comment_id", true, "HOMEWORK_COMMENT_ID");
        public final static Property Homework_id = new Property(1, int.class, "homework_id", false, "HOMEWORK_ID");
        public final static Property User_id = new Property(2, int.class, "user_id", false, "USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Is_teacher = new Property(4, int.class, "is_teacher", false, "IS_TEACHER");
        public final static Property Extend_info = new Property(5, String.class, "extend_info", false, "EXTEND_INFO");
        public final static Property Comment_content_code = new Property(6, String.class, "comment_content_code", false, "COMMENT_CONTENT_CODE");
        /**
         * Creation_date takes ordinal 7 and Last_modified_date ordinal 8; both are long, so the
         * compiler would not catch a mix-up anywhere.
         */
        public final static Property Creation_date = new Property(7, long.class, "creation_date", false, "CREATION_DATE");
        public final static Property Last_modified_date = new Property(8, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    public wlx_homework_commentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao along with the configuration.
     */
    public wlx_homework_commentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists does nothing
        // rather than failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by primitives are NOT NULL; CONTENT, EXTEND_INFO and COMMENT_CONTENT_CODE
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_HOMEWORK_COMMENT\" (" + //
                "\"HOMEWORK_COMMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: homework_comment_id
                "\"HOMEWORK_ID\" INTEGER NOT NULL ," + // 1: homework_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"CONTENT\" TEXT ," + // 3: content
                "\"IS_TEACHER\" INTEGER NOT NULL ," + // 4: is_teacher
                "\"EXTEND_INFO\" TEXT ," + // 5: extend_info
                "\"COMMENT_CONTENT_CODE\" TEXT ," + // 6: comment_content_code
                "\"CREATION_DATE\" INTEGER NOT NULL ," + // 7: creation_date
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 8: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_HOMEWORK_COMMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_homework_comment entity) {
        // Clearing turns each index skipped by a null check into NULL instead of a value left over
        // from an earlier bind.
        stmt.clearBindings();

        String homework_comment_id = entity.getHomework_comment_id();
        // A null id leaves index 1 NULL, and the NOT NULL primary key then rejects the row.
        if (homework_comment_id != null) {
            stmt.bindString(1, homework_comment_id);
        }
        stmt.bindLong(2, entity.getHomework_id());
        stmt.bindLong(3, entity.getUser_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIs_teacher());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(6, extend_info);
        }

        String comment_content_code = entity.getComment_content_code();
        if (comment_content_code != null) {
            stmt.bindString(7, comment_content_code);
        }
        // Index 8 gets creation_date and index 9 gets last_modified_date, matching columns 7 and 8
        // of createTable.
        stmt.bindLong(8, entity.getCreation_date());
        stmt.bindLong(9, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_homework_comment entity) {
        // Same bindings for the platform SQLiteStatement; keep its indexes identical to the
        // overload above.
        stmt.clearBindings();

        String homework_comment_id = entity.getHomework_comment_id();
        if (homework_comment_id != null) {
            stmt.bindString(1, homework_comment_id);
        }
        stmt.bindLong(2, entity.getHomework_id());
        stmt.bindLong(3, entity.getUser_id());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIs_teacher());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(6, extend_info);
        }

        String comment_content_code = entity.getComment_content_code();
        if (comment_content_code != null) {
            stmt.bindString(7, comment_content_code);
        }
        stmt.bindLong(8, entity.getCreation_date());
        stmt.bindLong(9, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_homework_comment readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order; the three nullable String columns are
        // checked with isNull first, and positions 7 and 8 supply creation_date then
        // last_modified_date.
        wlx_homework_comment entity = new wlx_homework_comment( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // homework_comment_id
            cursor.getInt(offset + 1), // homework_id
            cursor.getInt(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // is_teacher
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extend_info
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // comment_content_code
            cursor.getLong(offset + 7), // creation_date
            cursor.getLong(offset + 8) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_homework_comment entity, int offset) {
        // Refreshes an existing instance in place from the same positions that the constructing
        // readEntity uses.
        entity.setHomework_comment_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHomework_id(cursor.getInt(offset + 1));
        entity.setUser_id(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_teacher(cursor.getInt(offset + 4));
        entity.setExtend_info(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment_content_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreation_date(cursor.getLong(offset + 7));
        entity.setLast_modified_date(cursor.getLong(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_homework_comment entity, long rowId) {
        // rowId is ignored because the key is the TEXT id already on the entity.
        return entity.getHomework_comment_id();
    }

    @Override
    public String getKey(wlx_homework_comment entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getHomework_comment_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_homework_comment entity) {
        // True exactly when the comment id is non-null.
        return entity.getHomework_comment_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
