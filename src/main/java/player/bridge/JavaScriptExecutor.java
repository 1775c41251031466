/*
 * Runs script strings; execute forwards to evaluate with both flags true and no features.
 */
package player.bridge;

import app.license.tier.Feature;

public abstract class JavaScriptExecutor {
    public abstract void evaluate(String function, boolean result, boolean value, Feature... listeners);

    public void execute(String event) {
        evaluate(event, true, true);
    }
}
