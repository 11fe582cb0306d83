/*
 * Gson-mapped customer subscription whose getters fill gaps with defaults: empty strings, empty
 * sets, EXPIRED status, MONTHS period, billing cycle 1, and the current time for missing dates.
 * Derived views combine fields: the title and description join the products' text, and the expiry
 * and renewal dates split the stored expiry by whether the last billing cycle has been reached.
 * isExpiring measures how much of the span from created to expires remains. Equality is decided by
 * comparing hash codes built from all fields.
 */
package com.belvofen.webtv.client.api.entities.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class Subscription implements Serializable {
    @SerializedName("_id")
    private String id;
    /**
     * Boxed so that a missing JSON value stays null, in which case getBillingCycle reports 1.
     */
    private Integer billingCycle;
    private Date created;
    private String customer;
    private int duration;
    private Date expires;
    private Set<Invoice> invoices;
    private Set<Product> products;
    private Date nextBillingCycle;
    private int numberOfBillingCycles;
    private String offer;
    private Date paid;
    private SubscriptionPeriod period;
    private String serviceProvider;
    private SubscriptionStatus status;
    private Date updated;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBillingCycle() {
        return billingCycle != null ? billingCycle : 1;
    }

    public String getTitle() {
        // Joins the non-blank product titles in set order, one per line. With titles A and a blank
        // B the result is A, and with no non-blank titles it is null rather than an empty string.
        StringBuilder title = new StringBuilder();
        for (Product product : getProducts()) {
            String productTitle = product.getTitle();
            if (!productTitle.trim().isEmpty()) {
                title.append(productTitle).append("\n");
            }
        }
        String string = title.toString().trim();
        return string.isEmpty() ? null : string;
    }

    public String getDescription() {
        // Uses the same joining as getTitle, but over the product descriptions.
        StringBuilder titleSb = new StringBuilder();
        for (Product product : getProducts()) {
            String productTitle = product.getDescription();
            if (!productTitle.trim().isEmpty()) {
                titleSb.append(productTitle).append("\n");
            }
        }
        String description = titleSb.toString().trim();
        return description.isEmpty() ? null : description;
    }

    public Date getExpiresDate() {
        if (expires == null) {
            return null;
        }
        // With expires set, exactly one of getExpiresDate and getRenewsDate returns it: cycle 3 of
        // 3 gives an expiry date, while cycle 1 of 12 gives a renewal date. Unlike getExpires,
        // both return null rather than the current time when no date is stored.
        return getBillingCycle() >= numberOfBillingCycles ? expires : null;
    }

    public Date getRenewsDate() {
        if (expires == null) {
            return null;
        }
        return getBillingCycle() < numberOfBillingCycles ? expires : null;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
    }

    public Date getCreated() {
        // A null date reads as the current time, so each call can return a different instant.
        return created == null ? new Date() : created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getCustomer() {
        return customer == null ? "" : customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Date getExpires() {
        return expires == null ? new Date() : expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public Set<Invoice> getInvoices() {
        // When unset, a new empty set is returned and not stored, so adding to it does not change
        // the subscription.
        return invoices == null ? new LinkedHashSet<>() : invoices;
    }

    public void setInvoices(Set<Invoice> invoices) {
        this.invoices = invoices;
    }

    public Date getNextBillingCycle() {
        return nextBillingCycle == null ? new Date() : nextBillingCycle;
    }

    public void setNextBillingCycle(Date nextBillingCycle) {
        this.nextBillingCycle = nextBillingCycle;
    }

    public int getNumberOfBillingCycles() {
        return numberOfBillingCycles;
    }

    public void setNumberOfBillingCycles(int numberOfBillingCycles) {
        this.numberOfBillingCycles = numberOfBillingCycles;
    }

    public String getOffer() {
        return offer == null ? "" : offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Date getPaid() {
        return paid == null ? new Date() : paid;
    }

    public void setPaid(Date paid) {
        this.paid = paid;
    }

    public SubscriptionPeriod getPeriod() {
        return period == null ? SubscriptionPeriod.MONTHS : period;
    }

    public void setPeriod(SubscriptionPeriod period) {
        this.period = period;
    }

    public Set<Product> getProducts() {
        return products == null ? new LinkedHashSet<>() : products;
    }

    public void setProducts(Set<Product> products) {
        this.products = products;
    }

    public String getServiceProvider() {
        return serviceProvider == null ? "" : serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public SubscriptionStatus getStatus() {
        return status == null ? SubscriptionStatus.EXPIRED : status;
    }

    public void setStatus(SubscriptionStatus status) {
        this.status = status;
    }

    public Date getUpdated() {
        return updated == null ? new Date() : updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public boolean equals(Object obj) {
        // Two subscriptions are equal when their hash codes match, so equality depends on every
        // field hashed below.
        return obj != null && obj instanceof Subscription && obj.hashCode() == hashCode();
    }

    public boolean isExpiring(double threshold) {
        // Missing created or expires dates both read as now. Example: created on day 0, expiring
        // on day 100 and checked on day 90 gives 10/100 = 0.1, so a threshold of 0.2 returns true;
        // once past expiry the share is negative and the result is false.
        long expires = getExpires().getTime() - getCreated().getTime();
        long current = getExpires().getTime() - System.currentTimeMillis();
        double percentage = (double) current / expires;
        return percentage >= 0 && percentage <= threshold;
    }

    @Override
    public int hashCode() {
        // Null fields are replaced by 0 so the array still hashes. billingCycle is passed as is,
        // and Arrays.hashCode counts a null element as 0.
        return Arrays.hashCode(new Object[]{
                billingCycle,
                created == null ? 0 : created,
                customer == null ? 0 : customer,
                duration,
                expires == null ? 0 : expires,
                invoices == null ? 0 : invoices,
                nextBillingCycle == null ? 0 : nextBillingCycle,
                numberOfBillingCycles,
                offer == null ? 0 : offer,
                paid == null ? 0 : paid,
                period == null ? 0 : period,
                products == null ? 0 : products,
                serviceProvider == null ? 0 : serviceProvider,
                status == null ? 0 : status,
                updated == null ? 0 : updated,
                id == null ? 0 : id
        });
    }
}
