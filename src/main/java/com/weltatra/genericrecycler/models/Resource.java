package com.weltatra.genericrecycler.models;

/**
 * The outcome of one call. The fields are public because the recycler view reads them directly.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    /**
     * The HTTP status code as text, or the failure message when no response arrived.
     */
    public final String responseCode;

    public Resource(Status status, T data, String responseCode) {
        this.status = status;
        this.data = data;
        this.responseCode = responseCode;
    }
}
