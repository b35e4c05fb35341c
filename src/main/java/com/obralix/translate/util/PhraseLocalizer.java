/*
 * Translates between a language code string and the per-language text fields of three phrase
 * models, Phrase, PhraseCategory and PhraseItem, and finds a category name by id. Each model has
 * one getPhrase and one setPhrase overload, and each of these six is a switch over the same string
 * literals, in the same order as languageCodes. Each case calls exactly one getter or setter whose
 * suffix follows the code, so "zh-TW" maps to getTextZhTw. For a code with no case, the getters
 * return the literal "NONE_SUPPORT" while the setters do nothing. No method writes any field of
 * this class, so calls need no particular order.
 */
package com.obralix.translate.util;

import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.PhraseItem;

import java.util.List;

/**
 * Holds only static members, and every method works on the model object passed in. Adding a
 * language means a new entry in languageCodes and a new case in every one of the six switches. A
 * case left out of a getter yields "NONE_SUPPORT" for that code, and one left out of a setter
 * drops the text without any signal.
 */
public class PhraseLocalizer {

    /**
     * Sixty-two codes, in the order the switch cases use. Region forms keep a hyphen and an
     * uppercase region, as in "ar-EG" and "zh-TW", because the switches compare strings exactly.
     * The switches test their own literals rather than this array, so a code added here alone
     * still returns "NONE_SUPPORT" from each getPhrase. Looping over this array and calling
     * getPhrase with each entry reaches a getter on every pass, never the default.
     */
    public static final String[] languageCodes = {
            "af", "ar-AE", "ar-EG", "ar-SA", "az", "be",
            "bg", "bn", "ca", "cs", "da", "de", "el",
            "en", "es", "et", "eu", "fa", "fi", "fr",
            "hi", "hr", "hu", "hy", "id", "is", "it",
            "iw", "ja", "km", "kn", "ko", "lo", "lt", "lv",
            "mk", "ml", "mn", "mr", "ms", "my", "nb", "ne",
            "nl", "pl", "pt", "ro", "ru", "si", "sk", "sl",
            "sr", "sv", "sw", "te", "th", "tr", "uk", "vi",
            "zh", "zh-TW", "zu"};

    /**
     * Holds nine category name keys. Nothing in this class reads them. findCategoryName looks a name
     * up by comparing ids, not by position in this array.
     */
    public final static String[] phraseCategoryNames = {
            "phrase_basic",
            "phrase_useful",
            "phrase_emergency",
            "phrase_airports",
            "phrase_transportation",
            "phrase_hotel",
            "phrase_restaurants",
            "phrase_shopping",
            "phrase_office"};

