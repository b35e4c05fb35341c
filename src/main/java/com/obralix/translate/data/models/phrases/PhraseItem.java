/*
 * Holds one row's data as plain mutable state: a boxed row key, three int attributes and 62
 * nullable text fields, one per language code. Each text field has two getters that return the
 * same reference and one setter, so a value written with a setText method is what both its getLang
 * and getText methods then report. No method validates, trims or falls back between languages, and
 * a field nobody set stays null. Objects come either from the 66-argument positional constructor
 * or from the empty constructor followed by setters.
 */
package com.obralix.translate.data.models.phrases;

/**
 * Row of table "sessions": one section of a category, with its title in each of the 62 languages
 * of PhraseLocalizer. Each language has one field, read by SectionDao through getLangAf() ... and
 * by PhraseLocalizer through getTextAf() / setTextAf(String) ... .
 */
public class PhraseItem {
    /**
     * Boxed row key: unlike the int fields below it can hold null, which is what the no-argument
     * constructor leaves in it.
     */
    private Long id;

    /**
     * Plain int, so an object built with the empty constructor reports 0 here until setSectionId
     * is called; it is a separate value from id and is never derived from it.
     */
    private int sectionId;

    /**
     * Also 0 by default; nothing in this class checks it against sectionId.
     */
    private int categoryId;

    /**
     * Stored and returned unchanged; no code in this class compares or sorts by it.
     */
    private int priority;

    /**
     * First of 62 text fields, ordered alphabetically by code suffix from langAf through langZu;
     * the full constructor takes its String parameters in this same order, so adding a language
     * means adding a field, a constructor parameter at the matching position, and its three
     * accessors.
     */
    private String langAf;
    private String langArAe;
    private String langArEg;
    private String langArSa;
    private String langAz;
    private String langBe;
    private String langBg;
    private String langBn;
    private String langCa;
    private String langCs;
    private String langDa;
    private String langDe;
    private String langEl;
    private String langEn;
    private String langEs;
    private String langEt;
    private String langEu;
    private String langFa;
    private String langFi;
    private String langFr;
    private String langHi;
    private String langHr;
    private String langHu;
    private String langHy;
    /**
     * A text field whose name ends in Id: it holds a translation, not a key, and is unrelated to
     * id and sectionId.
     */
    private String langId;
    private String langIs;
    private String langIt;
    private String langIw;
    private String langJa;
    private String langKm;
    private String langKn;
    private String langKo;
    private String langLo;
    private String langLt;
    private String langLv;
    private String langMk;
    private String langMl;
    private String langMn;
    private String langMr;
    private String langMs;
    private String langMy;
    private String langNb;
    private String langNe;
    private String langNl;
    private String langPl;
    private String langPt;
    private String langRo;
    private String langRu;
    private String langSi;
    private String langSk;
    private String langSl;
    private String langSr;
    private String langSv;
    private String langSw;
    private String langTe;
    private String langTh;
    private String langTr;
    private String langUk;
    private String langVi;
    private String langZh;
    private String langZhTw;
    /**
     * Last of the 62 text fields and matched by the last constructor parameter.
     */
    private String langZu;

    /**
     * Leaves id and every text field null and the three ints at 0; a caller filling an object this
     * way must call setId and the setText methods itself, since there is no setLang counterpart.
     */
    public PhraseItem() {
    }

