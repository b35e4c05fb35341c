/*
 * Gson target holding one string from the JSON key "moreapp"; also Serializable.
 */
package com.obralix.translate.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreAppInfo implements Serializable {
    @SerializedName("moreapp")
    public String moreApp;
}
