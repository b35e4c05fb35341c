/*
 * Maps WebHistory objects to the four-column web_history table and back for greenDAO's
 * AbstractDao: id, url, title and a visit count. url and title are nullable and bound only when
 * set. visitCount is a primitive int in a NOT NULL column, so it is always written and always read
 * without a null check. All four methods that touch columns rely on that fixed column order.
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
 * DAO for table "web_history". WebHistory's type and text are not stored.
 */
public class WebHistoryDao extends AbstractDao<WebHistory, Long> {

    public static final String TABLENAME = "web_history";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * int.class marks a primitive field, so a WebHistory that was never visited stores 0, not
         * NULL.
         */
        public final static Property visitCount = new Property(3, int.class, "visitCount", false, "VISIT_COUNT");
    }

    public WebHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which lets repeated creation calls
        // pass on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"web_history\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT," + // 2: title
                "\"VISIT_COUNT\" INTEGER NOT NULL );"); // 3: visitCount
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebHistory entity) {
        // Clearing first makes a null url or title bind as NULL rather than reuse a value left in
        // the statement from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Bound unconditionally: a count of 3 is stored as 3L and a count of 0 as 0, never NULL.
        stmt.bindLong(4, entity.getVisitCount());
    }

    /**
     * Makes the same four bindings as the DatabaseStatement overload, for Android's
     * SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getVisitCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new WebHistory in column order. The visit count is read with getInt and no null
     * check, which the NOT NULL column allows.
     */
    @Override
    public WebHistory readEntity(Cursor cursor, int offset) {
        WebHistory entity = new WebHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3) // visitCount
        );
        return entity;
    }

    /**
     * Refreshes an existing WebHistory in place, using the same offsets as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, WebHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVisitCount(cursor.getInt(offset + 3));
    }

    /**
     * After an insert, stores SQLite's row id in the entity so later updates and deletes find that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(WebHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id; a null entity is not allowed here.
     */
    @Override
    public boolean hasKey(WebHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