    /**
     * Positional constructor with 66 parameters: id, sectionId, categoryId, priority, then the 62
     * texts in field order. Since every text parameter is a String, swapping two of them still
     * compiles; passing the Fr value in the Fi slot stores it in langFi, so getTextFi returns it
     * and getTextFr returns whatever came in the Fr slot.
     */
    public PhraseItem(Long id, int sectionId, int categoryId, int priority, String langAf,
            String langArAe, String langArEg, String langArSa, String langAz, String langBe,
            String langBg, String langBn, String langCa, String langCs, String langDa,
            String langDe, String langEl, String langEn, String langEs, String langEt,
            String langEu, String langFa, String langFi, String langFr, String langHi,
            String langHr, String langHu, String langHy, String langId, String langIs,
            String langIt, String langIw, String langJa, String langKm, String langKn,
            String langKo, String langLo, String langLt, String langLv, String langMk,
            String langMl, String langMn, String langMr, String langMs, String langMy,
            String langNb, String langNe, String langNl, String langPl, String langPt,
            String langRo, String langRu, String langSi, String langSk, String langSl,
            String langSr, String langSv, String langSw, String langTe, String langTh,
            String langTr, String langUk, String langVi, String langZh, String langZhTw,
            String langZu) {
        // Each argument is assigned as given with no null check, so a null passed for any field
        // leaves it null exactly as the empty constructor would.
        this.id = id;
        // The three ints follow id in the parameter list and are not range-checked, so a sectionId
        // or categoryId of 0 or below is kept as passed.
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.priority = priority;
        this.langAf = langAf;
        this.langArAe = langArAe;
        this.langArEg = langArEg;
        this.langArSa = langArSa;
        this.langAz = langAz;
        this.langBe = langBe;
        this.langBg = langBg;
        this.langBn = langBn;
        this.langCa = langCa;
        this.langCs = langCs;
        this.langDa = langDa;
        this.langDe = langDe;
        this.langEl = langEl;
        this.langEn = langEn;
        this.langEs = langEs;
        this.langEt = langEt;
        this.langEu = langEu;
        this.langFa = langFa;
        this.langFi = langFi;
        this.langFr = langFr;
        this.langHi = langHi;
        this.langHr = langHr;
        this.langHu = langHu;
        this.langHy = langHy;
        this.langId = langId;
        this.langIs = langIs;
        this.langIt = langIt;
        this.langIw = langIw;
        this.langJa = langJa;
        this.langKm = langKm;
        this.langKn = langKn;
        this.langKo = langKo;
        this.langLo = langLo;
        this.langLt = langLt;
        this.langLv = langLv;
        this.langMk = langMk;
        this.langMl = langMl;
        this.langMn = langMn;
        this.langMr = langMr;
        this.langMs = langMs;
        this.langMy = langMy;
        this.langNb = langNb;
        this.langNe = langNe;
        this.langNl = langNl;
        this.langPl = langPl;
        this.langPt = langPt;
        this.langRo = langRo;
        this.langRu = langRu;
        this.langSi = langSi;
        this.langSk = langSk;
        this.langSl = langSl;
        this.langSr = langSr;
        this.langSv = langSv;
        this.langSw = langSw;
        this.langTe = langTe;
        this.langTh = langTh;
        this.langTr = langTr;
        this.langUk = langUk;
        this.langVi = langVi;
        this.langZh = langZh;
        this.langZhTw = langZhTw;
        // Last assignment; once it runs, all 62 texts hold their arguments and the object is
        // complete without further setter calls.
        this.langZu = langZu;
    }

    /**
     * May return null; unboxing the result into a long without a check throws NullPointerException
     * in that case.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null as well as a value; nothing else in the object changes.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 for an object from the empty constructor whose section was never set, which cannot
     * be told apart from a real 0.
     */
    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * No range check: any int, including negatives, is kept.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Reads the same field as getTextAf, so the two names are two read paths onto one value; after
     * setTextAf("a") both getLangAf() and getTextAf() return "a".
     */
    public String getLangAf() {
        return langAf;
    }

    /**
     * Returns null for a language that was never set; no fallback to another field such as langEn
     * is attempted.
     */
    public String getTextAf() {
        return langAf;
    }

    /**
     * Overwrites langAf with the given reference, null included; besides the full constructor it
     * is the only writer of this field.
     */
    public void setTextAf(String text) {
        this.langAf = text;
    }

    /**
     * The three Ar fields are separate, so setTextArAe leaves langArEg and langArSa untouched.
     */
    public String getLangArAe() {
        return langArAe;
    }