    /**
     * Reads the Phrase text stored for one language code. The code picks exactly one getter, and
     * its value is returned as the getter gives it, with no fallback to another language. For
     * example, getPhrase(p, "de") returns p.getTextDe(), while getPhrase(p, "DE") or getPhrase(p,
     * "de-AT") finds no case and returns "NONE_SUPPORT".
     */
    public static String getPhrase(Phrase phrase, String code) {
        // A switch on a String calls hashCode and equals on the code, so a null code throws
        // NullPointerException here, before phrase is used. Matching is exact and case-sensitive,
        // with no trimming, so " en" also misses every case.
        switch (code) {
            // Every case returns at once, so none falls through into the next, and the order of
            // the cases does not change the result.
            case "af":
                // The phrase is first dereferenced in a case like this one, so a null phrase
                // throws NullPointerException only when the code matches; with an unmatched code
                // the default returns "NONE_SUPPORT" without touching it.
                return phrase.getTextAf();
            // Only the three region forms are matched. A bare "ar" has no case, so getPhrase(p,
            // "ar") skips all three and returns "NONE_SUPPORT" rather than picking one of these
            // fields.
            case "ar-AE":
                return phrase.getTextArAe();
            case "ar-EG":
                return phrase.getTextArEg();
            case "ar-SA":
                return phrase.getTextArSa();
            case "az":
                return phrase.getTextAz();
            case "be":
                return phrase.getTextBe();
            case "bg":
                return phrase.getTextBg();
            case "bn":
                return phrase.getTextBn();
            case "ca":
                return phrase.getTextCa();
            case "cs":
                return phrase.getTextCs();
            case "da":
                return phrase.getTextDa();
            case "de":
                return phrase.getTextDe();
            case "el":
                return phrase.getTextEl();
            // This field is reached only through the exact code "en". Codes such as "en-US" or
            // "en-GB" have no case and return "NONE_SUPPORT", and nothing here falls back to this
            // field for them.
            case "en":
                return phrase.getTextEn();
            case "es":
                return phrase.getTextEs();
            case "et":
                return phrase.getTextEt();
            case "eu":
                return phrase.getTextEu();
            case "fa":
                return phrase.getTextFa();
            case "fi":
                return phrase.getTextFi();
            case "fr":
                return phrase.getTextFr();
            case "hi":
                return phrase.getTextHi();
            case "hr":
                return phrase.getTextHr();
            case "hu":
                return phrase.getTextHu();
            case "hy":
                return phrase.getTextHy();
            case "id":
                return phrase.getTextId();
            case "is":
                return phrase.getTextIs();
            case "it":
                return phrase.getTextIt();
            // The key is the literal "iw"; there is no alias case, so any other spelling falls to
            // the default.
            case "iw":
                return phrase.getTextIw();
            case "ja":
                return phrase.getTextJa();
            case "km":
                return phrase.getTextKm();
            case "kn":
                return phrase.getTextKn();
            case "ko":
                return phrase.getTextKo();
            case "lo":
                return phrase.getTextLo();
            case "lt":
                return phrase.getTextLt();
            case "lv":
                return phrase.getTextLv();
            case "mk":
                return phrase.getTextMk();
            case "ml":
                return phrase.getTextMl();
            case "mn":
                return phrase.getTextMn();
            case "mr":
                return phrase.getTextMr();
            case "ms":
                return phrase.getTextMs();
            case "my":
                return phrase.getTextMy();
            case "nb":
                return phrase.getTextNb();
            case "ne":
                return phrase.getTextNe();
            case "nl":
                return phrase.getTextNl();
            case "pl":
                return phrase.getTextPl();
            case "pt":
                return phrase.getTextPt();
            case "ro":
                return phrase.getTextRo();
            case "ru":
                return phrase.getTextRu();
            case "si":
                return phrase.getTextSi();
            case "sk":
                return phrase.getTextSk();
            case "sl":
                return phrase.getTextSl();
            case "sr":
                return phrase.getTextSr();
            case "sv":
                return phrase.getTextSv();
            case "sw":
                return phrase.getTextSw();
            case "te":
                return phrase.getTextTe();
            case "th":
                return phrase.getTextTh();
            case "tr":
                return phrase.getTextTr();
            case "uk":
                return phrase.getTextUk();
            case "vi":
                return phrase.getTextVi();
            // "zh" and "zh-TW" are separate fields with separate cases. A code such as "zh-CN" is
            // not shortened to "zh": it matches neither case and returns "NONE_SUPPORT". "zh-tw"
            // and "zh_TW" miss the "zh-TW" case for the same reason.
            case "zh":
                return phrase.getTextZh();
            case "zh-TW":
                return phrase.getTextZhTw();
            case "zu":
                return phrase.getTextZu();
            // Unmatched codes yield this fixed sentinel, never null and never an exception.
            // Callers that need to tell an unrecognized code from real text must compare the
            // result with "NONE_SUPPORT"; a result shown without that check puts the sentinel text
            // on screen.
            default:
                return "NONE_SUPPORT";
        }
    }

