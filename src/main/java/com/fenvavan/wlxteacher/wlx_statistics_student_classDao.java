/*
 * Maps wlx_statistics_student_class objects to rows of a table that has no primary key, which is
 * why the DAO's key type is Void. createTable and dropTable run the DDL, bindValues writes the
 * five ints as parameters 1 to 5, and the readEntity methods read them back from columns offset+0
 * to offset+4. Because no column is a key, the key methods return null or false, and nothing in
 * the table prevents two rows with identical values.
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
 * DAO for table "WLX_STATISTICS_STUDENT_CLASS", in the form greenDAO generates.
 */
public class wlx_statistics_student_classDao extends AbstractDao<wlx_statistics_student_class, Void> {

    /**
     * The DDL below repeats this name as a literal, so a rename has to change all three places.
     */
    public static final String TABLENAME = "WLX_STATISTICS_STUDENT_CLASS";

    /**
     * Properties of entity wlx_statistics_student_class.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property passes false as the primary-key flag, which matches the Void key type of
         * this DAO.
         */
        public final static Property Student_id = new Property(0, int.class, "student_id", false, "STUDENT_ID");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Work_count = new Property(3, int.class, "work_count", false, "WORK_COUNT");
        public final static Property Unwork_count = new Property(4, int.class, "unwork_count", false, "UNWORK_COUNT");
    }

    public wlx_statistics_student_classDao(DaoConfig config) {
        super(config);
    }

    public wlx_statistics_student_classDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so inserting the same student, year and
        // month twice yields two rows. All five columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_STATISTICS_STUDENT_CLASS\" (" + //
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 0: student_id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"WORK_COUNT\" INTEGER NOT NULL ," + // 3: work_count
                "\"UNWORK_COUNT\" INTEGER NOT NULL );"); // 4: unwork_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_STATISTICS_STUDENT_CLASS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_statistics_student_class entity) {
        // All five parameters are bound every time, so clearing first does not change the result
        // here. Parameter k+1 carries the field with ordinal k; for example, year has ordinal 1
        // and goes to parameter 2.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStudent_id());
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getWork_count());
        stmt.bindLong(5, entity.getUnwork_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_statistics_student_class entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStudent_id());
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getWork_count());
        stmt.bindLong(5, entity.getUnwork_count());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null.
        return null;
    }

    @Override
    public wlx_statistics_student_class readEntity(Cursor cursor, int offset) {
        // Columns are read without isNull checks, which matches the NOT NULL constraints in
        // createTable.
        wlx_statistics_student_class entity = new wlx_statistics_student_class( //
            cursor.getInt(offset + 0), // student_id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // work_count
            cursor.getInt(offset + 4) // unwork_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_statistics_student_class entity, int offset) {
        // Overwrites all five fields of an existing object in place.
        entity.setStudent_id(cursor.getInt(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setWork_count(cursor.getInt(offset + 3));
        entity.setUnwork_count(cursor.getInt(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(wlx_statistics_student_class entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(wlx_statistics_student_class entity) {
        // Returns null for every entity, so rows of this table cannot be found by key.
        return null;
    }

    @Override
    public boolean hasKey(wlx_statistics_student_class entity) {
        // Always false, even for a fully populated object, since there is no key field to test.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
