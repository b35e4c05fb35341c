/*
 * Holds one verb's infinitive and twelve ConjugationForms, one per tense, and carries them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * thirteen fields in the same order: infinitive first, then the present, past and future groups. A
 * field added to one and not the other, or placed at another position, shifts every later read.
 * Any tense may be null, for example when Gson found no such key, and its getter then returns
 * null.
 */
package com.obralix.translate.data.models.conjugation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A verb's infinitive and its twelve tenses. Read by Gson from fields of the same names, and
 * passed between screens as a Parcelable.
 */
public class Conjugation implements Parcelable {
    private String infinitive;
    private ConjugationForms presentSimple;
    private ConjugationForms presentContinuous;
    private ConjugationForms presentPerfect;
    private ConjugationForms presentPerfectContinuous;
    private ConjugationForms pastSimple;
    private ConjugationForms pastContinuous;
    private ConjugationForms pastPerfect;
    private ConjugationForms pastPerfectContinuous;
    private ConjugationForms futureSimple;
    private ConjugationForms futureContinuous;
    private ConjugationForms futurePerfect;
    private ConjugationForms futurePerfectContinuous;

    /**
     * CREATOR calls this. Each nested value is read with ConjugationForms' class loader so the
     * Parcel can find that class and its CREATOR.
     */
    protected Conjugation(Parcel in) {
        infinitive = in.readString();
        // readParcelable gives back null for a tense that writeToParcel stored as null, so a
        // missing tense survives the round trip.
        presentSimple = in.readParcelable(ConjugationForms.class.getClassLoader());
        presentContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
        presentPerfect = in.readParcelable(ConjugationForms.class.getClassLoader());
        presentPerfectContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
        pastSimple = in.readParcelable(ConjugationForms.class.getClassLoader());
        pastContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
        pastPerfect = in.readParcelable(ConjugationForms.class.getClassLoader());
        pastPerfectContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
        futureSimple = in.readParcelable(ConjugationForms.class.getClassLoader());
        futureContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
        futurePerfect = in.readParcelable(ConjugationForms.class.getClassLoader());
        futurePerfectContinuous = in.readParcelable(ConjugationForms.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up this static field to rebuild objects from a Parcel;
     * newArray backs typed arrays of Conjugation.
     */
    public static final Creator<Conjugation> CREATOR = new Creator<Conjugation>() {
        @Override
        public Conjugation createFromParcel(Parcel in) {
            return new Conjugation(in);
        }

        @Override
        public Conjugation[] newArray(int size) {
            return new Conjugation[size];
        }
    };

    public String getInfinitive() {
        return infinitive;
    }

    public ConjugationForms getPresentSimple() {
        return presentSimple;
    }

    public ConjugationForms getPresentContinuous() {
        return presentContinuous;
    }

    public ConjugationForms getPresentPerfect() {
        return presentPerfect;
    }

    public ConjugationForms getPresentPerfectContinuous() {
        return presentPerfectContinuous;
    }

    public ConjugationForms getPastSimple() {
        return pastSimple;
    }

    public ConjugationForms getPastContinuous() {
        return pastContinuous;
    }

    public ConjugationForms getPastPerfect() {
        return pastPerfect;
    }

    public ConjugationForms getPastPerfectContinuous() {
        return pastPerfectContinuous;
    }

    public ConjugationForms getFutureSimple() {
        return futureSimple;
    }

    public ConjugationForms getFutureContinuous() {
        return futureContinuous;
    }

    public ConjugationForms getFuturePerfect() {
        return futurePerfect;
    }

    public ConjugationForms getFuturePerfectContinuous() {
        return futurePerfectContinuous;
    }

    /**
     * 0 says the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor exactly. flags is passed through to each
     * nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infinitive);
        // writeParcelable accepts a null tense and writes a marker for it, which the constructor's
        // readParcelable turns back into null.
        dest.writeParcelable(presentSimple, flags);
        dest.writeParcelable(presentContinuous, flags);
        dest.writeParcelable(presentPerfect, flags);
        dest.writeParcelable(presentPerfectContinuous, flags);
        dest.writeParcelable(pastSimple, flags);
        dest.writeParcelable(pastContinuous, flags);
        dest.writeParcelable(pastPerfect, flags);
        dest.writeParcelable(pastPerfectContinuous, flags);
        dest.writeParcelable(futureSimple, flags);
        dest.writeParcelable(futureContinuous, flags);
        dest.writeParcelable(futurePerfect, flags);
        dest.writeParcelable(futurePerfectContinuous, flags);
    }
}
