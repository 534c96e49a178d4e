// Stand-in: OkHttp's Response.
package e;

import okhttp3.Response;

public record J(Response response) {

    public Body o() {
        return () -> response.body().string();
    }

    public interface Body {
        String s() throws Exception;
    }
}