    public String getTextArAe() {
        return langArAe;
    }

    public void setTextArAe(String text) {
        this.langArAe = text;
    }

    public String getLangArEg() {
        return langArEg;
    }

    public String getTextArEg() {
        return langArEg;
    }

    public void setTextArEg(String text) {
        this.langArEg = text;
    }

    public String getLangArSa() {
        return langArSa;
    }

    public String getTextArSa() {
        return langArSa;
    }

    public void setTextArSa(String text) {
        this.langArSa = text;
    }

    public String getLangAz() {
        return langAz;
    }

    public String getTextAz() {
        return langAz;
    }

    public void setTextAz(String text) {
        this.langAz = text;
    }

    public String getLangBe() {
        return langBe;
    }

    public String getTextBe() {
        return langBe;
    }

    public void setTextBe(String text) {
        this.langBe = text;
    }

    public String getLangBg() {
        return langBg;
    }

    public String getTextBg() {
        return langBg;
    }

    public void setTextBg(String text) {
        this.langBg = text;
    }

    public String getLangBn() {
        return langBn;
    }

    public String getTextBn() {
        return langBn;
    }

    public void setTextBn(String text) {
        this.langBn = text;
    }

    public String getLangCa() {
        return langCa;
    }

    public String getTextCa() {
        return langCa;
    }

    public void setTextCa(String text) {
        this.langCa = text;
    }

    public String getLangCs() {
        return langCs;
    }

    public String getTextCs() {
        return langCs;
    }

    public void setTextCs(String text) {
        this.langCs = text;
    }

    public String getLangDa() {
        return langDa;
    }

    public String getTextDa() {
        return langDa;
    }

    public void setTextDa(String text) {
        this.langDa = text;
    }

    public String getLangDe() {
        return langDe;
    }

    public String getTextDe() {
        return langDe;
    }

    public void setTextDe(String text) {
        this.langDe = text;
    }

    public String getLangEl() {
        return langEl;
    }

    public String getTextEl() {
        return langEl;
    }

    public void setTextEl(String text) {
        this.langEl = text;
    }

    public String getLangEn() {
        return langEn;
    }

    public String getTextEn() {
        return langEn;
    }

    /**
     * Changes only langEn; no other language field is derived from it or refreshed when it
     * changes.
     */
    public void setTextEn(String text) {
        this.langEn = text;
    }

    public String getLangEs() {
        return langEs;
    }

    public String getTextEs() {
        return langEs;
    }

    public void setTextEs(String text) {
        this.langEs = text;
    }

    public String getLangEt() {
        return langEt;
    }

    public String getTextEt() {
        return langEt;
    }

    public void setTextEt(String text) {
        this.langEt = text;
    }

    public String getLangEu() {
        return langEu;
    }

    public String getTextEu() {
        return langEu;
    }

    public void setTextEu(String text) {
        this.langEu = text;
    }

    public String getLangFa() {
        return langFa;
    }

    public String getTextFa() {
        return langFa;
    }

    public void setTextFa(String text) {
        this.langFa = text;
    }

    public String getLangFi() {
        return langFi;
    }

    public String getTextFi() {
        return langFi;
    }

    public void setTextFi(String text) {
        this.langFi = text;
    }

    public String getLangFr() {
        return langFr;
    }

    public String getTextFr() {
        return langFr;
    }

    public void setTextFr(String text) {
        this.langFr = text;
    }

    public String getLangHi() {
        return langHi;
    }

    public String getTextHi() {
        return langHi;
    }

    public void setTextHi(String text) {
        this.langHi = text;
    }

    public String getLangHr() {
        return langHr;
    }

    public String getTextHr() {
        return langHr;
    }

    public void setTextHr(String text) {
        this.langHr = text;
    }

    public String getLangHu() {
        return langHu;
    }

    public String getTextHu() {
        return langHu;
    }

    public void setTextHu(String text) {
        this.langHu = text;
    }

