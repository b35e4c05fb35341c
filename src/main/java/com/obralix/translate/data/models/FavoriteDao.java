/*
 * Maps Favorite objects to the seven-column favorites table and back for greenDAO's AbstractDao.
 * Each row holds its own copy of the source and target texts and languages, a created value and
 * the id of a translation row. By Property ordinal the columns run id, created, translateId,
 * sourceText, targetText, sourceLanguage, targetLanguage, and createTable, both bindValues
 * overloads and both readEntity methods depend on that order. Every column is nullable, so a field
 * left null on the entity is stored as NULL and read back as null.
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
 * DAO for table "favorites". Two of the entity's field names differ from the columns:
 * translationId holds the linked Translation id (translateId) and translatedText the target text
 * (targetText).
 */
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "favorites";

    /**
     * Ordinals double as cursor offsets. The Property names follow the columns, not the entity's
     * getters, so a query on translateId or targetText works on the values of getTranslationId and
     * getTranslatedText.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property created = new Property(1, Long.class, "created", false, "CREATED");
        public final static Property translateId = new Property(2, Long.class, "translateId", false, "TRANSLATE_ID");
        public final static Property sourceText = new Property(3, String.class, "sourceText", false, "SOURCE_TEXT");
        public final static Property targetText = new Property(4, String.class, "targetText", false, "TARGET_TEXT");
        public final static Property sourceLanguage = new Property(5, String.class, "sourceLanguage", false, "SOURCE_LANGUAGE");
        public final static Property targetLanguage = new Property(6, String.class, "targetLanguage", false, "TARGET_LANGUAGE");
    }

    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, a second call on an
        // existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"favorites\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATED\" INTEGER," + // 1: created
                "\"TRANSLATE_ID\" INTEGER," + // 2: translateId
                "\"SOURCE_TEXT\" TEXT," + // 3: sourceText
                "\"TARGET_TEXT\" TEXT," + // 4: targetText
                "\"SOURCE_LANGUAGE\" TEXT," + // 5: sourceLanguage
                "\"TARGET_LANGUAGE\" TEXT);"); // 6: targetLanguage
    }

    /**
     * Parameter n holds the column of ordinal n-1. For example, a Favorite with a null id, created
     * 5 and translation id 42 binds nothing at 1, 5 at 2 and 42 at 3, and SQLite then assigns the
     * id itself.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Clearing matters because the statement can be reused: a null field skipped below then
        // binds as NULL, not as the value of the entity bound before it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(2, created);
        }

        // The entity's translation id fills the TRANSLATE_ID column, the one link from a favorite
        // to a translation row.
        Long translateId = entity.getTranslationId();
        if (translateId != null) {
            stmt.bindLong(3, translateId);
        }

        String sourceText = entity.getSourceText();
        if (sourceText != null) {
            stmt.bindString(4, sourceText);
        }

        // The translated text is what goes into the TARGET_TEXT column.
        String targetText = entity.getTranslatedText();
        if (targetText != null) {
            stmt.bindString(5, targetText);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(6, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(7, targetLanguage);
        }
    }

    /**
     * Makes the same bindings at the same positions for Android's SQLiteStatement; any change to
     * one overload must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorite entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(2, created);
        }

        Long translateId = entity.getTranslationId();
        if (translateId != null) {
            stmt.bindLong(3, translateId);
        }

        String sourceText = entity.getSourceText();
        if (sourceText != null) {
            stmt.bindString(4, sourceText);
        }

        String targetText = entity.getTranslatedText();
        if (targetText != null) {
            stmt.bindString(5, targetText);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(6, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(7, targetLanguage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Favorite through its seven-argument constructor in column order. Each isNull
     * check turns an SQL NULL into a null field instead of letting getLong or getString interpret
     * it.
     */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        Favorite entity = new Favorite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // created
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // translateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceLanguage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // targetLanguage
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Favorite in place, the path greenDAO takes when it
     * refreshes an entity. isEntityUpdateable returning true allows it.
     */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTranslationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSourceText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTranslatedText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetLanguage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Stores the row id SQLite assigned on insert into the entity, so a later update or delete
     * finds the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Favorite entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns false until the entity has been inserted or given an id. It dereferences entity, so
     * a null argument is not allowed here, unlike in getKey.
     */
    @Override
    public boolean hasKey(Favorite entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