    /**
     * Stores text in the Phrase field chosen by code, using the same code-to-field mapping as
     * getPhrase(Phrase, String). For each listed code it writes through the setter whose suffix
     * matches the getter getPhrase reads, and only that one field changes. The text goes to the
     * setter as given, null or empty included; nothing here checks it.
     */
    public static void setPhrase(Phrase phrase, String code, String text) {
        // As in getPhrase, a null code throws NullPointerException here, before phrase is touched,
        // and matching is exact and case-sensitive.
        switch (code) {
            case "af":
                // With a null phrase, this and every other case throw NullPointerException, while
                // an unmatched code leaves even a null phrase untouched.
                phrase.setTextAf(text);
                // Each break ends the method's work after one write. Without it, the next case's
                // setter would also run and overwrite a second language with the same text.
                break;
            case "ar-AE":
                phrase.setTextArAe(text);
                break;
            case "ar-EG":
                phrase.setTextArEg(text);
                break;
            case "ar-SA":
                phrase.setTextArSa(text);
                break;
            case "az":
                phrase.setTextAz(text);
                break;
            case "be":
                phrase.setTextBe(text);
                break;
            case "bg":
                phrase.setTextBg(text);
                break;
            case "bn":
                phrase.setTextBn(text);
                break;
            case "ca":
                phrase.setTextCa(text);
                break;
            case "cs":
                phrase.setTextCs(text);
                break;
            case "da":
                phrase.setTextDa(text);
                break;
            case "de":
                phrase.setTextDe(text);
                break;
            case "el":
                phrase.setTextEl(text);
                break;
            case "en":
                phrase.setTextEn(text);
                break;
            case "es":
                phrase.setTextEs(text);
                break;
            case "et":
                phrase.setTextEt(text);
                break;
            case "eu":
                phrase.setTextEu(text);
                break;
            case "fa":
                phrase.setTextFa(text);
                break;
            case "fi":
                phrase.setTextFi(text);
                break;
            case "fr":
                phrase.setTextFr(text);
                break;
            case "hi":
                phrase.setTextHi(text);
                break;
            case "hr":
                phrase.setTextHr(text);
                break;
            case "hu":
                phrase.setTextHu(text);
                break;
            case "hy":
                phrase.setTextHy(text);
                break;
            case "id":
                phrase.setTextId(text);
                break;
            case "is":
                phrase.setTextIs(text);
                break;
            case "it":
                phrase.setTextIt(text);
                break;
            case "iw":
                phrase.setTextIw(text);
                break;
            case "ja":
                phrase.setTextJa(text);
                break;
            case "km":
                phrase.setTextKm(text);
                break;
            case "kn":
                phrase.setTextKn(text);
                break;
            case "ko":
                phrase.setTextKo(text);
                break;
            case "lo":
                phrase.setTextLo(text);
                break;
            case "lt":
                phrase.setTextLt(text);
                break;
            case "lv":
                phrase.setTextLv(text);
                break;
            case "mk":
                phrase.setTextMk(text);
                break;
            case "ml":
                phrase.setTextMl(text);
                break;
            case "mn":
                phrase.setTextMn(text);
                break;
            case "mr":
                phrase.setTextMr(text);
                break;
            case "ms":
                phrase.setTextMs(text);
                break;
            case "my":
                phrase.setTextMy(text);
                break;
            case "nb":
                phrase.setTextNb(text);
                break;
            case "ne":
                phrase.setTextNe(text);
                break;
            case "nl":
                phrase.setTextNl(text);
                break;
            case "pl":
                phrase.setTextPl(text);
                break;
            case "pt":
                phrase.setTextPt(text);
                break;
            case "ro":
                phrase.setTextRo(text);
                break;
            case "ru":
                phrase.setTextRu(text);
                break;
            case "si":
                phrase.setTextSi(text);
                break;
            case "sk":
                phrase.setTextSk(text);
                break;
            case "sl":
                phrase.setTextSl(text);
                break;
            case "sr":
                phrase.setTextSr(text);
                break;
            case "sv":
                phrase.setTextSv(text);
                break;
            case "sw":
                phrase.setTextSw(text);
                break;
            case "te":
                phrase.setTextTe(text);
                break;
            case "th":
                phrase.setTextTh(text);
                break;
            case "tr":
                phrase.setTextTr(text);
                break;
            case "uk":
                phrase.setTextUk(text);
                break;
            case "vi":
                phrase.setTextVi(text);
                break;
            case "zh":
                phrase.setTextZh(text);
                break;
            case "zh-TW":
                phrase.setTextZhTw(text);
                break;
            case "zu":
                phrase.setTextZu(text);
                // This switch has no default. An unlisted code, e.g. setPhrase(p, "ar", "x") or
                // setPhrase(p, "EN", "x"), runs no case, and the method returns with phrase
                // unchanged and no error. getPhrase, by contrast, returns "NONE_SUPPORT" for the
                // same codes.
                break;

        }

    }

