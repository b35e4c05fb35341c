/*
 * Maps DetectedLanguage objects to rows of a three-column SQLite table and back for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads or refreshes entities.
 * The Properties ordinals fix the column order: 0 id, 1 text, 2 language. createTable, both
 * bindValues overloads and both readEntity methods rely on that same order, so a new column must
 * take the same position in every one. The id is the row key; SQLite fills it on insert and it is
 * copied back into the entity.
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
 * DAO for table "detected_languages". The entity's text holds the detected text (text) and
 * language the detected language code (language).
 */
public class DetectedLanguageDao extends AbstractDao<DetectedLanguage, Long> {

    public static final String TABLENAME = "detected_languages";

    /**
     * Each Property's first argument is its column ordinal and cursor offset, the fourth marks the
     * primary key and the fifth is the SQL column name, so id lives in "_id".
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property language = new Property(2, String.class, "language", false, "LANGUAGE");
    }

    public DetectedLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"detected_languages\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"LANGUAGE\" TEXT);"); // 2: language
    }

    /**
     * Statement parameters are 1-based, one above the Property ordinals: id goes to 1, text to 2
     * and language to 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectedLanguage entity) {
        // The statement may be reused for several entities, so clearing first makes any field
        // skipped below bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for Android's own statement type;
     * the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectedLanguage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, higher
        // when columns of other tables come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetectedLanguage readEntity(Cursor cursor, int offset) {
        DetectedLanguage entity = new DetectedLanguage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // language
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetectedLanguage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Runs after an insert with SQLite's new row id; writing it into the entity lets a later
     * update or delete of the same object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DetectedLanguage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetectedLanguage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has not been inserted yet; unlike getKey, this dereferences
     * entity, so it must not be null.
     */
    @Override
    public boolean hasKey(DetectedLanguage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
