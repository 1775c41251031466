/*
 * Controls the page's player by formatting calls on playerInstance and passing them to the
 * executor. Values go in through %s, so booleans become true or false, ints their digits, and
 * floats and doubles their Java string form. Example: seek(12.5) runs playerInstance.seek(12.5);.
 */
package player.bridge;

public class ScriptApi implements PlayerControls {
    public final JavaScriptExecutor executor;

    public ScriptApi(JavaScriptExecutor executor) {
        this.executor = executor;
    }

    /**
     * event and value are inserted raw, so any string arguments must arrive already quoted.
     */
    public final void trigger(String event, String value) {
        executeScript(String.format("trigger(%s, %s);", event, value));
    }

    public final void seek(double offset) {
        executeScript(String.format("seek(%s);", offset));
    }

    public final void setControls(boolean value) {
        executeScript(String.format("setControls(%s);", value));
    }

    public final void setFullscreen(boolean value) {
        executeScript(String.format("setFullscreen(%s);", value));
    }

    /**
     * Builds its script directly, without the playerInstance prefix that executeScript adds.
     */
    public final void setViewable(boolean value) {
        executor.execute("setViewable(" + Boolean.toString(value) + ");");
    }

    public final void setPlaybackRate(float rate) {
        executeScript(String.format("setPlaybackRate(%s);", rate));
    }

    public final void setMute(boolean mute) {
        executeScript(String.format("setMute(%s);", mute));
    }

    /**
     * Makes the background of the .jw-wrapper element inside the player's container transparent.
     */
    public final void hideBackground() {
        executeScript(String.format(
                "getContainer().querySelector('.jw-wrapper').style['background-color'] = '%s';",
                "transparent"));
    }

    public final void setQuality(int index) {
        executeScript(String.format("setCurrentQuality(%s);", index));
    }

    public final void setCaptions(int index) {
        executeScript(String.format("setCurrentCaptions(%s);", index));
    }

    public final void setAudioTrack(int index) {
        executeScript(String.format("setCurrentAudioTrack(%s);", index));
    }

    public final void executeScript(String script) {
        executor.execute(String.format("playerInstance.%s", script));
    }

}