    /**
     * Applies the same code-to-field mapping as getPhrase(Phrase, String) to a PhraseCategory's
     * per-language texts, with the same sixty-two cases in the same order. Its result is
     * independent of findCategoryName, which returns getName() and goes through no language
     * switch.
     */
    public static String getPhrase(PhraseCategory phrase, String code) {
        switch (code) {
            case "af":
                // Each case reads the category's own per-language field; for example,
                // getPhrase(category, "ja") returns category.getTextJa() and never consults a
                // Phrase or PhraseItem.
                return phrase.getTextAf();
            case "ar-AE":
                return phrase.getTextArAe();
            case "ar-EG":
                return phrase.getTextArEg();
            case "ar-SA":
                return phrase.getTextArSa();
            case "az":
                return phrase.getTextAz();
            case "be":
                return phrase.getTextBe();
            case "bg":
                return phrase.getTextBg();
            case "bn":
                return phrase.getTextBn();
            case "ca":
                return phrase.getTextCa();
            case "cs":
                return phrase.getTextCs();
            case "da":
                return phrase.getTextDa();
            case "de":
                return phrase.getTextDe();
            case "el":
                return phrase.getTextEl();
            case "en":
                return phrase.getTextEn();
            case "es":
                return phrase.getTextEs();
            case "et":
                return phrase.getTextEt();
            case "eu":
                return phrase.getTextEu();
            case "fa":
                return phrase.getTextFa();
            case "fi":
                return phrase.getTextFi();
            case "fr":
                return phrase.getTextFr();
            case "hi":
                return phrase.getTextHi();
            case "hr":
                return phrase.getTextHr();
            case "hu":
                return phrase.getTextHu();
            case "hy":
                return phrase.getTextHy();
            case "id":
                return phrase.getTextId();
            case "is":
                return phrase.getTextIs();
            case "it":
                return phrase.getTextIt();
            case "iw":
                return phrase.getTextIw();
            case "ja":
                return phrase.getTextJa();
            case "km":
                return phrase.getTextKm();
            case "kn":
                return phrase.getTextKn();
            case "ko":
                return phrase.getTextKo();
            case "lo":
                return phrase.getTextLo();
            case "lt":
                return phrase.getTextLt();
            case "lv":
                return phrase.getTextLv();
            case "mk":
                return phrase.getTextMk();
            case "ml":
                return phrase.getTextMl();
            case "mn":
                return phrase.getTextMn();
            case "mr":
                return phrase.getTextMr();
            case "ms":
                return phrase.getTextMs();
            case "my":
                return phrase.getTextMy();
            case "nb":
                return phrase.getTextNb();
            case "ne":
                return phrase.getTextNe();
            case "nl":
                return phrase.getTextNl();
            case "pl":
                return phrase.getTextPl();
            case "pt":
                return phrase.getTextPt();
            case "ro":
                return phrase.getTextRo();
            case "ru":
                return phrase.getTextRu();
            case "si":
                return phrase.getTextSi();
            case "sk":
                return phrase.getTextSk();
            case "sl":
                return phrase.getTextSl();
            case "sr":
                return phrase.getTextSr();
            case "sv":
                return phrase.getTextSv();
            case "sw":
                return phrase.getTextSw();
            case "te":
                return phrase.getTextTe();
            case "th":
                return phrase.getTextTh();
            case "tr":
                return phrase.getTextTr();
            case "uk":
                return phrase.getTextUk();
            case "vi":
                return phrase.getTextVi();
            case "zh":
                return phrase.getTextZh();
            case "zh-TW":
                return phrase.getTextZhTw();
            case "zu":
                return phrase.getTextZu();
            default:
                // Same sentinel as the Phrase overload. All three getters return this identical
                // literal, so one comparison against "NONE_SUPPORT" serves for any of them.
                return "NONE_SUPPORT";
        }
    }

