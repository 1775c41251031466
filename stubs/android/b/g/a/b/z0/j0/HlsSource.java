// Stand-in for ExoPlayer 2.10's HlsMediaSource: loads the master playlist and takes
// its variants (one adaptive video group), audio renditions, subtitles and closed captions as track
// groups; loads the first variant's media playlist, whose tags and end tag become the manifest (j_2)
// and whose segment durations the timeline; reads the ID3 tag a segment starts with (HLS timed
// metadata) as metadata at the segment's start.
package b.g.a.b.z0.j0;

import android.net.Uri;

import b.g.a.b.d1.k_2;
import b.g.a.b.q0;
import b.g.a.b.x0.a;
import b.g.a.b.x0.j.h_2;
import b.g.a.b.y;
import b.g.a.b.z0.d0;
import b.g.a.b.z0.e0;
import b.g.a.b.z0.l_2;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the library, loading runs on a fresh daemon thread rather than a Loader, every variant is
 * given video/avc whatever its codecs, and only the first variant's media playlist is read (the
 * master itself when there are no variants). Each segment is opened only to read a leading ID3
 * tag; a v2.4 tag gets syncsafe frame sizes, others plain ones. Release just sets a flag that
 * stops callbacks while the thread keeps going. Any IOException reaches onSourceError as is, and a
 * RuntimeException, such as a missing BANDWIDTH, arrives as an f0 built from its text.
 */
public final class HlsSource extends l_2 {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    public final Uri uri;
    private final k_2.a dataSourceFactory;
    private volatile boolean released;

    public HlsSource(Uri uri, k_2.a dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepare(Callback callback) {
        Thread loader = new Thread(() -> {
            try {
                load(callback);
            } catch (IOException | RuntimeException e) {
                if (!released) {
                    callback.onSourceError(e instanceof IOException ? (IOException) e : new b.g.a.b.f0(e.toString()));
                }
            }
        }, "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(Callback callback) throws IOException {
        List<String> playlist = lines(uri);
        Uri mediaUri = uri;
        List<y> variants = new ArrayList<>();
        List<d0> groups = new ArrayList<>();
        for (int i = 0; i < playlist.size(); i++) {
            String line = playlist.get(i);
            Map<String, String> attributes = attributes(line);
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] size = attributes.getOrDefault("RESOLUTION", "-1x-1").split("x");
                variants.add(new y(String.valueOf(variants.size()), null, Integer.parseInt(attributes.get("BANDWIDTH")),
                        "video/avc", Integer.parseInt(size[0]), Integer.parseInt(size[1]), null));
                if (variants.size() == 1) {
                    mediaUri = resolve(uri, playlist.get(i + 1));
                }
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attributes.get("TYPE");
                String mime = type.equals("AUDIO") ? "audio/mp4a-latm" : type.equals("SUBTITLES") ? "text/vtt" : "application/cea-608";
                groups.add(new d0(new y(attributes.get("GROUP-ID") + ":" + attributes.get("NAME"), attributes.get("NAME"), -1,
                        mime, -1, -1, attributes.get("LANGUAGE"))));
            }
        }
        if (!variants.isEmpty()) {
            groups.add(0, new d0(variants.toArray(new y[0])));
        }
        List<String> tags = new ArrayList<>();
        long durationMs = 0;
        long segmentMs = 0;
        for (String line : mediaUri.equals(uri) ? playlist : lines(mediaUri)) {
            if (line.startsWith("#EXT")) {
                tags.add(line);
                if (line.startsWith("#EXTINF:")) {
                    segmentMs = (long) (Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                a id3 = readId3(resolve(mediaUri, line));
                if (id3 != null) {
                    timedMetadata.put(durationMs, id3);
                }
                durationMs += segmentMs;
            }
        }
        if (!released) {
            trackGroups = new e0(groups.toArray(new d0[0]));
            callback.onSourcePrepared(new q0(durationMs, true), new j_2(new j_2.Playlist(tags, tags.contains("#EXT-X-ENDLIST"))));
        }
    }

    private List<String> lines(Uri playlist) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(dataSourceFactory.a().open(playlist), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        return attributes;
    }

    private static Uri resolve(Uri base, String reference) {
        return Uri.parse(java.net.URI.create(base.toString()).resolve(reference).toString());
    }

    /** The text frames of the ID3v2 tag the segment starts with (a TXXX frame's value), or null. */
    private a readId3(Uri segment) throws IOException {
        try (DataInputStream in = new DataInputStream(dataSourceFactory.a().open(segment))) {
            byte[] header = new byte[10];
            if (in.readNBytes(header, 0, 10) < 10 || !new String(header, 0, 3, StandardCharsets.ISO_8859_1).equals("ID3")) {
                return null;
            }
            byte[] body = new byte[syncSafe(header, 6)];
            in.readFully(body);
            List<h_2> frames = new ArrayList<>();
            for (int at = 0; at + 10 <= body.length && body[at] != 0; ) {
                int size = header[3] == 4 ? syncSafe(body, at + 4) : java.nio.ByteBuffer.wrap(body, at + 4, 4).getInt();
                String text = new String(body, at + 11, size - 1, body[at + 10] == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
                frames.add(new h_2(new String(body, at, 4, StandardCharsets.ISO_8859_1), text.substring(text.indexOf('\0') + 1)));
                at += 10 + size;
            }
            return new a(frames.toArray(new h_2[0]));
        }
    }

    private static int syncSafe(byte[] bytes, int offset) {
        return (bytes[offset] & 0x7F) << 21 | (bytes[offset + 1] & 0x7F) << 14 | (bytes[offset + 2] & 0x7F) << 7 | (bytes[offset + 3] & 0x7F);
    }

    @Override
    public void release() {
        released = true;
    }
}
