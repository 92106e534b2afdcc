/*
 * Exercises the property screens for renting or selling, inside MainActivity under Robolectric,
 * against a test server. Listings are seeded through the property helper, which posts add_rent
 * with a fixed contact and with address and description built from the kind and the city. UI tests
 * open the Rent tab, its filter screen, a listing's detail, and My Property through
 * openMyProperty. Each test then checks the texts on screen and the server's rent rows, using
 * only() wherever exactly one row must exist. A paid user can store and edit a listing, while an
 * unpaid user's complete form leads to PaymentActivity and stores nothing.
 */
package com.calrolix.businessbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.PaymentActivity;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.dialog.SelectRentTypeDialog;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;
import com.calrolix.businessbook.fragment.rent.MyRentFragment;
import com.calrolix.businessbook.fragment.rent.RentDetailFragment;
import com.calrolix.businessbook.fragment.rent.RentFilterFragment;
import com.calrolix.businessbook.fragment.rent.RentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property to rent or sell, listed, posted and edited, managed. */
public class PropertyJobsTest extends JobSupport {

    /**
     * Seeds one listing directly on the server for the given owner. The contact is "Kiran" with
     * mobile 9811111111, and the texts come from kind and city: kind "Flat" with city "Ahmedabad"
     * gives the description "Flat near the lake", the typed address "12 Lake Road, Ahmedabad" and
     * the map address "Map Ahmedabad".
     */
    private void property(String uid, String type, String kind, String price, String city, String lat, String lng) throws Exception {
        post("action", "add_rent", "user_id", uid, "type", type, "rent_type", kind, "contact_person", "Kiran",
                "mobile", "9811111111", "rent_price", price, "city", city, "description", kind + " near the lake",
                "map_address", "Map " + city, "manually_address", "12 Lake Road, " + city, "lat", lat, "lng", lng);
    }

    /**
     * Reaches My Property through the Rent tab's add card. It waits until the fragment's
     * rentCategories field is non-null and then settles, so callers act only after that field has
     * been set.
     */
    private MyRentFragment openMyProperty(MainActivity main) {
        main.findViewById(R.id.linearRent).performClick();
        waitFor("the Rent tab", () -> find(main, RentFragment.class) != null);
        main.findViewById(R.id.cardAddRent).performClick();
        waitFor("My Property", () -> find(main, MyRentFragment.class) != null
                && find(main, MyRentFragment.class).rentCategories != null);
        settle();
        return find(main, MyRentFragment.class);
    }

    /**
     * Fails the test unless there is exactly one row, then returns it. It is used where a create
     * or an edit must not leave a duplicate listing.
     */
    private static Map<String, String> only(List<Map<String, String>> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void rentTabListsFiltersAndOpensAProperty() throws Exception {
        // Two rentals in Ahmedabad and one sale in Surat, so the filter offers "Sale (1)" and the
        // count reads 3 before filtering and 1 after.
        String uid = owner("Kiran Shah", "9811111111", "Ahmedabad");
        property(uid, "Rent", "Flat", "12000", "Ahmedabad", "23.03", "72.58");
        property(uid, "Sale", "Shop", "", "Surat", "21.17", "72.83");
        property(uid, "Rent", "Office", "30000", "Ahmedabad", "23.05", "72.60");
        // Asha is the viewer, and every listing belongs to Kiran's owner account.
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        main.findViewById(R.id.linearRent).performClick();
        waitFor("the Rent tab's list", () -> find(main, RentFragment.class) != null
                && texts(main).contains("3 Property Found") && texts(main).contains("Flat near the lake"));
        // Prices are shown with a rupee sign, so "12000" appears as "₹12000".
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("Flat", "₹12000", "Flat near the lake", "12 Lake Road, Ahmedabad")));

        // Filter: tick "Sale" on the Rent/Sell tab of the filter screen and apply.
        main.findViewById(R.id.imgFilter).performClick();
        waitFor("the filter screen", () -> find(main, RentFilterFragment.class) != null
                && texts(main).contains("Sale (1)"));
        View filter = find(main, RentFilterFragment.class).getView();
        // Ticks the checkbox in the row labelled "Sale (1)".
        clickRow(filter.findViewById(R.id.rvFilters), "Sale (1)", R.id.checkbox);
        filter.findViewById(R.id.btnApply).performClick();
        // Applying the filter closes the filter screen, and the count drops to the single sale.
        waitFor("the filtered list", () -> find(main, RentFilterFragment.class) == null
                && texts(main).contains("1 Property Found"));
        View rents = find(main, RentFragment.class).getView().findViewById(R.id.rvRents);
        // The first two texts of the filtered list are the sale listing's type and kind.
        assertEquals(List.of("Sale", "Shop"), texts(rents).subList(0, 2));

        clickRow(rents, "Shop", 0);
        waitFor("the property's detail", () -> find(main, RentDetailFragment.class) != null);
        settle();
        List<String> detail = texts(find(main, RentDetailFragment.class).getView());
        // The detail shows the seeded contact, mobile, city, typed address and description
        // together.
        assertTrue(detail.toString(), detail.containsAll(List.of("Sale", "Shop", "Kiran", "9811111111", "Surat",
                "12 Lake Road, Surat", "Shop near the lake")));

