/*
 * Stand-in for the translation servers the app talks to (they can't be had here): a small HTTP
 * server on this machine, at AppConfig.SERVER_URL, computing every answer from the request.
 *   POST /translate  form target, source, q (repeated)  -> Base64 of {"data":{"translations":[{"translatedText"}]}}
 *   POST /detect     form q (repeated)                  -> Base64 of {"data":{"detections":[[{"language"}]]}}
 *   GET  /conjugate?verb=                               -> Base64 of [{"word": Conjugation}]
 *   GET  /suggest?q=&hl=                                -> ["q", ["keyword", ...]]
 *   GET  /websuggest?q=                                 -> [{"type":1,"text","title","visitCount":1}]
 *   GET  /time                                          -> {"currentDateTime":"yyyy-MM-dd'T'HH:mm'Z'"}
 *   GET  /dictionary/phrasebook.db, /dictionary/keywords.db (from src/main/assets)
 * Data files are read from the project directory (the working directory). Start it with main()
 * or start(); stop() closes it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obralix.translate.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TranslationServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> DICTIONARIES = Arrays.asList("phrasebook.db", "keywords.db");

    private static HttpServer server;

    private TranslationServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Translation server listening at " + AppConfig.SERVER_URL);
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        WordList words = new WordList(Paths.get("stubs/server/words.tsv"));
        Conjugator conjugator = new Conjugator(Paths.get("stubs/server/irregular-verbs.tsv"));
        URI uri = URI.create(AppConfig.SERVER_URL);
        HttpServer created = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);

        created.createContext("/translate", exchange -> answer(exchange, true, params -> {
            List<Map<String, String>> translations = new ArrayList<>();
            for (String text : all(params, "q")) {
                translations.add(Collections.singletonMap("translatedText",
                        words.translate(text, first(params, "source"), first(params, "target"))));
            }
            return Collections.singletonMap("data", Collections.singletonMap("translations", translations));
        }));
        created.createContext("/detect", exchange -> answer(exchange, true, params -> {
            List<List<Map<String, String>>> detections = new ArrayList<>();
            for (String text : all(params, "q")) {
                detections.add(Collections.singletonList(Collections.singletonMap("language", words.detect(text))));
            }
            return Collections.singletonMap("data", Collections.singletonMap("detections", detections));
        }));
        created.createContext("/conjugate", exchange -> answer(exchange, true,
                params -> conjugator.conjugate(first(params, "verb"))));
        created.createContext("/suggest", exchange -> answer(exchange, false, params -> {
            String query = first(params, "q");
            String language = first(params, "hl").split("-")[0];
            return Arrays.asList(query, words.complete(query, 10, language));
        }));
        created.createContext("/websuggest", exchange -> answer(exchange, false, params -> {
            List<Map<String, Object>> suggestions = new ArrayList<>();
            for (String text : words.complete(first(params, "q"), 8)) {
                Map<String, Object> suggestion = new LinkedHashMap<>();
                suggestion.put("type", 1);
                suggestion.put("text", text);
                suggestion.put("title", text);
                suggestion.put("visitCount", 1);
                suggestions.add(suggestion);
            }
            return suggestions;
        }));
        created.createContext("/time", exchange -> answer(exchange, false, params -> Collections.singletonMap(
                "currentDateTime", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")))));
        created.createContext("/dictionary/", TranslationServer::sendDictionary);
        created.start();
        server = created;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private interface Answer {
        Object compute(Map<String, List<String>> params);
    }

    /**
     * Sends the computed answer as JSON; encoded answers as Base64 of that JSON's UTF-8 bytes.
     */
    private static void answer(HttpExchange exchange, boolean encoded, Answer answer) throws IOException {
        try {
            String json = GSON.toJson(answer.compute(params(exchange)));
            byte[] body = (encoded ? Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) : json)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", encoded ? "text/plain" : "application/json; charset=utf-8");
            send(exchange, 200, body);
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendDictionary(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/dictionary/".length());
        Path file = Paths.get("src/main/assets", name);
        if (!DICTIONARIES.contains(name) || !Files.exists(file)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        send(exchange, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string and, for a form post, the body; a name may repeat. */
    private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String form, Map<String, List<String>> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int split = pair.indexOf('=');
            String name = URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), StandardCharsets.UTF_8);
            String value = split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
    }

    private static List<String> all(Map<String, List<String>> params, String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = all(params, name);
        if (values.isEmpty()) throw new IllegalArgumentException("missing parameter " + name);
        return values.get(0);
    }
}
