/*
 * Keeps exceptions under integer ids handed out in order from 0, so a caller can later find an
 * exception in errors by the id that store returned.
 */
package player.webbridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Native exceptions behind errors reported to the page, kept under the request id the page sends
 * back with its error event (see ErrorEventBridge).
 */
public final class RequestRegistry {
    public final Map<Integer, Exception> errors = new HashMap<>();
    private int nextId;

    public synchronized int store(Exception error) {
        int id = nextId++;
        errors.put(id, error);
        return id;
    }
}
