// Stands in for the app's REST backend: the document side of the replacement server (totals, numbering, HTML/PDF/CSV, reports).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless helpers over Gson objects, which they change in place. shape gives a record every
 * field its spec names. totals then fills in the money fields and the paid state. lines turns a
 * totalled document into text rows, and html and pdf render those rows. csv and the two report
 * builders read already-totalled invoices.
 */
final class Documents {
    private Documents() {
    }

    // JSON field lists of the app's models (name, or name:type with i=Int, d=Double, b=Boolean, a=array; default String)
    static final String DOC = "_id:i id:i business_id:i client_id:i client_name client_email client_phone client_mobile client_fax"
            + " client_contact client_address client_address2 client_address3 business_logo_url business_email business_owner_name"
            + " business_number business_address business_address2 business_address3 business_phone business_mobile business_website"
            + " business_name paypal_email bank_transfer check_payable_to payment_notes colour_id:i read date discount_amount:d"
            + " discount_type due_date items:a notes number paid:b paid_date photos:a po_number terms name amount sub_total:d"
            + " sign_date signature payments:a total balance_due tax tax_type tax_label tax_rate:d tax_inclusive:b discount:d";
    /**
     * Invoice and estimate specs are the shared document spec plus their own fields; shape walks
     * them in order.
     */
    static final String INVOICE = DOC + " message abc invoice_count purchase_state:b";
    static final String ESTIMATE = DOC + " estimate_count";
    /**
     * Spec for each entry of a document's items array; totals shapes every line with it before
     * reading quantity, cost and discount.
     */
    static final String LINE = "id:i item_id:i quantity:i discount_type discount_amount:d description unit_cost:d total:d taxable:b"
            + " tax_value:i additional_detail";
    static final String PAYMENT = "_id:i id:i amount date method note email";
    static final String PHOTO = "id:i additional_details description photo_url";
    static final String CLIENT = "_id:i id:i name email phone mobile fax contact address address2 address3";
    /**
     * Unlike a document line, a saved item keeps unit cost, quantity and discount amount as
     * strings, since those entries carry no type.
     */
    static final String ITEM = "_id:i id:i description unit_cost taxable:b additional_detail discount_amount discount_type amount"
            + " quantity tax_value";
    static final String BUSINESS = "_id:i id:i business_name business_owner_name business_number business_address business_address2"
            + " business_address3 business_email business_phone business_mobile business_website business_logo_url";
    /**
     * The business fields without the two ids.
     */
    static final String BUSINESS_SNAPSHOT = "business_name business_owner_name business_number business_address business_address2"
            + " business_address3 business_email business_phone business_mobile business_website business_logo_url";
    /**
     * lines prints each non-blank one of these with underscores shown as spaces, e.g. "check
     * payable to: ...".
     */
    static final String INSTRUCTIONS = "paypal_email check_payable_to bank_transfer payment_notes";

