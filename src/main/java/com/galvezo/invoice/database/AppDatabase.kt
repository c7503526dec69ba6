/*
 * Declares a Room database with no entities and lazily builds one shared instance named
 * "MyDatabase" on the first getDatabase call.
 */
package com.galvezo.invoice.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities=[], exportSchema = false, version = 8)

abstract class AppDatabase : RoomDatabase() {


    abstract fun invoiceDao() : InvoiceDao
    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        fun getDatabase(context: Context) : AppDatabase? {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        // The application context is stored so the singleton holds no Activity,
                        // and a version change without a migration drops and recreates the tables.
                        instance =  Room.databaseBuilder(context!!.applicationContext, AppDatabase::class.java, "MyDatabase")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
