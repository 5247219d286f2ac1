/*
 * Maps wlx_schedule objects to rows of one SQLite table and back, keyed by the text schedule id.
 * createTable and dropTable run the DDL, the two bindValues overloads write an object's 26 fields
 * into an insert or update statement, and the readEntity methods turn a cursor row back into an
 * object, either a new one or an existing one refilled in place. All of these, together with
 * Properties, rely on one fixed column order: the field with Property ordinal k sits at cursor
 * column offset+k and at statement parameter k+1. A column that is added, removed or moved has to
 * be changed in every one of these places and in the wlx_schedule constructor at the same time.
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
 * DAO for table "WLX_SCHEDULE", in the form greenDAO generates.
 */
public class wlx_scheduleDao extends AbstractDao<wlx_schedule, String> {

    /**
     * Name of the table. The SQL in createTable and dropTable writes the same name as a literal
     * instead of using this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "WLX_SCHEDULE";

    /**
     * Properties of entity wlx_schedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only this property sets it to true.
         */
        public final static Property Schedule_id = new Property(0, String.class, "schedule_id", true, "SCHEDULE_ID");
        public final static Property Teacher_user_id = new Property(1, int.class, "teacher_user_id", false, "TEACHER_USER_ID");
        public final static Property Org_user_id = new Property(2, int.class, "org_user_id", false, "ORG_USER_ID");
        public final static Property Addition_id = new Property(3, int.class, "addition_id", false, "ADDITION_ID");
        public final static Property Addition_student_ids = new Property(4, String.class, "addition_student_ids", false, "ADDITION_STUDENT_IDS");
        public final static Property Space_id = new Property(5, int.class, "space_id", false, "SPACE_ID");
        public final static Property Classroom_id = new Property(6, int.class, "classroom_id", false, "CLASSROOM_ID");
        public final static Property Grade_id = new Property(7, int.class, "grade_id", false, "GRADE_ID");
        public final static Property Grade_title = new Property(8, String.class, "grade_title", false, "GRADE_TITLE");
        public final static Property Score_well = new Property(9, int.class, "score_well", false, "SCORE_WELL");
        public final static Property Score_good = new Property(10, int.class, "score_good", false, "SCORE_GOOD");
        public final static Property Score_bad = new Property(11, int.class, "score_bad", false, "SCORE_BAD");
        public final static Property Prepare_content = new Property(12, String.class, "prepare_content", false, "PREPARE_CONTENT");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property Class_type_code = new Property(14, String.class, "class_type_code", false, "CLASS_TYPE_CODE");
        public final static Property Class_child_type_code = new Property(15, String.class, "class_child_type_code", false, "CLASS_CHILD_TYPE_CODE");
        public final static Property Grade_type_code = new Property(16, String.class, "grade_type_code", false, "GRADE_TYPE_CODE");
        /**
         * Declared as Integer rather than int, which is what lets readEntity return null for this
         * column.
         */
        public final static Property Is_study = new Property(17, Integer.class, "is_study", false, "IS_STUDY");
        public final static Property Is_homework = new Property(18, int.class, "is_homework", false, "IS_HOMEWORK");
        public final static Property Is_addition = new Property(19, int.class, "is_addition", false, "IS_ADDITION");
        public final static Property Is_finished = new Property(20, int.class, "is_finished", false, "IS_FINISHED");
        public final static Property Extend_info = new Property(21, String.class, "extend_info", false, "EXTEND_INFO");
        public final static Property Opening_date = new Property(22, long.class, "opening_date", false, "OPENING_DATE");
        public final static Property Closing_date = new Property(23, long.class, "closing_date", false, "CLOSING_DATE");
        public final static Property Schedule_date = new Property(24, long.class, "schedule_date", false, "SCHEDULE_DATE");
        public final static Property Last_modified_date = new Property(25, long.class, "last_modified_date", false, "LAST_MODIFIED_DATE");
    }

    public wlx_scheduleDao(DaoConfig config) {
        super(config);
    }

    public wlx_scheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists. With true an
        // existing table is kept unchanged, even when its columns differ from the list below.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every int and long field maps to an INTEGER NOT NULL column, while the text fields and
        // is_study stay nullable. This mirrors which fields of wlx_schedule can hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"WLX_SCHEDULE\" (" + //
                "\"SCHEDULE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: schedule_id
                "\"TEACHER_USER_ID\" INTEGER NOT NULL ," + // 1: teacher_user_id
                "\"ORG_USER_ID\" INTEGER NOT NULL ," + // 2: org_user_id
                "\"ADDITION_ID\" INTEGER NOT NULL ," + // 3: addition_id
                "\"ADDITION_STUDENT_IDS\" TEXT ," + // 4: addition_student_ids
                "\"SPACE_ID\" INTEGER NOT NULL ," + // 5: space_id
                "\"CLASSROOM_ID\" INTEGER NOT NULL ," + // 6: classroom_id
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 7: grade_id
                "\"GRADE_TITLE\" TEXT ," + // 8: grade_title
                "\"SCORE_WELL\" INTEGER NOT NULL ," + // 9: score_well
                "\"SCORE_GOOD\" INTEGER NOT NULL ," + // 10: score_good
                "\"SCORE_BAD\" INTEGER NOT NULL ," + // 11: score_bad
                "\"PREPARE_CONTENT\" TEXT ," + // 12: prepare_content
                "\"REMARK\" TEXT ," + // 13: remark
                "\"CLASS_TYPE_CODE\" TEXT ," + // 14: class_type_code
                "\"CLASS_CHILD_TYPE_CODE\" TEXT ," + // 15: class_child_type_code
                "\"GRADE_TYPE_CODE\" TEXT ," + // 16: grade_type_code
                "\"IS_STUDY\" INTEGER ," + // 17: is_study
                "\"IS_HOMEWORK\" INTEGER NOT NULL ," + // 18: is_homework
                "\"IS_ADDITION\" INTEGER NOT NULL ," + // 19: is_addition
                "\"IS_FINISHED\" INTEGER NOT NULL ," + // 20: is_finished
                "\"EXTEND_INFO\" TEXT ," + // 21: extend_info
                "\"OPENING_DATE\" INTEGER NOT NULL ," + // 22: opening_date
                "\"CLOSING_DATE\" INTEGER NOT NULL ," + // 23: closing_date
                "\"SCHEDULE_DATE\" INTEGER NOT NULL ," + // 24: schedule_date
                "\"LAST_MODIFIED_DATE\" INTEGER NOT NULL );"); // 25: last_modified_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WLX_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, wlx_schedule entity) {
        // Clearing first matters when a statement is reused: a nullable field skipped below must
        // end up as NULL, not as the value bound for the previous entity.
        stmt.clearBindings();

        String schedule_id = entity.getSchedule_id();
        // A null id leaves parameter 1 unbound, which means NULL, and the NOT NULL primary key
        // column rejects that. The id therefore has to be set before insertion.
        if (schedule_id != null) {
            stmt.bindString(1, schedule_id);
        }
        // Primitive fields are bound unconditionally, and int values widen to long for bindLong
        // without loss.
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getOrg_user_id());
        stmt.bindLong(4, entity.getAddition_id());

        String addition_student_ids = entity.getAddition_student_ids();
        if (addition_student_ids != null) {
            stmt.bindString(5, addition_student_ids);
        }
        stmt.bindLong(6, entity.getSpace_id());
        stmt.bindLong(7, entity.getClassroom_id());
        stmt.bindLong(8, entity.getGrade_id());

        String grade_title = entity.getGrade_title();
        if (grade_title != null) {
            stmt.bindString(9, grade_title);
        }
        stmt.bindLong(10, entity.getScore_well());
        stmt.bindLong(11, entity.getScore_good());
        stmt.bindLong(12, entity.getScore_bad());

        String prepare_content = entity.getPrepare_content();
        if (prepare_content != null) {
            stmt.bindString(13, prepare_content);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(15, class_type_code);
        }

        String class_child_type_code = entity.getClass_child_type_code();
        if (class_child_type_code != null) {
            stmt.bindString(16, class_child_type_code);
        }

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            stmt.bindString(17, grade_type_code);
        }

        // is_study is the only numeric field checked for null. A null value leaves parameter 18 as
        // NULL, while a non-null value is unboxed and widened, so 1 binds as 1L.
        Integer is_study = entity.getIs_study();
        if (is_study != null) {
            stmt.bindLong(18, is_study);
        }
        stmt.bindLong(19, entity.getIs_homework());
        stmt.bindLong(20, entity.getIs_addition());
        stmt.bindLong(21, entity.getIs_finished());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(22, extend_info);
        }
        // Parameter indexes are the ordinal plus one: opening_date has Property ordinal 22 and is
        // bound at 23.
        stmt.bindLong(23, entity.getOpening_date());
        stmt.bindLong(24, entity.getClosing_date());
        stmt.bindLong(25, entity.getSchedule_date());
        stmt.bindLong(26, entity.getLast_modified_date());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, wlx_schedule entity) {
        // Makes the same bindings as the DatabaseStatement overload, field by field. The two must
        // be kept identical, or the stored rows would differ depending on which statement type
        // AbstractDao passes in.
        stmt.clearBindings();

        String schedule_id = entity.getSchedule_id();
        if (schedule_id != null) {
            stmt.bindString(1, schedule_id);
        }
        stmt.bindLong(2, entity.getTeacher_user_id());
        stmt.bindLong(3, entity.getOrg_user_id());
        stmt.bindLong(4, entity.getAddition_id());

        String addition_student_ids = entity.getAddition_student_ids();
        if (addition_student_ids != null) {
            stmt.bindString(5, addition_student_ids);
        }
        stmt.bindLong(6, entity.getSpace_id());
        stmt.bindLong(7, entity.getClassroom_id());
        stmt.bindLong(8, entity.getGrade_id());

        String grade_title = entity.getGrade_title();
        if (grade_title != null) {
            stmt.bindString(9, grade_title);
        }
        stmt.bindLong(10, entity.getScore_well());
        stmt.bindLong(11, entity.getScore_good());
        stmt.bindLong(12, entity.getScore_bad());

        String prepare_content = entity.getPrepare_content();
        if (prepare_content != null) {
            stmt.bindString(13, prepare_content);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(15, class_type_code);
        }

        String class_child_type_code = entity.getClass_child_type_code();
        if (class_child_type_code != null) {
            stmt.bindString(16, class_child_type_code);
        }

        String grade_type_code = entity.getGrade_type_code();
        if (grade_type_code != null) {
            stmt.bindString(17, grade_type_code);
        }

        Integer is_study = entity.getIs_study();
        if (is_study != null) {
            stmt.bindLong(18, is_study);
        }
        stmt.bindLong(19, entity.getIs_homework());
        stmt.bindLong(20, entity.getIs_addition());
        stmt.bindLong(21, entity.getIs_finished());

        String extend_info = entity.getExtend_info();
        if (extend_info != null) {
            stmt.bindString(22, extend_info);
        }
        stmt.bindLong(23, entity.getOpening_date());
        stmt.bindLong(24, entity.getClosing_date());
        stmt.bindLong(25, entity.getSchedule_date());
        stmt.bindLong(26, entity.getLast_modified_date());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in the cursor row, and the key is
        // column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public wlx_schedule readEntity(Cursor cursor, int offset) {
        // Builds the object through the positional constructor. Nullable columns are tested with
        // isNull first, and for is_study that check is what produces a null Integer instead of a
        // number. The NOT NULL columns are read directly.
        wlx_schedule entity = new wlx_schedule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // schedule_id
            cursor.getInt(offset + 1), // teacher_user_id
            cursor.getInt(offset + 2), // org_user_id
            cursor.getInt(offset + 3), // addition_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addition_student_ids
            cursor.getInt(offset + 5), // space_id
            cursor.getInt(offset + 6), // classroom_id
            cursor.getInt(offset + 7), // grade_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade_title
            cursor.getInt(offset + 9), // score_well
            cursor.getInt(offset + 10), // score_good
            cursor.getInt(offset + 11), // score_bad
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // prepare_content
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // class_type_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // class_child_type_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // grade_type_code
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_study
            cursor.getInt(offset + 18), // is_homework
            cursor.getInt(offset + 19), // is_addition
            cursor.getInt(offset + 20), // is_finished
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // extend_info
            cursor.getLong(offset + 22), // opening_date
            cursor.getLong(offset + 23), // closing_date
            cursor.getLong(offset + 24), // schedule_date
            cursor.getLong(offset + 25) // last_modified_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, wlx_schedule entity, int offset) {
        // Refills an existing instance instead of creating one, using the same column-to-field
        // mapping and null handling as the other readEntity. Every field is overwritten, so no
        // value from the previous state survives.
        entity.setSchedule_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeacher_user_id(cursor.getInt(offset + 1));
        entity.setOrg_user_id(cursor.getInt(offset + 2));
        entity.setAddition_id(cursor.getInt(offset + 3));
        entity.setAddition_student_ids(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpace_id(cursor.getInt(offset + 5));
        entity.setClassroom_id(cursor.getInt(offset + 6));
        entity.setGrade_id(cursor.getInt(offset + 7));
        entity.setGrade_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScore_well(cursor.getInt(offset + 9));
        entity.setScore_good(cursor.getInt(offset + 10));
        entity.setScore_bad(cursor.getInt(offset + 11));
        entity.setPrepare_content(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClass_type_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClass_child_type_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGrade_type_code(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The conditional expression has type Integer, so a NULL column stores null and any other
        // value is autoboxed; for example, 0 becomes Integer 0.
        entity.setIs_study(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIs_homework(cursor.getInt(offset + 18));
        entity.setIs_addition(cursor.getInt(offset + 19));
        entity.setIs_finished(cursor.getInt(offset + 20));
        entity.setExtend_info(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOpening_date(cursor.getLong(offset + 22));
        entity.setClosing_date(cursor.getLong(offset + 23));
        entity.setSchedule_date(cursor.getLong(offset + 24));
        entity.setLast_modified_date(cursor.getLong(offset + 25));
    }

    @Override
    protected final String updateKeyAfterInsert(wlx_schedule entity, long rowId) {
        // The key is the text id supplied with the entity, not the SQLite row id, so rowId is
        // ignored and the entity keeps the id it was inserted with.
        return entity.getSchedule_id();
    }

    @Override
    public String getKey(wlx_schedule entity) {
        // Tolerates null: a null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getSchedule_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(wlx_schedule entity) {
        // This dereferences entity directly, so entity must not be null here. An entity whose id
        // was never set reports false.
        return entity.getSchedule_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
