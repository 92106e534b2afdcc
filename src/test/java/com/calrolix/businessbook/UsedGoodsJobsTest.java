/*
 * Covers the used-goods area as a user reaches it from MainActivity. It lists by category,
 * searches live, posts a product through the form with its pickers, images and location search,
 * then edits it, views it, deletes it and checks the form's refusals. Products are seeded straight
 * on the test server with the product helper. Each test then drives the screens through view
 * clicks and waitFor, and checks both the texts shown and the server's sell and sell_image rows.
 * openSell and openMySell give the navigation order that the Sell tab and My Sell screen need.
 */
package com.calrolix.businessbook;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.SelectSaleTypeDialog;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.calrolix.businessbook.fragment.sale.AddSaleFragment;
import com.calrolix.businessbook.fragment.sale.MySaleFragment;
import com.calrolix.businessbook.fragment.sale.MySellDetailFragment;
import com.calrolix.businessbook.fragment.sale.SearchSellFragment;
import com.calrolix.businessbook.fragment.sale.SellCategoryDetailFragment;
import com.calrolix.businessbook.fragment.sale.SellDetailFragment;
import com.calrolix.businessbook.fragment.sale.SellFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Used goods, listed, searched, posted and edited, managed. */
public class UsedGoodsJobsTest extends JobSupport {

    /**
     * Inserts a product through insert_sell with fixed extras: year 2019, 12000 km, first owner, a
     * fixed map address, and a description of the title plus ", well kept". The reply must carry
     * "sucess" equal to 1, a key spelled as the server spells it; the full reply is printed if
     * not.
     */
    private void product(String uid, String category, String sub, String brand, String title, String price,
                         String lat, String lng) throws Exception {
        JSONObject reply = post("action", "insert_sell", "user_id", uid, "productcategory", category,
                "productsubcategory", sub, "brand", brand, "year", "2019", "fuel", "", "transmision", "",
                "km_driven", "12000", "noofowner", "1st", "title", title, "description", title + ", well kept",
                "price", price, "addressofmap", "Ring Road, Surat", "city", "Surat", "lat", lat, "lng", lng);
        assertEquals(reply.toString(), 1, reply.getInt("sucess"));
    }

    /**
     * Clicks the bottom Sell tab, waits for SellFragment and settles before returning it, so
     * callers can use its view right away.
     */
    private SellFragment openSell(MainActivity main) {
        main.findViewById(R.id.linearSell).performClick();
        waitFor("the Sell tab", () -> find(main, SellFragment.class) != null);
        settle();
        return find(main, SellFragment.class);
    }

    /**
     * My Sell is reached only through the Sell tab's cardAddSell card. The wait needs more than
     * one text in the view, which means the list or its empty message has appeared, not just the
     * fragment.
     */
    private MySaleFragment openMySell(MainActivity main) {
        openSell(main).getView().findViewById(R.id.cardAddSell).performClick();
        waitFor("My Sell", () -> find(main, MySaleFragment.class) != null
                && texts(find(main, MySaleFragment.class).getView()).size() > 1);
        settle();
        return find(main, MySaleFragment.class);
    }

    /**
     * Clicks a form field that opens SelectSaleTypeDialog, then clicks the row whose text is name
     * on that row's linearMain view. The form must already be on screen.
     */
    private void pickFromSaleTypes(MainActivity main, int field, String name) {
        find(main, AddSaleFragment.class).getView().findViewById(field).performClick();
        waitFor("the picker", () -> find(main, SelectSaleTypeDialog.class) != null);
        settle();
        clickRow(find(main, SelectSaleTypeDialog.class).getView().findViewById(R.id.rvSelectCity), name, R.id.linearMain);
        settle();
    }

