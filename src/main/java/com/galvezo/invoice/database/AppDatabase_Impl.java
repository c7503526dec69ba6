/*
 * Gives Room the concrete database over eight tables (task, business, client, paymentinstruction,
 * inovice, defaults, payment, item): it creates and drops them, checks the file's schema against
 * what the code expects, empties them, and hands out one shared DAO. createOpenHelper wraps an
 * anonymous delegate in a RoomOpenHelper, which calls the delegate's hooks as the file is created,
 * migrated and opened. onOpen stores the handle in the inherited mDatabase field and starts change
 * tracking before passing the handle to each entry in mCallbacks. The same eight table names
 * appear in createInvalidationTracker, createAllTables, dropAllTables, onValidateSchema and
 * clearAllTables, so a table added or renamed in one place must be changed in all five. invoiceDao
 * creates its instance once under a lock and returns it from the volatile daoInstance field
 * afterwards.
 */
package com.galvezo.invoice.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies Room with this database's tracker, open helper, converter map, table clearing and DAO;
 * the inherited fields mDatabase and mCallbacks are read and written by the open-helper hooks
 * defined inside createOpenHelper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the single DAO handed out by invoiceDao and stays null until the first call; volatile so
   * a thread that reads it non-null outside the lock also sees the fully built object.
   */
  private volatile InvoiceDao daoInstance;

  /**
   * Names the eight tables whose writes the tracker reports to observers; each name must match the
   * table name in createAllTables exactly, or changes to that table would go unreported. Both maps
   * are empty because no shadow tables or views are declared for this database.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "task","business","client","paymentinstruction","inovice","defaults","payment","item");
  }

  /**
   * Builds the RoomOpenHelper that drives table creation, migration and schema checks, then asks
   * the configured factory for the platform helper that carries it as its callback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(24) gives the schema version used to decide when migrations run. The first string
    // after the delegate is the identity hash that createAllTables writes into room_master_table,
    // and the two literals must stay equal; when the stored hash matches neither this one nor the
    // second string, RoomOpenHelper throws on open instead of using the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Creates the eight data tables plus room_master_table. IF NOT EXISTS leaves a table already
      // on disk untouched, schema included, so an edited column list only takes effect on a fresh
      // file or after dropAllTables. Column types, NOT NULL flags and DEFAULT texts here must
      // agree with the expectations built in onValidateSchema, or the check after a migration
      // fails.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `business` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `busisness_id` TEXT NOT NULL DEFAULT '', `owner_name` TEXT NOT NULL DEFAULT '', `number` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '', `address2` TEXT NOT NULL DEFAULT '', `address3` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `phone` TEXT NOT NULL DEFAULT '', `mobile` TEXT NOT NULL DEFAULT '', `website` TEXT NOT NULL DEFAULT '', `image` TEXT NOT NULL DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `client` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `phone` TEXT NOT NULL DEFAULT '', `mobile` TEXT NOT NULL DEFAULT '', `fax` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '', `address2` TEXT NOT NULL DEFAULT '', `address3` TEXT NOT NULL DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paymentinstruction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bank_transfer` TEXT NOT NULL DEFAULT '', `check_payable_to` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `paypal_email` TEXT NOT NULL DEFAULT '')");
        // Columns client_name through read, plus payments, are NOT NULL with no DEFAULT, so every
        // insert into this table must supply a value for each of them or SQLite rejects the row.
        // Boolean-like columns such as paid and tax_inclusive are INTEGER with DEFAULT false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inovice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoice_id` INTEGER NOT NULL DEFAULT 0, `business_id` INTEGER NOT NULL DEFAULT 0, `client_id` INTEGER NOT NULL DEFAULT 0, `client_name` TEXT NOT NULL, `client_email` TEXT NOT NULL, `client_phone` TEXT NOT NULL, `client_mobile` TEXT NOT NULL, `client_fax` TEXT NOT NULL, `client_contact` TEXT NOT NULL, `client_address` TEXT NOT NULL, `client_address2` TEXT NOT NULL, `client_address3` TEXT NOT NULL, `message` TEXT NOT NULL, `business_logo_url` TEXT NOT NULL, `business_email` TEXT NOT NULL, `business_owner_name` TEXT NOT NULL, `business_number` TEXT NOT NULL, `business_address` TEXT NOT NULL, `business_address2` TEXT NOT NULL, `business_address3` TEXT NOT NULL, `business_phone` TEXT NOT NULL, `business_mobile` TEXT NOT NULL, `business_website` TEXT NOT NULL, `business_name` TEXT NOT NULL, `paypal_email` TEXT NOT NULL, `bank_transfer` TEXT NOT NULL, `check_payable_to` TEXT NOT NULL, `payment_notes` TEXT NOT NULL, `colour_id` INTEGER NOT NULL, `abc` TEXT NOT NULL, `read` TEXT NOT NULL, `date` TEXT DEFAULT '', `discount_amount` REAL NOT NULL DEFAULT 0, `discount_type` TEXT NOT NULL DEFAULT '', `due_date` TEXT DEFAULT '', `items` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `number` TEXT NOT NULL DEFAULT '', `paid` INTEGER NOT NULL DEFAULT false, `paid_date` TEXT DEFAULT '', `photos` TEXT NOT NULL DEFAULT '', `po_number` TEXT NOT NULL DEFAULT '', `terms` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT 'No Client', `amount` TEXT NOT NULL DEFAULT '0.0', `sub_total` REAL NOT NULL DEFAULT 0.0, `sign_date` TEXT DEFAULT '', `signature` TEXT NOT NULL DEFAULT '', `payments` TEXT NOT NULL, `total` TEXT NOT NULL DEFAULT '0', `balance_due` TEXT NOT NULL DEFAULT '0.0', `tax` TEXT NOT NULL DEFAULT '0', `tax_type` TEXT NOT NULL DEFAULT 'Per Item', `tax_label` TEXT NOT NULL DEFAULT '0', `tax_rate` REAL NOT NULL DEFAULT 0.0, `tax_inclusive` INTEGER NOT NULL DEFAULT false, `discount` REAL DEFAULT 0.0, `invoice_count` TEXT, `purchase_state` INTEGER DEFAULT false)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `defaults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `default_id` INTEGER NOT NULL DEFAULT 0, `business_number` TEXT NOT NULL DEFAULT 'INV0001', `email_copy` INTEGER NOT NULL DEFAULT false, `email_message` TEXT NOT NULL DEFAULT '', `estimate_note` TEXT NOT NULL DEFAULT '', `estimate_number` TEXT NOT NULL DEFAULT '', `estimate_title` TEXT NOT NULL DEFAULT '', `invoice_note` TEXT NOT NULL DEFAULT '', `invoice_number` TEXT NOT NULL DEFAULT '', `invoice_title` TEXT NOT NULL DEFAULT '', `region_currency` TEXT NOT NULL DEFAULT '', `region_date_format` TEXT NOT NULL DEFAULT '', `region_locale` TEXT NOT NULL DEFAULT '', `tax_inclusive` INTEGER NOT NULL DEFAULT false, `tax_label` TEXT NOT NULL DEFAULT '', `tax_rate` TEXT NOT NULL DEFAULT '', `tax_type` TEXT NOT NULL DEFAULT '', `estimate_count` TEXT DEFAULT '', `invoice_count` TEXT DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payment_id` INTEGER NOT NULL DEFAULT 0, `amount` TEXT NOT NULL DEFAULT '', `date` TEXT NOT NULL DEFAULT '', `method` TEXT NOT NULL DEFAULT '', `note` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `description` TEXT NOT NULL DEFAULT '', `unit_cost` TEXT NOT NULL DEFAULT '', `taxable` INTEGER NOT NULL, `additional_detail` TEXT NOT NULL DEFAULT '', `discount_amount` TEXT NOT NULL DEFAULT '', `discount_type` TEXT NOT NULL DEFAULT '', `amount` TEXT NOT NULL DEFAULT '', `quantity` TEXT NOT NULL DEFAULT '', `tax_value` TEXT NOT NULL)");
        // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites that row
        // instead of adding another, so running this method again still leaves one stored hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185ebcccfe8d3b03d435cd1b4f0eeaa9')");
      }

      // Drops only the eight data tables; room_master_table is kept, and its row is overwritten
      // when createAllTables runs again. IF EXISTS means a table already missing does not stop the
      // remaining drops.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `task`");
        _db.execSQL("DROP TABLE IF EXISTS `business`");
        _db.execSQL("DROP TABLE IF EXISTS `client`");
        _db.execSQL("DROP TABLE IF EXISTS `paymentinstruction`");
        _db.execSQL("DROP TABLE IF EXISTS `inovice`");
        _db.execSQL("DROP TABLE IF EXISTS `defaults`");
        _db.execSQL("DROP TABLE IF EXISTS `payment`");
        _db.execSQL("DROP TABLE IF EXISTS `item`");
        // Runs only after all eight drops, and is skipped when mCallbacks is null. The size is read once,
        // so elements added during the loop are not visited.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Reached after the tables exist on a newly created file; the only work here is forwarding
      // the handle to the registered callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Skipped when mCallbacks is null. Each element gets onCreate called with the same database, in list
        // order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Assigned before internalInitInvalidationTracker and the mCallbacks loop run, so anything they reach through this field
        // already sees this database.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking for the tables listed in createInvalidationTracker on this
        // handle before any callback's onOpen sees it.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes FTS content-sync triggers from the file through
      // the library helper.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table on disk with the schema this build expects.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each expected column is keyed by its name and built from name, declared type, not-null
        // flag, primary-key position (1 for id, 0 for every other column), default value as SQL
        // text or null when the CREATE gives none, and a last argument passed as 1 throughout.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(2);
        _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTask.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        // The foreign-key and index sets are empty because the CREATE declares none, so a foreign
        // key or index present on disk makes equals fail.
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        // Reads this table's columns, foreign keys and indices from the file as it is now, to
        // compare with the expectation just built.
        final TableInfo _existingTask = TableInfo.read(_db, "task");
        // Returns at the first mismatch, so later tables go unchecked and the message names only
        // this table, with the class name in parentheses, followed by the expected and found
        // descriptions. For example, if name were nullable on disk, the message starts with
        // task(com.galvezo.invoice.database.DatabaseEntity). and the two dumps differ in name's
        // not-null flag.
        if (!_infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task(com.galvezo.invoice.database.DatabaseEntity).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // The size hint, here 13, equals the column count; it only presizes the map, so a wrong
        // figure costs a resize, never a wrong result.
        final HashMap<String, TableInfo.Column> _columnsBusiness = new HashMap<String, TableInfo.Column>(13);
        _columnsBusiness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Defaults are the SQL text from the CREATE statement with its quotes, so DEFAULT ''
        // becomes "''"; editing a default in createAllTables without the same edit here makes this
        // table fail the check.
        _columnsBusiness.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("busisness_id", new TableInfo.Column("busisness_id", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("number", new TableInfo.Column("number", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address", new TableInfo.Column("address", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address2", new TableInfo.Column("address2", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address3", new TableInfo.Column("address3", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("email", new TableInfo.Column("email", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("website", new TableInfo.Column("website", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("image", new TableInfo.Column("image", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusiness = new TableInfo("business", _columnsBusiness, _foreignKeysBusiness, _indicesBusiness);
        final TableInfo _existingBusiness = TableInfo.read(_db, "business");
        if (!_infoBusiness.equals(_existingBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "business(com.galvezo.invoice.registration.model.BusinessModel).\n"
                  + " Expected:\n" + _infoBusiness + "\n"
                  + " Found:\n" + _existingBusiness);
        }
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(11);
        _columnsClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsClient.put("client", new TableInfo.Column("client", "TEXT", true, 0, "''", 1));
        _columnsClient.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
        _columnsClient.put("email", new TableInfo.Column("email", "TEXT", true, 0, "''", 1));
        _columnsClient.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, "''", 1));
        _columnsClient.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, "''", 1));
        _columnsClient.put("fax", new TableInfo.Column("fax", "TEXT", true, 0, "''", 1));
        _columnsClient.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address", new TableInfo.Column("address", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address2", new TableInfo.Column("address2", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address3", new TableInfo.Column("address3", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "client");
        if (!_infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "client(com.galvezo.invoice.invoice.model.ClientModel).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentinstruction = new HashMap<String, TableInfo.Column>(5);
        _columnsPaymentinstruction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentinstruction.put("bank_transfer", new TableInfo.Column("bank_transfer", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("check_payable_to", new TableInfo.Column("check_payable_to", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("paypal_email", new TableInfo.Column("paypal_email", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentinstruction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentinstruction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentinstruction = new TableInfo("paymentinstruction", _columnsPaymentinstruction, _foreignKeysPaymentinstruction, _indicesPaymentinstruction);
        final TableInfo _existingPaymentinstruction = TableInfo.read(_db, "paymentinstruction");
        if (!_infoPaymentinstruction.equals(_existingPaymentinstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentinstruction(com.galvezo.invoice.invoice.model.PaymentInstructionModel).\n"
                  + " Expected:\n" + _infoPaymentinstruction + "\n"
                  + " Found:\n" + _existingPaymentinstruction);
        }
        // The widest table, with 60 expected columns; the columns from client_name to read, and
        // payments, expect null as default because the CREATE gives them none.
        final HashMap<String, TableInfo.Column> _columnsInovice = new HashMap<String, TableInfo.Column>(60);
        _columnsInovice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInovice.put("invoice_id", new TableInfo.Column("invoice_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("client_name", new TableInfo.Column("client_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_email", new TableInfo.Column("client_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_phone", new TableInfo.Column("client_phone", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_mobile", new TableInfo.Column("client_mobile", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_fax", new TableInfo.Column("client_fax", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_contact", new TableInfo.Column("client_contact", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address", new TableInfo.Column("client_address", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address2", new TableInfo.Column("client_address2", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address3", new TableInfo.Column("client_address3", "TEXT", true, 0, null, 1));
        _columnsInovice.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_logo_url", new TableInfo.Column("business_logo_url", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_email", new TableInfo.Column("business_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_owner_name", new TableInfo.Column("business_owner_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_number", new TableInfo.Column("business_number", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address", new TableInfo.Column("business_address", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address2", new TableInfo.Column("business_address2", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address3", new TableInfo.Column("business_address3", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_phone", new TableInfo.Column("business_phone", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_mobile", new TableInfo.Column("business_mobile", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_website", new TableInfo.Column("business_website", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_name", new TableInfo.Column("business_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("paypal_email", new TableInfo.Column("paypal_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("bank_transfer", new TableInfo.Column("bank_transfer", "TEXT", true, 0, null, 1));
        _columnsInovice.put("check_payable_to", new TableInfo.Column("check_payable_to", "TEXT", true, 0, null, 1));
        _columnsInovice.put("payment_notes", new TableInfo.Column("payment_notes", "TEXT", true, 0, null, 1));
        _columnsInovice.put("colour_id", new TableInfo.Column("colour_id", "INTEGER", true, 0, null, 1));
        _columnsInovice.put("abc", new TableInfo.Column("abc", "TEXT", true, 0, null, 1));
        _columnsInovice.put("read", new TableInfo.Column("read", "TEXT", true, 0, null, 1));
        // notNull false here matches the missing NOT NULL on date in the CREATE; the same holds
        // for due_date, paid_date, sign_date, discount, invoice_count and purchase_state, the
        // seven nullable columns of this table.
        _columnsInovice.put("date", new TableInfo.Column("date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("discount_amount", new TableInfo.Column("discount_amount", "REAL", true, 0, "0", 1));
        _columnsInovice.put("discount_type", new TableInfo.Column("discount_type", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("due_date", new TableInfo.Column("due_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("items", new TableInfo.Column("items", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("number", new TableInfo.Column("number", "TEXT", true, 0, "''", 1));
        // The expected default for paid is the text false, spelled as in the CREATE statement,
        // because that text is what gets compared with the file.
        _columnsInovice.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, "false", 1));
        _columnsInovice.put("paid_date", new TableInfo.Column("paid_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("po_number", new TableInfo.Column("po_number", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("terms", new TableInfo.Column("terms", "TEXT", true, 0, "''", 1));
        // The default keeps its quotes, 'No Client', exactly as the CREATE writes it.
        _columnsInovice.put("name", new TableInfo.Column("name", "TEXT", true, 0, "'No Client'", 1));
        _columnsInovice.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, "'0.0'", 1));
        _columnsInovice.put("sub_total", new TableInfo.Column("sub_total", "REAL", true, 0, "0.0", 1));
        _columnsInovice.put("sign_date", new TableInfo.Column("sign_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("payments", new TableInfo.Column("payments", "TEXT", true, 0, null, 1));
        _columnsInovice.put("total", new TableInfo.Column("total", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("balance_due", new TableInfo.Column("balance_due", "TEXT", true, 0, "'0.0'", 1));
        _columnsInovice.put("tax", new TableInfo.Column("tax", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("tax_type", new TableInfo.Column("tax_type", "TEXT", true, 0, "'Per Item'", 1));
        _columnsInovice.put("tax_label", new TableInfo.Column("tax_label", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("tax_rate", new TableInfo.Column("tax_rate", "REAL", true, 0, "0.0", 1));
        _columnsInovice.put("tax_inclusive", new TableInfo.Column("tax_inclusive", "INTEGER", true, 0, "false", 1));
        _columnsInovice.put("discount", new TableInfo.Column("discount", "REAL", false, 0, "0.0", 1));
        // invoice_count has neither NOT NULL nor DEFAULT in this table, so the expectation is
        // false and null; in defaults the same column name carries DEFAULT '' and is checked
        // against that instead.
        _columnsInovice.put("invoice_count", new TableInfo.Column("invoice_count", "TEXT", false, 0, null, 1));
        _columnsInovice.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", false, 0, "false", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInovice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInovice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInovice = new TableInfo("inovice", _columnsInovice, _foreignKeysInovice, _indicesInovice);
        final TableInfo _existingInovice = TableInfo.read(_db, "inovice");
        if (!_infoInovice.equals(_existingInovice)) {
          return new RoomOpenHelper.ValidationResult(false, "inovice(com.galvezo.invoice.invoice.model.InvoiceModel).\n"
                  + " Expected:\n" + _infoInovice + "\n"
                  + " Found:\n" + _existingInovice);
        }
        // Each table is checked against its own map, so shared column names need not agree across
        // tables: tax_rate is TEXT here but REAL in inovice.
        final HashMap<String, TableInfo.Column> _columnsDefaults = new HashMap<String, TableInfo.Column>(20);
        _columnsDefaults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDefaults.put("default_id", new TableInfo.Column("default_id", "INTEGER", true, 0, "0", 1));
        _columnsDefaults.put("business_number", new TableInfo.Column("business_number", "TEXT", true, 0, "'INV0001'", 1));
        _columnsDefaults.put("email_copy", new TableInfo.Column("email_copy", "INTEGER", true, 0, "false", 1));
        _columnsDefaults.put("email_message", new TableInfo.Column("email_message", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_note", new TableInfo.Column("estimate_note", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_number", new TableInfo.Column("estimate_number", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_title", new TableInfo.Column("estimate_title", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_note", new TableInfo.Column("invoice_note", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_number", new TableInfo.Column("invoice_number", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_title", new TableInfo.Column("invoice_title", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_currency", new TableInfo.Column("region_currency", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_date_format", new TableInfo.Column("region_date_format", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_locale", new TableInfo.Column("region_locale", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_inclusive", new TableInfo.Column("tax_inclusive", "INTEGER", true, 0, "false", 1));
        _columnsDefaults.put("tax_label", new TableInfo.Column("tax_label", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_rate", new TableInfo.Column("tax_rate", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_type", new TableInfo.Column("tax_type", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_count", new TableInfo.Column("estimate_count", "TEXT", false, 0, "''", 1));
        _columnsDefaults.put("invoice_count", new TableInfo.Column("invoice_count", "TEXT", false, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaults = new TableInfo("defaults", _columnsDefaults, _foreignKeysDefaults, _indicesDefaults);
        final TableInfo _existingDefaults = TableInfo.read(_db, "defaults");
        if (!_infoDefaults.equals(_existingDefaults)) {
          return new RoomOpenHelper.ValidationResult(false, "defaults(com.galvezo.invoice.main.model.UserDefaults).\n"
                  + " Expected:\n" + _infoDefaults + "\n"
                  + " Found:\n" + _existingDefaults);
        }
        final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(7);
        _columnsPayment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPayment.put("payment_id", new TableInfo.Column("payment_id", "INTEGER", true, 0, "0", 1));
        _columnsPayment.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("date", new TableInfo.Column("date", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("method", new TableInfo.Column("method", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("note", new TableInfo.Column("note", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("email", new TableInfo.Column("email", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayment = new TableInfo("payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final TableInfo _existingPayment = TableInfo.read(_db, "payment");
        if (!_infoPayment.equals(_existingPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "payment(com.galvezo.invoice.invoice.model.PaymentModel).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        // item_id, taxable and tax_value are NOT NULL with no default, so null is expected as
        // their default and inserts must supply them.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(11);
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        _columnsItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
        _columnsItem.put("unit_cost", new TableInfo.Column("unit_cost", "TEXT", true, 0, "''", 1));
        _columnsItem.put("taxable", new TableInfo.Column("taxable", "INTEGER", true, 0, null, 1));
        _columnsItem.put("additional_detail", new TableInfo.Column("additional_detail", "TEXT", true, 0, "''", 1));
        _columnsItem.put("discount_amount", new TableInfo.Column("discount_amount", "TEXT", true, 0, "''", 1));
        _columnsItem.put("discount_type", new TableInfo.Column("discount_type", "TEXT", true, 0, "''", 1));
        _columnsItem.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, "''", 1));
        _columnsItem.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, "''", 1));
        _columnsItem.put("tax_value", new TableInfo.Column("tax_value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.galvezo.invoice.main.model.ItemModel).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Reached only when all eight tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "185ebcccfe8d3b03d435cd1b4f0eeaa9", "99123b1dabeaf974b6c81e366646e654");
    // The builder starts from configuration.context. configuration.name and the open callback built
    // above are both set before build() makes the config, so the callback is part of what
    // configuration.sqliteOpenHelperFactory receives.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _supportConfig = _sqliteConfigBuilder.build();
    // The factory taken from the configuration turns these settings into the helper Room uses;
    // which SQLite implementation backs it depends on how the database was configured.
    return configuration.sqliteOpenHelperFactory.create(_supportConfig);
  }

  /**
   * Builds a new map on every call with eight entries, each key class paired with the list
   * returned by a static getRequiredAutoMigrationSpecs call on another class. The eight keys are
   * distinct classes, so no put replaces an earlier one.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Searchable.class, CompanyRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(InvoiceDao.class, InvoiceRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Auditable.class, ClientRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Exportable.class, ProductRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Syncable.class, ItemRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Printable.class, SettingsRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Archivable.class, TaxRoomDatabase.getRequiredAutoMigrationSpecs());
    _typeConvertersMap.put(Timestamped.class, PaymentRoomDatabase.getRequiredAutoMigrationSpecs());
    return _typeConvertersMap;
  }

  /**
   * Deletes every row of the eight tables in one transaction, then reclaims file space.
   * assertNotMainThread throws when called on the main thread unless the database was built to
   * allow main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file when it is not yet open, which runs the open-helper hooks
    // above first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes commit together: if any one throws, setTransactionSuccessful is skipped and
      // endTransaction in the finally block rolls all of them back.
      super.beginTransaction();
      // Only rows go; tables, schema and room_master_table stay. AUTOINCREMENT counters survive a
      // DELETE in SQLite, so if the last task id was 7, the next insert after clearing still gets
      // 8.
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `business`");
      _db.execSQL("DELETE FROM `client`");
      _db.execSQL("DELETE FROM `paymentinstruction`");
      _db.execSQL("DELETE FROM `inovice`");
      _db.execSQL("DELETE FROM `defaults`");
      _db.execSQL("DELETE FROM `payment`");
      _db.execSQL("DELETE FROM `item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a rollback since it sits in finally; a FULL checkpoint copies the
      // write-ahead log into the main file, and the cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open, as when clearAllTables is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves every call after the first, and the second
   * check inside the lock stops two threads that both saw null from each creating an instance. The
   * instance is built with this database as its argument and reused for the life of this object.
   */
  @Override
  public InvoiceDao invoiceDao() {
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new InvoiceRoomDatabase(this);
        }
        return daoInstance;
      }
    }
  }
}
