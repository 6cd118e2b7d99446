/*
 * Main-thread upload callback whose output is null when the upload failed.
 */
package com.dratavo.connection.http;

/** As AsyncResponse, with the id and isUploadedDeletion that the upload was given. */
public interface AsyncBitmapResponse {
    void processFinish(Object output, int id, boolean isUploadedDeletion);
}
