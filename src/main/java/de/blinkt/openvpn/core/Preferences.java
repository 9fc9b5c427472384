/*
 * Reads and writes SharedPreferences opened in multi-process mode, keeps a VpnProfile as a JSON
 * string under a caller-chosen key, and appends timestamped text to per-day log files in an
 * external-storage cache folder. setVpnProfile expects the value already serialized, and
 * getVpnProfile parses it back with Gson. writeLogOnSD calls getRootFolder first so the folder
 * exists before files go into it.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Preferences
{

	@SuppressWarnings("deprecation")
	static SharedPreferences getSharedPreferencesMulti(String name,Context context) {
		return context.getSharedPreferences(
				name, Context.MODE_MULTI_PROCESS);

	}


	@SuppressWarnings("deprecation")
	public static SharedPreferences getDefaultSharedPreferences(Context context) {
		// For package a.b the file read is "a.b_preferences".
		return context.getSharedPreferences(context.getPackageName() + "_preferences",
				Context.MODE_MULTI_PROCESS);
	}
	public static void setVpnProfile(SharedPreferences pref, String pKey,
									 String pValue) {
		SharedPreferences.Editor edit = pref.edit();

		edit.putString(pKey,pValue);

		// commit writes synchronously, so the value is stored before this method returns.
		edit.commit();
	}
	public static VpnProfile getVpnProfile(SharedPreferences prefs, String key) {
		Gson gson = new Gson();
		String json = prefs.getString(key, "");
		// A missing key gives the "" default, so absent and empty entries both return null instead
		// of being parsed.
		if (!json.equalsIgnoreCase(""))
		{
			return gson.fromJson(json, VpnProfile.class);
		}else {
			return null;
		}

	}
	public static String getRootFolder(){
		final String PATH = Environment.getExternalStorageDirectory().toString()
				+ "/Android/data/com.fastvpn.turbovpnpro/cache/";

		File dir = new File(PATH);
		if (!dir.exists()) {
			// Creates missing parent folders too, so callers can place files here directly.
			dir.mkdirs();
		}
		return Environment.getExternalStorageDirectory().toString()
				+ "/Android/data/com.fastvpn.turbovpnpro/cache/";
	}
	public static void writeLogOnSD(String sBody) {
		SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat mdTFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
		try {
			String strCurrentDate = mdformat.format(new Date()).toUpperCase();
			File file = new File(getRootFolder(), "API-LOGS");
			if (!file.exists()) {
				file.mkdirs();
			}
			// The yyyy-MM-dd name gives one file per calendar day, so entries from the same day go
			// into one file.
			File logFile = new File(file, strCurrentDate + ".txt");
			write(file+"",sBody);
			// Append mode keeps earlier entries, and each entry ends with a blank line.
			try (FileWriter writer = new FileWriter(logFile, true)) {
				String cTime = mdTFormat.format(new Date());
				writer.append(cTime.toUpperCase() + ": " + sBody + "\n\n");
				writer.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	public static Boolean write(String path, String fileContents) {
		try {
			File myFile = new File(path);
			if (!myFile.exists()) {
				myFile.createNewFile();
			}
			// Without the append flag FileWriter truncates, so the file keeps only the latest
			// contents.
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(myFile.getAbsoluteFile()))) {
				bw.write(fileContents);
			}
			Log.d("Suceess","Sucess");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}


		return true;
	}


}
