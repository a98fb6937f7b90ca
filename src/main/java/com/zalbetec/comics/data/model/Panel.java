/*
 * Describes a rectangular region of a page (left, top, width, height and page number) on top of
 * the fields inherited from ContentReference. A static helper duplicates a panel field by field.
 */
package com.zalbetec.comics.data.model;

import com.google.gson.annotations.SerializedName;

public class Panel extends ContentReference {

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("left")
    private int left;

    @SerializedName("top")
    private int top;

    @SerializedName("page")
    private int page;

    /**
     * Builds a new Panel and copies reference, external and type through the inherited accessors,
     * then the five geometry fields. panel must not be null, or the first getter call throws
     * NullPointerException.
     */
    public static Panel copy(Panel panel) {
        Panel p = new Panel();
        p.setReference(panel.getReference());
        p.setExternal(panel.isExternal());
        p.setWidth(panel.getWidth());
        p.setHeight(panel.getHeight());
        p.setLeft(panel.getLeft());
        p.setTop(panel.getTop());
        p.setType(panel.getType());
        p.setPage(panel.getPage());
        return p;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
