/*
 * onCreate sizes the grid from the saved difficulty and tries to place each word of the category
 * selected in OptionActivity. It then fills the rest of the grid with alphabet letters and builds
 * one square TextView per cell. On the grid, a touch-down stores the start cell and a touch-up
 * passes the end cell to select. words holds the placed words not yet found.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.base.BaseActivity;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;

/**
 * The word search: the words of the chosen category are hidden in a square grid and found by
 * dragging from a word's first letter to its last.
 */
public class GameActivity extends BaseActivity {
	// Right, down, the two forward diagonals, then the backwards directions.
	static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};
	char[][] cells;
	TextView[][] cellViews;
	List<String> words = new ArrayList<>();
	int size;
	private int startRow, startCol;
	private TextView wordsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("selectedCategoryName"));
		wordsView = (TextView) findViewById(R.id.words);
		int diff = Settings.getIntValue(this, "selectedDifficulty", 1);
		// Difficulty 0, 1 or 2 gives a grid of 8, 10 or 12 cells a side and lets words run along
		// the first 2, 4 or all 8 DIRECTIONS. Any other stored value makes the directions lookup
		// throw.
		int n = 8 + 2 * diff;
		int directions = new int[]{2, 4, 8}[diff];
		String alphabet = OptionActivity.settingsBean.getAlphabet();
		Random random = new Random();
		cells = new char[n][n];
		for (String word : OptionActivity.categoryList.get(OptionActivity.selectedCategoryNo).getCategoryWords()) {
			// A word that finds no free or matching cells in these tries is left out.
			for (int t = 0; t < 100; t++) {
				int[] d = DIRECTIONS[random.nextInt(directions)];
				int r = random.nextInt(n), c = random.nextInt(n), k = 0;
				// Counts the letters that fit from (r, c) along d; a cell fits when it is empty or
				// already holds the same letter, so words may cross on a shared letter.
				while (k < word.length() && fits(r + k * d[0], c + k * d[1], word.charAt(k)))
					k++;
				if (k == word.length()) {
					for (k = 0; k < word.length(); k++)
						cells[r + k * d[0]][c + k * d[1]] = word.charAt(k);
					words.add(word);
					break;
				}
			}
		}

		// Cells are a whole number of pixels, one nth of the screen width: a 1080-pixel screen
		// with n 10 gives 108. The touch handler divides by the same size.
		size = getResources().getDisplayMetrics().widthPixels / n;
		cellViews = new TextView[n][n];
		LinearLayout grid = (LinearLayout) findViewById(R.id.grid);
		for (int r = 0; r < n; r++) {
			LinearLayout row = new LinearLayout(this);
			grid.addView(row);
			for (int c = 0; c < n; c++) {
				// Zero marks a cell that no word was written to.
				if (cells[r][c] == 0)
					cells[r][c] = alphabet.charAt(random.nextInt(alphabet.length()));
				TextView cell = cellViews[r][c] = new TextView(this);
				cell.setText(String.valueOf(cells[r][c]));
				cell.setTypeface(regularTypeface);
				cell.setTextColor(Color.BLACK);
				cell.setGravity(Gravity.CENTER);
				row.addView(cell, size, size);
			}
		}
		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Clamping puts a point beyond the grid on the nearest edge cell, e.g. a y of -5
				// on row 0.
				int r = Math.min(cells.length - 1, Math.max(0, (int) (event.getY() / size)));
				int c = Math.min(cells.length - 1, Math.max(0, (int) (event.getX() / size)));
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startRow = r;
					startCol = c;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					select(r, c);
				}
				// Consuming the down event is what lets the grid receive the matching up event.
				return true;
			}
		});
		showWords();
	}

	private boolean fits(int r, int c, char letter) {
		return r >= 0 && c >= 0 && r < cells.length && c < cells.length && (cells[r][c] == 0 || cells[r][c] == letter);
	}

	/** Takes the letters from the drag's start to (row, col) and marks them if they spell a word still to find. */
	private void select(int row, int col) {
		int dr = Integer.signum(row - startRow), dc = Integer.signum(col - startCol);
		int length = Math.max(Math.abs(row - startRow), Math.abs(col - startCol));
		// Only straight lines pass: same row, same column or a true diagonal. From (2,2), an end
		// at (5,4) is rejected, while (5,5) gives dr and dc 1 and length 3, and reads four
		// letters.
		if (row != startRow && col != startCol && Math.abs(row - startRow) != Math.abs(col - startCol))
			return;
		String s = "";
		for (int k = 0; k <= length; k++)
			s += cells[startRow + k * dr][startCol + k * dc];
		// remove takes out one equal entry and reports whether there was one. So a word already
		// found, or one read against its placement direction, changes nothing.
		if (!words.remove(s))
			return;
		int accent = Color.parseColor(OptionActivity.settingsBean.getColorAccent());
		for (int k = 0; k <= length; k++)
			cellViews[startRow + k * dr][startCol + k * dc].setBackgroundColor(accent);
		SoundPlayer.playSound(this, R.raw.click);
		showWords();
	}

	private void showWords() {
		wordsView.setText(words.isEmpty() ? getString(R.string.all_found) : TextUtils.join("  ", words));
	}
}
