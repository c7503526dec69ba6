/*
 * Offers a constructor that keeps nothing from its RoomDatabase argument, and a static lookup
 * returning an immutable empty list of auto-migration specs.
 */
package com.galvezo.invoice.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class InvoiceRoomDatabase implements InvoiceDao {
    public InvoiceRoomDatabase(RoomDatabase database) {}

    public static List<Class<?>> getRequiredAutoMigrationSpecs() {
        return Collections.emptyList();
    }
}
