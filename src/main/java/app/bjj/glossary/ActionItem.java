/*
 * Holds one menu entry's label, icon, arrow icon and click callback, plus a group id that starts
 * at -1 and a selected flag that starts false.
 */
package app.bjj.glossary;

import org.soltenor.bjjcrono.R;

import actions.ClickAction;

public final class ActionItem {
	public int labelRes;
	public int iconRes;
	public int arrowIconRes;
	public ClickAction callback;
	public int groupId = -1;
	public boolean selected = false;
	
	/**
	 * Without an icon argument, a fixed vibrate icon is used and arrowIconRes is -1.
	 */
	public ActionItem(int labelRes, ClickAction callback) {
		this.labelRes = labelRes;
		iconRes = R.drawable.ic_settings_vibrate;
		arrowIconRes = -1;
		this.callback = callback;
	}
	
	public ActionItem(int labelRes, int icon, ClickAction callback) {
		this.labelRes = labelRes;
		iconRes = icon;
		arrowIconRes = R.drawable.ic_arrow_right;
		this.callback = callback;
	}
}
