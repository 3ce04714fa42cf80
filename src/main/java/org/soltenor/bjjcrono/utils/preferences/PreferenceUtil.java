/*
 * Reads and writes values in the app's default SharedPreferences. setPreference picks the typed
 * put method from the runtime type of value and commits synchronously. Each getter returns the
 * stored value or a caller default. The two-argument forms supply fixed defaults: null, -1, false,
 * or the current time in milliseconds.
 */
package org.soltenor.bjjcrono.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class PreferenceUtil {
	public static void setPreference(Context context, String key, Object value) { 
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context); 
		
		SharedPreferences.Editor editor= prefs.edit(); 
		// Only String, Integer, Boolean and Long are written. Any other type, or null, matches no
		// branch, so the commit below saves nothing.
		if (value instanceof String) { 
			editor.putString(key, (String)value); 
		} else if (value instanceof Integer) { 
			editor.putInt(key, (Integer)value); 
		} else if (value instanceof Boolean) { 
			editor.putBoolean(key, (Boolean)value); 
		} else if (value instanceof Long) { 
			editor.putLong(key, (Long)value); 
		}

		// commit writes synchronously on the calling thread, and its boolean success result is
		// discarded.
		editor.commit(); 
	}	
	
	public static String getStringPreference(Context context, String key, String valueifkeyNotExists) { 
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context); 
		
		return prefs.getString(key, valueifkeyNotExists);
		 
	}
	
	public static Integer getIntPreference(Context context, String key, int valueifkeyNotExists) { 
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context); 
		
		// SharedPreferences throws ClassCastException if the key holds a value of another type,
		// and the same holds for the other typed getters.
		return prefs.getInt(key, valueifkeyNotExists);
		 
	}	
	
	public static Boolean getBooleanPreference(Context context, String key, boolean valueifkeyNotExists) { 
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context); 
		
		return prefs.getBoolean(key, valueifkeyNotExists);
		 
	}	
	
	public static Long getLongPreference(Context context, String key, long valueifkeyNotExists) { 
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context); 
		
		return prefs.getLong(key, valueifkeyNotExists);
		 
	}
	
	public static String getStringPreference(Context context, String key) { 
		return getStringPreference(context, key, null);		
	}
	
	public static Integer getIntPreference(Context context, String key) { 
		// With -1 as the default, a missing key cannot be told apart from a stored -1.
		return getIntPreference(context, key, -1);		
	}	
	
	public static Boolean getBooleanPreference(Context context, String key) { 
		return getBooleanPreference(context, key, false);		 
	}
	
	public static Long getLongPreference(Context context, String key) {
		// A missing key yields the time of the call, so two reads of an absent key return
		// different values.
		return getLongPreference(context, key, Calendar.getInstance().getTimeInMillis());
	}
}
