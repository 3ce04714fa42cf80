package org.soltenor.bjjcrono.views.listener;

/**
 * What the screens ask of the activity's top bar.
 */
public interface ActivityMainTopBarListener {

    void hideActionbar();

    void showActionbar();

    /**
     * A null or empty title shows the app's name.
     */
    void updateTopBarTitle(String title);
}
