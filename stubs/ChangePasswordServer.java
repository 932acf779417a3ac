/*
 * Stand-in for the app's backend, not the real server: it answers only POST changePassword, for the
 * accounts it is started with, and keeps them in memory.
 *
 * Run, with no build step: java stubs/ChangePasswordServer.java PORT TOKEN:DEVICE_ID:PASSWORD ...
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChangePasswordServer {

    /** Session token to {device id, password}. */
    public final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    public final HttpServer server;

    public ChangePasswordServer(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            this.accounts.put(parts[0], new String[] {parts[1], parts[2]});
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/changePassword", this::changePassword);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ChangePasswordServer stub = new ChangePasswordServer(Integer.parseInt(args[0]),
                Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Stand-in server on " + stub.server.getAddress());
    }

    private void changePassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        String[] account = accounts.get(form.getOrDefault("ent_sess_token", ""));
        String message;
        if (account == null || !account[0].equals(form.get("ent_dev_id"))) {
            message = "Session expired, please sign in again";
        } else if (!account[1].equals(form.get("ent_old_password"))) {
            message = "Old password is incorrect";
        } else {
            account[1] = form.get("ent_password");
            message = "Your password is updated";
        }
        byte[] body = ("{\"errMsg\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
