/*
 * Produces a script string; EventBridge's version subscribes page events to its Java bridge.
 */
package player.webbridge;

public interface ScriptProvider {
    String buildScript();
}
