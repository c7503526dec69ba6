package com.galvezo.invoice.database;

import androidx.room.e0;

import java.util.Collections;
import java.util.List;

public final class InvoiceRoomDatabase implements InvoiceDao {
    public InvoiceRoomDatabase(e0 database) {}

    /**
     * Returns an empty list, so this database requires no auto-migration specs.
     */
    public static List<Class<?>> getRequiredAutoMigrationSpecs() {
        return Collections.emptyList();
    }
}
