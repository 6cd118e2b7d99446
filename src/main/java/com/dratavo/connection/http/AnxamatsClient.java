/*
 * Posts a JSON event body to the fixed anxamats/event address, with no query parameters, through
 * the shared POST path.
 */
package com.dratavo.connection.http;

import com.dratavo.WebkitURL;

/** Posts events to Anxamats. */
public class AnxamatsClient {

    public void PostAsync(AsyncResponse asyncResponse, String json, Class<?> replyClass) {
        AnxacoachingApiClient.post(WebkitURL.domainURL + "anxamats/event", json, replyClass, asyncResponse);
    }
}
