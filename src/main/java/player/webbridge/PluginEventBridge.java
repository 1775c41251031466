/*
 * Subscribes to events of a named player plugin rather than the player itself. Everything from
 * onEvent through to the dispatchers is inherited unchanged.
 */
package player.webbridge;

import android.os.Handler;
import android.webkit.WebView;

import app.util.text.concat.StringHelper;
import app.player.handlers.EventDispatcher;
import app.player.events.EventType;

public final class PluginEventBridge<T extends Enum<T> & EventType> extends EventBridge<T> {
        public final String pluginName;

        public PluginEventBridge(Handler handler, WebView webView, String bridgeName, Class<T> clazz, ListenerFactory<T> factory, EventDispatcher<T>[] listeners, String pluginName) {
            super(handler, webView, bridgeName, clazz, factory, listeners);
            this.pluginName = pluginName;
        }

        @Override
        public final String buildScript() {
            // The script keeps the plugin in a global variable whose name StringHelper.concat
            // builds from pluginName and "Plugin".
            String varName = StringHelper.concat(new StringBuilder(), this.pluginName, "Plugin");
            StringBuilder sb = new StringBuilder();
            // The "related" plugin is looked up on 'relatedReady' and any other plugin on 'ready'.
            // If getPlugin returns nothing, no events are subscribed.
            sb.append("playerInstance.on(").append(this.pluginName.equals("related") ? "'relatedReady'" : "'ready'").append(", function(params) { ").append(varName).append(" = playerInstance.getPlugin('").append(this.pluginName).append("'); if(").append(varName).append(") { ");
            for (int i = 0; i < this.eventNames.length; i++) {
                sb.append(varName).append(".on('").append(this.eventNames[i]).append("', function(params) { ").append(this.bridgeName).append(".onEvent(").append(i).append(", JSON.stringify(params)); });");
            }
            sb.append("} });");
            return sb.toString();
        }
    }
