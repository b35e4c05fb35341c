/*
 * Maps the SQLite table phrases to Phrase objects through greenDAO's AbstractDao. Each row holds a
 * numeric key, three integer columns and 62 nullable text columns, one per language code.
 * createTable defines the columns and the Properties constants describe them for queries. The two
 * bindValues methods write an entity into a prepared statement, while readEntity and readKey turn
 * a cursor row back into one. Property ordinal n is cursor column offset + n and statement
 * parameter n + 1, so adding or moving a column means changing createTable, Properties, both
 * bindValues, both readEntity and the Phrase constructor together.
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
 * DAO for table "phrases".
*/
public class PhraseDao extends AbstractDao<Phrase, Long> {

    /**
     * The table name also appears as a quoted literal inside createTable's SQL; the two are
     * written separately, so renaming the table means changing both.
     */
    public static final String TABLENAME = "phrases";

    /**
     * Properties of entity Phrase.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, property name, primary-key flag
         * and column name. Ordinal 0 is the key; its Long type lets it be null before the first
         * insert, and the column name _id is the one Android's CursorAdapter looks for.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinals 1 to 3 are primitive ints backed by NOT NULL INTEGER columns, so bindValues
         * binds them unconditionally and readEntity reads them without a null test.
         */
        public final static Property phraseId = new Property(1, int.class, "phrase_id", false, "PHRASE_ID");
        public final static Property sectionId = new Property(2, int.class, "section_id", false, "SECTION_ID");
        public final static Property priority = new Property(3, int.class, "priority", false, "PRIORITY");
        /**
         * From ordinal 4 on, every property is a nullable String. Each column name is the property
         * name upper-cased, with an underscore doubled, so ar_AE at ordinal 5 becomes column
         * AR__AE.
         */
        public final static Property af = new Property(4, String.class, "af", false, "AF");
        public final static Property arAe = new Property(5, String.class, "ar_AE", false, "AR__AE");
        public final static Property arEg = new Property(6, String.class, "ar_EG", false, "AR__EG");
        public final static Property arSa = new Property(7, String.class, "ar_SA", false, "AR__SA");
        public final static Property az = new Property(8, String.class, "az", false, "AZ");
        public final static Property be = new Property(9, String.class, "be", false, "BE");
        public final static Property bg = new Property(10, String.class, "bg", false, "BG");
        public final static Property bn = new Property(11, String.class, "bn", false, "BN");
        public final static Property ca = new Property(12, String.class, "ca", false, "CA");
        public final static Property cs = new Property(13, String.class, "cs", false, "CS");
        public final static Property da = new Property(14, String.class, "da", false, "DA");
        public final static Property de = new Property(15, String.class, "de", false, "DE");
        public final static Property el = new Property(16, String.class, "el", false, "EL");
        public final static Property en = new Property(17, String.class, "en", false, "EN");
        public final static Property es = new Property(18, String.class, "es", false, "ES");
        public final static Property et = new Property(19, String.class, "et", false, "ET");
        public final static Property eu = new Property(20, String.class, "eu", false, "EU");
        public final static Property fa = new Property(21, String.class, "fa", false, "FA");
        public final static Property fi = new Property(22, String.class, "fi", false, "FI");
        public final static Property fr = new Property(23, String.class, "fr", false, "FR");
        public final static Property hi = new Property(24, String.class, "hi", false, "HI");
        public final static Property hr = new Property(25, String.class, "hr", false, "HR");
        public final static Property hu = new Property(26, String.class, "hu", false, "HU");
        public final static Property hy = new Property(27, String.class, "hy", false, "HY");
        /**
         * The language properties for id and is are named idLang and isLang in Java, which keeps
         * idLang apart from the key property id. Their columns are ID and IS, distinct from the
         * key column _id.
         */
        public final static Property idLang = new Property(28, String.class, "id", false, "ID");
        public final static Property isLang = new Property(29, String.class, "is", false, "IS");
        public final static Property it = new Property(30, String.class, "it", false, "IT");
        public final static Property iw = new Property(31, String.class, "iw", false, "IW");
        public final static Property ja = new Property(32, String.class, "ja", false, "JA");
        public final static Property km = new Property(33, String.class, "km", false, "KM");
        public final static Property kn = new Property(34, String.class, "kn", false, "KN");
        public final static Property ko = new Property(35, String.class, "ko", false, "KO");
        public final static Property lo = new Property(36, String.class, "lo", false, "LO");
        public final static Property lt = new Property(37, String.class, "lt", false, "LT");
        public final static Property lv = new Property(38, String.class, "lv", false, "LV");
        public final static Property mk = new Property(39, String.class, "mk", false, "MK");
        public final static Property ml = new Property(40, String.class, "ml", false, "ML");
        public final static Property mn = new Property(41, String.class, "mn", false, "MN");
        public final static Property mr = new Property(42, String.class, "mr", false, "MR");
        public final static Property ms = new Property(43, String.class, "ms", false, "MS");
        public final static Property my = new Property(44, String.class, "my", false, "MY");
        public final static Property nb = new Property(45, String.class, "nb", false, "NB");
        public final static Property ne = new Property(46, String.class, "ne", false, "NE");
        public final static Property nl = new Property(47, String.class, "nl", false, "NL");
        public final static Property pl = new Property(48, String.class, "pl", false, "PL");
        public final static Property pt = new Property(49, String.class, "pt", false, "PT");
        public final static Property ro = new Property(50, String.class, "ro", false, "RO");
        public final static Property ru = new Property(51, String.class, "ru", false, "RU");
        public final static Property si = new Property(52, String.class, "si", false, "SI");
        public final static Property sk = new Property(53, String.class, "sk", false, "SK");
        public final static Property sl = new Property(54, String.class, "sl", false, "SL");
        public final static Property sr = new Property(55, String.class, "sr", false, "SR");
        public final static Property sv = new Property(56, String.class, "sv", false, "SV");
        public final static Property sw = new Property(57, String.class, "sw", false, "SW");
        public final static Property te = new Property(58, String.class, "te", false, "TE");
        public final static Property th = new Property(59, String.class, "th", false, "TH");
        public final static Property tr = new Property(60, String.class, "tr", false, "TR");
        public final static Property uk = new Property(61, String.class, "uk", false, "UK");
        public final static Property vi = new Property(62, String.class, "vi", false, "VI");
        public final static Property zh = new Property(63, String.class, "zh", false, "ZH");
        /**
         * zh_TW follows the same rule as the ar_ variants, giving column ZH__TW.
         */
        public final static Property zhTw = new Property(64, String.class, "zh_TW", false, "ZH__TW");
        /**
         * Ordinal 65 is the last one. A new column would take ordinal 66, cursor position offset +
         * 66 and bind parameter 67, and it would have to be added in every method below.
         */
        public final static Property zu = new Property(65, String.class, "zu", false, "ZU");
    }

    /**
     * Hands the configuration and session to AbstractDao; this class keeps no fields of its own,
     * so all DAO state lives in the base class.
     */
    public PhraseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when phrases already exists. With false, an existing table makes SQLite report an error,
        // which surfaces as an exception from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, so a name such as IS, an SQL keyword, is read as a
        // column name. INTEGER PRIMARY KEY AUTOINCREMENT makes _id the row id: a NULL insert gets
        // the next value, and ids of deleted rows are never handed out again. Only the three
        // integer columns are NOT NULL, so any language text may be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"phrases\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHRASE_ID\" INTEGER NOT NULL ," + // 1: phraseId
                "\"SECTION_ID\" INTEGER NOT NULL ," + // 2: sectionId
                "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
                "\"AF\" TEXT," + // 4: af
                "\"AR__AE\" TEXT," + // 5: arAe
                "\"AR__EG\" TEXT," + // 6: arEg
                "\"AR__SA\" TEXT," + // 7: arSa
                "\"AZ\" TEXT," + // 8: az
                "\"BE\" TEXT," + // 9: be
                "\"BG\" TEXT," + // 10: bg
                "\"BN\" TEXT," + // 11: bn
                "\"CA\" TEXT," + // 12: ca
                "\"CS\" TEXT," + // 13: cs
                "\"DA\" TEXT," + // 14: da
                "\"DE\" TEXT," + // 15: de
                "\"EL\" TEXT," + // 16: el
                "\"EN\" TEXT," + // 17: en
                "\"ES\" TEXT," + // 18: es
                "\"ET\" TEXT," + // 19: et
                "\"EU\" TEXT," + // 20: eu
                "\"FA\" TEXT," + // 21: fa
                "\"FI\" TEXT," + // 22: fi
                "\"FR\" TEXT," + // 23: fr
                "\"HI\" TEXT," + // 24: hi
                "\"HR\" TEXT," + // 25: hr
                "\"HU\" TEXT," + // 26: hu
                "\"HY\" TEXT," + // 27: hy
                "\"ID\" TEXT," + // 28: idLang
                "\"IS\" TEXT," + // 29: isLang
                "\"IT\" TEXT," + // 30: it
                "\"IW\" TEXT," + // 31: iw
                "\"JA\" TEXT," + // 32: ja
                "\"KM\" TEXT," + // 33: km
                "\"KN\" TEXT," + // 34: kn
                "\"KO\" TEXT," + // 35: ko
                "\"LO\" TEXT," + // 36: lo
                "\"LT\" TEXT," + // 37: lt
                "\"LV\" TEXT," + // 38: lv
                "\"MK\" TEXT," + // 39: mk
                "\"ML\" TEXT," + // 40: ml
                "\"MN\" TEXT," + // 41: mn
                "\"MR\" TEXT," + // 42: mr
                "\"MS\" TEXT," + // 43: ms
                "\"MY\" TEXT," + // 44: my
                "\"NB\" TEXT," + // 45: nb
                "\"NE\" TEXT," + // 46: ne
                "\"NL\" TEXT," + // 47: nl
                "\"PL\" TEXT," + // 48: pl
                "\"PT\" TEXT," + // 49: pt
                "\"RO\" TEXT," + // 50: ro
                "\"RU\" TEXT," + // 51: ru
                "\"SI\" TEXT," + // 52: si
                "\"SK\" TEXT," + // 53: sk
                "\"SL\" TEXT," + // 54: sl
                "\"SR\" TEXT," + // 55: sr
                "\"SV\" TEXT," + // 56: sv
                "\"SW\" TEXT," + // 57: sw
                "\"TE\" TEXT," + // 58: te
                "\"TH\" TEXT," + // 59: th
                "\"TR\" TEXT," + // 60: tr
                "\"UK\" TEXT," + // 61: uk
                "\"VI\" TEXT," + // 62: vi
                "\"ZH\" TEXT," + // 63: zh
                "\"ZH__TW\" TEXT," + // 64: zhTw
                "\"ZU\" TEXT);"); // 65: zu
    }

    /**
     * Writes every field of a Phrase into a statement whose 66 parameters follow createTable's
     * column order, parameter k holding the column with ordinal k - 1. The SQLiteStatement
     * overload below repeats this against Android's own statement type, and the two bodies must
     * stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Phrase entity) {
        // greenDAO reuses compiled statements across calls. Clearing first means a field skipped
        // below because it is null binds as NULL, rather than keeping the value from the previous
        // entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the parameter stays NULL and SQLite assigns the next row
        // id on insert. A set id is written as given, so a plain insert of a Phrase whose id is
        // already in the table breaks the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three int fields are always bound through bindLong, widening without loss, which
        // satisfies their NOT NULL columns; ordinals 1 to 3 land on parameters 2 to 4.
        stmt.bindLong(2, entity.getPhraseId());
        stmt.bindLong(3, entity.getSectionId());
        stmt.bindLong(4, entity.getPriority());
 
        // From here on each language text is bound only when non-null. Leaving a parameter unbound
        // after clearBindings stores NULL, so a missing text is stored as NULL rather than an
        // empty string. Example: af has ordinal 4 and so parameter 5.
        String af = entity.getAf();
        if (af != null) {
            stmt.bindString(5, af);
        }
 
        String arAe = entity.getArAe();
        if (arAe != null) {
            stmt.bindString(6, arAe);
        }
 
        String arEg = entity.getArEg();
        if (arEg != null) {
            stmt.bindString(7, arEg);
        }
 
        String arSa = entity.getArSa();
        if (arSa != null) {
            stmt.bindString(8, arSa);
        }
 
        String az = entity.getAz();
        if (az != null) {
            stmt.bindString(9, az);
        }
 
        String be = entity.getBe();
        if (be != null) {
            stmt.bindString(10, be);
        }
 
        String bg = entity.getBg();
        if (bg != null) {
            stmt.bindString(11, bg);
        }
 
        String bn = entity.getBn();
        if (bn != null) {
            stmt.bindString(12, bn);
        }
 
        String ca = entity.getCa();
        if (ca != null) {
            stmt.bindString(13, ca);
        }
 
        String cs = entity.getCs();
        if (cs != null) {
            stmt.bindString(14, cs);
        }
 
        String da = entity.getDa();
        if (da != null) {
            stmt.bindString(15, da);
        }
 
        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(16, de);
        }
 
        String el = entity.getEl();
        if (el != null) {
            stmt.bindString(17, el);
        }
 
        // en has ordinal 17 and therefore parameter 18; each block below keeps that same
        // off-by-one step.
        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(18, en);
        }
 
        String es = entity.getEs();
        if (es != null) {
            stmt.bindString(19, es);
        }
 
        String et = entity.getEt();
        if (et != null) {
            stmt.bindString(20, et);
        }
 
        String eu = entity.getEu();
        if (eu != null) {
            stmt.bindString(21, eu);
        }
 
        String fa = entity.getFa();
        if (fa != null) {
            stmt.bindString(22, fa);
        }
 
        String fi = entity.getFi();
        if (fi != null) {
            stmt.bindString(23, fi);
        }
 
        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(24, fr);
        }
 
        String hi = entity.getHi();
        if (hi != null) {
            stmt.bindString(25, hi);
        }
 
        String hr = entity.getHr();
        if (hr != null) {
            stmt.bindString(26, hr);
        }
 
        String hu = entity.getHu();
        if (hu != null) {
            stmt.bindString(27, hu);
        }
 
        String hy = entity.getHy();
        if (hy != null) {
            stmt.bindString(28, hy);
        }
 
        // idLang and isLang fill parameters 29 and 30, which belong to the ID and IS language
        // columns, not to the _id key bound at parameter 1.
        String idLang = entity.getIdLang();
        if (idLang != null) {
            stmt.bindString(29, idLang);
        }
 
        String isLang = entity.getIsLang();
        if (isLang != null) {
            stmt.bindString(30, isLang);
        }
 
        String it = entity.getIt();
        if (it != null) {
            stmt.bindString(31, it);
        }
 
        String iw = entity.getIw();
        if (iw != null) {
            stmt.bindString(32, iw);
        }
 
        String ja = entity.getJa();
        if (ja != null) {
            stmt.bindString(33, ja);
        }
 
        String km = entity.getKm();
        if (km != null) {
            stmt.bindString(34, km);
        }
 
        String kn = entity.getKn();
        if (kn != null) {
            stmt.bindString(35, kn);
        }
 
        String ko = entity.getKo();
        if (ko != null) {
            stmt.bindString(36, ko);
        }
 
        String lo = entity.getLo();
        if (lo != null) {
            stmt.bindString(37, lo);
        }
 
        String lt = entity.getLt();
        if (lt != null) {
            stmt.bindString(38, lt);
        }
 
        String lv = entity.getLv();
        if (lv != null) {
            stmt.bindString(39, lv);
        }
 
        String mk = entity.getMk();
        if (mk != null) {
            stmt.bindString(40, mk);
        }
 
        String ml = entity.getMl();
        if (ml != null) {
            stmt.bindString(41, ml);
        }
 
        String mn = entity.getMn();
        if (mn != null) {
            stmt.bindString(42, mn);
        }
 
        String mr = entity.getMr();
        if (mr != null) {
            stmt.bindString(43, mr);
        }
 
        String ms = entity.getMs();
        if (ms != null) {
            stmt.bindString(44, ms);
        }
 
        String my = entity.getMy();
        if (my != null) {
            stmt.bindString(45, my);
        }
 
        String nb = entity.getNb();
        if (nb != null) {
            stmt.bindString(46, nb);
        }
 
        String ne = entity.getNe();
        if (ne != null) {
            stmt.bindString(47, ne);
        }
 
        String nl = entity.getNl();
        if (nl != null) {
            stmt.bindString(48, nl);
        }
 
        String pl = entity.getPl();
        if (pl != null) {
            stmt.bindString(49, pl);
        }
 
        String pt = entity.getPt();
        if (pt != null) {
            stmt.bindString(50, pt);
        }
 
        String ro = entity.getRo();
        if (ro != null) {
            stmt.bindString(51, ro);
        }
 
        String ru = entity.getRu();
        if (ru != null) {
            stmt.bindString(52, ru);
        }
 
        String si = entity.getSi();
        if (si != null) {
            stmt.bindString(53, si);
        }
 
        String sk = entity.getSk();
        if (sk != null) {
            stmt.bindString(54, sk);
        }
 
        String sl = entity.getSl();
        if (sl != null) {
            stmt.bindString(55, sl);
        }
 
        String sr = entity.getSr();
        if (sr != null) {
            stmt.bindString(56, sr);
        }
 
        String sv = entity.getSv();
        if (sv != null) {
            stmt.bindString(57, sv);
        }
 
        String sw = entity.getSw();
        if (sw != null) {
            stmt.bindString(58, sw);
        }
 
        String te = entity.getTe();
        if (te != null) {
            stmt.bindString(59, te);
        }
 
        String th = entity.getTh();
        if (th != null) {
            stmt.bindString(60, th);
        }
 
        String tr = entity.getTr();
        if (tr != null) {
            stmt.bindString(61, tr);
        }
 
        String uk = entity.getUk();
        if (uk != null) {
            stmt.bindString(62, uk);
        }
 
        String vi = entity.getVi();
        if (vi != null) {
            stmt.bindString(63, vi);
        }
 
        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(64, zh);
        }
 
        // zhTw, ordinal 64, goes to parameter 65 and the ZH__TW column.
        String zhTw = entity.getZhTw();
        if (zhTw != null) {
            stmt.bindString(65, zhTw);
        }
 
        // zu, ordinal 65, takes parameter 66, the final parameter of the statement.
        String zu = entity.getZu();
        if (zu != null) {
            stmt.bindString(66, zu);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but against
     * android.database.sqlite.SQLiteStatement directly. Parameter numbers and null handling match
     * one for one; if the two drifted apart, the columns written would depend on which statement
     * type reached the DAO.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Phrase entity) {
        // As in the other overload, clearing stops values from an earlier entity leaking into
        // parameters that this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null key stays unbound so SQLite generates it; updateKeyAfterInsert later copies the
        // generated value into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These binds have no null check because the Phrase getters for these three fields feed
        // NOT NULL columns.
        stmt.bindLong(2, entity.getPhraseId());
        stmt.bindLong(3, entity.getSectionId());
        stmt.bindLong(4, entity.getPriority());
 
        // Conditional binding begins again at parameter 5. It depends on clearBindings above,
        // because a skipped parameter must read as NULL.
        String af = entity.getAf();
        if (af != null) {
            stmt.bindString(5, af);
        }
 
        String arAe = entity.getArAe();
        if (arAe != null) {
            stmt.bindString(6, arAe);
        }
 
        String arEg = entity.getArEg();
        if (arEg != null) {
            stmt.bindString(7, arEg);
        }
 
        String arSa = entity.getArSa();
        if (arSa != null) {
            stmt.bindString(8, arSa);
        }
 
        String az = entity.getAz();
        if (az != null) {
            stmt.bindString(9, az);
        }
 
        String be = entity.getBe();
        if (be != null) {
            stmt.bindString(10, be);
        }
 
        String bg = entity.getBg();
        if (bg != null) {
            stmt.bindString(11, bg);
        }
 
        String bn = entity.getBn();
        if (bn != null) {
            stmt.bindString(12, bn);
        }
 
        String ca = entity.getCa();
        if (ca != null) {
            stmt.bindString(13, ca);
        }
 
        String cs = entity.getCs();
        if (cs != null) {
            stmt.bindString(14, cs);
        }
 
        String da = entity.getDa();
        if (da != null) {
            stmt.bindString(15, da);
        }
 
        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(16, de);
        }
 
        String el = entity.getEl();
        if (el != null) {
            stmt.bindString(17, el);
        }
 
        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(18, en);
        }
 
        String es = entity.getEs();
        if (es != null) {
            stmt.bindString(19, es);
        }
 
        String et = entity.getEt();
        if (et != null) {
            stmt.bindString(20, et);
        }
 
        String eu = entity.getEu();
        if (eu != null) {
            stmt.bindString(21, eu);
        }
 
        String fa = entity.getFa();
        if (fa != null) {
            stmt.bindString(22, fa);
        }
 
        String fi = entity.getFi();
        if (fi != null) {
            stmt.bindString(23, fi);
        }
 
        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(24, fr);
        }
 
        String hi = entity.getHi();
        if (hi != null) {
            stmt.bindString(25, hi);
        }
 
        String hr = entity.getHr();
        if (hr != null) {
            stmt.bindString(26, hr);
        }
 
        String hu = entity.getHu();
        if (hu != null) {
            stmt.bindString(27, hu);
        }
 
        String hy = entity.getHy();
        if (hy != null) {
            stmt.bindString(28, hy);
        }
 
        // Parameter 29 is the ID language column, which has nothing to do with the key at
        // parameter 1.
        String idLang = entity.getIdLang();
        if (idLang != null) {
            stmt.bindString(29, idLang);
        }
 
        String isLang = entity.getIsLang();
        if (isLang != null) {
            stmt.bindString(30, isLang);
        }
 
        String it = entity.getIt();
        if (it != null) {
            stmt.bindString(31, it);
        }
 
        String iw = entity.getIw();
        if (iw != null) {
            stmt.bindString(32, iw);
        }
 
        String ja = entity.getJa();
        if (ja != null) {
            stmt.bindString(33, ja);
        }
 
        String km = entity.getKm();
        if (km != null) {
            stmt.bindString(34, km);
        }
 
        String kn = entity.getKn();
        if (kn != null) {
            stmt.bindString(35, kn);
        }
 
        String ko = entity.getKo();
        if (ko != null) {
            stmt.bindString(36, ko);
        }
 
        String lo = entity.getLo();
        if (lo != null) {
            stmt.bindString(37, lo);
        }
 
        String lt = entity.getLt();
        if (lt != null) {
            stmt.bindString(38, lt);
        }
 
        String lv = entity.getLv();
        if (lv != null) {
            stmt.bindString(39, lv);
        }
 
        String mk = entity.getMk();
        if (mk != null) {
            stmt.bindString(40, mk);
        }
 
        String ml = entity.getMl();
        if (ml != null) {
            stmt.bindString(41, ml);
        }
 
        String mn = entity.getMn();
        if (mn != null) {
            stmt.bindString(42, mn);
        }
 
        String mr = entity.getMr();
        if (mr != null) {
            stmt.bindString(43, mr);
        }
 
        String ms = entity.getMs();
        if (ms != null) {
            stmt.bindString(44, ms);
        }
 
        String my = entity.getMy();
        if (my != null) {
            stmt.bindString(45, my);
        }
 
        String nb = entity.getNb();
        if (nb != null) {
            stmt.bindString(46, nb);
        }
 
        String ne = entity.getNe();
        if (ne != null) {
            stmt.bindString(47, ne);
        }
 
        String nl = entity.getNl();
        if (nl != null) {
            stmt.bindString(48, nl);
        }
 
        String pl = entity.getPl();
        if (pl != null) {
            stmt.bindString(49, pl);
        }
 
        String pt = entity.getPt();
        if (pt != null) {
            stmt.bindString(50, pt);
        }
 
        String ro = entity.getRo();
        if (ro != null) {
            stmt.bindString(51, ro);
        }
 
        String ru = entity.getRu();
        if (ru != null) {
            stmt.bindString(52, ru);
        }
 
        String si = entity.getSi();
        if (si != null) {
            stmt.bindString(53, si);
        }
 
        String sk = entity.getSk();
        if (sk != null) {
            stmt.bindString(54, sk);
        }
 
        String sl = entity.getSl();
        if (sl != null) {
            stmt.bindString(55, sl);
        }
 
        String sr = entity.getSr();
        if (sr != null) {
            stmt.bindString(56, sr);
        }
 
        String sv = entity.getSv();
        if (sv != null) {
            stmt.bindString(57, sv);
        }
 
        String sw = entity.getSw();
        if (sw != null) {
            stmt.bindString(58, sw);
        }
 
        String te = entity.getTe();
        if (te != null) {
            stmt.bindString(59, te);
        }
 
        String th = entity.getTh();
        if (th != null) {
            stmt.bindString(60, th);
        }
 
        String tr = entity.getTr();
        if (tr != null) {
            stmt.bindString(61, tr);
        }
 
        String uk = entity.getUk();
        if (uk != null) {
            stmt.bindString(62, uk);
        }
 
        String vi = entity.getVi();
        if (vi != null) {
            stmt.bindString(63, vi);
        }
 
        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(64, zh);
        }
 
        String zhTw = entity.getZhTw();
        if (zhTw != null) {
            stmt.bindString(65, zhTw);
        }
 
        // Parameter 66 closes the list here as in the other overload.
        String zu = entity.getZu();
        if (zu != null) {
            stmt.bindString(66, zu);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null when that row's _id is NULL. The
     * offset lets greenDAO read a Phrase whose columns start partway through a wider result row
     * rather than at column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Phrase from the 66 columns starting at offset, in createTable order. The
     * constructor arguments are positional, so their order must match the Phrase constructor's
     * parameter list exactly; swapping two String columns would still compile and would put text
     * under the wrong language.
     */
    @Override
    public Phrase readEntity(Cursor cursor, int offset) {
        // The key and text columns test isNull first, because getLong or getString on a NULL
        // column does not reliably give Java null; the check keeps an absent key or text as null.
        // The three int columns skip the check and rely on their NOT NULL constraint.
        Phrase entity = new Phrase(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // phraseId
            cursor.getInt(offset + 2), // sectionId
            cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // af
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // arAe
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // arEg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // arSa
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // az
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // be
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ca
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cs
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // da
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // de
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // el
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // en
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // es
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // et
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // eu
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fa
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fi
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fr
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hi
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hr
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hu
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // hy
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // idLang
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // isLang
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // it
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // iw
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ja
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // km
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // kn
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ko
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // lo
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // lt
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // lv
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // mk
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // ml
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // mn
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mr
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ms
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // my
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // nb
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // ne
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // nl
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // pl
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // pt
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // ro
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // ru
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // si
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // sk
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // sl
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // sr
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // sv
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // sw
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // te
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // th
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // tr
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // uk
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // vi
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // zh
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // zhTw
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65) // zu
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Phrase from the row at offset instead of creating a
     * new one, so code already holding that object sees the stored values. It reads the same
     * positions as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, Phrase entity, int offset) {
        // The key is overwritten as well, so after this call the entity's id is whatever the row
        // holds, including null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhraseId(cursor.getInt(offset + 1));
        entity.setSectionId(cursor.getInt(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        // Text fields are set through methods named setText..., while bindValues reads getters
        // without that prefix. Both sides reach the same columns by position, so ordinal 4 here
        // matches parameter 5 there.
        entity.setTextAf(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTextArAe(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTextArEg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTextArSa(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextAz(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTextBe(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTextBg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextBn(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTextCa(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTextCs(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTextDa(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTextDe(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTextEl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTextEn(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTextEs(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTextEt(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTextEu(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTextFa(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTextFi(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTextFr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTextHi(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTextHr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTextHu(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTextHy(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Column offset + 28, the ID language column, goes to setTextId, which is separate from
        // setId on the key above.
        entity.setTextId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTextIs(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTextIt(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTextIw(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTextJa(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTextKm(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTextKn(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTextKo(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTextLo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTextLt(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTextLv(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTextMk(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTextMl(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTextMn(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTextMr(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTextMs(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTextMy(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTextNb(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTextNe(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTextNl(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTextPl(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTextPt(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setTextRo(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTextRu(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setTextSi(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTextSk(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTextSl(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setTextSr(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setTextSv(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setTextSw(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setTextTe(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setTextTh(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setTextTr(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setTextUk(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setTextVi(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setTextZh(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setTextZhTw(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // The last read, offset + 65, must stay aligned with the final constructor argument in the
        // other readEntity and with parameter 66 in bindValues.
        entity.setTextZu(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
    }
    
    /**
     * Receives the row id of a completed insert and stores it in the entity, so a Phrase inserted
     * with a null id ends up holding its new key. Example: if 41 is the highest id the table has
     * ever used, AUTOINCREMENT gives the next row 42, and setId(42) puts it on the object.
     */
    @Override
    protected final Long updateKeyAfterInsert(Phrase entity, long rowId) {
        entity.setId(rowId);
        // Returning the same value, autoboxed to Long, hands the new key back to the base class.
        return rowId;
    }
    
    /**
     * Returns the entity's key: null for a null entity, and also null for a Phrase that has never
     * been inserted or assigned an id.
     */
    @Override
    public Long getKey(Phrase entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity holds an id, whether it came from updateKeyAfterInsert, readEntity or a
     * caller's setId. Unlike getKey it dereferences entity directly, so a null argument throws
     * NullPointerException.
     */
    @Override
    public boolean hasKey(Phrase entity) {
        return entity.getId() != null;
    }

    /**
     * A constant true, read by the greenDAO base class. Phrase exposes setters for all its fields,
     * as the in-place readEntity shows, so a loaded instance can be changed and written back.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
