/*
 * Loads the two bundled font files from the app's assets into a static Typeface array on first
 * use, then applies one of them to views or menu items. Every loadFont overload goes through
 * getTypeface, which calls loadFonts once and then serves the cached array. DEFAULT and
 * DEFAULT_BOLD are indexes into fontPath and fonts, so their order must match the path list.
 */
package org.soltenor.bjjcrono.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontLoader {
	public static final int DEFAULT = 0;
	public static final int DEFAULT_BOLD= 1;
	
	/**
	 * Position is the font index: 0 is DEFAULT and 1 is DEFAULT_BOLD. An index outside 0..1 makes
	 * getTypeface throw ArrayIndexOutOfBoundsException.
	 */
	private static String[] fontPath= new String[] {
		"fonts/calibri.ttf",
		"fonts/calibrib.ttf"
	};

	private static Typeface[] fonts;
	private static boolean loadedFonts;
	
	public static Typeface getTypeface(Context context, int font) {
		if (!loadedFonts) loadFonts(context);
		
		return fonts[font];
	}
	
	private static void loadFonts(Context context) {
		// The array is sized from fontPath, so adding a path here is enough for it to load, with
		// its index being its position.
		fonts = new Typeface[fontPath.length];
		for (int i=0;i<fonts.length;i++) {
			fonts[i] = Typeface.createFromAsset(context.getAssets(), fontPath[i]);
		}
		// Set only after the loop finishes, so later calls reuse the array instead of reading the
		// assets again.
		loadedFonts= true;
	}
	
	public static void loadFont(Context context, int fontIndex, TextView... views) {
		Typeface font= getTypeface(context, fontIndex);
		
		for (TextView view: views) {
			// Null entries in the varargs are skipped, so callers can pass views that a layout may
			// lack.
			if (view!=null) {
				view.setTypeface(font);
			}
		}
	}
	
	public static void loadFont(Context context, int fontIndex, Button... views) {
		Typeface font= getTypeface(context, fontIndex);
		
		for (Button view: views) {
			if (view!=null) {
				view.setTypeface(font);
			}
		}
	}
	
	public static void loadFont(Context context, int fontIndex, EditText... views) {
		Typeface font= getTypeface(context, fontIndex);
		
		for (EditText view: views) {
			if (view!=null) {
				view.setTypeface(font);
			}
		}
	}
	
	public static void loadFont(Context context, int fontIndex, MenuItem... views) {
		Typeface font= getTypeface(context, fontIndex);
		
        for (MenuItem mi : views) {
            // MenuItem has no setTypeface, so the title is wrapped in a span carrying the font
            // across its full length and set back.
            SpannableString styledString = new SpannableString(mi.getTitle());
            styledString.setSpan(new MenuDrawerTypeFaceSpan("" , font), 0, styledString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(styledString);
        }
		
	}
}