    /**
     * Dates are always written in this slash form; parse also accepts the dash form.
     */
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter DASH = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Found anywhere in the text with one- or two-digit months, so both "2023-7" and "2023/07/15"
     * give year 2023 and month 7.
     */
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})[-/](\\d{1,2})");

    /** Fills every field of the spec that is missing or null, and brings the numeric and boolean ones to their type. */
    static JsonObject shape(JsonObject o, String spec) {
        // An entry such as "tax_rate:d" gives name tax_rate and type d; an entry without a colon
        // is a string field.
        for (String f : spec.split(" ")) {
            int c = f.indexOf(':');
            String n = c < 0 ? f : f.substring(0, c);
            char t = c < 0 ? 's' : f.charAt(c + 1);
            JsonElement e = o.get(n);
            boolean missing = e == null || e.isJsonNull();
            switch (t) {
                // Integers are rounded from any numeric text: "2.5" becomes 3, "1,200" becomes
                // 1200, and text that is not a number becomes 0.
                case 'i' -> o.addProperty(n, missing ? 0 : (int) Math.round(num(e)));
                case 'd' -> o.addProperty(n, missing ? 0.0 : num(e));
                // Only true, a non-zero number, or "true", "yes" or "1" in text gives true;
                // anything else, including a missing value, gives false.
                case 'b' -> o.addProperty(n, !missing && bool(e));
                // A value that is present but is not an array, such as a string, is replaced by an
                // empty array.
                case 'a' -> { if (missing || !e.isJsonArray()) o.add(n, new JsonArray()); }
                // An object or array in a string field is stored as its JSON text; numbers and
                // booleans are left as they are.
                default -> { if (missing) o.addProperty(n, ""); else if (!e.isJsonPrimitive()) o.addProperty(n, e.toString()); }
            }
        }
        // The object passed in is changed and returned, so a call can be chained.
        return o;
    }

    /**
     * Missing or JSON null gives ""; an object or array gives its JSON text, so the result is
     * never null.
     */
    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Rounds half up; a missing or non-numeric value gives 0.
     */
    static int i(JsonObject o, String k) {
        return (int) Math.round(num(o.get(k)));
    }

    /**
     * Booleans count as 1 or 0; a missing value, null, object or array counts as 0.
     */
    static double num(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        return num(p.getAsString());
    }

    static double num(String s) {
        try {
            // Commas are removed as thousands separators, so "1,234.5" gives 1234.5; null, blank
            // or unparsable text gives 0.
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        // A numeric primitive is true when non-zero; a string goes through bool(String).
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : bool(p.getAsString());
    }

    static boolean bool(String s) {
        // "TRUE" and "Yes" count as true, but "0", "no" and "" do not.
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("yes"));
    }

    static String money(double v) {
        // Locale.US keeps the decimal point a dot in every default locale; two places, e.g. 7.5
        // gives "7.50".
        return String.format(Locale.US, "%.2f", v);
    }

    /**
     * Rounds to cents with Math.round, so 7.129 gives 712.9, then 713, then 7.13.
     */
    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * The key must hold an array, as shape's a type ensures; entries that are not objects are
     * skipped.
     */
    static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** Amount left after a discount: "Percentage" takes that share off, "No Discount" or empty takes nothing, any other type takes the amount off. */
    static double afterDiscount(double amount, String type, double discount) {
        // The type names are matched exactly, case included. With 10 as the discount, 200 gives
        // 180 for "Percentage" and 190 for any other non-empty type.
        if (type.equals("Percentage")) return amount - amount * discount / 100;
        if (type.isEmpty() || type.equals("No Discount")) return amount;
        return amount - discount;
    }

    /** Line totals, sub total, discount, tax, total, balance and (for invoices) the paid state. */
    static void totals(JsonObject d, boolean invoice) {
        // The rate is a percent: 10 means 10%.
        double sub = 0, taxableSum = 0, rate = num(d.get("tax_rate"));
        // Each line is shaped in place, so its missing fields gain defaults in the stored document
        // too.
        for (JsonObject l : objects(d, "items")) {
            shape(l, LINE);
            // Quantity times unit cost, less the line's own discount, rounded to cents: 3 x 19.99
            // = 59.97, and 10% off gives 53.973, rounded to 53.97.
            double line = round(afterDiscount(i(l, "quantity") * num(l.get("unit_cost")), s(l, "discount_type"),
                    num(l.get("discount_amount"))));
            // Any total sent with the line is replaced.
            l.addProperty("total", line);
            sub += line;
            // Only taxable lines feed the Per Item tax base. The shape call above makes taxable a
            // boolean, so getAsBoolean cannot fail.
            if (l.get("taxable").getAsBoolean()) taxableSum += line;
        }
        sub = round(sub);
        // The document discount is taken off the whole subtotal. Per Item tax uses the taxable
        // lines before this discount.
        double base = round(afterDiscount(sub, s(d, "discount_type"), num(d.get("discount_amount"))));
        // The document must already be shaped, so tax_inclusive holds a boolean and items and
        // payments hold arrays.
        boolean inclusive = d.get("tax_inclusive").getAsBoolean();
        // An empty or unknown tax type gives a zero tax base, so no tax.
        double taxBase = switch (s(d, "tax_type")) {
            case "On The Total", "Deducted" -> base;
            case "Per Item" -> taxableSum;
            default -> 0;
        };
        // Inclusive tax is the share already inside the base: 110 at 10% gives 110 - 110/1.1 = 10.
        // Exclusive tax is added on top: 100 at 10% gives 10.
        double tax = round(inclusive ? taxBase - taxBase / (1 + rate / 100) : taxBase * rate / 100);
        // With base 100 and rate 10%, Deducted gives 90, inclusive gives 100 and exclusive gives
        // 110.
        double total = s(d, "tax_type").equals("Deducted") ? base - tax : inclusive ? base : base + tax;
        double paidSum = 0;
        String lastPayment = "";
        // Payments are summed in array order, and lastPayment is the date of the last entry in the
        // array, whether or not that date is the latest.
        for (JsonObject p : objects(d, "payments")) {
            paidSum += num(p.get("amount"));
            lastPayment = s(p, "date");
        }
        // The balance goes negative when the payments exceed the total.
        double balance = round(total - paidSum);
        // sub_total and discount are stored as numbers and the other amounts as two-decimal
        // strings, matching the DOC spec types, so shaping again keeps them.
        d.addProperty("sub_total", sub);
        // The discount is the money taken off: a subtotal of 200 and a base of 180 give 20.
        d.addProperty("discount", round(sub - base));
        d.addProperty("tax", money(tax));
        d.addProperty("total", money(total));
        d.addProperty("amount", money(total));
        d.addProperty("balance_due", money(balance));
        if (invoice) {
            // An invoice is paid only when a positive total is covered, so an invoice with a zero
            // total is never marked paid.
            boolean paid = total > 0 && balance <= 0;
            d.addProperty("paid", paid);
            d.addProperty("paid_date", paid ? lastPayment : "");
        }
    }

    /** Gives a blank number prefix + counter and moves the counter on, keeping its zero padding. */
    static void number(JsonObject doc, JsonObject defaults, String prefixKey, String countKey) {
        // A blank counter starts at "001".
        String count = s(defaults, countKey).isBlank() ? "001" : s(defaults, countKey);
        // An existing number is kept, but the counter still moves on. Prefix "INV-" with counter
        // "007" gives "INV-007", and the counter becomes "008".
        if (s(doc, "number").isBlank()) doc.addProperty("number", s(defaults, prefixKey) + count);
        // The counter value used is stored on the document under the same key.
        doc.addProperty(countKey, count);
        // Non-digits are dropped, so "A12" becomes "13". The padding width is the digit count, so
        // "099" becomes "100" and "999" becomes "1000".
        String digits = count.replaceAll("\\D", "");
        defaults.addProperty(countKey, digits.isEmpty() ? "001"
                : String.format("%0" + digits.length() + "d", Long.parseLong(digits) + 1));
    }

    /** Due date from the default term: a number of days after the document date, or the date itself for "Due on receipt". */
    static String dueDate(String date, String term) {
        // A date that cannot be parsed gives "" for any term.
        LocalDate d = parse(date);
        if (d == null) return "";
        // A numeric term such as "30" adds that many days, across month and year ends. The result
        // is always in slash form. A term that is neither numeric nor "Due on receipt" (in any
        // case) gives "".
        if (term.matches("\\d+")) return d.plusDays(Long.parseLong(term)).format(SLASH);
        return term.equalsIgnoreCase("Due on receipt") ? d.format(SLASH) : "";
    }

    static LocalDate parse(String date) {
        try {
            // Dashes become slashes first. Month and day must have two digits, so a one-digit
            // month gives null. A null date also gives null, since its NullPointerException is a
            // RuntimeException.
            return LocalDate.parse(date.replace('-', '/'), SLASH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The text of a document, line by line, as the PDF and HTML files show it. */
    static List<String> lines(JsonObject d, String title, String currency, boolean invoice, boolean showBusiness) {
        List<String> out = new ArrayList<>();
        // html relies on this first line as its title and heading.
        out.add(title + "  " + s(d, "number"));
        // The due date and PO parts appear only when they are non-blank.
        out.add("Date: " + s(d, "date") + (s(d, "due_date").isBlank() ? "" : "    Due: " + s(d, "due_date"))
                + (s(d, "po_number").isBlank() ? "" : "    PO: " + s(d, "po_number")));
        out.add("");
        // Each business field is printed indented, in this order, and only when it is non-blank.
        if (showBusiness) {
            out.add("From: " + s(d, "business_name"));
            for (String k : "business_owner_name business_address business_address2 business_address3 business_email business_phone business_mobile business_website business_number".split(" "))
                if (!s(d, k).isBlank()) out.add("      " + s(d, k));
            out.add("");
        }
        out.add("Bill to: " + s(d, "client_name"));
        for (String k : "client_contact client_address client_address2 client_address3 client_email client_phone client_mobile client_fax".split(" "))
            if (!s(d, k).isBlank()) out.add("      " + s(d, k));
        out.add("");
        // Each item reads like "Desc   2 x $10.00 = $20.00". It shows the stored line total, so
        // totals must run first.
        for (JsonObject l : objects(d, "items")) {
            out.add(s(l, "description") + "   " + i(l, "quantity") + " x " + currency + money(num(l.get("unit_cost")))
                    + " = " + currency + money(num(l.get("total"))));
            if (!s(l, "additional_detail").isBlank()) out.add("      " + s(l, "additional_detail"));
        }
        out.add("");
        out.add("Subtotal: " + currency + money(num(d.get("sub_total"))));
        // The discount and tax lines are left out when their amount is zero. The tax line shows
        // the stored rate and tax text, and "Tax" when there is no label.
        if (num(d.get("discount")) != 0) out.add("Discount: -" + currency + money(num(d.get("discount"))));
        if (num(d.get("tax")) != 0) out.add((s(d, "tax_label").isBlank() ? "Tax" : s(d, "tax_label")) + " ("
                + s(d, "tax_rate") + "%): " + currency + s(d, "tax"));
        out.add("Total: " + currency + s(d, "total"));
        // The payment lines and balance are shown for invoices only. paid must hold a boolean, as
        // shape or totals leaves it.
        if (invoice) {
            for (JsonObject p : objects(d, "payments"))
                out.add("Payment " + s(p, "date") + " " + s(p, "method") + ": " + currency + money(num(p.get("amount"))));
            out.add("Balance due: " + currency + s(d, "balance_due") + (d.get("paid").getAsBoolean() ? "    PAID " + s(d, "paid_date") : ""));
        }
        if (!s(d, "notes").isBlank()) out.add("Notes: " + s(d, "notes"));
        if (!s(d, "terms").isBlank()) out.add("Terms: " + s(d, "terms"));
        for (String k : INSTRUCTIONS.split(" "))
            if (!s(d, k).isBlank()) out.add(k.replace('_', ' ') + ": " + s(d, k));
        // Only the sign date is printed, not the signature itself.
        if (!s(d, "signature").isBlank()) out.add("Signed " + s(d, "sign_date"));
        return out;
    }

    static String html(List<String> lines, String primary, String secondary, String font) {
        // primary colours the heading band, secondary the page background, and font names the
        // family, with sans-serif as the fallback.
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(lines.get(0))).append("</title><style>body{font-family:").append(font)
                .append(",sans-serif;background:").append(secondary).append("} h1{background:").append(primary)
                .append(";color:#fff;padding:12px} p{margin:2px 12px}</style></head><body><h1>").append(esc(lines.get(0))).append("</h1>");
        // An empty line becomes a paragraph holding &nbsp;, so spacer lines keep their height.
        for (String l : lines.subList(1, lines.size())) b.append("<p>").append(l.isEmpty() ? "&nbsp;" : esc(l)).append("</p>");
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        // & is replaced first, so the entities the later replacements add are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A minimal valid PDF: one Type1 font, a coloured band on the first page, 50 text lines a page. */
    static byte[] pdf(List<String> lines, String primary, boolean serif) {
        List<String> objs = new ArrayList<>();
        // Ceiling division: 0 or 50 lines give one page, and 51 lines give two.
        int pages = Math.max(1, (lines.size() + 49) / 50);
        StringBuilder kids = new StringBuilder();
        // Object 1 is the catalog, 2 the page tree and 3 the font; page k is object 4+2k and its
        // content is 5+2k. So two pages give kids 4 and 6, with contents 5 and 7, and the order of
        // the objs.add calls must keep to this.
        for (int k = 0; k < pages; k++) kids.append(4 + 2 * k).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /" + (serif ? "Times-Roman" : "Helvetica") + " /Encoding /WinAnsiEncoding >>");
        for (int k = 0; k < pages; k++) {
            StringBuilder c = new StringBuilder();
            // The band is drawn only on the first page and only for a #rrggbb colour. Each hex
            // pair becomes 0..1, so "#FF8000" gives 1.000 0.502 0.000.
            if (k == 0 && primary.matches("#[0-9a-fA-F]{6}")) {
                for (int j = 1; j < 7; j += 2) c.append(String.format(Locale.US, "%.3f ", Integer.parseInt(primary.substring(j, j + 2), 16) / 255.0));
                // Fills a 595 x 42 strip at the top of the 842-high page, then sets the fill back
                // to black for the text.
                c.append("rg 0 800 595 42 re f 0 0 0 rg\n");
            }
            // 11-point text with 14 points between lines, starting at baseline 780, so a page's
            // 50th line sits at 780 - 49 x 14 = 94.
            c.append("BT /F1 11 Tf 14 TL 50 780 Td\n");
            for (String l : lines.subList(k * 50, Math.min(lines.size(), k * 50 + 50))) {
                StringBuilder t = new StringBuilder();
                // Brackets and backslash are escaped, and any character above 255 becomes "?", so
                // every character fits the one-byte encoding used at the end.
                for (char ch : l.toCharArray()) t.append(ch == '(' || ch == ')' || ch == '\\' ? "\\" + ch : ch > 255 ? "?" : String.valueOf(ch));
                c.append('(').append(t).append(") Tj T*\n");
            }
            c.append("ET");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * k) + " 0 R >>");
            // The Length counts characters. That equals the byte count, because the final
            // ISO-8859-1 encoding writes one byte per character, all of them at or below 255.
            objs.add("<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objs.size(); k++) {
            // The offsets are counted in characters, which the same one-byte encoding makes byte
            // offsets, as the xref table needs.
            offsets.add(out.length());
            out.append(k + 1).append(" 0 obj\n").append(objs.get(k)).append("\nendobj\n");
        }
        int xref = out.length();
        // Entry 0 is the free-list head. Every entry is exactly 20 bytes: ten digits, a space,
        // five digits, a space, a letter, a space and a newline.
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        // startxref gives the byte offset of the xref keyword.
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String csv(List<JsonObject> invoices) {
        StringBuilder b = new StringBuilder("Number,Date,Due date,Client,Email,Total,Balance due,Paid\n");
        for (JsonObject d : invoices) {
            // paid must hold a boolean, so these invoices must already be shaped or totalled.
            List<String> cells = List.of(s(d, "number"), s(d, "date"), s(d, "due_date"), s(d, "client_name"), s(d, "client_email"),
                    s(d, "total"), s(d, "balance_due"), String.valueOf(d.get("paid").getAsBoolean()));
            // A cell holding a comma or a quote is quoted, with its inner quotes doubled: a"b
            // gives "a""b".
            b.append(String.join(",", cells.stream().map(c -> c.matches(".*[,\"\n].*") ? '"' + c.replace("\"", "\"\"") + '"' : c).toList())).append('\n');
        }
        return b.toString();
    }

    /**
     * The first year found in the text, or "" when there is none.
     */
    static String year(String date) {
        Matcher m = YEAR_MONTH.matcher(date);
        return m.find() ? m.group(1) : "";
    }

    /** reports/clients/{year}: one row per client over the invoices dated in that year. */
    static JsonObject clientReport(List<JsonObject> invoices, String year) {
        // Every year any invoice is dated in, newest first, so those years are listed even when
        // the chosen year has no rows.
        Set<String> years = new TreeSet<>(java.util.Comparator.reverseOrder());
        // Client rows keep the order in which their first invoice appears. Rows are keyed by
        // client name, so two clients with the same name share a row.
        Map<String, double[]> rows = new LinkedHashMap<>();
        for (JsonObject d : invoices) {
            String y = year(s(d, "date"));
            if (!y.isEmpty()) years.add(y);
            if (y.equals(year)) {
                // Slot 0 counts the client's invoices and slot 1 sums their totals.
                double[] r = rows.computeIfAbsent(s(d, "client_name"), k -> new double[2]);
                r[0]++;
                r[1] += num(d.get("total"));
            }
        }
        JsonArray data = new JsonArray();
        double count = 0, amount = 0;
        for (Map.Entry<String, double[]> e : rows.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("name", e.getKey());
            r.addProperty("invoices", String.valueOf((int) e.getValue()[0]));
            r.addProperty("amount", money(e.getValue()[1]));
            r.addProperty("year", year);
            data.add(r);
            count += e.getValue()[0];
            amount += e.getValue()[1];
        }
        // A null client count leaves the clients key out of this report.
        return report(years, year, data, (int) count, amount, null);
    }

    /** reports/paid/{year}: one row per month over the payments dated in that year. */
    static JsonObject paidReport(List<JsonObject> invoices, String year) {
        Set<String> years = new TreeSet<>(java.util.Comparator.reverseOrder());
        // The TreeMap lists the months in ascending number.
        Map<Integer, List<JsonObject[]>> months = new TreeMap<>();
        for (JsonObject d : invoices)
            for (JsonObject p : objects(d, "payments")) {
                Matcher m = YEAR_MONTH.matcher(s(p, "date"));
                // A payment without a year-month date is skipped, and its year is not listed.
                if (!m.find()) continue;
                years.add(m.group(1));
                // Each payment is kept with its invoice, so the rows can count clients and
                // invoices.
                if (m.group(1).equals(year)) months.computeIfAbsent(Integer.parseInt(m.group(2)), k -> new ArrayList<>()).add(new JsonObject[]{d, p});
            }
        JsonArray data = new JsonArray();
        Set<String> allClients = new LinkedHashSet<>(), allInvoices = new LinkedHashSet<>();
        double amount = 0;
        for (Map.Entry<Integer, List<JsonObject[]>> e : months.entrySet()) {
            Set<String> clients = new LinkedHashSet<>(), docs = new LinkedHashSet<>();
            double sum = 0;
            for (JsonObject[] dp : e.getValue()) {
                clients.add(s(dp[0], "client_name"));
                // Invoices are counted by _id and clients by name, so several payments to one
                // invoice in a month count once. The year totals join the monthly sets, so an
                // invoice paid in two months counts once there too.
                docs.add(s(dp[0], "_id"));
                sum += num(dp[1].get("amount"));
            }
            JsonObject r = new JsonObject();
            // A month number outside 1 to 12, such as 13, gets an empty label.
            r.addProperty("months", e.getKey() >= 1 && e.getKey() <= 12 ? Month.of(e.getKey()).getDisplayName(TextStyle.FULL, Locale.US) : "");
            r.addProperty("clients", String.valueOf(clients.size()));
            r.addProperty("invoices", String.valueOf(docs.size()));
            r.addProperty("amount", money(sum));
            data.add(r);
            allClients.addAll(clients);
            allInvoices.addAll(docs);
            amount += sum;
        }
        return report(years, year, data, allInvoices.size(), amount, String.valueOf(allClients.size()));
    }

    /**
     * Both reports share this layout, with counts and amounts given as strings; only the paid
     * report adds a clients count.
     */
    private static JsonObject report(Set<String> years, String year, JsonArray data, int invoices, double amount, String clients) {
        JsonObject o = new JsonObject();
        JsonArray ys = new JsonArray();
        years.forEach(ys::add);
        o.add("years", ys);
        o.addProperty("year", year);
        if (clients != null) o.addProperty("clients", clients);
        o.addProperty("invoices", String.valueOf(invoices));
        o.addProperty("amount", money(amount));
        o.add("data", data);
        return o;
    }
}
