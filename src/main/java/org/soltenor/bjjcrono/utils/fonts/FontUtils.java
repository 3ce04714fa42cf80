/*
 * Shows HTML markup in a TextView. ChangeHTMLText removes literal backslash-n and backslash-r
 * sequences, parses the rest as HTML and sets it as spannable text.
 */
package org.soltenor.bjjcrono.utils.fonts;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class FontUtils {
	public static Spanned html(String text) {
	    return Html.fromHtml(text);
	}
	
	public static void ChangeHTMLText(TextView textview, String text) {
		// The regex matches the two characters backslash and n, not real newline characters.
		String body = text.replaceAll("\\\\n", "");
		body = body.replaceAll("\\\\r", "");
		
		textview.setText(FontUtils.html(body), TextView.BufferType.SPANNABLE);		
	}
}
