// Stand-in for the Mux Data SDK's CustomOptions (video analytics, not served here): holds
// nothing; the stand-in monitor sends no data.
package com.mux.stats.sdk.core;

public class CustomOptions {
}
