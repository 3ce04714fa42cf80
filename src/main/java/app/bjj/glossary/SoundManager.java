/*
 * Holds a static instance slot and owns one SoundPlayer per object.
 */
package app.bjj.glossary;

public final class SoundManager {
	public static SoundManager instance;

	public SoundPlayer soundPlayer = new SoundPlayer();
}
