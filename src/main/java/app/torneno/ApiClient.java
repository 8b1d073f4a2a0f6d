/*
 * Sends authenticated HTTP requests to the central server with a bearer token read from the
 * Flutter shared preferences. request() tries each base URL in BASE_URLS order. It moves on only
 * after connection failures or 502 to 504 responses; a 401 or any other non-2xx status stops the
 * loop at once. Checked exceptions leave request() undeclared through sneakyThrow, so callers must
 * catch Throwable to see them. postJson() posts to one full URL and returns the body even for most
 * error statuses.
 */
package app.torneno;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Objects;

/** Cliente HTTP del central: prueba cada dirección en orden. */
public abstract class ApiClient {
    /**
     * Order matters: the first entry is always tried first, and the second only after the first
     * fails in a retryable way.
     */
    public static final List<String> BASE_URLS = central(collections.ArrayUtils.listOf(new String[]{"https://relay.example", "https://backup.example"}));

    /** Live view of the given addresses; the system property easypay.central (comma list) replaces them. */
    public static List<String> central(final List<String> given) {
        return new java.util.AbstractList<String>() {
            List<String> now() {
                String set = System.getProperty("easypay.central");
                return set == null ? given : java.util.Arrays.asList(set.split(","));
            }
            public String get(int i) { return now().get(i); }
            public int size() { return now().size(); }
        };
    }

    public static String postJson(String url, String body, String token) throws AuthException, IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream errorStream;
        try {
            connection.setRequestMethod("POST");
            // Each attempt can wait up to 6 s to connect and 10 s per read.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "Bearer ".concat(token));
            OutputStream out = connection.getOutputStream();
            try {
                byte[] bytes = body.getBytes(kotlin.text.Charsets.UTF_8);
                out.write(bytes);
            } catch (Throwable writeError) {
                kotlin.io.CloseableKt.closeFinally(out, writeError);
                throw writeError;
            }
            kotlin.io.CloseableKt.closeFinally(out, null);
            int responseCode = connection.getResponseCode();
            // A 401 becomes AuthException and 502 to 504 become IOException; any other status,
            // such as 500, falls through and its body is read and returned.
            if (responseCode == 401) {
                throw new AuthException();
            }
            if (502 <= responseCode) {
                if (responseCode < 505) {
                    throw new IOException("el relevo no llegó al central (" + responseCode + ")");
                }
            }
            boolean z = 200 <= responseCode && responseCode < 300;
            // For a non-2xx status the error stream is read when one exists; otherwise the input
            // stream is used.
            if (z || (errorStream = connection.getErrorStream()) == null) {
                errorStream = connection.getInputStream();
            }
            InputStreamReader inputStreamReader = new InputStreamReader(Objects.requireNonNull(errorStream), kotlin.text.Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String readText;
            try {
                readText = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable readError) {
                kotlin.io.CloseableKt.closeFinally(bufferedReader, readError);
                throw readError;
            }
            kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
            connection.disconnect();
            return readText;
        } catch (Throwable th) {
            connection.disconnect();
            throw th;
        }
    }

    public static String request(Context context, String method, String path, String body) {
        try {
            String token = readToken(context);
            // A null or blank token fails before any network call, so no base URL is contacted.
            if (token == null) throw new AuthException();
            // This error is the one finally thrown only when BASE_URLS is empty; otherwise the
            // last attempt's failure replaces it.
            Exception lastError = new IOException("sin direcciones");
            for (String base : BASE_URLS) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
                    try {
                        conn.setRequestMethod(method);
                        conn.setConnectTimeout(6000);
                        conn.setReadTimeout(10000);
                        conn.setRequestProperty("Authorization", "Bearer " + token);
                        // Output mode and Content-Type are set only when there is a body, so a GET
                        // with a null body sends no payload.
                        if (body != null) {
                            conn.setDoOutput(true);
                            conn.setRequestProperty("Content-Type", "application/json");
                            OutputStream out = conn.getOutputStream();
                            try {
                                byte[] bytes = body.getBytes(kotlin.text.Charsets.UTF_8);
                                out.write(bytes);
                            } catch (Throwable writeError) {
                                kotlin.io.CloseableKt.closeFinally(out, writeError);
                                throw writeError;
                            }
                            kotlin.io.CloseableKt.closeFinally(out, null);
                        }
                        int responseCode = conn.getResponseCode();
                        if (responseCode == 401) {
                            throw new AuthException();
                        }
                        // A 502 to 504 status means the relay did not reach the server; this
                        // IOException is caught below and the next base URL is tried.
                        if (502 <= responseCode) {
                            if (responseCode < 505) {
                                throw new IOException("el relevo no llegó al central (" + responseCode + ")");
                            }
                        }
                        boolean z = 200 <= responseCode && responseCode < 300;
                        // Any other non-2xx status, such as 404 or 500, throws ApiException, which
                        // is rethrown at once instead of trying the next base.
                        if (!z) {
                            throw new ApiException("el central contestó " + responseCode);
                        }
                        InputStream inputStream = conn.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);
                        BufferedReader buff = new BufferedReader(inputStreamReader, 8192);
                        String readText;
                        try {
                            readText = kotlin.io.TextStreamsKt.readText(buff);
                        } catch (Throwable readError) {
                            kotlin.io.CloseableKt.closeFinally(buff, readError);
                            throw readError;
                        }
                        kotlin.io.CloseableKt.closeFinally(buff, null);
                        conn.disconnect();
                        return readText;
                    } catch (Throwable connError) {
                        // Every failure path disconnects the connection before the exception moves
                        // on.
                        conn.disconnect();
                        throw connError;
                    }
                } catch (AuthException authEx) {
                    throw authEx;
                }
                catch (ApiException apiEx) {
                    throw apiEx;
                }
                catch (Exception exc) {
                    lastError = exc;
                }
            }
            throw lastError;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException unwrapped, even though request()
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static String readToken(Context context) {
        // Returns null for a missing or blank token so that request() raises AuthException instead
        // of sending an empty bearer.
        String string = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.ep_token", null);
        if (string == null || kotlin.text.StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    /** Relanza cualquier excepción sin declararla. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
