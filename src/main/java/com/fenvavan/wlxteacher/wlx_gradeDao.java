/*
 * Maps wlx_grade objects to and from the twenty-column WLX_GRADE SQLite table through greenDAO's
 * AbstractDao, keyed by the text column GRADE_ID. createTable and dropTable manage the schema. The
 * two bindValues methods copy an entity into the parameters of a prepared statement, and readKey
 * and the two readEntity methods turn a cursor row back into an entity. All of them rely on one
 * column order, the ordinals in Properties, so adding or moving a column means changing the DDL,
 * both bind methods, both read methods and Properties together. The key is taken from the entity,
 * not from the SQLite row id.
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
 * DAO for table "WLX_GRADE", in the form greenDAO generates.
 */
public class wlx_gradeDao extends AbstractDao<wlx_grade, String> {

    /**
     * Table name AbstractDao uses for the SQL it builds. It must stay equal to the quoted name
     * that createTable and dropTable repeat as a literal instead of using this constant.
     */
    public static final String TABLENAME = "WLX_GRADE";

    /**
     * Properties of entity wlx_grade.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: its bind index is ordinal plus one and its cursor
         * column is offset plus ordinal, so Title, ordinal 5, binds at 6 and is read from offset +
         * 5. The boolean marks GRADE_ID as the primary key, and the last argument is the exact
         * column name used in SQL built from these properties.
         */
        public final static Property Grade_id = new Property(0, String.class, "grade_id", true, "GRADE_ID");
        public final static Property Teacher_user_id = new Property(1, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Org_user_id = new Property(2, int.class, "org_user_id", false, "ORG_USER_ID");
        public final static Property Space_id = new Property(3, int.class, "space_id", false, "SPACE_ID");
        public final static Property Classroom_id = new Property(4, int.class, "classroom_id", false, "CLASSROOM_ID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(6, String.class, "summary", false, "SUMMARY");
        public final static Property Min_student_count = new Property(7, int.class, "min_student_count", false, "MIN_STUDENT_COUNT");
        public final static Property Max_student_count = new Property(8, int.class, "max_student_count", false, "MAX_STUDENT_COUNT");
        public final static Property Student_count = new Property(9, int.class, "student_count", false, "STUDENT_COUNT");
        public final static Property Class_count = new Property(10, int.class, "class_count", false, "CLASS_COUNT");
        /**
         * The three date fields and LAST_MODIFIED_DATE are long numbers in INTEGER columns. No
         * unit or time zone is applied here, so values are stored exactly as the entity gives
         * them.
         */
        public final static Property Opening_date = new Property(11, long.class, "opening_date", false, "OPENING_DATE");
        public final static Property Closing_date = new Property(12, long.class, "closing_date", false, "CLOSING_DATE");
        public final static Property Starting_date = new Property(13, long.class, "starting_date", false, "STARTING_DATE");
        public final static Property Class_type_code = new Property(14, String.class, "class_type_code", false, "CLASS_TYPE_CODE");
        public final static Property Class_type_name = new Property(15, String.class, "class_type_name", false, "CLASS_TYPE_NAME");
        public final static Property Class_duration = new Property(16, String.class, "class_duration", false, "CLASS_DURATION");
        public final static Property Grade_type_code = new Property(17, String.class, "grade_type_code", false, "GRADE_TYPE_CODE");
        public final static Property Grade_type_name = new Property(18, String.class, "grade_type_name", false, "GRADE_TYPE_NAME");
        public final static Property Last_modified_date = new Property(19, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    /**
     * Passes only the table configuration to AbstractDao; the second constructor also hands over
     * the owning DaoSession.
     */
    public wlx_gradeDao(DaoConfig config) {
        super(config);
    }

    public wlx_gradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get INTEGER NOT NULL and String fields get nullable TEXT, matching the
        // null checks in bindValues and readEntity. GRADE_ID is both TEXT and the primary key, so
        // rows are unique by that string and it may not be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_GRADE\" (" + //
                "\"GRADE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: grade_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 1: teacher_user_id
                "\"ORG_USER_ID\" INTEGER NOT NULL ," + // 2: org_user_id
                "\"SPACE_ID\" INTEGER NOT NULL ," + // 3: space_id
                "\"CLASSROOM_ID\" INTEGER NOT NULL ," + // 4: classroom_id
                "\"TITLE\" TEXT ," + // 5: title
                "\"SUMMARY\" TEXT ," + // 6: summary
                "\"MIN_STUDENT_COUNT\" INTEGER NOT NULL ," + // 7: min_student_count
                "\"MAX_STUDENT_COUNT\" INTEGER NOT NULL ," + // 8: max_student_count
                "\"STUDENT_COUNT\" INTEGER NOT NULL ," + // 9: student_count
                "\"CLASS_COUNT\" INTEGER NOT NULL ," + // 10: class_count
                "\"OPENING_DATE\" INTEGER NOT NULL ," + // 11: opening_date
                "\"CLOSING_DATE\" INTEGER NOT NULL ," + // 12: closing_date
                "\"STARTING_DATE\" INTEGER NOT NULL ," + // 13: starting_date
                "\"CLASS_TYPE_CODE\" TEXT ," + // 14: class_type_code
                "\"CLASS_TYPE_NAME\" TEXT ," + // 15: class_type_name
                "\"CLASS_DURATION\" TEXT ," + // 16: class_duration
                "\"GRADE_TYPE_CODE\" TEXT ," + // 17: grade_type_code
                "\"GRADE_TYPE_NAME\" TEXT ," + // 18: grade_type_name
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 19: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true the
        // drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_GRADE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement from the entity, putting the field with ordinal
     * N at index N + 1 because SQLite parameters start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_grade entity) {
        // Clearing first sets every parameter to NULL. A string field that is null, and therefore
        // skipped below, then stores NULL rather than the value bound for the previous entity on
        // the same reused statement.
        stmt.clearBindings();

        String grade_id = entity.getGrade_id();
        // A null id is not bound, which leaves NULL in a NOT NULL primary key column, so the
        // database rejects the row; the id must be set before saving.
        if (grade_id != null) {
            stmt.bindString(1, grade_id);
        }
        // The int getters widen to long for bindLong without loss, and readEntity narrows them
        // back with getInt.
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getOrg_user_id());
        stmt.bindLong(4, entity.getSpace_id());
        stmt.bindLong(5, entity.getClassroom_id());

        // Nullable text columns are bound only when set, while the primitive fields between them
        // are always bound.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(7, summary);
        }
        stmt.bindLong(8, entity.getMin_student_count());
        stmt.bindLong(9, entity.getMax_student_count());
        stmt.bindLong(10, entity.getStudent_count());
        stmt.bindLong(11, entity.getClass_count());
        stmt.bindLong(12, entity.getOpening_date());
        stmt.bindLong(13, entity.getClosing_date());
        stmt.bindLong(14, entity.getStarting_date());

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(15, class_type_code);
        }

        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(16, class_type_name);
        }

        String class_duration = entity.getClass_duration();
        if (class_duration != null) {
            stmt.bindString(17, class_duration);
        }

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            stmt.bindString(18, grade_type_code);
        }

        String grade_type_name = entity.getGrade_type_name();
        if (grade_type_name != null) {
            stmt.bindString(19, grade_type_name);
        }
        // Index 20 is the last of the twenty parameters and must line up with LAST_MODIFIED_DATE,
        // the final column in createTable.
        stmt.bindLong(20, entity.getLast_modified_date());
    }

    /**
     * Does the same binding as the DatabaseStatement version, but for Android's own
     * SQLiteStatement. Both must bind the same fields at the same indices, or rows written through
     * one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_grade entity) {
        stmt.clearBindings();

        String grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindString(1, grade_id);
        }
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getOrg_user_id());
        stmt.bindLong(4, entity.getSpace_id());
        stmt.bindLong(5, entity.getClassroom_id());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(7, summary);
        }
        stmt.bindLong(8, entity.getMin_student_count());
        stmt.bindLong(9, entity.getMax_student_count());
        stmt.bindLong(10, entity.getStudent_count());
        stmt.bindLong(11, entity.getClass_count());
        stmt.bindLong(12, entity.getOpening_date());
        stmt.bindLong(13, entity.getClosing_date());
        stmt.bindLong(14, entity.getStarting_date());

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(15, class_type_code);
        }

        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(16, class_type_name);
        }

        String class_duration = entity.getClass_duration();
        if (class_duration != null) {
            stmt.bindString(17, class_duration);
        }

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            stmt.bindString(18, grade_type_code);
        }

        String grade_type_name = entity.getGrade_type_name();
        if (grade_type_name != null) {
            stmt.bindString(19, grade_type_name);
        }
        stmt.bindLong(20, entity.getLast_modified_date());
    }

    /**
     * Returns the primary key of the row without building an entity. Offset is the index where
     * this table's columns start in the cursor, so the key sits at offset + 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, reading column offset + i for property ordinal i.
     * For example, with offset 3 the title comes from column 8 and last_modified_date from column
     * 22.
     */
    @Override
    public wlx_grade readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so that SQL NULL becomes a Java null. Numeric
        // columns are read directly because createTable declares them NOT NULL. The argument order
        // must follow the wlx_grade constructor.
        wlx_grade entity = new wlx_grade( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // grade_id
            cursor.getInt(offset + 1), // teacher_user_id
            cursor.getInt(offset + 2), // org_user_id
            cursor.getInt(offset + 3), // space_id
            cursor.getInt(offset + 4), // classroom_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // summary
            cursor.getInt(offset + 7), // min_student_count
            cursor.getInt(offset + 8), // max_student_count
            cursor.getInt(offset + 9), // student_count
            cursor.getInt(offset + 10), // class_count
            cursor.getLong(offset + 11), // opening_date
            cursor.getLong(offset + 12), // closing_date
            cursor.getLong(offset + 13), // starting_date
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // class_type_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // class_type_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // class_duration
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // grade_type_code
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // grade_type_name
            cursor.getLong(offset + 19) // last_modified_date
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and null
     * handling as the constructor-based readEntity, so an instance can be refreshed without being
     * replaced.
     */
    @Override
    public void readEntity(Cursor cursor, wlx_grade entity, int offset) {
        entity.setGrade_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeacher_user_id(cursor.getInt(offset + 1));
        entity.setOrg_user_id(cursor.getInt(offset + 2));
        entity.setSpace_id(cursor.getInt(offset + 3));
        entity.setClassroom_id(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMin_student_count(cursor.getInt(offset + 7));
        entity.setMax_student_count(cursor.getInt(offset + 8));
        entity.setStudent_count(cursor.getInt(offset + 9));
        entity.setClass_count(cursor.getInt(offset + 10));
        entity.setOpening_date(cursor.getLong(offset + 11));
        entity.setClosing_date(cursor.getLong(offset + 12));
        entity.setStarting_date(cursor.getLong(offset + 13));
        entity.setClass_type_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClass_type_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClass_duration(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGrade_type_code(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGrade_type_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLast_modified_date(cursor.getLong(offset + 19));
    }

    /**
     * Ignores the SQLite rowId and returns the entity's own text id, because the key is the
     * GRADE_ID value supplied before insert rather than a number the database assigns.
     */
    @Override
    protected final String updateKeyAfterInsert(wlx_grade entity, long rowId) {
        return entity.getGrade_id();
    }

    /**
     * Returns null both for a null entity and for an entity that has no id.
     */
    @Override
    public String getKey(wlx_grade entity) {
        if (entity != null) {
            return entity.getGrade_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls the getter directly, so the entity passed in must not be null. An
     * entity counts as keyed once grade_id is non-null.
     */
    @Override
    public boolean hasKey(wlx_grade entity) {
        return entity.getGrade_id() != null;
    }

    /**
     * Returning true tells AbstractDao that existing instances can be refilled in place by the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
