// Stand-in for the online translation service, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers /translate_a/single in the service's JSON shape. It does not translate:
// each sentence of q comes back marked with its sl and tl, as "[en>ar] Good morning. ".
package translateservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateStandIn {

    private static final Pattern SENTENCE = Pattern.compile("[^.!?]+[.!?]*\\s*|[.!?]+\\s*");

    private final HttpServer server;

    /** Starts serving on 127.0.0.1 at the given port, or at a free one for 0. */
    public TranslateStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", this::answer);
        server.start();
    }

    /** The base address to give TD_translator_KConfig.translateHost. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String q = params.get("q");
        int status = HttpURLConnection.HTTP_BAD_REQUEST;
        byte[] body = "missing q".getBytes(StandardCharsets.UTF_8);
        if (q != null) {
            String mark = "[" + params.get("sl") + ">" + params.get("tl") + "] ";
            JSONArray sentences = new JSONArray();
            Matcher m = SENTENCE.matcher(q);
            while (m.find()) {
                sentences.put(new JSONArray().put(mark + m.group()).put(m.group()));
            }
            status = HttpURLConnection.HTTP_OK;
            body = new JSONArray().put(sentences).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