        // Back on the filtered list, Clear shows the three listings again, the ad row left out of the count.
        click(find(main, RentDetailFragment.class).getView().findViewById(R.id.imgBack));
        click(find(main, RentFragment.class).getView().findViewById(R.id.linearClear));
        assertEquals("3 Property Found", text(find(main, RentFragment.class), R.id.txtRentCount));
    }

    /** Re-created while a property's detail is open (a turn), the app comes back with the detail instead of stopping. */
    @Test
    public void aPropertysDetailComesBackWhenTheScreenTurns() throws Exception {
        property(owner("Kiran Shah", "9811111111", "Ahmedabad"), "Rent", "Flat", "12000", "Ahmedabad", "23.03", "72.58");
        logIn("Asha Patel", "9800000001", "secret1");
        // launch(...) starts the app at the given location. The intent it starts next is reused
        // for both MainActivity instances, so the re-created activity receives the same extras.
        Intent next = shadowOf(launch(23.0225, 72.5714).get()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        waitFor("Home", () -> find(main, HomeFragment.class) != null && find(main, HomeFragment.class).getView() != null);
        settle();
        main.findViewById(R.id.linearRent).performClick();
        waitFor("the Rent tab's list", () -> texts(main).contains("Flat near the lake"));
        clickRow(find(main, RentFragment.class).getView().findViewById(R.id.rvRents), "Flat near the lake", 0);
        waitFor("the property's detail", () -> find(main, RentDetailFragment.class) != null);
        Bundle saved = new Bundle();
        // Saving state, then pausing, stopping and destroying, follows the lifecycle of a
        // configuration change. The saved bundle is passed to the new activity's setup.
        controller.saveInstanceState(saved).pause().stop().destroy();
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, next).setup(saved).get();
        settle();
        assertNotNull(find(turned, RentDetailFragment.class));
    }

    @Test
    public void paidUserPostsAPropertyAndEditsIt() throws Exception {
        String uid = logIn("Asha Patel", "9800000001", "secret1");
        // markPaid lets this user store a listing. Without it the submit goes to payment, as the
        // last test shows.
        server.markPaid(uid);
        MainActivity main = openMain();
        MyRentFragment mine = openMyProperty(main);
        // With no listings, My Property shows its empty text.
        assertTrue(texts(mine.getView()).contains("No Rent Found"));
        mine.getView().findViewById(R.id.txtAddRent).performClick();
        waitFor("the form", () -> find(main, AddRentFragment.class) != null);
        settle();
        View form = find(main, AddRentFragment.class).getView();

        // The property type picker.
        form.findViewById(R.id.edtRentAndSellType).performClick();
        waitFor("the type picker", () -> find(main, SelectRentTypeDialog.class) != null);
        settle();
        clickRow(find(main, SelectRentTypeDialog.class).getView().findViewById(R.id.rvSelectCity), "Flat", R.id.linearMain);
        settle();
        // The city picker, searched.
        form.findViewById(R.id.edtCity).performClick();
        waitFor("the city picker", () -> find(main, SelectCityDialog.class) != null);
        View cities = find(main, SelectCityDialog.class).getView();
        // Typing "sur" narrows the city list so that "Surat" can be clicked.
        type(cities, R.id.edtSearch, "sur");
        settle();
        clickRow(cities.findViewById(R.id.rvSelectCity), "Surat", R.id.linearMain);
        settle();
        // The location search.
        geocoderKnows("Ring Road, Surat", 21.19, 72.82);
        form.findViewById(R.id.edtAddressFromMap).performClick();
        waitFor("the location search", () -> find(main, SearchLocationFragment.class) != null);
        View search = find(main, SearchLocationFragment.class).getView();
        type(search, R.id.edtSearch, "Ring Road");
        search.findViewById(R.id.imgSearch).performClick();
        waitFor("the address", () -> texts(search).contains("Ring Road, Surat"));
        clickRow(search.findViewById(R.id.rvLocations), "Ring Road, Surat", R.id.linearMain);
        settle();
        // Choosing a search result closes the location search screen.
        assertEquals(null, find(main, SearchLocationFragment.class));
        type(form, R.id.edtAddressManually, "4 Ring Road, near the station");
        type(form, R.id.edtPrice, "15000");
        // "asha PATEL" is stored as "Asha patel", with the first letter upper case and the rest
        // lower case.
        type(form, R.id.edtContactPersonName, "asha PATEL");
        type(form, R.id.edtMobileNo, "9800000001");
        type(form, R.id.edtDescription, "Two rooms, first floor");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor("the list with the new property", () -> find(main, AddRentFragment.class) == null
                && texts(find(main, MyRentFragment.class).getView()).contains("Two rooms, first floor"));
        Map<String, String> stored = only(server.rows("rent"));
        assertEquals(uid, stored.get("user_id"));
        // Only the kind was picked, yet the type is "Rent", so the form's Rent/Sale toggle starts
        // on Rent.
        assertEquals("Rent", stored.get("type"));
        assertEquals("Flat", stored.get("rent_type"));
        assertEquals("Surat", stored.get("city"));
        assertEquals("15000", stored.get("rent_price"));
        assertEquals("Asha patel", stored.get("contact_person"));
        assertEquals("Ring Road, Surat", stored.get("map_address"));
        assertEquals("4 Ring Road, near the station", stored.get("manually_address"));
        // Coordinates are stored as text, so they are parsed and compared as doubles within 1e-9.
        assertEquals(21.19, Double.parseDouble(stored.get("lat")), 1e-9);
        assertEquals(72.82, Double.parseDouble(stored.get("lng")), 1e-9);
        assertTrue(texts(find(main, MyRentFragment.class).getView()).containsAll(List.of("Flat", "Rent", "₹15000", "Surat")));

        // Edit from the row's menu: for sale now.
        clickRow(find(main, MyRentFragment.class).getView().findViewById(R.id.rvMyRent), "Flat", R.id.linearMore);
        menuItem(R.id.edit);
        waitFor("the filled form", () -> find(main, AddRentFragment.class) != null
                && texts(find(main, AddRentFragment.class).getView()).contains("Two rooms, first floor"));
        View edit = find(main, AddRentFragment.class).getView();
        // The edit form reloads the stored values, the city included.
        assertEquals("Surat", ((EditText) edit.findViewById(R.id.edtCity)).getText().toString());
        ViewGroup toggle = edit.findViewById(R.id.switchRentType);
        // The last child of the Rent/Sale toggle selects Sale, which hides the price field.
        toggle.getChildAt(toggle.getChildCount() - 1).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.edtPrice).getVisibility());
        type(edit, R.id.edtDescription, "Two rooms, for sale");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor("the edited list", () -> find(main, AddRentFragment.class) == null
                && texts(find(main, MyRentFragment.class).getView()).contains("Two rooms, for sale"));
        // There is still one row, so the edit updated the listing in place, and the untouched map
        // address is kept.
        stored = only(server.rows("rent"));
        assertEquals("Sale", stored.get("type"));
        assertEquals("Two rooms, for sale", stored.get("description"));
        assertEquals("Ring Road, Surat", stored.get("map_address"));
        assertTrue(texts(find(main, MyRentFragment.class).getView()).contains("Sale"));
    }

    @Test
    public void myPropertyListsTheOwnersAndDeletesOne() throws Exception {
        String uid = logIn("Asha Patel", "9800000001", "secret1");
        server.markPaid(uid);
        // One listing belongs to Asha in Pune and one to another owner. My Property must show only
        // Asha's.
        property(uid, "Rent", "Office", "30000", "Pune", "18.52", "73.85");
        property(owner("Kiran Shah", "9811111111", "Ahmedabad"), "Rent", "Flat", "12000", "Ahmedabad", "23.03", "72.58");
        MainActivity main = openMain();
        MyRentFragment mine = openMyProperty(main);
        View list = mine.getView().findViewById(R.id.rvMyRent);
        assertTrue(texts(list).containsAll(List.of("Office", "₹30000", "Pune", "12 Lake Road, Pune")));
        assertTrue(!texts(list).contains("Flat"));

        clickRow(list, "Office", R.id.linearMore);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = menu.getMenu();
        // Calls the popup's listener directly with its last item, which here opens the delete
        // confirmation.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(items.getItem(items.size() - 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        waitFor("the empty list", () -> texts(mine.getView()).contains("No Rent Found"));
        // Only Asha's listing is removed, and the other owner's Flat stays.
        assertEquals(1, server.rows("rent").size());
        assertEquals("Flat", server.rows("rent").get(0).get("rent_type"));
    }

    /** The payment check: an unpaid user is sent to payment and nothing is stored. */
    @Test
    public void unpaidUserIsSentToPaymentAndAFormWithAGapIsRefused() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        MyRentFragment mine = openMyProperty(main);
        mine.getView().findViewById(R.id.txtAddRent).performClick();
        waitFor("the form", () -> find(main, AddRentFragment.class) != null);
        settle();
        View form = find(main, AddRentFragment.class).getView();
        // Submitting the empty form stops at the first check, the missing rent type.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Rent Type?", toast());
        settle();

        // The fields are typed into directly, without going through the pickers.
        type(form, R.id.edtRentAndSellType, "Shop");
        type(form, R.id.edtContactPersonName, "Asha");
        type(form, R.id.edtPrice, "9000");
        type(form, R.id.edtMobileNo, "9800000001");
        type(form, R.id.edtCity, "Surat");
        type(form, R.id.edtAddressFromMap, "Ring Road, Surat");
        type(form, R.id.edtAddressManually, "4 Ring Road");
        type(form, R.id.edtDescription, "Corner shop");
        form.findViewById(R.id.btnSubmit).performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is absent, so a value of 1 shows that TYPE was set.
        assertEquals(1, next.getIntExtra("TYPE", 0));
        // The refused submit leaves the server with no rent rows.
        assertEquals(0, server.rows("rent").size());
    }
}
