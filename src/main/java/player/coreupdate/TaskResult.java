/*
 * Pairs a status code, where -1 means success, with its message.
 */
package player.coreupdate;

public final class TaskResult {
    public int code;
    public String message;
    public TaskResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
