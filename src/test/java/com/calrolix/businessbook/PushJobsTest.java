/*
 * Checks how MainActivity handles push messages and shared links. Each test first logs in or seeds
 * listings on the test server through post. It then makes a notification with push and reads its
 * extras, or turns a notification into the intent a tap sends with tapOn. Some tests build
 * MainActivity under Robolectric with such an intent and wait for the fragment it should show.
 * Push types that MainActivity hands to another screen are checked through startedBy, which reads
 * the next activity MainActivity starts. The listings helper seeds records that all take id 1,
 * which is why every payload and link names "1".
 */
package com.calrolix.businessbook;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.chat.ChatFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.fragment.home.MainHomeFragment;
import com.calrolix.businessbook.fragment.job.JobsDetailFragment;
import com.calrolix.businessbook.fragment.notification.NotificationFragment;
import com.calrolix.businessbook.fragment.rent.RentDetailFragment;
import com.calrolix.businessbook.fragment.sale.SellDetailFragment;
import com.calrolix.businessbook.fragment.template.TemplateFragment;
import com.calrolix.businessbook.helper.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages delivered as Firebase would, and shared links opening MainActivity. */
public class PushJobsTest extends JobSupport {

    /**
     * A chat push is turned into a notification whose title and text come from the push's title
     * and message keys. Tapping it leads back to MainActivity with FROM "1" and WHAT "chat". The
     * MainActivity that is already open also shows the message in a dialog tagged TOAST.
     */
    @Test
    public void chatPushIsNotifiedShownOnTheOpenScreenAndOpensTheInbox() throws Exception {
        // The login must come before openMain so the open screen belongs to a logged-in user when
        // the push arrives.
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();

        // push takes its payload as alternating key and value strings, the same way post does.
        Notification notification = push("title", "New message", "message", "Ravi Shah: are you open today?", "type", "chat");
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ravi Shah: are you open today?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = tapOn(notification);
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("1", tapped.getStringExtra("FROM"));
        assertEquals("chat", tapped.getStringExtra("WHAT"));

        // The copy of the push on the open screen is a DialogFragment found by the tag "TOAST".
        // The check below looks for the message among the texts of that dialog's view.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TOAST");
        assertNotNull("the open screen shows the push", dialog);
        assertTrue(texts(dialog.getView()).contains("Ravi Shah: are you open today?"));

        // This second MainActivity, built with the tapped intent, stands for the launch a tap
        // causes. It is separate from main above, so the Inbox check does not depend on main's
        // state.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        waitFor("the Inbox", () -> find(opened, ChatFragment.class) != null);
        assertEquals("Inbox", ((TextView) opened.findViewById(R.id.txtHeaderTitle)).getText().toString());
    }

