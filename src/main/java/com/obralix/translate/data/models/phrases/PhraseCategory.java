/*
 * Holds one phrasebook category as a plain bean: a nullable Long key, three int values, an icon
 * name and one title field per language, with no logic beyond storing and returning. Each language
 * has two readers, getTranslation<Code>() and getText<Code>(), which return the same field, and
 * one writer, setText<Code>(String), so a write shows in both readers. The icon name is read
 * through getIcon, getThumbnail and getName, and all three return the one icon field. The full
 * constructor takes every field positionally, and nothing is validated, so null or empty values
 * are stored as given.
 */
package com.obralix.translate.data.models.phrases;

/**
 * Row of table "categories": one phrasebook category with its icon name and its title in each of
 * the 62 languages of PhraseLocalizer. Each language has one field, read by CategoryDao through
 * getTranslationAf() ... and by PhraseLocalizer through getTextAf() / setTextAf(String) ... .
 */
public class PhraseCategory {
    /**
     * This is a boxed Long so it can be null. The no-argument constructor leaves it null until
     * setId or the full constructor sets it.
     */
    private Long id;

    /**
     * categoryId, featured and priority are primitive ints, so they read 0 when never set, and 0
     * cannot be told apart from an unset value.
     */
    private int categoryId;

    /**
     * This is an int, not a boolean, and it is stored as given. Nothing here limits it to 0 and 1,
     * so a value such as 2 or -1 round-trips unchanged.
     */
    private int featured;

    private int priority;

    /**
     * The single field behind getIcon, getThumbnail and getName. Changing it through setIcon or
     * the constructor changes all three results at once.
     */
    private String icon;

    /**
     * One field per language, 62 in all, each null until set. The order here matches the order of
     * the full constructor's language parameters.
     */
    private String translationAf;
    /**
     * The three Ar fields are independent, so setting one leaves the other two as they were, with
     * no fallback between them.
     */
    private String translationArAe;
    private String translationArEg;
    private String translationArSa;
    private String translationAz;
    private String translationBe;
    private String translationBg;
    private String translationBn;
    private String translationCa;
    private String translationCs;
    private String translationDa;
    private String translationDe;
    private String translationEl;
    private String translationEn;
    private String translationEs;
    private String translationEt;
    private String translationEu;
    private String translationFa;
    private String translationFi;
    private String translationFr;
    private String translationHi;
    private String translationHr;
    private String translationHu;
    private String translationHy;
    /**
     * translationId is a title text and has no link to the Long key id or to categoryId. getTextId
     * returns this field, whereas getId returns the key.
     */
    private String translationId;
    private String translationIs;
    private String translationIt;
    private String translationIw;
    private String translationJa;
    private String translationKm;
    private String translationKn;
    private String translationKo;
    private String translationLo;
    private String translationLt;
    private String translationLv;
    private String translationMk;
    private String translationMl;
    private String translationMn;
    private String translationMr;
    private String translationMs;
    private String translationMy;
    private String translationNb;
    private String translationNe;
    private String translationNl;
    private String translationPl;
    private String translationPt;
    private String translationRo;
    private String translationRu;
    private String translationSi;
    private String translationSk;
    private String translationSl;
    private String translationSr;
    private String translationSv;
    private String translationSw;
    private String translationTe;
    private String translationTh;
    private String translationTr;
    private String translationUk;
    private String translationVi;
    /**
     * translationZh and translationZhTw are separate fields, and neither falls back to the other
     * when null.
     */
    private String translationZh;
    private String translationZhTw;
    private String translationZu;

    public PhraseCategory() {
    }

