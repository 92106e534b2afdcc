/*
 * Robolectric tests for messaging. Each test seeds users and messages by posting actions straight
 * to the test server, opens the real screens, and then checks both the screen text and the rows
 * the server stored. Replies arrive without any tap, so every check after a say call waits for
 * polling to bring the text in. Started activities such as the mail composer are only recorded,
 * and the test reads them back as intents.
 */
package com.calrolix.businessbook;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.chat.ChatFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.fragment.job.JobsDetailFragment;
import com.calrolix.businessbook.fragment.notification.NotificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat (the Inbox, a conversation, a chat opened from a business and a vacancy) and notifications from the bell. */
public class ChatJobsTest extends JobSupport {

    @Test
    public void inboxOpensAConversationThatSendsAndPollsForReplies() throws Exception {
        // The id logIn returns is the one the server stores as a message's from, so it is compared
        // against stored rows below.
        String me = logIn("Asha Patel", "9800000001", "secret1");
        String ravi = otherUser("Ravi Shah", "9800000002", "Surat");
        // Sent before the main screen opens, so the Inbox loads with one unread message from Ravi.
        say(ravi, me, "Is the shop open?");
        MainActivity main = openMain();

        clickDrawer(main, "Inbox");
        // The list comes from the server after the tap, so the wait covers both the fragment and
        // the message text before any row is read.
        waitFor("the chat list", () -> find(main, ChatFragment.class) != null
                && texts(main).contains("Is the shop open?"));
        View row = ((RecyclerView) main.findViewById(R.id.rvChatList)).getChildAt(0);
        assertEquals("Ravi Shah", text(row, R.id.txtUserName));
        // The single say call above leaves one unread message, which gives the count "1".
        assertEquals("1", text(row, R.id.txtCount));

        row.performClick();
        waitFor("the conversation", () -> find(main, ConversationFragment.class) != null
                && find(main, ConversationFragment.class).getView() != null);
        View chat = find(main, ConversationFragment.class).getView();
        // The history loads after the view exists, hence a second wait on its text.
        waitFor("the history", () -> texts(chat).contains("Is the shop open?"));
        assertEquals("Ravi Shah", text(chat, R.id.txtHeaderTitle));
        // A message that arrives while one is being typed leaves the draft alone.
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Yes, till");
        // Sent from outside the screen, so only polling can bring it in.
        say(ravi, me, "Are you there?");
        waitFor("the message by polling", () -> texts(chat).contains("Are you there?"));
        assertEquals("Yes, till", text(chat, R.id.edtMessage));

        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Yes, till 9 pm");
        chat.findViewById(R.id.imgSend).performClick();
        // Two seeded messages plus this send make three rows, and the test reads the send at index
        // 2.
        waitFor("the message stored", () -> server.rows("chat").size() == 3);
        Map<String, String> sent = server.rows("chat").get(2);
        assertEquals(me, sent.get("from"));
        assertEquals(ravi, sent.get("to"));
        assertEquals("Yes, till 9 pm", sent.get("message"));
        // The sent text is awaited rather than asserted at once, so the check holds whether the
        // text appears on send or on the next poll.
        waitFor("the own message by polling", () -> texts(chat).contains("Yes, till 9 pm"));

        say(ravi, me, "Thanks, coming over");
        waitFor("the reply by polling", () -> texts(chat).contains("Thanks, coming over"));
        List<String> shown = texts(chat);
        // Oldest first: the opening question comes before the reply that was sent, which comes
        // before Ravi's last message.
        assertTrue(shown.indexOf("Is the shop open?") < shown.indexOf("Yes, till 9 pm"));
        assertTrue(shown.indexOf("Yes, till 9 pm") < shown.indexOf("Thanks, coming over"));
    }

    @Test
    public void bellListsNotificationsToMailChatAndDelete() throws Exception {
        String me = logIn("Asha Patel", "9800000001", "secret1");
        String ravi = otherUser("Ravi Shah", "9800000002", "Surat");
        say(ravi, me, "Do you deliver?");
        MainActivity main = openMain();
        // The unread message lights the bell's count before anything is opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearCount).getVisibility());

        main.findViewById(R.id.relativeNotification).performClick();
        waitFor("the notifications", () -> find(main, NotificationFragment.class) != null
                && texts(main).contains("Ravi Shah sent you a message: Do you deliver?"));
        // Opening the notifications hides the count again.
        assertEquals(View.GONE, main.findViewById(R.id.linearCount).getVisibility());
        View row = ((RecyclerView) main.findViewById(R.id.rvNotification)).getChildAt(0);
        // Only the city suffix is checked, because the time in front of it depends on when the row
        // was stored.
        assertTrue(text(row, R.id.txtTimeCity).endsWith(" - Surat"));

        row.findViewById(R.id.imgEmail).performClick();
        // Robolectric records the started activity instead of running it, so the mail intent is
        // read back here.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"9800000002@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        row.findViewById(R.id.imgChat).performClick();
        waitFor("the conversation", () -> find(main, ConversationFragment.class) != null
                && find(main, ConversationFragment.class).getView() != null
                && texts(find(main, ConversationFragment.class).getView()).contains("Do you deliver?"));
        // Back returns to the notification list, so the same row's remove button can be used next.
        main.onBackPressed();
        settle();

        row.findViewById(R.id.imgRemove).performClick();
        waitFor("the row removed", () -> ((RecyclerView) main.findViewById(R.id.rvNotification)).getChildCount() == 0);
        assertEquals("Notification deleted", toast());
        // Deleting removes the entry from both the list and the server's notification table.
        assertTrue(server.rows("notification").isEmpty());
    }

