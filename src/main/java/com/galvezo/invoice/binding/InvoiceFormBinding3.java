/*
 * Binds an invoice form layout to two variables, an observable InvoiceModel and a
 * ViewClickListener presenter. The constructor unpacks 92 mapped view slots into superclass
 * fields. The setters and the model's change callback set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and pushes only what they cover:
 * invoice text, prices and visibilities on bit 0 or 2, and click listeners on bit 1 or 2. Text the
 * user types into the number and terms fields flows back into the model through two inverse
 * listeners, and clicks on the wired views reach the presenter through one reused ClickHandler.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.InvoiceModel;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class InvoiceFormBinding3 extends InvoiceFormBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to fixed slots 50 through 91 of the 92-entry array that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 50);
        sViewsWithIds.put(R.id.right_guideline, 51);
        sViewsWithIds.put(R.id.tv_business_info, 52);
        sViewsWithIds.put(R.id.imageView4, 53);
        sViewsWithIds.put(R.id.view20, 54);
        sViewsWithIds.put(R.id.tv_choose_template, 55);
        sViewsWithIds.put(R.id.cv_not_selected, 56);
        sViewsWithIds.put(R.id.iv_color, 57);
        sViewsWithIds.put(R.id.imageView66, 58);
        sViewsWithIds.put(R.id.view25, 59);
        sViewsWithIds.put(R.id.tv_invoice_info, 60);
        sViewsWithIds.put(R.id.imageView5, 61);
        sViewsWithIds.put(R.id.view1, 62);
        sViewsWithIds.put(R.id.imageView21, 63);
        sViewsWithIds.put(R.id.imageView22, 64);
        sViewsWithIds.put(R.id.tv_client, 65);
        sViewsWithIds.put(R.id.imageView6, 66);
        sViewsWithIds.put(R.id.view2, 67);
        sViewsWithIds.put(R.id.cv_item_info, 68);
        sViewsWithIds.put(R.id.tv_item, 69);
        sViewsWithIds.put(R.id.imageView7, 70);
        sViewsWithIds.put(R.id.view3, 71);
        sViewsWithIds.put(R.id.lyt_rec, 72);
        sViewsWithIds.put(R.id.item_rec, 73);
        sViewsWithIds.put(R.id.textView46, 74);
        sViewsWithIds.put(R.id.view5, 75);
        sViewsWithIds.put(R.id.cv_payment_details, 76);
        sViewsWithIds.put(R.id.tv_payment_details, 77);
        sViewsWithIds.put(R.id.imageView8, 78);
        sViewsWithIds.put(R.id.view6, 79);
        sViewsWithIds.put(R.id.tv_total_payments, 80);
        sViewsWithIds.put(R.id.textView54, 81);
        sViewsWithIds.put(R.id.tv_images, 82);
        sViewsWithIds.put(R.id.addlin1, 83);
        sViewsWithIds.put(R.id.view9, 84);
        sViewsWithIds.put(R.id.photo_rec, 85);
        sViewsWithIds.put(R.id.tv_payment_instructions, 86);
        sViewsWithIds.put(R.id.view18, 87);
        sViewsWithIds.put(R.id.add_signature, 88);
        sViewsWithIds.put(R.id.addlin2, 89);
        sViewsWithIds.put(R.id.tv_add_sign23, 90);
        sViewsWithIds.put(R.id.textView26, 91);
    }
    // views
    private final ConstraintLayout mboundView0;
    // cached click listener wrapping the presenter
    private ClickHandler mOldClickHandler;
    /**
     * Runs when the user changes the number field's text: it reads the current text and stores it
     * on the bound invoice. If no invoice is bound, the edit is not written anywhere. It is
     * attached only on passes that carry bit 2.
     */
    private InverseBindingListener mNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(InvoiceFormBinding3.this.number);
            InvoiceModel invoice = InvoiceFormBinding3.this.mInvoice;
            boolean invoiceJavaLangObjectNull = false;
            invoiceJavaLangObjectNull = (invoice != null);
            if (invoiceJavaLangObjectNull) {
                invoice.setNumber(number);
            }
        }
    };
    /**
     * Same write-back as mNumberListener, but for the terms field, going into setTerms.
     */
    private InverseBindingListener mTermsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String terms = TextViewBindingAdapter.getTextString(InvoiceFormBinding3.this.terms);
            InvoiceModel invoice = InvoiceFormBinding3.this.mInvoice;
            boolean invoiceJavaLangObjectNull = false;
            invoiceJavaLangObjectNull = (invoice != null);
            if (invoiceJavaLangObjectNull) {
                invoice.setTerms(terms);
            }
        }
    };
    // bit 0: invoice, bit 1: presenter, bit 2: initial binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 92-entry array, which the private constructor then
     * unpacks by slot.
     */
    public InvoiceFormBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 1 as the number of observed objects, matching the single registration slot 0 that
     * setInvoice uses. Each cast takes a fixed slot, and slot 0 is the root ConstraintLayout kept
     * as mboundView0.
     */
    private InvoiceFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[43]
                , (LinearLayout) bindings[88]
                , (TextView) bindings[47]
                , (LinearLayout) bindings[83]
                , (LinearLayout) bindings[89]
                , (CardView) bindings[46]
                , (ConstraintLayout) bindings[12]
                , (CardView) bindings[1]
                , (CardView) bindings[5]
                , (CardView) bindings[11]
                , (CardView) bindings[6]
                , (CardView) bindings[68]
                , (CardView) bindings[56]
                , (CardView) bindings[76]
                , (Switch) bindings[41]
                , (Switch) bindings[48]
                , (TextView) bindings[45]
                , (ImageView) bindings[31]
                , (ImageView) bindings[24]
                , (ImageView) bindings[27]
                , (ImageView) bindings[63]
                , (ImageView) bindings[64]
                , (ImageView) bindings[2]
                , (ImageView) bindings[53]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[61]
                , (ImageView) bindings[66]
                , (ImageView) bindings[58]
                , (ImageView) bindings[70]
                , (ImageView) bindings[78]
                , (Switch) bindings[36]
                , (GenericRecylerView) bindings[73]
                , (ImageView) bindings[57]
                , (ImageView) bindings[19]
                , (ImageView) bindings[44]
                , (ImageView) bindings[38]
                , (ImageView) bindings[40]
                , (Guideline) bindings[50]
                , (RelativeLayout) bindings[72]
                , (Switch) bindings[49]
                , (TextView) bindings[34]
                , (GenericRecylerView) bindings[85]
                , (Guideline) bindings[51]
                , (TextView) bindings[37]
                , (TextView) bindings[91]
                , (TextView) bindings[35]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[74]
                , (TextView) bindings[28]
                , (TextView) bindings[3]
                , (TextView) bindings[81]
                , (TextView) bindings[32]
                , (TextView) bindings[4]
                , (TextView) bindings[33]
                , (TextView) bindings[21]
                , (TextView) bindings[42]
                , (TextView) bindings[90]
                , (TextView) bindings[52]
                , (TextView) bindings[55]
                , (TextView) bindings[65]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[82]
                , (TextView) bindings[60]
                , (TextView) bindings[69]
                , (TextView) bindings[77]
                , (TextView) bindings[86]
                , (TextView) bindings[39]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[80]
                , (View) bindings[62]
                , (View) bindings[87]
                , (View) bindings[67]
                , (View) bindings[54]
                , (View) bindings[59]
                , (View) bindings[71]
                , (View) bindings[75]
                , (View) bindings[79]
                , (View) bindings[84]
        );
        // Clears the tags of the root and of the views that executeBindings later writes to,
        // before the root is tagged with this binding.
        this.textView45.setTag(null);
        this.textView31.setTag(null);
        this.headerCard.setTag(null);
        this.content.setTag(null);
        this.itemsCard.setTag(null);
        this.taxCard.setTag(null);
        this.discountCard.setTag(null);
        this.summaryCard.setTag(null);
        this.sendEmail.setTag(null);
        this.signature.setTag(null);
        this.note.setTag(null);
        this.attachment.setTag(null);
        this.edit.setTag(null);
        this.delete.setTag(null);
        this.logo.setTag(null);
        this.textView38.setTag(null);
        this.textView39.setTag(null);
        this.textView4.setTag(null);
        this.reminder.setTag(null);
        this.imageView16.setTag(null);
        this.imageView17.setTag(null);
        this.tax.setTag(null);
        this.textView46.setTag(null);
        this.discount.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView24.setTag(null);
        this.imageView25.setTag(null);
        this.imageView26.setTag(null);
        this.number.setTag(null);
        this.dueDate.setTag(null);
        this.terms.setTag(null);
        this.orderStatus.setTag(null);
        this.billName.setTag(null);
        this.subTotal.setTag(null);
        this.billPhone.setTag(null);
        this.billEmail.setTag(null);
        this.totalAmount.setTag(null);
        this.title.setTag(null);
        this.amountDue.setTag(null);
        this.subtitle.setTag(null);
        this.issueDate.setTag(null);
        this.imageView27.setTag(null);
        this.textView47.setTag(null);
        this.billAddress.setTag(null);
        this.textView37.setTag(null);
        this.footer.setTag(null);
        this.dicountAmount.setTag(null);
        this.textView32.setTag(null);
        this.currency.setTag(null);
        this.taxAmount.setTag(null);
        setRootTag(root);
        // Until this call mDirtyFlags holds its start value of -1, so hasPendingBindings already
        // reports true.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the -1 start value, means a rebind is still owed. executeBindings
        // resets the field to 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing them. Bit 2 alone is enough because both
                // masks in executeBindings, 0x5 and 0x6, include it, so one pass refreshes invoice
                // values, listeners and text watchers.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private boolean onChangeModel(InvoiceModel Model, int fieldId) {
        // Only field id 0 marks the invoice dirty. Notifications carrying any other field id
        // return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts the two variable ids that the setters pass to notifyPropertyChanged. Any other
        // id is ignored and returns false.
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (22 == variableId) {
            setInvoice((InvoiceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the invoice registered in setInvoice, the only slot the constructor
        // declared.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InvoiceModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        // The presenter is stored before bit 1 is set, so the next pass reads the new value. A
        // null presenter leads to null click listeners on that pass.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setInvoice(InvoiceModel Invoice) {
        // Moves the observer in slot 0 from the previous invoice to this one, so later
        // whole-object change notifications reach onChangeModel.
        updateRegistration(0, Invoice);
        this.mInvoice = Invoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the same lock the setters use. A change that arrives
        // during this pass sets fresh bits and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ViewClickListener presenter = mPresenter;
        InvoiceModel invoice = mInvoice;
        ClickHandler presenterOnClick;
        // Listeners are rebuilt when bit 1 (presenter) or bit 2 (initial) is set. The handler is
        // created once and reused, with setValue swapping the presenter inside it. With no
        // presenter, null listeners are installed.
        if ((dirtyFlags & 0x6L) != 0L && presenter != null) {
            ClickHandler handler = mOldClickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                mOldClickHandler = handler;
            }
            presenterOnClick = handler.setValue(presenter);
        } else {
            presenterOnClick = null;
        }
        // Bit 0 (invoice) or bit 2 (initial) means every invoice-derived value is recomputed.
        long invoiceDirtyFlags = dirtyFlags & 0x5L;
        // Starts true so a null mobile stays hidden. It is overwritten only when the mobile is
        // non-null.
        boolean clientMobileHidden = true;
        int notesVisibility;
        String totalText;
        String taxText;
        String businessEmail;
        boolean paid;
        String businessName;
        String subtotalText;
        String notes;
        int termsVisibility;
        String clientName;
        int clientIdVisibility;
        boolean clientMobileNull;
        int paidVisibility;
        boolean clientEmailNull;
        String terms;
        String balanceDueText;
        String signedOnText;
        String logoUrl;
        String discountText;
        String amountText;
        boolean clientNameNull;
        String number;
        String dueDate;
        String clientEmail;
        String clientMobile;
        if (invoiceDirtyFlags != 0L) {
            String amount;
            String tax;
            String total;
            double subtotal;
            String balanceDue;
            int clientId;
            String signDate;
            Double discount;
            if (invoice != null) {
                clientName = invoice.getClient_name();
                amount = invoice.getAmount();
                tax = invoice.getTax();
                total = invoice.getTotal();
                logoUrl = invoice.getBusiness_logo_url();
                clientId = invoice.getClient_id();
                notes = invoice.getNotes();
                number = invoice.getNumber();
                subtotal = invoice.calculatesubtotal();
                terms = invoice.getTerms();
                signDate = invoice.getSign_date();
                balanceDue = invoice.getBalance_due();
                businessEmail = invoice.getBusiness_email();
                dueDate = invoice.getDue_date();
                paid = invoice.getPaid();
                clientMobile = invoice.getClient_mobile();
                discount = invoice.getDiscount();
                businessName = invoice.getBusiness_name();
                clientEmail = invoice.getClient_email();
            } else {
                // Without an invoice, every value falls back to null, 0 or false. A clientId of 0
                // then also hides content.
                subtotal = 0.0;
                signDate = null;
                discount = null;
                clientName = null;
                amount = null;
                total = null;
                balanceDue = null;
                tax = null;
                clientId = 0;
                logoUrl = null;
                number = null;
                terms = null;
                notes = null;
                businessEmail = null;
                dueDate = null;
                paid = false;
                clientMobile = null;
                clientEmail = null;
                businessName = null;
            }
            if (invoiceDirtyFlags != 0L) {
                if (paid) {
                    dirtyFlags |= 0x10L | 0x100L | 0x1000L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L | 0x800L;
                }
            }
            clientNameNull = clientName == null;
            // Concatenating with "" keeps a non-null string as it is and turns null into the text
            // "null". The same holds for tax, total, balance due and discount.
            amountText = "" + amount;
            taxText = "" + tax;
            totalText = "" + total;
            // Client id 0 counts as no client; content is then hidden.
            boolean clientIdMissing = clientId == 0;
            // The double subtotal uses Java's default conversion, so 12.5 becomes "12.5" and 10.0
            // becomes "10.0".
            subtotalText = "" + subtotal;
            // A null sign date still produces "Signed on null".
            signedOnText = "Signed on " + signDate;
            balanceDueText = "" + balanceDue;
            // When paid, orderStatus is shown and terms hidden; when unpaid, the reverse.
            paidVisibility = paid ? View.VISIBLE : View.GONE;
            termsVisibility = paid ? View.GONE : View.VISIBLE;
            clientMobileNull = clientMobile == null;
            discountText = "" + discount;
            clientEmailNull = clientEmail == null;
            // Bits 0x2000, 0x8000 and 0x800000 mark the name, email and mobile as non-null. They
            // gate the empty-string checks after this block.
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientNameNull ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientIdMissing ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientMobileNull ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientEmailNull ? 0x10000L : 0x8000L;
            }
            boolean notesEmpty;
            // Notes are hidden only when non-null and empty. Null notes leave note visible.
            if (notes != null) {
                // equalsIgnoreCase with "" is true only for an empty string, so a note of "  "
                // counts as non-empty and stays visible.
                notesEmpty = notes.equalsIgnoreCase("");
            } else {
                notesEmpty = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= notesEmpty ? 0x400L : 0x200L;
            }
            notesVisibility = notesEmpty ? View.GONE : View.VISIBLE;
            clientIdVisibility = clientIdMissing ? View.GONE : View.VISIBLE;
        } else {
            // Only presenter bits reach this branch. These placeholders are never written to
            // views, because every update that reads them is guarded by the 0x5 mask.
            notesVisibility = 0;
            logoUrl = null;
            signedOnText = null;
            clientMobile = null;
            clientIdVisibility = 0;
            clientEmail = null;
            clientEmailNull = false;
            clientName = null;
            notes = null;
            dueDate = null;
            paid = false;
            number = null;
            clientMobileNull = false;
            discountText = null;
            amountText = null;
            clientNameNull = false;
            balanceDueText = null;
            totalText = null;
            subtotalText = null;
            paidVisibility = 0;
            termsVisibility = 0;
            terms = null;
            taxText = null;
            businessEmail = null;
            businessName = null;
        }
        boolean clientMobileEmpty;
        // Only a mobile flagged non-null by 0x800000 is tested, and the added null check means
        // this never dereferences null. The email and name checks below follow the same pattern.
        if ((dirtyFlags & 0x800000L) != 0L && clientMobile != null) {
            clientMobileEmpty = clientMobile.equalsIgnoreCase("");
        } else {
            clientMobileEmpty = false;
        }
        boolean clientEmailEmpty;
        if ((dirtyFlags & 0x8000L) != 0L && clientEmail != null) {
            clientEmailEmpty = clientEmail.equalsIgnoreCase("");
        } else {
            clientEmailEmpty = false;
        }
        boolean clientNameEmpty;
        if ((dirtyFlags & 0x2000L) != 0L && clientName != null) {
            clientNameEmpty = clientName.equalsIgnoreCase("");
        } else {
            clientNameEmpty = false;
        }
        long visibilityDirtyFlags = dirtyFlags & 0x5L;
        int clientNameVisibility;
        int clientEmailVisibility;
        int clientMobileVisibility;
        if (visibilityDirtyFlags != 0L) {
            // A null name or email is treated like an empty one, so either case hides its views.
            if (clientNameNull) {
                clientNameEmpty = true;
            }
            if (clientEmailNull) {
                clientEmailEmpty = true;
            }
            // Mobile works the other way round: hidden starts true and is replaced only for a
            // non-null value. Traced: null gives GONE, "" gives GONE, and "555" gives VISIBLE.
            if (!clientMobileNull) {
                clientMobileHidden = clientMobileEmpty;
            }
            if (visibilityDirtyFlags != 0L) {
                dirtyFlags |= clientNameEmpty ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientEmailEmpty ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= clientMobileHidden ? 0x100000L : 0x80000L;
            }
            // Each of these three visibilities drives two views below: a bill field plus one other
            // TextView.
            clientNameVisibility = clientNameEmpty ? View.GONE : View.VISIBLE;
            clientEmailVisibility = clientEmailEmpty ? View.GONE : View.VISIBLE;
            clientMobileVisibility = clientMobileHidden ? View.GONE : View.VISIBLE;
        } else {
            clientNameVisibility = 0;
            clientEmailVisibility = 0;
            clientMobileVisibility = 0;
        }
        // Every wired view gets the same listener, and the presenter receives the clicked View to
        // tell them apart.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.textView45.setOnClickListener(presenterOnClick);
            this.headerCard.setOnClickListener(presenterOnClick);
            this.itemsCard.setOnClickListener(presenterOnClick);
            this.taxCard.setOnClickListener(presenterOnClick);
            this.discountCard.setOnClickListener(presenterOnClick);
            this.summaryCard.setOnClickListener(presenterOnClick);
            this.sendEmail.setOnClickListener(presenterOnClick);
            this.signature.setOnClickListener(presenterOnClick);
            this.note.setOnClickListener(presenterOnClick);
            this.attachment.setOnClickListener(presenterOnClick);
            this.edit.setOnClickListener(presenterOnClick);
            this.delete.setOnClickListener(presenterOnClick);
            this.reminder.setOnClickListener(presenterOnClick);
            this.imageView16.setOnClickListener(presenterOnClick);
            this.imageView17.setOnClickListener(presenterOnClick);
            this.tax.setOnClickListener(presenterOnClick);
            this.textView46.setOnClickListener(presenterOnClick);
            this.discount.setOnClickListener(presenterOnClick);
            this.imageView24.setOnClickListener(presenterOnClick);
            this.imageView25.setOnClickListener(presenterOnClick);
            this.imageView26.setOnClickListener(presenterOnClick);
            this.dueDate.setOnClickListener(presenterOnClick);
            this.issueDate.setOnClickListener(presenterOnClick);
            this.imageView27.setOnClickListener(presenterOnClick);
            this.textView47.setOnClickListener(presenterOnClick);
            this.billAddress.setOnClickListener(presenterOnClick);
            this.textView37.setOnClickListener(presenterOnClick);
            this.footer.setOnClickListener(presenterOnClick);
            this.dicountAmount.setOnClickListener(presenterOnClick);
            this.textView32.setOnClickListener(presenterOnClick);
            this.currency.setOnClickListener(presenterOnClick);
            this.taxAmount.setOnClickListener(presenterOnClick);
        }
        // billName shows the client name, billPhone the mobile, billEmail the email and dueDate
        // the due date.
        if ((dirtyFlags & 0x5L) != 0L) {
            // The signed-on text goes to both textView31 and textView32.
            TextViewBindingAdapter.setText(this.textView31, signedOnText);
            this.content.setVisibility(clientIdVisibility);
            // sendEmail, reminder and discount are all checked exactly when the invoice is paid.
            CompoundButtonBindingAdapter.setChecked(this.sendEmail, paid);
            TextViewBindingAdapter.setText(this.note, notes);
            this.note.setVisibility(notesVisibility);
            // Image loading is handed to ViewBindings.loadImage with the logo URL, which is null
            // when no invoice is bound.
            ViewBindings.loadImage(this.logo, logoUrl);
            this.textView38.setVisibility(clientNameVisibility);
            this.textView39.setVisibility(clientEmailVisibility);
            this.textView4.setVisibility(clientMobileVisibility);
            CompoundButtonBindingAdapter.setChecked(this.reminder, paid);
            CompoundButtonBindingAdapter.setChecked(this.discount, paid);
            TextViewBindingAdapter.setText(this.number, number);
            TextViewBindingAdapter.setText(this.dueDate, dueDate);
            TextViewBindingAdapter.setText(this.terms, terms);
            this.terms.setVisibility(termsVisibility);
            this.orderStatus.setVisibility(paidVisibility);
            TextViewBindingAdapter.setText(this.billName, clientName);
            this.billName.setVisibility(clientNameVisibility);
            // Money fields go through ViewBindings.setPrice as preformatted strings, so a missing
            // value arrives as the text "null" rather than as null.
            ViewBindings.setPrice(this.subTotal, subtotalText);
            TextViewBindingAdapter.setText(this.billPhone, clientMobile);
            this.billPhone.setVisibility(clientMobileVisibility);
            TextViewBindingAdapter.setText(this.billEmail, clientEmail);
            this.billEmail.setVisibility(clientEmailVisibility);
            ViewBindings.setPrice(this.totalAmount, totalText);
            // title shows the business name and subtitle the business email.
            TextViewBindingAdapter.setText(this.title, businessName);
            ViewBindings.setPrice(this.amountDue, balanceDueText);
            TextViewBindingAdapter.setText(this.subtitle, businessEmail);
            ViewBindings.setPrice(this.textView37, amountText);
            ViewBindings.setPrice(this.dicountAmount, discountText);
            TextViewBindingAdapter.setText(this.textView32, signedOnText);
            ViewBindings.setPrice(this.taxAmount, taxText);
        }
        // Text watchers are attached only on passes that carry bit 2, meaning the constructor's
        // pass and any later invalidateAll. Ordinary invoice or presenter changes do not attach
        // them.
        if ((dirtyFlags & 0x4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.number, null, null, null, mNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.terms, null, null, null, mTermsListener);
        }
    }

    /**
     * OnClickListener that forwards to whichever presenter was stored last. One instance is shared
     * by all wired views.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ViewClickListener value;

        public ClickHandler setValue(ViewClickListener value) {
            this.value = value;
            // Returns null for a null presenter, so views get no listener. Otherwise it returns
            // itself for setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Views hold this handler only when setValue returned it, and setValue is called only
            // with a non-null presenter, so value is non-null here.
            value.onClick(view);
        }
    }
}
