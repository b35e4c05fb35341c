/*
 * Sets up the greenDAO database layer for a schema of 18 entity tables. createAllTables issues the
 * CREATE statements, and OpenHelper calls it once, when the database is first created at
 * SCHEMA_VERSION. The DaoMaster constructor registers the same 18 DAO classes, which fills the
 * inherited daoConfigMap. Each newSession call passes that map to a new DaoSession, which clones
 * the configs and builds its own DAO instances. The DAO lists here and in DaoSession have to
 * match. A DAO created but not registered leaves DaoSession's daoConfigMap.get returning null, and
 * its clone() call then throws.
 */
package com.obralix.translate.data.models;

import android.content.Context;
import android.util.Log;

import com.obralix.translate.data.models.phrases.CategoryDao;
import com.obralix.translate.data.models.phrases.PhraseDao;
import com.obralix.translate.data.models.phrases.SectionDao;
import com.obralix.translate.data.models.phrases.SupportedDialectDao;
import com.obralix.translate.data.models.suggestions.DutchDao;
import com.obralix.translate.data.models.suggestions.EnglishDao;
import com.obralix.translate.data.models.suggestions.FrenchDao;
import com.obralix.translate.data.models.suggestions.GermanDao;
import com.obralix.translate.data.models.suggestions.ItalianDao;
import com.obralix.translate.data.models.suggestions.PortugueseDao;
import com.obralix.translate.data.models.suggestions.RussianDao;
import com.obralix.translate.data.models.suggestions.SpanishDao;
import com.obralix.translate.data.models.suggestions.SwedishDao;

public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the DaoMaster superclass. Raising it makes Android's
     * open helper take its upgrade path, instead of onCreate, on a database stored at a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, each table is created only if it is absent, so the call can be
        // repeated on an existing database. With false, a table that already exists makes its
        // CREATE statement fail. Tables are created in the listed order, one per DAO.
        DetectedLanguageDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        PhraseDao.createTable(db, ifNotExists);
        SectionDao.createTable(db, ifNotExists);
        SupportedDialectDao.createTable(db, ifNotExists);
        DutchDao.createTable(db, ifNotExists);
        EnglishDao.createTable(db, ifNotExists);
        FrenchDao.createTable(db, ifNotExists);
        GermanDao.createTable(db, ifNotExists);
        ItalianDao.createTable(db, ifNotExists);
        PortugueseDao.createTable(db, ifNotExists);
        RussianDao.createTable(db, ifNotExists);
        SpanishDao.createTable(db, ifNotExists);
        SwedishDao.createTable(db, ifNotExists);
        TranslateDao.createTable(db, ifNotExists);
        VerbConjugatesDBDao.createTable(db, ifNotExists);
        WebHistoryDao.createTable(db, ifNotExists);
    }

    /**
     * Abstract, so callers instantiate a subclass; the constructor fixes the version to
     * SCHEMA_VERSION, leaving callers to choose only the context and the file name.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only on a newly created database, where none of
            // these tables can exist yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // super stores db and the version. Each registerDaoClass call then builds a DaoConfig for
        // that DAO class and adds it to daoConfigMap, which newSession later passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DetectedLanguageDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(PhraseDao.class);
        registerDaoClass(SectionDao.class);
        registerDaoClass(SupportedDialectDao.class);
        registerDaoClass(DutchDao.class);
        registerDaoClass(EnglishDao.class);
        registerDaoClass(FrenchDao.class);
        registerDaoClass(GermanDao.class);
        registerDaoClass(ItalianDao.class);
        registerDaoClass(PortugueseDao.class);
        registerDaoClass(RussianDao.class);
        registerDaoClass(SpanishDao.class);
        registerDaoClass(SwedishDao.class);
        registerDaoClass(TranslateDao.class);
        registerDaoClass(VerbConjugatesDBDao.class);
        registerDaoClass(WebHistoryDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches one object per loaded row within the returned session, so loading
        // the same key twice yields the same instance. The overload below lets callers pick
        // another scope, such as None.
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
