/*
 * Stores single app settings in SharedPreferences, with each group in its own private file, so
 * every getter must use the same file name and key as its setter. Setters call commit, which
 * writes synchronously on the calling thread, and getters return fixed defaults when nothing was
 * stored.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类用途：SharedPreferences
 */

public class PreferencesUtils {
	
	public static void setMusicTime(Context context, int time){
		SharedPreferences prefs_save = context.getSharedPreferences("MusicTime", Context.MODE_PRIVATE);
		prefs_save.edit().putInt("MusicTime", time).commit();
	}
	
	public static int getMusicTime(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("MusicTime", Context.MODE_PRIVATE);
		int time=prefs_save.getInt("MusicTime", 10);
		return time;
	}

	public static void setMeditationBg(Context context, String path){
		SharedPreferences prefs_save = context.getSharedPreferences("Meditation_bg", Context.MODE_PRIVATE);
		prefs_save.edit().putString("Meditation_bg", path).commit();
	}

	public static String getMeditationBg(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("Meditation_bg", Context.MODE_PRIVATE);
		// An empty string means no background path has been stored.
		String bgUrl = prefs_save.getString("Meditation_bg", "");
		return bgUrl;
	}

	public static void setRemindSet(Context context, int isAgree){
		SharedPreferences prefs_save = context.getSharedPreferences("RemindSet", Context.MODE_PRIVATE);
		prefs_save.edit().putInt("RemindSet", isAgree).commit();
	}

	public static int getRemindSet(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("RemindSet", Context.MODE_PRIVATE);
		int isAgree = prefs_save.getInt("RemindSet", 0);
		return isAgree;
	}

	/**
	 * Hour and minute both default to 0, so an unset time cannot be told apart from a stored 0:00.
	 */
	public static int getRemindHour(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		int h = prefs_save.getInt("hour", 0);
		return h;
	}

	public static int getRemindMinute(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		int m = prefs_save.getInt("minute", 0);
		return m;
	}

	/**
	 * Minute and hour are committed as two separate writes, minute first. A read between them can
	 * pair the new minute with the old hour.
	 */
	public static void setRemindTime(Context context, int h, int m){
		SharedPreferences prefs_save = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		prefs_save.edit().putInt("minute", m).commit();
		prefs_save.edit().putInt("hour", h).commit();
	}

	public static void setSession(Context context,String session){
		SharedPreferences prefs_save = context.getSharedPreferences("App_Session", Context.MODE_PRIVATE);
		prefs_save.edit().putString("session", session).commit();
	}
	
	public static String getSession(Context context){
		SharedPreferences prefs_save = context.getSharedPreferences("App_Session", Context.MODE_PRIVATE);
		String session = prefs_save.getString("session", "");
		return session;
	}

	public static void setResponseSign(Context context, String name, String authorize){
		// Mode 0 is the same as MODE_PRIVATE. All names share one file, and a name that was never
		// set reads as "".
		SharedPreferences prefs_save = context.getSharedPreferences("ResponseSign",0);
		prefs_save.edit().putString(name, authorize).commit();
	}

	public static String getResponseSign(Context context, String name){
		SharedPreferences prefs_save = context.getSharedPreferences("ResponseSign",0);
		String response = prefs_save.getString(name, "");
		return response;
	}

	/**
	 * A generic string store in the AppUtil file. A missing name reads as "", the same as a name
	 * stored with an empty value.
	 */
	public static String getAppUtil(Context context, String name){
		SharedPreferences prefs_save = context.getSharedPreferences("AppUtil",0);
		String response = prefs_save.getString(name, "");
		return response;
	}

	public static void setAppUtil(Context context, String name, String value){
		SharedPreferences prefs_save = context.getSharedPreferences("AppUtil",0);
		prefs_save.edit().putString(name, value).commit();
	}
}
