/*
 * Builds the options screen. On creation it parses the bundled JSON asset into the static category
 * list and settings bean, fills a wheel with category names, and wires three difficulty radio
 * buttons and a start button. onResume restores the saved difficulty and wheel position from
 * Settings and re-enables the controls. A start click plays a bouncing animation that disables the
 * controls and, when it ends, saves the choices and opens GameActivity. onCreate must run
 * setCategoryList before onResume, since onResume reads the wheel that it creates.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.appsgeyser.sdk.AppsgeyserSDK;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.base.BaseActivity;
import net.zennomex.trimax.android.wordsearch2.bean.CategoryBean;
import net.zennomex.trimax.android.wordsearch2.bean.SettingsBean;
import net.zennomex.trimax.android.wordsearch2.category.Category;
import net.zennomex.trimax.android.wordsearch2.category.Language;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.category.WSDatabase;
import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;
import net.zennomex.trimax.android.wordsearch2.ui.LoadingCircle;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Filled by getCategoryList, which clears it first, so each onCreate rebuilds it from the
	 * asset; the wheel adapter reads it for both item count and item text.
	 */
	public static ArrayList<CategoryBean> categoryList = new ArrayList<>();
	/**
	 * Replaced with a new bean on every parse; it holds the category list plus menu and splash
	 * backgrounds, name, icon, theme colours and the cleaned alphabet.
	 */
	public static SettingsBean settingsBean;
	/**
	 * Set to the wheel position only when a game is started; onResume does not reset it.
	 */
	public static int selectedCategoryNo = 0;
	private ImageButton startButton;
	private LoadingCircle loadingCircle;
	private List<Category> categories;
	private View loadingBg;
	LinearLayout llRoot;
	private WheelView wheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppsgeyserSDK.takeOff(this, getString(R.string.widgetID),
				getString(R.string.app_metrica_on_start_event),
				getString(R.string.template_version));
		setContentView(R.layout.activity_option);

		// llRoot must be looked up before setCategoryList, because parsing ends by loading the
		// menu background into it.
		llRoot = (LinearLayout) findViewById(R.id.llRoot);
		LinearLayout title = (LinearLayout) findViewById(R.id.title_container);
		constructTitle(title);
		setCategoryList();
		SoundPlayer.initSounds(this);

		startButton = (ImageButton) findViewById(R.id.btn_start_game);
		startButton.setSoundEffectsEnabled(false);
		// One animation object is reused for every click; its listener is replaced on each click
		// before the animation starts.
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_anim);
		anim.setInterpolator(new BounceInterpolator(0.2, 20));

		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				SoundPlayer.playSound(OptionActivity.this,
						R.raw.click);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Disabling the inputs at animation start blocks a second click or a
						// changed choice while the game is launching; onResume enables them again
						// on return.
						loadingBg.setVisibility(View.VISIBLE);
						loadingCircle.setVisibility(View.VISIBLE);
						loadingCircle.startAnim();
						findViewById(R.id.easy).setEnabled(false);
						findViewById(R.id.medium).setEnabled(false);
						findViewById(R.id.difficult).setEnabled(false);
						wheel.setEnabled(false);
						startButton.setEnabled(false);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						startGame();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				startButton.startAnimation(anim);
			}
		});

		RadioButton btnEasy = (RadioButton) findViewById(R.id.easy);
		RadioButton btnMedium = (RadioButton) findViewById(R.id.medium);
		RadioButton btnDifficult = (RadioButton) findViewById(R.id.difficult);

		btnEasy.setTypeface(regularTypeface);
		btnMedium.setTypeface(regularTypeface);
		btnDifficult.setTypeface(regularTypeface);
		btnEasy.setOnCheckedChangeListener(this);
		btnMedium.setOnCheckedChangeListener(this);
		btnDifficult.setOnCheckedChangeListener(this);
		// These views are found after the click listener is registered, which works because the
		// listener reads them only when a click happens after onCreate has finished.
		loadingCircle = (LoadingCircle) findViewById(R.id.loader);
		loadingBg = findViewById(R.id.loader_bg);


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The click sound plays only for the button being checked, not for the one being unchecked
		// by the same change.
		if (isChecked) {
			SoundPlayer.playSound(OptionActivity.this,
					R.raw.click);
		}
	}

	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background instead of finishing this activity, so the
		// screen and its state are kept.
		moveTaskToBack(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppsgeyserSDK.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Difficulty codes are 0 easy, 1 medium and 2 difficult; a missing or unknown value
		// selects medium.
		int selectedDiff = Settings.getIntValue(this, "selectedDifficulty", 1);
		RadioButton rb;

		switch (selectedDiff) {
			case 0:
				rb = (RadioButton) findViewById(R.id.easy);
				break;
			case 1:
				rb = (RadioButton) findViewById(R.id.medium);
				break;
			case 2:
				rb = (RadioButton) findViewById(R.id.difficult);
				break;
			default:
				rb = (RadioButton) findViewById(R.id.medium);
				break;
		}
		rb.setChecked(true);

		// A missing saved category falls back to wheel index 2, and this overrides the index 1 set
		// in setCategoryList.
		int selectedCategoryIndex = Settings.getIntValue(this, "selectedCategoryId", 2);

		wheel.setCurrentItem(selectedCategoryIndex);
		// The loader views are null only if the layout lacks those ids; the loader is hidden again
		// when returning from the game.
		if (loadingBg != null)
			loadingBg.setVisibility(View.GONE);
		if (loadingCircle != null)
			loadingCircle.setVisibility(View.GONE);

		findViewById(R.id.easy).setEnabled(true);
		findViewById(R.id.medium).setEnabled(true);
		findViewById(R.id.difficult).setEnabled(true);
		startButton.setEnabled(true);
		wheel.setEnabled(true);
		AppsgeyserSDK.onResume(this);
	}


	private void setCategoryList() {
		getCategoryList();

		wheel = (WheelView) findViewById(R.id.wheel);
		wheel.setInterpolator(new AccelerateDecelerateInterpolator());
		// With currentChar 1 the integer division leaves the maximum at the list size, and
		// getItemsCount below reports the same size.
		CategoryAdapter adapter = new CategoryAdapter(this, categoryList.size(), 1);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(1);
	}


	// Shows the category names on the wheel
	private class CategoryAdapter extends NumericWheelAdapter {
		public CategoryAdapter(Context context, int numberOfChars, int currentChar) {
			super(context, 0, numberOfChars / currentChar);
			setItemResource(R.layout.category_list_item);
			setItemTextResource(R.id.txt);
		}

		@Override
		public CharSequence getItemText(int index) {
			// The index comes from the wheel and must lie inside categoryList, or get throws.
			CategoryBean bean = categoryList.get(index);
			return bean.getCategoryName();
		}

		@Override
		public int getItemsCount() {
			return categoryList.size();
		}
	}

	private void startGame() {
		// Maps the checked radio button back to the same 0/1/2 codes that onResume reads, saves
		// them with the wheel index, and passes the category name to GameActivity.
		RadioGroup rg = (RadioGroup) findViewById(R.id.group);
		int diff;
		switch (rg.getCheckedRadioButtonId()) {
			case R.id.easy:
				diff = 0;
				break;
			case R.id.medium:
				diff = 1;
				break;
			case R.id.difficult:
				diff = 2;
				break;
			// With no button checked, the difficulty falls back to medium, matching onResume's
			// default.
			default:
				diff = 1;
				break;
		}

		Settings.saveIntValue(this, "selectedDifficulty", diff);
		Settings.saveIntValue(this, "selectedCategoryId", wheel.getCurrentItem());
		CategoryBean bean = categoryList.get(wheel.getCurrentItem());

		selectedCategoryNo = wheel.getCurrentItem();
		Intent intent = new Intent(this,
				GameActivity.class);
		intent.putExtra("selectedCategoryName", bean.getCategoryName());
		startActivity(intent);

	}


	private void getCategoryList() {
		// Parses the asset with org.json. Any exception is printed and the remaining steps are
		// skipped, so categoryList keeps the entries added before the failure and settingsBean may
		// be only partly set.
		String jsonString = loadJSONFromAsset();
		JSONArray categories;

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			categories = jsonObject.getJSONArray("categories");
			settingsBean = new SettingsBean();
			categoryList.clear();

			for (int i = 0; i < categories.length(); i++) {
				JSONObject category = categories.getJSONObject(i);
				CategoryBean bean = new CategoryBean();
				bean.setCategoryName(category.getString("categoryName"));

				JSONArray wordArray = category.getJSONArray("categoryWords");
				ArrayList<String> wordList = new ArrayList<>();
				for (int j = 0; j < wordArray.length(); j++) {
					try {
						// Keeps only the first space-separated token, e.g. "ice cream" becomes
						// "ice"; a word made only of spaces splits into no tokens, the index
						// throws, and the raw string is added instead.
						wordList.add(wordArray.getJSONObject(j).getString("word").split(" ")[0]);
					} catch (Exception e) {
						wordList.add(wordArray.getJSONObject(j).getString("word"));
					}
				}
				bean.setCategoryWords(wordList);
				categoryList.add(bean);
			}

			settingsBean.setCategoryList(categoryList);
			settingsBean.setBackgroundMenu(jsonObject.getString("backgroundMenu"));
			settingsBean.setBackgroundSplash(jsonObject.getString("backgroundSplash"));
			settingsBean.setAppName(jsonObject.getString("name"));
			settingsBean.setAppIcon(jsonObject.getString("icon"));
			settingsBean.setColorPrimary(jsonObject.getJSONObject("themeColors").getString("colorPrimary"));
			settingsBean.setColorPrimaryDark(jsonObject.getJSONObject("themeColors").getString("colorPrimaryDark"));
			settingsBean.setColorAccent(jsonObject.getJSONObject("themeColors").getString("colorAccent"));
			String alphabet = jsonObject.getString("alphabet");
			// Strips spaces and commas and upper-cases the rest, e.g. "a, b, c" becomes "ABC".
			alphabet = alphabet.replaceAll(" |,", "").trim().toUpperCase();
			settingsBean.setAlphabet(alphabet);
			loadBgSplash(jsonObject.getString("backgroundMenu"), llRoot);
			setStatusbarColor(settingsBean.getColorPrimaryDark());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Picks the database language whose code matches the device locale's language code. An exact
	 * match wins and stops the loop, an "en" entry is kept as the fallback, and null is returned
	 * when neither is present.
	 */
	public static Language getLanguage(Context context) {
		String default_lang = context.getResources().getConfiguration().locale
				.getLanguage();

		// The database is opened only long enough to read the list and is closed before the loop.
		final WSDatabase db = new WSDatabase(context);
		db.open();
		List<Language> languageList = db.getAvailableLanguages();
		db.close();

		// default to English if the default language doesn't exist
		Language selected_lang = null;
		for (Language l : languageList) {
			if (l.code.equals(default_lang)) {
				selected_lang = l;
				break;
			} else if (l.code.equals("en")) {
				selected_lang = l;
			}
		}

		return selected_lang;
	}

	class BounceInterpolator implements Interpolator {
		double mAmplitude = 1;
		double mFrequency = 10;

		BounceInterpolator(double amplitude, double frequency) {
			mAmplitude = amplitude;
			mFrequency = frequency;
		}

		/**
		 * Computes 1 - e^(-t/amplitude)·cos(frequency·t), which is 0 at t = 0 and about 0.997 at t
		 * = 1 for amplitude 0.2 and frequency 20. Near t = 0.157 the cosine is -1 and the value
		 * overshoots to about 1.46, which gives the bounce.
		 */
		public float getInterpolation(float time) {
			return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
					Math.cos(mFrequency * time) + 1);
		}
	}
}
