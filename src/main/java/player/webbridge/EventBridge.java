/*
 * Connects player events raised in a WebView page to Java dispatchers. The constructor numbers
 * every constant of the event enum by ordinal and registers the bridge as a JavaScript interface.
 * buildScript emits script that subscribes to each event name and calls onEvent with that number
 * and the params as JSON. onEvent posts to the handler, which parses the JSON, builds a payload
 * through the ListenerFactory and hands it to each dispatcher that has listeners for that type.
 */
package player.webbridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import player.api.PlayerEvent;
import app.player.handlers.EventDispatcher;
import app.player.events.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBridge<T extends Enum<T> & EventType> implements ScriptProvider {
    // Frequent events left out of the debug trace
    public static final List<String> IGNORED_EVENTS = new ArrayList<String>() {
        {
            this.add("time");
            this.add("adTime");
        }
    };
    public final String bridgeName;
    public final ListenerFactory<T> listenerFactory;
    public final EventDispatcher<T>[] listeners;
    public final T[] eventTypes;
    public final String[] eventNames;
    public Handler handler;

    @SuppressLint("AddJavascriptInterface")
    public EventBridge(Handler handler, WebView webView, String bridgeName, Class<T> clazz, ListenerFactory<T> listenerFactory, EventDispatcher<T>[] listeners) {
        this.handler = handler;
        this.bridgeName = bridgeName;
        this.eventTypes = clazz.getEnumConstants();
        Enum[] enumArr = clazz.getEnumConstants();
        // Indexed by ordinal, so eventNames[i] and eventTypes[i] describe the same constant, and i
        // is the number the generated script sends back to onEvent.
        this.eventNames = new String[enumArr.length];
        for (Enum constant : enumArr) {
            this.eventNames[constant.ordinal()] = ((EventType) constant).getName();
        }
        this.listenerFactory = listenerFactory;
        this.listeners = listeners;
        // The interface name must equal bridgeName, because the generated script calls
        // bridgeName.onEvent.
        webView.addJavascriptInterface(this, this.bridgeName);
    }

    private void dispatchEvent(int eventTypeIndex, String json) {
        T type = this.eventTypes[eventTypeIndex];
        String name = this.eventNames[eventTypeIndex];
        if (!IGNORED_EVENTS.contains(name)) {
            new StringBuilder("on('").append(name).append("'), json: ").append(json);
        }
        // Malformed JSON is printed and the event is dropped before the factory is called.
        try {
            notifyListeners(type, this.listenerFactory.create(type, new JSONObject(json)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildScript() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.eventNames.length; i++) {
            String name = this.eventNames[i];
            // For bridgeName "B" and names ["play", "pause"], this yields
            // playerInstance.on('play', function(params) { B.onEvent(0, JSON.stringify(params));
            // }); followed by the same for 'pause' with 1.
            sb.append("playerInstance").append(".on('").append(name).append("', function(params) { ").append(this.bridgeName).append(".onEvent(").append(i).append(", JSON.stringify(params)); });");
        }
        return sb.toString();
    }

    public void notifyListeners(T event, PlayerEvent eventPayload) {
        // Dispatchers run in array order. A dispatcher with no set, or an empty set, for this type
        // is skipped, so dispatch never receives an empty set from here.
        for (EventDispatcher<T> eventDispatcher : this.listeners) {
            Set set = (Set) eventDispatcher.listenersByType.get(event.ordinal());
            if (set != null && set.size() != 0) {
                eventDispatcher.dispatch(event, set, eventPayload);
            }
        }
    }

    @JavascriptInterface
    public void onEvent(int eventTypeIndex, String json) {
        // Called on a WebView thread; posting moves parsing and delivery to the handler's thread
        // and returns at once.
        this.handler.post(() -> EventBridge.this.dispatchEvent(eventTypeIndex, json));
    }
}
