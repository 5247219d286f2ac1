/*
 * Maps wlx_auth objects to and from the WLX_AUTH table, keyed by the user_id string. createTable
 * and dropTable issue the DDL. The two bindValues overloads copy an entity's five fields into
 * statement slots 1 to 5. The readEntity pair and readKey copy cursor columns starting at offset
 * back into an entity. Column positions are shared by the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes (ordinal + 1) and the cursor offsets, so adding or reordering a
 * column means changing all four together.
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
 * DAO for table "WLX_AUTH", in the form greenDAO generates.
 */
public class wlx_authDao extends AbstractDao<wlx_auth, String> {

    public static final String TABLENAME = "WLX_AUTH";

    /**
     * Properties of entity wlx_auth.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks user_id as the key; each ordinal equals the
         * column's cursor offset and is one less than its bind index.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property Cookie = new Property(1, String.class, "cookie", false, "COOKIE");
        public final static Property Version = new Property(2, int.class, "version", false, "VERSION");
        public final static Property Is_active = new Property(3, int.class, "is_active", false, "IS_ACTIVE");
        public final static Property Last_modified_date = new Property(4, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    public wlx_authDao(DaoConfig config) {
        super(config);
    }

    public wlx_authDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_AUTH\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"COOKIE\" TEXT ," + // 1: cookie
                "\"VERSION\" INTEGER NOT NULL ," + // 2: version
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 3: is_active
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 4: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_AUTH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_auth entity) {
        // Clearing first matters because a null user_id or cookie is skipped below; otherwise the
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String cookie = entity.getCookie();
        if (cookie != null) {
            stmt.bindString(2, cookie);
        }
        // The int fields widen to long, the only integer type the statement binds.
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getIs_active());
        stmt.bindLong(5, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_auth entity) {
        // Same bindings as the overload above, for the platform statement type; the two must
        // change together.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String cookie = entity.getCookie();
        if (cookie != null) {
            stmt.bindString(2, cookie);
        }
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getIs_active());
        stmt.bindLong(5, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_auth readEntity(Cursor cursor, int offset) {
        // Only the two String columns are checked with isNull; the numeric columns are NOT NULL in
        // the table and are read directly.
        wlx_auth entity = new wlx_auth( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cookie
            cursor.getInt(offset + 2), // version
            cursor.getInt(offset + 3), // is_active
            cursor.getLong(offset + 4) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_auth entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCookie(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.getInt(offset + 2));
        entity.setIs_active(cursor.getInt(offset + 3));
        entity.setLast_modified_date(cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_auth entity, long rowId) {
        // The key is the caller's user_id, not the SQLite rowid, so rowId is ignored and the
        // entity is left as it was.
        return entity.getUser_id();
    }

    @Override
    public String getKey(wlx_auth entity) {
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_auth entity) {
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
