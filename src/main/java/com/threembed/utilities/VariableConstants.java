package com.threembed.utilities;

public class VariableConstants {

    /**
     * Base address of the backend, ending in "/". It points at the stand-in server of stubs/ on
     * this machine; a build for a real backend, or a test, sets its own.
     */
    public static String BASE_URL = "http://localhost:8080/";
}
