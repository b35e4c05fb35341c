/*
 * Maps VerbConjugate objects to the three-column verb_conjugates table and back for greenDAO's
 * AbstractDao. Rows are keyed by an autoincrement id. The verb goes into TEXT_KEY and the
 * conjugation text into CONJUGATION, and both are nullable. The schema puts no UNIQUE constraint
 * on TEXT_KEY, so the table itself does not stop the same verb from being stored in more than one
 * row.
 */
package com.obralix.translate.data.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "verb_conjugates": the conjugation JSON array text cached per verb (textKey).
 */
public class VerbConjugatesDBDao extends AbstractDao<VerbConjugate, Long> {

    public static final String TABLENAME = "verb_conjugates";

    /**
     * The textKey property is what the entity exposes through getVerb and setVerb.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property textKey = new Property(1, String.class, "textKey", false, "TEXT_KEY");
        public final static Property conjugation = new Property(2, String.class, "conjugation", false, "CONJUGATION");
    }

    public VerbConjugatesDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the statement CREATE TABLE IF NOT EXISTS, so it does not fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"verb_conjugates\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT_KEY\" TEXT," + // 1: textKey
                "\"CONJUGATION\" TEXT);"); // 2: conjugation
    }

    /**
     * Parameters are 1-based: id goes to 1, the verb to 2 and the conjugation to 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VerbConjugate entity) {
        // Clearing first lets a null verb or conjugation bind as NULL instead of whatever a reused
        // statement held from the last entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String textKey = entity.getVerb();
        if (textKey != null) {
            stmt.bindString(2, textKey);
        }

        String conjugation = entity.getConjugation();
        if (conjugation != null) {
            stmt.bindString(3, conjugation);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
     * the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VerbConjugate entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String textKey = entity.getVerb();
        if (textKey != null) {
            stmt.bindString(2, textKey);
        }

        String conjugation = entity.getConjugation();
        if (conjugation != null) {
            stmt.bindString(3, conjugation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the three columns starting at offset, turning each SQL NULL into a null field.
     */
    @Override
    public VerbConjugate readEntity(Cursor cursor, int offset) {
        VerbConjugate entity = new VerbConjugate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // textKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // conjugation
        );
        return entity;
    }

    /**
     * Refreshes an existing VerbConjugate in place; the textKey column goes back through setVerb.
     */
    @Override
    public void readEntity(Cursor cursor, VerbConjugate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerb(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConjugation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Puts the row id SQLite assigned into the entity after an insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(VerbConjugate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VerbConjugate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns false for an entity not yet inserted; a null entity is not allowed here.
     */
    @Override
    public boolean hasKey(VerbConjugate entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
