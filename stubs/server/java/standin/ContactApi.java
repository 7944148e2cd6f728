package standin;

import com.sun.net.httpserver.HttpExchange;

import config.proto.ResponseProtos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the JSON backend's contact endpoints (/services/client/contact/...), which the
 * messenger (MessagingActivity) posts to through loopj: the messages each device (the imei header
 * ApiRequests sends) has written, answered as a config.proto.ResponseProtos.Result.
 */
class ContactApi {

    /** Sender kinds of ResponseProtos.MessageItem.count, as ChatMessageAdapter reads them. */
    static final int FROM_USER = 1;
    /** Sending state of MessageItem.position: received by the server. */
    static final int SENT = 2;

    private final Map<String, List<ResponseProtos.MessageItem>> messages = new HashMap<>();
    private long lastId;

    void serve(HttpExchange exchange) throws IOException {
        ResponseProtos.Result reply;
        try {
            Map<String, String> form = readForm(exchange);
            String device = String.valueOf(exchange.getRequestHeaders().getFirst("imei"));
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.endsWith("/getmessagelist"))
                    reply = list(device, form);
                else if (path.endsWith("/sendmessage"))
                    reply = send(device, form);
                else
                    reply = error("No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            reply = error(String.valueOf(e));
        }
        byte[] body = reply.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** The device's messages in the asked order (InsertTime, Descending by default), 10 a page. */
    private ResponseProtos.Result list(String device, Map<String, String> form) {
        List<ResponseProtos.MessageItem> all = new ArrayList<>(mine(device));
        if (!"Ascending".equals(form.get("order_type")))
            Collections.reverse(all);
        int page = form.containsKey("page") ? Integer.parseInt(form.get("page")) : 1;
        int from = Math.min(Math.max(page - 1, 0) * ContentApi.PAGE_SIZE, all.size());
        return ResponseProtos.Result.newBuilder().setCode(1)
                .addAllItems(all.subList(from, Math.min(from + ContentApi.PAGE_SIZE, all.size()))).build();
    }

    /** Keeps the content as sent (the app URL-encodes it and decodes what it lists). */
    private ResponseProtos.Result send(String device, Map<String, String> form) {
        String content = form.get("content");
        if (content == null || content.trim().isEmpty())
            return error("The message is empty");
        mine(device).add(ResponseProtos.MessageItem.newBuilder().setId(++lastId).setContent(content)
                .setCount(FROM_USER).setPosition(SENT).setTimestamp(System.currentTimeMillis()).build());
        return ResponseProtos.Result.newBuilder().setCode(1).setMessage("OK").build();
    }

    private List<ResponseProtos.MessageItem> mine(String device) {
        if (!messages.containsKey(device))
            messages.put(device, new ArrayList<ResponseProtos.MessageItem>());
        return messages.get(device);
    }

    private static ResponseProtos.Result error(String message) {
        return ResponseProtos.Result.newBuilder().setCode(0).setMessage(message).build();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
