/*
 * Maps wlx_user objects to rows of the SQLite table WLX_USER for greenDAO, keyed by the text
 * column USER_ID. createTable and dropTable manage the schema. The bindValues overloads fill
 * twelve statement parameters for insert and update, and readKey and the readEntity methods read
 * rows back. Properties ordinals, CREATE TABLE column order, bind indexes (ordinal + 1) and cursor
 * indexes (offset + ordinal) all follow one order, which must change in every place at once.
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
 * DAO for table "WLX_USER", in the form greenDAO generates.
 */
public class wlx_userDao extends AbstractDao<wlx_user, String> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal instead of using the
     * constant.
     */
    public static final String TABLENAME = "WLX_USER";

    /**
     * Properties of entity wlx_user.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set makes this the primary key. Since it is a caller-chosen
         * string, it must be present before insert.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        /**
         * Most String properties map to nullable TEXT columns; only the key is NOT NULL.
         */
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Realname = new Property(3, String.class, "realname", false, "REALNAME");
        /**
         * The primitive long and int properties map to INTEGER NOT NULL columns, matching their
         * inability to hold null.
         */
        public final static Property Birthday = new Property(4, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Avatar_url = new Property(5, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Qq = new Property(6, String.class, "qq", false, "QQ");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property Score = new Property(8, int.class, "score", false, "SCORE");
        public final static Property Sex_code = new Property(9, String.class, "sex_code", false, "SEX_CODE");
        public final static Property User_type_code = new Property(10, String.class, "user_type_code", false, "USER_TYPE_CODE");
        public final static Property Last_modified_date = new Property(11, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    public wlx_userDao(DaoConfig config) {
        super(config);
    }

    public wlx_userDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"MOBILE\" TEXT ," + // 1: mobile
                "\"NICKNAME\" TEXT ," + // 2: nickname
                "\"REALNAME\" TEXT ," + // 3: realname
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 4: birthday
                "\"AVATAR_URL\" TEXT ," + // 5: avatar_url
                "\"QQ\" TEXT ," + // 6: qq
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"SCORE\" INTEGER NOT NULL ," + // 8: score
                "\"SEX_CODE\" TEXT ," + // 9: sex_code
                "\"USER_TYPE_CODE\" TEXT ," + // 10: user_type_code
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 11: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_user entity) {
        // Clearing first matters because null strings are left unbound. On a reused statement, a
        // stale value from the previous user would otherwise be written instead of NULL.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        // With the id unbound, the column gets NULL, and the NOT NULL primary key makes the insert
        // fail.
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        // Each optional text field binds only when non-null, so a missing value becomes NULL in
        // its column.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }
        // The numeric fields always bind, at ordinal plus one; Birthday has ordinal 4 and binds at
        // parameter 5.
        stmt.bindLong(5, entity.getBirthday());

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(6, avatar_url);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(7, qq);
        }
        // The int values level and score widen to long for binding; Score, ordinal 8, goes to
        // parameter 9.
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getScore());

        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(10, sex_code);
        }

        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(11, user_type_code);
        }
        stmt.bindLong(12, entity.getLast_modified_date());
    }

    /**
     * This mirrors the DatabaseStatement overload for Android's SQLiteStatement. Which one runs
     * depends on the statement greenDAO passes, so any change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_user entity) {
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }
        stmt.bindLong(5, entity.getBirthday());

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(6, avatar_url);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(7, qq);
        }
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getScore());

        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(10, sex_code);
        }

        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(11, user_type_code);
        }
        stmt.bindLong(12, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key alone from the first of this entity's columns, returning null for a NULL
        // cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_user readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal. With offset 2, birthday comes from column
        // 6 and last_modified_date from column 13. The arguments must stay in wlx_user's
        // constructor order.
        wlx_user entity = new wlx_user( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realname
            cursor.getLong(offset + 4), // birthday
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qq
            cursor.getInt(offset + 7), // level
            cursor.getInt(offset + 8), // score
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sex_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // user_type_code
            cursor.getLong(offset + 11) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_user entity, int offset) {
        // Updates an existing object field by field with the same indexes, so an instance already
        // in use can be reloaded in place.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.getLong(offset + 4));
        entity.setAvatar_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQq(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setScore(cursor.getInt(offset + 8));
        entity.setSex_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUser_type_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLast_modified_date(cursor.getLong(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_user entity, long rowId) {
        // Because the key is the user's own string, the rowId from the insert is not used and the
        // existing id is returned.
        return entity.getUser_id();
    }

    @Override
    public String getKey(wlx_user entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_user entity) {
        // Reports a key only when user_id is non-null; an empty string still counts as a key here.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
