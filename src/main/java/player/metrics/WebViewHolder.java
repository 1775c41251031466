package player.metrics;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;

public final class WebViewHolder {

	/**
	 * PlayerListener replaces this each time a page finishes loading.
	 */
	public WebView webView;

	public WebViewHolder(Handler handler) {
		new ArrayList<>();
	}

}
