/*
 * Robolectric tests for finding businesses. Each test seeds an owner, businesses and catalog items
 * through multipart calls to the test server, logs in as a second user and drives the real
 * screens. Started activities are only recorded, so a test builds the next screen from the
 * recorded intent with Robolectric.buildActivity and waits until the server's answer is shown.
 * Distances are checked as rendered text against the user's location from the test setup: under a
 * kilometre in metres ("80 M"), otherwise with two decimals ("1.21 KM"). The helpers at the end
 * open a toolbar search, find a nested view, fill the review dialog, read a heart's icon and seed
 * data.
 */
package com.calrolix.businessbook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.CategoryActivity;
import com.calrolix.businessbook.activity.CategoryDetailActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.business.BusinessFragment;
import com.calrolix.businessbook.fragment.business.FavoriteFragment;
import com.calrolix.businessbook.fragment.catelog.CatalogDetailFragment;
import com.calrolix.businessbook.fragment.catelog.CatalogFragment;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, categories, the Business tab, search, favourites, a business's detail, reviews, catalog. */
public class DiscoveryJobsTest extends JobSupport {

    /** Home shows the server's categories, banners, nearby businesses with distance, badges. */
    @Test
    public void homeShowsCategoriesBannersNearbyBusinessesAndBadges() throws Exception {
        // The owner is a second account whose businesses the logged-in user browses; every address
        // below ends in Ahmedabad.
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        // Added first but expected second on Home, so the order comes from distance, not from
        // insertion.
        addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        // Only this business has a picture, so it supplies the single banner the slider shows.
        String near = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", imageFile("front.png"));
        String me = logIn("Asha Patel", "9800000001", "secret1");
        // The message is sent before the main screen opens, so the unread count is already there
        // when Home loads.
        post("action", "send_message", "user_id", owner, "user_name", "Ravi Shah", "to", me, "message", "Hello", "type", "T", "pdf", "");

        MainActivity main = openMain();
        HomeFragment home = find(main, HomeFragment.class);
        View view = home.getView();
        // The three tiles may show any of the server's categories, so each is checked only for
        // membership in CATEGORIES.
        for (int id : new int[]{R.id.txtCategory1, R.id.txtCategory2, R.id.txtCategory3}) {
            assertTrue(CATEGORIES.contains(((TextView) view.findViewById(id)).getText().toString()));
        }
        assertEquals("Add Business", ((TextView) view.findViewById(R.id.txtAddBusiness)).getText().toString());
        // Nearest first, each with its distance from the user's fix.
        RecyclerView rows = view.findViewById(R.id.rvCompany);
        // Both seeded businesses are listed, nearest first.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row texts in order are name, category, map address and distance; 1.21 shows the
        // two-decimal kilometre form.
        assertEquals(List.of("Ravi Sweets", "Shops", "Ravi Sweets Road, Ahmedabad", "1.21 KM"), texts(rows.getChildAt(0)));
        assertEquals(List.of("Far Tyres", "Automobile", "Far Tyres Road, Ahmedabad", "19.95 KM"), texts(rows.getChildAt(1)));
        // The banner is the business's picture and opens that business.
        SliderView slider = view.findViewById(R.id.imageSlider);
        ViewGroup pager = (ViewGroup) slider.getChildAt(0);
        // Slider pages are created after layout, so the test waits until the first page exists
        // before clicking it.
        waitFor("banner page", () -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        // The banner click starts the detail screen with the business id in the BUSINESS_ID extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(near, opened.getStringExtra("BUSINESS_ID"));
        // One unread message: the bell's dot and the drawer's Inbox count.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearCount).getVisibility());
        click(main.findViewById(R.id.imgDrawerIcon));
        settle();
        // The Inbox row's second text is its unread count, "1" for the single message sent above.
        assertEquals("1", texts(drawerRow(main, "Inbox")).get(1));
    }

    /** More opens the category list, typing filters it, a category lists its businesses. */
    @Test
    public void categoriesFilterAsTypedAndACategoryListsItsBusinesses() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        addBusiness(owner, "Corner Store", "Shops", "23.0500", "72.6000", null);
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        click(main.findViewById(R.id.linearMore));
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = categories.findViewById(R.id.rvCategory);
        // 8 is the size of CATEGORIES, the full list before any filter.
        assertEquals(8, list.getAdapter().getItemCount());
        // Of the eight names only "Shops" contains "sho", so typing alone must shrink the list to
        // one row.
        type(categories, R.id.toolbar, R.id.searchView, "sho");
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals(List.of("Shops"), texts(list));

        click(list.getChildAt(0));
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        RecyclerView businesses = detail.findViewById(R.id.rvCategory);
        // The category's businesses come from the server, so both the adapter and the two rows are
        // awaited.
        waitFor("the category's businesses", () -> businesses.getAdapter() != null && businesses.getChildCount() == 2);
        assertEquals("Shops", ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        // The test expects Ravi Sweets before Corner Store, and Far Tyres, which is in another
        // category, not at all.
        assertEquals("Ravi Sweets", texts(businesses.getChildAt(0)).get(0));
        assertEquals("Corner Store", texts(businesses.getChildAt(1)).get(0));
        assertTrue(texts(businesses).toString(), !texts(businesses).contains("Far Tyres"));
        click(businesses.getChildAt(0));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sweets, opened.getStringExtra("BUSINESS_ID"));
    }