    @Test
    public void sellTabListsByCategoryAndADetailCountsTheView() throws Exception {
        // otherUser registers a seller who is not the logged-in user, so both products belong to
        // someone else.
        String seller = otherUser("Kiran Shah", "9811111111", "Surat");
        product(seller, "Bikes", "Scooters", "Honda", "Honda Activa", "35000", "23.03", "72.58");
        product(seller, "Mobile", "Mobile Phones", "Xiaomi", "Redmi Note 8", "6000", "21.17", "72.83");
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        SellFragment sell = openSell(main);
        waitFor("the products", () -> texts(sell.getView()).containsAll(List.of("Honda Activa", "Redmi Note 8")));
        // Prices show with a rupee sign in front of the stored number, so "35000" shows as
        // "₹35000".
        assertTrue(texts(sell.getView()).containsAll(List.of("Bikes", "₹35000", "Mobile", "₹6000")));

        // The bike card opens a category list that holds only the Bikes product, which the next
        // check confirms by the phone's absence.
        sell.getView().findViewById(R.id.linearBike).performClick();
        waitFor("the Bikes list", () -> find(main, SellCategoryDetailFragment.class) != null
                && texts(find(main, SellCategoryDetailFragment.class).getView()).contains("Honda Activa"));
        View bikes = find(main, SellCategoryDetailFragment.class).getView();
        assertFalse(texts(bikes).contains("Redmi Note 8"));

        // clickRow finds the row by its text; 0 means the row view itself is clicked.
        clickRow(bikes.findViewById(R.id.rvSells), "Honda Activa", 0);
        waitFor("the product's detail", () -> find(main, SellDetailFragment.class) != null);
        settle();
        List<String> detail = texts(find(main, SellDetailFragment.class).getView());
        assertTrue(detail.toString(), detail.containsAll(List.of("Honda Activa", "₹35000", "Scooters", "Honda", "2019",
                "12000 Km", "1st", "Honda Activa, well kept", "Kiran Shah", "Ring Road, Surat")));
        // Opening the detail raises the sell row's view_count to "1". It is polled because it may
        // reach the server after the detail is shown.
        waitFor("the view counted", () -> "1".equals(server.rows("sell").get(0).get("view_count")));
    }

    @Test
    public void liveSearchSuggestsAndFindsAProduct() throws Exception {
        String seller = otherUser("Kiran Shah", "9811111111", "Surat");
        product(seller, "Bikes", "Scooters", "Honda", "Honda Activa", "35000", "23.03", "72.58");
        product(seller, "Mobile", "Mobile Phones", "Xiaomi", "Redmi Note 8", "6000", "21.17", "72.83");
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        openSell(main).getView().findViewById(R.id.cardSearch).performClick();
        waitFor("the search", () -> find(main, SearchSellFragment.class) != null);
        View search = find(main, SearchSellFragment.class).getView();
        // The lowercase fragment "activ" matches the scooter's title and not the phone's, so only
        // one suggestion should appear.
        type(search, R.id.edtSearch, "activ");
        waitFor("the suggestion", () -> texts(search.findViewById(R.id.rvLiveSearch)).contains("Honda Activa"));
        assertFalse(texts(search).contains("Redmi Note 8"));

        // Choosing a suggestion runs the search. Its results appear in rvDoneSearch, a list
        // separate from the suggestions.
        clickRow(search.findViewById(R.id.rvLiveSearch), "Honda Activa", 0);
        waitFor("the results", () -> texts(search.findViewById(R.id.rvDoneSearch)).contains("₹35000"));
        clickRow(search.findViewById(R.id.rvDoneSearch), "Honda Activa", 0);
        waitFor("the product's detail", () -> find(main, SellDetailFragment.class) != null);
        assertTrue(texts(find(main, SellDetailFragment.class).getView()).contains("Honda Activa, well kept"));

        // A search that finds nothing shows nothing, not the last search's products.
        main.onBackPressed();
        // Back returns to the search screen. The earlier search view reference is reused, so it
        // must still be the shown view.
        settle();
        type(search, R.id.edtSearch, "zzzz");
        settle();
        search.findViewById(R.id.linearSearch).performClick();
        RecyclerView done = search.findViewById(R.id.rvDoneSearch);
        // It waits for the results list to become visible and then requires zero items, so results
        // left over from the previous search fail the test.
        waitFor("the empty results", () -> done.getVisibility() == View.VISIBLE);
        assertEquals(0, done.getAdapter().getItemCount());
    }

