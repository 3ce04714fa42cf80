/*
 * Holds one MediaPlayer reference, null until code assigns it.
 */
package app.bjj.glossary;

import android.media.MediaPlayer;

public final class SoundPlayer {
	public MediaPlayer mediaPlayer;
}
