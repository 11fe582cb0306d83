// Stand-in for the Mux Data SDK's CustomerViewData (video analytics, not served here): holds
// nothing; the stand-in monitor sends no data.
package com.mux.stats.sdk.core.model;

public class CustomerViewData {
}
