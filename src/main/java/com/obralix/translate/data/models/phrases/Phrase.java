/*
 * Holds one phrasebook entry as a plain bean: a nullable Long key, three int values and one text
 * field per language, with no logic beyond storing and returning values. Each language field has
 * two readers, get<Code>() and getText<Code>(), which return the same field, and one writer,
 * setText<Code>(String), so both readers see a write made through setText. An object can be built
 * with the no-argument constructor followed by setters, or with the all-field constructor, whose
 * parameters are positional. Nothing is validated, so null, empty or duplicate texts are stored as
 * given.
 */
package com.obralix.translate.data.models.phrases;

/**
 * Row of table "phrases": one phrase of a section, with its text in each of the 62 languages of
 * PhraseLocalizer. Each language has one field, read by PhraseDao through getAf() ... getZu() and
 * by PhraseLocalizer through getTextAf() / setTextAf(String) ... .
 */
public class Phrase {
    /**
     * This is a boxed Long so it can be null. The no-argument constructor leaves it null until
     * setId or the full constructor sets it.
     */
    private Long id;

    /**
     * Unlike id, phraseId, sectionId and priority are primitive ints, so an object built with the
     * no-argument constructor reports 0 for each of them rather than null.
     */
    private int phraseId;

    private int sectionId;

    /**
     * Stored as given, with no range check, so zero and negative values are kept too.
     */
    private int priority;

    /**
     * One field per language, 62 in all, each null until set. The order here matches the order of
     * the full constructor's language parameters.
     */
    private String af;
    /**
     * arAe, arEg and arSa are three independent fields with no fallback between them. A null in
     * one is returned as null even when another is set.
     */
    private String arAe;
    private String arEg;
    private String arSa;
    private String az;
    private String be;
    private String bg;
    private String bn;
    private String ca;
    private String cs;
    private String da;
    private String de;
    private String el;
    private String en;
    private String es;
    private String et;
    private String eu;
    private String fa;
    private String fi;
    private String fr;
    private String hi;
    private String hr;
    private String hu;
    private String hy;
    /**
     * This text field is separate from the Long key id. getTextId and getIdLang read this text,
     * while getId returns the key.
     */
    private String idLang;
    /**
     * Read through getIsLang and getTextIs, and written through setTextIs.
     */
    private String isLang;
    private String it;
    private String iw;
    private String ja;
    private String km;
    private String kn;
    private String ko;
    private String lo;
    private String lt;
    private String lv;
    private String mk;
    private String ml;
    private String mn;
    private String mr;
    private String ms;
    private String my;
    private String nb;
    private String ne;
    private String nl;
    private String pl;
    private String pt;
    private String ro;
    private String ru;
    private String si;
    private String sk;
    private String sl;
    private String sr;
    private String sv;
    private String sw;
    private String te;
    private String th;
    private String tr;
    private String uk;
    private String vi;
    /**
     * zh and zhTw are separate fields. Setting one leaves the other unchanged, and neither falls
     * back to the other when null.
     */
    private String zh;
    private String zhTw;
    private String zu;

    public Phrase() {
    }

