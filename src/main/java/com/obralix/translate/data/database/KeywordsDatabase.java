/*
 * Turns a bundled SQLite file of per-language keyword tables into suggestion rows saved through
 * LocalRepository. The constructor does all the work in order. It sets the file path under the app
 * cache, copies keywords.db out of the assets if that file is absent, then opens the file directly
 * and imports it. The import is skipped when PreferenceStore reports the suggestion data current,
 * and a successful import sets that flag, so a later construction reads nothing. Each of the nine
 * read methods walks one table and maps its normalized and keyword columns into its own model
 * class.
 */
package com.obralix.translate.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.Logger;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.suggestions.ItalianSuggestion;
import com.obralix.translate.data.models.suggestions.PortugueseSuggestion;
import com.obralix.translate.data.models.suggestions.RussianSuggestion;
import com.obralix.translate.data.models.suggestions.SpanishSuggestion;
import com.obralix.translate.data.models.suggestions.SuggestionEntity;
import com.obralix.translate.data.models.suggestions.SuggestionItem;
import com.obralix.translate.data.models.suggestions.SuggestionRecord;
import com.obralix.translate.data.models.suggestions.SuggestionRow;
import com.obralix.translate.data.models.suggestions.SwedishSuggestion;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.preferences.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class KeywordsDatabase extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    private Context context;

    /**
     * Static, so every instance shares the path set by the most recent constructor. It always ends
     * with a separator, so file names are appended directly.
     */
    private static String databasePath = "";

    /**
     * ensureDatabase must finish before importSuggestions, because the import opens the copied
     * file at this same path.
     */
    public KeywordsDatabase(Context context, LocalRepository repository) {
        super(context, "keywords.db", null, 1);
        this.context = context;
        this.databasePath = new File(this.context.getCacheDir(), "translate").getAbsolutePath()
                + File.separator;
        Logger.error("START - importToGreenDaoDatabase: \n" + databasePath);
        ensureDatabase();
        importSuggestions(repository);
    }

    @Override public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * First closes the handle opened by openDatabase, which the helper does not track itself, then
     * the helper's own database.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Copies the asset only when the cache file is missing, so an existing copy is never
     * overwritten here. getReadableDatabase creates or opens the helper's own keywords.db in the
     * app's standard database directory, not at the cache path, and closes it at once before the
     * copy.
     */
    private void ensureDatabase() {
        String dbFilePath = databasePath + "keywords.db";
        File dbFile = new File(dbFilePath);
        if (!dbFile.exists()) {
            this.getReadableDatabase();
            this.close();
            try {
                copyFromAssets();
                Logger.debug("createDatabase database created");
            } catch (IOException e) {
                // A failed copy is rethrown as an Error, which a caller that catches only
                // Exception will not stop.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Creates the cache folder if needed and streams the asset in 1024-byte chunks. The loop ends
     * when read returns 0 or -1. Try-with-resources closes both streams even if a write throws.
     */
    private void copyFromAssets() throws IOException {
        new File(databasePath).mkdirs();
        String outFileName = databasePath + "keywords.db";
        try (InputStream myInput = context.getAssets().open("keywords.db");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    /**
     * Returns without importing when the file cannot be opened. Otherwise the existing suggestion
     * tables are cleared first, so rows from an earlier import are replaced rather than added to.
     */
    private void importSuggestions(LocalRepository repository) {
        if (!openDatabase()) return;
        // Needs DataManager to have been initialized, because getPreferences returns null before
        // that.
        PreferenceStore pref = DataManager.getInstance().getPreferences();
        if (pref.isSuggestionDatabaseCurrent()) {
            close();
            return;
        }

        repository.clearSuggestionTables();
        repository.saveGermanSuggestions(readGermanKeywords());
        repository.saveDutchSuggestions(readDutchKeywords());
        repository.saveFrenchSuggestions(readFrenchKeywords());
        repository.saveItalianSuggestions(readItalianKeywords());
        repository.savePortugueseSuggestions(readPortugueseKeywords());
        repository.saveRussianSuggestions(readRussianKeywords());
        repository.saveSpanishSuggestions(readSpanishKeywords());
        repository.saveSwedishSuggestions(readSwedishKeywords());
        repository.saveEnglishSuggestions(readEnglishKeywords());

        // The current flag is set only after all nine saves have returned. If any save throws, the
        // flag stays unset and the next construction runs the import again.
        pref.setSuggestionDatabaseCurrent();
        DictionaryDownloader.getInstance(context).clearKeywordsDb();
        Logger.error("DONE - importToGreenDaoDatabase");

        close();
    }

    /**
     * Reads every row of the de table into SuggestionRow objects. The query runs outside the try,
     * so an error from it, such as a missing table, reaches the caller. An exception while reading
     * rows is logged, and the rows read so far are returned, which can give a partial or empty
     * list.
     */
    private List<SuggestionRow> readGermanKeywords() {
        List<SuggestionRow> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from de", null);
        if (cursor != null) {
            try {
                // With no rows, moveToFirst is false and the empty list is returned.
                if (cursor.moveToFirst()) {
                    do {
                        SuggestionRow record = new SuggestionRow();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps as the German reader, for the nl table into SuggestionEntity objects.
     */
    private List<SuggestionEntity> readDutchKeywords() {
        List<SuggestionEntity> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from nl", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SuggestionEntity record = new SuggestionEntity();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the en table into SuggestionRecord objects. It is saved last in the import.
     */
    private List<SuggestionRecord> readEnglishKeywords() {
        List<SuggestionRecord> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from en", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SuggestionRecord record = new SuggestionRecord();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the fr table into SuggestionItem objects.
     */
    private List<SuggestionItem> readFrenchKeywords() {
        List<SuggestionItem> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from fr", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SuggestionItem record = new SuggestionItem();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the it table into ItalianSuggestion objects.
     */
    private List<ItalianSuggestion> readItalianKeywords() {
        List<ItalianSuggestion> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from it", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        ItalianSuggestion record = new ItalianSuggestion();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the pt table into PortugueseSuggestion objects.
     */
    private List<PortugueseSuggestion> readPortugueseKeywords() {
        List<PortugueseSuggestion> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from pt", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PortugueseSuggestion record = new PortugueseSuggestion();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the ru table into RussianSuggestion objects.
     */
    private List<RussianSuggestion> readRussianKeywords() {
        List<RussianSuggestion> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from ru", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        RussianSuggestion record = new RussianSuggestion();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the es table into SpanishSuggestion objects.
     */
    private List<SpanishSuggestion> readSpanishKeywords() {
        List<SpanishSuggestion> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from es", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SpanishSuggestion record = new SpanishSuggestion();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * Same steps for the sv table into SwedishSuggestion objects.
     */
    private List<SwedishSuggestion> readSwedishKeywords() {
        List<SwedishSuggestion> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from sv", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        SwedishSuggestion record = new SwedishSuggestion();
                        record.setNormalized(cursor.getString(cursor.getColumnIndex("normalized")));
                        record.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
                        list.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return list;
    }

    /**
     * CREATE_IF_NECESSARY makes an empty database when no file exists at the path, so this returns
     * true even then, and the table queries then fail. Android's openDatabase throws on failure
     * rather than returning null.
     */
    private boolean openDatabase() throws SQLException {
        String mPath = databasePath + "keywords.db";
        database = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }
}
