/*
 * Whether a call produced a usable body or failed.
 */
package com.weltatra.genericrecycler.models;

public enum Status {
    SUCCESS,
    ERROR
}
