/*
 * Maps PhraseItem objects to rows of the SQLite table "sessions" for greenDAO. Each row has an
 * autoincrement key, three required integer columns and 62 nullable text columns, one per language
 * code. createTable builds the schema. The two bindValues overloads write an entity into a
 * prepared statement by 1-based parameter index, while readKey and both readEntity overloads read
 * a cursor row back by 0-based column offset. updateKeyAfterInsert copies the new row id into the
 * entity. Properties fixes each column's ordinal, and the binding and reading methods all rely on
 * ordinal n being parameter n+1 and cursor column offset+n, so adding or reordering a column means
 * changing every one of them together.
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
 * DAO for table "sessions".
 */
public class SectionDao extends AbstractDao<PhraseItem, Long> {

    /**
     * Name of the table that createTable creates and that this DAO reads and writes; it is the
     * same literal embedded in the CREATE TABLE string, so renaming one without the other splits
     * them apart.
     */
    public static final String TABLENAME = "sessions";

    /**
     * Passes the config and session straight to the greenDAO base class, which drives the binding
     * and reading methods below; this class keeps no state of its own beyond what the base holds.
     */
    public SectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds a single CREATE TABLE statement as text and runs it against the given database;
        // nothing is returned, and any SQL error from execSQL propagates to the caller.
        StringBuilder sb = new StringBuilder("CREATE TABLE ");
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table is a no-op; with false SQLite rejects the
        // statement when the table is already there.
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Columns are listed in the same order as the Properties ordinals: _id, then SECTION_ID,
        // CATEGORY_ID and PRIORITY as NOT NULL integers, then the 62 language TEXT columns from AF
        // to ZU. Only the three integer columns forbid NULL, which is why the readers take them
        // without a null check while every text column may be empty.
        sb
           .append("\"sessions\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +// 0: id
            "\"SECTION_ID\" INTEGER NOT NULL ," + // 1: section_id
            "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: category_id
            "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
            "\"AF\" TEXT,\"AR__AE\" TEXT,\"AR__EG\" TEXT,\"AR__SA\" TEXT,\"AZ\" TEXT,\"BE\" " +
            "TEXT,\"BG\" TEXT,\"BN\" TEXT,\"CA\" TEXT,\"CS\" TEXT,\"DA\" TEXT,\"DE\" TEXT," +
            "\"EL\" TEXT,\"EN\" TEXT,\"ES\" TEXT,\"ET\" TEXT,\"EU\" TEXT,\"FA\" TEXT," +
            "\"FI\" TEXT,\"FR\" TEXT,\"HI\" TEXT,\"HR\" TEXT,\"HU\" TEXT,\"HY\" TEXT,\"ID\" TEXT," +
            "\"IS\" TEXT,\"IT\" TEXT,\"IW\" TEXT,\"JA\" TEXT,\"KM\" TEXT,\"KN\" TEXT,\"KO\" TEXT," +
            "\"LO\" TEXT,\"LT\" TEXT,\"LV\" TEXT,\"MK\" TEXT,\"ML\" TEXT,\"MN\" TEXT,\"MR\" TEXT," +
            "\"MS\" TEXT,\"MY\" TEXT,\"NB\" TEXT,\"NE\" TEXT,\"NL\" TEXT,\"PL\" TEXT,\"PT\" TEXT," +
            "\"RO\" TEXT,\"RU\" TEXT,\"SI\" TEXT,\"SK\" TEXT,\"SL\" TEXT,\"SR\" TEXT,\"SV\" TEXT," +
            "\"SW\" TEXT,\"TE\" TEXT,\"TH\" TEXT,\"TR\" TEXT,\"UK\" TEXT,\"VI\" TEXT,\"ZH\" TEXT," +
            "\"ZH__TW\" TEXT,\"ZU\" TEXT);");
        // Executes the assembled DDL in one call; the schema exists only after this returns
        // without error.
        db.execSQL(sb.toString());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhraseItem entity) {
        // The same compiled statement can be bound again for another entity, so all parameters are
        // reset to NULL first; without this, a field that is null here would keep the value bound
        // for the previous entity, because null fields below are simply skipped.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so it stays NULL. For an insert, SQLite then
        // assigns the next AUTOINCREMENT value to _id, and updateKeyAfterInsert later stores that
        // value in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three integer fields are bound unconditionally at parameters 2 to 4, matching the
        // NOT NULL columns SECTION_ID, CATEGORY_ID and PRIORITY; their values are widened to long
        // by bindLong.
        stmt.bindLong(2, entity.getSectionId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getPriority());

        // From here each language text is bound at its Properties ordinal plus one, only when
        // non-null. For example, LangAf has ordinal 4 and is bound at parameter 5, and a null
        // value leaves the parameter NULL after clearBindings.
        String lang_af = entity.getLangAf();
        if (lang_af != null) {
            stmt.bindString(5, lang_af);
        }

        // The property named ar_AE is stored in column AR__AE; the getter used here is
        // getLangArAe, while the positional index 6 is what actually ties it to that column.
        String lang_ar_AE = entity.getLangArAe();
        if (lang_ar_AE != null) {
            stmt.bindString(6, lang_ar_AE);
        }

        String lang_ar_EG = entity.getLangArEg();
        if (lang_ar_EG != null) {
            stmt.bindString(7, lang_ar_EG);
        }

        String lang_ar_SA = entity.getLangArSa();
        if (lang_ar_SA != null) {
            stmt.bindString(8, lang_ar_SA);
        }

        String lang_az = entity.getLangAz();
        if (lang_az != null) {
            stmt.bindString(9, lang_az);
        }

        String lang_be = entity.getLangBe();
        if (lang_be != null) {
            stmt.bindString(10, lang_be);
        }

        String lang_bg = entity.getLangBg();
        if (lang_bg != null) {
            stmt.bindString(11, lang_bg);
        }

        String lang_bn = entity.getLangBn();
        if (lang_bn != null) {
            stmt.bindString(12, lang_bn);
        }

        String lang_ca = entity.getLangCa();
        if (lang_ca != null) {
            stmt.bindString(13, lang_ca);
        }

        String lang_cs = entity.getLangCs();
        if (lang_cs != null) {
            stmt.bindString(14, lang_cs);
        }

        String lang_da = entity.getLangDa();
        if (lang_da != null) {
            stmt.bindString(15, lang_da);
        }

        String lang_de = entity.getLangDe();
        if (lang_de != null) {
            stmt.bindString(16, lang_de);
        }

        String lang_el = entity.getLangEl();
        if (lang_el != null) {
            stmt.bindString(17, lang_el);
        }

        // Worked example of the index rule: LangEn has ordinal 17, so its text is bound at
        // parameter 18 here and read back from cursor column offset+17 in both readEntity
        // overloads.
        String lang_en = entity.getLangEn();
        if (lang_en != null) {
            stmt.bindString(18, lang_en);
        }

        String lang_es = entity.getLangEs();
        if (lang_es != null) {
            stmt.bindString(19, lang_es);
        }

        String lang_et = entity.getLangEt();
        if (lang_et != null) {
            stmt.bindString(20, lang_et);
        }

        String lang_eu = entity.getLangEu();
        if (lang_eu != null) {
            stmt.bindString(21, lang_eu);
        }

        String lang_fa = entity.getLangFa();
        if (lang_fa != null) {
            stmt.bindString(22, lang_fa);
        }

        String lang_fi = entity.getLangFi();
        if (lang_fi != null) {
            stmt.bindString(23, lang_fi);
        }

        String lang_fr = entity.getLangFr();
        if (lang_fr != null) {
            stmt.bindString(24, lang_fr);
        }

        String lang_hi = entity.getLangHi();
        if (lang_hi != null) {
            stmt.bindString(25, lang_hi);
        }

        String lang_hr = entity.getLangHr();
        if (lang_hr != null) {
            stmt.bindString(26, lang_hr);
        }

        String lang_hu = entity.getLangHu();
        if (lang_hu != null) {
            stmt.bindString(27, lang_hu);
        }

        String lang_hy = entity.getLangHy();
        if (lang_hy != null) {
            stmt.bindString(28, lang_hy);
        }

        // getLangId is the language text for the "id" property stored in column ID at parameter
        // 29; it is unrelated to the row key getId bound at parameter 1 into _id.
        String lang_id = entity.getLangId();
        if (lang_id != null) {
            stmt.bindString(29, lang_id);
        }

        String lang_is = entity.getLangIs();
        if (lang_is != null) {
            stmt.bindString(30, lang_is);
        }

        String lang_it = entity.getLangIt();
        if (lang_it != null) {
            stmt.bindString(31, lang_it);
        }

        // Parameter 32 corresponds to ordinal 31, property iw, column IW; like every language
        // column it is optional, so a null getter result writes SQL NULL.
        String lang_iw = entity.getLangIw();
        if (lang_iw != null) {
            stmt.bindString(32, lang_iw);
        }

        String lang_ja = entity.getLangJa();
        if (lang_ja != null) {
            stmt.bindString(33, lang_ja);
        }

        String lang_km = entity.getLangKm();
        if (lang_km != null) {
            stmt.bindString(34, lang_km);
        }

        String lang_kn = entity.getLangKn();
        if (lang_kn != null) {
            stmt.bindString(35, lang_kn);
        }

        String lang_ko = entity.getLangKo();
        if (lang_ko != null) {
            stmt.bindString(36, lang_ko);
        }

        String lang_lo = entity.getLangLo();
        if (lang_lo != null) {
            stmt.bindString(37, lang_lo);
        }

        String lang_lt = entity.getLangLt();
        if (lang_lt != null) {
            stmt.bindString(38, lang_lt);
        }

        String lang_lv = entity.getLangLv();
        if (lang_lv != null) {
            stmt.bindString(39, lang_lv);
        }

        String lang_mk = entity.getLangMk();
        if (lang_mk != null) {
            stmt.bindString(40, lang_mk);
        }

        String lang_ml = entity.getLangMl();
        if (lang_ml != null) {
            stmt.bindString(41, lang_ml);
        }

        String lang_mn = entity.getLangMn();
        if (lang_mn != null) {
            stmt.bindString(42, lang_mn);
        }

        String lang_mr = entity.getLangMr();
        if (lang_mr != null) {
            stmt.bindString(43, lang_mr);
        }

        String lang_ms = entity.getLangMs();
        if (lang_ms != null) {
            stmt.bindString(44, lang_ms);
        }

        String lang_my = entity.getLangMy();
        if (lang_my != null) {
            stmt.bindString(45, lang_my);
        }

        String lang_nb = entity.getLangNb();
        if (lang_nb != null) {
            stmt.bindString(46, lang_nb);
        }

        String lang_ne = entity.getLangNe();
        if (lang_ne != null) {
            stmt.bindString(47, lang_ne);
        }

        String lang_nl = entity.getLangNl();
        if (lang_nl != null) {
            stmt.bindString(48, lang_nl);
        }

        String lang_pl = entity.getLangPl();
        if (lang_pl != null) {
            stmt.bindString(49, lang_pl);
        }

        String lang_pt = entity.getLangPt();
        if (lang_pt != null) {
            stmt.bindString(50, lang_pt);
        }

        String lang_ro = entity.getLangRo();
        if (lang_ro != null) {
            stmt.bindString(51, lang_ro);
        }

        // Parameter 52 holds ordinal 51, property ru, column RU; shifting any earlier language
        // would misplace this and every later text by one column.
        String lang_ru = entity.getLangRu();
        if (lang_ru != null) {
            stmt.bindString(52, lang_ru);
        }

        String lang_si = entity.getLangSi();
        if (lang_si != null) {
            stmt.bindString(53, lang_si);
        }

        String lang_sk = entity.getLangSk();
        if (lang_sk != null) {
            stmt.bindString(54, lang_sk);
        }

        String lang_sl = entity.getLangSl();
        if (lang_sl != null) {
            stmt.bindString(55, lang_sl);
        }

        String lang_sr = entity.getLangSr();
        if (lang_sr != null) {
            stmt.bindString(56, lang_sr);
        }

        String lang_sv = entity.getLangSv();
        if (lang_sv != null) {
            stmt.bindString(57, lang_sv);
        }

        String lang_sw = entity.getLangSw();
        if (lang_sw != null) {
            stmt.bindString(58, lang_sw);
        }

        String lang_te = entity.getLangTe();
        if (lang_te != null) {
            stmt.bindString(59, lang_te);
        }

        String lang_th = entity.getLangTh();
        if (lang_th != null) {
            stmt.bindString(60, lang_th);
        }

        String lang_tr = entity.getLangTr();
        if (lang_tr != null) {
            stmt.bindString(61, lang_tr);
        }

        String lang_uk = entity.getLangUk();
        if (lang_uk != null) {
            stmt.bindString(62, lang_uk);
        }

        String lang_vi = entity.getLangVi();
        if (lang_vi != null) {
            stmt.bindString(63, lang_vi);
        }

        String lang_zh = entity.getLangZh();
        if (lang_zh != null) {
            stmt.bindString(64, lang_zh);
        }

        // The zh_TW text goes to column ZH__TW at parameter 65 (ordinal 64); the doubled
        // underscore in the column name comes from the property name's underscore.
        String lang_zh_TW = entity.getLangZhTw();
        if (lang_zh_TW != null) {
            stmt.bindString(65, lang_zh_TW);
        }

        // Parameter 66 is the last one, equal to the total column count of 66, and corresponds to
        // ordinal 65, LangZu.
        String lang_zu = entity.getLangZu();
        if (lang_zu != null) {
            stmt.bindString(66, lang_zu);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhraseItem entity) {
        // Overload for Android's own SQLiteStatement; it must bind exactly the same values at
        // exactly the same indices as the DatabaseStatement version above, since either one may be
        // used depending on the statement type the base class holds.
        stmt.clearBindings();

        // Same key rule as the other overload: a null id stays NULL so an insert lets SQLite
        // allocate the AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Integer fields at parameters 2 to 4 are always bound, mirroring the other overload and
        // the NOT NULL schema.
        stmt.bindLong(2, entity.getSectionId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getPriority());

        // Language texts start at parameter 5 and follow the same ordinal-plus-one rule, each
        // skipped when null so that the cleared parameter stays NULL.
        String lang_af = entity.getLangAf();
        if (lang_af != null) {
            stmt.bindString(5, lang_af);
        }

        String lang_ar_AE = entity.getLangArAe();
        if (lang_ar_AE != null) {
            stmt.bindString(6, lang_ar_AE);
        }

        String lang_ar_EG = entity.getLangArEg();
        if (lang_ar_EG != null) {
            stmt.bindString(7, lang_ar_EG);
        }

        String lang_ar_SA = entity.getLangArSa();
        if (lang_ar_SA != null) {
            stmt.bindString(8, lang_ar_SA);
        }

        String lang_az = entity.getLangAz();
        if (lang_az != null) {
            stmt.bindString(9, lang_az);
        }

        String lang_be = entity.getLangBe();
        if (lang_be != null) {
            stmt.bindString(10, lang_be);
        }

        String lang_bg = entity.getLangBg();
        if (lang_bg != null) {
            stmt.bindString(11, lang_bg);
        }

        String lang_bn = entity.getLangBn();
        if (lang_bn != null) {
            stmt.bindString(12, lang_bn);
        }

        String lang_ca = entity.getLangCa();
        if (lang_ca != null) {
            stmt.bindString(13, lang_ca);
        }

        String lang_cs = entity.getLangCs();
        if (lang_cs != null) {
            stmt.bindString(14, lang_cs);
        }

        String lang_da = entity.getLangDa();
        if (lang_da != null) {
            stmt.bindString(15, lang_da);
        }

        String lang_de = entity.getLangDe();
        if (lang_de != null) {
            stmt.bindString(16, lang_de);
        }

        String lang_el = entity.getLangEl();
        if (lang_el != null) {
            stmt.bindString(17, lang_el);
        }

        // LangEn is again bound at parameter 18; keeping both overloads in step is the only thing
        // guaranteeing that the two statement types store the same row.
        String lang_en = entity.getLangEn();
        if (lang_en != null) {
            stmt.bindString(18, lang_en);
        }

        String lang_es = entity.getLangEs();
        if (lang_es != null) {
            stmt.bindString(19, lang_es);
        }

        String lang_et = entity.getLangEt();
        if (lang_et != null) {
            stmt.bindString(20, lang_et);
        }

        String lang_eu = entity.getLangEu();
        if (lang_eu != null) {
            stmt.bindString(21, lang_eu);
        }

        String lang_fa = entity.getLangFa();
        if (lang_fa != null) {
            stmt.bindString(22, lang_fa);
        }

        String lang_fi = entity.getLangFi();
        if (lang_fi != null) {
            stmt.bindString(23, lang_fi);
        }

        String lang_fr = entity.getLangFr();
        if (lang_fr != null) {
            stmt.bindString(24, lang_fr);
        }

        String lang_hi = entity.getLangHi();
        if (lang_hi != null) {
            stmt.bindString(25, lang_hi);
        }

        String lang_hr = entity.getLangHr();
        if (lang_hr != null) {
            stmt.bindString(26, lang_hr);
        }

        String lang_hu = entity.getLangHu();
        if (lang_hu != null) {
            stmt.bindString(27, lang_hu);
        }

        String lang_hy = entity.getLangHy();
        if (lang_hy != null) {
            stmt.bindString(28, lang_hy);
        }

        String lang_id = entity.getLangId();
        if (lang_id != null) {
            stmt.bindString(29, lang_id);
        }

        String lang_is = entity.getLangIs();
        if (lang_is != null) {
            stmt.bindString(30, lang_is);
        }

        String lang_it = entity.getLangIt();
        if (lang_it != null) {
            stmt.bindString(31, lang_it);
        }

        String lang_iw = entity.getLangIw();
        if (lang_iw != null) {
            stmt.bindString(32, lang_iw);
        }

        String lang_ja = entity.getLangJa();
        if (lang_ja != null) {
            stmt.bindString(33, lang_ja);
        }

        String lang_km = entity.getLangKm();
        if (lang_km != null) {
            stmt.bindString(34, lang_km);
        }

        String lang_kn = entity.getLangKn();
        if (lang_kn != null) {
            stmt.bindString(35, lang_kn);
        }

        String lang_ko = entity.getLangKo();
        if (lang_ko != null) {
            stmt.bindString(36, lang_ko);
        }

        String lang_lo = entity.getLangLo();
        if (lang_lo != null) {
            stmt.bindString(37, lang_lo);
        }

        String lang_lt = entity.getLangLt();
        if (lang_lt != null) {
            stmt.bindString(38, lang_lt);
        }

        String lang_lv = entity.getLangLv();
        if (lang_lv != null) {
            stmt.bindString(39, lang_lv);
        }

        String lang_mk = entity.getLangMk();
        if (lang_mk != null) {
            stmt.bindString(40, lang_mk);
        }

        String lang_ml = entity.getLangMl();
        if (lang_ml != null) {
            stmt.bindString(41, lang_ml);
        }

        String lang_mn = entity.getLangMn();
        if (lang_mn != null) {
            stmt.bindString(42, lang_mn);
        }

        String lang_mr = entity.getLangMr();
        if (lang_mr != null) {
            stmt.bindString(43, lang_mr);
        }

        String lang_ms = entity.getLangMs();
        if (lang_ms != null) {
            stmt.bindString(44, lang_ms);
        }

        String lang_my = entity.getLangMy();
        if (lang_my != null) {
            stmt.bindString(45, lang_my);
        }

        String lang_nb = entity.getLangNb();
        if (lang_nb != null) {
            stmt.bindString(46, lang_nb);
        }

        String lang_ne = entity.getLangNe();
        if (lang_ne != null) {
            stmt.bindString(47, lang_ne);
        }

        String lang_nl = entity.getLangNl();
        if (lang_nl != null) {
            stmt.bindString(48, lang_nl);
        }

        String lang_pl = entity.getLangPl();
        if (lang_pl != null) {
            stmt.bindString(49, lang_pl);
        }

        String lang_pt = entity.getLangPt();
        if (lang_pt != null) {
            stmt.bindString(50, lang_pt);
        }

        String lang_ro = entity.getLangRo();
        if (lang_ro != null) {
            stmt.bindString(51, lang_ro);
        }

        // Parameter 52 for ru, identical to the other overload; a mismatch here would make the
        // stored row depend on which statement type was used.
        String lang_ru = entity.getLangRu();
        if (lang_ru != null) {
            stmt.bindString(52, lang_ru);
        }

        String lang_si = entity.getLangSi();
        if (lang_si != null) {
            stmt.bindString(53, lang_si);
        }

        String lang_sk = entity.getLangSk();
        if (lang_sk != null) {
            stmt.bindString(54, lang_sk);
        }

        String lang_sl = entity.getLangSl();
        if (lang_sl != null) {
            stmt.bindString(55, lang_sl);
        }

        String lang_sr = entity.getLangSr();
        if (lang_sr != null) {
            stmt.bindString(56, lang_sr);
        }

        String lang_sv = entity.getLangSv();
        if (lang_sv != null) {
            stmt.bindString(57, lang_sv);
        }

        String lang_sw = entity.getLangSw();
        if (lang_sw != null) {
            stmt.bindString(58, lang_sw);
        }

        String lang_te = entity.getLangTe();
        if (lang_te != null) {
            stmt.bindString(59, lang_te);
        }

        String lang_th = entity.getLangTh();
        if (lang_th != null) {
            stmt.bindString(60, lang_th);
        }

        String lang_tr = entity.getLangTr();
        if (lang_tr != null) {
            stmt.bindString(61, lang_tr);
        }

        String lang_uk = entity.getLangUk();
        if (lang_uk != null) {
            stmt.bindString(62, lang_uk);
        }

        String lang_vi = entity.getLangVi();
        if (lang_vi != null) {
            stmt.bindString(63, lang_vi);
        }

        String lang_zh = entity.getLangZh();
        if (lang_zh != null) {
            stmt.bindString(64, lang_zh);
        }

        // zh_TW at parameter 65, matching column ZH__TW and ordinal 64 as in the DatabaseStatement
        // version.
        String lang_zh_TW = entity.getLangZhTw();
        if (lang_zh_TW != null) {
            stmt.bindString(65, lang_zh_TW);
        }

        // Final binding at parameter 66 for zu closes the 66-parameter row; no further parameters
        // exist in this statement layout.
        String lang_zu = entity.getLangZu();
        if (lang_zu != null) {
            stmt.bindString(66, lang_zu);
        }
    }

    /**
     * Reads only the primary key of the row that begins at the given cursor column, without
     * building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; SQL NULL yields a null Long, otherwise the long value is boxed.
        // With offset 0 the key is column 0, and with offset 10 it would be column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PhraseItem readEntity(Cursor cursor, int offset) {
        // Builds a new PhraseItem by passing all 66 column values to its constructor in ordinal
        // order, so the constructor's parameter order must match the Properties ordinals. The
        // offset lets the row start at any cursor column: with offset 0, _id is column 0 and AF is
        // column 4; with offset 10 they are columns 10 and 14.
        PhraseItem entity = new PhraseItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // section_id
                cursor.getInt(offset + 2), // category_id
                cursor.getInt(offset + 3), // priority
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lang_af
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lang_ar_AE
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lang_ar_EG
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lang_ar_SA
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lang_az
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lang_be
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lang_bg
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lang_bn
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lang_ca
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lang_cs
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lang_da
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lang_de
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lang_el
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lang_en
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lang_es
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lang_et
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lang_eu
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lang_fa
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lang_fi
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lang_fr
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lang_hi
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lang_hr
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // lang_hu
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lang_hy
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // lang_id
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // lang_is
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // lang_it
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // lang_iw
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // lang_ja
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // lang_km
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lang_kn
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // lang_ko
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // lang_lo
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // lang_lt
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // lang_lv
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // lang_mk
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // lang_ml
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // lang_mn
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // lang_mr
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // lang_ms
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // lang_my
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // lang_nb
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // lang_ne
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // lang_nl
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // lang_pl
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // lang_pt
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // lang_ro
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // lang_ru
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // lang_si
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // lang_sk
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // lang_sl
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // lang_sr
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // lang_sv
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // lang_sw
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // lang_te
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // lang_th
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // lang_tr
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // lang_uk
                cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // lang_vi
                cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // lang_zh
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // lang_zh_TW
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65) // lang_zu
        );
        // The returned entity is newly created for this row and shares nothing with any earlier
        // entity.
        return entity;
    }

    /**
     * Refills an existing PhraseItem from the cursor instead of creating one, using the same
     * offsets as the constructing overload; every field is overwritten, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, PhraseItem entity, int offset) {
        // The id is replaced by the row's _id, or set to null when that column is SQL NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The integer columns are read with getInt and no null check, relying on their NOT NULL
        // declaration in createTable; offsets 1 to 3 hold section_id, category_id and priority.
        entity.setSectionId(cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        // Language texts are stored through setters named setText*, paired with the getLang*
        // getters used when binding; offset+4 is the AF column, and a SQL NULL becomes a null
        // string.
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
        // setTextId receives the language text at offset+28 (column ID), not the row key, which
        // was set from offset+0 above.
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
        // Offset+51 holds ru, the same column that bindValues writes at parameter 52.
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
        // Offset+64 holds ZH__TW, read into the zh_TW text.
        entity.setTextZhTw(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // Offset+65 is the last column, zu; a cursor with fewer than offset+66 columns cannot
        // supply a full row to either readEntity overload.
        entity.setTextZu(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PhraseItem entity, long rowId) {
        // After an insert the generated row id is stored in the entity, so hasKey and getKey
        // report it from then on. For example, inserting an entity with a null id as the first row
        // usually yields rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        // The same value is returned boxed as the key the base class records for the new row.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PhraseItem entity) {
        // A null entity gives a null key instead of an exception; otherwise the entity's id is
        // returned as is, which is null before the first insert.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PhraseItem entity) {
        // True exactly when the entity carries an id, either assigned before saving or filled in
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that PhraseItem rows may be updated, a path
        // that uses the bindValues and in-place readEntity methods of this class.
        return true;
    }

    /**
     * Properties of entity PhraseItem, with their column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the 0-based cursor offset and one less than the bind parameter index. Id
         * is the only primary key, typed Long so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * SectionId, CategoryId and Priority use int.class to match their NOT NULL INTEGER columns
         * and the unconditional getInt reads.
         */
        public final static Property SectionId = new Property(1, int.class, "section_id", false, "SECTION_ID");
        public final static Property CategoryId = new Property(2, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
        /**
         * Language properties run from ordinal 4 (af) to ordinal 65 (zu), all String-typed and
         * mapped to upper-case column names.
         */
        public final static Property LangAf = new Property(4, String.class, "af", false, "AF");
        /**
         * Property ar_AE maps to column AR__AE; the same doubling of the underscore applies to
         * ar_EG, ar_SA and zh_TW.
         */
        public final static Property LangArAe = new Property(5, String.class, "ar_AE", false, "AR__AE");
        public final static Property LangArEg = new Property(6, String.class, "ar_EG", false, "AR__EG");
        public final static Property LangArSa = new Property(7, String.class, "ar_SA", false, "AR__SA");
        public final static Property LangAz = new Property(8, String.class, "az", false, "AZ");
        public final static Property LangBe = new Property(9, String.class, "be", false, "BE");
        public final static Property LangBg = new Property(10, String.class, "bg", false, "BG");
        public final static Property LangBn = new Property(11, String.class, "bn", false, "BN");
        public final static Property LangCa = new Property(12, String.class, "ca", false, "CA");
        public final static Property LangCs = new Property(13, String.class, "cs", false, "CS");
        public final static Property LangDa = new Property(14, String.class, "da", false, "DA");
        public final static Property LangDe = new Property(15, String.class, "de", false, "DE");
        public final static Property LangEl = new Property(16, String.class, "el", false, "EL");
        public final static Property LangEn = new Property(17, String.class, "en", false, "EN");
        public final static Property LangEs = new Property(18, String.class, "es", false, "ES");
        public final static Property LangEt = new Property(19, String.class, "et", false, "ET");
        public final static Property LangEu = new Property(20, String.class, "eu", false, "EU");
        public final static Property LangFa = new Property(21, String.class, "fa", false, "FA");
        public final static Property LangFi = new Property(22, String.class, "fi", false, "FI");
        public final static Property LangFr = new Property(23, String.class, "fr", false, "FR");
        public final static Property LangHi = new Property(24, String.class, "hi", false, "HI");
        public final static Property LangHr = new Property(25, String.class, "hr", false, "HR");
        public final static Property LangHu = new Property(26, String.class, "hu", false, "HU");
        public final static Property LangHy = new Property(27, String.class, "hy", false, "HY");
        /**
         * LangId is the language text column ID at ordinal 28, distinct from the key property Id
         * at ordinal 0 with column _id.
         */
        public final static Property LangId = new Property(28, String.class, "id", false, "ID");
        public final static Property LangIs = new Property(29, String.class, "is", false, "IS");
        public final static Property LangIt = new Property(30, String.class, "it", false, "IT");
        public final static Property LangIw = new Property(31, String.class, "iw", false, "IW");
        public final static Property LangJa = new Property(32, String.class, "ja", false, "JA");
        public final static Property LangKm = new Property(33, String.class, "km", false, "KM");
        public final static Property LangKn = new Property(34, String.class, "kn", false, "KN");
        public final static Property LangKo = new Property(35, String.class, "ko", false, "KO");
        public final static Property LangLo = new Property(36, String.class, "lo", false, "LO");
        public final static Property LangLt = new Property(37, String.class, "lt", false, "LT");
        public final static Property LangLv = new Property(38, String.class, "lv", false, "LV");
        public final static Property LangMk = new Property(39, String.class, "mk", false, "MK");
        public final static Property LangMl = new Property(40, String.class, "ml", false, "ML");
        public final static Property LangMn = new Property(41, String.class, "mn", false, "MN");
        public final static Property LangMr = new Property(42, String.class, "mr", false, "MR");
        public final static Property LangMs = new Property(43, String.class, "ms", false, "MS");
        public final static Property LangMy = new Property(44, String.class, "my", false, "MY");
        public final static Property LangNb = new Property(45, String.class, "nb", false, "NB");
        public final static Property LangNe = new Property(46, String.class, "ne", false, "NE");
        public final static Property LangNl = new Property(47, String.class, "nl", false, "NL");
        public final static Property LangPl = new Property(48, String.class, "pl", false, "PL");
        public final static Property LangPt = new Property(49, String.class, "pt", false, "PT");
        public final static Property LangRo = new Property(50, String.class, "ro", false, "RO");
        public final static Property LangRu = new Property(51, String.class, "ru", false, "RU");
        public final static Property LangSi = new Property(52, String.class, "si", false, "SI");
        public final static Property LangSk = new Property(53, String.class, "sk", false, "SK");
        public final static Property LangSl = new Property(54, String.class, "sl", false, "SL");
        public final static Property LangSr = new Property(55, String.class, "sr", false, "SR");
        public final static Property LangSv = new Property(56, String.class, "sv", false, "SV");
        public final static Property LangSw = new Property(57, String.class, "sw", false, "SW");
        public final static Property LangTe = new Property(58, String.class, "te", false, "TE");
        public final static Property LangTh = new Property(59, String.class, "th", false, "TH");
        public final static Property LangTr = new Property(60, String.class, "tr", false, "TR");
        public final static Property LangUk = new Property(61, String.class, "uk", false, "UK");
        public final static Property LangVi = new Property(62, String.class, "vi", false, "VI");
        public final static Property LangZh = new Property(63, String.class, "zh", false, "ZH");
        /**
         * LangZhTw at ordinal 64 matches bind parameter 65 and cursor offset+64 for column ZH__TW.
         */
        public final static Property LangZhTw = new Property(64, String.class, "zh_TW", false, "ZH__TW");
        /**
         * LangZu has ordinal 65, the highest, so the table has 66 columns in total; a new column
         * would take ordinal 66 and needs matching changes to createTable, both bindValues
         * overloads and both readEntity overloads.
         */
        public final static Property LangZu = new Property(65, String.class, "zu", false, "ZU");
    }
}
