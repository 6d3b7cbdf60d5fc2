package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for Flutter's MethodCall: a method name and its map of arguments.
 */
public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The argument under key, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : (T) ((Map<String, Object>) arguments).get(key);
    }
}
