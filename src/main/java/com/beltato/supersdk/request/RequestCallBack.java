/*
 * Base for every call to the SDK server. Subclasses decode the answer in onResponse, and callers
 * start the request with send. Each request runs on its own thread, and its answer returns through
 * a handler bound to the main looper.
 */
package com.beltato.supersdk.request;

import android.content.Context;
import android.os.Handler;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request to the SDK's server: sent as JSON on a background thread, its answer handed to
 * onResponse on the main thread.
 */
public abstract class RequestCallBack {
    /**
     * Used only for its main looper.
     */
    private final Context context;

    protected RequestCallBack(Context context) {
        this.context = context;
    }

    /**
     * answer is null when the request failed.
     */
    protected abstract void onResponse(JSONObject answer);

    /**
     * Sends the app id, the player and the given name and value pairs to path.
     */
    public void send(final String path, final String... params) {
        // The handler is made before the worker starts and bound to the main looper, so onResponse
        // runs on the main thread whichever thread called send.
        final Handler main = new Handler(context.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // Every IO or JSON failure has already been folded into null by the time the
                // answer reaches the main thread.
                final JSONObject answer = post(path, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(answer);
                    }
                });
            }
        }.start();
    }

    private static JSONObject post(String path, String... params) {
        try {
            JSONObject body = new JSONObject();
            // The fixed fields go in first, so a caller's pair with the same name overwrites them.
            body.put("appid", KPSuperSDK.getKPAppId());
            body.put("openid", KPSuperConstants.USER_OPENID);
            body.put("token", KPSuperConstants.USER_TOKEN);
            // Pairs are read two at a time, and an odd trailing name has no value and is dropped.
            // For example, ("goodsid", "coin_60", "paytype") sends only goodsid.
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.put(params[i], params[i + 1]);
            }
            // The path is appended to the server url as it is, so it must begin with "/".
            HttpURLConnection connection = (HttpURLConnection) new URL(KPSuperSDK.getServerUrl() + path).openConnection();
            // Connect and read each give up after 10 s, which surfaces as an IOException and so as
            // a null answer.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Writing a body makes this a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // HttpURLConnection throws here for an error status, so a 4xx or 5xx reply also gives
            // null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // A reply that is not a JSON object, including an empty body, throws JSONException and
            // becomes null.
            return new JSONObject(text.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