    public String getLangHy() {
        return langHy;
    }

    public String getTextHy() {
        return langHy;
    }

    public void setTextHy(String text) {
        this.langHy = text;
    }

    /**
     * Returns the text field langId, not the row key; getId is the key read.
     */
    public String getLangId() {
        return langId;
    }

    public String getTextId() {
        return langId;
    }

    /**
     * Writes the langId text only and has no effect on id, so setTextId and setId are not
     * interchangeable.
     */
    public void setTextId(String text) {
        this.langId = text;
    }

    public String getLangIs() {
        return langIs;
    }

    public String getTextIs() {
        return langIs;
    }

    public void setTextIs(String text) {
        this.langIs = text;
    }

    public String getLangIt() {
        return langIt;
    }

    public String getTextIt() {
        return langIt;
    }

    public void setTextIt(String text) {
        this.langIt = text;
    }

    /**
     * Like the other text reads this does no trimming or case change; spaces stored in langIw come
     * back unchanged.
     */
    public String getLangIw() {
        return langIw;
    }

    public String getTextIw() {
        return langIw;
    }

    public void setTextIw(String text) {
        this.langIw = text;
    }

    public String getLangJa() {
        return langJa;
    }

    public String getTextJa() {
        return langJa;
    }

    public void setTextJa(String text) {
        this.langJa = text;
    }

    public String getLangKm() {
        return langKm;
    }

    public String getTextKm() {
        return langKm;
    }

    public void setTextKm(String text) {
        this.langKm = text;
    }

    public String getLangKn() {
        return langKn;
    }

    public String getTextKn() {
        return langKn;
    }

    public void setTextKn(String text) {
        this.langKn = text;
    }

    public String getLangKo() {
        return langKo;
    }

    public String getTextKo() {
        return langKo;
    }

    public void setTextKo(String text) {
        this.langKo = text;
    }

    public String getLangLo() {
        return langLo;
    }

    public String getTextLo() {
        return langLo;
    }

    public void setTextLo(String text) {
        this.langLo = text;
    }

    public String getLangLt() {
        return langLt;
    }

    public String getTextLt() {
        return langLt;
    }

    public void setTextLt(String text) {
        this.langLt = text;
    }

    public String getLangLv() {
        return langLv;
    }

    public String getTextLv() {
        return langLv;
    }

    public void setTextLv(String text) {
        this.langLv = text;
    }

    public String getLangMk() {
        return langMk;
    }

    public String getTextMk() {
        return langMk;
    }

    public void setTextMk(String text) {
        this.langMk = text;
    }

    public String getLangMl() {
        return langMl;
    }

    public String getTextMl() {
        return langMl;
    }

    public void setTextMl(String text) {
        this.langMl = text;
    }

    public String getLangMn() {
        return langMn;
    }

    public String getTextMn() {
        return langMn;
    }

    /**
     * Setting null clears the text; getLangMn and getTextMn then both return null.
     */
    public void setTextMn(String text) {
        this.langMn = text;
    }

    public String getLangMr() {
        return langMr;
    }

    public String getTextMr() {
        return langMr;
    }

    public void setTextMr(String text) {
        this.langMr = text;
    }

    public String getLangMs() {
        return langMs;
    }

    public String getTextMs() {
        return langMs;
    }

    public void setTextMs(String text) {
        this.langMs = text;
    }

    public String getLangMy() {
        return langMy;
    }

    public String getTextMy() {
        return langMy;
    }

    public void setTextMy(String text) {
        this.langMy = text;
    }

    public String getLangNb() {
        return langNb;
    }

    public String getTextNb() {
        return langNb;
    }

    public void setTextNb(String text) {
        this.langNb = text;
    }

    public String getLangNe() {
        return langNe;
    }

    public String getTextNe() {
        return langNe;
    }

    public void setTextNe(String text) {
        this.langNe = text;
    }

    public String getLangNl() {
        return langNl;
    }