    /**
     * Parameters are positional and all the texts are Strings. Swapping two arguments, such as
     * arAe and arEg, still compiles and stores each text under the other language. The order is
     * id, phraseId, sectionId, priority, then the languages in field order.
     */
    public Phrase(Long id, int phraseId, int sectionId, int priority, String af, String arAe,
            String arEg, String arSa, String az, String be, String bg, String bn, String ca,
            String cs, String da, String de, String el, String en, String es, String et, String eu,
            String fa, String fi, String fr, String hi, String hr, String hu, String hy,
            String idLang, String isLang, String it, String iw, String ja, String km, String kn,
            String ko, String lo, String lt, String lv, String mk, String ml, String mn, String mr,
            String ms, String my, String nb, String ne, String nl, String pl, String pt, String ro,
            String ru, String si, String sk, String sl, String sr, String sv, String sw, String te,
            String th, String tr, String uk, String vi, String zh, String zhTw, String zu) {
        // Every argument is stored as given, so null texts stay null and no check is made.
        this.id = id;
        this.phraseId = phraseId;
        this.sectionId = sectionId;
        this.priority = priority;
        this.af = af;
        this.arAe = arAe;
        this.arEg = arEg;
        this.arSa = arSa;
        this.az = az;
        this.be = be;
        this.bg = bg;
        this.bn = bn;
        this.ca = ca;
        this.cs = cs;
        this.da = da;
        this.de = de;
        this.el = el;
        this.en = en;
        this.es = es;
        this.et = et;
        this.eu = eu;
        this.fa = fa;
        this.fi = fi;
        this.fr = fr;
        this.hi = hi;
        this.hr = hr;
        this.hu = hu;
        this.hy = hy;
        this.idLang = idLang;
        this.isLang = isLang;
        this.it = it;
        this.iw = iw;
        this.ja = ja;
        this.km = km;
        this.kn = kn;
        this.ko = ko;
        this.lo = lo;
        this.lt = lt;
        this.lv = lv;
        this.mk = mk;
        this.ml = ml;
        this.mn = mn;
        this.mr = mr;
        this.ms = ms;
        this.my = my;
        this.nb = nb;
        this.ne = ne;
        this.nl = nl;
        this.pl = pl;
        this.pt = pt;
        this.ro = ro;
        this.ru = ru;
        this.si = si;
        this.sk = sk;
        this.sl = sl;
        this.sr = sr;
        this.sv = sv;
        this.sw = sw;
        this.te = te;
        this.th = th;
        this.tr = tr;
        this.uk = uk;
        this.vi = vi;
        this.zh = zh;
        this.zhTw = zhTw;
        this.zu = zu;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts this field back in the state the no-argument constructor leaves it
     * in.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0, not null, when the value was never set, so 0 cannot be told apart from an unset
     * value.
     */
    public int getPhraseId() {
        return phraseId;
    }

    public void setPhraseId(int phraseId) {
        this.phraseId = phraseId;
    }

    public int getSectionId() {
        return sectionId;
    }

    /**
     * Any int is accepted, and nothing here checks it against a section.
     */
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * getAf and getTextAf both return the af field. For example, after setTextAf("x") both return
     * "x". Every language below has the same pair of readers over one field.
     */
    public String getAf() {
        return af;
    }

    public String getTextAf() {
        return af;
    }

    /**
     * There is no setAf. setTextAf and the full constructor are the only writers of this field,
     * and neither checks the value, so null or an empty string is kept as is.
     */
    public void setTextAf(String text) {
        this.af = text;
    }

    public String getArAe() {
        return arAe;
    }

    public String getTextArAe() {
        return arAe;
    }

    public void setTextArAe(String text) {
        this.arAe = text;
    }

    public String getArEg() {
        return arEg;
    }

    public String getTextArEg() {
        return arEg;
    }

    public void setTextArEg(String text) {
        this.arEg = text;
    }

    public String getArSa() {
        return arSa;
    }

    public String getTextArSa() {
        return arSa;
    }

    public void setTextArSa(String text) {
        this.arSa = text;
    }

    public String getAz() {
        return az;
    }

    public String getTextAz() {
        return az;
    }

    public void setTextAz(String text) {
        this.az = text;
    }

    public String getBe() {
        return be;
    }

    public String getTextBe() {
        return be;
    }

    public void setTextBe(String text) {
        this.be = text;
    }

    public String getBg() {
        return bg;
    }

    public String getTextBg() {
        return bg;
    }

    public void setTextBg(String text) {
        this.bg = text;
    }

    public String getBn() {
        return bn;
    }

    public String getTextBn() {
        return bn;
    }

    public void setTextBn(String text) {
        this.bn = text;
    }

    public String getCa() {
        return ca;
    }

    public String getTextCa() {
        return ca;
    }

    public void setTextCa(String text) {
        this.ca = text;
    }

    public String getCs() {
        return cs;
    }

    public String getTextCs() {
        return cs;
    }

    public void setTextCs(String text) {
        this.cs = text;
    }

    public String getDa() {
        return da;
    }

    public String getTextDa() {
        return da;
    }

    public void setTextDa(String text) {
        this.da = text;
    }

    public String getDe() {
        return de;
    }

    public String getTextDe() {
        return de;
    }

    public void setTextDe(String text) {
        this.de = text;
    }

    public String getEl() {
        return el;
    }

    public String getTextEl() {
        return el;
    }

    public void setTextEl(String text) {
        this.el = text;
    }

    /**
     * This is a plain field read. When en is null it returns null, and no other language field is
     * tried.
     */
    public String getEn() {
        return en;
    }

    public String getTextEn() {
        return en;
    }

    public void setTextEn(String text) {
        this.en = text;
    }

    public String getEs() {
        return es;
    }

    public String getTextEs() {
        return es;
    }

    public void setTextEs(String text) {
        this.es = text;
    }

    public String getEt() {
        return et;
    }

    public String getTextEt() {
        return et;
    }

    public void setTextEt(String text) {
        this.et = text;
    }

    public String getEu() {
        return eu;
    }

    public String getTextEu() {
        return eu;
    }

    public void setTextEu(String text) {
        this.eu = text;
    }

    public String getFa() {
        return fa;
    }

    public String getTextFa() {
        return fa;
    }

    public void setTextFa(String text) {
        this.fa = text;
    }

    public String getFi() {
        return fi;
    }

    public String getTextFi() {
        return fi;
    }

    public void setTextFi(String text) {
        this.fi = text;
    }

    public String getFr() {
        return fr;
    }

    public String getTextFr() {
        return fr;
    }

    public void setTextFr(String text) {
        this.fr = text;
    }

    public String getHi() {
        return hi;
    }

    public String getTextHi() {
        return hi;
    }

    public void setTextHi(String text) {
        this.hi = text;
    }

    public String getHr() {
        return hr;
    }

    public String getTextHr() {
        return hr;
    }

    public void setTextHr(String text) {
        this.hr = text;
    }

    public String getHu() {
        return hu;
    }

    public String getTextHu() {
        return hu;
    }

    public void setTextHu(String text) {
        this.hu = text;
    }

    public String getHy() {
        return hy;
    }

    public String getTextHy() {
        return hy;
    }

    public void setTextHy(String text) {
        this.hy = text;
    }

    /**
     * Returns the idLang text, not the Long key. Use getId for the key.
     */
    public String getIdLang() {
        return idLang;
    }

    public String getTextId() {
        return idLang;
    }

    /**
     * Writes idLang only. The key id changes only through setId or the full constructor.
     */
    public void setTextId(String text) {
        this.idLang = text;
    }

    public String getIsLang() {
        return isLang;
    }

    /**
     * Reads isLang, the same value getIsLang returns.
     */
    public String getTextIs() {
        return isLang;
    }

    public void setTextIs(String text) {
        this.isLang = text;
    }

    public String getIt() {
        return it;
    }

    public String getTextIt() {
        return it;
    }

    public void setTextIt(String text) {
        this.it = text;
    }

    public String getIw() {
        return iw;
    }

    public String getTextIw() {
        return iw;
    }

    public void setTextIw(String text) {
        this.iw = text;
    }

    public String getJa() {
        return ja;
    }

    public String getTextJa() {
        return ja;
    }

    public void setTextJa(String text) {
        this.ja = text;
    }

    public String getKm() {
        return km;
    }

    public String getTextKm() {
        return km;
    }

    public void setTextKm(String text) {
        this.km = text;
    }

    public String getKn() {
        return kn;
    }

    public String getTextKn() {
        return kn;
    }

    public void setTextKn(String text) {
        this.kn = text;
    }

    public String getKo() {
        return ko;
    }

    public String getTextKo() {
        return ko;
    }

    public void setTextKo(String text) {
        this.ko = text;
    }

    public String getLo() {
        return lo;
    }

    public String getTextLo() {
        return lo;
    }

    public void setTextLo(String text) {
        this.lo = text;
    }

    public String getLt() {
        return lt;
    }

    public String getTextLt() {
        return lt;
    }

    public void setTextLt(String text) {
        this.lt = text;
    }

    public String getLv() {
        return lv;
    }

    public String getTextLv() {
        return lv;
    }

    public void setTextLv(String text) {
        this.lv = text;
    }

    public String getMk() {
        return mk;
    }

    public String getTextMk() {
        return mk;
    }

    public void setTextMk(String text) {
        this.mk = text;
    }

    public String getMl() {
        return ml;
    }

    public String getTextMl() {
        return ml;
    }

    public void setTextMl(String text) {
        this.ml = text;
    }

    public String getMn() {
        return mn;
    }

    public String getTextMn() {
        return mn;
    }

    public void setTextMn(String text) {
        this.mn = text;
    }

    public String getMr() {
        return mr;
    }

    public String getTextMr() {
        return mr;
    }

    public void setTextMr(String text) {
        this.mr = text;
    }

    public String getMs() {
        return ms;
    }

    public String getTextMs() {
        return ms;
    }

    public void setTextMs(String text) {
        this.ms = text;
    }

    public String getMy() {
        return my;
    }

    public String getTextMy() {
        return my;
    }

    public void setTextMy(String text) {
        this.my = text;
    }

    public String getNb() {
        return nb;
    }

    public String getTextNb() {
        return nb;
    }

    public void setTextNb(String text) {
        this.nb = text;
    }

    public String getNe() {
        return ne;
    }

    public String getTextNe() {
        return ne;
    }

    public void setTextNe(String text) {
        this.ne = text;
    }

    public String getNl() {
        return nl;
    }

    public String getTextNl() {
        return nl;
    }

    public void setTextNl(String text) {
        this.nl = text;
    }

    public String getPl() {
        return pl;
    }

    public String getTextPl() {
        return pl;
    }

    public void setTextPl(String text) {
        this.pl = text;
    }

    public String getPt() {
        return pt;
    }

    public String getTextPt() {
        return pt;
    }

    public void setTextPt(String text) {
        this.pt = text;
    }

    public String getRo() {
        return ro;
    }

    public String getTextRo() {
        return ro;
    }

    public void setTextRo(String text) {
        this.ro = text;
    }

    public String getRu() {
        return ru;
    }

    public String getTextRu() {
        return ru;
    }

    public void setTextRu(String text) {
        this.ru = text;
    }

    public String getSi() {
        return si;
    }

    public String getTextSi() {
        return si;
    }

    public void setTextSi(String text) {
        this.si = text;
    }

    public String getSk() {
        return sk;
    }

    public String getTextSk() {
        return sk;
    }

    public void setTextSk(String text) {
        this.sk = text;
    }

    public String getSl() {
        return sl;
    }

    public String getTextSl() {
        return sl;
    }

    public void setTextSl(String text) {
        this.sl = text;
    }

    public String getSr() {
        return sr;
    }

    public String getTextSr() {
        return sr;
    }

    public void setTextSr(String text) {
        this.sr = text;
    }

    public String getSv() {
        return sv;
    }

    public String getTextSv() {
        return sv;
    }

    public void setTextSv(String text) {
        this.sv = text;
    }

    public String getSw() {
        return sw;
    }

    public String getTextSw() {
        return sw;
    }

    public void setTextSw(String text) {
        this.sw = text;
    }

    public String getTe() {
        return te;
    }

    public String getTextTe() {
        return te;
    }

    public void setTextTe(String text) {
        this.te = text;
    }

    public String getTh() {
        return th;
    }

    public String getTextTh() {
        return th;
    }

    public void setTextTh(String text) {
        this.th = text;
    }

    public String getTr() {
        return tr;
    }

    public String getTextTr() {
        return tr;
    }

    public void setTextTr(String text) {
        this.tr = text;
    }

    public String getUk() {
        return uk;
    }

    public String getTextUk() {
        return uk;
    }

    public void setTextUk(String text) {
        this.uk = text;
    }

    public String getVi() {
        return vi;
    }

    public String getTextVi() {
        return vi;
    }

    public void setTextVi(String text) {
        this.vi = text;
    }

    public String getZh() {
        return zh;
    }

    public String getTextZh() {
        return zh;
    }

    public void setTextZh(String text) {
        this.zh = text;
    }

    /**
     * Reads zhTw, which stays null when only setTextZh has been called.
     */
    public String getZhTw() {
        return zhTw;
    }

    public String getTextZhTw() {
        return zhTw;
    }

    /**
     * Writes zhTw alone, so getZh and getTextZh keep returning whatever zh held.
     */
    public void setTextZhTw(String text) {
        this.zhTw = text;
    }

    public String getZu() {
        return zu;
    }

    public String getTextZu() {
        return zu;
    }

    /**
     * Last writer in the class. Adding a language means adding a field, a constructor parameter in
     * the matching position, and a get<Code>, getText<Code> and setText<Code> method, to keep the
     * pattern used above.
     */
    public void setTextZu(String text) {
        this.zu = text;
    }
}
