/*
 * Provides a static lookup that returns an immutable empty list of auto-migration spec classes.
 */
package com.galvezo.invoice.database;

import java.util.Collections;
import java.util.List;

public final class ProductRoomDatabase implements Exportable {

    public static List<Class<?>> getRequiredAutoMigrationSpecs() {
        return Collections.emptyList();
    }
}
