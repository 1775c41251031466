/*
 * Contract for firing a named event with an object and one option.
 */
package player.bridge;

public interface EventTrigger {
    void triggerEvent(String event, String object, String option1);
}
