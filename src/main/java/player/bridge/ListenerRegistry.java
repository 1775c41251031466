/*
 * Holds the registrations of one executor. The registrations list collects queued scripts in the
 * order they arrive, while queueRegistration replaces the single event field with a new persistent
 * registration.
 */
package player.bridge;

import app.license.tier.Feature;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public final JavaScriptExecutor executor;
    public ListenerRegistration event;
    public final List<ListenerRegistration> registrations = new ArrayList<>();

    public ListenerRegistry(JavaScriptExecutor executor) {
        this.executor = executor;
    }

    public final void queueRegistration(String function, Feature... listeners) {
        event = new ListenerRegistration(function, true, listeners);
    }
}
