package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an unidentified library's response dispatcher: one request (id and cache key), a
 * cache of earlier responses, the response being built, and where it is delivered.
 */
public class ResponseDispatcher {
    public final int requestId;
    public final Request request;
    public final Cache cache = new Cache();
    public final ResponseBuilder responseBuilder = new ResponseBuilder();
    public final Delivery delivery;

    public ResponseDispatcher(int requestId, Request request, Delivery delivery) {
        this.requestId = requestId;
        this.request = request;
        this.delivery = delivery;
    }

    public static Request getRequest(ResponseDispatcher dispatcher) {
        return dispatcher.request;
    }

    public static class Request {
        public final String key;

        public Request(String key) {
            this.key = key;
        }
    }

    public static class Cache {
        public boolean enabled;
        public final Map<String, String> entries = new HashMap<>();

        public boolean isEnabled() {
            return enabled;
        }

        public String get(String key) {
            return entries.get(key);
        }
    }

    public static class ResponseBuilder {
        private final StringBuilder text = new StringBuilder();

        public void append(String part) {
            if (part != null) {
                text.append(part);
            }
        }

        public String build() {
            return text.toString();
        }
    }

    public interface Delivery {
        void deliver(int requestId, String response, ResultWrapper result);
    }
}
