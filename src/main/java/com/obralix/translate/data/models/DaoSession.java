/*
 * Holds one set of DAOs bound to a single database connection and identity scope. The constructor
 * takes the configs DaoMaster registered and clones each one, so this session's caches stay apart
 * from every other session's. It gives each clone an identity scope of the requested type, then
 * builds one DAO per config and registers it under an entity class. The fields never change after
 * construction, so the getters return the same DAO objects for the session's life. clearAllCaches
 * empties the per-DAO caches without touching the database.
 */
package com.obralix.translate.data.models;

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

import java.util.Map;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * One config per DAO, each a private clone owned by this session. The DAO built from a config
     * and clearAllCaches both use that same object, so its identity scope is the cache that
     * clearing empties.
     */
    private final org.greenrobot.greendao.internal.DaoConfig detectedLanguageConfig;
    private final org.greenrobot.greendao.internal.DaoConfig favoriteConfig;
    private final org.greenrobot.greendao.internal.DaoConfig categoryConfig;
    private final org.greenrobot.greendao.internal.DaoConfig phraseConfig;
    private final org.greenrobot.greendao.internal.DaoConfig sectionConfig;
    private final org.greenrobot.greendao.internal.DaoConfig supportedDialectConfig;
    private final org.greenrobot.greendao.internal.DaoConfig dutchConfig;
    private final org.greenrobot.greendao.internal.DaoConfig englishConfig;
    private final org.greenrobot.greendao.internal.DaoConfig frenchConfig;
    private final org.greenrobot.greendao.internal.DaoConfig germanConfig;
    private final org.greenrobot.greendao.internal.DaoConfig italianConfig;
    private final org.greenrobot.greendao.internal.DaoConfig portugueseConfig;
    private final org.greenrobot.greendao.internal.DaoConfig russianConfig;
    private final org.greenrobot.greendao.internal.DaoConfig spanishConfig;
    private final org.greenrobot.greendao.internal.DaoConfig swedishConfig;
    private final org.greenrobot.greendao.internal.DaoConfig translateConfig;
    private final org.greenrobot.greendao.internal.DaoConfig verbConjugatesConfig;
    private final org.greenrobot.greendao.internal.DaoConfig webHistoryConfig;

    /**
     * Built in the constructor from the matching config and this session; final, so each getter
     * returns one fixed instance.
     */
    private final DetectedLanguageDao detectedLanguageDao;
    private final FavoriteDao favoriteDao;
    private final CategoryDao categoryDao;
    private final PhraseDao phraseDao;
    private final SectionDao sectionDao;
    private final SupportedDialectDao supportedDialectDao;
    private final DutchDao dutchDao;
    private final EnglishDao englishDao;
    private final FrenchDao frenchDao;
    private final GermanDao germanDao;
    private final ItalianDao italianDao;
    private final PortugueseDao portugueseDao;
    private final RussianDao russianDao;
    private final SpanishDao spanishDao;
    private final SwedishDao swedishDao;
    private final TranslateDao translateDao;
    private final VerbConjugatesDBDao verbConjugatesDao;
    private final WebHistoryDao webHistoryDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        // super keeps db, the connection the registered DAOs and the session's generic operations
        // run against.
        super(db);

        // clone() gives this session its own copy, so initIdentityScope below installs a cache
        // without sharing it with DaoMaster's map or with other sessions. A DAO class absent from
        // the map makes get return null and clone() throw NullPointerException, so every class
        // used here must first be registered by DaoMaster.
        detectedLanguageConfig = daoConfigMap.get(DetectedLanguageDao.class).clone();
        // With IdentityScopeType.Session this attaches an object cache keyed by row key. With None
        // no cache is attached, and each load builds a new object.
        detectedLanguageConfig.initIdentityScope(identityScopeType);

        favoriteConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteConfig.initIdentityScope(identityScopeType);

        categoryConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryConfig.initIdentityScope(identityScopeType);

        phraseConfig = daoConfigMap.get(PhraseDao.class).clone();
        phraseConfig.initIdentityScope(identityScopeType);

        sectionConfig = daoConfigMap.get(SectionDao.class).clone();
        sectionConfig.initIdentityScope(identityScopeType);

        supportedDialectConfig = daoConfigMap.get(SupportedDialectDao.class).clone();
        supportedDialectConfig.initIdentityScope(identityScopeType);

        dutchConfig = daoConfigMap.get(DutchDao.class).clone();
        dutchConfig.initIdentityScope(identityScopeType);

        englishConfig = daoConfigMap.get(EnglishDao.class).clone();
        englishConfig.initIdentityScope(identityScopeType);

        frenchConfig = daoConfigMap.get(FrenchDao.class).clone();
        frenchConfig.initIdentityScope(identityScopeType);

        germanConfig = daoConfigMap.get(GermanDao.class).clone();
        germanConfig.initIdentityScope(identityScopeType);

        italianConfig = daoConfigMap.get(ItalianDao.class).clone();
        italianConfig.initIdentityScope(identityScopeType);

        portugueseConfig = daoConfigMap.get(PortugueseDao.class).clone();
        portugueseConfig.initIdentityScope(identityScopeType);

        russianConfig = daoConfigMap.get(RussianDao.class).clone();
        russianConfig.initIdentityScope(identityScopeType);

        spanishConfig = daoConfigMap.get(SpanishDao.class).clone();
        spanishConfig.initIdentityScope(identityScopeType);

        swedishConfig = daoConfigMap.get(SwedishDao.class).clone();
        swedishConfig.initIdentityScope(identityScopeType);

        translateConfig = daoConfigMap.get(TranslateDao.class).clone();
        translateConfig.initIdentityScope(identityScopeType);

        verbConjugatesConfig = daoConfigMap.get(VerbConjugatesDBDao.class).clone();
        verbConjugatesConfig.initIdentityScope(identityScopeType);

        webHistoryConfig = daoConfigMap.get(WebHistoryDao.class).clone();
        webHistoryConfig.initIdentityScope(identityScopeType);

        // The configs must be ready before the DAOs are built, because each DAO takes its table
        // details and identity scope from the config passed here; passing this lets the DAO reach
        // its session.
        detectedLanguageDao = new DetectedLanguageDao(detectedLanguageConfig, this);
        favoriteDao = new FavoriteDao(favoriteConfig, this);
        categoryDao = new CategoryDao(categoryConfig, this);
        phraseDao = new PhraseDao(phraseConfig, this);
        sectionDao = new SectionDao(sectionConfig, this);
        supportedDialectDao = new SupportedDialectDao(supportedDialectConfig, this);
        dutchDao = new DutchDao(dutchConfig, this);
        englishDao = new EnglishDao(englishConfig, this);
        frenchDao = new FrenchDao(frenchConfig, this);
        germanDao = new GermanDao(germanConfig, this);
        italianDao = new ItalianDao(italianConfig, this);
        portugueseDao = new PortugueseDao(portugueseConfig, this);
        russianDao = new RussianDao(russianConfig, this);
        spanishDao = new SpanishDao(spanishConfig, this);
        swedishDao = new SwedishDao(swedishConfig, this);
        translateDao = new TranslateDao(translateConfig, this);
        verbConjugatesDao = new VerbConjugatesDBDao(verbConjugatesConfig, this);
        webHistoryDao = new WebHistoryDao(webHistoryConfig, this);

        // Maps each entity class to its DAO, so the inherited generic calls such as insert or
        // load, given an entity object or class, can find the right DAO. Several pairs join
        // differently named types, for example PhraseItem to SectionDao and SuggestionRecord to
        // EnglishDao, so read the pairing from these lines. Each entity class appears once here;
        // registering a class a second time would replace the earlier DAO.
        registerDao(DetectedLanguage.class, detectedLanguageDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(com.obralix.translate.data.models.phrases.PhraseCategory.class, categoryDao);
        registerDao(com.obralix.translate.data.models.phrases.Phrase.class, phraseDao);
        registerDao(com.obralix.translate.data.models.phrases.PhraseItem.class, sectionDao);
        registerDao(com.obralix.translate.data.models.phrases.SupportedDialect.class, supportedDialectDao);
        registerDao(com.obralix.translate.data.models.suggestions.SuggestionEntity.class, dutchDao);
        registerDao(com.obralix.translate.data.models.suggestions.SuggestionRecord.class, englishDao);
        registerDao(com.obralix.translate.data.models.suggestions.SuggestionItem.class, frenchDao);
        registerDao(com.obralix.translate.data.models.suggestions.SuggestionRow.class, germanDao);
        registerDao(com.obralix.translate.data.models.suggestions.ItalianSuggestion.class, italianDao);
        registerDao(com.obralix.translate.data.models.suggestions.PortugueseSuggestion.class, portugueseDao);
        registerDao(com.obralix.translate.data.models.suggestions.RussianSuggestion.class, russianDao);
        registerDao(com.obralix.translate.data.models.suggestions.SpanishSuggestion.class, spanishDao);
        registerDao(com.obralix.translate.data.models.suggestions.SwedishSuggestion.class, swedishDao);
        registerDao(Translation.class, translateDao);
        registerDao(VerbConjugate.class, verbConjugatesDao);
        registerDao(WebHistory.class, webHistoryDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config this session holds, one per DAO. A config
     * added to the session must also be added here.
     */
    public void clearAllCaches(){
        // Clearing drops only cached objects. Database rows are untouched, and entities already
        // handed out keep their state, but later loads of the same keys build new instances.
        detectedLanguageConfig.clearIdentityScope();
        favoriteConfig.clearIdentityScope();
        categoryConfig.clearIdentityScope();
        phraseConfig.clearIdentityScope();
        sectionConfig.clearIdentityScope();
        supportedDialectConfig.clearIdentityScope();
        dutchConfig.clearIdentityScope();
        englishConfig.clearIdentityScope();
        frenchConfig.clearIdentityScope();
        germanConfig.clearIdentityScope();
        italianConfig.clearIdentityScope();
        portugueseConfig.clearIdentityScope();
        russianConfig.clearIdentityScope();
        spanishConfig.clearIdentityScope();
        swedishConfig.clearIdentityScope();
        translateConfig.clearIdentityScope();
        verbConjugatesConfig.clearIdentityScope();
        webHistoryConfig.clearIdentityScope();
    }
    
    /**
     * Every getter returns the instance built in the constructor; none creates a DAO or touches
     * the database.
     */
    public DetectedLanguageDao getDetectedLanguageDao() {
        return detectedLanguageDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public PhraseDao getPhraseDao() {
        return phraseDao;
    }

    public SectionDao getSectionDao() {
        return sectionDao;
    }

    public SupportedDialectDao getSupportedDialectDao() {
        return supportedDialectDao;
    }

    public DutchDao getDutchDao() {
        return dutchDao;
    }

    public EnglishDao getEnglishDao() {
        return englishDao;
    }

    public FrenchDao getFrenchDao() {
        return frenchDao;
    }

    public GermanDao getGermanDao() {
        return germanDao;
    }

    public ItalianDao getItalianDao() {
        return italianDao;
    }

    public PortugueseDao getPortugueseDao() {
        return portugueseDao;
    }

    public RussianDao getRussianDao() {
        return russianDao;
    }

    public SpanishDao getSpanishDao() {
        return spanishDao;
    }

    public SwedishDao getSwedishDao() {
        return swedishDao;
    }

    public TranslateDao getTranslateDao() {
        return translateDao;
    }

    /**
     * Returns the VerbConjugatesDBDao built from verbConjugatesConfig, although the getter name
     * differs from the type name.
     */
    public VerbConjugatesDBDao getVerbConjugatesDao() {
        return verbConjugatesDao;
    }

    public WebHistoryDao getWebHistoryDao() {
        return webHistoryDao;
    }

}
