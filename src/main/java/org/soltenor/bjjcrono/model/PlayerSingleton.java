package org.soltenor.bjjcrono.model;

/**
 * One PlayerController for the whole app, so a new sound stops the one before it.
 */
public class PlayerSingleton {

    private static PlayerSingleton instance;

    private final PlayerController playerController = new PlayerController();

    public static synchronized PlayerSingleton getInstance() {
        if (instance == null)
            instance = new PlayerSingleton();
        return instance;
    }

    public PlayerController getPlayerController() {
        return playerController;
    }
}
