/*
 * Wraps a SharedPreferences store holding a profile UUID under profile_uuid and a name under
 * profile_name. load copies both into fields, and profiles sort by name compared in upper case for
 * the default locale.
 */
package app.resources;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public class VpnProfile implements Comparable {
	public SharedPreferences preferences;

	public UUID profileUuid;

	public String profileName;

	public VpnProfile(SharedPreferences preferences) {
		load(preferences);
	}

	/**
	 * apply updates the in-memory values immediately, so the following load reads the new UUID and
	 * name.
	 */
	public VpnProfile(SharedPreferences preferences, String uuid, String profileName) {
		preferences.edit()
			.putString("profile_uuid", uuid)
			.putString("profile_name", profileName)
			.apply();
		load(preferences);
	}

	public final void load(SharedPreferences preferences) {
		this.preferences = preferences;
		String profileUuidStr = this.preferences.getString("profile_uuid", null);
		if (profileUuidStr != null) {
			profileUuid = UUID.fromString(profileUuidStr);
		}
		profileName = this.preferences.getString("profile_name", null);
	}

	@Override
	public int compareTo(Object another) {
		VpnProfile anotherProfile = (VpnProfile) another;
		Locale currentLocale = Locale.getDefault();
		return profileName.toUpperCase(currentLocale)
			.compareTo(anotherProfile.profileName.toUpperCase(currentLocale));
	}

	@Override
	public String toString() {
		return profileName;
	}

	/**
	 * Needs a stored UUID; profileUuid stays null when profile_uuid is absent.
	 */
	public String getUuid() {
		return profileUuid.toString();
	}

	public String getUuidString() {
		return getUuid();
	}
}
