/*
 * Maps wlx_student objects to rows of the WLX_STUDENT SQLite table and back, on top of greenDAO's
 * AbstractDao with a String primary key. The column layout appears in four places that must stay
 * in step: the Properties ordinals, the CREATE TABLE column order, the 1-based bind indices in
 * both bindValues overloads, and the cursor offsets in readKey and both readEntity methods. Writes
 * run entity getters through bindValues into a prepared statement. Reads run cursor columns into
 * the entity constructor or its setters. Key handling reads the entity's own student_id and never
 * a generated row id.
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
 * DAO for table "WLX_STUDENT", in the form greenDAO generates.
 */
public class wlx_studentDao extends AbstractDao<wlx_student, String> {

    /**
     * Table name that greenDAO reads for generated SQL; createTable and dropTable spell the same
     * name as a quoted literal, so a rename must change all three.
     */
    public static final String TABLENAME = "WLX_STUDENT";

    /**
     * Properties of entity wlx_student.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: bindValues uses ordinal + 1 as its
         * bind index, and the readers use offset + ordinal. The true flag marks this String column
         * as the primary key.
         */
        public final static Property Student_id = new Property(0, String.class, "student_id", true, "STUDENT_ID");
        public final static Property Family_user_id = new Property(1, int.class, "family_user_id", false, "FAMILY_USER_ID");
        public final static Property Realname = new Property(2, String.class, "realname", false, "REALNAME");
        public final static Property Realname_pinyin = new Property(3, String.class, "realname_pinyin", false, "REALNAME_PINYIN");
        /**
         * Birthday and last_modified_date are Java longs kept in INTEGER NOT NULL columns, so an
         * unset value is stored as 0, not as NULL.
         */
        public final static Property Birthday = new Property(4, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Avatar_url = new Property(6, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Sex_code = new Property(8, String.class, "sex_code", false, "SEX_CODE");
        public final static Property Last_modified_date = new Property(9, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public wlx_studentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the session to AbstractDao.
     */
    public wlx_studentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the ordinal order of Properties. Inserting or reordering a column
        // means renumbering the Properties, every bind index and every cursor offset below.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_STUDENT\" (" + //
                "\"STUDENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: student_id
                "\"FAMILY_USER_ID\" INTEGER NOT NULL ," + // 1: family_user_id
                "\"REALNAME\" TEXT ," + // 2: realname
                "\"REALNAME_PINYIN\" TEXT ," + // 3: realname_pinyin
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 4: birthday
                "\"MOBILE\" TEXT ," + // 5: mobile
                "\"AVATAR_URL\" TEXT ," + // 6: avatar_url
                "\"REMARK\" TEXT ," + // 7: remark
                "\"SEX_CODE\" TEXT ," + // 8: sex_code
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 9: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_STUDENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_student entity) {
        // The prepared statement is reused from one entity to the next. Clearing first means a
        // null string field stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String student_id = entity.getStudent_id();
        if (student_id != null) {
            // Bind indices are 1-based, so ordinal 0 binds at 1. A null student_id leaves
            // parameter 1 NULL, and the NOT NULL primary key column rejects it.
            stmt.bindString(1, student_id);
        }
        // The int field widens to long for binding, and is always bound because its column is NOT
        // NULL.
        stmt.bindLong(2, entity.getFamily_user_id());

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(3, realname);
        }

        String realname_pinyin = entity.getRealname_pinyin();
        if (realname_pinyin != null) {
            stmt.bindString(4, realname_pinyin);
        }
        stmt.bindLong(5, entity.getBirthday());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(7, avatar_url);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }

        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(9, sex_code);
        }
        stmt.bindLong(10, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_student entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
        // change to one overload must be copied to the other.
        stmt.clearBindings();

        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(1, student_id);
        }
        stmt.bindLong(2, entity.getFamily_user_id());

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(3, realname);
        }

        String realname_pinyin = entity.getRealname_pinyin();
        if (realname_pinyin != null) {
            stmt.bindString(4, realname_pinyin);
        }
        stmt.bindLong(5, entity.getBirthday());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(7, avatar_url);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }

        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(9, sex_code);
        }
        stmt.bindLong(10, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits at offset + 0 because the key has ordinal 0. It
        // returns null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_student readEntity(Cursor cursor, int offset) {
        // The offset lets this row's columns start later in a wider cursor; with offset 3,
        // realname is read from column 5. TEXT columns are checked with isNull so they map to
        // null. NOT NULL integer columns are read directly.
        wlx_student entity = new wlx_student( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // student_id
            cursor.getInt(offset + 1), // family_user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realname_pinyin
            cursor.getLong(offset + 4), // birthday
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sex_code
            cursor.getLong(offset + 9) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_student entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor form, relying on the entity's setters.
        entity.setStudent_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamily_user_id(cursor.getInt(offset + 1));
        entity.setRealname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealname_pinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.getLong(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_modified_date(cursor.getLong(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_student entity, long rowId) {
        // The key is the String student_id, so the SQLite rowId is ignored and the id already on
        // the entity is returned unchanged.
        return entity.getStudent_id();
    }

    @Override
    public String getKey(wlx_student entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getStudent_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_student entity) {
        // Unlike getKey, this needs a non-null entity, because it calls the getter directly.
        return entity.getStudent_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be changed in place, which the setter-based readEntity
        // overload depends on.
        return true;
    }

}
