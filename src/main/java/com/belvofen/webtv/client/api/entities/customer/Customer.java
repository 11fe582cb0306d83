package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Address;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;
import com.belvofen.webtv.client.api.entities.productsservices.service.Service;
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gson-mapped customer account. Which parts of the app are open follows from the services the
 * customer subscribes to: each *Available() check looks for a service of the matching type and
 * content type. A customer without services (also the empty one used when logged out) has none.
 */
public class Customer implements Serializable {
    @SerializedName("_id")
    private String id;
    private String username;
    private String email;
    private String firstName;
    private String lastName;
    private List<String> phones;
    private Address address;
    private Date created;
    private String serviceProvider;
    private List<Service> services;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined with a space; either may be missing. Null when both are.
     */
    public String getFullName() {
        String first = getFirstName();
        String last = getLastName();
        if (first == null) return last;
        if (last == null) return first;
        return (first + " " + last).trim();
    }

    public List<String> getPhones() {
        return phones != null ? phones : new ArrayList<>();
    }

    public Address getAddress() {
        return address;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Id of the service provider the customer belongs to.
     */
    public String getServiceProvider() {
        return serviceProvider;
    }

    public List<Service> getServices() {
        return services != null ? services : new ArrayList<>();
    }

    /**
     * True when a service matches both the type and the content type; a null argument matches
     * any.
     */
    private boolean hasService(ServiceType serviceType, ContentType contentType) {
        for (Service service : getServices()) {
            if ((serviceType == null || serviceType == service.getServiceType())
                    && (contentType == null || contentType == service.getContentType())) {
                return true;
            }
        }
        return false;
    }

    public boolean tvChannelsAvailable() {
        return hasService(ServiceType.LIVE_TV, ContentType.TV);
    }

    public boolean tvAvailable() {
        return tvChannelsAvailable();
    }

    public boolean radioAvailable() {
        return hasService(ServiceType.RADIO, ContentType.RADIO);
    }

    public boolean moviesAvailable() {
        return hasService(ServiceType.VOD, ContentType.MOVIE);
    }

    public boolean tvShowsAvailable() {
        return hasService(ServiceType.VOD, ContentType.TV_SHOW);
    }

    public boolean appsAvailable() {
        return hasService(null, ContentType.APP);
    }

    public boolean npvrAvailable() {
        return hasService(ServiceType.NPVR, ContentType.TV);
    }

    public boolean recordingsAvailable() {
        return npvrAvailable();
    }
}
