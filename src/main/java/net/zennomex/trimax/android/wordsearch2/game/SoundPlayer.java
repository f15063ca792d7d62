/*
 * Keeps one process-wide SoundPool with the click sound loaded, mapping the raw resource id to the
 * pool's sound id. initSounds must run before playSound, which otherwise finds pool null.
 */
package net.zennomex.trimax.android.wordsearch2.game;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import net.zennomex.trimax.android.wordsearch2.R;

public class SoundPlayer {
	private static SoundPool pool;
	private static final SparseIntArray sounds = new SparseIntArray();

	public static void initSounds(Context context) {
		if (pool == null) {
			pool = new SoundPool.Builder().build();
			sounds.put(R.raw.click, pool.load(context, R.raw.click, 1));
		}
	}

	public static void playSound(Context context, int resId) {
		pool.play(sounds.get(resId), 1, 1, 1, 0, 1);
	}
}
