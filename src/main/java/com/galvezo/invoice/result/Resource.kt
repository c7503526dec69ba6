/*
 * Pairs a request status with optional data and an error message. The private constructor means
 * instances come only from success, error and loading.
 */
package com.galvezo.invoice.result

class Resource<out T> private constructor(val status: ResourceStatus, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        fun <T> error(message: String?, data: T?): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }
    }
}
