/*
 * Maps wlx_student_order_detail objects to the 21-column WLX_STUDENT_ORDER_DETAIL table through
 * greenDAO's AbstractDao, keyed by a caller-supplied String. Column ordinals 0 to 20 run in one
 * order through Properties, the CREATE TABLE statement, both bindValues overloads (as index
 * ordinal + 1), and both readEntity methods (as offset + ordinal), so these must be changed
 * together. On write, each getter is bound to a prepared statement. On read, each column is
 * decoded with isNull checks only for the nullable TEXT columns. Key methods read the entity's own
 * id and ignore database row ids.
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
 * DAO for table "WLX_STUDENT_ORDER_DETAIL", in the form greenDAO generates.
 */
public class wlx_student_order_detailDao extends AbstractDao<wlx_student_order_detail, String> {

    /**
     * greenDAO reads this name. The quoted literals in createTable and dropTable repeat it, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "WLX_STUDENT_ORDER_DETAIL";

    /**
     * Properties of entity wlx_student_order_detail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * First argument is the column ordinal and the true flag marks the primary key. The 21
         * ordinals here run 0 to 20 with no gaps, and the other column maps below rely on that.
         */
        public final static Property Student_order_detail_id = new Property(0, String.class, "student_order_detail_id", true, "STUDENT_ORDER_DETAIL_ID");
        /**
         * Every int field uses int.class and is stored in an INTEGER NOT NULL column, so it is
         * never read back as null.
         */
        public final static Property Student_id = new Property(1, int.class, "student_id", false, "STUDENT_ID");
        public final static Property Teacher_user_id = new Property(2, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Family_user_id = new Property(3, int.class, "family_user_id", false, "FAMILY_USER_ID");
        public final static Property Org_user_id = new Property(4, int.class, "org_user_id", false, "ORG_USER_ID");
        public final static Property Space_id = new Property(5, int.class, "space_id", false, "SPACE_ID");
        public final static Property Classroom_id = new Property(6, int.class, "classroom_id", false, "CLASSROOM_ID");
        public final static Property Grade_id = new Property(7, int.class, "grade_id", false, "GRADE_ID");
        /**
         * Ordinal 8 means bind index 9 and cursor column offset + 8; the same rule applies to
         * every property.
         */
        public final static Property Grade_title = new Property(8, String.class, "grade_title", false, "GRADE_TITLE");
        public final static Property Medal_count = new Property(9, int.class, "medal_count", false, "MEDAL_COUNT");
        public final static Property Homework_count = new Property(10, int.class, "homework_count", false, "HOMEWORK_COUNT");
        public final static Property Grade_type_code = new Property(11, String.class, "grade_type_code", false, "GRADE_TYPE_CODE");
        public final static Property Grade_type_name = new Property(12, String.class, "grade_type_name", false, "GRADE_TYPE_NAME");
        public final static Property Class_type_code = new Property(13, String.class, "class_type_code", false, "CLASS_TYPE_CODE");
        public final static Property Class_type_name = new Property(14, String.class, "class_type_name", false, "CLASS_TYPE_NAME");
        public final static Property Class_child_type_code = new Property(15, String.class, "class_child_type_code", false, "CLASS_CHILD_TYPE_CODE");
        public final static Property Class_child_type_name = new Property(16, String.class, "class_child_type_name", false, "CLASS_CHILD_TYPE_NAME");
        public final static Property Consume_number = new Property(17, int.class, "consume_number", false, "CONSUME_NUMBER");
        public final static Property Balance_number = new Property(18, int.class, "balance_number", false, "BALANCE_NUMBER");
        public final static Property Total_number = new Property(19, int.class, "total_number", false, "TOTAL_NUMBER");
        /**
         * Only long field in the table, read with getLong rather than getInt.
         */
        public final static Property Last_modified_date = new Property(20, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public wlx_student_order_detailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the session to AbstractDao.
     */
    public wlx_student_order_detailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order. Integer columns are NOT NULL and TEXT columns other
        // than the key accept NULL, which is why only the string fields get null checks on read
        // and write.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_STUDENT_ORDER_DETAIL\" (" + //
                "\"STUDENT_ORDER_DETAIL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: student_order_detail_id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: student_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 2: teacher_user_id
                "\"FAMILY_USER_ID\" INTEGER NOT NULL ," + // 3: family_user_id
                "\"ORG_USER_ID\" INTEGER NOT NULL ," + // 4: org_user_id
                "\"SPACE_ID\" INTEGER NOT NULL ," + // 5: space_id
                "\"CLASSROOM_ID\" INTEGER NOT NULL ," + // 6: classroom_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 7: grade_id
                "\"GRADE_TITLE\" TEXT ," + // 8: grade_title
                "\"MEDAL_COUNT\" INTEGER NOT NULL ," + // 9: medal_count
                "\"HOMEWORK_COUNT\" INTEGER NOT NULL ," + // 10: homework_count
                "\"GRADE_TYPE_CODE\" TEXT ," + // 11: grade_type_code
                "\"GRADE_TYPE_NAME\" TEXT ," + // 12: grade_type_name
                "\"CLASS_TYPE_CODE\" TEXT ," + // 13: class_type_code
                "\"CLASS_TYPE_NAME\" TEXT ," + // 14: class_type_name
                "\"CLASS_CHILD_TYPE_CODE\" TEXT ," + // 15: class_child_type_code
                "\"CLASS_CHILD_TYPE_NAME\" TEXT ," + // 16: class_child_type_name
                "\"CONSUME_NUMBER\" INTEGER NOT NULL ," + // 17: consume_number
                "\"BALANCE_NUMBER\" INTEGER NOT NULL ," + // 18: balance_number
                "\"TOTAL_NUMBER\" INTEGER NOT NULL ," + // 19: total_number
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 20: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_STUDENT_ORDER_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_student_order_detail entity) {
        // The statement is reused for each entity. Clearing prevents a null string field from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();

        String student_order_detail_id = entity.getStudent_order_detail_id();
        if (student_order_detail_id != null) {
            // Index 1 is ordinal 0. A null id leaves the parameter NULL, which the NOT NULL
            // primary key column rejects when the statement runs.
            stmt.bindString(1, student_order_detail_id);
        }
        // Integer fields are always bound and widened from int to long. Their columns are NOT
        // NULL, so a default 0 is stored rather than NULL.
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getFamily_user_id());
        stmt.bindLong(5, entity.getOrg_user_id());
        stmt.bindLong(6, entity.getSpace_id());
        stmt.bindLong(7, entity.getClassroom_id());
        stmt.bindLong(8, entity.getGrade_id());

        String grade_title = entity.getGrade_title();
        if (grade_title != null) {
            // Index 9 corresponds to ordinal 8. Because the counters at ordinals 9 and 10 follow,
            // an index slip here would shift every later column.
            stmt.bindString(9, grade_title);
        }
        stmt.bindLong(10, entity.getMedal_count());
        stmt.bindLong(11, entity.getHomework_count());

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            // The six nullable TEXT fields from index 12 to 17 are bound only when non-null;
            // otherwise the cleared binding leaves SQL NULL.
            stmt.bindString(12, grade_type_code);
        }

