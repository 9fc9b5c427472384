/*
 * Checks the Preferences helper under Robolectric with the application context. It covers reading
 * named and default shared preferences, storing profile JSON under a key and reading it back as a
 * VpnProfile, appending timestamped entries to a per-day log file under the root folder, and
 * overwriting a text file.
 */
package de.blinkt.openvpn.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void opensPreferences() {
		context.getSharedPreferences("vpn", 0).edit().putString("a", "1").commit();
		// The value committed straight through the context must show up through the helper, so
		// both read the same "vpn" file.
		assertEquals("1", Preferences.getSharedPreferencesMulti("vpn", context).getString("a", null));
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("b", "2").commit();
		assertEquals("2", Preferences.getDefaultSharedPreferences(context).getString("b", null));
	}

	@Test
	public void storesAndReadsProfile() {
		SharedPreferences prefs = Preferences.getDefaultSharedPreferences(context);
		Preferences.setVpnProfile(prefs, "p", "{\"name\":\"home\"}");
		assertEquals("{\"name\":\"home\"}", prefs.getString("p", null));
		assertEquals("home", Preferences.getVpnProfile(prefs, "p").name);
		// A key with no stored entry yields null rather than an empty profile.
		assertNull(Preferences.getVpnProfile(prefs, "missing"));
		// An empty string stored under the key also reads back as null.
		Preferences.setVpnProfile(prefs, "p", "");
		assertNull(Preferences.getVpnProfile(prefs, "p"));
	}

	@Test
	public void logsToDayFile() throws Exception {
		String root = Preferences.getRootFolder();
		// The root path must end with a slash, because the log path is appended to it.
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/com.fastvpn.turbovpnpro/cache/", root);
		assertTrue(new File(root).isDirectory());
		Preferences.writeLogOnSD("one");
		Preferences.writeLogOnSD("two");
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
		String log = Files.readString(new File(root, "API-LOGS/" + day + ".txt").toPath());
		// Each call appends an entry made of a day, three-letter uppercase month, year, hour and
		// minute stamp, a colon, the message and a blank line. Two calls give two entries in call
		// order.
		assertTrue(log, log.matches("\\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d: one\n\n\\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d: two\n\n"));
	}

	@Test
	public void writesFile() throws Exception {
		File file = new File(context.getCacheDir(), "out.txt");
		assertTrue(Preferences.write(file.getPath(), "long text"));
		// A shorter second write must replace the file, not leave the tail of "long text".
		assertTrue(Preferences.write(file.getPath(), "short"));
		assertEquals("short", Files.readString(file.toPath()));
		// A missing parent directory makes write return false.
		assertFalse(Preferences.write(context.getCacheDir() + "/none/out.txt", "x"));
	}
}
