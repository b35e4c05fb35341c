/*
 * Maps SuggestionRecord objects to rows of the SQLite table "en" through greenDAO's AbstractDao,
 * which calls these methods. createTable creates the table. bindValues copies a record's fields
 * into statement positions 1 to 3. readKey and readEntity read them back from a cursor at a given
 * column offset. Once an insert returns, updateKeyAfterInsert writes the generated row id into the
 * record, which later updates and lookups depend on.
 */
package com.obralix.translate.data.models.suggestions;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.obralix.translate.data.models.DaoSession;

/**
 * Indexes 0–2 must match the CREATE TABLE column order, the cursor offsets in readEntity and
 * the bind positions 1–3.
 */
public class EnglishDao extends org.greenrobot.greendao.AbstractDao<SuggestionRecord, Long> {
    /**
     * Must match the "en" literal used in createTable.
     */
    public static final String TABLENAME = "en";

    /**
     * Column metadata for queries: the index, Java type, field name and column name of each
     * column, with id marked as the primary key on "_id".
     */
    public static class Properties{
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Normalized = new org.greenrobot.greendao.Property(1, String.class, "normalized", false, "NORMALIZED");
        public final static org.greenrobot.greendao.Property keyword = new org.greenrobot.greendao.Property(2, String.class, "keyword", false, "KEYWORD");
    }


    public EnglishDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists, SQLite rejects this when table "en" already exists. AUTOINCREMENT
        // never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"en\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NORMALIZED\" TEXT," + // 1: normalized
                "\"KEYWORD\" TEXT);"); // 2: keyword
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SuggestionRecord entity) {
        // Clearing first means a null field ends up as NULL rather than a value left over from the
        // previous record bound to this reused statement.
        stmt.clearBindings();
 
        // Leaving position 1 unbound for a new record lets SQLite generate the AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String normalized = entity.getNormalized();
        if (normalized != null) {
            stmt.bindString(2, normalized);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, for the platform SQLiteStatement; the
     * positions must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SuggestionRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String normalized = entity.getNormalized();
        if (normalized != null) {
            stmt.bindString(2, normalized);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, and gives null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SuggestionRecord readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row; with offset 0, columns 0,
        // 1 and 2 become id, normalized and keyword.
        SuggestionRecord entity = new SuggestionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // normalized
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // keyword
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SuggestionRecord entity, int offset) {
        // Refreshes an existing record in place, replacing all three fields, NULL columns
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNormalized(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(SuggestionRecord entity, long rowId) {
        // Storing the assigned rowId makes hasKey(entity) return true from now on.
        entity.setId(rowId);
        return rowId;
    }
     

    @Override
    public Long getKey(SuggestionRecord entity) {
        // A null entity gives a null key here, whereas hasKey(entity) throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SuggestionRecord entity) {
        // A record that has not been inserted yet has a null id, so this returns false for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
