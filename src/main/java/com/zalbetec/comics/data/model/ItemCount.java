/*
 * Wraps a single count value that Gson reads from the JSON key count.
 */
package com.zalbetec.comics.data.model;

import com.google.gson.annotations.SerializedName;

public class ItemCount {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

}
