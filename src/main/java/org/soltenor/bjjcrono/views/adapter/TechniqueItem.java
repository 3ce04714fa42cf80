package org.soltenor.bjjcrono.views.adapter;

import java.util.List;

/**
 * A technique card: title, its lines ("#" marks a heading) and a colour resource for the strip.
 */
public class TechniqueItem {

    private String title;
    private List<String> technique;
    private int color;

    public TechniqueItem(String title, List<String> technique, int color) {
        this.title = title;
        this.technique = technique;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTechnique() {
        return technique;
    }

    public int getColor() {
        return color;
    }
}
