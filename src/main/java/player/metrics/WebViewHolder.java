package player.metrics;

import android.os.Handler;
import android.webkit.WebView;

import b.g.a.d.g0.i_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public final class WebViewHolder {

	/**
	 * PlayerListener replaces this each time a page finishes loading.
	 */
	public WebView webView;

	public WebViewHolder(Handler handler) {
		new ArrayList<>();
	}

	/**
	 * Hands a metrics event to the player core in the page, as MetricsReporter hands its values
	 * ('mobile-sdk-lt'): its parameters, with its name under "e". Dropped while no page is loaded.
	 */
	public final void send(String eventName, Map<String, String> params) {
		if (webView != null) {
			JSONObject payload = new JSONObject(params);
			try {
				payload.putOpt("e", eventName.isEmpty() ? null : eventName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			i_2.a(webView, "playerInstance.trigger('mobile-sdk-lt', " + payload + ");");
		}
	}

}
