/*
 * Receives the loaded body on success, or the failed Resource otherwise.
 */
package com.weltatra.genericrecycler.callbacks;

import com.weltatra.genericrecycler.models.Resource;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(Resource<T> resource);
}
