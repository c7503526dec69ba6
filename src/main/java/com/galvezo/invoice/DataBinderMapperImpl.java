/*
 * Maps layout resource ids to data-binding classes, so that a view inflated from a known layout is
 * wrapped in its binding. A static table turns each R.layout value into a dense local number from
 * 1 to 115. getDataBinder looks that number up, requires the root view to carry a tag, and picks
 * one of three helper methods by blocks of 50. The chosen helper's switch compares the tag with an
 * exact "layout/<name>_0" string before constructing the binding. getLayoutId runs the reverse
 * path: it turns such a tag back into a layout id by reflection and accepts it only if the table
 * holds that id. The table is filled once in the static initializer and only read afterwards, so
 * every instance shares it.
 */
package com.galvezo.invoice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.binding.ClientEditBindingImpl;
import com.galvezo.invoice.binding.EstimateBinding2;
import com.galvezo.invoice.binding.ItemEditBindingImpl;
import com.galvezo.invoice.binding.ItemDetailBinding2;
import com.galvezo.invoice.binding.ItemEditBindingImpl2;
import com.galvezo.invoice.binding.DefaultNotesBinding;
import com.galvezo.invoice.binding.PaymentDetailBinding;
import com.galvezo.invoice.binding.PaymentInstructionBindingImpl;
import com.galvezo.invoice.binding.PhotoDetailBinding;
import com.galvezo.invoice.binding.BusinessDetailsBinding;
import com.galvezo.invoice.binding.BusinessFormBinding3;
import com.galvezo.invoice.binding.InvoicePreviewBinding;
import com.galvezo.invoice.binding.ClientFormBinding;
import com.galvezo.invoice.binding.ClientSearchBinding;
import com.galvezo.invoice.binding.ClientListBinding;
import com.galvezo.invoice.binding.ClientSearchBinding2;
import com.galvezo.invoice.binding.ContactFormBinding;
import com.galvezo.invoice.binding.InvoiceTabsBinding;
import com.galvezo.invoice.binding.MainTabsBindingImpl;
import com.galvezo.invoice.binding.DefaultNotesBinding2;
import com.galvezo.invoice.binding.DefaultNotesBindingImpl;
import com.galvezo.invoice.binding.NotesBinding;
import com.galvezo.invoice.binding.DefaultNotesBinding5;
import com.galvezo.invoice.binding.DefaultNotesFormBinding2;
import com.galvezo.invoice.binding.DefaultNotesBinding6;
import com.galvezo.invoice.binding.DiscountFormBinding;
import com.galvezo.invoice.binding.ItemEditBinding2;
import com.galvezo.invoice.binding.MainTabsBinding;
import com.galvezo.invoice.binding.LoginBinding4;
import com.galvezo.invoice.binding.SearchBarBinding;
import com.galvezo.invoice.binding.DrawerMainBindingImpl;
import com.galvezo.invoice.binding.VersionBindingImpl;
import com.galvezo.invoice.binding.InvoiceBinding;
import com.galvezo.invoice.binding.InvoiceSearchBinding2;
import com.galvezo.invoice.binding.SearchBinding;
import com.galvezo.invoice.binding.NewInvoiceBinding;
import com.galvezo.invoice.binding.LoginFormBinding2;
import com.galvezo.invoice.binding.InvoiceDetailBinding2;
import com.galvezo.invoice.binding.HeaderFormBinding;
import com.galvezo.invoice.binding.DashboardBinding;
import com.galvezo.invoice.binding.LoginBinding2;
import com.galvezo.invoice.binding.SendInvoiceBinding;
import com.galvezo.invoice.binding.InvoiceFormBinding2;
import com.galvezo.invoice.binding.SignatureSettingBinding;
import com.galvezo.invoice.binding.SignatureBindingImpl;
import com.galvezo.invoice.binding.ImageBinding;
import com.galvezo.invoice.binding.SubscriptionBinding2;
import com.galvezo.invoice.binding.TaxFormBinding;
import com.galvezo.invoice.binding.PdfPreviewBinding;
import com.galvezo.invoice.binding.TutorialScreenBindingImpl;
import com.galvezo.invoice.binding.HomeMenuBinding;
import com.galvezo.invoice.binding.SignupBinding2;
import com.galvezo.invoice.binding.ClientSearchItemBinding2;
import com.galvezo.invoice.binding.ClientSearchItemBinding4;
import com.galvezo.invoice.binding.ImageCropBinding;
import com.galvezo.invoice.binding.NotificationBinding2;
import com.galvezo.invoice.binding.DueReceiptBinding2;
import com.galvezo.invoice.binding.EmailHistoryItemBinding;
import com.galvezo.invoice.binding.EmailIconBinding;
import com.galvezo.invoice.binding.EstimateItemBinding;
import com.galvezo.invoice.binding.AllInvoicesBinding2;
import com.galvezo.invoice.binding.InvoiceSearchBinding3;
import com.galvezo.invoice.binding.InvoiceTabsBindingImpl;
import com.galvezo.invoice.binding.InvoiceListBinding5;
import com.galvezo.invoice.binding.ClientListBinding2;
import com.galvezo.invoice.binding.SearchClientBinding;
import com.galvezo.invoice.binding.AllInvoicesBinding;
import com.galvezo.invoice.binding.EstimateDetailBinding2;
import com.galvezo.invoice.binding.InvoiceFormBinding3;
import com.galvezo.invoice.binding.TabsFabBinding;
import com.galvezo.invoice.binding.HistoryListBinding;
import com.galvezo.invoice.binding.TabsBinding;
import com.galvezo.invoice.binding.HistoryBinding;
import com.galvezo.invoice.binding.MainTabsBinding4;
import com.galvezo.invoice.binding.TabPagerBinding3;
import com.galvezo.invoice.binding.SearchBarBinding2Impl;
import com.galvezo.invoice.binding.InvoiceSearchBindingImpl;
import com.galvezo.invoice.binding.ItemListBinding5;
import com.galvezo.invoice.binding.InvoiceListBinding;
import com.galvezo.invoice.binding.InvoiceListBinding2;
import com.galvezo.invoice.binding.PaidInvoicesBinding;
import com.galvezo.invoice.binding.PdfViewBinding;
import com.galvezo.invoice.binding.HomeScreenBinding;
import com.galvezo.invoice.binding.InvoiceItemBinding3;
import com.galvezo.invoice.binding.InvoiceCardBinding;
import com.galvezo.invoice.binding.TemplateColorItemBinding;
import com.galvezo.invoice.binding.ClientReportItemBinding;
import com.galvezo.invoice.binding.ColorItemBinding;
import com.galvezo.invoice.binding.CurrencyItemBindingImpl;
import com.galvezo.invoice.binding.DateFormatItemBinding;
import com.galvezo.invoice.binding.FontStyleItemBinding;
import com.galvezo.invoice.binding.InvoiceItemBinding2;
import com.galvezo.invoice.binding.LocaleBinding2;
import com.galvezo.invoice.binding.LogoStyleItemBinding;
import com.galvezo.invoice.binding.PaidReportBinding2;
import com.galvezo.invoice.binding.TemplateItemBinding;
import com.galvezo.invoice.binding.ItemListItemBinding;
import com.galvezo.invoice.binding.ItemDetailBinding3;
import com.galvezo.invoice.binding.LocaleBinding3;
import com.galvezo.invoice.binding.BusinessProfileBinding;
import com.galvezo.invoice.binding.InvoiceActionsBinding;
import com.galvezo.invoice.binding.PaidInvoicesBindingImpl;
import com.galvezo.invoice.binding.PaymentItemBinding;
import com.galvezo.invoice.binding.PaymentMethodsBinding;
import com.galvezo.invoice.binding.PaymentMethodBinding;
import com.galvezo.invoice.binding.InvoicePhotoBinding2;
import com.galvezo.invoice.binding.DureRecBinding;
import com.galvezo.invoice.binding.ClientSearchItemBinding5;
import com.galvezo.invoice.binding.SubscriptionItemBinding;
import com.galvezo.invoice.binding.SubscriptionListBinding;
import com.galvezo.invoice.binding.SubscriptionItemBinding2;
import com.galvezo.invoice.binding.ScrollViewBinding;
import com.galvezo.invoice.binding.ScrollContentBinding;
import com.galvezo.invoice.binding.ScrollBinding;
import com.galvezo.invoice.binding.ScrollContainerBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and declares no instance fields, so all lookups go through
 * the shared static table and separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout values and values are local ids 1 to 115. SparseIntArray.get returns 0 for a
   * missing key, which is why no entry uses 0 and why callers test for a value above 0. The
   * initial capacity of 115 equals the number of puts below, so filling the table does not grow
   * the array.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(115);

  static {
    // Local ids must stay contiguous and start at 1, because getDataBinder derives the helper
    // method from the id and each helper's switch lists exactly its own block. For example,
    // activity_add_client maps to 1, (1-1)/50 = 0, so case 1 of bindLayouts1To50 handles it.
    layoutIds.put(R.layout.activity_add_client, 1);
    layoutIds.put(R.layout.activity_add_estimate_number, 2);
    layoutIds.put(R.layout.activity_add_item, 3);
    layoutIds.put(R.layout.activity_add_item_new_design, 4);
    layoutIds.put(R.layout.activity_add_new, 5);
    layoutIds.put(R.layout.activity_add_notes, 6);
    layoutIds.put(R.layout.activity_add_payment, 7);
    layoutIds.put(R.layout.activity_add_payment_instructions, 8);
    layoutIds.put(R.layout.activity_add_photo, 9);
    layoutIds.put(R.layout.activity_business_details, 10);
    layoutIds.put(R.layout.activity_busisness_register, 11);
    layoutIds.put(R.layout.activity_choose_template, 12);
    layoutIds.put(R.layout.activity_client_details, 13);
    layoutIds.put(R.layout.activity_client_list, 14);
    layoutIds.put(R.layout.activity_client_new_design, 15);
    layoutIds.put(R.layout.activity_clients, 16);
    layoutIds.put(R.layout.activity_contact_support, 17);
    layoutIds.put(R.layout.activity_create_estimate, 18);
    layoutIds.put(R.layout.activity_create_invoice, 19);
    layoutIds.put(R.layout.activity_customize, 20);
    layoutIds.put(R.layout.activity_default_date, 21);
    layoutIds.put(R.layout.activity_default_email, 22);
    layoutIds.put(R.layout.activity_default_invoice_number, 23);
    layoutIds.put(R.layout.activity_default_notes, 24);
    layoutIds.put(R.layout.activity_default_tex, 25);
    layoutIds.put(R.layout.activity_discount, 26);
    layoutIds.put(R.layout.activity_edit_item, 27);
    layoutIds.put(R.layout.activity_estimates, 28);
    layoutIds.put(R.layout.activity_forget_password, 29);
    layoutIds.put(R.layout.activity_helpsection, 30);
    layoutIds.put(R.layout.activity_home, 31);
    layoutIds.put(R.layout.activity_information, 32);
    layoutIds.put(R.layout.activity_invoice_number, 33);
    layoutIds.put(R.layout.activity_invoices, 34);
    layoutIds.put(R.layout.activity_items, 35);
    layoutIds.put(R.layout.activity_items_new_screen, 36);
    layoutIds.put(R.layout.activity_login, 37);
    layoutIds.put(R.layout.activity_payment, 38);
    layoutIds.put(R.layout.activity_region, 39);
    layoutIds.put(R.layout.activity_reports, 40);
    layoutIds.put(R.layout.activity_reset_password, 41);
    layoutIds.put(R.layout.activity_send_email, 42);
    layoutIds.put(R.layout.activity_setting, 43);
    layoutIds.put(R.layout.activity_signature, 44);
    layoutIds.put(R.layout.activity_signature_default, 45);
    layoutIds.put(R.layout.activity_splash, 46);
    layoutIds.put(R.layout.activity_subscription, 47);
    layoutIds.put(R.layout.activity_tax, 48);
    layoutIds.put(R.layout.activity_theme, 49);
    // Id 50 is the last of the first block: (50-1)/50 = 0, so activity_tutorial still goes to
    // bindLayouts1To50.
    layoutIds.put(R.layout.activity_tutorial, 50);
    // Id 51 starts the second block: (51-1)/50 = 1, so activity_tutorial_first_screen is handled
    // by bindLayouts51To100, not by the first helper.
    layoutIds.put(R.layout.activity_tutorial_first_screen, 51);
    layoutIds.put(R.layout.activity_user_signup, 52);
    layoutIds.put(R.layout.client_list_item1, 53);
    layoutIds.put(R.layout.client_list_item2, 54);
    layoutIds.put(R.layout.cropimage_layout, 55);
    layoutIds.put(R.layout.default_notification_activity, 56);
    layoutIds.put(R.layout.due_receipt_item, 57);
    layoutIds.put(R.layout.email_history_item, 58);
    layoutIds.put(R.layout.email_history_shimmer, 59);
    layoutIds.put(R.layout.estimate_item, 60);
    layoutIds.put(R.layout.fragment_all_estimates, 61);
    layoutIds.put(R.layout.fragment_all_estimatesfragmentnew_st, 62);
    layoutIds.put(R.layout.fragment_all_in_voice_new_st, 63);
    layoutIds.put(R.layout.fragment_all_invoice, 64);
    layoutIds.put(R.layout.fragment_clients, 65);
    layoutIds.put(R.layout.fragment_clients_new_st, 66);
    layoutIds.put(R.layout.fragment_closednewst, 67);
    layoutIds.put(R.layout.fragment_edit_estimate, 68);
    layoutIds.put(R.layout.fragment_edit_invoice, 69);
    layoutIds.put(R.layout.fragment_estimate, 70);
    layoutIds.put(R.layout.fragment_estimate_history, 71);
    layoutIds.put(R.layout.fragment_estimates_new_st, 72);
    layoutIds.put(R.layout.fragment_history_invoice, 73);
    layoutIds.put(R.layout.fragment_invoices, 74);
    layoutIds.put(R.layout.fragment_invoices_new_st, 75);
    layoutIds.put(R.layout.fragment_items, 76);
    layoutIds.put(R.layout.fragment_items2, 77);
    layoutIds.put(R.layout.fragment_items_fragmentnew_st, 78);
    layoutIds.put(R.layout.fragment_open_new_st, 79);
    layoutIds.put(R.layout.fragment_outstanding_new_st, 80);
    layoutIds.put(R.layout.fragment_paid_new_st, 81);
    layoutIds.put(R.layout.fragment_preview_invoice, 82);
    layoutIds.put(R.layout.home_new_layout, 83);
    layoutIds.put(R.layout.invoice_item, 84);
    layoutIds.put(R.layout.invoice_item_shimmer, 85);
    layoutIds.put(R.layout.item_choose_template, 86);
    layoutIds.put(R.layout.item_client_report, 87);
    layoutIds.put(R.layout.item_color, 88);
    layoutIds.put(R.layout.item_currency, 89);
    layoutIds.put(R.layout.item_date_format, 90);
    layoutIds.put(R.layout.item_font_style, 91);
    layoutIds.put(R.layout.item_list_item, 92);
    layoutIds.put(R.layout.item_locate, 93);
    layoutIds.put(R.layout.item_logo_style, 94);
    layoutIds.put(R.layout.item_paid_report, 95);
    layoutIds.put(R.layout.item_template, 96);
    layoutIds.put(R.layout.layout_items, 97);
    layoutIds.put(R.layout.layout_itemsnewdesign, 98);
    layoutIds.put(R.layout.locale_bottom_sheet, 99);
    // Id 100 closes the second block, because (100-1)/50 = 1 still selects bindLayouts51To100.
    layoutIds.put(R.layout.nav_header_main, 100);
    // Id 101 opens the third block, since (101-1)/50 = 2.
    layoutIds.put(R.layout.option_bottom_sheet, 101);
    layoutIds.put(R.layout.paid_invoice_fragment, 102);
    layoutIds.put(R.layout.payment_list_item, 103);
    layoutIds.put(R.layout.payment_method_bottom_sheet, 104);
    layoutIds.put(R.layout.payment_method_item, 105);
    layoutIds.put(R.layout.photo_itemn, 106);
    layoutIds.put(R.layout.recipit_due_bottom_sheet, 107);
    layoutIds.put(R.layout.search_client_item, 108);
    layoutIds.put(R.layout.subsciption_item, 109);
    layoutIds.put(R.layout.subscription_bottom_sheet, 110);
    layoutIds.put(R.layout.subscription_list_item, 111);
    layoutIds.put(R.layout.welcome_slide1, 112);
    layoutIds.put(R.layout.welcome_slide2, 113);
    layoutIds.put(R.layout.welcome_slide3, 114);
    // 115 is the highest id; it matches the table's capacity and the last case in
    // bindLayouts101To115. A new entry would take 116, and (116-1)/50 = 2 sends it to
    // bindLayouts101To115. Unless that switch also gets a case 116, the lookup falls out of the
    // switch and returns null instead of a binding.
    layoutIds.put(R.layout.welcome_slide4, 115);
  }

  /**
   * Builds a new list on every call, holding two freshly constructed mappers. The list is an
   * ArrayList owned by the caller, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
  ) {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper goes in first, so it comes before the second mapper in the
    // returned order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weltatra.genericrecycler.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for one root view. A layoutId absent from the table gives 0 and drops
   * straight to return null without reading the tag, so a view with no tag is an error only for
   * layouts listed here. For a listed id, the helper either constructs the binding, throws
   * IllegalArgumentException on a mismatched tag, or returns null when its switch has no case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unlisted layoutId yields 0 here and never a negative value, since every stored value lies
    // between 1 and 115.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down; each case compares it with its own
      // "layout/<name>_0" literal, and the helpers never read the view themselves.
      final Object tag = view.getTag();
      // A mapped layout with no tag throws a plain RuntimeException, while a wrong tag throws
      // IllegalArgumentException in the helpers, so the two failures differ by exception type as
      // well as by message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 ids per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked block indexes: local id 50 gives 49/50 = 0, id 51 gives 50/50 = 1, id 101 gives
      // 100/50 = 2 and id 115 gives 114/50 = 2. Integer division truncates, so the first two
      // helpers get 50 ids each and the last gets 15.
      if(methodIndex == 0) {
        return bindLayouts1To50(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return bindLayouts51To100(component, view, localizedLayoutId, tag);
      }
      // A methodIndex of 3 or more would need a local id above 150. No table entry reaches that,
      // and such a value would skip every branch and reach the final return null.
      if(methodIndex == 2) {
        return bindLayouts101To115(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unlisted layout ids, and for a listed id only if its block index matches no
    // branch.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts only its own exact tag string. The comparison is
   * written as "literal".equals(tag), so a tag that is not a String, or a String with another
   * suffix such as "_1", fails the test and throws IllegalArgumentException naming the layout and
   * the received tag.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      // The switch relies on getDataBinder routing only ids 1 to 50 here; any other value matches
      // no case and reaches return null.
      switch(localizedLayoutId) {
                case  1: {
                    // Calling equals on the literal means a non-String tag is compared without
                    // error and simply fails. A null tag never gets this far, because
                    // getDataBinder throws first.
                    if("layout/activity_add_client_0".equals(tag)) {
                        return new ClientEditBindingImpl(component, view);
                    }
                    // Throwing instead of returning null stops a view whose tag names another
                    // layout from being wrapped in ClientEditBindingImpl. The message carries the
                    // received tag.
                    throw new IllegalArgumentException("The tag for activity_add_client is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_add_estimate_number_0".equals(tag)) {
                        return new EstimateBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_estimate_number is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_add_item_0".equals(tag)) {
                        return new ItemEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_item is invalid. Received: " + tag);
                }
                // The match is on the full layout name. A view tagged "layout/activity_add_item_0"
                // that arrives with the activity_add_item_new_design id (local 4) throws here,
                // even though the same tag succeeds at case 3.
                case  4: {
                    if("layout/activity_add_item_new_design_0".equals(tag)) {
                        return new ItemDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_item_new_design is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_add_new_0".equals(tag)) {
                        return new ItemEditBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_new is invalid. Received: " + tag);
                }
                // activity_add_notes maps to local 6, block (6-1)/50 = 0, and builds
                // DefaultNotesBinding. The class constructed in each case, not the layout name,
                // decides the binding type a caller gets back.
                case  6: {
                    if("layout/activity_add_notes_0".equals(tag)) {
                        return new DefaultNotesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_notes is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_add_payment_0".equals(tag)) {
                        return new PaymentDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_payment is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_add_payment_instructions_0".equals(tag)) {
                        return new PaymentInstructionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_payment_instructions is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/activity_add_photo_0".equals(tag)) {
                        return new PhotoDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_photo is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/activity_business_details_0".equals(tag)) {
                        return new BusinessDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_business_details is invalid. Received: " + tag);
                }
                case  11: {
                    // The literal must match the R.layout.activity_busisness_register field name
                    // character for character. Changing the spelling in only one of the two places
                    // makes every inflation of this layout throw here, and getLayoutId stops
                    // finding the field by reflection.
                    if("layout/activity_busisness_register_0".equals(tag)) {
                        return new BusinessFormBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_busisness_register is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/activity_choose_template_0".equals(tag)) {
                        return new InvoicePreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_template is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/activity_client_details_0".equals(tag)) {
                        return new ClientFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_client_details is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/activity_client_list_0".equals(tag)) {
                        return new ClientSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_client_list is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/activity_client_new_design_0".equals(tag)) {
                        return new ClientListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_client_new_design is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/activity_clients_0".equals(tag)) {
                        return new ClientSearchBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clients is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/activity_contact_support_0".equals(tag)) {
                        return new ContactFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/activity_create_estimate_0".equals(tag)) {
                        return new InvoiceTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_estimate is invalid. Received: " + tag);
                }
                // activity_create_invoice maps to local 19, (19-1)/50 = 0, and builds
                // MainTabsBindingImpl. Callers that cast the result depend on this exact class.
                case  19: {
                    if("layout/activity_create_invoice_0".equals(tag)) {
                        return new MainTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_invoice is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/activity_customize_0".equals(tag)) {
                        return new DefaultNotesBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_customize is invalid. Received: " + tag);
                }
                // Binding class names do not follow the layout names: activity_default_date builds
                // DefaultNotesBindingImpl. Only this case ties the two together, so the import at
                // the top and this constructor call change together.
                case  21: {
                    if("layout/activity_default_date_0".equals(tag)) {
                        return new DefaultNotesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_default_date is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/activity_default_email_0".equals(tag)) {
                        return new NotesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_default_email is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/activity_default_invoice_number_0".equals(tag)) {
                        return new DefaultNotesBinding5(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_default_invoice_number is invalid. Received: " + tag);
                }
                // activity_default_notes (local 24) builds DefaultNotesFormBinding2, which is a
                // different class from the DefaultNotesBinding built for activity_add_notes at
                // case 6.
                case  24: {
                    if("layout/activity_default_notes_0".equals(tag)) {
                        return new DefaultNotesFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_default_notes is invalid. Received: " + tag);
                }
                // activity_default_tex maps to 25 and builds DefaultNotesBinding6; its tag literal
                // keeps the same spelling as the R.layout field, as every tag here must.
                case  25: {
                    if("layout/activity_default_tex_0".equals(tag)) {
                        return new DefaultNotesBinding6(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_default_tex is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/activity_discount_0".equals(tag)) {
                        return new DiscountFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_discount is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/activity_edit_item_0".equals(tag)) {
                        return new ItemEditBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_item is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/activity_estimates_0".equals(tag)) {
                        return new MainTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_estimates is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/activity_forget_password_0".equals(tag)) {
                        return new LoginBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/activity_helpsection_0".equals(tag)) {
                        return new SearchBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_helpsection is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/activity_home_0".equals(tag)) {
                        return new DrawerMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/activity_information_0".equals(tag)) {
                        return new VersionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/activity_invoice_number_0".equals(tag)) {
                        return new InvoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invoice_number is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/activity_invoices_0".equals(tag)) {
                        return new InvoiceSearchBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invoices is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/activity_items_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_items is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/activity_items_new_screen_0".equals(tag)) {
                        return new NewInvoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_items_new_screen is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // activity_payment (local 38) builds InvoiceDetailBinding2. The payment-related
                // layouts at 7, 8, 103 and 105 each map to their own class, so no two local ids
                // share a binding type here.
                case  38: {
                    if("layout/activity_payment_0".equals(tag)) {
                        return new InvoiceDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/activity_region_0".equals(tag)) {
                        return new HeaderFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/activity_reports_0".equals(tag)) {
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
                }
                case  41: {
                    if("layout/activity_reset_password_0".equals(tag)) {
                        return new LoginBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/activity_send_email_0".equals(tag)) {
                        return new SendInvoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send_email is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new InvoiceFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                // activity_signature (44) and activity_signature_default (45) are adjacent ids
                // with different binding classes. Their tags differ only by the "_default" part,
                // which the exact comparison keeps apart.
                case  44: {
                    if("layout/activity_signature_0".equals(tag)) {
                        return new SignatureSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
                }
                case  45: {
                    if("layout/activity_signature_default_0".equals(tag)) {
                        return new SignatureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signature_default is invalid. Received: " + tag);
                }
                case  46: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new ImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  47: {
                    if("layout/activity_subscription_0".equals(tag)) {
                        return new SubscriptionBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
                }
                case  48: {
                    if("layout/activity_tax_0".equals(tag)) {
                        return new TaxFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tax is invalid. Received: " + tag);
                }
                case  49: {
                    if("layout/activity_theme_0".equals(tag)) {
                        return new PdfPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
                }
                // Last case of the first block; local ids 51 and above never reach this switch.
                case  50: {
                    if("layout/activity_tutorial_0".equals(tag)) {
                        return new TutorialScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
                }
      }
      // Reached only if an id outside 1 to 50 is passed in, which getDataBinder's block arithmetic
      // rules out for the current table.
      return null;
  }

  /**
   * Handles local ids 51 to 100, reached when (localId - 1) / 50 equals 1. The case bodies follow
   * the same exact-tag rule as the first helper.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
                // activity_tutorial_first_screen has local id 51, so it opens this switch even
                // though it sits right after activity_tutorial (id 50) in the table.
                case  51: {
                    if("layout/activity_tutorial_first_screen_0".equals(tag)) {
                        return new HomeMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tutorial_first_screen is invalid. Received: " + tag);
                }
                case  52: {
                    if("layout/activity_user_signup_0".equals(tag)) {
                        return new SignupBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_signup is invalid. Received: " + tag);
                }
                case  53: {
                    // Digits in a layout name stay inside the tag: client_list_item1 expects
                    // "layout/client_list_item1_0", with the "_0" suffix added after the digit.
                    if("layout/client_list_item1_0".equals(tag)) {
                        return new ClientSearchItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for client_list_item1 is invalid. Received: " + tag);
                }
                case  54: {
                    if("layout/client_list_item2_0".equals(tag)) {
                        return new ClientSearchItemBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for client_list_item2 is invalid. Received: " + tag);
                }
                case  55: {
                    if("layout/cropimage_layout_0".equals(tag)) {
                        return new ImageCropBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cropimage_layout is invalid. Received: " + tag);
                }
                case  56: {
                    if("layout/default_notification_activity_0".equals(tag)) {
                        return new NotificationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for default_notification_activity is invalid. Received: " + tag);
                }
                case  57: {
                    if("layout/due_receipt_item_0".equals(tag)) {
                        return new DueReceiptBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for due_receipt_item is invalid. Received: " + tag);
                }
                case  58: {
                    if("layout/email_history_item_0".equals(tag)) {
                        return new EmailHistoryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_history_item is invalid. Received: " + tag);
                }
                case  59: {
                    // email_history_shimmer builds EmailIconBinding. The shimmer layouts at 59 and
                    // 85 each get their own binding class, like the item layouts they sit next to.
                    if("layout/email_history_shimmer_0".equals(tag)) {
                        return new EmailIconBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_history_shimmer is invalid. Received: " + tag);
                }
                case  60: {
                    if("layout/estimate_item_0".equals(tag)) {
                        return new EstimateItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for estimate_item is invalid. Received: " + tag);
                }
                // fragment_all_estimates (local 61, (61-1)/50 = 1) builds AllInvoicesBinding2.
                // That class is distinct from the AllInvoicesBinding built at case 67, so the two
                // layouts do not yield the same type.
                case  61: {
                    if("layout/fragment_all_estimates_0".equals(tag)) {
                        return new AllInvoicesBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_estimates is invalid. Received: " + tag);
                }
                case  62: {
                    if("layout/fragment_all_estimatesfragmentnew_st_0".equals(tag)) {
                        return new InvoiceSearchBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_estimatesfragmentnew_st is invalid. Received: " + tag);
                }
                case  63: {
                    if("layout/fragment_all_in_voice_new_st_0".equals(tag)) {
                        return new InvoiceTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_in_voice_new_st is invalid. Received: " + tag);
                }
                case  64: {
                    if("layout/fragment_all_invoice_0".equals(tag)) {
                        return new InvoiceListBinding5(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_invoice is invalid. Received: " + tag);
                }
                case  65: {
                    if("layout/fragment_clients_0".equals(tag)) {
                        return new ClientListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_clients is invalid. Received: " + tag);
                }
                case  66: {
                    if("layout/fragment_clients_new_st_0".equals(tag)) {
                        return new SearchClientBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_clients_new_st is invalid. Received: " + tag);
                }
                case  67: {
                    // fragment_closednewst maps to 67 and builds AllInvoicesBinding. The tag
                    // literal has no separator between "closed", "new" and "st", matching the
                    // field name exactly.
                    if("layout/fragment_closednewst_0".equals(tag)) {
                        return new AllInvoicesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_closednewst is invalid. Received: " + tag);
                }
                case  68: {
                    if("layout/fragment_edit_estimate_0".equals(tag)) {
                        return new EstimateDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_estimate is invalid. Received: " + tag);
                }
                case  69: {
                    if("layout/fragment_edit_invoice_0".equals(tag)) {
                        return new InvoiceFormBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_invoice is invalid. Received: " + tag);
                }
                case  70: {
                    if("layout/fragment_estimate_0".equals(tag)) {
                        return new TabsFabBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_estimate is invalid. Received: " + tag);
                }
                case  71: {
                    if("layout/fragment_estimate_history_0".equals(tag)) {
                        return new HistoryListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_estimate_history is invalid. Received: " + tag);
                }
                case  72: {
                    if("layout/fragment_estimates_new_st_0".equals(tag)) {
                        return new TabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_estimates_new_st is invalid. Received: " + tag);
                }
                case  73: {
                    if("layout/fragment_history_invoice_0".equals(tag)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history_invoice is invalid. Received: " + tag);
                }
                case  74: {
                    if("layout/fragment_invoices_0".equals(tag)) {
                        return new MainTabsBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invoices is invalid. Received: " + tag);
                }
                case  75: {
                    if("layout/fragment_invoices_new_st_0".equals(tag)) {
                        return new TabPagerBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invoices_new_st is invalid. Received: " + tag);
                }
                case  76: {
                    // fragment_items (local 76) builds SearchBarBinding2Impl; (76-1)/50 = 1 keeps
                    // it in this helper.
                    if("layout/fragment_items_0".equals(tag)) {
                        return new SearchBarBinding2Impl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_items is invalid. Received: " + tag);
                }
                case  77: {
                    // fragment_items2 differs from fragment_items at case 76 only by the digit,
                    // and the two tags are distinct strings, so each layout reaches only its own
                    // binding.
                    if("layout/fragment_items2_0".equals(tag)) {
                        return new InvoiceSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_items2 is invalid. Received: " + tag);
                }
                case  78: {
                    if("layout/fragment_items_fragmentnew_st_0".equals(tag)) {
                        return new ItemListBinding5(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_items_fragmentnew_st is invalid. Received: " + tag);
                }
                case  79: {
                    // fragment_open_new_st (79), fragment_outstanding_new_st (80) and
                    // fragment_paid_new_st (81) are consecutive ids with three different binding
                    // classes. A view carrying one of their tags fails at the other two cases.
                    if("layout/fragment_open_new_st_0".equals(tag)) {
                        return new InvoiceListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_open_new_st is invalid. Received: " + tag);
                }
                case  80: {
                    if("layout/fragment_outstanding_new_st_0".equals(tag)) {
                        return new InvoiceListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_outstanding_new_st is invalid. Received: " + tag);
                }
                case  81: {
                    if("layout/fragment_paid_new_st_0".equals(tag)) {
                        return new PaidInvoicesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_paid_new_st is invalid. Received: " + tag);
                }
                case  82: {
                    // fragment_preview_invoice maps to 82 and builds PdfViewBinding; (82-1)/50 =
                    // 1.
                    if("layout/fragment_preview_invoice_0".equals(tag)) {
                        return new PdfViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preview_invoice is invalid. Received: " + tag);
                }
                case  83: {
                    if("layout/home_new_layout_0".equals(tag)) {
                        return new HomeScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_new_layout is invalid. Received: " + tag);
                }
                case  84: {
                    if("layout/invoice_item_0".equals(tag)) {
                        return new InvoiceItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for invoice_item is invalid. Received: " + tag);
                }
                case  85: {
                    // invoice_item_shimmer (85) builds InvoiceCardBinding, while invoice_item at
                    // 84 builds InvoiceItemBinding3. The "_shimmer" suffix keeps the tags apart.
                    if("layout/invoice_item_shimmer_0".equals(tag)) {
                        return new InvoiceCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for invoice_item_shimmer is invalid. Received: " + tag);
                }
                case  86: {
                    if("layout/item_choose_template_0".equals(tag)) {
                        return new TemplateColorItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_choose_template is invalid. Received: " + tag);
                }
                case  87: {
                    if("layout/item_client_report_0".equals(tag)) {
                        return new ClientReportItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_client_report is invalid. Received: " + tag);
                }
                case  88: {
                    if("layout/item_color_0".equals(tag)) {
                        return new ColorItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
                }
                case  89: {
                    if("layout/item_currency_0".equals(tag)) {
                        return new CurrencyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_currency is invalid. Received: " + tag);
                }
                case  90: {
                    if("layout/item_date_format_0".equals(tag)) {
                        return new DateFormatItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_date_format is invalid. Received: " + tag);
                }
                case  91: {
                    if("layout/item_font_style_0".equals(tag)) {
                        return new FontStyleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_font_style is invalid. Received: " + tag);
                }
                case  92: {
                    if("layout/item_list_item_0".equals(tag)) {
                        return new InvoiceItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_item is invalid. Received: " + tag);
                }
                case  93: {
                    if("layout/item_locate_0".equals(tag)) {
                        return new LocaleBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_locate is invalid. Received: " + tag);
                }
                case  94: {
                    if("layout/item_logo_style_0".equals(tag)) {
                        return new LogoStyleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_logo_style is invalid. Received: " + tag);
                }
                case  95: {
                    if("layout/item_paid_report_0".equals(tag)) {
                        return new PaidReportBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_paid_report is invalid. Received: " + tag);
                }
                case  96: {
                    if("layout/item_template_0".equals(tag)) {
                        return new TemplateItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
                }
                case  97: {
                    if("layout/layout_items_0".equals(tag)) {
                        return new ItemListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_items is invalid. Received: " + tag);
                }
                case  98: {
                    if("layout/layout_itemsnewdesign_0".equals(tag)) {
                        return new ItemDetailBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_itemsnewdesign is invalid. Received: " + tag);
                }
                case  99: {
                    if("layout/locale_bottom_sheet_0".equals(tag)) {
                        return new LocaleBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for locale_bottom_sheet is invalid. Received: " + tag);
                }
                // Last case in this block: (100-1)/50 = 1 keeps nav_header_main here, while 101
                // moves to the third helper.
                case  100: {
                    if("layout/nav_header_main_0".equals(tag)) {
                        return new BusinessProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
                }
      }
      // Reached only for an id outside 51 to 100, which the block index does not send here for the
      // current table.
      return null;
  }

  /**
   * Handles local ids 101 to 115, the partial last block, with 15 cases where the other helpers
   * have 50.
   */
  private final ViewDataBinding bindLayouts101To115(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
      // Ids 116 to 150 would also be routed here by the block arithmetic, but they have no case
      // and return null.
      switch(localizedLayoutId) {
                case  101: {
                    if("layout/option_bottom_sheet_0".equals(tag)) {
                        return new InvoiceActionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for option_bottom_sheet is invalid. Received: " + tag);
                }
                case  102: {
                    // paid_invoice_fragment (102) builds PaidInvoicesBindingImpl, which is a
                    // separate class from the PaidInvoicesBinding built for fragment_paid_new_st
                    // at case 81.
                    if("layout/paid_invoice_fragment_0".equals(tag)) {
                        return new PaidInvoicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for paid_invoice_fragment is invalid. Received: " + tag);
                }
                case  103: {
                    if("layout/payment_list_item_0".equals(tag)) {
                        return new PaymentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
                }
                case  104: {
                    if("layout/payment_method_bottom_sheet_0".equals(tag)) {
                        return new PaymentMethodsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_method_bottom_sheet is invalid. Received: " + tag);
                }
                case  105: {
                    if("layout/payment_method_item_0".equals(tag)) {
                        return new PaymentMethodBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_method_item is invalid. Received: " + tag);
                }
                case  106: {
                    // The literal "layout/photo_itemn_0" mirrors the R.layout.photo_itemn field
                    // name; (106-1)/50 = 2 places it in this helper.
                    if("layout/photo_itemn_0".equals(tag)) {
                        return new InvoicePhotoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_itemn is invalid. Received: " + tag);
                }
                case  107: {
                    // recipit_due_bottom_sheet (107) builds DureRecBinding. The tag has to follow
                    // the field name exactly, as in every other case.
                    if("layout/recipit_due_bottom_sheet_0".equals(tag)) {
                        return new DureRecBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recipit_due_bottom_sheet is invalid. Received: " + tag);
                }
                case  108: {
                    if("layout/search_client_item_0".equals(tag)) {
                        return new ClientSearchItemBinding5(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_client_item is invalid. Received: " + tag);
                }
                case  109: {
                    if("layout/subsciption_item_0".equals(tag)) {
                        return new SubscriptionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subsciption_item is invalid. Received: " + tag);
                }
                case  110: {
                    if("layout/subscription_bottom_sheet_0".equals(tag)) {
                        return new SubscriptionListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_bottom_sheet is invalid. Received: " + tag);
                }
                case  111: {
                    if("layout/subscription_list_item_0".equals(tag)) {
                        return new SubscriptionItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_list_item is invalid. Received: " + tag);
                }
                case  112: {
                    // The four welcome slides at 112 to 115 each build a different class:
                    // ScrollViewBinding, ScrollContentBinding, ScrollBinding and
                    // ScrollContainerBindingImpl. A slide's tag is accepted only at its own id.
                    if("layout/welcome_slide1_0".equals(tag)) {
                        return new ScrollViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_slide1 is invalid. Received: " + tag);
                }
                case  113: {
                    if("layout/welcome_slide2_0".equals(tag)) {
                        return new ScrollContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_slide2 is invalid. Received: " + tag);
                }
                case  114: {
                    if("layout/welcome_slide3_0".equals(tag)) {
                        return new ScrollBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_slide3 is invalid. Received: " + tag);
                }
                case  115: {
                    // Last case of the table: local 115, (115-1)/50 = 2.
                    if("layout/welcome_slide4_0".equals(tag)) {
                        return new ScrollContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_slide4 is invalid. Received: " + tag);
                }
      }
      // Reached only for ids 116 to 150 if they were ever routed here, since none has a case.
      return null;
  }

  /**
   * Multi-root overload. A null or empty array returns null before the table is consulted. For a
   * listed id only the first view's tag is checked, and a null tag throws. No branch constructs a
   * binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // These checks come first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in the table, and the tag
    // is then never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 when the layout is not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects anything not shaped "layout/<name>_0" before any reflection is done. For example,
    // "layout/item_color_1" fails endsWith and "item_color_0" fails startsWith, and both return 0.
    // The null test comes first so the string calls cannot throw.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) strips the seven-character "layout/" prefix and the two-character
      // "_0" suffix. "layout/item_color_0" has 19 characters, so substring(7, 17) gives
      // "item_color". getField finds the public field of that name on R.layout, and getInt(null)
      // reads it as a static field.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field found by reflection is returned only if the table also holds its value; otherwise
      // the result is 0, the same as for an unknown name. So a tag is accepted here only when
      // getDataBinder has a table entry for its layout.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationException
      // subclasses, so a name with no matching public field ends here and returns 0.
      return 0;
    }
  }

  /**
   * BR holds only _all; the bindings use literal ids for their variables.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name. Every other id gives null, whether or not it matches some field.
    return localId == BR._all ? "_all" : null;
  }
}
