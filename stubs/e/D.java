// Stand-in: OkHttp's OkHttpClient.
package e;

import okhttp3.OkHttpClient;

public record D(OkHttpClient client) {

    public Call a(G request) {
        return () -> new J(client.newCall(request.request()).execute());
    }

    public interface Call {
        J execute() throws Exception;
    }
}
