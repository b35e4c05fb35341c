/*
 * Maps SupportedDialect entities to rows of the SQLite table supported_dialects for greenDAO, with
 * the columns _id, DIALECT and LANGUAGE_DISPLAY. Writes go through bindValues, which puts the
 * entity's fields at statement positions 1–3. Reads go through readKey and readEntity, which take
 * cursor columns offset+0 to offset+2. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity, so getKey and hasKey see it. The Property ordinals, the CREATE TABLE column
 * order, the bind positions and the cursor offsets must all stay in step.
 */
package com.obralix.translate.data.models.phrases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obralix.translate.data.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "supported_dialects".
 */
public class SupportedDialectDao extends AbstractDao<SupportedDialect, Long> {

    /**
     * Must match the table name written into the SQL in createTable.
     */
    public static final String TABLENAME = "supported_dialects";

    /**
     * Each Property gives its ordinal, Java type, field name, whether it is the primary key, and
     * the column name. id is the only key, and it maps to "_id".
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property dialect = new Property(1, String.class, "dialect", false, "DIALECT");
        public final static Property languageDisplay = new Property(2, String.class, "languageDisplay", false, "LANGUAGE_DISPLAY");
    }

    public SupportedDialectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists, SQLite rejects this statement if the table already exists.
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"supported_dialects\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIALECT\" TEXT," + // 1: dialect
                "\"LANGUAGE_DISPLAY\" TEXT);"); // 2: languageDisplay
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupportedDialect entity) {
        // Clearing first leaves a null field as NULL, rather than keeping a value bound for an
        // earlier entity when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id inserts NULL into _id, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dialect = entity.getDialect();
        if (dialect != null) {
            stmt.bindString(2, dialect);
        }

        String languageDisplay = entity.getLanguageDisplay();
        if (languageDisplay != null) {
            stmt.bindString(3, languageDisplay);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, and any change must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupportedDialect entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dialect = entity.getDialect();
        if (dialect != null) {
            stmt.bindString(2, dialect);
        }

        String languageDisplay = entity.getLanguageDisplay();
        if (languageDisplay != null) {
            stmt.bindString(3, languageDisplay);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL column instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SupportedDialect readEntity(Cursor cursor, int offset) {
        // The offset moves every column together: with offset 3, id comes from column 3, dialect
        // from 4 and languageDisplay from 5.
        SupportedDialect entity = new SupportedDialect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dialect
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // languageDisplay
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SupportedDialect entity, int offset) {
        // Overwrites all three fields of an existing object in place, including setting them to
        // null, instead of allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialect(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguageDisplay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SupportedDialect entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets its id to
        // 7, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SupportedDialect entity) {
        // A null entity gives a null key here, whereas hasKey dereferences its argument and so
        // throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupportedDialect entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
