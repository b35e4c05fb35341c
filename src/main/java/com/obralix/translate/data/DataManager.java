/*
 * Holds the app-wide data services in one lazily created instance: preferences, a
 * TranslateRepository built on four Retrofit APIs, a greenDAO session over the translate-db
 * database with its LocalRepository, and the PRDownloader setup. Every field stays null until
 * initialize runs, so it must come before any getter. At its end, initialize starts the phrasebook
 * and keyword downloads when preferences report them out of date and storage permission is held,
 * then asks ConfigManager to fetch remote config. release drops these references and clears the
 * instance, so the next getInstance builds a new, uninitialized object.
 */
package com.obralix.translate.data;

import android.content.Context;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.firebase.FirebaseApp;
import com.obralix.translate.data.models.DaoMaster;
import com.obralix.translate.data.models.DaoSession;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.network.MoreAppApi;
import com.obralix.translate.data.network.SuggestApi;
import com.obralix.translate.data.network.TextTranslateApi;
import com.obralix.translate.data.network.TranslateApi;
import com.obralix.translate.data.network.TranslateRepository;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.database.LocalRepository;
import com.obralix.translate.data.database.TranslateDatabaseHelper;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.util.PermissionHelper;

import org.greenrobot.greendao.database.Database;

public class DataManager{

    /**
     * Creates the instance on the first call, with no synchronization. The object it returns has
     * null fields until initialize is called on it.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private static DataManager instance;

    private Context context ;

    private PreferenceStore preferences;

    private TranslateRepository repository;

    private DaoSession daoSession;

    private Database database;

    private LocalRepository localDatabase;

    public Context getContext() {
        return context;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public TranslateRepository getRepository() {
        return repository;
    }

    public LocalRepository getLocalDatabase() {
        return localDatabase;
    }

    /**
     * The steps run in a fixed order. Preferences is built before the repository and before the
     * download checks, because both use it. PRDownloader is configured before any download below
     * is started.
     */
    public void initialize(Context context) {
        this.context = context;

        FirebaseApp.initializeApp(this.context);

        preferences = new PreferenceStore(context);

        repository = new TranslateRepository(
                MoreAppApi.MoreAppApiFactory.createRetrofit().create(MoreAppApi.class)
                , TranslateApi.TranslateApiFactory.createRetrofit().create(TranslateApi.class)
                , TextTranslateApi.TextTranslateApiFactory.createRetrofit().create(TextTranslateApi.class)
                , SuggestApi.SuggestApiFactory.createRetrofit().create(SuggestApi.class)
                , preferences);

        DaoMaster.OpenHelper helper = new TranslateDatabaseHelper(this.context,
                "translate-db");
        // Any Exception or Error while opening the database is caught, so startup goes on. The
        // session is then null, but LocalRepository is still built with a null session, so callers
        // always get a non-null LocalRepository.
        try {
            database = helper.getWritableDb();
            daoSession = new DaoMaster(database)
                    .newSession();
            localDatabase = new LocalRepository(daoSession);
        }catch (Exception | Error e){
            e.printStackTrace();
            daoSession = null;
            localDatabase = new LocalRepository(null);
        }
        PRDownloaderConfig downloaderConfig = PRDownloaderConfig.newBuilder().setReadTimeout(10000).setConnectTimeout(10000).build();
        PRDownloader.initialize(this.context, downloaderConfig);

        // A stale phrasebook is only downloaded when storage permission is already granted.
        // Without permission, nothing is started here.
        if (!preferences.isPhrasebookDatabaseCurrent()) {
            if(PermissionHelper.hasStoragePermission(this.context)){
                DictionaryDownloader.getInstance(this.context).downloadPhrasebook();
            }
        }

        if (!preferences.isSuggestionDatabaseCurrent()) {
            if(PermissionHelper.hasStoragePermission(this.context)){
                DictionaryDownloader.getInstance(this.context).downloadKeywords();
            }
        }
        ConfigManager.getInstance().fetchRemoteConfig();
    }

    /**
     * Clears the fields only when no context is stored or the given context is the same object.
     * The instance is set to null in every case. For example, release(otherActivity) after
     * initialize(appContext) leaves the old object's fields intact, but getInstance then returns a
     * new object.
     */
    public void release(Context context){
        if(this.context == null || this.context == context){

            if(this.context!= null){
                this.context = null;
            }

            if(repository != null){
                repository = null;
            }

            if(daoSession != null){
                // Session caches are cleared before the session is dropped, and the database is
                // closed after that.
                daoSession.clearAllCaches();
                daoSession = null;
            }

            if(database != null){
                database.close();
                database = null;
            }

            if(localDatabase != null){
                localDatabase = null;
            }
        }
        instance = null;
    }
}