    @Test
    public void postAProductWithPickersAndImagesThenEditItDroppingAnImage() throws Exception {
        String uid = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        MySaleFragment mine = openMySell(main);
        assertTrue(texts(mine.getView()).contains("No Sell Found"));
        mine.getView().findViewById(R.id.txtAddSale).performClick();
        waitFor("the form", () -> find(main, AddSaleFragment.class) != null);
        settle();
        View form = find(main, AddSaleFragment.class).getView();

        // The category picker is a plain Dialog with fixed text views. Its second entry reads
        // Cars, and clicking the first one puts Bikes in the field.
        form.findViewById(R.id.edtCategory).performClick();
        Dialog categories = ShadowDialog.getLatestDialog();
        assertEquals("Cars", text(categories.getWindow().getDecorView(), R.id.txtCategory2));
        categories.findViewById(R.id.txtCategory1).performClick();
        settle();
        assertEquals("Bikes", text(form, R.id.edtCategory));
        pickFromSaleTypes(main, R.id.edtSubCategory, "Scooters");
        pickFromSaleTypes(main, R.id.edtBrand, "Honda");
        // The year picker is an AlertDialog whose view holds a NumberPicker as its second child.
        // Setting 2018 and pressing the positive button writes "2018" into the field.
        form.findViewById(R.id.edtYear).performClick();
        AlertDialog years = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(years).getView();
        ((NumberPicker) wheels.getChildAt(1)).setValue(2018);
        years.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2018", text(form, R.id.edtYear));
        form.findViewById(R.id.edtNoOfOwner).performClick();
        Dialog owners = ShadowDialog.getLatestDialog();
        // The owner label is read from the dialog rather than written into the test, and it is
        // compared with the stored noofowner later.
        String first = text(owners.getWindow().getDecorView(), R.id.txtFirst);
        owners.findViewById(R.id.txtFirst).performClick();
        settle();
        type(form, R.id.edtKmDriven, "8000");
        type(form, R.id.edtTitle, "Activa 5G");
        type(form, R.id.edtDescription, "Single owner, serviced");
        type(form, R.id.edtPrice, "42000");

        // Registers the address and its coordinates with the test geocoder, so the location search
        // can find it. The latitude 21.18 is checked on the stored row later.
        geocoderKnows("Athwa Gate, Surat", 21.18, 72.81);
        form.findViewById(R.id.edtAddressFromMap).performClick();
        waitFor("the location search", () -> find(main, SearchLocationFragment.class) != null);
        View where = find(main, SearchLocationFragment.class).getView();
        type(where, R.id.edtSearch, "Athwa");
        where.findViewById(R.id.imgSearch).performClick();
        waitFor("the address", () -> texts(where).contains("Athwa Gate, Surat"));
        clickRow(where.findViewById(R.id.rvLocations), "Athwa Gate, Surat", R.id.linearMain);
        settle();
        assertEquals("Athwa Gate, Surat", text(form, R.id.edtAddressFromMap));

        // The add tile sits at position 0, so each pick goes through child 0. After two images the
        // list holds three children: the tile plus two images.
        RecyclerView images = form.findViewById(R.id.rvImages);
        images.getChildAt(0).findViewById(R.id.linear_add).performClick();
        pickImage(main, imageFile("front.png"));
        images.getChildAt(0).findViewById(R.id.linear_add).performClick();
        pickImage(main, imageFile("side.png"));
        waitFor("two images", () -> images.getChildCount() == 3);

        // Submitting must close the form and return to My Sell, now listing the new title.
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor("the list with the product", () -> find(main, AddSaleFragment.class) == null
                && texts(find(main, MySaleFragment.class).getView()).contains("Activa 5G"));
        Map<String, String> stored = server.rows("sell").get(0);
        assertEquals(1, server.rows("sell").size());
        assertEquals(uid, stored.get("user_id"));
        assertEquals("Bikes", stored.get("productcategory"));
        assertEquals("Scooters", stored.get("productsubcategory"));
        assertEquals("Honda", stored.get("brand"));
        assertEquals("2018", stored.get("year"));
        assertEquals(first, stored.get("noofowner"));
        assertEquals("8000", stored.get("km_driven"));
        assertEquals("42000", stored.get("price"));
        assertEquals("Athwa Gate, Surat", stored.get("addressofmap"));
        // The stored latitude is parsed and compared with a tolerance, because the string's
        // formatting may differ from 21.18.
        assertEquals(21.18, Double.parseDouble(stored.get("lat")), 1e-9);
        // Each picked image becomes one sell_image row.
        assertEquals(2, server.rows("sell_image").size());
        assertTrue(texts(find(main, MySaleFragment.class).getView()).containsAll(List.of("Bikes", "₹42000", "Athwa Gate, Surat")));

        // Edit from the product's detail: drop one image, lower the price.
        clickRow(find(main, MySaleFragment.class).getView().findViewById(R.id.rvMySell), "Activa 5G", 0);
        waitFor("the detail", () -> find(main, MySellDetailFragment.class) != null);
        // imgMore opens a popup menu, and menuItem selects its edit entry.
        find(main, MySellDetailFragment.class).getView().findViewById(R.id.imgMore).performClick();
        menuItem(R.id.edit);
        waitFor("the filled form", () -> find(main, AddSaleFragment.class) != null
                && find(main, MySellDetailFragment.class) == null);
        settle();
        View edit = find(main, AddSaleFragment.class).getView();
        assertEquals("Scooters", text(edit, R.id.edtSubCategory));
        assertEquals("Honda", text(edit, R.id.edtBrand));
        RecyclerView kept = edit.findViewById(R.id.rvImages);
        // Editing restores the add tile and both stored images, giving three children again.
        assertEquals(3, kept.getChildCount());
        // Removing the image at position 1 deletes it on the server at once, before submit, and
        // the list drops to two children.
        kept.getChildAt(1).findViewById(R.id.imgRemove).performClick();
        waitFor("the image deleted", () -> server.rows("sell_image").size() == 1 && kept.getChildCount() == 2);
        type(edit, R.id.edtPrice, "39000");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor("the edited list", () -> find(main, AddSaleFragment.class) == null
                && texts(find(main, MySaleFragment.class).getView()).contains("₹39000"));
        // The edit updates the existing row rather than inserting a second one, and it keeps the
        // unchanged subcategory.
        assertEquals(1, server.rows("sell").size());
        assertEquals("39000", server.rows("sell").get(0).get("price"));
        assertEquals("Scooters", server.rows("sell").get(0).get("productsubcategory"));
        assertEquals(1, server.rows("sell_image").size());
    }

