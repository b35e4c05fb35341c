/*
 * Maps PhraseCategory objects to rows of the SQLite table "categories" for the greenDAO
 * AbstractDao base class. The nested Properties constants fix each field's ordinal and column
 * name. createTable emits the matching schema, the two bindValues overloads write an entity into a
 * prepared statement's parameters, and readKey and the readEntity methods pull values back out of
 * a cursor. All of them share one order: field ordinal n is cursor column offset + n and statement
 * parameter n + 1. Adding, removing or reordering a column therefore means changing Properties,
 * createTable, both bindValues methods, both readEntity methods and the PhraseCategory constructor
 * together, after which updateKeyAfterInsert still stores the generated row id back on the entity.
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
 * DAO for table "categories".
 */
public class CategoryDao extends AbstractDao<PhraseCategory, Long> {

    /**
     * Table name exposed to callers; createTable below writes the same name as a literal, so a
     * rename has to change both places.
     */
    public static final String TABLENAME = "categories";

    /**
     * Properties of entity PhraseCategory.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (the fourth argument), and both
         * its property name and its column name are "_id". It is a boxed Long so that null can
         * mean the entity has not been inserted yet, which hasKey and both bindValues methods
         * test.
         */
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinals 1 to 3 are primitive int fields, which is why createTable declares their
         * columns NOT NULL and the read methods fetch them without an isNull check. CategoryId is
         * an ordinary integer column, separate from the primary key Id.
         */
        public final static Property CategoryId = new Property(1, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Featured = new Property(2, int.class, "featured", false, "FEATURED");
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
        /**
         * From ordinal 4 onward every property is a nullable String stored in a TEXT column;
         * bindValues skips a null value, and the readers turn an SQL NULL back into null.
         */
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property TranslationAf = new Property(5, String.class, "af", false, "AF");
        /**
         * A property name containing an underscore, such as "ar_AE", gets a column name with the
         * underscore doubled, "AR__AE"; the same pattern holds at ordinals 7, 8 and 65, so
         * hand-written SQL must use the doubled spelling.
         */
        public final static Property TranslationArAe = new Property(6, String.class, "ar_AE", false, "AR__AE");
        public final static Property TranslationArEg = new Property(7, String.class, "ar_EG", false, "AR__EG");
        public final static Property TranslationArSa = new Property(8, String.class, "ar_SA", false, "AR__SA");
        public final static Property TranslationAz = new Property(9, String.class, "az", false, "AZ");
        public final static Property TranslationBe = new Property(10, String.class, "be", false, "BE");
        public final static Property TranslationBg = new Property(11, String.class, "bg", false, "BG");
        public final static Property TranslationBn = new Property(12, String.class, "bn", false, "BN");
        public final static Property TranslationCa = new Property(13, String.class, "ca", false, "CA");
        public final static Property TranslationCs = new Property(14, String.class, "cs", false, "CS");
        public final static Property TranslationDa = new Property(15, String.class, "da", false, "DA");
        public final static Property TranslationDe = new Property(16, String.class, "de", false, "DE");
        public final static Property TranslationEl = new Property(17, String.class, "el", false, "EL");
        /**
         * The ordinal, not where the name falls alphabetically, decides the cursor column and the
         * statement parameter: TranslationEn at ordinal 18 is read from offset + 18 and bound to
         * parameter 19.
         */
        public final static Property TranslationEn = new Property(18, String.class, "en", false, "EN");
        public final static Property TranslationEs = new Property(19, String.class, "es", false, "ES");
        public final static Property TranslationEt = new Property(20, String.class, "et", false, "ET");
        public final static Property TranslationEu = new Property(21, String.class, "eu", false, "EU");
        public final static Property TranslationFa = new Property(22, String.class, "fa", false, "FA");
        public final static Property TranslationFi = new Property(23, String.class, "fi", false, "FI");
        public final static Property TranslationFr = new Property(24, String.class, "fr", false, "FR");
        public final static Property TranslationHi = new Property(25, String.class, "hi", false, "HI");
        public final static Property TranslationHr = new Property(26, String.class, "hr", false, "HR");
        public final static Property TranslationHu = new Property(27, String.class, "hu", false, "HU");
        public final static Property TranslationHy = new Property(28, String.class, "hy", false, "HY");
        /**
         * Property name "id" here is a translation column (column "ID", ordinal 29), distinct from
         * the primary key column "_id"; queries on the row key must use Properties.Id, not this
         * constant.
         */
        public final static Property TranslationId = new Property(29, String.class, "id", false, "ID");
        public final static Property TranslationIs = new Property(30, String.class, "is", false, "IS");
        public final static Property TranslationIt = new Property(31, String.class, "it", false, "IT");
        public final static Property TranslationIw = new Property(32, String.class, "iw", false, "IW");
        public final static Property TranslationJa = new Property(33, String.class, "ja", false, "JA");
        public final static Property TranslationKm = new Property(34, String.class, "km", false, "KM");
        public final static Property TranslationKn = new Property(35, String.class, "kn", false, "KN");
        public final static Property TranslationKo = new Property(36, String.class, "ko", false, "KO");
        public final static Property TranslationLo = new Property(37, String.class, "lo", false, "LO");
        public final static Property TranslationLt = new Property(38, String.class, "lt", false, "LT");
        public final static Property TranslationLv = new Property(39, String.class, "lv", false, "LV");
        public final static Property TranslationMk = new Property(40, String.class, "mk", false, "MK");
        public final static Property TranslationMl = new Property(41, String.class, "ml", false, "ML");
        public final static Property TranslationMn = new Property(42, String.class, "mn", false, "MN");
        public final static Property TranslationMr = new Property(43, String.class, "mr", false, "MR");
        public final static Property TranslationMs = new Property(44, String.class, "ms", false, "MS");
        public final static Property TranslationMy = new Property(45, String.class, "my", false, "MY");
        public final static Property TranslationNb = new Property(46, String.class, "nb", false, "NB");
        public final static Property TranslationNe = new Property(47, String.class, "ne", false, "NE");
        public final static Property TranslationNl = new Property(48, String.class, "nl", false, "NL");
        public final static Property TranslationPl = new Property(49, String.class, "pl", false, "PL");
        public final static Property TranslationPt = new Property(50, String.class, "pt", false, "PT");
        public final static Property TranslationRo = new Property(51, String.class, "ro", false, "RO");
        public final static Property TranslationRu = new Property(52, String.class, "ru", false, "RU");
        public final static Property TranslationSi = new Property(53, String.class, "si", false, "SI");
        public final static Property TranslationSk = new Property(54, String.class, "sk", false, "SK");
        public final static Property TranslationSl = new Property(55, String.class, "sl", false, "SL");
        public final static Property TranslationSr = new Property(56, String.class, "sr", false, "SR");
        public final static Property TranslationSv = new Property(57, String.class, "sv", false, "SV");
        public final static Property TranslationSw = new Property(58, String.class, "sw", false, "SW");
        public final static Property TranslationTe = new Property(59, String.class, "te", false, "TE");
        public final static Property TranslationTh = new Property(60, String.class, "th", false, "TH");
        public final static Property TranslationTr = new Property(61, String.class, "tr", false, "TR");
        public final static Property TranslationUk = new Property(62, String.class, "uk", false, "UK");
        public final static Property TranslationVi = new Property(63, String.class, "vi", false, "VI");
        public final static Property TranslationZh = new Property(64, String.class, "zh", false, "ZH");
        public final static Property TranslationZhTw = new Property(65, String.class, "zh_TW", false, "ZH__TW");
        /**
         * The last ordinal is 66, so the table has 67 columns and the bind methods use parameters
         * 1 through 67.
         */
        public final static Property TranslationZu = new Property(66, String.class, "zu", false, "ZU");
    }


