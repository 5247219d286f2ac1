/*
 * Maps wlx_config objects to and from the WLX_CONFIG table, keyed by the key string. The
 * bindValues overloads copy key, value, version and last_modified_date into statement slots 1 to
 * 4. readKey and the readEntity pair copy cursor columns offset to offset + 3 back into an entity.
 * Properties ordinals, CREATE TABLE order, bind indexes (ordinal + 1) and cursor offsets all
 * describe the same column order and must change together.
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
 * DAO for table "WLX_CONFIG", in the form greenDAO generates.
 */
public class wlx_configDao extends AbstractDao<wlx_config, String> {

    public static final String TABLENAME = "WLX_CONFIG";

    /**
     * Properties of entity wlx_config.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key is flagged as the primary key; its ordinal 0 is also the cursor offset that readKey
         * reads.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property Version = new Property(2, int.class, "version", false, "VERSION");
        public final static Property Last_modified_date = new Property(3, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    public wlx_configDao(DaoConfig config) {
        super(config);
    }

    public wlx_configDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form lets a repeat call succeed when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_CONFIG\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT ," + // 1: value
                "\"VERSION\" INTEGER NOT NULL ," + // 2: version
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 3: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_config entity) {
        // Cleared first so that a null key or value leaves its slot NULL rather than holding the
        // value bound for the previous entity.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        // version is an int widened to long for binding.
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_config entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        stmt.bindLong(3, entity.getVersion());
        stmt.bindLong(4, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_config readEntity(Cursor cursor, int offset) {
        // A NULL VALUE column reads back as a null value, while the NOT NULL version and timestamp
        // are read without a check.
        wlx_config entity = new wlx_config( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.getInt(offset + 2), // version
            cursor.getLong(offset + 3) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_config entity, int offset) {
        // Overwrites all four fields of the given object, using the same offsets as the
        // constructor path.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.getInt(offset + 2));
        entity.setLast_modified_date(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_config entity, long rowId) {
        // The key comes from the entity itself, so the rowid SQLite assigned is not used and
        // nothing on the entity changes.
        return entity.getKey();
    }

    @Override
    public String getKey(wlx_config entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_config entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows rows to be updated in place by their key.
        return true;
    }

}
