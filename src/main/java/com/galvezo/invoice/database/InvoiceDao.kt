/*
 * Marks an empty interface as a Room DAO; it declares no queries.
 */
package com.galvezo.invoice.database

import androidx.room.Dao

@Dao
interface InvoiceDao
