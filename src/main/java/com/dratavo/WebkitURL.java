/*
 * Every request address is domainURL plus a path, so it must end with a slash; the tests reassign
 * it to a mock server.
 */
package com.dratavo;

/** domainURL is the one server setting: every address is built from it. */
public class WebkitURL {
    public static String domainURL = "http://localhost:8080/";
    public static final String COURBES_MEASUREMENTS = "courbes/measurements";
}
