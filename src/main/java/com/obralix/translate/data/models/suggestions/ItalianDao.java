package com.obralix.translate.data.models.suggestions;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.obralix.translate.data.models.DaoSession;

/**
 * Indexes 0–2 must match the CREATE TABLE column order, the cursor offsets in d and the bind
 * positions 1–3.
 */
public class ItalianDao extends org.greenrobot.a.a_2<ItalianSuggestion, Long> {
    public static final String TABLENAME = "it";

    public static class Properties{
        public final static org.greenrobot.a.g id = new org.greenrobot.a.g(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.a.g normalized = new org.greenrobot.a.g(1, String.class, "normalized", false, "NORMALIZED");
        public final static org.greenrobot.a.g keyword = new org.greenrobot.a.g(2, String.class, "keyword", false, "KEYWORD");
    }


    public ItalianDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists, SQLite rejects this when table "it" already exists. AUTOINCREMENT
        // never reuses ids of deleted rows.
        db.a("CREATE TABLE " + constraint + "\"it\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NORMALIZED\" TEXT," + // 1: normalized
                "\"KEYWORD\" TEXT);"); // 2: keyword
    }
    
    /** @inheritdoc */
    @Override
    protected final void a(org.greenrobot.a.a.c_2 stmt, ItalianSuggestion entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String normalized = entity.getNormalized();
        if (normalized != null) {
            stmt.a(2, normalized);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.a(3, keyword);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, ItalianSuggestion entity) {
        // Clearing first keeps a null field NULL instead of the previous entity's value when the
        // statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next id.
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
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItalianSuggestion d(Cursor cursor, int offset) {
        // isNull keeps SQL NULL as a Java null rather than a primitive default.
        ItalianSuggestion entity = new ItalianSuggestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // normalized
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // keyword
        );
        return entity;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long a(ItalianSuggestion entity, long rowId) {
        // Storing the assigned rowId makes a(entity) return true from now on.
        entity.setId(rowId);
        return rowId;
    }
     

    @Override
    public Long b(ItalianSuggestion entity) {
        // A null entity gives a null key here, whereas a(entity) throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean a(ItalianSuggestion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean a() {
        return true;
    }
    
}