    /**
     * The job, property and product types open a detail fragment inside MainActivity that shows
     * the seeded record with id 1. The offer type opens the notification list. The business,
     * brandimage and video types are checked by the activity that MainActivity starts.
     */
    @Test
    public void eachPushTypeOpensTheScreenItNames() throws Exception {
        // Seeds one business, vacancy, rental and product, each with id 1, so business_id "1"
        // resolves for every type below.
        listings();
        // For a job push, id "1" resolves to the seeded vacancy, so the detail must show its
        // designation "Tailor".
        opens(tapOn(push("type", "job", "business_id", "1")), JobsDetailFragment.class, "Tailor");
        opens(tapOn(push("type", "property", "business_id", "1")), RentDetailFragment.class, "2BHK near station");
        opens(tapOn(push("type", "product", "business_id", "1")), SellDetailFragment.class, "Honda Shine");
        // The offer push carries no id, only a message. It lands on NotificationFragment, whose
        // view shows the text "Notifications".
        opens(tapOn(push("type", "offer", "message", "New offers near you")), NotificationFragment.class, "Notifications");

        // MainActivity does not show a business itself. It starts BusinessDetailActivity and
        // passes the push's business_id on as BUSINESS_ID.
        Intent business = startedBy(push("type", "business", "business_id", "1"));
        assertEquals(BusinessDetailActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("1", business.getStringExtra("BUSINESS_ID"));

        // The image URL points at the local test server, so the notification can load it.
        // EXTRA_PICTURE is present only when that picture reached the notification.
        Notification brand = push("type", "brandimage", "name", "Festival", "image", server.baseUrl() + "seed/festival-1.png");
        assertNotNull("the big picture", brand.extras.get(Notification.EXTRA_PICTURE));
        Intent template = startedBy(brand);
        // The started intent names the TemplateFragment class as its component and carries the
        // push's name key as NAME.
        assertEquals(TemplateFragment.class.getName(), template.getComponent().getClassName());
        assertEquals("Festival", template.getStringExtra("NAME"));

        // The type is given in upper case here. The result is a plain ACTION_VIEW intent whose
        // data is the push's link, so the system picks the viewer.
        Intent video = startedBy(push("type", "YOUTUBE", "link", "https://www.youtube.com/watch?v=bb42"));
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=bb42", video.getDataString());
    }

    /**
     * A chat push is not notified while a conversation is open, and is once it is closed; a push
     * about a business is notified but not shown on the open screen.
     */
    @Test
    public void whichPushesAreNotifiedAndWhichReachTheOpenScreen() throws Exception {
        // logIn returns the new user's id, which is then used as the message recipient.
        String me = logIn("Asha Patel", "9800000001", "secret1");
        // Registers a second user on the test server. optString yields an empty string if the
        // reply has no user_id.
        String ravi = post("action", "user_register", "name", "Ravi Shah", "email", "ravi@example.com", "password", "pw",
                "contact", "9800000002", "reffral_code", "", "city", "Surat").optString("user_id");
        // A message from the second user gives the chat list a row showing "Hi" to open.
        post("action", "send_message", "user_id", ravi, "to", me, "message", "Hi", "type", "T", "pdf", "");
        MainActivity main = openMain();
        main.findViewById(R.id.imgDrawerIcon).performClick();
        settle();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        // The Inbox is reached as the drawer row at position 2. Checking its text first makes a
        // reordered drawer fail here instead of clicking some other row.
        assertTrue(texts(drawer.getChildAt(2)).contains("Inbox"));
        drawer.getChildAt(2).findViewById(R.id.lin_drawer_row).performClick();
        waitFor("the chat list", () -> texts(main).contains("Hi"));
        ((RecyclerView) main.findViewById(R.id.rvChatList)).getChildAt(0).performClick();
        // The wait is for the conversation to be resumed, not just added, because the
        // no-notification check below depends on it being on screen.
        waitFor("the conversation", () -> find(main, ConversationFragment.class) != null
                && find(main, ConversationFragment.class).isResumed());
        // cancelAll clears anything posted earlier, so the emptiness check below sees only what
        // this delivery posts.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // deliver hands the message over without using a notification as a result, whereas push's
        // result is used as one. Here no notification is expected.
        deliver("type", "chat", "message", "Ravi Shah: hi again");
        settle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // Going back closes the conversation. After that, the same chat push must produce a
        // notification again.
        main.onBackPressed();
        waitFor("the conversation closed", () -> find(main, ConversationFragment.class) == null);
        assertEquals("chat", tapOn(push("type", "chat", "message", "Ravi Shah: hi again")).getStringExtra("WHAT"));
        // Closes the TOAST dialog raised by the chat push just above, so the null check at the end
        // cannot be fooled by it.
        dismissDialog(main);

        // A business push still yields a notification, but no TOAST dialog appears on the open
        // screen.
        push("type", "business", "business_id", "1", "message", "Your business was approved");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TOAST"));
    }

    /**
     * Shared links are SHARE_URL plus a path with an id query, and they route to the same screens
     * as pushes. A business link starts BusinessDetailActivity, which must then load the seeded
     * business name from the id it was given.
     */
    @Test
    public void sharedLinksOpenTheirDetailScreens() throws Exception {
        listings();
        opens(link("job?id=1"), JobsDetailFragment.class, "Tailor");
        opens(link("property?id=1"), RentDetailFragment.class, "2BHK near station");
        opens(link("product?id=1"), SellDetailFragment.class, "Honda Shine");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("business?id=1")).setup().get();
        Intent business = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("1", business.getStringExtra("BUSINESS_ID"));
        // Building the detail activity from the started intent proves that the passed BUSINESS_ID
        // really loads the seeded business.
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, business).setup().get();
        waitFor("the business", () -> texts(detail).contains("Shah Textiles"));
        // A link without an id opens Home.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class, link("business")).setup().get();
        waitFor("Home", () -> find(plain, MainHomeFragment.class) != null);
    }

    /** Another user's business with a vacancy, a property to rent and a bike for sale, each id 1. */
    private void listings() throws Exception {
        // Logging in first makes the second user, registered next, "another user" who owns every
        // listing.
        logIn("Asha Patel", "9800000001", "secret1");
        String ravi = post("action", "user_register", "name", "Ravi Shah", "email", "ravi@example.com", "password", "pw",
                "contact", "9800000002", "reffral_code", "", "city", "Surat").optString("user_id");
        // The owner is marked paid on the test server before any of the add actions run.
        server.markPaid(ravi);
        post("action", "add_business", "user_id", ravi, "buss_name", "Shah Textiles", "cat_id", "1", "city", "Surat");
        // The vacancy points at business_id "1", the business added just above.
        post("action", "add_vacancy", "user_id", ravi, "business_id", "1", "designation", "Tailor", "city", "Surat");
        post("action", "add_rent", "user_id", ravi, "type", "Flat", "rent_type", "Rent", "rent_price", "9000",
                "city", "Surat", "description", "2BHK near station");
        post("action", "insert_sell", "user_id", ravi, "productcategory", "Bikes", "title", "Honda Shine",
                "price", "35000", "city", "Surat");
    }

    /**
     * Appends the path straight onto SHARE_URL, so for example "job?id=1" becomes SHARE_URL
     * followed by "job?id=1", with no separator added.
     */
    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.SHARE_URL + path));
    }

    /** Opens MainActivity as a tap on the notification does and returns the activity it starts. */
    private Intent startedBy(Notification notification) {
        // Builds MainActivity with the intent a tap would send. getNextStartedActivity returns
        // null if the activity started nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapOn(notification)).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens MainActivity with the intent and waits for the screen to show the text. */
    private void opens(Intent intent, Class<? extends Fragment> screen, String text) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The condition needs the fragment, its created view and the text inside that view. The
        // description reads, for example, "Tailor on JobsDetailFragment" when it fails.
        waitFor(text + " on " + screen.getSimpleName(), () -> find(main, screen) != null
                && find(main, screen).getView() != null && texts(find(main, screen).getView()).contains(text));
    }

    /**
     * Does nothing when no TOAST dialog is showing. Otherwise it clicks the dialog's OK button and
     * settles, so the dismissal finishes before the next fragment lookup.
     */
    private void dismissDialog(MainActivity main) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TOAST");
        if (dialog != null) {
            dialog.getView().findViewById(R.id.btnOk).performClick();
            settle();
        }
    }
}
