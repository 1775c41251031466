/*
 * Stateless static helpers that share no fields. The file helpers build on each other: a(File)
 * joins the lines from b(File), a(String, String) clears its target with c(File) before renaming,
 * and the bundle copy sends every file through copy, which creates parent folders and closes both
 * streams. b(byte[]) and a(int[]) are inverse little-endian packings, alongside the 16-byte key
 * from a(byte[]) and the mixing step.
 */
package b.g.a.d.g0;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.webkit.WebView;

import app.support.io.StreamUtils;

import b.g.a.b.d1.HttpDataSource;
import b.g.a.b.d1.k_2;
import b.g.a.b.d1.p_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The player SDK's shared helpers: script evaluation in the player page, caption colour parsing
 * the HTTP data source factory of the native player, the file work of the core update, the
 * orientation reported to the metrics and the word work of the key the page is given.
 */
public final class i_2 {

    /** Runs a script in the player page; call it on the page's thread. */
    public static void a(WebView webView, String script) {
        // No callback is passed, so the script's result is dropped and the caller never learns of
        // failures.
        webView.evaluateJavascript(script, null);
    }

    /** The RGB value of a "#rrggbb" colour, or the given default when the text is no colour. */
    public static int a(String color, int defaultRgb) {
        try {
            // Accepts "#RRGGBB", "#AARRGGBB" and the platform's colour names. The mask drops
            // alpha, so "#80FF0000" gives 0xFF0000. The catch turns bad hex, an unknown name or
            // null into defaultRgb.
            return Color.parseColor(color) & 0xFFFFFF;
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultRgb;
        }
    }

    /** A factory of HTTP data sources that send the given request headers. */
    public static k_2.a a(Context context, Map<String, String> requestHeaders, p_2 bandwidthMeter,
                          boolean allowCrossProtocolRedirects) {
        return new HttpDataSource.Factory(requestHeaders, allowCrossProtocolRedirects);
    }

    /** The lines of a text file; none when it can't be read. */
    public static List<String> b(File file) {
        try {
            // Bytes that aren't valid UTF-8 raise MalformedInputException, an IOException, so such
            // a file yields an empty list, as a missing one does.
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The text of a file; empty when it can't be read. */
    public static String a(File file) {
        // Joining inserts only "\n", so "a\r\nb\n" reads back as "a\nb": line ends are normalised
        // and the final one is lost.
        return String.join("\n", b(file));
    }

    /** Deletes a file or a folder with all it holds. */
    public static void c(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children go first
        // because File.delete removes a folder only when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                c(child);
            }
        }
        file.delete();
    }

    /** Puts the folder from in the place of the folder to (whatever was there goes); false on failure. */
    public static boolean a(String from, String to) {
        File target = new File(to);
        // The old folder at to is removed before renaming, so when renameTo returns false the
        // content stays at from and to no longer exists.
        c(target);
        target.getParentFile().mkdirs();
        return new File(from).renameTo(target);
    }

    public static void a(Closeable[] closeables) {
        StreamUtils.closeAll(closeables);
    }

    /** The licence key kept in the app's preferences file of that name; empty when there is none. */
    public static String a(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE. The value is read under the fixed name "key".
        return context.getSharedPreferences(name, 0).getString("key", "");
    }

    /**
     * Copies the files the SDK bundles under a class path folder (e.g. com/longtailvideo/player)
     * into a folder, keeping their sub-folders. The third argument is the code's own (hidden)
     * value and is handed on as it is given: the files are copied as they are.
     */
    public static void a(Context context, String bundlePath, String hidden, String toDir) throws IOException {
        URL url = i_2.class.getClassLoader().getResource(bundlePath);
        if (url == null) {
            throw new IOException("No bundled files at " + bundlePath);
        }
        // A bundle inside a jar can't be listed as files, so its entries are scanned. Any other
        // URL is treated as a folder on disk.
        if (url.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                // The whole jar is scanned, keeping files under bundlePath plus "/" and cutting
                // that prefix off. With bundlePath "a/b", the entry "a/b/css/x.css" is written to
                // toDir/css/x.css.
                if (!entry.isDirectory() && entry.getName().startsWith(bundlePath + "/")) {
                    copy(jar.getInputStream(entry), new File(toDir, entry.getName().substring(bundlePath.length() + 1)));
                }
            }
            return;
        }
        try {
            File root = new File(url.toURI());
            // Files.walk lists the root and every sub-folder. Only regular files are copied, at
            // their path relative to root, so folders appear only through copy's mkdirs.
            for (File file : Files.walk(root.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
                if (file.isFile()) {
                    copy(Files.newInputStream(file.toPath()), new File(toDir, root.toPath().relativize(file.toPath()).toString()));
                }
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        to.getParentFile().mkdirs();
        // try-with-resources closes both the output and the stream handed in, even when a read or
        // write fails. FileOutputStream truncates any file already at to.
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The orientation the activity is laid out in (a Configuration.ORIENTATION_ value). */
    public static int a(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /** The metrics' orientation mode of a Configuration orientation: 1 landscape, else 0 portrait. */
    public static int a(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /**
     * Decrypts the licence key with the code's own key. That key is hidden (left empty), so
     * nothing can be decrypted here: an empty key stays empty, any other gives null.
     */
    public static byte[] a(byte[] data, String hiddenKey) {
        return data.length == 0 ? data : null;
    }

    /** The words of a byte array, little-endian, for XXTEA. */
    public static int[] b(byte[] bytes) {
        // (length + 3) / 4 rounds up, so 5 bytes need 2 words. Byte i lands in word i/4 at bit
        // 8·(i%4), and & 0xFF stops a negative byte from setting high bits. Bytes {1,2,3,4,5} give
        // 0x04030201 and 0x00000005.
        int[] words = new int[(bytes.length + 3) / 4];
        for (int i = 0; i < bytes.length; i++) {
            words[i >>> 2] |= (bytes[i] & 0xFF) << ((i & 3) << 3);
        }
        return words;
    }

    /** The bytes of XXTEA words, little-endian. */
    public static byte[] a(int[] words) {
        // Always 4 bytes per word, so packing 5 bytes and unpacking them returns 8 with three
        // trailing zeros. The cast keeps the low 8 bits of each shift.
        byte[] bytes = new byte[words.length * 4];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (words[i >>> 2] >>> ((i & 3) << 3));
        }
        return bytes;
    }

    /** An XXTEA key of 16 bytes: the given bytes, padded with zeros or cut. */
    public static byte[] a(byte[] key) {
        byte[] fixed = new byte[16];
        // A null key throws NullPointerException. 20 bytes keep their first 16, and 3 bytes are
        // followed by 13 zeros.
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return fixed;
    }

    /** XXTEA's mixing step (MX). */
    public static int a(int sum, int y, int z, int p, int e, int[] key) {
        // (p & 3) ^ e indexes key, so key needs at least four words. >>> shifts in zeros, unlike
        // >>.
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (key[(p & 3) ^ e] ^ z));
    }
}
