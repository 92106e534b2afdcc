/*
 * Drives the app's earning, feedback, contact, info-page, tutorial, store-link and image-viewer
 * screens end to end under Robolectric, then reads back the rows the server stored through
 * server.rows. Each test logs in, opens the main screen, and moves through the drawer or the Home
 * menu. Loads finish asynchronously, so tests wait on the text they expect rather than on the view
 * alone. Spinner selections are delivered on the main looper, so tests idle it before reading
 * field visibility or submitting. Started intents are taken from the activity shadow instead of
 * being launched, except where a test builds the target activity itself.
 */
package com.calrolix.businessbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.FullmageViewActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.HowToUseDialog;
import com.calrolix.businessbook.dialog.PaymnetHistoryDialog;
import com.calrolix.businessbook.fragment.WebViewFragment;
import com.calrolix.businessbook.fragment.home.ContactUsFragment;
import com.calrolix.businessbook.fragment.home.FeedBackFragment;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.fragment.home.RateAndShareAppFragment;
import com.calrolix.businessbook.helper.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Earnings, feedback, contact, info pages, the first-run tutorial, rate/update/review and social
 * links, and the full-screen image viewers.
 */
public class InfoJobsTest extends JobSupport {

    /** Home's Earning shows the referrals, the payout history, sends a payout and shares the code. */
    @Test
    public void earningListsReferralsAndHistoryAndSendsAPayout() throws Exception {
        // Logging in stores the user's own referral code in preferences under "referal", and the
        // referred users below sign up with it, so this read must come after logIn.
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        String code = PrefsHelper.getString(app, "referal");
        // Three referred users, two with a paid business and one without; the list shows all three
        // in sign-up order, including the one without a business.
        referred("Ravi Shah", "9800000002", code, true);
        referred("Meera Joshi", "9800000003", code, false);
        referred("Kiran Rao", "9800000004", code, true);
        // Seeds a total of 100 and a pending request of 40 before the screen opens, so the unpaid
        // balance shown is 100 − 40 = 60.
        post("action", "earning", "user_id", asha, "total_er", "100", "paid_er", "0", "pay_request", "40",
                "payee_appname", "Google Pay", "mobile", "9800000001", "payee_account", "", "payee_ifsc", "");
        MainActivity main = home();

        click(homeMenuItem(main, "Earning"));
        // Waiting for the ₹60 text, not just for the fragment, keeps the asserts from running
        // before the server's reply is applied.
        waitFor("the earning screen", () -> find(main, RateAndShareAppFragment.class) != null
                && "₹60".equals(text(find(main, RateAndShareAppFragment.class).getView(), R.id.txtUnpaidAmt)));
        View screen = find(main, RateAndShareAppFragment.class).getView();
        assertEquals("Total Earning ₹100", text(screen, R.id.txtTotalEarning));
        assertEquals(code, text(screen, R.id.txtUserId));
        assertEquals("9800000001", text(screen, R.id.txtMobileNo));
        RecyclerView referrals = screen.findViewById(R.id.rvShare);
        assertEquals(3, referrals.getAdapter().getItemCount());
        assertEquals("Ravi Shah", text(row(referrals, 0), R.id.txtUserName));
        assertEquals("9800000003", text(row(referrals, 1), R.id.txtMobileNo));

        click(screen.findViewById(R.id.imgInfo));
        waitFor("the payment history", () -> find(main, PaymnetHistoryDialog.class) != null);
        // The first history row is the seeded request of 40, whose account fields were empty, and
        // the row keeps its account section hidden.
        View history = row(find(main, PaymnetHistoryDialog.class).getView().findViewById(R.id.rvPaymentHistory), 0);
        assertEquals("Google Pay", text(history, R.id.txtAppName));
        assertEquals("₹40", text(history, R.id.txtPaidAmount));
        assertEquals(View.GONE, history.findViewById(R.id.linearAccount).getVisibility());
        click(find(main, PaymnetHistoryDialog.class).getView().findViewById(R.id.txtCancel));
        // settle lets the dismissal finish before the test checks that the dialog fragment is
        // gone.
        settle();
        assertNull(find(main, PaymnetHistoryDialog.class));

        click(screen.findViewById(R.id.btnPay));
        // shownDialog picks the visible dialog that holds the payment-app spinner.
        Dialog pay = shownDialog(R.id.spPaymentApp);
        ((Spinner) pay.findViewById(R.id.spPaymentApp)).setSelection(3);
        // The spinner's selection is delivered on the main looper, so the looper is idled before
        // the bank fields are checked; entry 3 is the one stored as "Bank".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.inputAcNo).getVisibility());
        ((EditText) pay.findViewById(R.id.edtBankAccountNo)).setText("001122334455");
        ((EditText) pay.findViewById(R.id.edtBankIfscCode)).setText("SBIN0001234");
        // Submitting requests the whole unpaid 60 rather than a typed amount, and on success the
        // screen reloads its balance to ₹0.
        click(pay.findViewById(R.id.btnSubmit));
        waitFor("the balance reloaded", () -> "₹0".equals(text(screen, R.id.txtUnpaidAmt)));

        assertFalse(pay.isShowing());
        assertEquals("Payment request of ₹60 sent", toast());
        // Row 0 of the payout table is the seeded request of 40, so this submission is row 1.
        Map<String, String> payout = server.rows("payout").get(1);
        assertEquals(asha, payout.get("user_id"));
        assertEquals("60", payout.get("amount"));
        assertEquals("Bank", payout.get("payee_appname"));
        assertEquals("9800000001", payout.get("mobile"));
        assertEquals("001122334455", payout.get("payee_account"));
        assertEquals("SBIN0001234", payout.get("payee_ifsc"));
        // With nothing left unpaid the pay button is disabled, which is the same state the
        // zero-balance test below starts in.
        assertFalse(screen.findViewById(R.id.btnPay).isEnabled());

        click(screen.findViewById(R.id.btnShareApp));
        // The shadow only records the share intent, so its extras can be read without a receiving
        // app.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The message carries the user's referral code followed by a blank line, and it ends with
        // the store link built from the app's package name.
        assertTrue(body, body.startsWith("Find local businesses") && body.contains("referral code " + code + "\n\n"));
        assertTrue(body, body.endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    /** Feedback from the drawer: the category and text are stored and the form clears. */
    @Test
    public void feedbackIsStoredWithItsCategory() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        clickDrawer(main, "Feedback");
        waitFor("the feedback form", () -> find(main, FeedBackFragment.class) != null
                && find(main, FeedBackFragment.class).getView() != null);
        View form = find(main, FeedBackFragment.class).getView();
        ((Spinner) form.findViewById(R.id.spCategory)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edtDescription)).setText("Search should list shops open now");
        click(form.findViewById(R.id.btnSubmit));
        // The thanks toast appears only after the server has replied, so the stored row can be
        // checked right after it.
        waitFor("the thanks", () -> "Thank you for your feedback".equals(toast()));

        Map<String, String> stored = server.rows("feedback").get(0);
        assertEquals(asha, stored.get("user_id"));
        assertEquals("Complain", stored.get("category"));
        assertEquals("Search should list shops open now", stored.get("description"));
        // A successful submit clears the description, and the header title stays on Feedback.
        assertEquals("", text(form, R.id.edtDescription));
        assertEquals("Feedback", text(main.getWindow().getDecorView(), R.id.txtHeaderTitle));
    }

