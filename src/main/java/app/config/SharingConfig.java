/*
 * Holds the optional sharing settings that PlayerConfig sends under its sharing key. Builder reads
 * link, code and heading from layout attributes, and the package-private constructor takes that
 * Builder. The copy constructor serves PlayerConfig's copy, and toJson writes the non-null fields,
 * with sites turned into a JSON array.
 */
package app.config;

import android.content.res.TypedArray;

import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SharingConfig implements JsonConvertible {
    // Builds the default sites list without keeping a reference to it.
    static {
        new ArrayList<String>() {
            {
                add("facebook");
                add("twitter");
                add("email");
            }
        };
    }
    public       String       link;
    public       String       code;
    public       String       heading;
    /**
     * Builder does not read this from attributes, so it is null unless assigned later, and toJson
     * then leaves sites out.
     */
    public       List<String> sites;

    //region Constructors

        SharingConfig(final Builder builder) {
            super();
            this.link = builder.link;
            this.code = builder.code;
            this.heading = builder.heading;
            this.sites = builder.sites;
        }

        public SharingConfig(SharingConfig other) {
            this.link = other.link;
            this.code = other.code;
            this.heading = other.heading;
            // The sites list is shared, not copied, so changes to that list show in both configs.
            this.sites = other.sites;
        }

    //endregion

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        public       String       link;
        public       String       code;
        public       String       heading;
        public       List<String> sites;

        //region Constructors

            public Builder(TypedArray attributes) {
                final int SharingLink = ResourceIds.JWPlayerView_jw_sharing_link;
                // TypedArray.getString gives null for unset attributes.
                this.link = attributes.getString(SharingLink);
                final int SharingCode = ResourceIds.JWPlayerView_jw_sharing_code;
                this.code = attributes.getString(SharingCode);
                final int SharingHeading = ResourceIds.JWPlayerView_jw_sharing_heading;
                this.heading = attributes.getString(SharingHeading);
                }

        //endregion
    }

    @Override
    public final JSONObject toJson() {
        JSONObject $ = new JSONObject();
        try {
            $.putOpt("link", this.link);
            $.putOpt("code", this.code);
            $.putOpt("heading", this.heading);
            // The JSONArray is built from the list at call time, for example ["email"] for a list
            // holding email; null sites leaves the key out.
            $.putOpt("sites", this.sites != null ? new JSONArray(this.sites) : null);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return $;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
