/*
 * Maps Translation objects to the eight-column translations table and back for greenDAO's
 * AbstractDao. The id and the four text columns are nullable and bound only when present. The
 * time, the favorite flag and the hidden flag are primitives in NOT NULL columns and are always
 * bound, so every stored row has values for them. The Property names use the table's wording
 * (inputText, translatedLanguage), the entity's getters use source and target wording, and
 * bindValues and readEntity pair them up by position.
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
 * DAO for table "translations". isHide is the hidden field of Translation: a hidden row is left
 * out of the recent list.
 */
public class TranslateDao extends AbstractDao<Translation, Long> {

    public static final String TABLENAME = "translations";

    /**
     * createdTime, isFavorite and isHide have primitive types to match their NOT NULL columns;
     * SQLite has no boolean type, so both flags live in INTEGER columns.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property inputText = new Property(1, String.class, "inputText", false, "INPUT_TEXT");
        public final static Property translatedText = new Property(2, String.class, "translatedText", false, "TRANSLATED_TEXT");
        public final static Property inputLanguage = new Property(3, String.class, "inputLanguage", false, "INPUT_LANGUAGE");
        public final static Property translatedLanguage = new Property(4, String.class, "translatedLanguage", false, "TRANSLATED_LANGUAGE");
        public final static Property createdTime = new Property(5, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property isFavorite = new Property(6, boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property isHide = new Property(7, boolean.class, "isHide", false, "IS_HIDE");
    }

    public TranslateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call can run against a database that already
        // has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"translations\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INPUT_TEXT\" TEXT," + // 1: inputText
                "\"TRANSLATED_TEXT\" TEXT," + // 2: translatedText
                "\"INPUT_LANGUAGE\" TEXT," + // 3: inputLanguage
                "\"TRANSLATED_LANGUAGE\" TEXT," + // 4: translatedLanguage
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 5: createdTime
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 6: isFavorite
                "\"IS_HIDE\" INTEGER NOT NULL );"); // 7: isHide
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Translation entity) {
        // The statement can be reused, so clearing first makes a skipped null text bind as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getSourceText feeds INPUT_TEXT, and in the same way getTargetLanguage below feeds
        // TRANSLATED_LANGUAGE.
        String sourceText = entity.getSourceText();
        if (sourceText != null) {
            stmt.bindString(2, sourceText);
        }

        String translatedText = entity.getTranslatedText();
        if (translatedText != null) {
            stmt.bindString(3, translatedText);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(4, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(5, targetLanguage);
        }
        // These three are bound with no null check. Even a Translation with timestamp 0 and both
        // flags false writes 0, 0, 0 rather than NULL, which the NOT NULL columns would reject.
        stmt.bindLong(6, entity.getTimestamp());
        // A flag is stored as 1L for true and 0L for false.
        stmt.bindLong(7, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(8, entity.isHidden() ? 1L: 0L);
    }

    /**
     * Makes the same eight bindings as the DatabaseStatement overload, for Android's
     * SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Translation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sourceText = entity.getSourceText();
        if (sourceText != null) {
            stmt.bindString(2, sourceText);
        }

        String translatedText = entity.getTranslatedText();
        if (translatedText != null) {
            stmt.bindString(3, translatedText);
        }

        String sourceLanguage = entity.getSourceLanguage();
        if (sourceLanguage != null) {
            stmt.bindString(4, sourceLanguage);
        }

        String targetLanguage = entity.getTargetLanguage();
        if (targetLanguage != null) {
            stmt.bindString(5, targetLanguage);
        }
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(8, entity.isHidden() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Translation in column order. The text columns go through isNull checks, but the
     * last three are read directly: a flag column holding 1 gives true, 0 gives false, and any
     * other nonzero value also counts as true.
     */
    @Override
    public Translation readEntity(Cursor cursor, int offset) {
        Translation entity = new Translation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // inputText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // translatedText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inputLanguage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // translatedLanguage
            cursor.getLong(offset + 5), // createdTime
            cursor.getShort(offset + 6) != 0, // isFavorite
            cursor.getShort(offset + 7) != 0 // isHide
        );
        return entity;
    }

    /**
     * Refreshes an existing Translation in place, with the same column-to-setter pairing and the
     * same 1/0 flag decoding as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, Translation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslatedText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setFavorite(cursor.getShort(offset + 6) != 0);
        entity.setHidden(cursor.getShort(offset + 7) != 0);
    }

    /**
     * Copies SQLite's new row id into the entity after an insert, so the object can later be
     * updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Translation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Translation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id marks a Translation that has not been inserted; entity itself must not be null
     * here.
     */
    @Override
    public boolean hasKey(Translation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
