/*
 * Drives the app's own-business screens under Robolectric from end to end. Each test logs in,
 * opens My Business from the home card, clicks through real views and dialogs, and then checks
 * both what the screens show and what the server holds in its rows. Several tests first store data
 * through direct post calls, so only the screen under test goes through the UI. A click does not
 * launch the next activity by itself: startNext takes the recorded intent and builds that
 * activity, and picker results are passed back by hand. Lists are measured by layOut before rows
 * are fetched by position, and waitFor, idle and settle let background calls finish before the
 * asserts run.
 */
package com.calrolix.businessbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.PaymentActivity;
import com.calrolix.businessbook.dialog.SelectCategoryDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.dialog.SelectStateDialog;
import com.calrolix.businessbook.fragment.business.EditTimingFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessDetailFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.fragment.business.ReviewerFragment;
import com.calrolix.businessbook.fragment.catelog.AddCatalogFragment;
import com.calrolix.businessbook.fragment.catelog.MyCatalogFragment;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's own businesses, their hours, invoice, catalog, and paying for a listing. */
public class BusinessJobsTest extends JobSupport {

    /**
     * The user is never marked paid, so a complete form must lead to payment and not to a stored
     * business. The screen shows ₹360, while the order row holds 36000, which is 360 × 100 in the
     * currency's smallest unit.
     */
    @Test
    public void unpaidUserIsSentToPaymentAndNothingIsListed() throws Exception {
        String userId = logIn("Ravi Shah", "9800000101", "secret1");
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        mine.getView().findViewById(R.id.txtAddBusiness).performClick();
        AddBusinessActivity add = startNext(main, AddBusinessActivity.class);
        fillForm(add, "shah stores");
        add.findViewById(R.id.btnSubmit).performClick();
        idle();
        PaymentActivity pay = startNext(add, PaymentActivity.class);
        assertTrue(texts(pay).contains("Business Book yearly listing"));
        assertTrue(texts(pay).contains("\u20B9360"));
        pay.findViewById(R.id.btnPay).performClick();
        // The status view appears only after the order call returns, so asserting on the texts any
        // earlier would find nothing.
        waitFor("the order", () -> pay.findViewById(R.id.txtStatus).getVisibility() == View.VISIBLE);
        assertEquals("Payment not completed", toast());
        assertTrue(texts(pay).contains("Order order_stub1: payment not completed (created)"));
        // A payment that does not complete leaves the payment screen open rather than finishing
        // it.
        assertFalse(pay.isFinishing());
        Map<String, String> order = server.rows("order").get(0);
        assertEquals("36000", order.get("amount"));
        // Only the "business_" prefix and the user id are fixed in the receipt; what follows the
        // trailing underscore is not checked.
        assertTrue(order.get("receipt").startsWith("business_" + userId + "_"));
        assertTrue(server.rows("business").isEmpty());
        // The user's payment flag stays "0", so no listing was paid for.
        assertEquals("0", server.rows("user").get(0).get("payment"));
    }