    @Test
    public void aBusinessAndAVacancyOpenAChatWithTheirOwner() throws Exception {
        String me = logIn("Asha Patel", "9800000001", "secret1");
        String ravi = otherUser("Ravi Shah", "9800000002", "Surat");
        server.markPaid(ravi);
        post("action", "add_business", "user_id", ravi, "buss_name", "Shah Textiles", "cat_id", "1",
                "full_name", "Ravi Shah", "city", "Surat");
        // Business id "1" assumes the business posted just above was given id 1.
        post("action", "add_vacancy", "user_id", ravi, "business_id", "1", "designation", "Tailor", "city", "Surat");
        MainActivity main = openMain();
        ((RecyclerView) main.findViewById(R.id.rvCompany)).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built by hand from the recorded intent, so the detail screen gets the same extras that
        // the row click put in.
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, open).setup().get();
        waitFor("the business", () -> texts(detail).contains("Shah Textiles"));

        detail.findViewById(R.id.linearMessage).performClick();
        // The message button opens the conversation inside the detail activity, with the owner's
        // name in the header.
        waitFor("the conversation", () -> find(detail, ConversationFragment.class) != null
                && find(detail, ConversationFragment.class).getView() != null);
        View chat = find(detail, ConversationFragment.class).getView();
        assertEquals("Ravi Shah", text(chat, R.id.txtHeaderTitle));
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Price of silk per metre?");
        chat.findViewById(R.id.imgSend).performClick();
        // No message was seeded in this test, so the send is the only chat row.
        waitFor("the message stored", () -> server.rows("chat").size() == 1);
        assertEquals(me, server.rows("chat").get(0).get("from"));
        assertEquals(ravi, server.rows("chat").get(0).get("to"));
        waitFor("the message shown", () -> texts(chat).contains("Price of silk per metre?"));

        // The main screen is still alive behind the detail screen and is driven directly.
        main.findViewById(R.id.linearJob).performClick();
        waitFor("the vacancies", () -> texts(main).contains("Tailor"));
        ((RecyclerView) main.findViewById(R.id.rvJobs)).getChildAt(0).performClick();
        waitFor("the vacancy", () -> find(main, JobsDetailFragment.class) != null
                && find(main, JobsDetailFragment.class).getView() != null);
        find(main, JobsDetailFragment.class).getView().findViewById(R.id.imgChat).performClick();
        // The vacancy's chat shows the message that was sent from the business, so both entry
        // points reach the same conversation between the two users.
        waitFor("the same conversation", () -> find(main, ConversationFragment.class) != null
                && find(main, ConversationFragment.class).getView() != null
                && texts(find(main, ConversationFragment.class).getView()).contains("Price of silk per metre?"));
        assertEquals("Ravi Shah", text(find(main, ConversationFragment.class).getView(), R.id.txtHeaderTitle));
    }

    /** An empty message is not sent; without a network the Inbox says so and asks nothing. */
    @Test
    public void emptyMessageAndNoNetwork() throws Exception {
        String me = logIn("Asha Patel", "9800000001", "secret1");
        String ravi = otherUser("Ravi Shah", "9800000002", "Surat");
        say(ravi, me, "Hello");
        MainActivity main = openMain();
        clickDrawer(main, "Inbox");
        waitFor("the chat list", () -> texts(main).contains("Hello"));
        ((RecyclerView) main.findViewById(R.id.rvChatList)).getChildAt(0).performClick();
        waitFor("the conversation", () -> find(main, ConversationFragment.class) != null
                && find(main, ConversationFragment.class).getView() != null
                && texts(find(main, ConversationFragment.class).getView()).contains("Hello"));
        View chat = find(main, ConversationFragment.class).getView();
        // Nothing has been typed, so the tap must store nothing and leave only the seeded "Hello"
        // row.
        chat.findViewById(R.id.imgSend).performClick();
        settle();
        assertEquals(1, server.rows("chat").size());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgSend).getVisibility());
        // Blank text passes the app's own check; the server refuses it, the send button comes back
        // and polling goes on.
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("   ");
        chat.findViewById(R.id.imgSend).performClick();
        settle();
        assertEquals(1, server.rows("chat").size());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgSend).getVisibility());
        say(ravi, me, "Still there?");
        waitFor("the reply by polling", () -> texts(chat).contains("Still there?"));

        main.onBackPressed();
        settle();
        // From here on, the app is told that there is no network.
        turnNetworkOff();
        clickDrawer(main, "Inbox");
        settle();
        assertEquals("Please Check internet connection", toast());
        // No adapter is ever set, so no list, old or new, is shown while offline.
        assertNull(((RecyclerView) main.findViewById(R.id.rvChatList)).getAdapter());
    }

    /**
     * Posts a message as another user straight to the server, bypassing the screens. Every message
     * this helper posts carries type "T" and an empty pdf.
     */
    private void say(String from, String to, String message) throws Exception {
        post("action", "send_message", "user_id", from, "to", to, "message", message, "type", "T", "pdf", "");
    }
}
