/*
 * Extends ContentReference with reading-history details from JSON: id, desc, image, category, a
 * read_at value and a timestamp. Only readAt has a setter, so it is the one field that code can
 * change after Gson fills the object.
 */
package com.zalbetec.comics.data.model;

import com.google.gson.annotations.SerializedName;

public class ReadHistory extends ContentReference {

    @SerializedName("id")
    private String id;

    @SerializedName("desc")
    private String desc;

    @SerializedName("image")
    private String image;

    @SerializedName("read_at")
    private long readAt;

    @SerializedName("category")
    private String category;

    @SerializedName("timestamp")
    private long timestamp;

    public String getCategory() {
        return category;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public long getReadAt() {
        return readAt;
    }

    public void setReadAt(long readAt) {
        this.readAt = readAt;
    }

}