    /**
     * A Home tile opens its own category; a category without businesses shows the empty view; a
     * category's search filters its businesses (name, product, about) when the query is sent.
     */
    @Test
    public void categoryTilesEmptyCategoriesAndTheCategorySearch() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        addBusiness(owner, "Corner Store", "Shops", "23.0500", "72.6000", null);
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        // The tile's text is read before the click, because the intent must carry the same name.
        String tile = ((TextView) main.findViewById(R.id.txtCategory2)).getText().toString();
        click(main.findViewById(R.id.linearCategory2));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // CATEGORY_NAME is the extra the detail screen reads; the two direct launches below set it
        // by hand.
        assertEquals(tile, opened.getStringExtra("CATEGORY_NAME"));

        // Doctors has no business in this test, which reaches the empty view.
        CategoryDetailActivity doctors = Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent(app, CategoryDetailActivity.class).putExtra("CATEGORY_NAME", "Doctors")).setup().get();
        waitFor("the empty view", () -> doctors.findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
        // The empty view replaces the list rather than sitting beside an empty one.
        assertEquals(View.GONE, doctors.findViewById(R.id.rvCategory).getVisibility());

        CategoryDetailActivity shops = Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent(app, CategoryDetailActivity.class).putExtra("CATEGORY_NAME", "Shops")).setup().get();
        RecyclerView list = shops.findViewById(R.id.rvCategory);
        waitFor("the shops", () -> list.getAdapter() != null && list.getChildCount() == 2);
        type(shops, R.id.toolbar, R.id.searchView, "corner");
        settle();
        // Unlike the category list, typing here does not filter: both rows remain until the query
        // is sent.
        assertEquals(2, list.getChildCount());
        EditText query = first(shops.findViewById(R.id.searchView), EditText.class);
        // The editor's search action sends the query, and only then does "corner" leave one row.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals("Corner Store", texts(list.getChildAt(0)).get(0));
        // "sweets goods" is in neither business's name, only in Ravi Sweets' product name "Ravi
        // Sweets goods" from addBusiness, so a hit proves the product is searched.
        type(shops, R.id.toolbar, R.id.searchView, "sweets goods");
        first(shops.findViewById(R.id.searchView), EditText.class).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Only the first text, the name, is compared, because a row shows more than the name.
        assertEquals(List.of("Ravi Sweets"), texts(list).subList(0, 1));
        assertEquals(1, list.getChildCount());
    }

    /** The Business tab lists every business nearest first; a row opens its detail. */
    @Test
    public void businessTabListsNearbyBusinesses() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String far = addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        // These coordinates lie closer to the user than the Home test's, giving a distance under a
        // kilometre.
        addBusiness(owner, "Ravi Sweets", "Shops", "23.0230", "72.5720", null);
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        click(main.findViewById(R.id.linearBusseness));
        waitFor("Business tab", () -> find(main, BusinessFragment.class) != null
                && find(main, BusinessFragment.class).getView() != null);
        View tab = find(main, BusinessFragment.class).getView();
        RecyclerView rows = tab.findViewById(R.id.rvBusiness);
        waitFor("nearby businesses", () -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // 80 M is the metres form for a distance under a kilometre; Far Tyres keeps the kilometre
        // form.
        assertEquals(List.of("Ravi Sweets", "Shops", "Ravi Sweets Road, Ahmedabad", "80 M"), texts(rows.getChildAt(0)));
        assertEquals(List.of("Far Tyres", "Automobile", "Far Tyres Road, Ahmedabad", "19.95 KM"), texts(rows.getChildAt(1)));
        assertTrue(texts(tab).contains("Add Business"));
        // The second row, the farther business, is clicked so the id check cannot pass by chance
        // on the first.
        click(rows.getChildAt(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(far, opened.getStringExtra("BUSINESS_ID"));
    }

    /** The header search asks the server as the user types; a hit opens its detail. */
    @Test
    public void headerSearchFindsBusinessesAsTheUserTypes() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        click(main.findViewById(R.id.imgSearch));
        EditText query = main.findViewById(R.id.edtSearch);
        // The search icon reveals the search bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearSearch).getVisibility());
        RecyclerView hits = main.findViewById(R.id.rvSearchBusiness);
        query.setText("swee");
        // Hits are fetched as the text changes; the adapter count and the laid-out rows are both
        // awaited because they update at different times.
        waitFor("search hits", () -> hits.getAdapter().getItemCount() == 1 && hits.getChildCount() == 1);
        // A hit row shows name and city only.
        assertEquals(List.of("Ravi Sweets", "Ahmedabad"), texts(hits.getChildAt(0)));
        query.setText("nothing like it");
        // A query with no match shows the no-result text.
        waitFor("no hits", () -> main.findViewById(R.id.txtNoSearchFound).getVisibility() == View.VISIBLE);
        query.setText("sweets");
        // A later match makes the list visible again after the no-result state.
        waitFor("search hits", () -> hits.getVisibility() == View.VISIBLE && hits.getChildCount() == 1);
        click(hits.getChildAt(0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sweets, opened.getStringExtra("BUSINESS_ID"));
    }

    /** The heart on Home, the Business tab, a category list and the detail follows the server. */
    @Test
    public void heartsOnEveryListAndTheDetailToggleTheServersFavourite() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        String me = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        RecyclerView home = find(main, HomeFragment.class).getView().findViewById(R.id.rvCompany);
        // The heart's state is read from the resource its drawable was created from, via hearted.
        assertFalse(hearted(home.getChildAt(0)));
        click(home.getChildAt(0).findViewById(R.id.imgFavorite));
        waitFor("Home's heart filled", () -> hearted(home.getChildAt(0)));
        // The click stores exactly one favourite pair on the server for this user and business.
        assertEquals(List.of(Map.of("user_id", me, "business_id", sweets)), favourites());

        click(main.findViewById(R.id.linearBusseness));
        waitFor("Business tab", () -> find(main, BusinessFragment.class) != null
                && find(main, BusinessFragment.class).getView() != null);
        RecyclerView tab = find(main, BusinessFragment.class).getView().findViewById(R.id.rvBusiness);
        waitFor("Business tab's row", () -> tab.getChildCount() == 1);
        // The Business tab shows the favourite set on Home, so it reads from the server rather
        // than from Home's rows.
        assertTrue(hearted(tab.getChildAt(0)));
        click(tab.getChildAt(0).findViewById(R.id.imgFavorite));
        waitFor("Business tab's heart emptied", () -> !hearted(tab.getChildAt(0)));
        // Emptying the heart here removes the server's row.
        assertTrue(favourites().isEmpty());

        click(main.findViewById(R.id.linearHome));
        waitFor("Home again", () -> find(main, HomeFragment.class) != null && find(main, HomeFragment.class).getView() != null
                && ((RecyclerView) find(main, HomeFragment.class).getView().findViewById(R.id.rvCompany)).getChildCount() == 1);
        click(main.findViewById(R.id.linearMore));
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Typing "Shops" leaves one category row for rowWith to find.
        type(categories, R.id.toolbar, R.id.searchView, "Shops");
        settle();
        click(rowWith(categories.findViewById(R.id.rvCategory), "Shops"));
        CategoryDetailActivity category = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        RecyclerView shops = category.findViewById(R.id.rvCategory);
        waitFor("the category's row", () -> shops.getAdapter() != null && shops.getChildCount() == 1);
        assertFalse(hearted(shops.getChildAt(0)));
        click(shops.getChildAt(0).findViewById(R.id.imgFavorite));
        waitFor("category row's heart filled", () -> hearted(shops.getChildAt(0)));
        // The category list's heart reports the change with a toast.
        assertEquals("Added to favourites", toast());
        assertEquals(1, favourites().size());

        click(shops.getChildAt(0));
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        waitFor("the detail", () -> texts(detail).contains("Ravi Sweets"));
        ImageView heart = detail.findViewById(R.id.imgFavorite);
        // The detail screen's heart starts filled from the server's favourite set in the category
        // list.
        assertEquals(R.drawable.ic_favorite_fill, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(heart);
        // The drawable is swapped on success, so the wait compares resource ids rather than the
        // view.
        waitFor("detail's heart emptied", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite);
        assertTrue(favourites().isEmpty());
    }

    /** The drawer's Favorites lists the user's favourites; the heart removes one. */
    @Test
    public void favouritesListFromTheDrawerRemovesOne() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        String tyres = addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        // A third business that is never favourited, to show the list holds only favourites.
        addBusiness(owner, "Not Liked", "Shops", "23.0400", "72.5800", null);
        String me = logIn("Asha Patel", "9800000001", "secret1");
        // Far Tyres is favourited before Ravi Sweets yet is expected after it, so the list is
        // ordered by distance, not by when it was liked.
        post("action", "add_favourite", "user_id", me, "business_id", tyres);
        post("action", "add_favourite", "user_id", me, "business_id", sweets);
        MainActivity main = openMain();

        clickDrawer(main, "Favorites");
        waitFor("Favourites", () -> find(main, FavoriteFragment.class) != null && find(main, FavoriteFragment.class).getView() != null);
        View screen = find(main, FavoriteFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.rvFavorite);
        // Three rows: two favourites plus the ad row that follows the first.
        waitFor("the favourites", () -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("Favorites", ((TextView) main.findViewById(R.id.txtHeaderTitle)).getText().toString());
        // Nearest first, with the ad's row after the first.
        assertEquals("Ravi Sweets", texts(list.getChildAt(0)).get(0));
        // Index 2 because index 1 is the ad row.
        assertEquals("Far Tyres", texts(list.getChildAt(2)).get(0));
        assertFalse(texts(list).contains("Not Liked"));
        assertTrue(hearted(list.getChildAt(0)));

        click(list.getChildAt(0).findViewById(R.id.imgFavorite));
        // With one favourite left there are still two rows: the favourite and the ad row after it.
        waitFor("the list without it", () -> list.getChildCount() == 2 && texts(list).contains("Far Tyres")
                && !texts(list).contains("Ravi Sweets"));
        assertEquals("Removed from favourites", toast());
        assertEquals(List.of(Map.of("user_id", me, "business_id", tyres)), favourites());
        // After the removal, index 0 holds Far Tyres.
        click(list.getChildAt(0).findViewById(R.id.imgFavorite));
        // Removing the last favourite shows the empty view and hides the list, ad row included.
        waitFor("the empty list", () -> screen.findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(favourites().isEmpty());
    }

    /** A business's detail shows its fields, hours, pictures and similar businesses, and its actions. */
    @Test
    public void detailShowsTheBusinessAndItsActionsCarryItsData() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        // The extra pair replaces the empty website default in addBusiness, which is what makes
        // the website action visible.
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", imageFile("front.png"),
                "buss_website", "ravisweets.example.com");
        // Only Sunday's hours are posted; the Monday text checked below is not set by this test.
        post("action", "update_timing", "user_id", owner, "business_id", sweets, "sunfrom", "10:00 AM", "sunto", "02:00 PM");
        // A mobile number of its own, so the call after switching proves the screen now uses the
        // second business's data.
        String store = addBusiness(owner, "Corner Store", "Shops", "23.0500", "72.6000", null, "mobile", "9833333333");
        addBusiness(owner, "Far Tyres", "Automobile", "23.2000", "72.6000", null);
        String me = logIn("Asha Patel", "9800000001", "secret1");
        BusinessDetailActivity detail = openDetail(openMain(), "Ravi Sweets");
        assertEquals("Ravi Sweets", text(detail, R.id.txtHeaderTitle));
        assertEquals("Shops", text(detail, R.id.txtCategory));
        assertEquals("Owner of Ravi Sweets", text(detail, R.id.txtFullName));
        assertEquals("12 Ravi Sweets Road", text(detail, R.id.txtAddress));
        assertEquals("Ravi Sweets goods", text(detail, R.id.txtProductName));
        assertEquals("About Ravi Sweets", text(detail, R.id.txtAbout));
        assertEquals("1.21 KM", text(detail, R.id.txtKm));
        // "0.0 - 0" is the average rating and the review count when there are no reviews.
        assertEquals("0.0 - 0", text(detail, R.id.txtReviewCount));
        // The server counted this user's visit.
        assertEquals("1", text(detail, R.id.txtViewer));
        assertEquals(me, server.rows("view").get(0).get("user_id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearWebSite).getVisibility());
        click(detail.findViewById(R.id.relativeTiming));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearTiming).getVisibility());
        assertEquals("09:00 AM to 07:00 PM", text(detail, R.id.txtMonday));
        assertEquals("10:00 AM to 02:00 PM", text(detail, R.id.txtSunday));
        SliderView slider = detail.findViewById(R.id.imageSlider);
        ViewGroup pager = (ViewGroup) slider.getChildAt(0);
        waitFor("the picture", () -> pager.getChildCount() == 1);

        click(detail.findViewById(R.id.linearCall));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the default mobile from addBusiness.
        assertEquals("tel:9811111111", dial.getDataString());
        // The package is installed in Robolectric's package manager first, so the app finds
        // WhatsApp and starts the link.
        shadowOf(detail.getPackageManager()).installPackage(whatsApp());
        click(detail.findViewById(R.id.linearWhatsApp));
        // The link uses the whatsapp_no default with the "+91" prefix.
        assertEquals("https://api.whatsapp.com/send?phone=+919822222222", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.linearEmail));
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(List.of("shop@example.com"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        click(detail.findViewById(R.id.linearShare));
        String shared = shadowOf(detail).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        // Share text starts with the name and a newline, includes phone and website, and ends with
        // a link built from the server's base URL and the business id.
        assertTrue(shared, shared.startsWith("Ravi Sweets\n") && shared.contains("9811111111")
                && shared.contains("ravisweets.example.com") && shared.endsWith(server.baseUrl() + "business?id=" + sweets));
        click(detail.findViewById(R.id.linearKm));
        Intent map = shadowOf(detail).getNextStartedActivity();
        // The navigation target is the stored latitude and longitude, and the intent is pinned to
        // the maps package.
        assertEquals("google.navigation:q=23.0300,72.5800", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        // A similar business (same category) reloads the screen with its own data.
        RecyclerView similar = detail.findViewById(R.id.rvSimilarBusiness);
        // Same category only: Corner Store is listed, Far Tyres is not, and the business being
        // viewed is left out.
        assertEquals(List.of("Corner Store", "Shops"), texts(similar.getChildAt(0)));
        assertEquals(1, similar.getChildCount());
        click(similar.getChildAt(0));
        // The same activity instance reloads in place, so the test waits on the text of the
        // existing detail.
        waitFor("the similar business", () -> text(detail, R.id.txtBusinessName).equals("Corner Store"));
        // It has no picture, so the first business's picture goes.
        settle();
        // The slider is emptied, because Corner Store has no picture.
        assertEquals(0, pager.getChildCount());
        click(detail.findViewById(R.id.linearCall));
        assertEquals("tel:9833333333", shadowOf(detail).getNextStartedActivity().getDataString());
        // The switch records a second view, this time for Corner Store.
        assertEquals(store, server.rows("view").get(1).get("business_id"));
    }

    /** Add, edit and delete one's review; the rating, the count and the list follow. */
    @Test
    public void reviewIsAddedEditedAndDeleted() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        String me = logIn("Asha Patel", "9800000001", "secret1");
        BusinessDetailActivity detail = openDetail(openMain(), "Ravi Sweets");

        click(detail.findViewById(R.id.relativeReview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearAddReview).getVisibility());
        click(detail.findViewById(R.id.txtAddReview));
        review(4, "Fresh and tasty");
        // One review of four stars makes the average 4.0 and the count 1.
        waitFor("the review added", () -> "4.0 - 1".equals(text(detail, R.id.txtReviewCount)));
        assertEquals("Review added", toast());
        Map<String, String> stored = server.rows("review").get(0);
        // The rating reaches the server as text such as "4.0".
        assertEquals(List.of(sweets, me, "4.0", "Fresh and tasty"),
                List.of(stored.get("business_id"), stored.get("user_id"), stored.get("rating"), stored.get("review")));
        // The review tab opens again with the user's own review and the list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearMyReview).getVisibility());
        assertEquals("Fresh and tasty", text(detail, R.id.txtReview));
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0f);
        RecyclerView reviews = detail.findViewById(R.id.rvReviews);
        waitFor("the review in the list", () -> reviews.getChildCount() == 1);
        assertEquals(List.of("Asha Patel", "Fresh and tasty"), texts(reviews.getChildAt(0)));

        // Edit opens the dialog filled with the current stars and words.
        reviewMenu(detail, R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(4f, ((RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Fresh and tasty", ((EditText) dialog.findViewById(R.id.edtRating)).getText().toString());
        review(2, "Stale today");
        waitFor("the review edited", () -> "2.0 - 1".equals(text(detail, R.id.txtReviewCount)));
        assertEquals("Review updated", toast());
        assertEquals("Stale today", text(detail, R.id.txtReview));
        // The edit changes the existing row at index 0 rather than adding one.
        assertEquals("2.0", server.rows("review").get(0).get("rating"));

        reviewMenu(detail, R.id.delete);
        waitFor("the review deleted", () -> "0.0 - 0".equals(text(detail, R.id.txtReviewCount)));
        assertEquals("Review deleted", toast());
        assertTrue(server.rows("review").isEmpty());
        // After deletion the add prompt returns and the user's own review is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearAddReview).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.linearMyReview).getVisibility());
    }

    /**
     * A review needs stars and words (nothing is sent without them); one written earlier shows as
     * the user's own on a later visit and can be deleted from there.
     */
    @Test
    public void reviewNeedsStarsAndWordsAndAnEarlierOneCanBeDeleted() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        String me = logIn("Asha Patel", "9800000001", "secret1");
        BusinessDetailActivity detail = openDetail(openMain(), "Ravi Sweets");

        click(detail.findViewById(R.id.relativeReview));
        click(detail.findViewById(R.id.txtAddReview));
        // Zero stars are refused with a toast before anything is sent.
        review(0, "No stars given");
        assertEquals("Please add rating", toast());
        // Blank words are refused as well, so the review check trims spaces.
        review(3, "   ");
        assertEquals("Please Write Review", toast());
        settle();
        assertTrue(server.rows("review").isEmpty());
        // After both refusals the dialog stays open for another try.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.imgClose));

        // Posted straight to the server, so a later visit must recognise it as the user's own
        // without any tap.
        post("action", "add_review", "user_id", me, "business_id", sweets, "rating", "5", "review", "Best in town", "type", "add");
        // Launched directly with the BUSINESS_ID extra that the rows send.
        BusinessDetailActivity later = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(app, BusinessDetailActivity.class).putExtra("BUSINESS_ID", sweets)).setup().get();
        waitFor("the detail", () -> "5.0 - 1".equals(text(later, R.id.txtReviewCount)));
        click(later.findViewById(R.id.relativeReview));
        assertEquals(View.VISIBLE, later.findViewById(R.id.linearMyReview).getVisibility());
        assertEquals("Best in town", text(later, R.id.txtReview));
        reviewMenu(later, R.id.delete);
        waitFor("the review deleted", () -> "0.0 - 0".equals(text(later, R.id.txtReviewCount)));
        assertTrue(server.rows("review").isEmpty());
        assertEquals(View.VISIBLE, later.findViewById(R.id.linearAddReview).getVisibility());
    }

    /** The business's catalog in tabs, and one item's detail with its enquiry actions. */
    @Test
    public void catalogTabsAndAnItemsDetail() throws Exception {
        String owner = owner("Ravi Shah", "9800000002", "Ahmedabad");
        String sweets = addBusiness(owner, "Ravi Sweets", "Shops", "23.0300", "72.5800", null);
        catalog(owner, sweets, "Gulab Jamun", "image", "200", "150", imageFile("jamun.png"));
        // An empty sale leaves Kaju Katli with a single price.
        catalog(owner, sweets, "Kaju Katli", "image", "450", "", imageFile("kaju.png"));
        // A PDF item, which goes to the Pdf tab and not into the photo strip.
        catalog(owner, sweets, "Price list", "pdf", "", "", ownFile("prices.pdf", "%PDF-1.4 price list"));
        logIn("Asha Patel", "9800000001", "secret1");
        BusinessDetailActivity detail = openDetail(openMain(), "Ravi Sweets");

        RecyclerView photos = detail.findViewById(R.id.rvCatalogPhotos);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relativeCatalog).getVisibility());
        // The photo strip shows only image items' titles.
        assertEquals(List.of("Gulab Jamun", "Kaju Katli"), texts(photos));
        click(photos.getChildAt(0));
        waitFor("the catalog", () -> find(detail, CatalogFragment.class) != null && find(detail, CatalogFragment.class).getView() != null);
        View catalog = find(detail, CatalogFragment.class).getView();
        TabLayout tabs = catalog.findViewById(R.id.tabLayout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(tabs.getTabAt(i).getText().toString());
        }
        // Each label carries its item count; the labels are matched exactly, spacing included.
        assertEquals(List.of("Image (2)", "Video(0)", "Pdf(1)", "Excel(0)"), labels);
        RecyclerView items = catalog.findViewById(R.id.rvCatalog);
        settle();
        // An item with a sale shows the sale price first, then the regular price.
        assertEquals(List.of("Gulab Jamun", "₹150", "₹200"), texts(items.getChildAt(0)));
        // The row that showed both prices, reused for an item with one, keeps no struck price.
        ((EditText) catalog.findViewById(R.id.edtSearch)).setText("kaju");
        settle();
        assertEquals(List.of("Kaju Katli", "₹450"), texts(items.getChildAt(0)));
        // A TabLayout's first child holds the tab views, so child 2 is the Pdf tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        settle();
        // A PDF row shows the title and the description.
        assertEquals(List.of("Price list", "Price list of Ravi Sweets"), texts(items.getChildAt(0)));
        click(items.getChildAt(0));
        waitFor("the pdf's detail", () -> find(detail, CatalogDetailFragment.class) != null
                && find(detail, CatalogDetailFragment.class).getView() != null);
        click(find(detail, CatalogDetailFragment.class).getView().findViewById(R.id.imgCatalog));
        Intent document = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        // fetch downloads the viewed URL, and the body equals the uploaded file.
        assertEquals("%PDF-1.4 price list", fetch(document.getDataString()));
        click(find(detail, CatalogDetailFragment.class).getView().findViewById(R.id.imgBack));
        settle();

        // Child 0 is the Image tab, back from the Pdf tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        settle();
        click(items.getChildAt(0));
        waitFor("the item's detail", () -> find(detail, CatalogDetailFragment.class) != null
                && find(detail, CatalogDetailFragment.class).getView() != null
                && texts(find(detail, CatalogDetailFragment.class).getView()).contains("Gulab Jamun"));
        View item = find(detail, CatalogDetailFragment.class).getView();
        // Starting at the title, the next four texts are the title, sale price, regular price and
        // description.
        assertEquals(List.of("Gulab Jamun", "₹150", "₹200", "Gulab Jamun of Ravi Sweets"),
                texts(item).subList(texts(item).indexOf("Gulab Jamun"), texts(item).indexOf("Gulab Jamun") + 4));
        click(item.findViewById(R.id.imgCatalog));
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), picture.getComponent().getClassName());
        // The viewer gets the server's base URL joined to the stored file path of the first
        // catalog row.
        assertEquals(server.baseUrl() + server.rows("catalog").get(0).get("file"), picture.getStringExtra("image_path"));
        click(item.findViewById(R.id.linearEmail));
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(List.of("shop@example.com"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // The enquiry mail begins with the item's title on its own line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gulab Jamun\n"));
        shadowOf(detail.getPackageManager()).installPackage(whatsApp());
        click(item.findViewById(R.id.linearWhatsApp));
        assertEquals("https://api.whatsapp.com/send?phone=+919822222222", shadowOf(detail).getNextStartedActivity().getDataString());
        click(item.findViewById(R.id.linearShare));
        // A collection while the picture loads must not lose the share.
        System.gc();
        // The share is started only once the picture has loaded, so the test waits for the
        // recorded intent.
        waitFor("the picture shared", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // Share text lines: business name, city, item title, then the price, which is the sale
        // price when one is set.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Ravi Sweets\nAhmedabad\nGulab Jamun\nPrice ₹150\n"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("business?id=" + sweets));
        // The picture travels as a stream next to the text.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * The eight category names; a Home tile must show one of them, and the full category list has
     * this many rows.
     */
    private static final List<String> CATEGORIES = List.of("Shops", "Restaurants", "Doctors", "Education", "Hotels",
            "Services", "Automobile", "Electronics");

    /** Opens a toolbar's search item and types into the search bar it shows. */
    private void type(android.app.Activity activity, int toolbarId, int searchId, String text) {
        // Pending work runs first, so the toolbar's search item can be found.
        settle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(toolbarId);
        View item = toolbar.findViewById(R.id.action_search);
        item.performClick();
        // The search bar keeps its text field nested, so the first EditText inside it is the one
        // typed into.
        EditText field = first(activity.findViewById(searchId), EditText.class);
        field.setText(text);
    }

    /**
     * Depth-first search in child order, returning the root itself when it matches and null when
     * no view of the type is found.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a Home row and opens the detail screen it starts, once the server has answered. */
    private BusinessDetailActivity openDetail(MainActivity main, String name) {
        // Only rows on Home are searched, so the named business must be listed there.
        RecyclerView home = find(main, HomeFragment.class).getView().findViewById(R.id.rvCompany);
        click(rowWith(home, name));
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail's fields come from the server, so the wait is on the shown name; settle then
        // lets the remaining loads finish.
        waitFor("the detail", () -> text(detail, R.id.txtBusinessName).equals(name));
        settle();
        return detail;
    }

    /** Fills the open review dialog and sends it. */
    private static void review(float stars, String words) {
        // The latest dialog is the review dialog just opened by the caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        ((EditText) dialog.findViewById(R.id.edtRating)).setText(words);
        click(dialog.findViewById(R.id.btnAddReview));
    }

    /** Picks an item of the own review's menu. */
    private void reviewMenu(BusinessDetailActivity detail, int item) {
        // The more icon opens the own-review menu, and menuItem picks edit or delete by id.
        click(detail.findViewById(R.id.imgMore));
        menuItem(item);
    }

    private static android.content.pm.PackageInfo whatsApp() {
        // A PackageInfo carrying only the package name is enough for the shadow package manager to
        // list WhatsApp as installed.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.whatsapp";
        return info;
    }

    /** Whether a row's (or the screen's) heart is the filled one. */
    private static boolean hearted(View row) {
        ImageView heart = row.findViewById(R.id.imgFavorite);
        // Filled means the drawable came from ic_favorite_fill; any other resource counts as
        // empty.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_fill;
    }

    /** The server's favourites, as user and business. */
    private List<Map<String, String>> favourites() {
        // Other columns are dropped, so the rows compare equal to Map.of pairs of user and
        // business.
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : server.rows("favourite")) {
            out.add(Map.of("user_id", row.get("user_id"), "business_id", row.get("business_id")));
        }
        return out;
    }

    // ---- setup through the server (the test's own calls) ----

    /** Adds a business as its owner would (multipart, with an optional picture); returns its id. */
    private String addBusiness(String owner, String name, String category, String lat, String lng, File image,
                               String... more) throws Exception {
        // Defaults shared by every seeded business: the same phone, WhatsApp number and email,
        // plus name-derived texts such as "Ravi Sweets goods".
        String[] fields = {"action", "add_business", "user_id", owner, "buss_name", name, "category", category,
                "product_name", name + " goods", "about_buss", "About " + name, "full_name", "Owner of " + name,
                "mobile", "9811111111", "whatsapp_no", "9822222222", "buss_email", "shop@example.com", "buss_website", "",
                "city", "Ahmedabad", "address_map", name + " Road, Ahmedabad", "address_manually", "12 " + name + " Road",
                "latitude", lat, "longitude", lng};
        // A LinkedHashMap lets a pair in more replace a default of the same key while keeping that
        // key's place, for example buss_website or mobile.
        Map<String, String> values = new LinkedHashMap<>();
        // The loop stops at i + 1 < length, so a trailing key with no value is dropped.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            values.put(fields[i], fields[i + 1]);
        }
        for (int i = 0; i + 1 < more.length; i += 2) {
            values.put(more[i], more[i + 1]);
        }
        List<String> all = new ArrayList<>();
        values.forEach((key, value) -> {
            all.add(key);
            all.add(value);
        });
        // The optional picture goes under the part name "image[0]".
        JSONObject reply = multipart(all.toArray(new String[0]), "image[0]", image);
        // The reply must carry sucess equal to 1, or the failure message prints the whole reply.
        assertEquals(reply.toString(), 1, reply.optInt("sucess"));
        List<Map<String, String>> rows = server.rows("business");
        // The newest row of the business table is taken to be the one just added, and its id is
        // returned.
        return rows.get(rows.size() - 1).get("id");
    }

    /** Adds a catalog item as the owner's catalog screen would. */
    private void catalog(String owner, String business, String title, String type, String price, String sale, File file)
            throws Exception {
        // The description always names Ravi Sweets, which the catalog assertions above expect.
        JSONObject reply = multipart(new String[]{"action", "catalog", "user_id", owner, "business_id", business, "title", title,
                "type", type, "description", title + " of Ravi Sweets", "price", price, "sale", sale}, "image", file);
        // Same success check as addBusiness, under the same key.
        assertEquals(reply.toString(), 1, reply.optInt("sucess"));
    }
}
