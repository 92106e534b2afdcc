/*
 * Robolectric tests for the brand-image screens. A user is logged in, sometimes marked paid with a
 * business added, and `TemplateFragment` is opened from Home's "BrandImage" menu. Despite its
 * name, `TemplateFragment` is built here as an activity from the intent Main leaves pending. From
 * the category list the tests open design screens (`BusinessTemplateCreateFrag`,
 * `TodayCreateTemplate`) and check design counts, the business details drawn on each design, the
 * saved file, the share intent, and the prompt shown when there is no business. Shared helpers
 * wait for each fragment and its view, since screens are added asynchronously.
 */
package com.calrolix.businessbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.fragment.template.BusinessTemplateCreateFrag;
import com.calrolix.businessbook.fragment.template.TemplateFragment;
import com.calrolix.businessbook.fragment.template.TemplateGridFragment;
import com.calrolix.businessbook.fragment.template.TodayCreateTemplate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brand images: templates by category, a business post from a template, today's image. */
public class BrandImageJobsTest extends JobSupport {

    /**
     * The seed has three categories: Good Morning with three designs, Festival with two, and
     * Business Offers.
     */
    @Test
    public void templatesByCategoryAndViewAll() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        TemplateFragment templates = openTemplates();
        RecyclerView categories = templates.findViewById(R.id.recyclerView_main);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertTrue(texts(templates).containsAll(List.of("Good Morning", "Festival")));
        // Only two category rows have views at first. Scrolling to position 2 and settling gives
        // "Business Offers" a row.
        categories.scrollToPosition(2);
        settle();
        assertTrue(texts(templates).contains("Business Offers"));
        View festival = row(categories, "Festival");
        // The Festival strip holds its two templates.
        assertEquals(2, ((RecyclerView) festival.findViewById(R.id.recycle_child)).getAdapter().getItemCount());