    /** Contact Us shows the server's details; email and dial hand over to the host. */
    @Test
    public void contactUsShowsDetailsAndOpensMailAndDialer() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        clickDrawer(main, "Contact Us");
        waitFor("the contact details", () -> find(main, ContactUsFragment.class) != null
                && !text(find(main, ContactUsFragment.class).getView(), R.id.txtEmail).isEmpty());
        View screen = find(main, ContactUsFragment.class).getView();
        assertEquals("support@businessbook.example", text(screen, R.id.txtEmail));
        assertEquals("9000000000", text(screen, R.id.txtMobileNo));
        assertEquals("Business Book Office, Ring Road, Surat, Gujarat", text(screen, R.id.txtAddress));

        // The email card builds a send intent with the address as the first recipient and a fixed
        // "enquiry" subject.
        click(screen.findViewById(R.id.cardEmail));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@businessbook.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("enquiry", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mobile card opens the dialer with a tel: URI rather than placing a call.
        click(screen.findViewById(R.id.cardMobile));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9000000000"), dial.getData());
    }

    /** About Us, Terms & Conditions and How To Use show the server's pages as text. */
    @Test
    public void infoPagesShowTheServersText() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        // Each row holds the drawer title, the text the page must start with, and the text it must
        // end with.
        String[][] pages = {{"About Us", "About Business Book", "grow your own business."},
                {"Terms & Conditions", "Terms & Conditions", "one year after payment."},
                {"How To Use", "How to use", "Add your own business from My Business."}};
        for (String[] page : pages) {
            clickDrawer(main, page[0]);
            // One fragment type stays on screen across all three pages, so the wait also checks
            // the start of the content and cannot pass on the previous page's text.
            waitFor(page[0], () -> find(main, WebViewFragment.class) != null
                    && text(find(main, WebViewFragment.class).getView(), R.id.txtContent).startsWith(page[1]));
            String content = text(find(main, WebViewFragment.class).getView(), R.id.txtContent);
            assertTrue(content, content.trim().endsWith(page[2]));
            // No angle bracket may remain, so any markup in the page has been turned into plain
            // text.
            assertFalse(content, content.contains("<"));
            // The header title follows the name of the drawer entry.
            assertEquals(page[0], text(main.getWindow().getDecorView(), R.id.txtHeaderTitle));
        }
    }

    /** The first start downloads and saves the tutorial images, shows them, and not again. */
    @Test
    public void tutorialIsSavedShownAndNotShownAgain() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        // On a first start the tutorial dialog opens by itself while its images are fetched.
        waitFor("the tutorial", () -> find(main, HowToUseDialog.class) != null
                && find(main, HowToUseDialog.class).getView() != null);
        // Each tutorial image becomes one media-store row, which records the file path under
        // "_data" and a JPEG mime type.
        waitFor("three images saved", () -> mediaStore.rows.size() == 3);
        for (int i = 0; i < 3; i++) {
            File saved = new File(mediaStore.rows.get(i).getAsString("_data"));
            // Files are named after the page title with a zero-based index, for example "How To
            // Use_0.jpeg".
            assertEquals("How To Use_" + i + ".jpeg", saved.getName());
            assertTrue(saved.getPath(), saved.length() > 0);
            assertEquals("image/jpeg", mediaStore.rows.get(i).getAsString("mime_type"));
        }
        View tutorial = find(main, HowToUseDialog.class).getView();
        ViewPager pages = tutorial.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) tutorial.findViewById(R.id.layoutDots)).getChildCount());
        // The button reads Next until the last page, where it reads Done; each Next click moves
        // the pager on by one.
        assertEquals("Next", text(tutorial, R.id.txtDone));
        click(tutorial.findViewById(R.id.txtDone));
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Next", text(tutorial, R.id.txtDone));
        click(tutorial.findViewById(R.id.txtDone));
        assertEquals(2, pages.getCurrentItem());
        assertEquals("Done", text(tutorial, R.id.txtDone));
        // The seen flag is still false on the last page; only the Done click sets it.
        assertFalse(PrefsHelper.getBoolean(app, "HOW_TO_USE"));
        click(tutorial.findViewById(R.id.txtDone));
        settle();
        assertNull(find(main, HowToUseDialog.class));
        assertTrue(PrefsHelper.getBoolean(app, "HOW_TO_USE"));

        // A second start reads the flag and skips the dialog, and the row count staying at 3 shows
        // the images were not saved again.
        MainActivity again = openMain();
        settle();
        assertNull(find(again, HowToUseDialog.class));
        assertEquals(3, mediaStore.rows.size());
    }

    /** The update check finds none and the app goes on; Rate Us, YouTube and Facebook open their links. */
    @Test
    public void rateUsAndSocialLinksOpenTheirPagesAfterTheUpdateCheck() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        // settle lets the update check and the store's rating request finish before their log tags
        // are read.
        settle();
        // The store had no update and the review request went through: neither logged a failure.
        assertTrue(ShadowLog.getLogsForTag("STATUS").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("REVIEW").isEmpty());
        // Since no update was found, the activity keeps running with Home on screen.
        assertFalse(main.isFinishing());
        assertNotNull(find(main, HomeFragment.class));

        // These drawer icons and the Rate Us entry each start a view intent with a fixed link.
        clickInDrawer(main.findViewById(R.id.imgYoutube));
        Intent youtube = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/@businessbook", youtube.getDataString());
        clickInDrawer(main.findViewById(R.id.imgFacebook));
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/businessbook", facebook.getDataString());
        clickDrawer(main, "Rate Us");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The Rate Us link is the same store link, built from the package name, that ends the
        // earning share message.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(main.isFinishing());
    }

    /** A business's logo opens alone; its pictures open as a swiped list with a counter. */
    @Test
    public void imageViewersShowOneImageAndASwipedList() throws Exception {
        // The business owner registers directly with an empty referral code and is marked paid
        // before the business is added.
        String owner = post("action", "user_register", "name", "Ravi Shah", "email", "ravi@example.com", "password", "pw",
                "contact", "9800000002", "reffral_code", "", "city", "Ahmedabad").getString("user_id");
        server.markPaid(owner);
        // One logo and three pictures are added; the gallery later shows only the three pictures.
        String business = addBusiness(owner, "Ravi Sweets", imageFile("logo.png"), imageFile("front.png"),
                imageFile("inside.png"), imageFile("counter.png"));
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();

        RecyclerView list = find(main, HomeFragment.class).getView().findViewById(R.id.rvCompany);
        // A click on the logo alone opens the single-image viewer, whose path is the server's base
        // URL joined to the stored logo path.
        click(row(list, 0).findViewById(R.id.imgBusiness));
        Intent one = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(server.baseUrl() + server.rows("business").get(0).get("logo_image"), one.getStringExtra("image_path"));
        // The viewer is built from the recorded intent so that its loading can be observed; the
        // progress bar hides once the image is in place.
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, one).setup().get();
        waitFor("the logo", () -> viewer.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) viewer.findViewById(R.id.imgBusiness)).getDrawable());
        // The back area finishes the viewer.
        click(viewer.findViewById(R.id.linearBack));
        assertTrue(viewer.isFinishing());

        // A click on the rest of the row opens the business detail instead.
        click(row(list, 0));
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The slider's first child holds one view per picture, and these are added only after
        // loading.
        ViewGroup slider = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.imageSlider)).getChildAt(0);
        waitFor("the pictures", () -> slider.getChildCount() > 0);
        click(slider.getChildAt(0));
        Intent many = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullmageViewActivity.class.getName(), many.getComponent().getClassName());
        // The counter is one-based: pager item 2 shows "3/3" and item 1 shows "2/3".
        FullmageViewActivity gallery = Robolectric.buildActivity(FullmageViewActivity.class, many).setup().get();
        ViewPager pages = gallery.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("1/3", text(gallery.getWindow().getDecorView(), R.id.txtCounter));
        pages.setCurrentItem(2);
        assertEquals("3/3", text(gallery.getWindow().getDecorView(), R.id.txtCounter));
        pages.setCurrentItem(1);
        assertEquals("2/3", text(gallery.getWindow().getDecorView(), R.id.txtCounter));
        // The id that addBusiness returned matches the one stored business row.
        assertEquals(business, server.rows("business").get(0).get("id"));
    }

    // ---- rules and error paths ----

    /**
     * Earning: no referrals shows the empty list and no history; the payout form checks its
     * fields; a stale balance gets the server's refusal.
     */
    @Test
    public void earningChecksThePayoutFormAndTheServerKeepsTheLimit() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        click(homeMenuItem(main, "Earning"));
        waitFor("the earning screen", () -> find(main, RateAndShareAppFragment.class) != null
                && "₹0".equals(text(find(main, RateAndShareAppFragment.class).getView(), R.id.txtUnpaidAmt)));
        View empty = find(main, RateAndShareAppFragment.class).getView();
        // With no referrals the empty-state view replaces the list, and paying is disabled.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rvShare).getVisibility());
        assertFalse(empty.findViewById(R.id.btnPay).isEnabled());
        // With no payouts the info icon shows a toast instead of opening the history dialog.
        click(empty.findViewById(R.id.imgInfo));
        assertEquals("No Payment History", toast());
        assertNull(find(main, PaymnetHistoryDialog.class));

        // One referred user with a business brings the unpaid balance to ₹50.
        referred("Ravi Shah", "9800000002", PrefsHelper.getString(app, "referal"), true);
        clickDrawer(main, "My Earning");
        // Opening the screen again from the drawer creates a new fragment view, and the wait
        // compares against the old view so it does not read stale text.
        waitFor("the balance", () -> find(main, RateAndShareAppFragment.class).getView() != empty
                && "₹50".equals(text(find(main, RateAndShareAppFragment.class).getView(), R.id.txtUnpaidAmt)));
        View screen = find(main, RateAndShareAppFragment.class).getView();
        click(screen.findViewById(R.id.btnPay));
        Dialog pay = shownDialog(R.id.spPaymentApp);
        ((Spinner) pay.findViewById(R.id.spPaymentApp)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) pay.findViewById(R.id.edtMobileNo)).setText(" ");
        click(pay.findViewById(R.id.btnSubmit));
        // The checks run in the order mobile, account number, IFSC; each failure stops the submit
        // with its own toast and leaves the dialog open.
        assertEquals("Please Enter Mobile Number", toast());
        ((EditText) pay.findViewById(R.id.edtMobileNo)).setText("9800000001");
        click(pay.findViewById(R.id.btnSubmit));
        assertEquals("Please Enter Bank Account Number", toast());
        ((EditText) pay.findViewById(R.id.edtBankAccountNo)).setText("001122334455");
        click(pay.findViewById(R.id.btnSubmit));
        assertEquals("Please Enter Bank IFSC Code", toast());
        assertTrue(pay.isShowing());
        // The refused submits stored no payout row.
        assertTrue(server.rows("payout").isEmpty());

        // Meanwhile the balance was paid out elsewhere: the amount on screen is stale.
        post("action", "earning", "user_id", asha, "pay_request", "50", "payee_appname", "Bhim", "mobile", "9800000001");
        ((Spinner) pay.findViewById(R.id.spPaymentApp)).setSelection(0);
        // Going back to entry 0 hides the bank fields, so the IFSC check no longer applies.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pay.findViewById(R.id.inputAcNo).getVisibility());
        click(pay.findViewById(R.id.btnSubmit));
        // The screen still shows ₹50, but the server sets the limit from its own records: 50
        // earned minus the 50 already requested leaves 0.
        waitFor("the refusal", () -> "You can request up to ₹0".equals(toast()));
        assertFalse(pay.isShowing());
        // Only the payout seeded above is stored; the dialog closes, and the figure on screen is
        // not reloaded after the refusal.
        assertEquals(1, server.rows("payout").size());
        assertEquals("₹50", text(screen, R.id.txtUnpaidAmt));
    }

    /** Feedback: an empty or blank text is refused on the screen and nothing is sent. */
    @Test
    public void feedbackRefusesAnEmptyText() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        clickDrawer(main, "Feedback");
        waitFor("the feedback form", () -> find(main, FeedBackFragment.class) != null
                && find(main, FeedBackFragment.class).getView() != null);
        View form = find(main, FeedBackFragment.class).getView();
        // An untouched field is refused, and below so is one holding only spaces.
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Write Description", toast());
        ((EditText) form.findViewById(R.id.edtDescription)).setText("   ");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Write Description", toast());
        // settle lets any pending request finish, so an empty feedback table shows that nothing
        // was sent.
        settle();
        assertTrue(server.rows("feedback").isEmpty());
    }

    /** A cancelled immediate update (request 1234) closes the app; another request's cancel does not. */
    @Test
    public void cancellingTheImmediateUpdateClosesTheApp() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        // onActivityResult is protected, so it is reached through reflection; getDeclaredMethod
        // finds it only because MainActivity declares its own override.
        Method result = MainActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // A cancel for any request code other than 1234 is ignored.
        result.invoke(main, 99, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        // Cancelling the immediate-update request finishes the activity.
        result.invoke(main, 1234, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    // ---- private helpers of this class ----

    /** A user who signed up with the referral code, with or without a business of their own. */
    private void referred(String name, String mobile, String code, boolean withBusiness) throws Exception {
        // Each referred user gets an email address made from the mobile number and signs up with
        // the given code.
        String id = post("action", "user_register", "name", name, "email", mobile + "@example.com", "password", "pw",
                "contact", mobile, "reffral_code", code, "city", "Surat").getString("user_id");
        if (withBusiness) {
            // The user is marked paid before the business is added.
            server.markPaid(id);
            post("action", "add_business", "user_id", id, "buss_name", name + " Store", "category", "Shops", "city", "Surat");
        }
    }

    /** Adds a business with a logo and pictures as its owner's app sends it (multipart). */
    private String addBusiness(String owner, String name, File logo, File... pictures) throws Exception {
        // LinkedHashMap keeps insertion order, so the logo part is sent first and the pictures
        // follow as image[0], image[1] and so on.
        Map<String, File> files = new LinkedHashMap<>();
        files.put("logo_image", logo);
        for (int i = 0; i < pictures.length; i++) {
            files.put("image[" + i + "]", pictures[i]);
        }
        JSONObject reply = multipart(new String[]{"action", "add_business", "user_id", owner, "buss_name", name,
                "category", "Shops", "city", "Ahmedabad", "latitude", "23.0300", "longitude", "72.5800"}, files);
        // The reply key is spelled "sucess" here; any value other than 1 fails the test and
        // reports the reply text.
        assertEquals(reply.toString(), 1, reply.optInt("sucess"));
        List<Map<String, String>> rows = server.rows("business");
        // The business just added is taken as the last row of the table.
        return rows.get(rows.size() - 1).get("id");
    }

    /** The Home menu's entry with the name. */
    private static View homeMenuItem(MainActivity main, String name) {
        // Scans each menu row's texts and returns the first row whose texts contain the name.
        RecyclerView menu = find(main, HomeFragment.class).getView().findViewById(R.id.rvHomeMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            if (texts(row(menu, i)).contains(name)) {
                return row(menu, i);
            }
        }
        // A missing entry fails the test with the entry's name instead of returning null.
        throw new AssertionError("no Home menu entry " + name);
    }
}
