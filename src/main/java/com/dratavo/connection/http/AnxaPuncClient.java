/*
 * Builds the device-registration address outside the api/ prefix and hands the JSON body to the
 * shared POST path.
 */
package com.dratavo.connection.http;

import android.net.Uri;

import com.dratavo.WebkitURL;

/** Registers devices for push notifications with Anxapunc. */
public class AnxaPuncClient {

    public void PostAsync(AsyncResponse asyncResponse, String json, Class<?> replyClass, String deviceToken, String appId) {
        // The token and the app id are URL-encoded so that reserved characters cannot break the
        // query.
        String address = WebkitURL.domainURL + "anxapunc/device?deviceToken=" + Uri.encode(deviceToken) + "&appId=" + Uri.encode(appId);
        AnxacoachingApiClient.post(address, json, replyClass, asyncResponse);
    }
}
