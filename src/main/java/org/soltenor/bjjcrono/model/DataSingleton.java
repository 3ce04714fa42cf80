package org.soltenor.bjjcrono.model;

import org.soltenor.bjjcrono.model.data.Tabata;

/**
 * Holds the running session in memory, shared by the timer screen and the timer service.
 */
public class DataSingleton {

    private static DataSingleton instance;

    private Tabata tabata;

    public static synchronized DataSingleton getInstance() {
        if (instance == null)
            instance = new DataSingleton();
        return instance;
    }

    public Tabata getTabata() {
        return tabata;
    }

    public void setTabata(Tabata tabata) {
        this.tabata = tabata;
    }
}