    /**
     * Writes a PhraseCategory's text for one code through the matching setter; the cases match
     * setPhrase(Phrase, String, String) one for one. A text set here with code "fr" goes to the
     * setter with the Fr suffix, the same suffix getPhrase(category, "fr") reads through.
     */
    public static void setPhrase(PhraseCategory phrase, String code, String text) {
        switch (code) {
            case "af":
                phrase.setTextAf(text);
                break;
            case "ar-AE":
                phrase.setTextArAe(text);
                break;
            case "ar-EG":
                phrase.setTextArEg(text);
                break;
            case "ar-SA":
                phrase.setTextArSa(text);
                break;
            case "az":
                phrase.setTextAz(text);
                break;
            case "be":
                phrase.setTextBe(text);
                break;
            case "bg":
                phrase.setTextBg(text);
                break;
            case "bn":
                phrase.setTextBn(text);
                break;
            case "ca":
                phrase.setTextCa(text);
                break;
            case "cs":
                phrase.setTextCs(text);
                break;
            case "da":
                phrase.setTextDa(text);
                break;
            case "de":
                phrase.setTextDe(text);
                break;
            case "el":
                phrase.setTextEl(text);
                break;
            case "en":
                phrase.setTextEn(text);
                break;
            case "es":
                phrase.setTextEs(text);
                break;
            case "et":
                phrase.setTextEt(text);
                break;
            case "eu":
                phrase.setTextEu(text);
                break;
            case "fa":
                phrase.setTextFa(text);
                break;
            case "fi":
                phrase.setTextFi(text);
                break;
            case "fr":
                phrase.setTextFr(text);
                break;
            case "hi":
                phrase.setTextHi(text);
                break;
            case "hr":
                phrase.setTextHr(text);
                break;
            case "hu":
                phrase.setTextHu(text);
                break;
            case "hy":
                phrase.setTextHy(text);
                break;
            case "id":
                phrase.setTextId(text);
                break;
            case "is":
                phrase.setTextIs(text);
                break;
            case "it":
                phrase.setTextIt(text);
                break;
            case "iw":
                phrase.setTextIw(text);
                break;
            case "ja":
                phrase.setTextJa(text);
                break;
            case "km":
                phrase.setTextKm(text);
                break;
            case "kn":
                phrase.setTextKn(text);
                break;
            case "ko":
                phrase.setTextKo(text);
                break;
            case "lo":
                phrase.setTextLo(text);
                break;
            case "lt":
                phrase.setTextLt(text);
                break;
            case "lv":
                phrase.setTextLv(text);
                break;
            case "mk":
                phrase.setTextMk(text);
                break;
            case "ml":
                phrase.setTextMl(text);
                break;
            case "mn":
                phrase.setTextMn(text);
                break;
            case "mr":
                phrase.setTextMr(text);
                break;
            case "ms":
                phrase.setTextMs(text);
                break;
            case "my":
                phrase.setTextMy(text);
                break;
            case "nb":
                phrase.setTextNb(text);
                break;
            case "ne":
                phrase.setTextNe(text);
                break;
            case "nl":
                phrase.setTextNl(text);
                break;
            case "pl":
                phrase.setTextPl(text);
                break;
            case "pt":
                phrase.setTextPt(text);
                break;
            case "ro":
                phrase.setTextRo(text);
                break;
            case "ru":
                phrase.setTextRu(text);
                break;
            case "si":
                phrase.setTextSi(text);
                break;
            case "sk":
                phrase.setTextSk(text);
                break;
            case "sl":
                phrase.setTextSl(text);
                break;
            case "sr":
                phrase.setTextSr(text);
                break;
            case "sv":
                phrase.setTextSv(text);
                break;
            case "sw":
                phrase.setTextSw(text);
                break;
            case "te":
                phrase.setTextTe(text);
                break;
            case "th":
                phrase.setTextTh(text);
                break;
            case "tr":
                phrase.setTextTr(text);
                break;
            case "uk":
                phrase.setTextUk(text);
                break;
            case "vi":
                phrase.setTextVi(text);
                break;
            case "zh":
                phrase.setTextZh(text);
                break;
            case "zh-TW":
                phrase.setTextZhTw(text);
                break;
            case "zu":
                phrase.setTextZu(text);
                // No default here either, so an unknown code changes nothing on the category and
                // reports nothing.
                break;

        }

    }

