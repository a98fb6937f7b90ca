/*
 * Represents one page with an image, an order value, and a list of panels that can be built up
 * through addPanel.
 */
package com.zalbetec.comics.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Page {

    @SerializedName("image")
    private String image;

    @SerializedName("order")
    private int order;

    private List<Panel> panels;

    public String getImage() {
        return image;
    }

    public int getOrder() {
        return order;
    }

    public List<Panel> getPanels() {
        return panels;
    }

    /**
     * Creates the list on the first add, so getPanels returns null until the list has been set or
     * a panel added. hasPanels treats null and empty the same way.
     */
    public void addPanel(Panel panel) {
        if (panels == null) {
            panels = new ArrayList<>();
        }
        panels.add(panel);
    }

    public boolean hasPanels() {
        return panels != null && panels.size() > 0;
    }

}
