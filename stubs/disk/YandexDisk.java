// Stand-in: the Yandex Disk REST API, serving files under root.
package disk;

import java.io.File;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public record YandexDisk(File root, String token) implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        // Serves root's files for any host, with a file href, unlike the real API.
        File file = new File(root, String.valueOf(request.url().queryParameter("path")));
        boolean found = ("OAuth " + token).equals(request.header("Authorization")) && file.isFile()
                && request.url().encodedPath().equals("/v1/disk/resources/download");
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(found ? 200 : 404).message("")
                .body(ResponseBody.create(null, found ? "{\"href\": \"" + file.toURI() + "\"}" : "{}")).build();
    }
}
