/*
 * Empty class; AdModule uses its class loader for indicator lookups.
 */
package app.player.advertising;

public class ModuleLoader {
	public ModuleLoader() {
	}
}
