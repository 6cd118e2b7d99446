/*
 * Builds request addresses from domainURL and command parameters, runs each request on a new
 * background thread and delivers the Gson-parsed reply to a main-thread callback. GET, JSON POST
 * and JPEG upload all go through send, which varies only the body and the content type. The other
 * clients reuse post for addresses outside the api/ prefix.
 */
package com.dratavo.connection.http;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dratavo.WebkitURL;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.function.Consumer;

/** Sends the coaching API's requests to domainURL + "api/" + endpoint, with the parameters in the query. */
public class AnxacoachingApiClient {

    public void GetAsync(AsyncResponse asyncResponse, String endpoint, MasterCommand command, Class<?> replyClass) {
        GetAsync(asyncResponse, endpoint, params(command), replyClass);
    }

    public void GetAsync(AsyncResponse asyncResponse, String endpoint, Hashtable params, Class<?> replyClass) {
        // A null body makes send leave the connection as a GET.
        send(address(endpoint, params), null, null, replyClass, asyncResponse::processFinish);
    }

    public void PostAsync(AsyncResponse asyncResponse, String endpoint, MasterCommand command, String json, Class<?> replyClass) {
        post(address(endpoint, params(command)), json, replyClass, asyncResponse);
    }

    public void PostBitmapAsyncMeal(AsyncBitmapResponse asyncResponse, String endpoint, MasterCommand command, Bitmap bitmap,
                                    Class<?> replyClass, int id, boolean isUploadedDeletion) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The JPEG at quality 90 becomes the raw request body, with no JSON wrapper.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        send(address(endpoint, params(command)), jpeg.toByteArray(), "image/jpeg", replyClass,
                reply -> asyncResponse.processFinish(reply, id, isUploadedDeletion));
    }

    private static Hashtable params(MasterCommand command) {
        // RegId is always sent, even when 0. The other fields are sent only when set, since
        // Hashtable.put rejects null values; an empty Command is non-null and still goes as
        // "command=".
        Hashtable params = new Hashtable();
        params.put("regId", command.RegId);
        if (command.Command != null) params.put("command", command.Command);
        if (command.MealId != 0) params.put("mealid", command.MealId);
        if (command.DeviceType != null) params.put("deviceType", command.DeviceType);
        return params;
    }

    private static String address(String endpoint, Hashtable<?, ?> params) {
        Uri.Builder address = Uri.parse(WebkitURL.domainURL + "api/" + endpoint).buildUpon();
        // Uri.Builder encodes each key and value. The query order follows the Hashtable's
        // iteration order, not insertion order, and the tests' expected paths depend on it.
        params.forEach((key, value) -> address.appendQueryParameter("" + key, "" + value));
        return address.toString();
    }

    static void post(String address, String json, Class<?> replyClass, AsyncResponse asyncResponse) {
        // Package-private so the other clients can post UTF-8 JSON to their own addresses.
        send(address, json.getBytes(StandardCharsets.UTF_8), "application/json", replyClass, asyncResponse::processFinish);
    }

    /** The callback gets the parsed reply on the main thread: null when the request failed. */
    private static void send(String address, byte[] body, String contentType, Class<?> replyClass, Consumer<Object> callback) {
        // Bound to the main looper here, so the callback runs on the main thread whatever thread
        // started the request.
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object reply = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                if (body != null) {
                    // Turning on output makes HttpURLConnection send a POST instead of a GET.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    connection.getOutputStream().write(body);
                }
                // getInputStream throws on an error status such as 500; the catch then leaves
                // reply null.
                reply = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), replyClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy is needed because the lambda cannot capture reply, which is reassigned
            // above.
            Object parsed = reply;
            // Reached on both success and caught failure, so the callback runs once either way.
            mainThread.post(() -> callback.accept(parsed));
        }).start();
    }
}
