// Stand-in for Firebase Performance's HttpMetric (see FirebasePerformance): records nothing.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    public void start() {
    }

    public void setRequestPayloadSize(long bytes) {
    }

    public void setHttpResponseCode(int code) {
    }

    public void setResponseContentType(String contentType) {
    }

    public void setResponsePayloadSize(long bytes) {
    }

    public void stop() {
    }
}