        String grade_type_name = entity.getGrade_type_name();
        if (grade_type_name != null) {
            stmt.bindString(13, grade_type_name);
        }

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(14, class_type_code);
        }

        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(15, class_type_name);
        }

        String class_child_type_code = entity.getClass_child_type_code();
        if (class_child_type_code != null) {
            stmt.bindString(16, class_child_type_code);
        }

        String class_child_type_name = entity.getClass_child_type_name();
        if (class_child_type_name != null) {
            stmt.bindString(17, class_child_type_name);
        }
        // The final four bindings, indices 18 to 21, are the three int counters and the long date,
        // always bound.
        stmt.bindLong(18, entity.getConsume_number());
        stmt.bindLong(19, entity.getBalance_number());
        stmt.bindLong(20, entity.getTotal_number());
        stmt.bindLong(21, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_student_order_detail entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // must be kept identical when columns change.
        stmt.clearBindings();

        String student_order_detail_id = entity.getStudent_order_detail_id();
        if (student_order_detail_id != null) {
            stmt.bindString(1, student_order_detail_id);
        }
        stmt.bindLong(2, entity.getStudent_id());
        stmt.bindLong(3, entity.getTeacher_user_id());
        stmt.bindLong(4, entity.getFamily_user_id());
        stmt.bindLong(5, entity.getOrg_user_id());
        stmt.bindLong(6, entity.getSpace_id());
        stmt.bindLong(7, entity.getClassroom_id());
        stmt.bindLong(8, entity.getGrade_id());

        String grade_title = entity.getGrade_title();
        if (grade_title != null) {
            stmt.bindString(9, grade_title);
        }
        stmt.bindLong(10, entity.getMedal_count());
        stmt.bindLong(11, entity.getHomework_count());

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            stmt.bindString(12, grade_type_code);
        }

        String grade_type_name = entity.getGrade_type_name();
        if (grade_type_name != null) {
            stmt.bindString(13, grade_type_name);
        }

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(14, class_type_code);
        }

        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(15, class_type_name);
        }

        String class_child_type_code = entity.getClass_child_type_code();
        if (class_child_type_code != null) {
            stmt.bindString(16, class_child_type_code);
        }

        String class_child_type_name = entity.getClass_child_type_name();
        if (class_child_type_name != null) {
            stmt.bindString(17, class_child_type_name);
        }
        stmt.bindLong(18, entity.getConsume_number());
        stmt.bindLong(19, entity.getBalance_number());
        stmt.bindLong(20, entity.getTotal_number());
        stmt.bindLong(21, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the key, and maps SQL NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_student_order_detail readEntity(Cursor cursor, int offset) {
        // The offset shifts all 21 reads together. With offset 0 grade_title comes from column 8,
        // and with offset 5 it comes from column 13. Argument order must match the entity
        // constructor's parameter order exactly.
        wlx_student_order_detail entity = new wlx_student_order_detail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // student_order_detail_id
            cursor.getInt(offset + 1), // student_id
            cursor.getInt(offset + 2), // teacher_user_id
            cursor.getInt(offset + 3), // family_user_id
            cursor.getInt(offset + 4), // org_user_id
            cursor.getInt(offset + 5), // space_id
            cursor.getInt(offset + 6), // classroom_id
            cursor.getInt(offset + 7), // grade_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade_title
            cursor.getInt(offset + 9), // medal_count
            cursor.getInt(offset + 10), // homework_count
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // grade_type_code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // grade_type_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // class_type_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // class_type_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // class_child_type_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // class_child_type_name
            cursor.getInt(offset + 17), // consume_number
            cursor.getInt(offset + 18), // balance_number
            cursor.getInt(offset + 19), // total_number
            cursor.getLong(offset + 20) // last_modified_date
        );
        // Returns a new instance every call; identity scoping, if any, is left to AbstractDao.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_student_order_detail entity, int offset) {
        // In-place variant for refreshing an existing object, using the setters with the same
        // offsets as the constructor form.
        entity.setStudent_order_detail_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStudent_id(cursor.getInt(offset + 1));
        entity.setTeacher_user_id(cursor.getInt(offset + 2));
        entity.setFamily_user_id(cursor.getInt(offset + 3));
        entity.setOrg_user_id(cursor.getInt(offset + 4));
        entity.setSpace_id(cursor.getInt(offset + 5));
        entity.setClassroom_id(cursor.getInt(offset + 6));
        entity.setGrade_id(cursor.getInt(offset + 7));
        // Nullable TEXT columns go through isNull so SQL NULL becomes Java null instead of being
        // read as a string.
        entity.setGrade_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMedal_count(cursor.getInt(offset + 9));
        entity.setHomework_count(cursor.getInt(offset + 10));
        entity.setGrade_type_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGrade_type_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClass_type_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClass_type_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClass_child_type_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClass_child_type_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setConsume_number(cursor.getInt(offset + 17));
        entity.setBalance_number(cursor.getInt(offset + 18));
        entity.setTotal_number(cursor.getInt(offset + 19));
        // The long column is read with getLong, so values beyond the int range survive.
        entity.setLast_modified_date(cursor.getLong(offset + 20));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_student_order_detail entity, long rowId) {
        // The key is the String id, so rowId is not used and the entity's existing id is returned.
        return entity.getStudent_order_detail_id();
    }

    @Override
    public String getKey(wlx_student_order_detail entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getStudent_order_detail_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_student_order_detail entity) {
        // Precondition: entity must be non-null, since the getter is called without a check.
        return entity.getStudent_order_detail_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao change entities in place, for example through the setter-based
        // readEntity.
        return true;
    }

}
