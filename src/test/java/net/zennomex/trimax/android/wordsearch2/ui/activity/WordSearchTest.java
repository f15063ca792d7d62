/*
 * Robolectric tests of the splash, option and game screens. The helpers chain the flow: option
 * builds OptionActivity, and start clicks its start button and idles one second before taking the
 * intent it launched. game saves a difficulty first, so that intent opens a GameActivity of the
 * matching size. find scans the grid for a word along the first given DIRECTIONS, and dragWord
 * turns that hit into a drag from first to last letter.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.category.WSDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void splashFlipsTitleInThenOpensOptions() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		LinearLayout title = (LinearLayout) splash.findViewById(R.id.title_container);
		assertEquals(splash.getString(R.string.app_name).length(), title.getChildCount());
		// Three seconds of idling lets the splash's delayed steps run until it starts
		// OptionActivity and finishes.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void optionWheelHoldsCategoriesAndAlphabetIsCleaned() {
		WheelView wheel = (WheelView) option().findViewById(R.id.wheel);
		assertEquals(3, OptionActivity.categoryList.size());
		// With nothing saved, the wheel is expected on item 2. Child 1 is the wheel's middle row,
		// so it shows that current item's name.
		assertEquals(2, wheel.getCurrentItem());
		assertEquals("Food", ((TextView) wheel.getChildAt(1)).getText().toString());
		assertEquals("ICE", OptionActivity.categoryList.get(2).getCategoryWords().get(3));
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", OptionActivity.settingsBean.getAlphabet());
	}

	@Test
	public void optionRestoresSavedChoiceOnResume() {
		// Values saved before the activity is built are expected to reach the radio buttons and
		// the wheel.
		Settings.saveIntValue(context, "selectedDifficulty", 0);
		Settings.saveIntValue(context, "selectedCategoryId", 1);
		OptionActivity option = option();
		assertTrue(((RadioButton) option.findViewById(R.id.easy)).isChecked());
		assertEquals(1, ((WheelView) option.findViewById(R.id.wheel)).getCurrentItem());
	}

	@Test
	public void startSavesChoiceAndOpensGameAfterBounce() {
		OptionActivity option = option();
		((RadioButton) option.findViewById(R.id.difficult)).setChecked(true);
		((WheelView) option.findViewById(R.id.wheel)).setCurrentItem(0);
		Intent game = start(option);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("Animals", game.getStringExtra("selectedCategoryName"));
		// The defaults passed here differ from the expected values, so a choice that was not saved
		// fails the check.
		assertEquals(2, Settings.getIntValue(context, "selectedDifficulty", 1));
		assertEquals(0, Settings.getIntValue(context, "selectedCategoryId", 2));
	}

	@Test
	public void wordsStandAlongDirectionsTheDifficultyAllows() {
		GameActivity easy = game(0);
		assertEquals(8, easy.cells.length);
		// Guards against a vacuous pass, since the loops below check nothing when no word was
		// placed.
		assertFalse(easy.words.isEmpty());
		for (String word : easy.words)
			assertNotNull(word, find(easy, word, 2));
		GameActivity difficult = game(2);
		assertEquals(12, difficult.cells.length);
		for (String word : difficult.words)
			assertNotNull(word, find(difficult, word, 8));
	}

	@Test
	public void dragMarksOnlyAWordStillToFind() {
		GameActivity game = game(1);
		int count = game.words.size();
		// Expects the two letters at (0,0) and (0,1) to spell no remaining word, so the count
		// stays.
		drag(game, 0, 0, 0, 1);
		assertEquals(count, game.words.size());
		String word = game.words.get(0);
		int[] at = dragWord(game, word);
		assertFalse(game.words.contains(word));
		// select sets a plain colour background, hence the ColorDrawable; 0xFFFFC107 is the accent
		// the bundled settings are expected to give.
		assertEquals(0xFFFFC107, ((ColorDrawable) game.cellViews[at[0]][at[1]].getBackground()).getColor());
	}

	@Test
	public void findingTheLastWordEndsTheGame() {
		GameActivity game = game(2);
		// Iterates over a copy, because each successful drag removes its word from game.words.
		for (String word : new ArrayList<>(game.words))
			dragWord(game, word);
		assertEquals(game.getString(R.string.all_found), ((TextView) game.findViewById(R.id.words)).getText().toString());
	}

	@Test
	@Config(qualifiers = "fr")
	public void languageIsTheLocalesElseEnglish() {
		// Under a French locale only en is expected while the table holds just the row onCreate
		// inserts; fr is expected once a fr row exists.
		assertEquals("en", OptionActivity.getLanguage(context).code);
		new WSDatabase(context).getWritableDatabase().execSQL("INSERT INTO languages (code) VALUES (?)", new Object[]{"fr"});
		assertEquals("fr", OptionActivity.getLanguage(context).code);
	}

	private OptionActivity option() {
		return Robolectric.buildActivity(OptionActivity.class).setup().get();
	}

	private Intent start(OptionActivity option) {
		option.findViewById(R.id.btn_start_game).performClick();
		// Idling one second lets the game launch that follows the click run before the intent is
		// read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return shadowOf(option).getNextStartedActivity();
	}

	private GameActivity game(int difficulty) {
		Settings.saveIntValue(context, "selectedDifficulty", difficulty);
		// GameActivity.onCreate reads the saved difficulty, and the intent from start carries the
		// category name its title shows.
		return Robolectric.buildActivity(GameActivity.class, start(option())).setup().get();
	}

	/** Where the word reads along one of the first directions: its row, column and direction. */
	private static int[] find(GameActivity game, String word, int directions) {
		int n = game.cells.length;
		for (int d = 0; d < directions; d++)
			for (int r = 0; r < n; r++)
				for (int c = 0; c < n; c++) {
					int[] s = GameActivity.DIRECTIONS[d];
					int k = 0;
					// Walks from (r, c) along direction d while the letters match and stay in the
					// grid. Reaching the word's length is a full hit, e.g. CAT reading rightwards
					// from (0,0) returns {0, 0, 0}.
					for (int y = r, x = c; k < word.length() && y >= 0 && x >= 0 && y < n && x < n && game.cells[y][x] == word.charAt(k); y += s[0], x += s[1])
						k++;
					if (k == word.length())
						return new int[]{r, c, d};
				}
		// A word that reads nowhere along the allowed directions gives null, which is what the
		// direction test asserts against.
		return null;
	}

	private static int[] dragWord(GameActivity game, String word) {
		int[] at = find(game, word, 8);
		int[] s = GameActivity.DIRECTIONS[at[2]];
		int e = word.length() - 1;
		// The end cell is e steps along the direction: a 4-letter word at (2,3) going down-left,
		// {1,-1}, ends at (5,0).
		drag(game, at[0], at[1], at[0] + e * s[0], at[1] + e * s[1]);
		return at;
	}

	private static void drag(GameActivity game, int r0, int c0, int r1, int c1) {
		View grid = game.findViewById(R.id.grid);
		// Touches land at cell centres, so GameActivity's division by size picks the intended
		// cell; with size 108, cell (2,3) is touched at x 378, y 270.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (c0 + .5f) * game.size, (r0 + .5f) * game.size, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (c1 + .5f) * game.size, (r1 + .5f) * game.size, 0));
	}
}
