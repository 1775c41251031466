/*
 * Builds JavaScript snippets as strings and passes each to the shared JavaScriptExecutor. Some
 * snippets call jwTriggerEvent with one to four arguments after the event; others show or hide
 * player elements found by CSS class. String.format inserts arguments raw through %s, so each must
 * already be a valid JavaScript expression, with any strings quoted by the caller.
 */
package player.bridge;

public final class EventBridge implements EventTrigger {
    public final JavaScriptExecutor executor;
    public final PlayerControls api;

    public EventBridge(JavaScriptExecutor executor, PlayerControls controls) {
        this.executor = executor;
        this.api = controls;
    }

    /**
     * Example: event 'ready' and object {} give the script jwTriggerEvent('ready', {});.
     */
    public final void triggerEvent(String event, String object) {
        String script = String.format("jwTriggerEvent(%s, %s);", event, object);
        executor.execute(script);
    }

    public final void triggerEvent(String event, String object, String option1) {
        String script = String.format("jwTriggerEvent(%s, %s, %s);", event, object, option1);
        executor.execute(script);
    }

    public final void triggerEvent(String event, String object, String option1, String option2) {
        String script = String.format("jwTriggerEvent(%s, %s, %s, %s);", event, object, option1, option2);
        executor.execute(script);
    }

    public final void triggerEvent(String event, String object, String option1, String option2, String option3) {
        String script = String.format("jwTriggerEvent(%s, %s, %s, %s, %s);", event, object, option1, option2, option3);
        executor.execute(script);
    }

    /**
     * An empty display value clears the inline style so the stylesheet's own value applies again,
     * while none hides the preview.
     */
    public final void setPreviewVisible(boolean enabled) {
        String displayValue = enabled ? "" : "none";
        executor.execute(String.format("document.querySelector('.jw-preview').style.display = '%s';", displayValue));
    }

    /**
     * The check keeps the script from throwing when no captions-hider element exists.
     */
    public final void removeCaptionsHider() {
        String script = java.lang.String.valueOf(new StringBuilder().append("var styleEl = document.getElementById('captions-hider');")
                        .append("if (styleEl != undefined) { document.head.removeChild(styleEl); }"));
        executor.execute(script);
    }

    /**
     * Enabled clears the whole style attribute of the control bar; disabled replaces any other
     * inline style with display: table.
     */
    public final void setControlbarStyle(boolean enabled) {
        String controlbarStyle = enabled ? "" : "display: table";
        executor.execute(String.format("document.querySelector('.jw-controlbar').setAttribute('style', '%s');", controlbarStyle));
    }

    public final void setFullscreenButtonVisible(boolean enabled) {
        String displayValue = enabled ? "" : "none";
        executor.execute(String.format("document.querySelector('.jw-controlbar .jw-icon-fullscreen').style.display = '%s';", displayValue));
    }
}
