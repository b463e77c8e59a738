package cc.inet.vpn.data.restAPI.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients: JSON through Gson, calls as RxJava 2 types, HTTP errors as
 * retrofit2.HttpException. A domain that does not answer within the timeout ends in a
 * SocketTimeoutException.
 */
public class ApiBuilderHelper {

    private static final long TIMEOUT_SECONDS = 10;

    public <T> T createRetrofitApi(String baseUrl, Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(type);
    }
}
