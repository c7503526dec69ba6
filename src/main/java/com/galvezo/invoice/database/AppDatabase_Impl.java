package com.galvezo.invoice.database;

import androidx.room.g0;
import androidx.room.l0.e_2;
import androidx.room.r;
import androidx.room.w;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread which skips the lock in invoiceDao sees either null or a fully
   * constructed InvoiceRoomDatabase, never a half-built one.
   */
  private volatile InvoiceDao daoInstance;

  @Override
  protected w a() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The eight names are exactly the tables created in the open callback, in the same order. Keep
    // this list in step with the CREATE statements below.
    return new w(this, shadowTablesMap, viewTables, "task","business","client","paymentinstruction","inovice","defaults","payment","item");
  }

  @Override
  protected g.s.a.c b(final r configuration) {
    final g0 _openCallback = new g0(configuration, new g0.a_2(24) {
      @Override
      public void a(final g.s.a.b _db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already present, so
        // running this step again keeps existing rows.
        _db.u("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // Every column except `id` is NOT NULL with DEFAULT '', so an insert that names no columns
        // still succeeds and yields a row of empty strings. The same holds for `client` and
        // `paymentinstruction` below.
        _db.u("CREATE TABLE IF NOT EXISTS `business` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `busisness_id` TEXT NOT NULL DEFAULT '', `owner_name` TEXT NOT NULL DEFAULT '', `number` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '', `address2` TEXT NOT NULL DEFAULT '', `address3` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `phone` TEXT NOT NULL DEFAULT '', `mobile` TEXT NOT NULL DEFAULT '', `website` TEXT NOT NULL DEFAULT '', `image` TEXT NOT NULL DEFAULT '')");
        _db.u("CREATE TABLE IF NOT EXISTS `client` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `phone` TEXT NOT NULL DEFAULT '', `mobile` TEXT NOT NULL DEFAULT '', `fax` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '', `address2` TEXT NOT NULL DEFAULT '', `address3` TEXT NOT NULL DEFAULT '')");
        _db.u("CREATE TABLE IF NOT EXISTS `paymentinstruction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bank_transfer` TEXT NOT NULL DEFAULT '', `check_payable_to` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `paypal_email` TEXT NOT NULL DEFAULT '')");
        // amount, total, balance_due and tax are TEXT, so any SQL ordering or comparison on them
        // is by string: '10.0' sorts before '9.0'. The only nullable columns are date, due_date,
        // paid_date, sign_date, discount, invoice_count and purchase_state. The client_* and
        // business_* columns, message, paypal_email, bank_transfer, check_payable_to,
        // payment_notes, colour_id, abc, read and payments are NOT NULL with no DEFAULT. Every
        // insert must supply them, or SQLite rejects the row.
        _db.u("CREATE TABLE IF NOT EXISTS `inovice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoice_id` INTEGER NOT NULL DEFAULT 0, `business_id` INTEGER NOT NULL DEFAULT 0, `client_id` INTEGER NOT NULL DEFAULT 0, `client_name` TEXT NOT NULL, `client_email` TEXT NOT NULL, `client_phone` TEXT NOT NULL, `client_mobile` TEXT NOT NULL, `client_fax` TEXT NOT NULL, `client_contact` TEXT NOT NULL, `client_address` TEXT NOT NULL, `client_address2` TEXT NOT NULL, `client_address3` TEXT NOT NULL, `message` TEXT NOT NULL, `business_logo_url` TEXT NOT NULL, `business_email` TEXT NOT NULL, `business_owner_name` TEXT NOT NULL, `business_number` TEXT NOT NULL, `business_address` TEXT NOT NULL, `business_address2` TEXT NOT NULL, `business_address3` TEXT NOT NULL, `business_phone` TEXT NOT NULL, `business_mobile` TEXT NOT NULL, `business_website` TEXT NOT NULL, `business_name` TEXT NOT NULL, `paypal_email` TEXT NOT NULL, `bank_transfer` TEXT NOT NULL, `check_payable_to` TEXT NOT NULL, `payment_notes` TEXT NOT NULL, `colour_id` INTEGER NOT NULL, `abc` TEXT NOT NULL, `read` TEXT NOT NULL, `date` TEXT DEFAULT '', `discount_amount` REAL NOT NULL DEFAULT 0, `discount_type` TEXT NOT NULL DEFAULT '', `due_date` TEXT DEFAULT '', `items` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `number` TEXT NOT NULL DEFAULT '', `paid` INTEGER NOT NULL DEFAULT false, `paid_date` TEXT DEFAULT '', `photos` TEXT NOT NULL DEFAULT '', `po_number` TEXT NOT NULL DEFAULT '', `terms` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT 'No Client', `amount` TEXT NOT NULL DEFAULT '0.0', `sub_total` REAL NOT NULL DEFAULT 0.0, `sign_date` TEXT DEFAULT '', `signature` TEXT NOT NULL DEFAULT '', `payments` TEXT NOT NULL, `total` TEXT NOT NULL DEFAULT '0', `balance_due` TEXT NOT NULL DEFAULT '0.0', `tax` TEXT NOT NULL DEFAULT '0', `tax_type` TEXT NOT NULL DEFAULT 'Per Item', `tax_label` TEXT NOT NULL DEFAULT '0', `tax_rate` REAL NOT NULL DEFAULT 0.0, `tax_inclusive` INTEGER NOT NULL DEFAULT false, `discount` REAL DEFAULT 0.0, `invoice_count` TEXT, `purchase_state` INTEGER DEFAULT false)");
        // tax_rate is TEXT here but REAL in `inovice`, so values moved between the two tables
        // change storage type. A new row starts with business_number 'INV0001' and default_id 0.
        // estimate_count and invoice_count are the only nullable columns.
        _db.u("CREATE TABLE IF NOT EXISTS `defaults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `default_id` INTEGER NOT NULL DEFAULT 0, `business_number` TEXT NOT NULL DEFAULT 'INV0001', `email_copy` INTEGER NOT NULL DEFAULT false, `email_message` TEXT NOT NULL DEFAULT '', `estimate_note` TEXT NOT NULL DEFAULT '', `estimate_number` TEXT NOT NULL DEFAULT '', `estimate_title` TEXT NOT NULL DEFAULT '', `invoice_note` TEXT NOT NULL DEFAULT '', `invoice_number` TEXT NOT NULL DEFAULT '', `invoice_title` TEXT NOT NULL DEFAULT '', `region_currency` TEXT NOT NULL DEFAULT '', `region_date_format` TEXT NOT NULL DEFAULT '', `region_locale` TEXT NOT NULL DEFAULT '', `tax_inclusive` INTEGER NOT NULL DEFAULT false, `tax_label` TEXT NOT NULL DEFAULT '', `tax_rate` TEXT NOT NULL DEFAULT '', `tax_type` TEXT NOT NULL DEFAULT '', `estimate_count` TEXT DEFAULT '', `invoice_count` TEXT DEFAULT '')");
        // payment_id defaults to 0 and the text columns default to '', so an insert that names no
        // columns still succeeds. amount and date are TEXT, so ordering by them in SQL is by
        // string.
        _db.u("CREATE TABLE IF NOT EXISTS `payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payment_id` INTEGER NOT NULL DEFAULT 0, `amount` TEXT NOT NULL DEFAULT '', `date` TEXT NOT NULL DEFAULT '', `method` TEXT NOT NULL DEFAULT '', `note` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '')");
        // item_id, taxable and tax_value are NOT NULL with no DEFAULT, so an insert that omits any
        // of them fails. Every other column falls back to ''.
        _db.u("CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `description` TEXT NOT NULL DEFAULT '', `unit_cost` TEXT NOT NULL DEFAULT '', `taxable` INTEGER NOT NULL, `additional_detail` TEXT NOT NULL DEFAULT '', `discount_amount` TEXT NOT NULL DEFAULT '', `discount_type` TEXT NOT NULL DEFAULT '', `amount` TEXT NOT NULL DEFAULT '', `quantity` TEXT NOT NULL DEFAULT '', `tax_value` TEXT NOT NULL)");
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id with INSERT OR REPLACE keeps at most one row in room_master_table and
        // overwrites any earlier hash. This literal is the same one passed as the first string
        // after the callback below, so change the two together.
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '185ebcccfe8d3b03d435cd1b4f0eeaa9')");
      }

      @Override
      public void b(final g.s.a.b _db) {
        // IF EXISTS lets this run without error on a database where some of these tables were
        // never created.
        _db.u("DROP TABLE IF EXISTS `task`");
        _db.u("DROP TABLE IF EXISTS `business`");
        _db.u("DROP TABLE IF EXISTS `client`");
        _db.u("DROP TABLE IF EXISTS `paymentinstruction`");
        _db.u("DROP TABLE IF EXISTS `inovice`");
        _db.u("DROP TABLE IF EXISTS `defaults`");
        _db.u("DROP TABLE IF EXISTS `payment`");
        _db.u("DROP TABLE IF EXISTS `item`");
        // Runs only after all eight drops, and is skipped when g_3 is null. The size is read once,
        // so elements added during the loop are not visited.
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final g.s.a.b _db) {
        // Skipped when g_3 is null. Each element gets a called with the same database, in list
        // order.
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final g.s.a.b _db) {
        // Assigned before h and the g_3 loop run, so anything they reach through this field
        // already sees this database.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.h(_db);
        if (AppDatabase_Impl.this.g_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_3.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(final g.s.a.b _db) {
        androidx.room.l0.b.a(_db);
      }

      // Compares every table on disk with the schema this build expects.
      @Override
      protected g0.b g(final g.s.a.b _db) {
        // Every map below mirrors its CREATE statement. The boolean is true exactly where the
        // column is NOT NULL, and the fourth argument is 1 only for the `id` primary key. The
        // string is the DEFAULT text as written in the SQL, or null where the column has none. A
        // column edited in one place has to be edited the same way in the other.
        final HashMap<String, e_2.a_2> _columnsTask = new HashMap<String, e_2.a_2>(2);
        _columnsTask.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTask.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysTask = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesTask = new HashSet<e_2.d>(0);
        final e_2 _infoTask = new e_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final e_2 _existingTask = e_2.a(_db, "task");
        // Checks stop at the first table that differs and return its expected and found text.
        // Tables after it are not examined, so one mismatch can hide others.
        if (!_infoTask.equals(_existingTask)) {
          // The message names both the table and a class, so a failure report shows which one to
          // compare against the columns listed under Expected.
          return new g0.b(false, "task(com.galvezo.invoice.database.DatabaseEntity).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, e_2.a_2> _columnsBusiness = new HashMap<String, e_2.a_2>(13);
        _columnsBusiness.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBusiness.put("name", new e_2.a_2("name", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("busisness_id", new e_2.a_2("busisness_id", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("owner_name", new e_2.a_2("owner_name", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("number", new e_2.a_2("number", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address", new e_2.a_2("address", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address2", new e_2.a_2("address2", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("address3", new e_2.a_2("address3", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("email", new e_2.a_2("email", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("phone", new e_2.a_2("phone", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("mobile", new e_2.a_2("mobile", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("website", new e_2.a_2("website", "TEXT", true, 0, "''", 1));
        _columnsBusiness.put("image", new e_2.a_2("image", "TEXT", true, 0, "''", 1));
        final HashSet<e_2.b> _foreignKeysBusiness = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesBusiness = new HashSet<e_2.d>(0);
        final e_2 _infoBusiness = new e_2("business", _columnsBusiness, _foreignKeysBusiness, _indicesBusiness);
        final e_2 _existingBusiness = e_2.a(_db, "business");
        if (!_infoBusiness.equals(_existingBusiness)) {
          return new g0.b(false, "business(com.galvezo.invoice.registration.model.BusinessModel).\n"
                  + " Expected:\n" + _infoBusiness + "\n"
                  + " Found:\n" + _existingBusiness);
        }
        final HashMap<String, e_2.a_2> _columnsClient = new HashMap<String, e_2.a_2>(11);
        _columnsClient.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsClient.put("client", new e_2.a_2("client", "TEXT", true, 0, "''", 1));
        _columnsClient.put("name", new e_2.a_2("name", "TEXT", true, 0, "''", 1));
        _columnsClient.put("email", new e_2.a_2("email", "TEXT", true, 0, "''", 1));
        _columnsClient.put("phone", new e_2.a_2("phone", "TEXT", true, 0, "''", 1));
        _columnsClient.put("mobile", new e_2.a_2("mobile", "TEXT", true, 0, "''", 1));
        _columnsClient.put("fax", new e_2.a_2("fax", "TEXT", true, 0, "''", 1));
        _columnsClient.put("contact", new e_2.a_2("contact", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address", new e_2.a_2("address", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address2", new e_2.a_2("address2", "TEXT", true, 0, "''", 1));
        _columnsClient.put("address3", new e_2.a_2("address3", "TEXT", true, 0, "''", 1));
        final HashSet<e_2.b> _foreignKeysClient = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesClient = new HashSet<e_2.d>(0);
        final e_2 _infoClient = new e_2("client", _columnsClient, _foreignKeysClient, _indicesClient);
        final e_2 _existingClient = e_2.a(_db, "client");
        if (!_infoClient.equals(_existingClient)) {
          return new g0.b(false, "client(com.galvezo.invoice.invoice.model.ClientModel).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, e_2.a_2> _columnsPaymentinstruction = new HashMap<String, e_2.a_2>(5);
        _columnsPaymentinstruction.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentinstruction.put("bank_transfer", new e_2.a_2("bank_transfer", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("check_payable_to", new e_2.a_2("check_payable_to", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("notes", new e_2.a_2("notes", "TEXT", true, 0, "''", 1));
        _columnsPaymentinstruction.put("paypal_email", new e_2.a_2("paypal_email", "TEXT", true, 0, "''", 1));
        final HashSet<e_2.b> _foreignKeysPaymentinstruction = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesPaymentinstruction = new HashSet<e_2.d>(0);
        final e_2 _infoPaymentinstruction = new e_2("paymentinstruction", _columnsPaymentinstruction, _foreignKeysPaymentinstruction, _indicesPaymentinstruction);
        final e_2 _existingPaymentinstruction = e_2.a(_db, "paymentinstruction");
        if (!_infoPaymentinstruction.equals(_existingPaymentinstruction)) {
          return new g0.b(false, "paymentinstruction(com.galvezo.invoice.invoice.model.PaymentInstructionModel).\n"
                  + " Expected:\n" + _infoPaymentinstruction + "\n"
                  + " Found:\n" + _existingPaymentinstruction);
        }
        // Capacity 60 equals the 60 columns put below. It only presizes the HashMap, so a wrong
        // count changes speed, not the result.
        final HashMap<String, e_2.a_2> _columnsInovice = new HashMap<String, e_2.a_2>(60);
        _columnsInovice.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInovice.put("invoice_id", new e_2.a_2("invoice_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("business_id", new e_2.a_2("business_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("client_id", new e_2.a_2("client_id", "INTEGER", true, 0, "0", 1));
        _columnsInovice.put("client_name", new e_2.a_2("client_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_email", new e_2.a_2("client_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_phone", new e_2.a_2("client_phone", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_mobile", new e_2.a_2("client_mobile", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_fax", new e_2.a_2("client_fax", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_contact", new e_2.a_2("client_contact", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address", new e_2.a_2("client_address", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address2", new e_2.a_2("client_address2", "TEXT", true, 0, null, 1));
        _columnsInovice.put("client_address3", new e_2.a_2("client_address3", "TEXT", true, 0, null, 1));
        _columnsInovice.put("message", new e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_logo_url", new e_2.a_2("business_logo_url", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_email", new e_2.a_2("business_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_owner_name", new e_2.a_2("business_owner_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_number", new e_2.a_2("business_number", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address", new e_2.a_2("business_address", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address2", new e_2.a_2("business_address2", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_address3", new e_2.a_2("business_address3", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_phone", new e_2.a_2("business_phone", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_mobile", new e_2.a_2("business_mobile", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_website", new e_2.a_2("business_website", "TEXT", true, 0, null, 1));
        _columnsInovice.put("business_name", new e_2.a_2("business_name", "TEXT", true, 0, null, 1));
        _columnsInovice.put("paypal_email", new e_2.a_2("paypal_email", "TEXT", true, 0, null, 1));
        _columnsInovice.put("bank_transfer", new e_2.a_2("bank_transfer", "TEXT", true, 0, null, 1));
        _columnsInovice.put("check_payable_to", new e_2.a_2("check_payable_to", "TEXT", true, 0, null, 1));
        _columnsInovice.put("payment_notes", new e_2.a_2("payment_notes", "TEXT", true, 0, null, 1));
        _columnsInovice.put("colour_id", new e_2.a_2("colour_id", "INTEGER", true, 0, null, 1));
        _columnsInovice.put("abc", new e_2.a_2("abc", "TEXT", true, 0, null, 1));
        _columnsInovice.put("read", new e_2.a_2("read", "TEXT", true, 0, null, 1));
        _columnsInovice.put("date", new e_2.a_2("date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("discount_amount", new e_2.a_2("discount_amount", "REAL", true, 0, "0", 1));
        _columnsInovice.put("discount_type", new e_2.a_2("discount_type", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("due_date", new e_2.a_2("due_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("items", new e_2.a_2("items", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("notes", new e_2.a_2("notes", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("number", new e_2.a_2("number", "TEXT", true, 0, "''", 1));
        // The expected default here is the word false, as spelled in the CREATE statement, not 0.
        // Keep the two spellings the same.
        _columnsInovice.put("paid", new e_2.a_2("paid", "INTEGER", true, 0, "false", 1));
        _columnsInovice.put("paid_date", new e_2.a_2("paid_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("photos", new e_2.a_2("photos", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("po_number", new e_2.a_2("po_number", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("terms", new e_2.a_2("terms", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("name", new e_2.a_2("name", "TEXT", true, 0, "'No Client'", 1));
        _columnsInovice.put("amount", new e_2.a_2("amount", "TEXT", true, 0, "'0.0'", 1));
        _columnsInovice.put("sub_total", new e_2.a_2("sub_total", "REAL", true, 0, "0.0", 1));
        _columnsInovice.put("sign_date", new e_2.a_2("sign_date", "TEXT", false, 0, "''", 1));
        _columnsInovice.put("signature", new e_2.a_2("signature", "TEXT", true, 0, "''", 1));
        _columnsInovice.put("payments", new e_2.a_2("payments", "TEXT", true, 0, null, 1));
        _columnsInovice.put("total", new e_2.a_2("total", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("balance_due", new e_2.a_2("balance_due", "TEXT", true, 0, "'0.0'", 1));
        _columnsInovice.put("tax", new e_2.a_2("tax", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("tax_type", new e_2.a_2("tax_type", "TEXT", true, 0, "'Per Item'", 1));
        _columnsInovice.put("tax_label", new e_2.a_2("tax_label", "TEXT", true, 0, "'0'", 1));
        _columnsInovice.put("tax_rate", new e_2.a_2("tax_rate", "REAL", true, 0, "0.0", 1));
        _columnsInovice.put("tax_inclusive", new e_2.a_2("tax_inclusive", "INTEGER", true, 0, "false", 1));
        _columnsInovice.put("discount", new e_2.a_2("discount", "REAL", false, 0, "0.0", 1));
        _columnsInovice.put("invoice_count", new e_2.a_2("invoice_count", "TEXT", false, 0, null, 1));
        _columnsInovice.put("purchase_state", new e_2.a_2("purchase_state", "INTEGER", false, 0, "false", 1));
        final HashSet<e_2.b> _foreignKeysInovice = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesInovice = new HashSet<e_2.d>(0);
        final e_2 _infoInovice = new e_2("inovice", _columnsInovice, _foreignKeysInovice, _indicesInovice);
        final e_2 _existingInovice = e_2.a(_db, "inovice");
        if (!_infoInovice.equals(_existingInovice)) {
          return new g0.b(false, "inovice(com.galvezo.invoice.invoice.model.InvoiceModel).\n"
                  + " Expected:\n" + _infoInovice + "\n"
                  + " Found:\n" + _existingInovice);
        }
        final HashMap<String, e_2.a_2> _columnsDefaults = new HashMap<String, e_2.a_2>(20);
        _columnsDefaults.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDefaults.put("default_id", new e_2.a_2("default_id", "INTEGER", true, 0, "0", 1));
        _columnsDefaults.put("business_number", new e_2.a_2("business_number", "TEXT", true, 0, "'INV0001'", 1));
        _columnsDefaults.put("email_copy", new e_2.a_2("email_copy", "INTEGER", true, 0, "false", 1));
        _columnsDefaults.put("email_message", new e_2.a_2("email_message", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_note", new e_2.a_2("estimate_note", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_number", new e_2.a_2("estimate_number", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_title", new e_2.a_2("estimate_title", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_note", new e_2.a_2("invoice_note", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_number", new e_2.a_2("invoice_number", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("invoice_title", new e_2.a_2("invoice_title", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_currency", new e_2.a_2("region_currency", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_date_format", new e_2.a_2("region_date_format", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("region_locale", new e_2.a_2("region_locale", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_inclusive", new e_2.a_2("tax_inclusive", "INTEGER", true, 0, "false", 1));
        _columnsDefaults.put("tax_label", new e_2.a_2("tax_label", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_rate", new e_2.a_2("tax_rate", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("tax_type", new e_2.a_2("tax_type", "TEXT", true, 0, "''", 1));
        _columnsDefaults.put("estimate_count", new e_2.a_2("estimate_count", "TEXT", false, 0, "''", 1));
        _columnsDefaults.put("invoice_count", new e_2.a_2("invoice_count", "TEXT", false, 0, "''", 1));
        final HashSet<e_2.b> _foreignKeysDefaults = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesDefaults = new HashSet<e_2.d>(0);
        final e_2 _infoDefaults = new e_2("defaults", _columnsDefaults, _foreignKeysDefaults, _indicesDefaults);
        final e_2 _existingDefaults = e_2.a(_db, "defaults");
        if (!_infoDefaults.equals(_existingDefaults)) {
          return new g0.b(false, "defaults(com.galvezo.invoice.main.model.UserDefaults).\n"
                  + " Expected:\n" + _infoDefaults + "\n"
                  + " Found:\n" + _existingDefaults);
        }
        final HashMap<String, e_2.a_2> _columnsPayment = new HashMap<String, e_2.a_2>(7);
        _columnsPayment.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPayment.put("payment_id", new e_2.a_2("payment_id", "INTEGER", true, 0, "0", 1));
        _columnsPayment.put("amount", new e_2.a_2("amount", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("date", new e_2.a_2("date", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("method", new e_2.a_2("method", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("note", new e_2.a_2("note", "TEXT", true, 0, "''", 1));
        _columnsPayment.put("email", new e_2.a_2("email", "TEXT", true, 0, "''", 1));
        final HashSet<e_2.b> _foreignKeysPayment = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesPayment = new HashSet<e_2.d>(0);
        final e_2 _infoPayment = new e_2("payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final e_2 _existingPayment = e_2.a(_db, "payment");
        if (!_infoPayment.equals(_existingPayment)) {
          return new g0.b(false, "payment(com.galvezo.invoice.invoice.model.PaymentModel).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        final HashMap<String, e_2.a_2> _columnsItem = new HashMap<String, e_2.a_2>(11);
        _columnsItem.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsItem.put("item_id", new e_2.a_2("item_id", "INTEGER", true, 0, null, 1));
        _columnsItem.put("description", new e_2.a_2("description", "TEXT", true, 0, "''", 1));
        _columnsItem.put("unit_cost", new e_2.a_2("unit_cost", "TEXT", true, 0, "''", 1));
        _columnsItem.put("taxable", new e_2.a_2("taxable", "INTEGER", true, 0, null, 1));
        _columnsItem.put("additional_detail", new e_2.a_2("additional_detail", "TEXT", true, 0, "''", 1));
        _columnsItem.put("discount_amount", new e_2.a_2("discount_amount", "TEXT", true, 0, "''", 1));
        _columnsItem.put("discount_type", new e_2.a_2("discount_type", "TEXT", true, 0, "''", 1));
        _columnsItem.put("amount", new e_2.a_2("amount", "TEXT", true, 0, "''", 1));
        _columnsItem.put("quantity", new e_2.a_2("quantity", "TEXT", true, 0, "''", 1));
        _columnsItem.put("tax_value", new e_2.a_2("tax_value", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysItem = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesItem = new HashSet<e_2.d>(0);
        final e_2 _infoItem = new e_2("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final e_2 _existingItem = e_2.a(_db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new g0.b(false, "item(com.galvezo.invoice.main.model.ItemModel).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Reached only when all eight tables matched.
        return new g0.b(true, null);
      }

      @Override
      public void e(final g.s.a.b _db) {
      }
    }, "185ebcccfe8d3b03d435cd1b4f0eeaa9", "99123b1dabeaf974b6c81e366646e654");
    // The builder starts from configuration.b. configuration.c and the open callback built above
    // are both set before a() builds the config, so the callback is part of what configuration.a
    // receives.
    final g.s.a.c.b.a_2 _sqliteConfigBuilder = g.s.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final g.s.a.c.b _supportConfig = _sqliteConfigBuilder.a();
    return configuration.a.a(_supportConfig);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> f() {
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
   * Returns the same InvoiceRoomDatabase for the life of this object and creates it on first use
   * only.
   */
  @Override
  public InvoiceDao invoiceDao() {
    // Fast path with no locking once the instance exists. Every caller after the first gets the
    // same object.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      // The second null check inside the lock is needed because two threads can both see null at
      // the first check. Without it, the second thread would replace the instance the first one
      // already returned.
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new InvoiceRoomDatabase(this);
        }
        return daoInstance;
      }
    }
  }
}
