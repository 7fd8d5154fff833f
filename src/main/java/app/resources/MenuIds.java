/*
 * Holds the single int constant logmenu for callers to reference by name.
 */
package app.resources;

public final class MenuIds {
	public static final int logmenu = 2131623937;
}
