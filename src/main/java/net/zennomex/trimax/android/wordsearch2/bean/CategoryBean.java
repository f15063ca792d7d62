/*
 * Holds one category's name and word list; GameActivity places each word from getCategoryWords,
 * which returns the stored list itself.
 */
package net.zennomex.trimax.android.wordsearch2.bean;

import java.util.ArrayList;

public class CategoryBean {
	private String categoryName;
	private ArrayList<String> categoryWords;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public ArrayList<String> getCategoryWords() {
		return categoryWords;
	}

	public void setCategoryWords(ArrayList<String> categoryWords) {
		this.categoryWords = categoryWords;
	}
}
