/*
 * Holds one glossary section as four values fixed at construction; there are no setters. The list
 * reference is stored as passed, so later changes the caller makes to it show through getGlossary.
 */
package org.soltenor.bjjcrono.views.adapter;

import java.util.List;

import org.soltenor.bjjcrono.model.data.Glossary;

/**
 * A glossary section: icon, title string resource, its terms and a colour resource.
 */
public class GlossaryItem {

    private int icon;
    private int title;
    private List<Glossary> glossary;
    private int color;

    public GlossaryItem(int icon, int title, List<Glossary> glossary, int color) {
        this.icon = icon;
        this.title = title;
        this.glossary = glossary;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public List<Glossary> getGlossary() {
        return glossary;
    }
}
