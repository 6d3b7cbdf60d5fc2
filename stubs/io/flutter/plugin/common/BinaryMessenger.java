package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's messenger between Dart and the host. It keeps each channel's handler and
 * carries method calls to it as they are, with no codec; invokeMethod plays the Dart side.
 */
public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Calls method on channel as Dart would, and gives back what the handler answered with success.
     * An error or notImplemented answer is thrown.
     */
    public Object invokeMethod(String channel, String method, Map<String, Object> arguments) {
        Object[] answer = new Object[1];
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                throw new IllegalStateException(errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                throw new UnsupportedOperationException(method);
            }
        });
        return answer[0];
    }
}