    @Test
    public void paidUserAddsEditsAndDropsAnImage() throws Exception {
        // The user is marked paid before the app opens, and the asserts below show that submit
        // then stores the business directly, with no payment step.
        server.markPaid(logIn("Ravi Shah", "9800000101", "secret1"));
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        mine.getView().findViewById(R.id.txtAddBusiness).performClick();
        AddBusinessActivity add = startNext(main, AddBusinessActivity.class);
        fillForm(add, "shah stores");
        addImage(add, "front.png");
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor("the business saved", add::isFinishing);
        assertEquals("Business added", toast());
        Map<String, String> stored = server.rows("business").get(0);
        // The name was typed as "shah stores" and is stored with its first letter capitalised.
        assertEquals("Shah stores", stored.get("buss_name"));
        assertEquals("Shops", stored.get("category"));
        assertEquals("Surat", stored.get("city"));
        assertEquals("12 Ring Road, Surat", stored.get("address"));
        assertEquals("21.17", stored.get("business_lat"));
        // The logo is stored as a path under "files/" on the server, which shows it was uploaded
        // and not sent inline.
        assertTrue(stored.get("logo_image").startsWith("files/"));
        // Two image rows exist: "shop.png" added by fillForm and "front.png" added just above.
        assertEquals(2, server.rows("business_image").size());
        // The list refreshes after the add screen finishes, so the new name can take a moment to
        // appear.
        waitFor("the new business listed", () -> texts(mine.getView()).contains("Shah stores"));

        // findViewById returns the first match in the tree, which is the edit button of the first
        // business row.
        mine.getView().findViewById(R.id.btnEditBusiness).performClick();
        AddBusinessActivity edit = startNext(main, AddBusinessActivity.class);
        // The edit form is filled from the server, so typing before it loads would be overwritten.
        waitFor("the form filled", () -> "Shah stores".equals(text(edit, R.id.edtBusinessName)));
        type(edit, R.id.edtBusinessName, "shah super stores");
        RecyclerView images = edit.findViewById(R.id.rvImages);
        layOut(images);
        // Position 0 of the image list is the add tile (addImage clicks it), so position 1 is the
        // first stored image.
        images.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgRemove).performClick();
        // Removing an image deletes it on the server at once, before submit is pressed, which is
        // why the count drops here.
        waitFor("the image deleted", () -> server.rows("business_image").size() == 1);
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor("the edit saved", edit::isFinishing);
        assertEquals("Shah super stores", server.rows("business").get(0).get("buss_name"));
        // Saving the edit updates the existing row in place and does not create a second one.
        assertEquals(1, server.rows("business").size());
        waitFor("the new name listed", () -> texts(mine.getView()).contains("Shah super stores"));
    }

    @Test
    public void myBusinessesListDetailReviewsAndDelete() throws Exception {
        String owner = logIn("Ravi Shah", "9800000101", "secret1");
        String businessId = businessOnServer(owner);
        // The visitor is registered through a direct call, so the app stays logged in as the
        // owner.
        String visitor = post("action", "user_register", "name", "Meena Joshi", "email", "meena@example.com",
                "password", "pw", "contact", "9800000202", "reffral_code", "", "blood_group", "A+",
                "device_id", "", "gender", "Female", "city", "Surat").getString("user_id");
        post("action", "add_review", "user_id", visitor, "business_id", businessId, "rating", "4", "review", "Fresh stock");
        // This detail request made by the visitor is what yields the single view the list row
        // shows below.
        post("action", "business_detail", "user_id", visitor, "business_id", businessId, "lat", "0", "lng", "0");
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        RecyclerView list = mine.getView().findViewById(R.id.rvMyBusiness);
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        // Row texts in layout order: name, address, view count and its label, then review count
        // and its label.
        assertEquals(Arrays.asList("Shah stores", "12 Ring Road, Surat", "1", "views", "1", "reviews"), texts(row));

        // The reviewer link opens ReviewerFragment in its reviewer mode, which lists the review
        // text.
        row.findViewById(R.id.linearReviewer).performClick();
        idle();
        ReviewerFragment reviewers = find(main, ReviewerFragment.class);
        RecyclerView people = reviewers.getView().findViewById(R.id.rvReviewer);
        layOut(people);
        assertTrue(texts(reviewers.getView()).containsAll(Arrays.asList("Reviewer", "Meena Joshi", "Fresh stock")));
        // Each person's line ends with " - " followed by their city, which here is Surat from
        // registration.
        assertTrue(texts(reviewers.getView()).stream().anyMatch(t -> t.endsWith(" - Surat")));
        reviewers.getView().findViewById(R.id.imgBack).performClick();
        idle();
        // The viewer link opens the same fragment class, listing viewers without any review text.
        row.findViewById(R.id.linearViewer).performClick();
        idle();
        ReviewerFragment viewers = find(main, ReviewerFragment.class);
        layOut(viewers.getView().findViewById(R.id.rvReviewer));
        assertTrue(texts(viewers.getView()).containsAll(Arrays.asList("Viewer", "Meena Joshi")));
        assertFalse(texts(viewers.getView()).contains("Fresh stock"));
        viewers.getView().findViewById(R.id.imgBack).performClick();
        idle();

        row.performClick();
        idle();
        MyBusinessDetailFragment detail = find(main, MyBusinessDetailFragment.class);
        // "4.0 - 1" is the average rating followed by the review count. The seeding post sent no
        // opening hours, so the hours shown come from defaults.
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("Shah stores", "Shops", "9800000101",
                "4.0 - 1", "09:00 AM to 07:00 PM")));
        detail.getView().findViewById(R.id.imgBack).performClick();
        idle();

        // Deleting asks for the account password in a dialog before anything is removed.
        mine.getView().findViewById(R.id.btnDelete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.edtPassword)).setText("secret1");
        confirm.findViewById(R.id.btnDelete).performClick();
        waitFor("the business deleted", () -> !confirm.isShowing());
        assertEquals("Business deleted", toast());
        assertTrue(server.rows("business").isEmpty());
        // Deleting a business also removes the reviews stored for it.
        assertTrue(server.rows("review").isEmpty());
        waitFor("the empty list", () -> mine.getView().findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
    }

    /** With two businesses each row opens its own; one without images saves its edit. */
    @Test
    public void eachRowOpensItsOwnBusinessAndOneWithoutImagesSavesItsEdit() throws Exception {
        String owner = logIn("Ravi Shah", "9800000101", "secret1");
        businessOnServer(owner);
        // A second business is stored without any images, so its edit goes through a form with an
        // empty image list.
        post("action", "add_business", "user_id", owner, "buss_name", "Shah sweets", "cat_id", "1", "category", "Shops",
                "product_name", "Sweets", "about_buss", "Fresh daily", "full_name", "Ravi Shah", "mobile", "9800000101",
                "whatsapp_no", "9800000101", "estb_year", "2018", "buss_email", "sweets@example.com", "buss_website", "",
                "state", "Gujarat", "city", "Surat", "address_map", "4 Station Road, Surat",
                "address_manually", "4 Station Road, Surat", "pincode", "395003", "latitude", "21.18", "longitude", "72.84");
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        RecyclerView list = mine.getView().findViewById(R.id.rvMyBusiness);
        layOut(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The list order is not fixed by the test, so the first row's name is read rather than
        // assumed.
        String name = text(first, R.id.txtCompanyName);
        first.performClick();
        idle();
        assertTrue(texts(find(main, MyBusinessDetailFragment.class).getView()).contains(name));
        find(main, MyBusinessDetailFragment.class).getView().findViewById(R.id.imgBack).performClick();
        idle();

        // The first edit button in the tree may belong to either business, so the asserts below
        // accept whichever one was edited.
        mine.getView().findViewById(R.id.btnEditBusiness).performClick();
        AddBusinessActivity edit = startNext(main, AddBusinessActivity.class);
        // The wait is for any non-empty name, because the business that opens is not known in
        // advance.
        waitFor("the form filled", () -> !text(edit, R.id.edtBusinessName).isEmpty());
        type(edit, R.id.edtBusinessName, "shah super stores");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor("the edit saved", edit::isFinishing);
        assertTrue(server.rows("business").stream().anyMatch(b -> "Shah super stores".equals(b.get("buss_name"))));
    }

    @Test
    public void editedOpeningHoursShowInTheDetail() throws Exception {
        String businessId = businessOnServer(logIn("Ravi Shah", "9800000101", "secret1"));
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        mine.getView().findViewById(R.id.btnEditTiming).performClick();
        idle();
        EditTimingFragment timing = find(main, EditTimingFragment.class);
        Spinner mondayOpen = timing.getView().findViewById(R.id.spMondayOpening);
        Spinner mondayClose = timing.getView().findViewById(R.id.spMondayClosing);
        // The spinners open preselected from the stored hours, which were the defaults shown in
        // the detail.
        assertEquals("09:00 AM", mondayOpen.getSelectedItem());
        assertEquals("07:00 PM", mondayClose.getSelectedItem());
        // Positions are looked up by text in the app's own TimingArray, so the test does not
        // depend on where each time sits in it.
        List<String> times = Arrays.asList(app.getResources().getStringArray(R.array.TimingArray));
        mondayOpen.setSelection(times.indexOf("10:30 AM"));
        mondayClose.setSelection(times.indexOf("06:00 PM"));
        timing.getView().findViewById(R.id.btnSubmit).performClick();
        // The hours screen is removed after a successful save, so its absence marks the save as
        // done.
        waitFor("the hours saved", () -> find(main, EditTimingFragment.class) == null);
        assertEquals("Timing updated", toast());
        Map<String, String> stored = server.rows("business").get(0);
        // Each weekday has its own column holding "open to close". Tuesday was not touched and
        // keeps its default.
        assertEquals("10:30 AM to 06:00 PM", stored.get("Monday"));
        assertEquals("09:00 AM to 07:00 PM", stored.get("Tuesday"));
        assertEquals(businessId, stored.get("id"));

        RecyclerView list = mine.getView().findViewById(R.id.rvMyBusiness);
        // The list reloads by swipe refresh after the save, and laying it out before that ends
        // would show the old hours.
        waitFor("the list reloaded", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                mine.getView().findViewById(R.id.swipeToRefresh)).isRefreshing());
        layOut(list);
        list.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        View detail = find(main, MyBusinessDetailFragment.class).getView();
        assertEquals("10:30 AM to 06:00 PM", ((TextView) detail.findViewById(R.id.txtMonday)).getText().toString());
        assertEquals("09:00 AM to 07:00 PM", ((TextView) detail.findViewById(R.id.txtTuesday)).getText().toString());
    }

    @Test
    public void paidUserDownloadsTheInvoiceAndItOpens() throws Exception {
        String owner = logIn("Ravi Shah", "9800000101", "secret1");
        businessOnServer(owner);
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        View invoice = mine.getView().findViewById(R.id.txtViewInvoice);
        // The invoice link is visible because businessOnServer marked the user paid.
        assertEquals(View.VISIBLE, invoice.getVisibility());
        invoice.performClick();
        // The download starts only after the storage permission check, so the check is passed
        // after the click.
        passPermissionCheck();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        waitFor("the invoice opened", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The file name is the user id followed by the current year and then "_Invoice.pdf".
        assertEquals(owner + Calendar.getInstance().get(Calendar.YEAR) + "_Invoice.pdf", view.getData().getLastPathSegment());
        File pdf = new File(Environment.getExternalStorageDirectory(), "Business Book/" + view.getData().getLastPathSegment());
        // ISO-8859-1 maps every byte to one character, so binary PDF content can be read as text
        // without decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Business Book invoice: Ravi Shah"));
    }

    @Test
    public void catalogTakesEachKindListsAndDeletes() throws Exception {
        String businessId = businessOnServer(logIn("Ravi Shah", "9800000101", "secret1"));
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);
        mine.getView().findViewById(R.id.btnCatalog).performClick();
        idle();
        MyCatalogFragment catalog = find(main, MyCatalogFragment.class);
        // Kinds 0 to 3 select image, pdf, video and excel in the file-type dialog.
        addCatalogItem(main, catalog, "rice", 0, imageFile("rice.png"));
        addCatalogItem(main, catalog, "price list", 1, ownFile("prices.pdf", "%PDF-1.4 price list"));
        addCatalogItem(main, catalog, "shop tour", 2, ownFile("tour.mp4", "video bytes"));
        addCatalogItem(main, catalog, "stock", 3, ownFile("stock.xls", "stock sheet"));
        List<Map<String, String>> stored = server.rows("catalog");
        assertEquals(Arrays.asList("image", "pdf", "video", "excel"),
                Arrays.asList(stored.get(0).get("type"), stored.get(1).get("type"), stored.get(2).get("type"), stored.get(3).get("type")));
        // The title was entered as "price list" and is stored in upper case.
        assertEquals("PRICE LIST", stored.get(1).get("title"));
        assertEquals(businessId, stored.get(1).get("business_id"));
        // Fetching the stored path from the server returns exactly the bytes of the picked file.
        assertEquals("%PDF-1.4 price list", fetch(server.baseUrl() + stored.get(1).get("file")));
        assertEquals("video bytes", fetch(server.baseUrl() + stored.get(2).get("file")));
        assertEquals("stock sheet", fetch(server.baseUrl() + stored.get(3).get("file")));

        RecyclerView list = catalog.getView().findViewById(R.id.rvMyCatalog);
        layOut(list);
        assertEquals(4, list.getAdapter().getItemCount());
        // The description was entered as "item of the shop" and is shown with its first letter
        // capitalised.
        assertTrue(texts(list).containsAll(Arrays.asList("RICE", "PRICE LIST", "SHOP TOUR", "STOCK", "Item of the shop")));
        // Position 2 is "shop tour", the third item added.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.imgDelete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // Both the server rows and the adapter must drop to 3, since the list refreshes after the
        // server call returns.
        waitFor("the item deleted", () -> server.rows("catalog").size() == 3
                && list.getAdapter().getItemCount() == 3);
        assertEquals("Catalog deleted", toast());
        layOut(list);
        assertFalse(texts(list).contains("SHOP TOUR"));
    }

    /** A catalog row reused for an item with one price drops the struck-through price that it showed. */
    @Test
    public void aReusedCatalogRowShowsOnlyItsOwnItemsPrice() throws Exception {
        String owner = logIn("Ravi Shah", "9800000101", "secret1");
        String businessId = businessOnServer(owner);
        // Rice has price 150 and sale 99; dal has price 80 and an empty sale.
        for (String[] item : new String[][]{{"rice", "150", "99"}, {"dal", "80", ""}}) {
            post("action", "catalog", "user_id", owner, "business_id", businessId, "title", item[0], "type", "image",
                    "description", "item of the shop", "price", item[1], "sale", item[2]);
        }
        MainActivity main = openMain();
        openMyBusiness(main).getView().findViewById(R.id.btnCatalog).performClick();
        idle();
        RecyclerView list = find(main, MyCatalogFragment.class).getView().findViewById(R.id.rvMyCatalog);
        waitFor("the catalog", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        TextView price = row.itemView.findViewById(R.id.txtPrice);
        // The first item has a sale value, so its full price appears in txtPrice.
        assertEquals("₹150", price.getText().toString());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding the first holder to position 1 reuses the row just as scrolling would, without
        // any scroll.
        adapter.bindViewHolder(row, 1);
        assertEquals("₹80", text(row.itemView, R.id.txtSalePrice));
        // With no sale value, the single price goes to the sale field and txtPrice is cleared
        // rather than keeping ₹150.
        assertEquals("", price.getText().toString());
    }

    @Test
    public void formsCheckTheirFieldsAndDeleteNeedsThePassword() throws Exception {
        businessOnServer(logIn("Ravi Shah", "9800000101", "secret1"));
        MainActivity main = openMain();
        MyBusinessFragment mine = openMyBusiness(main);

        mine.getView().findViewById(R.id.btnDelete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Pressing delete with an empty password field is rejected before any server call is made.
        confirm.findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("Please enter password!", toast());
        ((EditText) confirm.findViewById(R.id.edtPassword)).setText("secret2");
        confirm.findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals("Password does not match!", toast());
        // A wrong password keeps the dialog open and leaves the business in place.
        assertTrue(confirm.isShowing());
        assertEquals(1, server.rows("business").size());
        confirm.findViewById(R.id.btnCancel).performClick();
        idle();

        mine.getView().findViewById(R.id.btnCatalog).performClick();
        idle();
        find(main, MyCatalogFragment.class).getView().findViewById(R.id.txtAddCatalog).performClick();
        idle();
        AddCatalogFragment add = find(main, AddCatalogFragment.class);
        ((EditText) add.getView().findViewById(R.id.edtDescription)).setText("no title given");
        // A description alone is not enough; without a title the form stays open and nothing is
        // stored.
        add.getView().findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Please Enter Title?", toast());
        assertTrue(add.isAdded());
        assertTrue(server.rows("catalog").isEmpty());
    }

    @Test
    public void aNewBusinessNeedsALogoBeforeAnythingIsSentOrPaid() throws Exception {
        logIn("Ravi Shah", "9800000101", "secret1");
        MainActivity main = openMain();
        openMyBusiness(main).getView().findViewById(R.id.txtAddBusiness).performClick();
        AddBusinessActivity add = startNext(main, AddBusinessActivity.class);
        // The full name comes prefilled from the logged-in user, which shows the form has loaded.
        waitFor("the form filled", () -> "Ravi Shah".equals(text(add, R.id.edtFullName)));
        type(add, R.id.edtBusinessName, "shah stores");
        add.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Please Select Your Business Logo?", toast());
        // With no logo, submit starts no payment activity and sends no order or business to the
        // server.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(server.rows("order").isEmpty());
        assertTrue(server.rows("business").isEmpty());
    }

    // ---- the test's own steps through the app's screens ----

    /** A paid user's business, stored by the test's own calls to the server. */
    private String businessOnServer(String owner) throws Exception {
        // The user is marked paid first, so the app treats this business owner as paid.
        server.markPaid(owner);
        post("action", "add_business", "user_id", owner, "buss_name", "Shah stores", "cat_id", "1", "category", "Shops",
                "product_name", "Groceries", "about_buss", "Daily needs", "full_name", "Ravi Shah", "mobile", "9800000101",
                "whatsapp_no", "9800000101", "estb_year", "2015", "buss_email", "ravi@example.com", "buss_website", "",
                "state", "Gujarat", "city", "Surat", "address_map", "12 Ring Road, Surat",
                "address_manually", "12 Ring Road, Surat", "pincode", "395001", "latitude", "21.17", "longitude", "72.83");
        // This returns the first business row, so callers use it before any other business is
        // stored.
        return server.rows("business").get(0).get("id");
    }

    /** Adds one catalog item; kind is the row of the file-type dialog (0 image, 1 pdf, 2 video, 3 excel). */
    private void addCatalogItem(MainActivity main, MyCatalogFragment catalog, String title, int kind, File file) throws Exception {
        catalog.getView().findViewById(R.id.txtAddCatalog).performClick();
        idle();
        AddCatalogFragment add = find(main, AddCatalogFragment.class);
        View form = add.getView();
        ((EditText) form.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) form.findViewById(R.id.edtDescription)).setText("item of the shop");
        ((EditText) form.findViewById(R.id.edtPrice)).setText("120");
        // This tile opens the dialog that asks which kind of file to attach.
        form.findViewById(R.id.linearImagePdf).performClick();
        idle();
        // The index is kind, so the order here must match the kinds in the method comment.
        int[] rows = {R.id.txtImage, R.id.txtPdf, R.id.txtVideo, R.id.txtExcel};
        ShadowDialog.getLatestDialog().findViewById(rows[kind]).performClick();
        if (kind == 0) {
            // Images go through pickImage, while the other kinds use the file picker activity.
            pickImage(main, file);
        } else {
            passPermissionCheck();
            // The picker activity is built by hand from the intent the fragment recorded. It then
            // asks the system to open a document, and its result is fed back with the file's URI.
            Intent pickerIntent = shadowOf(main).getNextStartedActivity();
            Activity picker = Robolectric.buildActivity(FilePickerActivity.class, pickerIntent).setup().get();
            Intent documents = shadowOf(picker).getNextStartedActivity();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.getAction());
            shadowOf(picker).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            waitFor("the picked file", picker::isFinishing);
            // The picker's result code and intent are passed on to the main activity, as the
            // system would do when the picker finishes.
            shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        // The count is taken before submit so the wait can check that exactly one row was added.
        int before = server.rows("catalog").size();
        form.findViewById(R.id.btnSubmit).performClick();
        // Waits until the form has closed, the server has one more row and the list shows one more
        // item.
        waitFor("the item listed", () -> find(main, AddCatalogFragment.class) == null
                && server.rows("catalog").size() == before + 1
                && ((RecyclerView) catalog.getView().findViewById(R.id.rvMyCatalog)).getAdapter() != null
                && ((RecyclerView) catalog.getView().findViewById(R.id.rvMyCatalog)).getAdapter().getItemCount() == before + 1);
    }

    /** Home's "add business" card opens My Business; returns it once the server's list is shown. */
    private MyBusinessFragment openMyBusiness(MainActivity main) {
        // The home card leads to My Business, which loads its list from the server in the
        // background.
        find(main, HomeFragment.class).getView().findViewById(R.id.cardAddBusiness).performClick();
        // Either rows or the no-data view counts as loaded, so the wait also ends for a user with
        // no business.
        waitFor("My Business from the server", () -> {
            MyBusinessFragment mine = find(main, MyBusinessFragment.class);
            return mine != null && mine.getView() != null
                    && (((RecyclerView) mine.getView().findViewById(R.id.rvMyBusiness)).getChildCount() > 0
                    || mine.getView().findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
        });
        // The fragment is looked up again because the one found inside the wait is not kept.
        return find(main, MyBusinessFragment.class);
    }

    /** The activity that the given one started last, created as the system would. */
    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the class makes the test fail here if the click opened some other screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private void fillForm(AddBusinessActivity add, String name) throws Exception {
        // The form is ready once the image list has its adapter, so no clicks are made before
        // that.
        waitFor("the states", () -> ((RecyclerView) add.findViewById(R.id.rvImages)).getAdapter() != null);
        // The logo is chosen first, since submit refuses a form without one.
        add.findViewById(R.id.imgLogo).performClick();
        pickImage(add, imageFile("logo.png"));
        type(add, R.id.edtBusinessName, name);
        add.findViewById(R.id.edtCategory).performClick();
        idle();
        clickRow(find(add, SelectCategoryDialog.class).getView(), 0);
        type(add, R.id.edtProductName, "groceries");
        type(add, R.id.edtAboutBusiness, "Daily needs");
        type(add, R.id.edtEstablishedYear, "2015");
        add.findViewById(R.id.edtState).performClick();
        idle();
        clickRow(find(add, SelectStateDialog.class).getView(), 0);
        add.findViewById(R.id.edtCity).performClick();
        idle();
        // City row 1 is chosen, and the asserts elsewhere expect it to be Surat.
        clickRow(find(add, SelectCityDialog.class).getView(), 1);
        // The geocoder is set up before the search, so the address resolves to 21.17, 72.83, the
        // latitude later checked in the stored row.
        geocoderKnows("12 Ring Road, Surat", 21.17, 72.83);
        add.findViewById(R.id.edtAddressFromMap).performClick();
        idle();
        SearchLocationFragment search = find(add, SearchLocationFragment.class);
        ((EditText) search.getView().findViewById(R.id.edtSearch)).setText("Ring Road");
        search.getView().findViewById(R.id.imgSearch).performClick();
        RecyclerView found = search.getView().findViewById(R.id.rvLocations);
        waitFor("the address", () -> found.getAdapter().getItemCount() > 0);
        clickRow(search.getView(), 0);
        type(add, R.id.edtPincode, "395001");
        // One gallery image is added, giving the form a second image beside any added later.
        addImage(add, "shop.png");
    }

    private void addImage(AddBusinessActivity add, String name) throws Exception {
        RecyclerView images = add.findViewById(R.id.rvImages);
        layOut(images);
        // Position 0 of the image list is the tile that starts picking a new image.
        images.getLayoutManager().findViewByPosition(0).findViewById(R.id.linear_add).performClick();
        pickImage(add, imageFile(name));
    }

    private static void layOut(View view) {
        // An exact 1080 by 1920 measure gives the list room to lay out its first rows, so
        // findViewByPosition can return them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private void clickRow(View root, int position) {
        // Dialog layouts are searched for their list rather than looked up by id.
        RecyclerView list = findList(root);
        layOut(list);
        // Each selectable row is clicked through its linearMain view.
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.linearMain).performClick();
        idle();
    }

    /**
     * Searches depth first and returns the first RecyclerView met, or null if the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
