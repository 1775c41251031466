// Stand-in for the script engine of the player SDK's WebView page (Robolectric's WebView runs no
// script): it "loads" the page the SDK gives it, then runs the scripts the SDK evaluates there on its
// own thread, as a WebView's script thread would, calling the objects the SDK registered with
// addJavascriptInterface. What jwplayer.js would do lives in PlayerCore.
package jsplayer;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PageEngine {
    private static final Pattern HOOK = Pattern.compile(
            "playerInstance\\.on\\('([^']+)', function\\(params\\) \\{ (\\w+)\\.onEvent\\((\\d+), JSON\\.stringify\\(params\\)\\); \\}\\);");
    private static final Pattern CALL = Pattern.compile("^playerInstance\\.(\\w+)\\((.*)\\);$", Pattern.DOTALL);
    private static final Pattern CALL_BY_NAME = Pattern.compile("^playerInstance\\['(\\w+)'\\]\\((.*)\\);$", Pattern.DOTALL);
    private static final Pattern TRIGGER = Pattern.compile("^jwTriggerEvent\\((.*)\\);$", Pattern.DOTALL);
    /** The page's own function the SDK calls with the player's viewable state. */
    private static final Pattern VIEWABLE = Pattern.compile("^setViewable\\((true|false)\\);$");
    private static final Pattern KEY = Pattern.compile("jwplayer\\.key\\s*=\\s*['\"]([^'\"]*)['\"]");

    final WebView view;
    final Map<String, Object> interfaces = new ConcurrentHashMap<>();
    final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread scriptThread = new Thread(runnable, "JavaBridge");
        scriptThread.setDaemon(true);
        return scriptThread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The player core of the loaded page; null until a page with jwplayer.js is loaded. */
    public volatile PlayerCore core;

    public PageEngine(WebView view) {
        this.view = view;
    }

    public void bind(String name, Object object) {
        interfaces.put(name, object);
    }

    /** Loads a page: its jwplayer.js script brings in the core, then the client hears it finished. */
    public void load(String baseUrl, String html) {
        thread.execute(() -> {
            Matcher key = KEY.matcher(html);
            core = html.contains("jwplayer.js") ? new PlayerCore(this, key.find() ? key.group(1) : null) : null;
            main.post(() -> {
                WebViewClient client = view.getWebViewClient();
                if (client != null) {
                    client.onPageFinished(view, baseUrl);
                }
            });
        });
    }

    public void evaluate(String script) {
        thread.execute(() -> run(script.trim()));
    }

    public void destroy() {
        thread.shutdownNow();
    }

    void schedule(Runnable task, long delayMs) {
        if (!thread.isShutdown()) {
            thread.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    private void run(String script) {
        PlayerCore player = core;
        if (player == null) {
            return; // no jwplayer on the page: every call to it fails
        }
        if (script.contains("InitializationHandler.storeKeyInformation(")) {
            player.reportKey();
            return;
        }
        Matcher hook = HOOK.matcher(script);
        boolean hooked = false;
        while (hook.find()) {
            player.hook(hook.group(1), hook.group(2), Integer.parseInt(hook.group(3)));
            hooked = true;
        }
        if (hooked) {
            return;
        }
        if (script.startsWith("SafeRegionHandler.onSafeRegion(")) {
            call("SafeRegionHandler", "onSafeRegion", player.safeRegion(view));
            return;
        }
        Matcher matcher;
        if ((matcher = CALL.matcher(script)).matches() || (matcher = CALL_BY_NAME.matcher(script)).matches()) {
            player.api(matcher.group(1), Literals.split(matcher.group(2)));
        } else if ((matcher = VIEWABLE.matcher(script)).matches()) {
            player.api("setViewable", new Object[] {Boolean.valueOf(matcher.group(1))});
        } else if ((matcher = TRIGGER.matcher(script)).matches()) {
            player.providerEvent(Literals.split(matcher.group(1)));
        }
        // Anything else touches the page's DOM (styles of the control bar and so on): no player state.
    }

    /** Calls a method the page sees on a registered object; null when the object or method is missing. */
    Object call(String objectName, String methodName, Object... arguments) {
        Object target = interfaces.get(objectName);
        if (target == null) {
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == arguments.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    return method.invoke(target, convert(method.getParameterTypes(), arguments));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(objectName + "." + methodName, e);
                }
            }
        }
        return null;
    }

    private static Object[] convert(Class<?>[] types, Object[] values) {
        List<Object> converted = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Object value = values[i];
            Class<?> type = types[i];
            if (type == String.class) {
                converted.add(value == null ? null : String.valueOf(value));
            } else if (type == int.class) {
                converted.add(((Number) value).intValue());
            } else if (type == long.class) {
                converted.add(((Number) value).longValue());
            } else if (type == float.class) {
                converted.add(((Number) value).floatValue());
            } else if (type == double.class) {
                converted.add(((Number) value).doubleValue());
            } else if (type == boolean.class) {
                converted.add(Boolean.TRUE.equals(value));
            } else {
                converted.add(value);
            }
        }
        return converted.toArray();
    }
}
