// Stand-in for the Mux Data SDK's CustomerData (video analytics, not served here): the player,
// video and view data handed to the stand-in monitor, which sends nothing.
package com.mux.stats.sdk.core.model;

public class CustomerData {
    private final CustomerPlayerData customerPlayerData;
    private final CustomerVideoData customerVideoData;
    private final CustomerViewData customerViewData;

    public CustomerData(CustomerPlayerData playerData, CustomerVideoData videoData, CustomerViewData viewData) {
        this.customerPlayerData = playerData;
        this.customerVideoData = videoData;
        this.customerViewData = viewData;
    }

    public CustomerPlayerData getCustomerPlayerData() {
        return customerPlayerData;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }

    public CustomerViewData getCustomerViewData() {
        return customerViewData;
    }
}
