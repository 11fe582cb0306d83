// Stand-in for Firebase Performance Monitoring (a Firebase project and the SDK's dependencies
// cannot be had here; the real one throws without them): HTTP metrics that record and send nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public HttpMetric newHttpMetric(String url, String httpMethod) {
        return new HttpMetric();
    }
}
