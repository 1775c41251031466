/*
 * The builder is appended to and never reset, so with "a" already in it, concat(b, "x", "y")
 * returns "axy".
 */
package app.util.text.concat;

/**
 * Joins text in a given builder.
 */
public final class StringHelper {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
