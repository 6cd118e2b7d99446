/*
 * Single-method callback that every request except a photo upload reports to.
 */
package com.dratavo.connection.http;

/** Gets the parsed reply on the main thread, or null when the request failed. */
public interface AsyncResponse {
    void processFinish(Object output);
}
