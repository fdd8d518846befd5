/*
 * Stand-in for the SDK's server, which is outside this project: a small HTTP server on loopback
 * that answers the anti-addiction check, the player's age, the goods id map, the pay types and
 * order creation, each computed from stubs/sdk-server.properties and the request.
 */
package com.beltato.supersdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServerStub implements HttpHandler {
    private final Properties data = new Properties();
    private final AtomicInteger orders = new AtomicInteger();
    private HttpServer server;

    public SdkServerStub(String dataFile) throws IOException {
        InputStream in = new FileInputStream(dataFile);
        data.load(new InputStreamReader(in, "UTF-8"));
        in.close();
    }

    /**
     * Starts on a free loopback port and returns the server's address.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            answer = answer(exchange.getRequestURI().getPath(), new JSONObject(body.toString("UTF-8")));
        } catch (JSONException e) {
            answer = null;
        }
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, out.length == 0 ? -1 : out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    /**
     * The answer to one request, or null for a request that the server refuses.
     */
    private JSONObject answer(String path, JSONObject request) throws JSONException {
        String appid = request.optString("appid");
        String openid = request.optString("openid");
        if ("/addiction".equals(path)) {
            boolean on = Boolean.parseBoolean(data.getProperty("addiction.on"));
            return new JSONObject().put("type", on ? "1" : "")
                    .put("message", on ? data.getProperty("addiction.message") : "");
        }
        if ("/age".equals(path)) {
            return new JSONObject().put("age", Integer.parseInt(data.getProperty("age." + openid, "-1")));
        }
        if ("/goods".equals(path)) {
            String prefix = "goods." + appid + ".";
            JSONObject goods = new JSONObject();
            for (String key : data.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    String[] info = data.getProperty(key).split(",", 3);
                    goods.put(key.substring(prefix.length()), new JSONObject().put("channelGoodsId", info[0])
                            .put("goodsCount", info[1]).put("goodsName", info[2]));
                }
            }
            return goods.length() == 0 ? null : new JSONObject().put("goods", goods);
        }
        if ("/paytypes".equals(path)) {
            String types = data.getProperty("paytypes." + request.optString("goodsid"), "");
            return new JSONObject().put("paytypes", new JSONArray(types.isEmpty() ? new String[0] : types.split(",")));
        }
        if ("/order".equals(path)) {
            if (openid.isEmpty()) {
                return null;
            }
            Date now = new Date();
            return new JSONObject().put("orderid", appid + new SimpleDateFormat("yyyyMMddHHmmss").format(now)
                    + String.format("%04d", orders.incrementAndGet()))
                    .put("ordertime", String.valueOf(now.getTime() / 1000))
                    .put("deepattach", request.optString("goodsid") + "|" + request.optString("paytype"));
        }
        return null;
    }
}