    /**
     * Hands the configuration and session to AbstractDao, whose generic insert, load and query
     * operations call back into the mapping methods below.
     */
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ..." and does
        // nothing when the table already exists; with false, running it on a database that already
        // has "categories" fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement equals the Properties ordinals given in the trailing
        // comments. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite
        // assign a new row id that is never reused. The three int columns are NOT NULL, and every
        // remaining column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"categories\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryId
                "\"FEATURED\" INTEGER NOT NULL ," + // 2: featured
                "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
                "\"ICON\" TEXT," + // 4: icon
                "\"AF\" TEXT," + // 5: translationAf
                "\"AR__AE\" TEXT," + // 6: translationArAe
                "\"AR__EG\" TEXT," + // 7: translationArEg
                "\"AR__SA\" TEXT," + // 8: translationArSa
                "\"AZ\" TEXT," + // 9: translationAz
                "\"BE\" TEXT," + // 10: translationBe
                "\"BG\" TEXT," + // 11: translationBg
                "\"BN\" TEXT," + // 12: translationBn
                "\"CA\" TEXT," + // 13: translationCa
                "\"CS\" TEXT," + // 14: translationCs
                "\"DA\" TEXT," + // 15: translationDa
                "\"DE\" TEXT," + // 16: translationDe
                "\"EL\" TEXT," + // 17: translationEl
                "\"EN\" TEXT," + // 18: translationEn
                "\"ES\" TEXT," + // 19: translationEs
                "\"ET\" TEXT," + // 20: translationEt
                "\"EU\" TEXT," + // 21: translationEu
                "\"FA\" TEXT," + // 22: translationFa
                "\"FI\" TEXT," + // 23: translationFi
                "\"FR\" TEXT," + // 24: translationFr
                "\"HI\" TEXT," + // 25: translationHi
                "\"HR\" TEXT," + // 26: translationHr
                "\"HU\" TEXT," + // 27: translationHu
                "\"HY\" TEXT," + // 28: translationHy
                "\"ID\" TEXT," + // 29: translationId
                "\"IS\" TEXT," + // 30: translationIs
                "\"IT\" TEXT," + // 31: translationIt
                "\"IW\" TEXT," + // 32: translationIw
                "\"JA\" TEXT," + // 33: translationJa
                "\"KM\" TEXT," + // 34: translationKm
                "\"KN\" TEXT," + // 35: translationKn
                "\"KO\" TEXT," + // 36: translationKo
                "\"LO\" TEXT," + // 37: translationLo
                "\"LT\" TEXT," + // 38: translationLt
                "\"LV\" TEXT," + // 39: translationLv
                "\"MK\" TEXT," + // 40: translationMk
                "\"ML\" TEXT," + // 41: translationMl
                "\"MN\" TEXT," + // 42: translationMn
                "\"MR\" TEXT," + // 43: translationMr
                "\"MS\" TEXT," + // 44: translationMs
                "\"MY\" TEXT," + // 45: translationMy
                "\"NB\" TEXT," + // 46: translationNb
                "\"NE\" TEXT," + // 47: translationNe
                "\"NL\" TEXT," + // 48: translationNl
                "\"PL\" TEXT," + // 49: translationPl
                "\"PT\" TEXT," + // 50: translationPt
                "\"RO\" TEXT," + // 51: translationRo
                "\"RU\" TEXT," + // 52: translationRu
                "\"SI\" TEXT," + // 53: translationSi
                "\"SK\" TEXT," + // 54: translationSk
                "\"SL\" TEXT," + // 55: translationSl
                "\"SR\" TEXT," + // 56: translationSr
                "\"SV\" TEXT," + // 57: translationSv
                "\"SW\" TEXT," + // 58: translationSw
                "\"TE\" TEXT," + // 59: translationTe
                "\"TH\" TEXT," + // 60: translationTh
                "\"TR\" TEXT," + // 61: translationTr
                "\"UK\" TEXT," + // 62: translationUk
                "\"VI\" TEXT," + // 63: translationVi
                "\"ZH\" TEXT," + // 64: translationZh
                "\"ZH__TW\" TEXT," + // 65: translationZhTw
                "\"ZU\" TEXT);"); // 66: translationZu
    }

    /**
     * Copies one entity into a prepared statement through greenDAO's Database abstraction; the
     * SQLiteStatement overload below does the same for a raw Android statement and must stay
     * identical. Parameters are 1-based, always the property ordinal plus one, matching the column
     * order the statement was built with.
     */
    protected final void bindValues(DatabaseStatement stmt, PhraseCategory entity) {
        // A statement can be reused for many entities, so earlier values are cleared first, and
        // any parameter this method leaves unbound is then NULL. Without this step an entity with
        // a null icon would silently carry the previous entity's icon.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, that is NULL, which on insert lets the
        // AUTOINCREMENT key choose the row id. A non-null id such as 42 is written as is and keeps
        // that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are bound unconditionally as longs, widening for example priority 3 to
        // 3L; they have no null state, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getFeatured());
        stmt.bindLong(4, entity.getPriority());
 
        // Every nullable String from here on follows one pattern: bind it only when non-null,
        // otherwise rely on the cleared NULL. An empty string is non-null, so it is stored as
        // empty TEXT and not as NULL.
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String translationAf = entity.getTranslationAf();
        if (translationAf != null) {
            stmt.bindString(6, translationAf);
        }
 
        // Ordinal 6 maps to parameter 7; this ordinal-plus-one offset holds for every field in the
        // method.
        String translationArAe = entity.getTranslationArAe();
        if (translationArAe != null) {
            stmt.bindString(7, translationArAe);
        }
 
        String translationArEg = entity.getTranslationArEg();
        if (translationArEg != null) {
            stmt.bindString(8, translationArEg);
        }
 
        String translationArSa = entity.getTranslationArSa();
        if (translationArSa != null) {
            stmt.bindString(9, translationArSa);
        }
 
        String translationAz = entity.getTranslationAz();
        if (translationAz != null) {
            stmt.bindString(10, translationAz);
        }
 
        String translationBe = entity.getTranslationBe();
        if (translationBe != null) {
            stmt.bindString(11, translationBe);
        }
 
        String translationBg = entity.getTranslationBg();
        if (translationBg != null) {
            stmt.bindString(12, translationBg);
        }
 
        String translationBn = entity.getTranslationBn();
        if (translationBn != null) {
            stmt.bindString(13, translationBn);
        }
 
        String translationCa = entity.getTranslationCa();
        if (translationCa != null) {
            stmt.bindString(14, translationCa);
        }
 
        String translationCs = entity.getTranslationCs();
        if (translationCs != null) {
            stmt.bindString(15, translationCs);
        }
 
        String translationDa = entity.getTranslationDa();
        if (translationDa != null) {
            stmt.bindString(16, translationDa);
        }
 
        String translationDe = entity.getTranslationDe();
        if (translationDe != null) {
            stmt.bindString(17, translationDe);
        }
 
        String translationEl = entity.getTranslationEl();
        if (translationEl != null) {
            stmt.bindString(18, translationEl);
        }
 
        String translationEn = entity.getTranslationEn();
        if (translationEn != null) {
            stmt.bindString(19, translationEn);
        }
 
        String translationEs = entity.getTranslationEs();
        if (translationEs != null) {
            stmt.bindString(20, translationEs);
        }
 
        String translationEt = entity.getTranslationEt();
        if (translationEt != null) {
            stmt.bindString(21, translationEt);
        }
 
        String translationEu = entity.getTranslationEu();
        if (translationEu != null) {
            stmt.bindString(22, translationEu);
        }
 
        String translationFa = entity.getTranslationFa();
        if (translationFa != null) {
            stmt.bindString(23, translationFa);
        }
 
        String translationFi = entity.getTranslationFi();
        if (translationFi != null) {
            stmt.bindString(24, translationFi);
        }
 
        String translationFr = entity.getTranslationFr();
        if (translationFr != null) {
            stmt.bindString(25, translationFr);
        }
 
        String translationHi = entity.getTranslationHi();
        if (translationHi != null) {
            stmt.bindString(26, translationHi);
        }
 
        String translationHr = entity.getTranslationHr();
        if (translationHr != null) {
            stmt.bindString(27, translationHr);
        }
 
        String translationHu = entity.getTranslationHu();
        if (translationHu != null) {
            stmt.bindString(28, translationHu);
        }
 
        String translationHy = entity.getTranslationHy();
        if (translationHy != null) {
            stmt.bindString(29, translationHy);
        }
 
        // This is the translation column "ID" (ordinal 29, parameter 30), unrelated to the entity
        // id bound at parameter 1.
        String translationId = entity.getTranslationId();
        if (translationId != null) {
            stmt.bindString(30, translationId);
        }
 
        String translationIs = entity.getTranslationIs();
        if (translationIs != null) {
            stmt.bindString(31, translationIs);
        }
 
        String translationIt = entity.getTranslationIt();
        if (translationIt != null) {
            stmt.bindString(32, translationIt);
        }
 
        String translationIw = entity.getTranslationIw();
        if (translationIw != null) {
            stmt.bindString(33, translationIw);
        }
 
        String translationJa = entity.getTranslationJa();
        if (translationJa != null) {
            stmt.bindString(34, translationJa);
        }
 
        String translationKm = entity.getTranslationKm();
        if (translationKm != null) {
            stmt.bindString(35, translationKm);
        }
 
        String translationKn = entity.getTranslationKn();
        if (translationKn != null) {
            stmt.bindString(36, translationKn);
        }
 
        String translationKo = entity.getTranslationKo();
        if (translationKo != null) {
            stmt.bindString(37, translationKo);
        }
 
        String translationLo = entity.getTranslationLo();
        if (translationLo != null) {
            stmt.bindString(38, translationLo);
        }
 
        String translationLt = entity.getTranslationLt();
        if (translationLt != null) {
            stmt.bindString(39, translationLt);
        }
 
        String translationLv = entity.getTranslationLv();
        if (translationLv != null) {
            stmt.bindString(40, translationLv);
        }
 
        String translationMk = entity.getTranslationMk();
        if (translationMk != null) {
            stmt.bindString(41, translationMk);
        }
 
        String translationMl = entity.getTranslationMl();
        if (translationMl != null) {
            stmt.bindString(42, translationMl);
        }
 
        String translationMn = entity.getTranslationMn();
        if (translationMn != null) {
            stmt.bindString(43, translationMn);
        }
 
        String translationMr = entity.getTranslationMr();
        if (translationMr != null) {
            stmt.bindString(44, translationMr);
        }
 
        String translationMs = entity.getTranslationMs();
        if (translationMs != null) {
            stmt.bindString(45, translationMs);
        }
 
        String translationMy = entity.getTranslationMy();
        if (translationMy != null) {
            stmt.bindString(46, translationMy);
        }
 
        String translationNb = entity.getTranslationNb();
        if (translationNb != null) {
            stmt.bindString(47, translationNb);
        }
 
        String translationNe = entity.getTranslationNe();
        if (translationNe != null) {
            stmt.bindString(48, translationNe);
        }
 
        String translationNl = entity.getTranslationNl();
        if (translationNl != null) {
            stmt.bindString(49, translationNl);
        }
 
        String translationPl = entity.getTranslationPl();
        if (translationPl != null) {
            stmt.bindString(50, translationPl);
        }
 
        String translationPt = entity.getTranslationPt();
        if (translationPt != null) {
            stmt.bindString(51, translationPt);
        }
 
        String translationRo = entity.getTranslationRo();
        if (translationRo != null) {
            stmt.bindString(52, translationRo);
        }
 
        String translationRu = entity.getTranslationRu();
        if (translationRu != null) {
            stmt.bindString(53, translationRu);
        }
 
        String translationSi = entity.getTranslationSi();
        if (translationSi != null) {
            stmt.bindString(54, translationSi);
        }
 
        String translationSk = entity.getTranslationSk();
        if (translationSk != null) {
            stmt.bindString(55, translationSk);
        }
 
        String translationSl = entity.getTranslationSl();
        if (translationSl != null) {
            stmt.bindString(56, translationSl);
        }
 
        // Ordinal 56 goes to parameter 57, which keeps this value in step with the "SR" column's
        // position in createTable.
        String translationSr = entity.getTranslationSr();
        if (translationSr != null) {
            stmt.bindString(57, translationSr);
        }
 
        String translationSv = entity.getTranslationSv();
        if (translationSv != null) {
            stmt.bindString(58, translationSv);
        }
 
        String translationSw = entity.getTranslationSw();
        if (translationSw != null) {
            stmt.bindString(59, translationSw);
        }
 
        String translationTe = entity.getTranslationTe();
        if (translationTe != null) {
            stmt.bindString(60, translationTe);
        }
 
        String translationTh = entity.getTranslationTh();
        if (translationTh != null) {
            stmt.bindString(61, translationTh);
        }
 
        String translationTr = entity.getTranslationTr();
        if (translationTr != null) {
            stmt.bindString(62, translationTr);
        }
 
        String translationUk = entity.getTranslationUk();
        if (translationUk != null) {
            stmt.bindString(63, translationUk);
        }
 
        String translationVi = entity.getTranslationVi();
        if (translationVi != null) {
            stmt.bindString(64, translationVi);
        }
 
        String translationZh = entity.getTranslationZh();
        if (translationZh != null) {
            stmt.bindString(65, translationZh);
        }
 
        // Ordinal 65, column ZH__TW, parameter 66.
        String translationZhTw = entity.getTranslationZhTw();
        if (translationZhTw != null) {
            stmt.bindString(66, translationZhTw);
        }
 
        // The final parameter, 67, equals the table's column count; a column appended to the table
        // would take parameter 68 here and in the SQLiteStatement overload.
        String translationZu = entity.getTranslationZu();
        if (translationZu != null) {
            stmt.bindString(67, translationZu);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement,
     * whose bindLong and bindString use the same 1-based numbering; the two methods differ only in
     * the statement type, so any index change must be made in both.
     */
    protected final void bindValues(SQLiteStatement stmt, PhraseCategory entity) {
        // Clearing resets every parameter to NULL, so fields skipped below for being null store
        // NULL and not values left over from a previous bind.
        stmt.clearBindings();
 
        // A null id stays unbound so SQLite allocates the key on insert; updateKeyAfterInsert then
        // writes that key back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // categoryId, featured and priority go to parameters 2, 3 and 4 with no null check because
        // they are primitive ints.
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getFeatured());
        stmt.bindLong(4, entity.getPriority());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String translationAf = entity.getTranslationAf();
        if (translationAf != null) {
            stmt.bindString(6, translationAf);
        }
 
        String translationArAe = entity.getTranslationArAe();
        if (translationArAe != null) {
            stmt.bindString(7, translationArAe);
        }
 
        String translationArEg = entity.getTranslationArEg();
        if (translationArEg != null) {
            stmt.bindString(8, translationArEg);
        }
 
        String translationArSa = entity.getTranslationArSa();
        if (translationArSa != null) {
            stmt.bindString(9, translationArSa);
        }
 
        String translationAz = entity.getTranslationAz();
        if (translationAz != null) {
            stmt.bindString(10, translationAz);
        }
 
        String translationBe = entity.getTranslationBe();
        if (translationBe != null) {
            stmt.bindString(11, translationBe);
        }
 
        String translationBg = entity.getTranslationBg();
        if (translationBg != null) {
            stmt.bindString(12, translationBg);
        }
 
        String translationBn = entity.getTranslationBn();
        if (translationBn != null) {
            stmt.bindString(13, translationBn);
        }
 
        String translationCa = entity.getTranslationCa();
        if (translationCa != null) {
            stmt.bindString(14, translationCa);
        }
 
        String translationCs = entity.getTranslationCs();
        if (translationCs != null) {
            stmt.bindString(15, translationCs);
        }
 
        String translationDa = entity.getTranslationDa();
        if (translationDa != null) {
            stmt.bindString(16, translationDa);
        }
 
        String translationDe = entity.getTranslationDe();
        if (translationDe != null) {
            stmt.bindString(17, translationDe);
        }
 
        String translationEl = entity.getTranslationEl();
        if (translationEl != null) {
            stmt.bindString(18, translationEl);
        }
 
        // Parameter 19 holds the English text, the same index as in the other overload.
        String translationEn = entity.getTranslationEn();
        if (translationEn != null) {
            stmt.bindString(19, translationEn);
        }
 
        String translationEs = entity.getTranslationEs();
        if (translationEs != null) {
            stmt.bindString(20, translationEs);
        }
 
        String translationEt = entity.getTranslationEt();
        if (translationEt != null) {
            stmt.bindString(21, translationEt);
        }
 
        String translationEu = entity.getTranslationEu();
        if (translationEu != null) {
            stmt.bindString(22, translationEu);
        }
 
        String translationFa = entity.getTranslationFa();
        if (translationFa != null) {
            stmt.bindString(23, translationFa);
        }
 
        String translationFi = entity.getTranslationFi();
        if (translationFi != null) {
            stmt.bindString(24, translationFi);
        }
 
        String translationFr = entity.getTranslationFr();
        if (translationFr != null) {
            stmt.bindString(25, translationFr);
        }
 
        String translationHi = entity.getTranslationHi();
        if (translationHi != null) {
            stmt.bindString(26, translationHi);
        }
 
        String translationHr = entity.getTranslationHr();
        if (translationHr != null) {
            stmt.bindString(27, translationHr);
        }
 
        String translationHu = entity.getTranslationHu();
        if (translationHu != null) {
            stmt.bindString(28, translationHu);
        }
 
        String translationHy = entity.getTranslationHy();
        if (translationHy != null) {
            stmt.bindString(29, translationHy);
        }
 
        String translationId = entity.getTranslationId();
        if (translationId != null) {
            stmt.bindString(30, translationId);
        }
 
        String translationIs = entity.getTranslationIs();
        if (translationIs != null) {
            stmt.bindString(31, translationIs);
        }
 
        String translationIt = entity.getTranslationIt();
        if (translationIt != null) {
            stmt.bindString(32, translationIt);
        }
 
        String translationIw = entity.getTranslationIw();
        if (translationIw != null) {
            stmt.bindString(33, translationIw);
        }
 
        String translationJa = entity.getTranslationJa();
        if (translationJa != null) {
            stmt.bindString(34, translationJa);
        }
 
        String translationKm = entity.getTranslationKm();
        if (translationKm != null) {
            stmt.bindString(35, translationKm);
        }
 
        String translationKn = entity.getTranslationKn();
        if (translationKn != null) {
            stmt.bindString(36, translationKn);
        }
 
        String translationKo = entity.getTranslationKo();
        if (translationKo != null) {
            stmt.bindString(37, translationKo);
        }
 
        String translationLo = entity.getTranslationLo();
        if (translationLo != null) {
            stmt.bindString(38, translationLo);
        }
 
        String translationLt = entity.getTranslationLt();
        if (translationLt != null) {
            stmt.bindString(39, translationLt);
        }
 
        String translationLv = entity.getTranslationLv();
        if (translationLv != null) {
            stmt.bindString(40, translationLv);
        }
 
        String translationMk = entity.getTranslationMk();
        if (translationMk != null) {
            stmt.bindString(41, translationMk);
        }
 
        String translationMl = entity.getTranslationMl();
        if (translationMl != null) {
            stmt.bindString(42, translationMl);
        }
 
        String translationMn = entity.getTranslationMn();
        if (translationMn != null) {
            stmt.bindString(43, translationMn);
        }
 
        String translationMr = entity.getTranslationMr();
        if (translationMr != null) {
            stmt.bindString(44, translationMr);
        }
 
        String translationMs = entity.getTranslationMs();
        if (translationMs != null) {
            stmt.bindString(45, translationMs);
        }
 
        // Ordinal 45 goes to parameter 46; the ordinal-plus-one rule is unchanged in this
        // overload.
        String translationMy = entity.getTranslationMy();
        if (translationMy != null) {
            stmt.bindString(46, translationMy);
        }
 
        String translationNb = entity.getTranslationNb();
        if (translationNb != null) {
            stmt.bindString(47, translationNb);
        }
 
        String translationNe = entity.getTranslationNe();
        if (translationNe != null) {
            stmt.bindString(48, translationNe);
        }
 
        String translationNl = entity.getTranslationNl();
        if (translationNl != null) {
            stmt.bindString(49, translationNl);
        }
 
        String translationPl = entity.getTranslationPl();
        if (translationPl != null) {
            stmt.bindString(50, translationPl);
        }
 
        String translationPt = entity.getTranslationPt();
        if (translationPt != null) {
            stmt.bindString(51, translationPt);
        }
 
        String translationRo = entity.getTranslationRo();
        if (translationRo != null) {
            stmt.bindString(52, translationRo);
        }
 
        String translationRu = entity.getTranslationRu();
        if (translationRu != null) {
            stmt.bindString(53, translationRu);
        }
 
        String translationSi = entity.getTranslationSi();
        if (translationSi != null) {
            stmt.bindString(54, translationSi);
        }
 
        String translationSk = entity.getTranslationSk();
        if (translationSk != null) {
            stmt.bindString(55, translationSk);
        }
 
        String translationSl = entity.getTranslationSl();
        if (translationSl != null) {
            stmt.bindString(56, translationSl);
        }
 
        String translationSr = entity.getTranslationSr();
        if (translationSr != null) {
            stmt.bindString(57, translationSr);
        }
 
        String translationSv = entity.getTranslationSv();
        if (translationSv != null) {
            stmt.bindString(58, translationSv);
        }
 
        String translationSw = entity.getTranslationSw();
        if (translationSw != null) {
            stmt.bindString(59, translationSw);
        }
 
        String translationTe = entity.getTranslationTe();
        if (translationTe != null) {
            stmt.bindString(60, translationTe);
        }
 
        String translationTh = entity.getTranslationTh();
        if (translationTh != null) {
            stmt.bindString(61, translationTh);
        }
 
        String translationTr = entity.getTranslationTr();
        if (translationTr != null) {
            stmt.bindString(62, translationTr);
        }
 
        String translationUk = entity.getTranslationUk();
        if (translationUk != null) {
            stmt.bindString(63, translationUk);
        }
 
        String translationVi = entity.getTranslationVi();
        if (translationVi != null) {
            stmt.bindString(64, translationVi);
        }
 
        String translationZh = entity.getTranslationZh();
        if (translationZh != null) {
            stmt.bindString(65, translationZh);
        }
 
        String translationZhTw = entity.getTranslationZhTw();
        if (translationZhTw != null) {
            stmt.bindString(66, translationZhTw);
        }
 
        // Parameter 67 ends the list; each call binds at least the 3 int parameters and at most
        // all 67.
        String translationZu = entity.getTranslationZu();
        if (translationZu != null) {
            stmt.bindString(67, translationZu);
        }
    }

    /**
     * Reads only the primary key of the row that starts at column offset, without building an
     * entity. A NULL in that column yields null rather than 0, so a row without a key is not
     * mistaken for id 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset through offset + 66. The offset is nonzero when
     * these columns follow others in a joined row; for example, offset 5 puts the id at column 5
     * and the last text column at column 71.
     */
    public PhraseCategory readEntity(Cursor cursor, int offset) {
        // Constructor arguments must appear in ordinal order; all 67 are positional, so swapping
        // two String columns would still compile and silently exchange their translations.
        PhraseCategory entity = new PhraseCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // categoryId
            cursor.getInt(offset + 2), // featured
            cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // translationAf
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // translationArAe
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // translationArEg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // translationArSa
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // translationAz
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // translationBe
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // translationBg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // translationBn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // translationCa
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // translationCs
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // translationDa
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // translationDe
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // translationEl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // translationEn
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // translationEs
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // translationEt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // translationEu
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // translationFa
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // translationFi
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // translationFr
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // translationHi
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // translationHr
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // translationHu
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // translationHy
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // translationId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // translationIs
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // translationIt
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // translationIw
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // translationJa
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // translationKm
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // translationKn
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // translationKo
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // translationLo
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // translationLt
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // translationLv
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // translationMk
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // translationMl
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // translationMn
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // translationMr
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // translationMs
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // translationMy
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // translationNb
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // translationNe
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // translationNl
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // translationPl
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // translationPt
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // translationRo
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // translationRu
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // translationSi
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // translationSk
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // translationSl
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // translationSr
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // translationSv
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // translationSw
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // translationTe
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // translationTh
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // translationTr
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // translationUk
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // translationVi
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // translationZh
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // translationZhTw
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66) // translationZu
        );
        // Each call returns a fresh object, so mapping the same row twice gives two distinct
        // instances with equal values.
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the cursor, overwriting every field including the
     * id, instead of allocating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, PhraseCategory entity, int offset) {
        // The key follows the same NULL-to-null rule as readKey, and every column is read at the
        // same offset + ordinal position as in the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Ordinals 1 to 3 have no isNull check because their columns are NOT NULL.
        entity.setCategoryId(cursor.getInt(offset + 1));
        entity.setFeatured(cursor.getInt(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // From ordinal 5 the values go through setText* setters, and each one receives the column
        // whose ordinal matches the Properties entry in the same position; for example, setTextAf
        // gets offset + 5, the AF column.
        entity.setTextAf(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTextArAe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTextArEg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextArSa(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTextAz(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTextBe(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextBg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTextBn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTextCa(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTextCs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTextDa(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTextDe(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTextEl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTextEn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTextEs(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTextEt(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTextEu(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTextFa(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTextFi(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTextFr(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTextHi(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTextHr(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTextHu(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTextHy(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Column offset + 29 is the translation column ID, not the primary key read at offset + 0.
        entity.setTextId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTextIs(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTextIt(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTextIw(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTextJa(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTextKm(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTextKn(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTextKo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTextLo(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTextLt(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTextLv(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTextMk(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTextMl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTextMn(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTextMr(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTextMs(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTextMy(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTextNb(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTextNe(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTextNl(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTextPl(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setTextPt(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTextRo(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setTextRu(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTextSi(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTextSk(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setTextSl(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setTextSr(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setTextSv(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setTextSw(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setTextTe(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setTextTh(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setTextTr(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setTextUk(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setTextVi(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setTextZh(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setTextZhTw(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // Last column, offset + 66. Every setter here runs unconditionally, so a NULL column
        // clears any value the entity held before the refresh.
        entity.setTextZu(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
    }
    
    /**
     * Called after an insert with the row id SQLite assigned; storing it on the entity lets later
     * updates and deletes reach the same row, and the returned value serves as the entity's key.
     */
    protected final Long updateKeyAfterInsert(PhraseCategory entity, long rowId) {
        // Overwrites any id the entity already had. If an id was bound explicitly, rowId equals
        // it, because an INTEGER PRIMARY KEY column is the table's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Key lookup that tolerates null: a null entity and an entity not yet inserted both give null.
     */
    public Long getKey(PhraseCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells inserted entities from new ones by the id alone. Unlike getKey, it dereferences entity
     * directly, so the argument must not be null.
     */
    public boolean hasKey(PhraseCategory entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that these entities may be updated after they are loaded or
     * inserted; the table schema does not depend on this value.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
