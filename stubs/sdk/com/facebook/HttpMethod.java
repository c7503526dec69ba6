// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), HttpMethod.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
