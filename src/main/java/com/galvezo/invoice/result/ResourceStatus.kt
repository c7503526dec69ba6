/*
 * The three states a Resource can report for one request.
 */
package com.galvezo.invoice.result

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
