package com.belvofen.webtv.client.api.entities.productsservices.service;

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;

import java.io.Serializable;

/**
 * Gson-mapped service of a customer: its type, the content type it serves and the service spec
 * id that public API requests take.
 */
public class Service implements Serializable {
    private ServiceType serviceType;
    private ContentType contentType;
    private String serviceSpecId;

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getServiceSpecId() {
        return serviceSpecId;
    }
}
