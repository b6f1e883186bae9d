package tb;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A check that the app's server can be reached: a HEAD request, sent with the app's user agent; successful on a
 * 2xx or 3xx answer.
 */
public class ConnectionRequest {
    public static final String DEFAULT_URL = "https://clients3.google.com/generate_204";

    public final String url;
    public String userAgent;
    private int responseCode = -1;

    public ConnectionRequest(String url) {
        this.url = url;
    }

    /**
     * A request to the given address, or to the default connectivity check when null.
     */
    public static ConnectionRequest create(String url) {
        return new ConnectionRequest(url != null ? url : DEFAULT_URL);
    }

    public void send() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            responseCode = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean isSuccessful() {
        return responseCode >= 200 && responseCode < 400;
    }
}