    public String getTextNl() {
        return langNl;
    }

    public void setTextNl(String text) {
        this.langNl = text;
    }

    public String getLangPl() {
        return langPl;
    }

    public String getTextPl() {
        return langPl;
    }

    public void setTextPl(String text) {
        this.langPl = text;
    }

    public String getLangPt() {
        return langPt;
    }

    /**
     * Returns the stored reference itself; since Strings are immutable a caller cannot change
     * langPt through it and must call setTextPt.
     */
    public String getTextPt() {
        return langPt;
    }

    public void setTextPt(String text) {
        this.langPt = text;
    }

    public String getLangRo() {
        return langRo;
    }

    public String getTextRo() {
        return langRo;
    }

    public void setTextRo(String text) {
        this.langRo = text;
    }

    public String getLangRu() {
        return langRu;
    }

    public String getTextRu() {
        return langRu;
    }

    public void setTextRu(String text) {
        this.langRu = text;
    }

    public String getLangSi() {
        return langSi;
    }

    public String getTextSi() {
        return langSi;
    }

    public void setTextSi(String text) {
        this.langSi = text;
    }

    public String getLangSk() {
        return langSk;
    }

    public String getTextSk() {
        return langSk;
    }

    public void setTextSk(String text) {
        this.langSk = text;
    }

    public String getLangSl() {
        return langSl;
    }

    public String getTextSl() {
        return langSl;
    }

    public void setTextSl(String text) {
        this.langSl = text;
    }

    public String getLangSr() {
        return langSr;
    }

    public String getTextSr() {
        return langSr;
    }

    public void setTextSr(String text) {
        this.langSr = text;
    }

    public String getLangSv() {
        return langSv;
    }

    /**
     * Reads one field with no side effect and needs no prior call; it does not depend on any other
     * language being set.
     */
    public String getTextSv() {
        return langSv;
    }

    public void setTextSv(String text) {
        this.langSv = text;
    }

    public String getLangSw() {
        return langSw;
    }

    public String getTextSw() {
        return langSw;
    }

    public void setTextSw(String text) {
        this.langSw = text;
    }

    public String getLangTe() {
        return langTe;
    }

    public String getTextTe() {
        return langTe;
    }

    public void setTextTe(String text) {
        this.langTe = text;
    }

    public String getLangTh() {
        return langTh;
    }

    public String getTextTh() {
        return langTh;
    }

    /**
     * Last write wins: calling setTextTh twice keeps only the second text, and nothing records the
     * earlier one.
     */
    public void setTextTh(String text) {
        this.langTh = text;
    }

    public String getLangTr() {
        return langTr;
    }

    public String getTextTr() {
        return langTr;
    }

    public void setTextTr(String text) {
        this.langTr = text;
    }

    public String getLangUk() {
        return langUk;
    }

    public String getTextUk() {
        return langUk;
    }

    public void setTextUk(String text) {
        this.langUk = text;
    }

    public String getLangVi() {
        return langVi;
    }

    public String getTextVi() {
        return langVi;
    }

    public void setTextVi(String text) {
        this.langVi = text;
    }

    public String getLangZh() {
        return langZh;
    }

    public String getTextZh() {
        return langZh;
    }

    public void setTextZh(String text) {
        this.langZh = text;
    }

    /**
     * Reads the field for the two-part ZhTw suffix, which is separate from langZh; setTextZh does
     * not change it and setTextZhTw does not change langZh.
     */
    public String getLangZhTw() {
        return langZhTw;
    }

    public String getTextZhTw() {
        return langZhTw;
    }

    public void setTextZhTw(String text) {
        this.langZhTw = text;
    }

    public String getLangZu() {
        return langZu;
    }

    public String getTextZu() {
        return langZu;
    }

    /**
     * Last setter in field order; a language added after langZu needs its own getLang, getText and
     * setText trio here and a trailing constructor parameter.
     */
    public void setTextZu(String text) {
        this.langZu = text;
    }
}