        festival.findViewById(R.id.txt_viewAll).performClick();
        waitFor("all of a category", () -> find(templates, TemplateGridFragment.class) != null
                && find(templates, TemplateGridFragment.class).getView() != null);
        View grid = find(templates, TemplateGridFragment.class).getView();
        assertEquals("Festival", ((TextView) grid.findViewById(R.id.txtHeaderTitle)).getText().toString());
        RecyclerView tiles = grid.findViewById(R.id.recycle_View);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // Tapping the second tile opens the design screen for that category, which lists the same
        // two designs.
        tiles.getChildAt(1).findViewById(R.id.rel_image_poster).performClick();
        View create = waitForScreen(templates, BusinessTemplateCreateFrag.class).getView();
        assertEquals(2, ((RecyclerView) create.findViewById(R.id.recycle_template)).getAdapter().getItemCount());
    }

    @Test
    public void businessPostFromTemplateDownloadShareAndCustomImage() throws Exception {
        // A business is needed, or download and share only ask for one.
        logInWithBusiness();
        TemplateFragment templates = openTemplates();
        RecyclerView strip = row(templates.findViewById(R.id.recyclerView_main), "Good Morning").findViewById(R.id.recycle_child);
        strip.getChildAt(1).findViewById(R.id.imageView).performClick();
        BusinessTemplateCreateFrag create = waitForScreen(templates, BusinessTemplateCreateFrag.class);
        View screen = create.getView();
        // The Good Morning category has three designs, so the create screen lists three.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycle_template)).getAdapter().getItemCount());
        assertDesignsShowBusiness(create);

        // Empties and removes the folder first, so exactly one saved file proves this download
        // wrote it.
        removeAppFolder();
        screen.findViewById(R.id.linearDownload).performClick();
        assertEquals("Download Image", toast());
        // Saved pictures land in "Business Book" on external storage, named with the "BrandImage_"
        // prefix.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Business Book")
                .listFiles((dir, name) -> name.startsWith("BrandImage_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertShared(templates, screen);

        // Back on the list, the user's own photo as the background.
        screen.findViewById(R.id.linearBack).performClick();
        settle();
        // The upload card takes the user's own picture. `pickImage` answers the picker with a test
        // image file.
        templates.findViewById(R.id.card_upload).performClick();
        pickImage(templates, imageFile("own.png"));
        BusinessTemplateCreateFrag custom = waitForScreen(templates, BusinessTemplateCreateFrag.class);
        // A custom image opens a new design screen, not the earlier one.
        assertTrue(custom != create);
        assertDesignsShowBusiness(custom);
    }

    @Test
    public void todaysBrandImageDownloadAndShare() throws Exception {
        logInWithBusiness();
        TemplateFragment templates = openTemplates();
        View today = templates.findViewById(R.id.img_today);
        // Today's image is only shown once its data has loaded.
        assertEquals(View.VISIBLE, today.getVisibility());
        today.performClick();
        TodayCreateTemplate create = waitForScreen(templates, TodayCreateTemplate.class);
        View screen = create.getView();
        // Today's image is a Festival design: its category's designs, the first one chosen.
        RecyclerView grid = screen.findViewById(R.id.recycle_template);
        // Festival has two designs, so the screen settles at two rows.
        waitFor("today's designs", () -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // The first design starts selected. Tapping the second moves the single selection mark to
        // it.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.img_select).getVisibility());
        grid.getChildAt(1).findViewById(R.id.rel_image_poster).performClick();
        settle();
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.img_select).getVisibility());
        assertDesignsShowBusiness(create);

        // Cleared again so the single saved file is this download's.
        removeAppFolder();
        screen.findViewById(R.id.linearDownload).performClick();
        assertEquals("Download Image", toast());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Business Book")
                .listFiles((dir, name) -> name.startsWith("BrandImage_")).length);
        assertShared(templates, screen);
    }

    @Test
    public void withoutABusinessDownloadAndShareAskForOne() throws Exception {
        // A plain logged-in user with no business.
        logIn("Asha Patel", "9800000001", "secret1");
        TemplateFragment templates = openTemplates();
        RecyclerView strip = row(templates.findViewById(R.id.recyclerView_main), "Festival").findViewById(R.id.recycle_child);
        strip.getChildAt(0).findViewById(R.id.imageView).performClick();
        View screen = waitForScreen(templates, BusinessTemplateCreateFrag.class).getView();

        screen.findViewById(R.id.linearDownload).performClick();
        // Download without a business shows this dialog instead of saving.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Add your business to download and share brand images.",
                ((TextView) ask.findViewById(R.id.txtContent)).getText().toString());
        File folder = new File(Environment.getExternalStorageDirectory(), "Business Book");
        // Nothing was saved, not even with the folder left by earlier runs.
        assertEquals(0, folder.listFiles((dir, name) -> name.startsWith("BrandImage_")).length);
        ask.findViewById(R.id.btncancel).performClick();
        settle();
        screen.findViewById(R.id.linearshare).performClick();
        // Share also starts nothing and shows the same prompt again.
        assertNull(shadowOf(templates).getNextStartedActivity());
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The prompt's add button leads to the business screen.
        ask.findViewById(R.id.btnAddBusiness).performClick();
        waitForScreen(templates, MyBusinessFragment.class);
    }

    @Test
    public void subcategoriesFilterTheDesigns() throws Exception {
        logInWithBusiness();
        TemplateFragment templates = openTemplates();
        RecyclerView strip = row(templates.findViewById(R.id.recyclerView_main), "Good Morning").findViewById(R.id.recycle_child);
        strip.getChildAt(0).findViewById(R.id.imageView).performClick();
        View screen = waitForScreen(templates, BusinessTemplateCreateFrag.class).getView();
        RecyclerView subcategories = screen.findViewById(R.id.rvSubcategory);
        RecyclerView designs = screen.findViewById(R.id.recycle_template);
        // "All" comes first, then one entry per subcategory.
        assertEquals(List.of("All", "Motivation", "Nature"), texts(subcategories));
        clickText(subcategories, "Motivation");
        settle();
        // Motivation has 2 designs and Nature 1, and All shows their sum, 3.
        assertEquals(2, designs.getAdapter().getItemCount());
        clickText(subcategories, "Nature");
        settle();
        assertEquals(1, designs.getAdapter().getItemCount());
        clickText(subcategories, "All");
        settle();
        assertEquals(3, designs.getAdapter().getItemCount());
    }

    @Test
    public void pushedBrandImageOpensItsDesignsAndAnUnknownNameNone() throws Exception {
        logInWithBusiness();
        // A push naming an existing category opens that category's designs.
        TemplateFragment templates = openPushed("Business Offers");
        TodayCreateTemplate pushed = waitForScreen(templates, TodayCreateTemplate.class);
        RecyclerView designs = pushed.getView().findViewById(R.id.recycle_template);
        waitFor("the pushed designs", () -> designs.getAdapter() != null && designs.getChildCount() == 2);
        assertDesignsShowBusiness(pushed);

        // A name with no category gets no designs, so neither the list nor the pager gets an
        // adapter.
        TemplateFragment unknown = openPushed("Republic Day");
        View empty = waitForScreen(unknown, TodayCreateTemplate.class).getView();
        settle();
        assertNull(((RecyclerView) empty.findViewById(R.id.recycle_template)).getAdapter());
        assertNull(((ViewPager) empty.findViewById(R.id.view_pager)).getAdapter());
        // Back from a screen whose designs never came closes it.
        empty.findViewById(R.id.linearBack).performClick();
        // Back removes the empty screen, leaving the list.
        settle();
        assertNull(find(unknown, TodayCreateTemplate.class));
    }

    /** A device that never saved a picture has no app folder yet. */
    private static void removeAppFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Business Book");
        for (File old : folder.exists() ? folder.listFiles() : new File[0]) old.delete();
        folder.delete();
    }

    /** A design screen that the system re-creates has lost its templates, so it closes to the list. */
    @Test
    public void aDesignScreenRestoredAfterTheScreenTurnsClosesToTheList() throws Exception {
        logInWithBusiness();
        MainActivity main = openMain();
        clickText(main.findViewById(R.id.rvHomeMenu), "BrandImage");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Keeps the controller, so the activity can be saved and destroyed below like on a screen
        // turn.
        ActivityController<TemplateFragment> controller = Robolectric.buildActivity(TemplateFragment.class, next).setup();
        TemplateFragment templates = controller.get();
        waitFor("the template categories", () -> ((RecyclerView) templates.findViewById(R.id.recyclerView_main)).getChildCount() > 0);
        settle();
        row(templates.findViewById(R.id.recyclerView_main), "Good Morning").findViewById(R.id.recycle_child)
                .findViewById(R.id.imageView).performClick();
        waitForScreen(templates, BusinessTemplateCreateFrag.class);
        Bundle saved = new Bundle();
        // Saves state and then tears the activity down, so it can be re-created from the bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // Built again from the same intent with the saved bundle, as the system would.
        TemplateFragment turned = Robolectric.buildActivity(TemplateFragment.class, next).setup(saved).get();
        settle();
        // The restored design screen must be gone, because its templates were not kept.
        assertNull(find(turned, BusinessTemplateCreateFrag.class));
        waitFor("the template categories again", () -> ((RecyclerView) turned.findViewById(R.id.recyclerView_main)).getChildCount() > 0);
    }

    @Test
    public void withoutNetworkNothingLoadsAndItSaysSo() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        clickText(main.findViewById(R.id.rvHomeMenu), "BrandImage");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Switched off after Main's intent is taken but before the templates screen starts, so its
        // first load sees no network.
        turnNetworkOff();
        TemplateFragment templates = Robolectric.buildActivity(TemplateFragment.class, next).setup().get();
        settle();
        assertEquals("No internet connection", toast());
        // No data ever arrived, so the category list has no adapter and today's image stays
        // hidden.
        assertNull(((RecyclerView) templates.findViewById(R.id.recyclerView_main)).getAdapter());
        assertEquals(View.GONE, templates.findViewById(R.id.img_today).getVisibility());
    }

    /** A brand-image push as the host delivers it, tapped: Main opens the templates for its name. */
    private TemplateFragment openPushed(String name) throws Exception {
        // `tapOn` turns the push into the intent that opening it delivers. The push carries the
        // category name under both "message" and "name".
        Intent tapped = tapOn(push("title", "Today's brand image", "message", name, "type", "brandimage",
                "name", name, "image", server.baseUrl() + "seed/offers-1.png"));
        // Main reads the push and starts the template screen, which is built from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateFragment.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TemplateFragment.class, next).setup().get();
    }

    /** All eight designs carry the business's email, mobile and address. */
    private void assertDesignsShowBusiness(Fragment owner) {
        // Exactly eight designs, each checked on its own page.
        ViewPager pager = owner.getView().findViewById(R.id.view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            // Pages are only created near the current item, so each one is selected and settled
            // before its fragment is looked up.
            pager.setCurrentItem(i, false);
            settle();
            // "android:switcher:<pager id>:<position>" is the tag `FragmentPagerAdapter` gives
            // each page fragment.
            Fragment design = owner.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
            String shown = texts(design.getView()).toString();
            // The values match those `logInWithBusiness` posted. The index and shown texts form
            // the failure message.
            assertTrue(i + ": " + shown, shown.contains("sweets@example.com") && shown.contains("9812345678")
                    && shown.contains("12 MG Road, Ahmedabad"));
        }
    }

    /** Share hands the card's picture and the app's link to a chooser. */
    private void assertShared(Activity host, View screen) {
        // Lets the download's work finish before share is tapped.
        settle();
        screen.findViewById(R.id.linearshare).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        // The chooser wraps the real share intent in `EXTRA_INTENT`.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is passed as a content Uri, not a file path.
        assertEquals("content", stream.getScheme());
    }

    /**
     * Waits until the fragment exists and has a view, then settles so the view has loaded.
     */
    private <T extends Fragment> T waitForScreen(TemplateFragment templates, Class<T> type) {
        waitFor(type.getSimpleName(), () -> find(templates, type) != null && find(templates, type).getView() != null);
        settle();
        return find(templates, type);
    }

    /** Logs in a paid user with a business, whose details fill the templates. */
    private void logInWithBusiness() throws Exception {
        // `markPaid` comes before `add_business`, and the business values sent are the ones
        // `assertDesignsShowBusiness` expects.
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        server.markPaid(asha);
        post("action", "add_business", "user_id", asha, "buss_name", "Asha Sweets", "cat_id", "1",
                "buss_email", "sweets@example.com", "mobile", "9812345678", "address_map", "12 MG Road, Ahmedabad",
                "city", "Ahmedabad");
    }

    /** From Home's menu to the template screen (no ad is loaded here, so it opens at once). */
    private TemplateFragment openTemplates() throws Exception {
        MainActivity main = openMain();
        // The menu starts the template screen as a new activity, which is built from the pending
        // intent.
        clickText(main.findViewById(R.id.rvHomeMenu), "BrandImage");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateFragment.class.getName(), next.getComponent().getClassName());
        TemplateFragment templates = Robolectric.buildActivity(TemplateFragment.class, next).setup().get();
        RecyclerView categories = templates.findViewById(R.id.recyclerView_main);
        // Categories load asynchronously, so the list is awaited before callers read rows.
        waitFor("the template categories", () -> categories.getChildCount() > 0);
        settle();
        return templates;
    }

    /** The category row showing this title. */
    private static View row(RecyclerView list, String title) {
        // Only rows with views are searched, so an off-screen category must be scrolled to first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.txt_temp_title)).getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no visible row shows the title.
        throw new AssertionError("no row " + title);
    }

}
