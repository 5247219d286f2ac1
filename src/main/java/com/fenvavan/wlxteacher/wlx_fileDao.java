/*
 * Maps wlx_file objects to and from the WLX_FILE table, whose key is a Long id assigned by SQLite.
 * The bindValues overloads copy nine fields into statement slots 1 to 9. readKey and the
 * readEntity pair copy cursor columns offset to offset + 8 back into an entity, and
 * updateKeyAfterInsert stores the new rowid on the entity. Properties ordinals, CREATE TABLE
 * order, bind indexes (ordinal + 1) and cursor offsets describe one column order; changing a
 * column means changing all of them.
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
 * DAO for table "WLX_FILE", in the form greenDAO generates.
 */
public class wlx_fileDao extends AbstractDao<wlx_file, Long> {

    public static final String TABLENAME = "WLX_FILE";

    /**
     * Properties of entity wlx_file.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a Long, not a long, so an entity can exist without a key until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Resource_id = new Property(1, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Resource_code = new Property(2, String.class, "resource_code", false, "RESOURCE_CODE");
        public final static Property Uploaded_count = new Property(3, int.class, "uploaded_count", false, "UPLOADED_COUNT");
        public final static Property Total_count = new Property(4, int.class, "total_count", false, "TOTAL_COUNT");
        public final static Property Local_path = new Property(5, String.class, "local_path", false, "LOCAL_PATH");
        public final static Property Status_code = new Property(6, String.class, "status_code", false, "STATUS_CODE");
        public final static Property Remote_url = new Property(7, String.class, "remote_url", false, "REMOTE_URL");
        public final static Property Creation_date = new Property(8, long.class, "creation_date", false, "CREATION_DATE");
    }

    public wlx_fileDao(DaoConfig config) {
        super(config);
    }

    public wlx_fileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so a NULL id on insert gets the next
        // rowid; AUTOINCREMENT also stops the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_FILE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_ID\" TEXT ," + // 1: resource_id
                "\"RESOURCE_CODE\" TEXT ," + // 2: resource_code
                "\"UPLOADED_COUNT\" INTEGER NOT NULL ," + // 3: uploaded_count
                "\"TOTAL_COUNT\" INTEGER NOT NULL ," + // 4: total_count
                "\"LOCAL_PATH\" TEXT ," + // 5: local_path
                "\"STATUS_CODE\" TEXT ," + // 6: status_code
                "\"REMOTE_URL\" TEXT ," + // 7: remote_url
                "\"CREATION_DATE\" INTEGER NOT NULL );"); // 8: creation_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_file entity) {
        // Cleared first because every null field below is skipped rather than bound; otherwise a
        // slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Example: a new entity with id null leaves slot 1 NULL, SQLite picks the next rowid, say
        // 7, and updateKeyAfterInsert then sets id to 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(2, resource_id);
        }

        String resource_code = entity.getResource_code();
        if (resource_code != null) {
            stmt.bindString(3, resource_code);
        }
        // The two counts are ints widened to long; their columns are NOT NULL, so they are bound
        // every time.
        stmt.bindLong(4, entity.getUploaded_count());
        stmt.bindLong(5, entity.getTotal_count());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(6, local_path);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(7, status_code);
        }

        String remote_url = entity.getRemote_url();
        if (remote_url != null) {
            stmt.bindString(8, remote_url);
        }
        stmt.bindLong(9, entity.getCreation_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_file entity) {
        // Same nine bindings as the overload above, for the platform statement type; both must
        // stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(2, resource_id);
        }

        String resource_code = entity.getResource_code();
        if (resource_code != null) {
            stmt.bindString(3, resource_code);
        }
        stmt.bindLong(4, entity.getUploaded_count());
        stmt.bindLong(5, entity.getTotal_count());

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(6, local_path);
        }

        String status_code = entity.getStatus_code();
        if (status_code != null) {
            stmt.bindString(7, status_code);
        }

        String remote_url = entity.getRemote_url();
        if (remote_url != null) {
            stmt.bindString(8, remote_url);
        }
        stmt.bindLong(9, entity.getCreation_date());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column is read as a long, or as null if the cursor holds NULL there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public wlx_file readEntity(Cursor cursor, int offset) {
        // The id and the five String columns are null-checked; the counts and creation_date are
        // NOT NULL in the table and are read directly.
        wlx_file entity = new wlx_file( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resource_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resource_code
            cursor.getInt(offset + 3), // uploaded_count
            cursor.getInt(offset + 4), // total_count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // local_path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remote_url
            cursor.getLong(offset + 8) // creation_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_file entity, int offset) {
        // Refills every field of an existing object, using the same offsets as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResource_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResource_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploaded_count(cursor.getInt(offset + 3));
        entity.setTotal_count(cursor.getInt(offset + 4));
        entity.setLocal_path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemote_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreation_date(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(wlx_file entity, long rowId) {
        // Unlike the string-keyed DAOs, the key is the rowid itself, so it is written onto the
        // entity and returned as the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(wlx_file entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_file entity) {
        // False for an entity built with the id-less constructor and not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets existing rows be updated in place by id.
        return true;
    }

}
