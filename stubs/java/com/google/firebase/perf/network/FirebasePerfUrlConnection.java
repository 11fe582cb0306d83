// Stand-in for Firebase Performance's URLConnection instrumentation (see FirebasePerformance):
// hands the connection back as it is and records nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
