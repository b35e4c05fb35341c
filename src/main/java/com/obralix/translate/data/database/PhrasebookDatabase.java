/*
 * Imports a bundled phrasebook SQLite file into LocalRepository in the same way as the keyword
 * import. The constructor places the file in the app cache, copying it from assets when it is
 * absent, then opens it directly and imports unless PreferenceStore says the phrasebook is
 * current. Four tables are read: dialects, categories, sections and phrases. The import goes ahead
 * only when all four produced rows. The outcome is posted on the default EventBus as
 * LOAD_PHRASEBOOK_SUCCESS or LOAD_PHRASEBOOK_FAIL.
 */
package com.obralix.translate.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.Logger;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.event.EventType;
import com.obralix.translate.util.PhraseLocalizer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhrasebookDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    /**
     * Static and shared by all instances, set by each constructor, and ending with a separator.
     */
    private static String databasePath = "";
    private Context context;

    public PhrasebookDatabase(Context context, LocalRepository repository){
        super(context, "phrasebook.db", null, 1);
        this.context = context;
        databasePath = new File(this.context.getCacheDir(), "translate").getAbsolutePath() + File.separator;
        createDatabaseIfMissing();
        importPhrasebook(repository);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {}

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}

    /**
     * Copies the asset only when the cache file is missing. getReadableDatabase opens or creates
     * the helper's own phrasebook.db in the standard database directory, not the cache path, and
     * it is closed before the copy.
     */
    private void createDatabaseIfMissing() {
        if (!databaseExists()) {
            this.getReadableDatabase();
            this.close();
            try {
                copyFromAssets();
                Logger.debug("createDatabase database created");
            } catch (IOException e) {
                // Rethrown as an Error, so catch blocks for Exception alone do not stop it.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private boolean databaseExists() {
        File dbFile = new File(databasePath + "phrasebook.db");
        return dbFile.exists();
    }

    /**
     * Copies the bundled database from the assets folder into the cache
     * directory by transferring a bytestream.
     */
    private void copyFromAssets() throws IOException {
        new File(databasePath).mkdirs();
        String outFileName = databasePath + "phrasebook.db";
        try (InputStream myInput = context.getAssets().open("phrasebook.db");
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
     * CREATE_IF_NECESSARY creates an empty file when the copy is missing, so this returns true
     * unless Android throws.
     */
    public boolean openDatabase() throws SQLException{
        String mPath = databasePath + "phrasebook.db";
        database = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    @Override
	public synchronized void close() {
        if (database != null) {
        	database.close();
        }
        super.close();
    }

    private void importPhrasebook(LocalRepository repository){
        if(!openDatabase()) return;

        // When the preference already marks the phrasebook current, the file is closed and nothing
        // is read.
        if(DataManager.getInstance().getPreferences().isPhrasebookDatabaseCurrent()) {
            close();
            return;
        }

        List<SupportedDialect>  tableDialect     = readDialects();
        List<PhraseCategory>    tableCategory    = readCategories();
        List<PhraseItem>        tableSection     = readSections();
        List<Phrase>            tableExample     = readPhrases();

        // An empty list from any of the four tables counts as failure. That covers a truly empty
        // table and a read that failed on its first row. The version preference is reset and
        // nothing already in the repository is cleared.
        if(tableDialect.isEmpty() || tableCategory.isEmpty() || tableSection.isEmpty()
                || tableExample.isEmpty()){

            DataManager.getInstance().getPreferences().resetPhrasebookDatabaseVersion();
            EventBus.getDefault().post(EventType.LOAD_PHRASEBOOK_FAIL);
            Logger.debug("import phrasebook database fail");
        }else{
            // Existing phrase tables are cleared only on this branch. The data is then saved in id
            // order of reference: dialects, categories, sections (which carry category_id), then
            // phrases (which carry section_id).
            repository.clearPhraseTables();
            repository.saveDialects(tableDialect);
            repository.saveCategories(tableCategory);
            repository.savePhraseItems(tableSection);
            repository.savePhraseExamples(tableExample);
            close();
            // The file is closed before the current flag is set and the success event is posted.
            DataManager.getInstance().getPreferences().setPhrasebookDatabaseCurrent();
            DictionaryDownloader.getInstance(context).clearPhrasebookDb();
            EventBus.getDefault().post(EventType.LOAD_PHRASEBOOK_SUCCESS);
            Logger.debug("import phrasebook database success");
        }
    }

    private List<SupportedDialect> readDialects(){
        // The query runs before the try, so a missing table throws to the caller. The cursor is
        // closed after the try, so it is released even when a row fails.
        Cursor cursor = database.rawQuery("select * from supported_dialects", null);
        List<SupportedDialect> dialectList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    SupportedDialect record = new SupportedDialect();
                    record.setDialect(cursor.getString(cursor.getColumnIndex("dialect")));
                    record.setLanguageDisplay(cursor.getString(cursor.getColumnIndex("languageDisplay")));
                    dialectList.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        cursor.close();
        return dialectList;
    }

    /**
     * Maps section_id, category_id and priority, then reads one text column per entry of
     * PhraseLocalizer.languageCodes. For each code c it takes the column named c and passes it to
     * setPhrase with c. If languageCodes held two codes, each row would make two setPhrase calls.
     */
    private List<PhraseItem> readSections(){
        Cursor cursor = database.rawQuery("select * from sections", null);
        List<PhraseItem> sectionList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PhraseItem section = new PhraseItem();
                    section.setSectionId(cursor.getInt(cursor.getColumnIndex("section_id")));
                    section.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    section.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    for(String lang: PhraseLocalizer.languageCodes){
                        PhraseLocalizer.setPhrase(section, lang, cursor.getString(cursor.getColumnIndex(lang)));
                    }
                    sectionList.add(section);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        cursor.close();
        return sectionList;
    }

    /**
     * Same pattern for categories, adding featured and icon. Every code in languageCodes must name
     * a column here; otherwise the exception ends the read, keeping the rows gathered so far.
     */
    private List<PhraseCategory> readCategories(){
        Cursor cursor = database.rawQuery("select * from categories", null);
        List<PhraseCategory> categories = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PhraseCategory category = new PhraseCategory();
                    category.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    category.setFeatured(cursor.getInt(cursor.getColumnIndex("featured")));
                    category.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    category.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                    for(String lang: PhraseLocalizer.languageCodes){
                        PhraseLocalizer.setPhrase(category, lang, cursor.getString(cursor.getColumnIndex(lang)));
                    }
                    categories.add(category);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        cursor.close();
        return categories;
    }

    /**
     * Same pattern for phrases, keyed by phrase_id and linked to a section through section_id.
     */
    private List<Phrase> readPhrases(){
        Cursor cursor = database.rawQuery("select * from phrases", null);
        List<Phrase> phrases = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Phrase phrase = new Phrase();
                    phrase.setPhraseId(cursor.getInt(cursor.getColumnIndex("phrase_id")));
                    phrase.setSectionId(cursor.getInt(cursor.getColumnIndex("section_id")));
                    phrase.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    for(String lang: PhraseLocalizer.languageCodes){
                        PhraseLocalizer.setPhrase(phrase, lang, cursor.getString(cursor.getColumnIndex(lang)));
                    }
                    phrases.add(phrase);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        cursor.close();
        return phrases;
    }
}
