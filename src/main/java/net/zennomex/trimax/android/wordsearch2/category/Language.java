/*
 * Holds one language code, as WSDatabase reads it from the languages table.
 */
package net.zennomex.trimax.android.wordsearch2.category;

public class Language {
	public String code;
}
