/*
 * Names an event by type and holds its string parameters, starting empty.
 */
package player.metrics;

import java.util.HashMap;
import java.util.Map;

public class Event {

	public String type;
	public Map<String, String> params;

	public Event(String type) {
		this.type = type;
		this.params = new HashMap<>();
	}

}
