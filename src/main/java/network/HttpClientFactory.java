package network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Provides the Gson that reads and writes the service models. Only their @Expose fields travel.
 */
public final class HttpClientFactory {
    public static Gson createHttpClient() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}
