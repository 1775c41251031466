/*
 * Integer string-resource ids referenced by name. LocalizedErrors passes the six jw_error ids to
 * Context.getString to load its localized messages. Each value must therefore match an id in the
 * app's compiled resources; otherwise getString returns another string or throws
 * Resources.NotFoundException.
 */
package app.resources;

@SuppressWarnings("WeakerAccess")
public final class StringResources {

    public static final int common_google_play_services_unknown_issue = 2131689516;
    public static final int jw_error_bad_connection = 2131689588;
    public static final int jw_error_cant_load_player = 2131689589;
    public static final int jw_error_cant_play_video = 2131689590;
    public static final int jw_error_live_stream_down = 2131689591;
    public static final int jw_error_protected_content = 2131689592;
    public static final int jw_error_technical_error = 2131689593;
    public static final int invalid_key_edition      = 2131689586;
    public static final int license_edition_not_valid_for_player = 2131689596;
    public static final int license_has_expired = 2131689598;
    public static final int license_contains_expiration = 2131689595;
    public static final int status_bar_notification_info_overflow  = 2131689664;
    public static final int license_error = 2131689597;
}
