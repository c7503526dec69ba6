/*
 * Holds one invoice with its client, business, payment, tax and discount details and its lists of
 * line items, photos and payments. Gson fills it from JSON, and it moves between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor are a pair that
 * must read and write the same properties in the same order. Each list is written as a count
 * followed by its elements, and the nullable discount and purchase_state are each preceded by a
 * 0/1 presence flag. equals, hashCode, toString and both Parcel methods each cover every
 * constructor property, so a new property has to be added to all five. calculatesubtotal rebuilds
 * sub_total from the items when id is non-zero and stores the result back on the object.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * As a data class it still gets generated copy and componentN functions, but the equals, hashCode
 * and toString below are the explicit overrides. Every property is a var, so the results of those
 * three change whenever a field is assigned.
 */
data class InvoiceModel(
    @SerializedName("_id")
    var id: Int = 0,

    @SerializedName("id")
    var invoice_id: Int = 0,

    var business_id: Int = 0,
    var client_id: Int = 0,
    var client_name: String = "",
    var client_email: String = "",
    var client_phone: String = "",
    var client_mobile: String = "",
    var client_fax: String = "",
    var client_contact: String = "",
    var client_address: String = "",
    var client_address2: String = "",
    var client_address3: String = "",
    var message: String = "",
    var business_logo_url: String = "",
    var business_email: String = "",
    var business_owner_name: String = "",
    var business_number: String = "",
    var business_address: String = "",
    var business_address2: String = "",
    var business_address3: String = "",
    var business_phone: String = "",
    var business_mobile: String = "",
    var business_website: String = "",
    var business_name: String = "",
    var paypal_email: String = "",
    var bank_transfer: String = "",
    var check_payable_to: String = "",
    var payment_notes: String = "",
    var colour_id: Int = 0,
    var abc: String = "",
    var read: String = "",
    var date: String? = "",
    var discount_amount: Double = 0.0,
    var discount_type: String = "",
    var due_date: String? = "",
    var items: List<InvoiceItemListModel> = ArrayList(),
    var notes: String = "",
    var number: String = "",
    var paid: Boolean= false,
    var paid_date: String? = "",
    var photos: List<InvoicePhotoModel> = ArrayList(),
    var po_number: String = "",
    var terms: String = "",
    var name: String = "",
    var amount: String = "",
    var sub_total: Double = 0.00,
    var sign_date: String? = "",
    var signature: String = "",
    var payments: List<PaymentModel> = ArrayList(),
    var total: String = "0",
    var balance_due: String = "0.0",
    var tax: String = "",
    var tax_type: String = "",
    var tax_label: String = "",
    var tax_rate: Double= 0.0,
    var tax_inclusive: Boolean = false,
    var discount : Double?= 0.0,
    var invoice_count : String?= "001",
    var purchase_state : Boolean?= false
):BaseObservable(), Parcelable {
    // Rebuilds an invoice by reading values in exactly the order writeToParcel wrote them, so one
    // missing or extra read shifts every later value. Strings for non-null properties are read
    // with !!, so a null at one of those positions throws a NullPointerException. date, due_date,
    // paid_date, sign_date and invoice_count accept null. Booleans come back as int != 0. For
    // discount and purchase_state a flag int is read first: 0 yields null without reading further,
    // and any other value reads the double or the int-encoded boolean that follows.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        arrayListOf<InvoiceItemListModel>().apply {
            // The count tells how many InvoiceItemListModel records follow; each is read through
            // that class's CREATOR, which must consume exactly what its own writeToParcel wrote. A
            // count of 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(InvoiceItemListModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        arrayListOf<InvoicePhotoModel>().apply {
            // Photos use the same count-then-records layout and sit right after paid_date,
            // matching writeToParcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(InvoicePhotoModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()!!,
        arrayListOf<PaymentModel>().apply {
            // Payments follow signature with the same layout and come back in a new ArrayList.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PaymentModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readDouble() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readInt() !=0 }
    ) {
    }

    // Compares every property in declaration order and returns false at the first difference.
    // Lists compare element by element through their own equals, so two invoices are equal only if
    // their item, photo and payment models compare equal too.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal; after this check the smart cast already
        // gives the type, so the cast below cannot fail.
        if (other !is InvoiceModel) {
            return false
        }

        // This local is named like the class and shadows it inside the method, so each
        // InvoiceModel below means the other object, not the type.
        val InvoiceModel = other as InvoiceModel

        if (this.id != InvoiceModel.id) {
            return false
        }
        if (this.invoice_id != InvoiceModel.invoice_id) {
            return false
        }
        if (this.business_id != InvoiceModel.business_id) {
            return false
        }
        if (this.client_id != InvoiceModel.client_id) {
            return false
        }
        if (this.client_name != InvoiceModel.client_name) {
            return false
        }
        if (this.client_email != InvoiceModel.client_email) {
            return false
        }
        if (this.client_phone != InvoiceModel.client_phone) {
            return false
        }
        if (this.client_mobile != InvoiceModel.client_mobile) {
            return false
        }
        if (this.client_fax != InvoiceModel.client_fax) {
            return false
        }
        if (this.client_contact != InvoiceModel.client_contact) {
            return false
        }
        if (this.client_address != InvoiceModel.client_address) {
            return false
        }
        if (this.client_address2 != InvoiceModel.client_address2) {
            return false
        }
        if (this.client_address3 != InvoiceModel.client_address3) {
            return false
        }
        if (this.message != InvoiceModel.message) {
            return false
        }
        if (this.business_logo_url != InvoiceModel.business_logo_url) {
            return false
        }
        if (this.business_email != InvoiceModel.business_email) {
            return false
        }
        if (this.business_owner_name != InvoiceModel.business_owner_name) {
            return false
        }
        if (this.business_number != InvoiceModel.business_number) {
            return false
        }
        if (this.business_address != InvoiceModel.business_address) {
            return false
        }
        if (this.business_address2 != InvoiceModel.business_address2) {
            return false
        }
        if (this.business_address3 != InvoiceModel.business_address3) {
            return false
        }
        if (this.business_phone != InvoiceModel.business_phone) {
            return false
        }
        if (this.business_mobile != InvoiceModel.business_mobile) {
            return false
        }
        if (this.business_website != InvoiceModel.business_website) {
            return false
        }
        if (this.business_name != InvoiceModel.business_name) {
            return false
        }
        if (this.paypal_email != InvoiceModel.paypal_email) {
            return false
        }
        if (this.bank_transfer != InvoiceModel.bank_transfer) {
            return false
        }
        if (this.check_payable_to != InvoiceModel.check_payable_to) {
            return false
        }
        if (this.payment_notes != InvoiceModel.payment_notes) {
            return false
        }
        if (this.colour_id != InvoiceModel.colour_id) {
            return false
        }
        if (this.abc != InvoiceModel.abc) {
            return false
        }
        if (this.read != InvoiceModel.read) {
            return false
        }
        if (this.date != InvoiceModel.date) {
            return false
        }
        // discount_amount, sub_total and tax_rate are compared through equals, which treats NaN as
        // equal to NaN and 0.0 as different from -0.0, matching the Double hashes used for these
        // fields in hashCode.
        if (!this.discount_amount.equals(InvoiceModel.discount_amount)) {
            return false
        }
        if (this.discount_type != InvoiceModel.discount_type) {
            return false
        }
        if (this.due_date != InvoiceModel.due_date) {
            return false
        }
        // List equality is order-sensitive: the same items in a different order make the invoices
        // unequal.
        if (this.items != InvoiceModel.items) {
            return false
        }
        if (this.notes != InvoiceModel.notes) {
            return false
        }
        if (this.number != InvoiceModel.number) {
            return false
        }
        if (this.paid != InvoiceModel.paid) {
            return false
        }
        if (this.paid_date != InvoiceModel.paid_date) {
            return false
        }
        if (this.photos != InvoiceModel.photos) {
            return false
        }
        if (this.po_number != InvoiceModel.po_number) {
            return false
        }
        if (this.terms != InvoiceModel.terms) {
            return false
        }
        if (this.name != InvoiceModel.name) {
            return false
        }
        if (this.amount != InvoiceModel.amount) {
            return false
        }
        if (!this.sub_total.equals(InvoiceModel.sub_total)) {
            return false
        }
        if (this.sign_date != InvoiceModel.sign_date) {
            return false
        }
        if (this.signature != InvoiceModel.signature) {
            return false
        }
        if (this.payments != InvoiceModel.payments) {
            return false
        }
        if (this.total != InvoiceModel.total) {
            return false
        }
        if (this.balance_due != InvoiceModel.balance_due) {
            return false
        }
        if (this.tax != InvoiceModel.tax) {
            return false
        }
        if (this.tax_type != InvoiceModel.tax_type) {
            return false
        }
        if (this.tax_label != InvoiceModel.tax_label) {
            return false
        }
        if (!this.tax_rate.equals(InvoiceModel.tax_rate)) {
            return false
        }
        if (this.tax_inclusive != InvoiceModel.tax_inclusive) {
            return false
        }
        // discount, invoice_count and purchase_state are nullable; == treats two nulls as equal
        // and a null against any value as unequal.
        if (this.discount != InvoiceModel.discount) {
            return false
        }
        if (this.invoice_count != InvoiceModel.invoice_count) {
            return false
        }
        if (this.purchase_state != InvoiceModel.purchase_state) {
            return false
        }
        // Reached only when all properties matched.
        return true
    }


    // Folds each property into a running value with the multiply-by-31-then-add pattern, in the
    // same order as equals, so equal invoices produce equal hashes. Int arithmetic wraps on
    // overflow without error. Because any assignment changes the result, an invoice used as a hash
    // map key or set element must not be modified while stored there.
    override fun hashCode(): Int {
        // For id 2, invoice_id 7 and business_id 1 the first steps give 2, then 2 * 31 + 7 = 69,
        // then 69 * 31 + 1 = 2140.
        var hashCode = id
        hashCode *= 31
        hashCode += invoice_id
        hashCode *= 31
        hashCode += business_id
        hashCode *= 31
        hashCode += client_id
        hashCode *= 31
        hashCode = hashCode + client_name.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_email.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_phone.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_mobile.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_fax.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_contact.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_address.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_address2.hashCode()
        hashCode *= 31
        hashCode = hashCode + client_address3.hashCode()
        hashCode *= 31
        hashCode = hashCode + message.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_logo_url.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_email.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_owner_name.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_number.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_address.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_address2.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_address3.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_phone.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_mobile.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_website.hashCode()
        hashCode *= 31
        hashCode = hashCode + business_name.hashCode()
        hashCode *= 31
        hashCode = hashCode + paypal_email.hashCode()
        hashCode *= 31
        hashCode = hashCode + bank_transfer.hashCode()
        hashCode *= 31
        hashCode = hashCode + check_payable_to.hashCode()
        hashCode *= 31
        hashCode = hashCode + payment_notes.hashCode()
        hashCode *= 31
        hashCode += colour_id
        hashCode *= 31
        hashCode = hashCode + abc.hashCode()
        hashCode *= 31
        hashCode = hashCode + read.hashCode()
        hashCode *= 31
        // A null date adds 0, as a null due_date, paid_date or sign_date does below.
        hashCode = hashCode + if (date == null) 0 else date.hashCode()
        hashCode *= 31
        hashCode = hashCode + discount_amount.hashCode()
        hashCode *= 31
        hashCode = hashCode + discount_type.hashCode()
        hashCode *= 31
        hashCode = hashCode + if (due_date == null) 0 else due_date.hashCode()
        hashCode *= 31
        hashCode = hashCode + items.hashCode()
        hashCode *= 31
        hashCode = hashCode + notes.hashCode()
        hashCode *= 31
        hashCode = hashCode + number.hashCode()
        hashCode *= 31
        // paid adds 1 for true and 0 for false, and tax_inclusive does the same below.
        hashCode += if (paid) 1 else 0
        hashCode *= 31
        hashCode = hashCode + if (paid_date == null) 0 else paid_date.hashCode()
        hashCode *= 31
        hashCode = hashCode + photos.hashCode()
        hashCode *= 31
        hashCode = hashCode + po_number.hashCode()
        hashCode *= 31
        hashCode = hashCode + terms.hashCode()
        hashCode *= 31
        hashCode = hashCode + name.hashCode()
        hashCode *= 31
        hashCode = hashCode + amount.hashCode()
        hashCode *= 31
        hashCode = hashCode + sub_total.hashCode()
        hashCode *= 31
        hashCode = hashCode + if (sign_date == null) 0 else sign_date.hashCode()
        hashCode *= 31
        hashCode = hashCode + signature.hashCode()
        hashCode *= 31
        hashCode = hashCode + payments.hashCode()
        hashCode *= 31
        hashCode = hashCode + total.hashCode()
        hashCode *= 31
        hashCode = hashCode + balance_due.hashCode()
        hashCode *= 31
        hashCode = hashCode + tax.hashCode()
        hashCode *= 31
        hashCode = hashCode + tax_type.hashCode()
        hashCode *= 31
        hashCode = hashCode + tax_label.hashCode()
        hashCode *= 31
        hashCode = hashCode + tax_rate.hashCode()
        hashCode *= 31
        hashCode += if (tax_inclusive) 1 else 0
        // Multiplies and adds in one step; a null discount adds 0.
        hashCode = hashCode * 31 + (discount?.hashCode() ?: 0)
        hashCode *= 31
        // hashCode on the nullable invoice_count and purchase_state is Kotlin's Any?.hashCode
        // extension, which returns 0 for null, so no null check is needed here.
        hashCode = hashCode + invoice_count.hashCode()
        hashCode *= 31
        hashCode = hashCode + purchase_state.hashCode()
        return hashCode
    }
    // Prints every property. Non-null String properties are wrapped in single quotes, while the
    // nullable strings, numbers, booleans and lists are not, so a null date prints as a bare null.
    // Lists print through their elements' toString.
    override fun toString(): String {
        return "InvoiceModel(id=$id, invoice_id=$invoice_id, business_id=$business_id, client_id=$client_id," +
                " client_name='$client_name', client_email='$client_email', client_phone='$client_phone', client_mobile='$client_mobile', client_fax='$client_fax'," +
                " client_contact='$client_contact', client_address='$client_address', client_address2='$client_address2', client_address3='$client_address3', message='$message'," +
                " business_logo_url='$business_logo_url', business_email='$business_email', business_owner_name='$business_owner_name', business_number='$business_number', business_address='$business_address'," +
                " business_address2='$business_address2', business_address3='$business_address3', business_phone='$business_phone', business_mobile='$business_mobile', business_website='$business_website', business_name='$business_name', paypal_email='$paypal_email'," +
                " bank_transfer='$bank_transfer', check_payable_to='$check_payable_to', payment_notes='$payment_notes', colour_id=$colour_id, abc='$abc', read='$read', date=$date, discount_amount=$discount_amount," +
                " discount_type='$discount_type', due_date=$due_date, items=$items, notes='$notes', number='$number', paid=$paid, paid_date=$paid_date, photos=$photos, po_number='$po_number', terms='$terms'," +
                " name='$name', amount='$amount', sub_total=$sub_total, sign_date=$sign_date, signature='$signature', payments=$payments, total='$total', balance_due='$balance_due', tax='$tax', tax_type='$tax_type', tax_label='$tax_label', tax_rate=$tax_rate," +
                " tax_inclusive=$tax_inclusive, discount=$discount, invoice_count=$invoice_count, purchase_state=$purchase_state)"
    }

    // 0 declares no special contents, such as file descriptors, in the flattened form.
    override fun describeContents() = 0

    // Writes properties in declaration order, and the private constructor reads them back in that
    // same order, so both must change together. flags is passed on unchanged to each nested model.
    // Nullable strings may be written as null, and their matching reads have no !!.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(invoice_id)
        dest.writeInt(business_id)
        dest.writeInt(client_id)
        dest.writeString(client_name)
        dest.writeString(client_email)
        dest.writeString(client_phone)
        dest.writeString(client_mobile)
        dest.writeString(client_fax)
        dest.writeString(client_contact)
        dest.writeString(client_address)
        dest.writeString(client_address2)
        dest.writeString(client_address3)
        dest.writeString(message)
        dest.writeString(business_logo_url)
        dest.writeString(business_email)
        dest.writeString(business_owner_name)
        dest.writeString(business_number)
        dest.writeString(business_address)
        dest.writeString(business_address2)
        dest.writeString(business_address3)
        dest.writeString(business_phone)
        dest.writeString(business_mobile)
        dest.writeString(business_website)
        dest.writeString(business_name)
        dest.writeString(paypal_email)
        dest.writeString(bank_transfer)
        dest.writeString(check_payable_to)
        dest.writeString(payment_notes)
        dest.writeInt(colour_id)
        dest.writeString(abc)
        dest.writeString(read)
        // date is the first nullable string; writeString accepts null and the reader takes it back
        // without !!.
        dest.writeString(date)
        dest.writeDouble(discount_amount)
        dest.writeString(discount_type)
        dest.writeString(due_date)
        // For two items this writes 2 followed by both items' own fields, and the reader loops
        // twice over InvoiceItemListModel.CREATOR.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(notes)
        dest.writeString(number)
        // paid goes out as 1 or 0 because the reader converts with != 0.
        dest.writeInt(if (paid) 1 else 0)
        dest.writeString(paid_date)
        dest.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(dest, flags)

        }
        dest.writeString(po_number)
        dest.writeString(terms)
        dest.writeString(name)
        dest.writeString(amount)
        dest.writeDouble(sub_total)
        dest.writeString(sign_date)
        dest.writeString(signature)
        dest.writeInt(payments.size)
        payments.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(total)
        dest.writeString(balance_due)
        dest.writeString(tax)
        dest.writeString(tax_type)
        dest.writeString(tax_label)
        dest.writeDouble(tax_rate)
        dest.writeInt(if (tax_inclusive) 1 else 0)
        // A nullable Double needs a presence flag. Null writes only 0, while a discount of 12.5
        // writes 1 then 12.5. The reader skips readDouble when it sees 0, which keeps both sides
        // aligned.
        discount.let {
            if (it == null) {
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeDouble(it)
            }
        }
        dest.writeString(invoice_count)
        // When present, purchase_state takes two ints: true writes 1, 1; false writes 1, 0; null
        // writes a single 0. It is the last value written, and the reader's final read matches it.
        purchase_state.let {
            if (it == null) {
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(if(it) 1 else 0)
            }
        }

    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
    // requires. createFromParcel is the only way outside code can reach the private Parcel
    // constructor.
    companion object CREATOR : Parcelable.Creator<InvoiceModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceModel {
            return InvoiceModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the caller fills.
         */
        override fun newArray(size: Int): Array<InvoiceModel?> {
            return arrayOfNulls(size)
        }
    }

    // Saved invoices get their subtotal recomputed from the line items; otherwise the stored value is kept.
    fun calculatesubtotal() :Double {
        // The local total only mirrors subtotal at the end. The local discount shadows the
        // discount property and leaves that property untouched.
        var total = 0.0
        var discount = 0.0
        var subtotal = sub_total

        // With id 0 the loop is skipped and the current sub_total is returned and written back
        // unchanged.
        if(this.id != 0) {
            // Starting from zero, not the stored value, makes repeated calls return the same
            // result instead of accumulating.
            subtotal = 0.0
            this.items.forEach {
                if (it.discount_type == "Percentage") {
                    // The percentage applies to unit_cost times quantity.
                    // For unit_cost 50, quantity 3 and a 10 percent discount, the discount is 150 *
                    // 10 / 100 = 15, so the line adds 150 - 15 = 135.
                    discount = it.unit_cost.times(it.quantity).times(it.discount_amount).div(100)
                } else {
                    // Any discount_type other than exactly "Percentage", including an empty one,
                    // is a fixed amount taken once per line, not per unit. For unit_cost 20,
                    // quantity 2 and discount_amount 5 the line adds 40 - 5 = 35. The string match
                    // is case-sensitive.
                    discount = it.discount_amount
                }
                // Nothing clamps the result, so a discount larger than unit_cost times quantity
                // makes the line negative and lowers the subtotal.
                subtotal = subtotal.plus(it.unit_cost.times(it.quantity) - discount)
            }
        }
        total = subtotal
        // Writing back to sub_total changes equals and hashCode results for this object. A
        // non-zero id with an empty items list sets sub_total to 0.0.
        sub_total = total
        return total
    }
}
