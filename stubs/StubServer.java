/*
 * Stand-in server for the hosts the app talks to, which can't be reached here. Point the JVM at it
 * as a proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); it answers by the request's host:
 *   config.example   /sdk/<file>.cfg?...&pkg=<package>: {"auth":"N","upgrade":[...]}, the upgrade
 *                    items of DATA/config/<package>.json. It stands for a licence server, so auth
 *                    is always refused.
 *   www.youtube.com  /watch?v=<id>: a watch page with ytplayer.config (args.title and
 *                    args.url_encoded_fmt_stream_map) built from DATA/videos/<id>/: title.txt and
 *                    one file per format, <itag>.<ext>. An empty file "scrambled" there makes the
 *                    signatures come scrambled (s), with the function that unscrambles them on the
 *                    page. An unknown id: a page with no map.
 *   media.example    /videoplayback?id=<id>&itag=<itag>&signature=<sig>: the format's bytes when
 *                    the signature is the one issued for that id and itag, else 403.
 * Run alone: java stubs/StubServer.java PORT DATA (the sample data is stubs/data).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {

    static final String MEDIA_HOST = "media.example";
    /** The page's unscrambling function; scramble() is its inverse. */
    static final String DECIPHER_JS =
            "function kx(a){a=a.split(\"\");a=a.reverse();a=a.slice(3);var c=a[0];a[0]=a[9];a[9]=c;return a.join(\"\")}";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("stand-in server on 127.0.0.1:" + args[0] + " serving " + args[1]);
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File data) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (host.equals("config.example") && path.startsWith("/sdk/") && path.endsWith(".cfg")) {
            File items = new File(data, "config/" + safe(query.get("pkg")) + ".json");
            String upgrade = items.isFile() ? Files.readString(items.toPath()).trim() : "[]";
            send(exchange, 200, "application/json", "{\"auth\":\"N\",\"upgrade\":" + upgrade + "}");
        } else if (host.equals("www.youtube.com") && path.equals("/watch")) {
            send(exchange, 200, "text/html", page(new File(data, "videos/" + safe(query.get("v"))), query.get("v")));
        } else if (host.equals(MEDIA_HOST) && path.equals("/videoplayback")) {
            File file = format(new File(data, "videos/" + safe(query.get("id"))), query.get("itag"));
            if (file != null && signature(query.get("id"), query.get("itag")).equals(query.get("signature"))) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                send(exchange, 403, "text/plain", "forbidden");
            }
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /** A name that stays inside its folder: "" for anything with a path in it. */
    static String safe(String name) {
        return name == null || !name.matches("[\\w-]+(\\.[\\w-]+)*") ? "" : name;
    }

    static String page(File video, String id) throws IOException {
        File titleFile = new File(video, "title.txt");
        boolean known = titleFile.isFile();
        boolean scrambled = new File(video, "scrambled").isFile();
        StringBuilder map = new StringBuilder();
        Map<Integer, String> formats = new TreeMap<>();
        File[] files = known ? video.listFiles() : new File[0];
        for (File file : files) {
            String[] name = file.getName().split("\\.");
            if (name.length == 2 && name[0].matches("\\d+")) {
                formats.put(Integer.parseInt(name[0]), name[1]);
            }
        }
        for (Map.Entry<Integer, String> format : formats.entrySet()) {
            String itag = format.getKey().toString();
            String url = "http://" + MEDIA_HOST + "/videoplayback?id=" + id + "&itag=" + itag;
            String sig = signature(id, itag);
            map.append(map.length() == 0 ? "" : ",").append("itag=").append(itag)
                    .append("&url=").append(encode(url))
                    .append("&type=").append(encode(mimeType(format.getValue())))
                    .append(scrambled ? "&s=" + encode(scramble(sig)) : "&sig=" + sig);
        }
        String title = known ? Files.readString(titleFile.toPath()).trim() : "";
        String args = "\"title\":\"" + title.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                + (formats.isEmpty() ? "" : ",\"url_encoded_fmt_stream_map\":\"" + map + "\"");
        return "<!DOCTYPE html><html><head><title>" + title + " - YouTube</title></head><body>\n"
                + "<div id=\"player\"></div>\n"
                + "<script>var ytplayer = ytplayer || {};ytplayer.config = {\"args\":{" + args + "}};</script>\n"
                + (scrambled ? "<script>var yt = yt || {};" + DECIPHER_JS + "</script>\n" : "")
                + "</body></html>\n";
    }

    static File format(File video, String itag) {
        File[] files = itag == null ? null : video.listFiles((dir, name) -> name.startsWith(itag + "."));
        return files == null || files.length == 0 ? null : files[0];
    }

    /** The signature issued for a video's format, derived from the two. */
    static String signature(String id, String itag) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((id + "/" + itag).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes DECIPHER_JS: swap the first and tenth characters, put three back, reverse. */
    static String scramble(String sig) {
        char[] chars = sig.toCharArray();
        char first = chars[0];
        chars[0] = chars[9];
        chars[9] = first;
        return new StringBuilder(sig.substring(0, 3) + new String(chars)).reverse().toString();
    }

    static String mimeType(String extension) {
        switch (extension) {
            case "mp3": return "audio/mpeg";
            case "3gp": return "video/3gpp";
            case "flv": return "video/x-flv";
            default: return "video/" + extension;
        }
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
