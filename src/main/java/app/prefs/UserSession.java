/*
 * Holds the auth token in one static field shared process-wide.
 */
package app.prefs;

public final class UserSession {
    public static final UserSession instance = new UserSession();
    public static String authToken;
}