    /**
     * Parameters are positional: id, categoryId, featured, priority, icon, then the 62 titles in
     * field order. All the titles are Strings, so swapping two of them, such as translationArAe
     * and translationArEg, still compiles and stores each title under the wrong language.
     */
    public PhraseCategory(Long id, int categoryId, int featured, int priority, String icon,
            String translationAf, String translationArAe, String translationArEg,
            String translationArSa, String translationAz, String translationBe,
            String translationBg, String translationBn, String translationCa, String translationCs,
            String translationDa, String translationDe, String translationEl, String translationEn,
            String translationEs, String translationEt, String translationEu, String translationFa,
            String translationFi, String translationFr, String translationHi, String translationHr,
            String translationHu, String translationHy, String translationId, String translationIs,
            String translationIt, String translationIw, String translationJa, String translationKm,
            String translationKn, String translationKo, String translationLo, String translationLt,
            String translationLv, String translationMk, String translationMl, String translationMn,
            String translationMr, String translationMs, String translationMy, String translationNb,
            String translationNe, String translationNl, String translationPl, String translationPt,
            String translationRo, String translationRu, String translationSi, String translationSk,
            String translationSl, String translationSr, String translationSv, String translationSw,
            String translationTe, String translationTh, String translationTr, String translationUk,
            String translationVi, String translationZh, String translationZhTw,
            String translationZu) {
        // Every argument is stored as given, with no null or empty check. For example, a null icon
        // makes getIcon, getThumbnail and getName all return null.
        this.id = id;
        this.categoryId = categoryId;
        this.featured = featured;
        this.priority = priority;
        this.icon = icon;
        this.translationAf = translationAf;
        this.translationArAe = translationArAe;
        this.translationArEg = translationArEg;
        this.translationArSa = translationArSa;
        this.translationAz = translationAz;
        this.translationBe = translationBe;
        this.translationBg = translationBg;
        this.translationBn = translationBn;
        this.translationCa = translationCa;
        this.translationCs = translationCs;
        this.translationDa = translationDa;
        this.translationDe = translationDe;
        this.translationEl = translationEl;
        this.translationEn = translationEn;
        this.translationEs = translationEs;
        this.translationEt = translationEt;
        this.translationEu = translationEu;
        this.translationFa = translationFa;
        this.translationFi = translationFi;
        this.translationFr = translationFr;
        this.translationHi = translationHi;
        this.translationHr = translationHr;
        this.translationHu = translationHu;
        this.translationHy = translationHy;
        this.translationId = translationId;
        this.translationIs = translationIs;
        this.translationIt = translationIt;
        this.translationIw = translationIw;
        this.translationJa = translationJa;
        this.translationKm = translationKm;
        this.translationKn = translationKn;
        this.translationKo = translationKo;
        this.translationLo = translationLo;
        this.translationLt = translationLt;
        this.translationLv = translationLv;
        this.translationMk = translationMk;
        this.translationMl = translationMl;
        this.translationMn = translationMn;
        this.translationMr = translationMr;
        this.translationMs = translationMs;
        this.translationMy = translationMy;
        this.translationNb = translationNb;
        this.translationNe = translationNe;
        this.translationNl = translationNl;
        this.translationPl = translationPl;
        this.translationPt = translationPt;
        this.translationRo = translationRo;
        this.translationRu = translationRu;
        this.translationSi = translationSi;
        this.translationSk = translationSk;
        this.translationSl = translationSl;
        this.translationSr = translationSr;
        this.translationSv = translationSv;
        this.translationSw = translationSw;
        this.translationTe = translationTe;
        this.translationTh = translationTh;
        this.translationTr = translationTr;
        this.translationUk = translationUk;
        this.translationVi = translationVi;
        this.translationZh = translationZh;
        this.translationZhTw = translationZhTw;
        this.translationZu = translationZu;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which leaves the object with no key, as after the no-argument constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This is the int category number, 0 when unset. It is separate from both getId and getTextId.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the stored int unchanged. No boolean view is offered, so callers compare the int
     * themselves.
     */
    public int getFeatured() {
        return featured;
    }

    public void setFeatured(int featured) {
        this.featured = featured;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Stored as given, with no range check, so negative values are kept too.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This also changes what getThumbnail and getName return, because they read the same field.
     * For example, after setIcon("food") all three getters return "food".
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** The icon name doubles as the thumbnail name. */
    public String getThumbnail() {
        return icon;
    }

    /** The icon name, as PhraseLocalizer.findCategoryName reports it. */
    public String getName() {
        return icon;
    }

    /**
     * getTranslationAf and getTextAf return the same field, so after setTextAf("x") both give "x".
     * Every language below follows this pattern.
     */
    public String getTranslationAf() {
        return translationAf;
    }

    public String getTextAf() {
        return translationAf;
    }

    /**
     * There is no setTranslationAf. setTextAf and the full constructor are the only writers of
     * this field, and neither checks the value.
     */
    public void setTextAf(String text) {
        this.translationAf = text;
    }

    public String getTranslationArAe() {
        return translationArAe;
    }

    public String getTextArAe() {
        return translationArAe;
    }

    public void setTextArAe(String text) {
        this.translationArAe = text;
    }

    public String getTranslationArEg() {
        return translationArEg;
    }

    public String getTextArEg() {
        return translationArEg;
    }

    public void setTextArEg(String text) {
        this.translationArEg = text;
    }

    public String getTranslationArSa() {
        return translationArSa;
    }

    public String getTextArSa() {
        return translationArSa;
    }

    public void setTextArSa(String text) {
        this.translationArSa = text;
    }

    public String getTranslationAz() {
        return translationAz;
    }

    public String getTextAz() {
        return translationAz;
    }

    public void setTextAz(String text) {
        this.translationAz = text;
    }

    public String getTranslationBe() {
        return translationBe;
    }

    public String getTextBe() {
        return translationBe;
    }

    public void setTextBe(String text) {
        this.translationBe = text;
    }

    public String getTranslationBg() {
        return translationBg;
    }

    public String getTextBg() {
        return translationBg;
    }

    public void setTextBg(String text) {
        this.translationBg = text;
    }

    public String getTranslationBn() {
        return translationBn;
    }

    public String getTextBn() {
        return translationBn;
    }

    public void setTextBn(String text) {
        this.translationBn = text;
    }

    public String getTranslationCa() {
        return translationCa;
    }

    public String getTextCa() {
        return translationCa;
    }

    public void setTextCa(String text) {
        this.translationCa = text;
    }

    public String getTranslationCs() {
        return translationCs;
    }

    public String getTextCs() {
        return translationCs;
    }

    public void setTextCs(String text) {
        this.translationCs = text;
    }

    public String getTranslationDa() {
        return translationDa;
    }

    public String getTextDa() {
        return translationDa;
    }

    public void setTextDa(String text) {
        this.translationDa = text;
    }

    public String getTranslationDe() {
        return translationDe;
    }

    public String getTextDe() {
        return translationDe;
    }

    public void setTextDe(String text) {
        this.translationDe = text;
    }

    public String getTranslationEl() {
        return translationEl;
    }

    public String getTextEl() {
        return translationEl;
    }

    public void setTextEl(String text) {
        this.translationEl = text;
    }

    /**
     * When translationEn is null this returns null, and no other language field is tried.
     */
    public String getTranslationEn() {
        return translationEn;
    }

    public String getTextEn() {
        return translationEn;
    }

    public void setTextEn(String text) {
        this.translationEn = text;
    }

    public String getTranslationEs() {
        return translationEs;
    }

    public String getTextEs() {
        return translationEs;
    }

    public void setTextEs(String text) {
        this.translationEs = text;
    }

    public String getTranslationEt() {
        return translationEt;
    }

    public String getTextEt() {
        return translationEt;
    }

    public void setTextEt(String text) {
        this.translationEt = text;
    }

    public String getTranslationEu() {
        return translationEu;
    }

    public String getTextEu() {
        return translationEu;
    }

    public void setTextEu(String text) {
        this.translationEu = text;
    }

    public String getTranslationFa() {
        return translationFa;
    }

    public String getTextFa() {
        return translationFa;
    }

    public void setTextFa(String text) {
        this.translationFa = text;
    }

    public String getTranslationFi() {
        return translationFi;
    }

    public String getTextFi() {
        return translationFi;
    }

    public void setTextFi(String text) {
        this.translationFi = text;
    }

    public String getTranslationFr() {
        return translationFr;
    }

    public String getTextFr() {
        return translationFr;
    }

    public void setTextFr(String text) {
        this.translationFr = text;
    }

    public String getTranslationHi() {
        return translationHi;
    }

    public String getTextHi() {
        return translationHi;
    }

    public void setTextHi(String text) {
        this.translationHi = text;
    }

    public String getTranslationHr() {
        return translationHr;
    }

    public String getTextHr() {
        return translationHr;
    }

    public void setTextHr(String text) {
        this.translationHr = text;
    }

    public String getTranslationHu() {
        return translationHu;
    }

    public String getTextHu() {
        return translationHu;
    }

    public void setTextHu(String text) {
        this.translationHu = text;
    }

    public String getTranslationHy() {
        return translationHy;
    }

    public String getTextHy() {
        return translationHy;
    }

    public void setTextHy(String text) {
        this.translationHy = text;
    }

    /**
     * Returns the translationId title, not the key that getId returns.
     */
    public String getTranslationId() {
        return translationId;
    }

    /**
     * Same field as getTranslationId. It has nothing to do with getId or categoryId.
     */
    public String getTextId() {
        return translationId;
    }

    /**
     * Writes translationId only, leaving id and categoryId unchanged.
     */
    public void setTextId(String text) {
        this.translationId = text;
    }

    public String getTranslationIs() {
        return translationIs;
    }

    /**
     * Reads translationIs. In Phrase the matching field is named isLang, but here it keeps the
     * translation prefix.
     */
    public String getTextIs() {
        return translationIs;
    }

    public void setTextIs(String text) {
        this.translationIs = text;
    }

    public String getTranslationIt() {
        return translationIt;
    }

    public String getTextIt() {
        return translationIt;
    }

    public void setTextIt(String text) {
        this.translationIt = text;
    }

    public String getTranslationIw() {
        return translationIw;
    }

    public String getTextIw() {
        return translationIw;
    }

    public void setTextIw(String text) {
        this.translationIw = text;
    }

    public String getTranslationJa() {
        return translationJa;
    }

    public String getTextJa() {
        return translationJa;
    }

    public void setTextJa(String text) {
        this.translationJa = text;
    }

    public String getTranslationKm() {
        return translationKm;
    }

    public String getTextKm() {
        return translationKm;
    }

    public void setTextKm(String text) {
        this.translationKm = text;
    }

    public String getTranslationKn() {
        return translationKn;
    }

    public String getTextKn() {
        return translationKn;
    }

    public void setTextKn(String text) {
        this.translationKn = text;
    }

    public String getTranslationKo() {
        return translationKo;
    }

    public String getTextKo() {
        return translationKo;
    }

    public void setTextKo(String text) {
        this.translationKo = text;
    }

    public String getTranslationLo() {
        return translationLo;
    }

    public String getTextLo() {
        return translationLo;
    }

    public void setTextLo(String text) {
        this.translationLo = text;
    }

    public String getTranslationLt() {
        return translationLt;
    }

    public String getTextLt() {
        return translationLt;
    }

    public void setTextLt(String text) {
        this.translationLt = text;
    }

    public String getTranslationLv() {
        return translationLv;
    }

    public String getTextLv() {
        return translationLv;
    }

    public void setTextLv(String text) {
        this.translationLv = text;
    }

    public String getTranslationMk() {
        return translationMk;
    }

    public String getTextMk() {
        return translationMk;
    }

    public void setTextMk(String text) {
        this.translationMk = text;
    }

    public String getTranslationMl() {
        return translationMl;
    }

    public String getTextMl() {
        return translationMl;
    }

    public void setTextMl(String text) {
        this.translationMl = text;
    }

    public String getTranslationMn() {
        return translationMn;
    }

    public String getTextMn() {
        return translationMn;
    }

    public void setTextMn(String text) {
        this.translationMn = text;
    }

    public String getTranslationMr() {
        return translationMr;
    }

    public String getTextMr() {
        return translationMr;
    }

    public void setTextMr(String text) {
        this.translationMr = text;
    }

    public String getTranslationMs() {
        return translationMs;
    }

    public String getTextMs() {
        return translationMs;
    }

    public void setTextMs(String text) {
        this.translationMs = text;
    }

    public String getTranslationMy() {
        return translationMy;
    }

    public String getTextMy() {
        return translationMy;
    }

    public void setTextMy(String text) {
        this.translationMy = text;
    }

    public String getTranslationNb() {
        return translationNb;
    }

    public String getTextNb() {
        return translationNb;
    }

    public void setTextNb(String text) {
        this.translationNb = text;
    }

    public String getTranslationNe() {
        return translationNe;
    }

    public String getTextNe() {
        return translationNe;
    }

    public void setTextNe(String text) {
        this.translationNe = text;
    }

    public String getTranslationNl() {
        return translationNl;
    }

    public String getTextNl() {
        return translationNl;
    }

    public void setTextNl(String text) {
        this.translationNl = text;
    }

    public String getTranslationPl() {
        return translationPl;
    }

    public String getTextPl() {
        return translationPl;
    }

    public void setTextPl(String text) {
        this.translationPl = text;
    }

    public String getTranslationPt() {
        return translationPt;
    }

    public String getTextPt() {
        return translationPt;
    }

    public void setTextPt(String text) {
        this.translationPt = text;
    }

    public String getTranslationRo() {
        return translationRo;
    }

    public String getTextRo() {
        return translationRo;
    }

    public void setTextRo(String text) {
        this.translationRo = text;
    }

    public String getTranslationRu() {
        return translationRu;
    }

    public String getTextRu() {
        return translationRu;
    }

    public void setTextRu(String text) {
        this.translationRu = text;
    }

    public String getTranslationSi() {
        return translationSi;
    }

    public String getTextSi() {
        return translationSi;
    }

    public void setTextSi(String text) {
        this.translationSi = text;
    }

    public String getTranslationSk() {
        return translationSk;
    }

    public String getTextSk() {
        return translationSk;
    }

    public void setTextSk(String text) {
        this.translationSk = text;
    }

    public String getTranslationSl() {
        return translationSl;
    }

    public String getTextSl() {
        return translationSl;
    }

    public void setTextSl(String text) {
        this.translationSl = text;
    }

    public String getTranslationSr() {
        return translationSr;
    }

    public String getTextSr() {
        return translationSr;
    }

    public void setTextSr(String text) {
        this.translationSr = text;
    }

    public String getTranslationSv() {
        return translationSv;
    }

    public String getTextSv() {
        return translationSv;
    }

    public void setTextSv(String text) {
        this.translationSv = text;
    }

    public String getTranslationSw() {
        return translationSw;
    }

    public String getTextSw() {
        return translationSw;
    }

    public void setTextSw(String text) {
        this.translationSw = text;
    }

    public String getTranslationTe() {
        return translationTe;
    }

    public String getTextTe() {
        return translationTe;
    }

    public void setTextTe(String text) {
        this.translationTe = text;
    }

    public String getTranslationTh() {
        return translationTh;
    }

    public String getTextTh() {
        return translationTh;
    }

    public void setTextTh(String text) {
        this.translationTh = text;
    }

    public String getTranslationTr() {
        return translationTr;
    }

    public String getTextTr() {
        return translationTr;
    }

    public void setTextTr(String text) {
        this.translationTr = text;
    }

    public String getTranslationUk() {
        return translationUk;
    }

    public String getTextUk() {
        return translationUk;
    }

    public void setTextUk(String text) {
        this.translationUk = text;
    }

    public String getTranslationVi() {
        return translationVi;
    }

    public String getTextVi() {
        return translationVi;
    }

    public void setTextVi(String text) {
        this.translationVi = text;
    }

    public String getTranslationZh() {
        return translationZh;
    }

    public String getTextZh() {
        return translationZh;
    }

    public void setTextZh(String text) {
        this.translationZh = text;
    }

    /**
     * Reads translationZhTw, which stays null if only setTextZh was called.
     */
    public String getTranslationZhTw() {
        return translationZhTw;
    }

    public String getTextZhTw() {
        return translationZhTw;
    }

    /**
     * Writes translationZhTw alone, so translationZh keeps its value.
     */
    public void setTextZhTw(String text) {
        this.translationZhTw = text;
    }

    public String getTranslationZu() {
        return translationZu;
    }

    public String getTextZu() {
        return translationZu;
    }

    /**
     * Last writer in the class. Adding a language means adding a field, a constructor parameter in
     * the matching position, and getTranslation<Code>, getText<Code> and setText<Code> methods, to
     * keep the pattern used above.
     */
    public void setTextZu(String text) {
        this.translationZu = text;
    }
}
