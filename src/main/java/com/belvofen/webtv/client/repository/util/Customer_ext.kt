/*
 * Collects the distinct service spec ids of a customer's services as a sorted, comma-separated
 * string, with a wrapper that Java can call.
 */
package com.belvofen.webtv.client.repository.util

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.Service
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType

/**
 * A null filter argument compares the service's own value with itself, so it matches every
 * service. Services without a spec id are dropped, and the ids b, a, b give "a,b".
 */
fun Customer.getServiceSpecIds(
    serviceType: ServiceType? = null,
    contentType: ContentType? = null
): String = services.asSequence()
        .filter {
            (serviceType ?: it.serviceType) == it.serviceType &&
            (contentType ?: it.contentType) == it.contentType
        }
        .mapNotNull { service: Service -> service.serviceSpecId }
        .distinct()
        .sorted()
        .joinToString(",")

@JvmName("serviceSpecIdsOf")
fun getServiceSpecIds(customer: Customer, serviceType: ServiceType?, contentType: ContentType?): String =
    customer.getServiceSpecIds(serviceType, contentType)
