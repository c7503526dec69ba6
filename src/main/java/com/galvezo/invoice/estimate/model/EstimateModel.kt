/*
 * Holds one estimate's client, business, payment, tax and total values, plus lists of items,
 * photos and payments, in a form that Gson can fill from JSON, data binding can observe and
 * Android can pass between components as a Parcelable. Parceling goes out through writeToParcel,
 * which flattens the fields in declaration order, and comes back through CREATOR, which calls the
 * Parcel constructor to read them in that same order, so the two must always change together. Each
 * nested list is written as a count followed by each element's own parcel form. equals, hashCode
 * and toString are written by hand over the same field set, so a new property must be added to all
 * of them as well as to the parcel pair.
 */
package com.galvezo.invoice.estimate.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.invoice.model.PaymentModel

/**
 * Every property has a default, so Gson or a no-argument call can build an instance. JSON key
 * "_id" fills id and JSON key "id" fills estimate_id; a payload {"_id":5,"id":12} yields id=5 and
 * estimate_id=12. Amount-like values are mixed: sub_total, discount_amount and tax_rate are
 * Doubles, while total, balance_due, amount and tax are Strings. estimate_count defaults to "001".
 * The listener state inherited from BaseObservable is not parcelled, compared or hashed.
 */
data class EstimateModel(
    @SerializedName("_id")
    var id: Int = 0,
    @SerializedName("id")
    var estimate_id: Int = 0,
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
    var business_owner_name: String = "",
    var business_number: String = "",
    var business_address: String = "",
    var business_address2: String = "",
    var business_address3: String = "",
    var business_phone: String = "",
    var business_mobile: String = "",
    var business_website: String = "",
    var read: String = "",
    var paypal_email: String = "",
    var bank_transfer: String = "",
    var check_payable_to: String = "",
    var payment_notes: String = "",
    var business_logo_url: String = "",
    var business_email: String = "",
    var business_name: String = "",
    var colour_id: Int = 0,
    var date: String = "",
    var discount_amount: Double = 0.0,
    var discount_type: String = "",
    var due_date: String? = "",
    var items: MutableList<InvoiceItemListModel> = mutableListOf(),
    var notes: String = "",
    var number: String = "",
    var paid: Boolean = false,
    var paid_date: String? = "",
    var photos: MutableList<InvoicePhotoModel> = mutableListOf(),
    var po_number: String = "",
    var terms: String = "",
    var name: String = "",
    var amount: String? = "",
    var sub_total: Double = 0.0,
    var sign_date: String? = "",
    var signature: String = "",
    var payments: MutableList<PaymentModel> = mutableListOf(),
    var total: String = "0",
    var balance_due: String = "0.0",
    var tax: String = "",
    var discount: Double? = 0.0,
    var tax_type: String = "",
    var tax_label: String = "",
    var tax_rate: Double = 0.0,
    var tax_inclusive: Boolean = false,
    var estimate_count: String? = "001"

) : BaseObservable(), Parcelable {

    // Reads fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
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
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString(),
            MutableList(parcel.readInt()) { InvoiceItemListModel.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            MutableList(parcel.readInt()) { InvoicePhotoModel.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString()!!,
            MutableList(parcel.readInt()) { PaymentModel.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readString()
    )

    // Writes the fields strictly in declaration order, which is the order the Parcel constructor
    // reads them. Inserting, dropping or reordering one write shifts every later read, so the
    // object comes back with wrong values or the read throws. Strings declared non-null are read
    // back with !!, which relies on them never being written as null here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(estimate_id)
        parcel.writeInt(business_id)
        parcel.writeInt(client_id)
        parcel.writeString(client_name)
        parcel.writeString(client_email)
        parcel.writeString(client_phone)
        parcel.writeString(client_mobile)
        parcel.writeString(client_fax)
        parcel.writeString(client_contact)
        parcel.writeString(client_address)
        parcel.writeString(client_address2)
        parcel.writeString(client_address3)
        parcel.writeString(business_owner_name)
        parcel.writeString(business_number)
        parcel.writeString(business_address)
        parcel.writeString(business_address2)
        parcel.writeString(business_address3)
        parcel.writeString(business_phone)
        parcel.writeString(business_mobile)
        parcel.writeString(business_website)
        parcel.writeString(read)
        parcel.writeString(paypal_email)
        parcel.writeString(bank_transfer)
        parcel.writeString(check_payable_to)
        parcel.writeString(payment_notes)
        parcel.writeString(business_logo_url)
        parcel.writeString(business_email)
        parcel.writeString(business_name)
        parcel.writeInt(colour_id)
        parcel.writeString(date)
        parcel.writeDouble(discount_amount)
        parcel.writeString(discount_type)
        // due_date may be null; writeString records the null and the constructor reads this slot
        // without !!. The same holds for paid_date, amount, sign_date and estimate_count.
        parcel.writeString(due_date)
        // Each list is written as its size and then each element inline. The constructor uses that
        // size to call the element CREATOR that many times. For example, three items become the
        // int 3 followed by three item records, and an empty list writes only 0.
        parcel.writeInt(items.size)
        // Each element writes its own fields into the same parcel, so the element class's read
        // order must also match its write order, or every field after this list shifts.
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(notes)
        parcel.writeString(number)
        // A Boolean has no plain parcel form here, so it is stored as 1 or 0. The constructor
        // reads it back as readInt() != 0, so any non-zero int becomes true.
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeString(paid_date)
        // Photos use the same count-then-elements layout as items, read back through
        // InvoicePhotoModel.CREATOR.
        parcel.writeInt(photos.size)
        photos.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(po_number)
        parcel.writeString(terms)
        parcel.writeString(name)
        parcel.writeString(amount)
        parcel.writeDouble(sub_total)
        parcel.writeString(sign_date)
        parcel.writeString(signature)
        // Payments use the same count-then-elements layout, read back through
        // PaymentModel.CREATOR.
        parcel.writeInt(payments.size)
        payments.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(total)
        parcel.writeString(balance_due)
        parcel.writeString(tax)
        // A nullable Double has no direct parcel form, so a 0/1 flag comes first. A null discount
        // writes only 0, while a discount of 2.5 writes 1 and then 2.5. The constructor reads the
        // flag and only reads a double when the flag is non-zero.
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because discount is a mutable property, which Kotlin will not
            // smart-cast after the null check above.
            parcel.writeDouble(discount!!)
        }
        parcel.writeString(tax_type)
        parcel.writeString(tax_label)
        parcel.writeDouble(tax_rate)
        parcel.writeInt(if (tax_inclusive) 1 else 0)
        // estimate_count is the last slot, so new fields added after it must be appended to both
        // this method and the constructor.
        parcel.writeString(estimate_count)
    }

    // Returns 0 because no field holds a file descriptor or other special parcel content.
    override fun describeContents(): Int = 0

    // Lists every field in declaration order. String fields are wrapped in quotes; nullable fields
    // are printed unquoted, so a null shows as null. Lists print through their elements' own
    // toString.
    override fun toString(): String {
        return "EstimateModel(id=$id, estimate_id=$estimate_id, business_id=$business_id" +
                ", client_id=$client_id, client_name='$client_name', client_email='$client_email'" +
                ", client_phone='$client_phone', client_mobile='$client_mobile', client_fax='$client_fax'" +
                ", client_contact='$client_contact', client_address='$client_address'" +
                ", client_address2='$client_address2', client_address3='$client_address3'" +
                ", business_owner_name='$business_owner_name', business_number='$business_number'" +
                ", business_address='$business_address', business_address2='$business_address2'" +
                ", business_address3='$business_address3', business_phone='$business_phone'" +
                ", business_mobile='$business_mobile', business_website='$business_website', read='$read'" +
                ", paypal_email='$paypal_email', bank_transfer='$bank_transfer'" +
                ", check_payable_to='$check_payable_to', payment_notes='$payment_notes'" +
                ", business_logo_url='$business_logo_url', business_email='$business_email'" +
                ", business_name='$business_name', colour_id=$colour_id, date='$date'" +
                ", discount_amount=$discount_amount, discount_type='$discount_type', due_date=$due_date" +
                ", items=$items, notes='$notes', number='$number', paid=$paid" +
                ", paid_date=$paid_date, photos=$photos, po_number='$po_number', terms='$terms'" +
                ", name='$name', amount=$amount, sub_total=$sub_total, sign_date=$sign_date" +
                ", signature='$signature', payments=$payments, total='$total', balance_due='$balance_due'" +
                ", tax='$tax', discount=$discount, tax_type='$tax_type'" +
                ", tax_label='$tax_label', tax_rate=$tax_rate, tax_inclusive=$tax_inclusive" +
                ", estimate_count=$estimate_count)"
    }

    // Compares every property in declaration order and returns false at the first difference.
    // Lists compare element by element, so the same items in a different order make two estimates
    // unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EstimateModel) return false

        if (id != other.id) return false
        if (estimate_id != other.estimate_id) return false
        if (business_id != other.business_id) return false
        if (client_id != other.client_id) return false
        if (client_name != other.client_name) return false
        if (client_email != other.client_email) return false
        if (client_phone != other.client_phone) return false
        if (client_mobile != other.client_mobile) return false
        if (client_fax != other.client_fax) return false
        if (client_contact != other.client_contact) return false
        if (client_address != other.client_address) return false
        if (client_address2 != other.client_address2) return false
        if (client_address3 != other.client_address3) return false
        if (business_owner_name != other.business_owner_name) return false
        if (business_number != other.business_number) return false
        if (business_address != other.business_address) return false
        if (business_address2 != other.business_address2) return false
        if (business_address3 != other.business_address3) return false
        if (business_phone != other.business_phone) return false
        if (business_mobile != other.business_mobile) return false
        if (business_website != other.business_website) return false
        if (read != other.read) return false
        if (paypal_email != other.paypal_email) return false
        if (bank_transfer != other.bank_transfer) return false
        if (check_payable_to != other.check_payable_to) return false
        if (payment_notes != other.payment_notes) return false
        if (business_logo_url != other.business_logo_url) return false
        if (business_email != other.business_email) return false
        if (business_name != other.business_name) return false
        if (colour_id != other.colour_id) return false
        if (date != other.date) return false
        // Double.compareTo counts NaN as equal to NaN and 0.0 as different from -0.0. That matches
        // Double.hashCode in hashCode, which keeps equal objects hashing alike. The same applies
        // to sub_total and tax_rate.
        if (discount_amount.compareTo(other.discount_amount) != 0) return false
        if (discount_type != other.discount_type) return false
        if (due_date != other.due_date) return false
        if (items != other.items) return false
        if (notes != other.notes) return false
        if (number != other.number) return false
        if (paid != other.paid) return false
        if (paid_date != other.paid_date) return false
        if (photos != other.photos) return false
        if (po_number != other.po_number) return false
        if (terms != other.terms) return false
        if (name != other.name) return false
        if (amount != other.amount) return false
        if (sub_total.compareTo(other.sub_total) != 0) return false
        if (sign_date != other.sign_date) return false
        if (signature != other.signature) return false
        if (payments != other.payments) return false
        if (total != other.total) return false
        if (balance_due != other.balance_due) return false
        if (tax != other.tax) return false
        // Casting to Any? makes this a boxed equals that handles null on either side. Null equals
        // null, and null against 0.0 is unequal. It agrees with the null-to-0 rule for discount in
        // hashCode.
        if (discount as Any? != other.discount as Any?) return false
        if (tax_type != other.tax_type) return false
        if (tax_label != other.tax_label) return false
        if (tax_rate.compareTo(other.tax_rate) != 0) return false
        if (tax_inclusive != other.tax_inclusive) return false
        if (estimate_count != other.estimate_count) return false

        return true
    }

    // Folds each field into an accumulator by multiplying by 31 and adding the field's hash, in
    // the same order equals checks them. Int fields are added directly, null hashes as 0 and
    // Booleans as 1 or 0, and the Int wraps on overflow. With id=1 and estimate_id=2, the first
    // two steps give 31*1+2=33. Because the properties are vars and the lists are mutable,
    // changing them after the object is stored in a hash-based collection changes its hash.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + estimate_id
        result = 31 * result + business_id
        result = 31 * result + client_id
        result = 31 * result + client_name.hashCode()
        result = 31 * result + client_email.hashCode()
        result = 31 * result + client_phone.hashCode()
        result = 31 * result + client_mobile.hashCode()
        result = 31 * result + client_fax.hashCode()
        result = 31 * result + client_contact.hashCode()
        result = 31 * result + client_address.hashCode()
        result = 31 * result + client_address2.hashCode()
        result = 31 * result + client_address3.hashCode()
        result = 31 * result + business_owner_name.hashCode()
        result = 31 * result + business_number.hashCode()
        result = 31 * result + business_address.hashCode()
        result = 31 * result + business_address2.hashCode()
        result = 31 * result + business_address3.hashCode()
        result = 31 * result + business_phone.hashCode()
        result = 31 * result + business_mobile.hashCode()
        result = 31 * result + business_website.hashCode()
        result = 31 * result + read.hashCode()
        result = 31 * result + paypal_email.hashCode()
        result = 31 * result + bank_transfer.hashCode()
        result = 31 * result + check_payable_to.hashCode()
        result = 31 * result + payment_notes.hashCode()
        result = 31 * result + business_logo_url.hashCode()
        result = 31 * result + business_email.hashCode()
        result = 31 * result + business_name.hashCode()
        result = 31 * result + colour_id
        result = 31 * result + date.hashCode()
        // Double.hashCode is based on the value's bits, which is consistent with the compareTo
        // check used for this field in equals.
        result = 31 * result + discount_amount.hashCode()
        result = 31 * result + discount_type.hashCode()
        result = 31 * result + (due_date?.hashCode() ?: 0)
        // A list's hash depends on its element order and on each element's hashCode, matching the
        // ordered list comparison in equals.
        result = 31 * result + items.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + (if (paid) 1 else 0)
        result = 31 * result + (paid_date?.hashCode() ?: 0)
        result = 31 * result + photos.hashCode()
        result = 31 * result + po_number.hashCode()
        result = 31 * result + terms.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + sub_total.hashCode()
        result = 31 * result + (sign_date?.hashCode() ?: 0)
        result = 31 * result + signature.hashCode()
        result = 31 * result + payments.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + balance_due.hashCode()
        result = 31 * result + tax.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + tax_type.hashCode()
        result = 31 * result + tax_label.hashCode()
        result = 31 * result + tax_rate.hashCode()
        result = 31 * result + (if (tax_inclusive) 1 else 0)
        // estimate_count is nullable, so a null hashes as 0 here, matching the null-aware
        // comparison in equals.
        result = 31 * result + (estimate_count?.hashCode() ?: 0)
        return result
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it rebuilds an EstimateModel from a parcel. It is also how the nested lists are read,
    // through the element classes' own CREATOR objects.
    companion object CREATOR : Parcelable.Creator<EstimateModel> {
        override fun createFromParcel(parcel: Parcel): EstimateModel = EstimateModel(parcel)
        /**
         * Returns an array of nulls of the requested size, which the framework fills when
         * unparcelling an array of estimates.
         */
        override fun newArray(size: Int): Array<EstimateModel?> = arrayOfNulls(size)
    }
}
