package network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit.Builder every service interface is built from. The server address is the
 * system property elvidente.baseUrl, this machine's port 8080 when it is not set.
 */
public final class RetrofitBuilderFactory {
    public static Retrofit.Builder createRetrofitBuilder(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("elvidente.baseUrl", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }
}
