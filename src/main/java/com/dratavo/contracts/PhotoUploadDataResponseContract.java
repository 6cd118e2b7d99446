/*
 * Reply to a photo upload, carrying one integer, PhotoId.
 */
package com.dratavo.contracts;

public class PhotoUploadDataResponseContract {
    public int PhotoId;
}
