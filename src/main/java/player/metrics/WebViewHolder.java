package player.metrics;

import android.os.Handler;
import android.webkit.WebView;

import b.g.a.d.g0.i_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WebViewHolder {

	/**
	 * PlayerListener replaces this each time a page finishes loading.
	 */
	public WebView webView;
	/** Scripts sent before the first page loaded, in their order. */
	private final List<String> pending;

	public WebViewHolder(Handler handler) {
		pending = new ArrayList<>();
	}

	/** Takes the page that finished loading and runs there what was sent before it. */
	public final synchronized void setWebView(WebView view) {
		webView = view;
		for (String script : pending) {
			i_2.a(view, script);
		}
		pending.clear();
	}

	/**
	 * Hands a metrics event to the player core in the page, as MetricsReporter hands its values
	 * ('mobile-sdk-lt'): its parameters, with its name under "e". Kept until a page has loaded.
	 */
	public final synchronized void send(String eventName, Map<String, String> params) {
		JSONObject payload = new JSONObject(params);
		try {
			payload.putOpt("e", eventName.isEmpty() ? null : eventName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String script = "playerInstance.trigger('mobile-sdk-lt', " + payload + ");";
		if (webView != null) {
			i_2.a(webView, script);
		} else {
			pending.add(script);
		}
	}

}
