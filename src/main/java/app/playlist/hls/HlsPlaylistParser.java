/*
 * Walks an HLS media playlist line by line and keeps a running media time that grows by each
 * #EXTINF segment duration. It emits a DateRangeCue for each #EXT-X-DATERANGE line and a
 * ProgramDateCue for each #EXT-X-PROGRAM-DATE-TIME line. Each cue starts at the time summed before
 * its tag and ends after the next #EXTINF duration found from that line on, through
 * findNextDuration. Date-range attributes go into a map, with ID, START-DATE and PLANNED-DURATION
 * also pulled out, and every date goes through parseDate, which tries several ISO-8601 style
 * formats in UTC.
 */
package app.playlist.hls;

import android.os.Build;

import com.media.player.model.DateRangeCue;
import com.media.player.model.ProgramDateCue;
import com.media.player.model.TimedCue;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the date range and program date-time tags of an HLS media playlist into timed cues.
 */
public final class HlsPlaylistParser {
    /**
     * Takes the digits and dots after the colon up to a word boundary, so "#EXTINF:9.009,title"
     * yields "9.009".
     */
    public static final Pattern extInfPattern =
            Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    public static final Pattern dateRangePattern =
            Pattern.compile("#EXT-X-DATERANGE:(.+)");
    public static final Pattern programDateTimePattern =
            Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.+)");

    public static final TimeZone utcZone  = TimeZone.getTimeZone("UTC");
    /**
     * Keeps the first three fractional-second digits and drops the rest, but only when a '-'
     * offset follows; e.g. "12:00:00,123456-05:00" becomes "12:00:00.123-05:00".
     */
    public static String fractionalSecondsRegex = "[.,]([\\d]{3})[\\d]*-";

    public static List<TimedCue> parse(List<String> playlist) {
        List<TimedCue> cues = new ArrayList<>();
        // Sum of every #EXTINF duration seen so far, in seconds, so a tag's cue starts where the
        // segments before it end.
        double currentEndTime = 0.0;

        for (int index = 0; index < playlist.size(); index++) {
            String line = playlist.get(index);

            if (line.startsWith("#EXTINF")) {
                currentEndTime += parseExtInfDuration(line);
            }

            if (line.startsWith("#EXT-X-DATERANGE")) {
                String id = "";
                // Defaults for absent attributes: empty id, duration -1 and the current time as
                // start date; a START-DATE that no format accepts leaves startDate null.
                double duration = -1;
                Date startDate = new Date();
                Map<String, String> attributes = new HashMap<>();

                Matcher matcher = dateRangePattern.matcher(line);
                if (matcher.find()) {
                    String attributeString = matcher.group(1);
                    // Splits only on commas followed by an even number of quotes, i.e. commas
                    // outside quoted values; e.g. ID="a,b",X=5 gives two pairs.
                    String[] attributePairs = attributeString.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

                    for (String pair : attributePairs) {
                        String[] split = pair.split("=(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        String value = "";
                        if (split.length > 1) {
                            // Strips at most one leading and one trailing quote; a pair without
                            // '=' maps its name to an empty value.
                            value = split[1].replaceAll("^\"", "").replaceAll("\"$", "");
                        }
                        attributes.put(split[0], value);
                        if (split[0].equals("ID")) {
                            id = value;
                        }
                        if (split[0].equals("START-DATE")) {
                            startDate = parseDate(value);
                        }
                        if (split[0].equals("PLANNED-DURATION")) {
                            // A non-numeric value makes Double.parseDouble throw, and nothing in
                            // parse catches it.
                            duration = Double.parseDouble(value);
                        }
                    }
                }

                // Searched from the tag's own line on, so the cue ends one following segment after
                // it starts.
                double nextEndTime = findNextDuration(playlist, index, currentEndTime);
                cues.add(new DateRangeCue(attributes,
                        line,
                        currentEndTime,
                        nextEndTime,
                        id,
                        startDate,
                        duration));
            }

            if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME")) {
                Date programDateTime = new Date();

                Matcher matcher = programDateTimePattern.matcher(line);
                if (matcher.find()) {
                    programDateTime = parseDate(matcher.group(1));
                    // Unlike START-DATE, an unparseable date here falls back to the current time.
                    if (programDateTime == null) {
                        programDateTime = new Date();
                    }
                }

                double nextEndTime = findNextDuration(playlist, index, currentEndTime);
                cues.add(new ProgramDateCue(line, currentEndTime, nextEndTime, programDateTime));
            }

        }
        return cues;
    }

    public static double parseExtInfDuration(String extInf) {
        // Stays 0 when the line doesn't match, so a malformed #EXTINF adds nothing to the running
        // time.
        double retval = 0.0;
        final Matcher matcher = extInfPattern.matcher(extInf);
        if (matcher.find()) {
            retval = Double.parseDouble(matcher.group(1));
        }
        return retval;
    }

    public static double findNextDuration(List<String> playlist, int line, double cueStartTime) {
        // Used when no #EXTINF follows: the cue lasts one second, e.g. start 30.0 ends at 31.0.
        double retval = 1 + cueStartTime;
        for (int index = line; index < playlist.size(); index++) {
            String possibleExtInf = playlist.get(index);
            if (possibleExtInf.startsWith("#EXTINF")) {
                // Only the first #EXTINF at or after the given line counts; e.g. start 12.0 and
                // #EXTINF:6.0 give 18.0.
                retval = cueStartTime + parseExtInfDuration(possibleExtInf);
                break;
            }
        }
        return retval;
    }

    public static Date parseDate(String originalString) {
        String dateString = originalString.replaceAll(fractionalSecondsRegex, ".$1-");
        final List<DateFormat> formatters = new ArrayList<>();

        // Formats are tried in list order and the first success wins; the X patterns, which take
        // offsets such as Z or +05:00, are only added from Android N.
        formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX"));
        }
        formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        }
        formatters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));

        for (DateFormat formatter: formatters) {
            formatter.setTimeZone(utcZone);
        }

        for (DateFormat formatter: formatters) {
            try {
                // DateFormat.parse ignores text after what the format consumes, so the list order
                // decides which format claims a string.
                Date parsedDate = formatter.parse(dateString);
                return parsedDate;
            } catch (ParseException pe) {
                // Keep trying parsers
            }
        }
        // Null once every format fails; the two callers in parse treat it differently.
        return null;
    }
}
