/*
 * Holds the five person forms of one tense and carries them across Android Parcel boundaries, so
 * the Parcel constructor and writeToParcel must handle the same five strings in the same order.
 */
package com.obralix.translate.data.models.conjugation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tense of a verb: its form for each person. Read by Gson from the fields i, you, heSheIt, we
 * and they.
 */
public class ConjugationForms implements Parcelable {
    private String i;
    private String you;
    private String heSheIt;
    private String we;
    private String they;

    /**
     * Reads in the same order writeToParcel writes: i, you, heSheIt, we, they. Reordering either
     * side puts every value under the wrong person.
     */
    protected ConjugationForms(Parcel in) {
        i = in.readString();
        you = in.readString();
        heSheIt = in.readString();
        we = in.readString();
        they = in.readString();
    }

    public static final Creator<ConjugationForms> CREATOR = new Creator<ConjugationForms>() {
        @Override
        public ConjugationForms createFromParcel(Parcel in) {
            return new ConjugationForms(in);
        }

        @Override
        public ConjugationForms[] newArray(int size) {
            return new ConjugationForms[size];
        }
    };

    public String getI() {
        return i;
    }

    public String getYou() {
        return you;
    }

    public String getHeSheIt() {
        return heSheIt;
    }

    public String getWe() {
        return we;
    }

    public String getThey() {
        return they;
    }

    @Override
    public int describeContents() {
        // Only plain strings are written and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(i);
        dest.writeString(you);
        dest.writeString(heSheIt);
        dest.writeString(we);
        dest.writeString(they);
    }
}
