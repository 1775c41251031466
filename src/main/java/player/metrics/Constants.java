/*
 * Shared constants: a default code and boxed on and off flags.
 */
package player.metrics;

public final class Constants {

	public static final Integer DEFAULT_CODE = 101;
	public static final Boolean FLAG_OFF = false;
	public static final Boolean FLAG_ON  = true;

}
