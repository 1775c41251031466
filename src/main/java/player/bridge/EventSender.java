/*
 * Sends casting and array-valued events through an EventTrigger. Both methods cast the trigger to
 * EventBridge, so it must be one or the call throws ClassCastException.
 */
package player.bridge;

import org.json.JSONArray;

public final class EventSender {
    public final EventTrigger bridge;

    public EventSender(EventTrigger bridge) {
        this.bridge = bridge;
    }

    /**
     * A null target sends nothing, and the flag goes out as literal true or false.
     */
    public final void triggerCastingChanged(String target, boolean casting) {
        if (target != null) {
            ((EventBridge) bridge).triggerEvent(encode("castingChanged"), encode(target), Boolean.toString(casting));
        }
    }

    /**
     * array must be non-null, since its toString is called.
     */
    public final void triggerEventWithArray(String event, String target, JSONArray array, int value) {
        ((EventBridge) bridge).triggerEvent(encode(event), encode(target), array.toString(), String.valueOf(value));
    }

    public static String encode(String value) {
        return String.format("", value);
    }
}