    @Test
    public void mySellListsOwnProductsWithViewsShowsOneAndDeletesIt() throws Exception {
        String uid = logIn("Asha Patel", "9800000001", "secret1");
        // The logged-in user's product is inserted first, so sell row 0 is the one the viewer's
        // view_selldetail call names.
        product(uid, "Furniture", "Sofa & Dining", "Godrej", "Teak sofa", "15000", "23.03", "72.58");
        product(otherUser("Kiran Shah", "9811111111", "Surat"), "Mobile", "Tablets", "Apple", "iPad Air", "30000", "23.03", "72.58");
        String viewer = otherUser("Ravi Mehta", "9822222222", "Surat");
        post("action", "view_selldetail", "user_id", viewer, "user_name", "Ravi Mehta", "user_city", "Surat",
                "sell_id", server.rows("sell").get(0).get("id"), "sell_title", "Teak sofa");
        MainActivity main = openMain();
        MySaleFragment mine = openMySell(main);
        View list = mine.getView().findViewById(R.id.rvMySell);
        // The trailing "1" is the view count recorded by that view_selldetail call. The other
        // seller's product must not be listed.
        assertTrue(texts(list).containsAll(List.of("Furniture", "Teak sofa", "₹15000", "1")));
        assertFalse(texts(list).contains("iPad Air"));

        clickRow(list, "Teak sofa", 0);
        waitFor("the detail", () -> find(main, MySellDetailFragment.class) != null);
        View detail = find(main, MySellDetailFragment.class).getView();
        assertTrue(texts(detail).containsAll(List.of("Furniture", "Sofa & Dining", "Teak sofa", "Teak sofa, well kept")));
        // The detail shows the view count in txtViewer.
        assertEquals("1", text(detail, R.id.txtViewer));
        // A product whose images were all dropped shares nothing instead of stopping.
        detail.findViewById(R.id.imgShare).performClick();
        settle();

        // Deleting takes the menu's delete entry and then the confirm dialog's delete button.
        detail.findViewById(R.id.imgMore).performClick();
        menuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        waitFor("the empty list", () -> find(main, MySellDetailFragment.class) == null
                && texts(find(main, MySaleFragment.class).getView()).contains("No Sell Found"));
        // Only the other seller's product remains, so the delete removed exactly the owner's row.
        assertEquals(1, server.rows("sell").size());
        assertEquals("iPad Air", server.rows("sell").get(0).get("title"));
    }

    /** The form's own checks: pickers that need a category first, and a gap in the form. */
    @Test
    public void saleFormAsksForACategoryFirstAndRefusesGaps() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        openMySell(main).getView().findViewById(R.id.txtAddSale).performClick();
        waitFor("the form", () -> find(main, AddSaleFragment.class) != null);
        settle();
        View form = find(main, AddSaleFragment.class).getView();
        // Submitting the empty form checks the category first.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Category?", toast());
        settle();
        // The subcategory field refuses with a toast until a category is chosen, and no picker
        // dialog opens.
        form.findViewById(R.id.edtSubCategory).performClick();
        assertEquals("Please select first category", toast());
        assertEquals(null, find(main, SelectSaleTypeDialog.class));
        settle();

        form.findViewById(R.id.edtCategory).performClick();
        // The fourth category offers Office Furniture as a subcategory. For that choice the brand
        // input is hidden, so no brand pick is needed.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCategory4).performClick();
        settle();
        pickFromSaleTypes(main, R.id.edtSubCategory, "Office Furniture");
        assertEquals(View.GONE, form.findViewById(R.id.inputTypeBrand).getVisibility());
        type(form, R.id.edtTitle, "Desk");
        type(form, R.id.edtDescription, "Oak desk");
        // With title and description filled but no price, submit stops at the price check.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Price?", toast());
        settle();
        type(form, R.id.edtPrice, "2500");
        // The address is typed directly instead of chosen through the location search. The form
        // then gets as far as the image check, with its toast "Please Select at list 1 Image?".
        type(form, R.id.edtAddressFromMap, "Athwa Gate, Surat");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select at list 1 Image?", toast());
        settle();
        // None of the refused submits stored a sell row.
        assertEquals(0, server.rows("sell").size());
    }
}
