package standin;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (what com.miveVia.VaslAppSDK talks to), on 127.0.0.1.
 * <p>
 * POST /oauth/token checks the OAuth client (basic auth) and the API user (password grant) it is
 * configured with, the same settings as stubs/native-lib (system properties vasltime.clientId,
 * vasltime.clientSecret, vasltime.user, vasltime.password) and hands out bearer tokens. Every
 * /api/v1/... call needs one of them. The request parameters come as a form (url-encoded or
 * multipart), the answer is a protobuf message: status 1 with the data the endpoint built, or
 * status 0 with the error code and message. The endpoints live in the *Api classes, one per SDK
 * module; their state is kept in memory, starting from stubs/server/seed.json (Store).
 * GET /media/... serves uploaded files, or a plain coloured square for the seed's .png pictures.
 */
public class StandInServer {

    /** One endpoint: builds the reply's data from the request, or throws ApiError. */
    public interface Endpoint {
        MessageLite handle(Params params) throws ApiError;
    }

    /** A failed call: the code and message the server answers with. */
    public static class ApiError extends Exception {
        static final int BAD_REQUEST = 1000;
        static final int WRONG_PASSWORD = 1003;
        static final int USER_NOT_FOUND = 1004;
        static final int WRONG_ACTIVATION_CODE = 1005;
        static final int NOT_ACTIVATED = 1006;
        static final int NOT_FOUND = 1010;
        static final int USERNAME_TAKEN = 1016;
        static final int NOT_REGISTERED = 1020;
        static final int SESSION_EXPIRED = 401;

        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request's form fields and uploaded files; "", "null" and missing all read as null. */
    public static class Params {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            String value = fields.get(name);
            return value == null || value.isEmpty() || value.equals("null") ? null : value;
        }

        public String require(String name) throws ApiError {
            String value = get(name);
            if (value == null)
                throw new ApiError(ApiError.BAD_REQUEST, name + " is required");
            return value;
        }

        public int getInt(String name, int fallback) {
            try {
                return get(name) == null ? fallback : (int) Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private final int port;
    private final String clientId;
    private final String clientSecret;
    private final String user;
    private final String password;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(int port) {
        this.port = port;
        clientId = System.getProperty("vasltime.clientId", "local-client");
        clientSecret = System.getProperty("vasltime.clientSecret", "local-secret");
        user = System.getProperty("vasltime.user", "local-user");
        password = System.getProperty("vasltime.password", "local-password");
        store = new Store(System.getProperty("standin.seed", "stubs/server/seed.json"), this);
        new ContentApi(store).register(routes);
        new SubscriberApi(store).register(routes);
        new AppVersionApi(store).register(routes);
        new SupportApi(store).register(routes);
        new LeagueApi(store).register(routes);
    }

    /** Starts a server on a free port. */
    public static StandInServer start() throws IOException {
        return new StandInServer(0).listen();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8089);
        StandInServer server = new StandInServer(port).listen();
        System.out.println("stand-in backend on " + server.url());
    }

    public StandInServer listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.createContext("/services/client/contact/", new ContactApi()::serve);
        server.createContext("/quran-media/", new MediaHost()::serve);
        new CityApi().register(server);
        server.createContext("/maps/api/place/", new PlacesApi(System.getProperty("standin.seed", "stubs/server/seed.json")));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oauth/token") && exchange.getRequestMethod().equals("POST")) {
                token(exchange);
            } else if (path.startsWith("/media/")) {
                media(exchange, path.substring("/media/".length()));
            } else if (path.startsWith("/api/v1/") && routes.containsKey(path)) {
                api(exchange, routes.get(path));
            } else {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        Params params = readParams(exchange);
        String basic = "Basic " + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
        String reply;
        int status;
        if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            reply = "{\"error\":\"invalid_client\"}";
        } else if (!"password".equals(params.get("grant_type")) || !user.equals(params.get("username"))
                || !password.equals(params.get("password"))) {
            status = 400;
            reply = "{\"error\":\"invalid_grant\"}";
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, System.currentTimeMillis() + 3600 * 1000L);
            status = 200;
            reply = "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":3600}";
        }
        send(exchange, status, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange exchange, Endpoint endpoint) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Long expiry = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            send(exchange, 401, "text/plain", "bearer token required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Params params = readParams(exchange);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            MessageLite data;
            synchronized (store) {
                data = endpoint.handle(params);
            }
            // The reply is the common header (status, code, msg: fields 1 to 3) followed by the
            // endpoint's message; a code the endpoint sets itself comes later and so wins.
            body.write(header(1, 200, "OK"));
            body.write(data.toByteArray());
        } catch (ApiError e) {
            body.write(header(0, e.code, e.getMessage()));
        }
        send(exchange, 200, "application/octet-stream", body.toByteArray());
    }

    private static byte[] header(int status, int code, String msg) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeInt32(1, status);
        coded.writeInt32(2, code);
        coded.writeString(3, msg);
        coded.flush();
        return out.toByteArray();
    }

    private void media(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = store.upload(name);
        if (bytes == null && !name.endsWith(".png")) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++)
                for (int y = 0; y < 64; y++)
                    image.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
        }
        send(exchange, 200, "image/png", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Params readParams(HttpExchange exchange) throws IOException {
        Params params = new Params();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            return params;
        }
        String form = new String(body, StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? form : query + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Splits a multipart/form-data body into its text fields and files. */
    private static void readMultipart(byte[] body, String boundary, Params params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split)
                continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=\""))
                params.files.put(name, value);
            else
                params.fields.put(name, new String(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