    /**
     * The PhraseItem overload of the lookup. Apart from the parameter type, it has the same cases
     * and the same "NONE_SUPPORT" fallback as the other two getPhrase methods, so any change to
     * one switch has to be made in this one and the other two as well.
     */
    public static String getPhrase(PhraseItem phrase, String code) {
        switch (code) {
            case "af":
                return phrase.getTextAf();
            case "ar-AE":
                return phrase.getTextArAe();
            case "ar-EG":
                return phrase.getTextArEg();
            case "ar-SA":
                return phrase.getTextArSa();
            case "az":
                return phrase.getTextAz();
            case "be":
                return phrase.getTextBe();
            case "bg":
                return phrase.getTextBg();
            case "bn":
                return phrase.getTextBn();
            case "ca":
                return phrase.getTextCa();
            case "cs":
                return phrase.getTextCs();
            case "da":
                return phrase.getTextDa();
            case "de":
                return phrase.getTextDe();
            case "el":
                return phrase.getTextEl();
            case "en":
                return phrase.getTextEn();
            case "es":
                return phrase.getTextEs();
            case "et":
                return phrase.getTextEt();
            case "eu":
                return phrase.getTextEu();
            case "fa":
                return phrase.getTextFa();
            case "fi":
                return phrase.getTextFi();
            case "fr":
                return phrase.getTextFr();
            case "hi":
                return phrase.getTextHi();
            case "hr":
                return phrase.getTextHr();
            case "hu":
                return phrase.getTextHu();
            case "hy":
                return phrase.getTextHy();
            case "id":
                return phrase.getTextId();
            case "is":
                return phrase.getTextIs();
            case "it":
                return phrase.getTextIt();
            case "iw":
                return phrase.getTextIw();
            case "ja":
                return phrase.getTextJa();
            case "km":
                return phrase.getTextKm();
            case "kn":
                return phrase.getTextKn();
            case "ko":
                return phrase.getTextKo();
            case "lo":
                return phrase.getTextLo();
            case "lt":
                return phrase.getTextLt();
            case "lv":
                return phrase.getTextLv();
            case "mk":
                return phrase.getTextMk();
            case "ml":
                return phrase.getTextMl();
            case "mn":
                return phrase.getTextMn();
            case "mr":
                return phrase.getTextMr();
            case "ms":
                return phrase.getTextMs();
            case "my":
                return phrase.getTextMy();
            case "nb":
                return phrase.getTextNb();
            case "ne":
                return phrase.getTextNe();
            case "nl":
                return phrase.getTextNl();
            case "pl":
                return phrase.getTextPl();
            case "pt":
                return phrase.getTextPt();
            case "ro":
                return phrase.getTextRo();
            case "ru":
                return phrase.getTextRu();
            case "si":
                return phrase.getTextSi();
            case "sk":
                return phrase.getTextSk();
            case "sl":
                return phrase.getTextSl();
            case "sr":
                return phrase.getTextSr();
            case "sv":
                return phrase.getTextSv();
            case "sw":
                return phrase.getTextSw();
            case "te":
                return phrase.getTextTe();
            case "th":
                return phrase.getTextTh();
            case "tr":
                return phrase.getTextTr();
            case "uk":
                return phrase.getTextUk();
            case "vi":
                return phrase.getTextVi();
            case "zh":
                return phrase.getTextZh();
            case "zh-TW":
                return phrase.getTextZhTw();
            // zu is the last case; any code not listed above, whatever it sorts like, goes to the
            // default below.
            case "zu":
                // Returns the getter's value unchecked, so an item whose field holds no text still
                // comes back through here, not as "NONE_SUPPORT".
                return phrase.getTextZu();
            // For an item, the sentinel means only that the code was not recognized. It says
            // nothing about whether the item has text in some language.
            default:
                return "NONE_SUPPORT";
        }
    }

