// Stand-in: OkHttp's Request and its Builder.
package e;

import okhttp3.Request;

public record G(Request request) {

    public static class a_2 extends Request.Builder {

        public void a(String name, String value) {
            header(name, value);
        }

        public void b(String url) {
            url(url);
        }

        public void a(Object tag) {
            tag(tag);
        }

        public G a() {
            return new G(build());
        }
    }
}
