/*
 * Stands in for the outside servers the program talks to, none of which can be had here: the weather
 * forecast, Houston remote config, AM4 app messages, BigFoot events, region, help content, the ad config,
 * the store's product details (for LocalStore) and purchase verification (with the AM4 push reports). Own
 * code, written from the program's clients.
 *
 * It listens on loopback only, on the port it is given (0: a free one). Each service answers under its
 * own first path segment; pointHosts() sets the brivirel.server.* system properties that the program
 * reads in place of each host it names, and the one that picks the store stand-in (LocalStore).
 * - GET and HEAD serve the file at the asked path of the folder it is given, or failing that the file of
 *   that name in the service's folder; ".json" may be left off, and a ".zip" is made from the folder of
 *   that name. Each answer carries an ETag; If-None-Match with the same tag gets 304.
 * - POST and PUT keep what they receive, in order (received()), and are answered with the file at their
 *   path if there is one (Houston distribution, AM4 session start), else with "{}".
 * - Encodings as the protocols have them, with the keys of the folder's server.properties: forecast
 *   answers are AES encrypted and Base64 encoded with forecast.key; AM4 bodies that come encrypted are
 *   decrypted with am4.secret_key, and their answers are encrypted the same way. Answers are gzipped for
 *   clients that accept it (AM4's decryption reads its answers gzipped).
 * - Purchase verification always refuses (403), whatever it is asked or given.
 */
package com.brivirel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LocalServer {

    /** A request that came with a method that sends (POST, PUT), its body decrypted where it came encrypted. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    /** Each setting the program reads in place of a host, and where it points on this server. */
    private static final String[][] HOSTS = {
            {"brivirel.server.forecast", "forecast/"},
            {"brivirel.server.houston", "houston/"},
            {"brivirel.server.houston.config", "houston/config.json"},
            {"brivirel.server.am4", "am4/"},
            {"brivirel.server.am4.config", "am4/static/config.json"},
            {"brivirel.server.bigfoot", "bigfoot/"},
            {"brivirel.server.region", "region/"},
            {"brivirel.server.help", "help"},
            {"brivirel.server.ads.config", "ads/config.json"},
            {"brivirel.server.subscriptions", "subscriptions/"},
            {"brivirel.server.reports", "reports/api/push/delivered"},
            {"brivirel.server.store", "store/products.json"},
    };

    /** The setting that picks the store stand-in (LocalStore) in place of Google Play's billing. */
    private static final String[] STORE = {"brivirel.billing.factory", "com.brivirel.server.LocalStoreFactory"};

    private final Path folder;
    private final Properties keys = new Properties();
    private final List<Received> received = new ArrayList<>();
    private final HttpServer server;

    private LocalServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        try (Reader reader = Files.newBufferedReader(this.folder.resolve("server.properties"))) {
            keys.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the files of folder (and its server.properties keys) on the loopback port (0: a free one). */
    public static LocalServer start(Path folder, int port) throws IOException {
        return new LocalServer(folder, port);
    }

    public String url() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    /** Points every host the program names at this server. */
    public void pointHosts() {
        for (String[] host : HOSTS) {
            System.setProperty(host[0], url() + host[1]);
        }
        System.setProperty(STORE[0], STORE[1]);
    }

    /** What POST and PUT requests brought, in the order they came. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
        for (String[] host : HOSTS) {
            System.clearProperty(host[0]);
        }
        System.clearProperty(STORE[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String service = path.split("/", 2)[0];
            boolean sends = method.equals("POST") || method.equals("PUT");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean encrypted = service.equals("am4") && !body.isEmpty() && !body.startsWith("{") && !body.startsWith("[");
            if (encrypted) {
                body = new String(crypt(Cipher.DECRYPT_MODE, am4Key(), Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8);
            }
            if (sends) {
                synchronized (received) {
                    received.add(new Received(method, exchange.getRequestURI().toString(), body));
                }
            }
            if (service.equals("subscriptions")) {
                send(exchange, 403, "{\"error\":\"verification refused\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }

            byte[] answer = read(path, service);
            if (answer == null && !sends) {
                send(exchange, 404, new byte[0]);
                return;
            }
            if (answer == null) {
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            }
            if (service.equals("forecast")) {
                answer = Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, Base64.getDecoder().decode(keys.getProperty("forecast.key")), answer));
            } else if (encrypted) {
                answer = Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, am4Key(), answer));
            }
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".zip") ? "application/zip" : "application/json");
            String tag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(answer)) + "\"";
            exchange.getResponseHeaders().set("ETag", tag);
            send(exchange, tag.equals(exchange.getRequestHeaders().getFirst("If-None-Match")) ? 304 : 200, answer);
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        boolean empty = body.length == 0 || code == 304 || exchange.getRequestMethod().equals("HEAD");
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (!empty && accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(body);
            }
            body = bytes.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            exchange.getResponseBody().write(body);
        }
    }

    /** The file at path, else the file of that name in the service's folder; null when neither is there. */
    private byte[] read(String path, String service) throws IOException {
        Path asked = folder.resolve(path).normalize();
        if (!asked.startsWith(folder) || asked.equals(folder)) {
            return null;
        }
        for (Path file : new Path[] {asked, folder.resolve(service).resolve(asked.getFileName())}) {
            Path json = file.resolveSibling(file.getFileName() + ".json");
            Path unzipped = file.resolveSibling(file.getFileName().toString().replaceFirst("\\.zip$", ""));
            if (Files.isRegularFile(file)) {
                return Files.readAllBytes(file);
            } else if (Files.isRegularFile(json)) {
                return Files.readAllBytes(json);
            } else if (file.toString().endsWith(".zip") && Files.isDirectory(unzipped)) {
                return zip(unzipped);
            }
        }
        return null;
    }

    private static byte[] zip(Path directory) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(directory)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                ZipEntry entry = new ZipEntry(directory.relativize(file).toString());
                entry.setTime(0); // the same files give the same bytes, so the same ETag
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private byte[] am4Key() {
        return keys.getProperty("am4.secret_key").getBytes(StandardCharsets.UTF_8);
    }

    /** AES/ECB with PKCS#7 padding (named PKCS5 on the JDK), as both protocols have it. */
    private static byte[] crypt(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** Runs the server alone: args folder (default stubs/server) and port (default 0); prints the settings to pass. */
    public static void main(String[] args) throws IOException {
        LocalServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/server"), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        for (String[] host : HOSTS) {
            System.out.println("-D" + host[0] + "=" + server.url() + host[1]);
        }
    }
}