    /**
     * Stores a PhraseItem's text for one code. As with the other setters, an unknown code produces
     * no effect and no signal. languageCodes lists the same codes these cases accept, so
     * membership in it tells a caller beforehand whether a call will write anything.
     */
    public static void setPhrase(PhraseItem phrase, String code, String text) {
        switch (code) {
            case "af":
                // The item setters run the same cases as the other two. setPhrase(item, "zh-TW",
                // t) calls setTextZhTw(t), while "zh" goes to setTextZh; the two never share a
                // field.
                phrase.setTextAf(text);
                break;
            case "ar-AE":
                phrase.setTextArAe(text);
                break;
            case "ar-EG":
                phrase.setTextArEg(text);
                break;
            case "ar-SA":
                phrase.setTextArSa(text);
                break;
            case "az":
                phrase.setTextAz(text);
                break;
            case "be":
                phrase.setTextBe(text);
                break;
            case "bg":
                phrase.setTextBg(text);
                break;
            case "bn":
                phrase.setTextBn(text);
                break;
            case "ca":
                phrase.setTextCa(text);
                break;
            case "cs":
                phrase.setTextCs(text);
                break;
            case "da":
                phrase.setTextDa(text);
                break;
            case "de":
                phrase.setTextDe(text);
                break;
            case "el":
                phrase.setTextEl(text);
                break;
            case "en":
                phrase.setTextEn(text);
                break;
            case "es":
                phrase.setTextEs(text);
                break;
            case "et":
                phrase.setTextEt(text);
                break;
            case "eu":
                phrase.setTextEu(text);
                break;
            case "fa":
                phrase.setTextFa(text);
                break;
            case "fi":
                phrase.setTextFi(text);
                break;
            case "fr":
                phrase.setTextFr(text);
                break;
            case "hi":
                phrase.setTextHi(text);
                break;
            case "hr":
                phrase.setTextHr(text);
                break;
            case "hu":
                phrase.setTextHu(text);
                break;
            case "hy":
                phrase.setTextHy(text);
                break;
            case "id":
                phrase.setTextId(text);
                break;
            case "is":
                phrase.setTextIs(text);
                break;
            case "it":
                phrase.setTextIt(text);
                break;
            case "iw":
                phrase.setTextIw(text);
                break;
            case "ja":
                phrase.setTextJa(text);
                break;
            case "km":
                phrase.setTextKm(text);
                break;
            case "kn":
                phrase.setTextKn(text);
                break;
            case "ko":
                phrase.setTextKo(text);
                break;
            case "lo":
                phrase.setTextLo(text);
                break;
            case "lt":
                phrase.setTextLt(text);
                break;
            case "lv":
                phrase.setTextLv(text);
                break;
            case "mk":
                phrase.setTextMk(text);
                break;
            case "ml":
                phrase.setTextMl(text);
                break;
            case "mn":
                phrase.setTextMn(text);
                break;
            case "mr":
                phrase.setTextMr(text);
                break;
            case "ms":
                phrase.setTextMs(text);
                break;
            case "my":
                phrase.setTextMy(text);
                break;
            case "nb":
                phrase.setTextNb(text);
                break;
            case "ne":
                phrase.setTextNe(text);
                break;
            case "nl":
                phrase.setTextNl(text);
                break;
            case "pl":
                phrase.setTextPl(text);
                break;
            case "pt":
                phrase.setTextPt(text);
                break;
            case "ro":
                phrase.setTextRo(text);
                break;
            case "ru":
                phrase.setTextRu(text);
                break;
            case "si":
                phrase.setTextSi(text);
                break;
            case "sk":
                phrase.setTextSk(text);
                break;
            case "sl":
                phrase.setTextSl(text);
                break;
            case "sr":
                phrase.setTextSr(text);
                break;
            case "sv":
                phrase.setTextSv(text);
                break;
            case "sw":
                phrase.setTextSw(text);
                break;
            case "te":
                phrase.setTextTe(text);
                break;
            case "th":
                phrase.setTextTh(text);
                break;
            case "tr":
                phrase.setTextTr(text);
                break;
            case "uk":
                phrase.setTextUk(text);
                break;
            case "vi":
                phrase.setTextVi(text);
                break;
            case "zh":
                phrase.setTextZh(text);
                break;
            case "zh-TW":
                phrase.setTextZhTw(text);
                break;
            case "zu":
                phrase.setTextZu(text);
                // Falling out of the switch without a match ends the method, and the item keeps
                // its previous value for every language.
                break;

        }

    }

    /**
     * Returns the name of the first category whose id equals id. Each call is a linear
     * scan, so the cost grows with the list. If several categories share an id, the earliest one
     * in list order wins. A null list throws NullPointerException, and an empty list returns "".
     */
    public static String findCategoryName(int id, List<PhraseCategory> categories) {
        // Walks the list in its own iteration order. For example, with categories whose ids are 2,
        // 7, 7 and id 7, the second element matches and its name is returned, and the third is
        // never looked at. For id 4 the loop checks all three and falls through.
        for (PhraseCategory category : categories) {
            // The ids are compared with ==; the category id is the imported one, not the row key.
            if (id == category.getCategoryId()) {
                // Returns getName() directly, so the name is not chosen by language here.
                // getPhrase(PhraseCategory, code) is the path that picks a per-language text.
                return category.getName();
            }
        }
        // The empty string covers both an empty list and an id that no category carries. A matched
        // category whose name is itself empty returns the same value, so callers cannot tell these
        // cases apart from the result alone.
        return "";
    }

}
