/*
 * Holds the settings as strings plus the category list; only colorPrimaryDark, colorAccent and
 * alphabet can be read back.
 */
package net.zennomex.trimax.android.wordsearch2.bean;

import java.util.ArrayList;

public class SettingsBean {
	private ArrayList<CategoryBean> categoryList;
	private String backgroundMenu, backgroundSplash, appName, appIcon, colorPrimary, colorPrimaryDark, colorAccent, alphabet;

	public void setCategoryList(ArrayList<CategoryBean> categoryList) {
		this.categoryList = categoryList;
	}

	public void setBackgroundMenu(String backgroundMenu) {
		this.backgroundMenu = backgroundMenu;
	}

	public void setBackgroundSplash(String backgroundSplash) {
		this.backgroundSplash = backgroundSplash;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setColorPrimary(String colorPrimary) {
		this.colorPrimary = colorPrimary;
	}

	public String getColorPrimaryDark() {
		return colorPrimaryDark;
	}

	public void setColorPrimaryDark(String colorPrimaryDark) {
		this.colorPrimaryDark = colorPrimaryDark;
	}

	/**
	 * GameActivity passes this to Color.parseColor to mark found words, so it must be a form that
	 * method accepts, e.g. "#FFC107", which gives 0xFFFFC107.
	 */
	public String getColorAccent() {
		return colorAccent;
	}

	public void setColorAccent(String colorAccent) {
		this.colorAccent = colorAccent;
	}

	/**
	 * GameActivity draws each filler letter uniformly from this string; an empty one makes
	 * Random.nextInt(0) throw.
	 */
	public String getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(String alphabet) {
		this.alphabet = alphabet;
	}
}
