/*
 * Drives the app's post screens end to end under Robolectric against a test server. Each test
 * seeds users and posts through post(...) calls, opens MainActivity, clicks real views, and then
 * checks both what the screen shows and the rows the server holds. List updates arrive
 * asynchronously, so most clicks are followed by waitFor(...) with a condition, or by settle(),
 * before anything is asserted. The tests cover the feed's like toggle, the dial and share intents,
 * the detail screen, posting text with an image, editing and deleting one's own posts, refusal of
 * blank input, and a delete the server rejects.
 */
package com.calrolix.businessbook;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.timeline.EditTimeLineFragment;
import com.calrolix.businessbook.fragment.timeline.MyTimeLineFragment;
import com.calrolix.businessbook.fragment.timeline.TimeLineDetailFragment;
import com.calrolix.businessbook.fragment.timeline.TimeLineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts: the Post tab (list, like, share, detail), a new post, and My Post (edit, delete). */
public class PostJobsTest extends JobSupport {

    @Test
    public void postTabListsLikesSharesAndOpensDetail() throws Exception {
        // Ravi writes the post but Asha is the logged-in viewer. So the like stored on the server
        // must carry Asha's id, while the dial number is Ravi's mobile.
        String ravi = logIn("Ravi Shah", "9800000011", "secret2");
        post("action", "insert_timeline", "user_id", ravi, "post_text", "Fresh mangoes at our stall");
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        main.findViewById(R.id.linearPost).performClick();
        // The list loads asynchronously, so the wait needs both the fragment and the post's text
        // before row 0 can be read.
        waitFor("the Post tab's list", () -> find(main, TimeLineFragment.class) != null
                && texts(main).contains("Fresh mangoes at our stall"));
        TimeLineFragment timeline = find(main, TimeLineFragment.class);
        RecyclerView list = timeline.getView().findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("Ravi Shah"));
        // A fresh post starts with a like count of "0". The next two clicks move it to "1" and
        // back.
        assertEquals("0", ((TextView) row.findViewById(R.id.txtLike)).getText().toString());

        row.findViewById(R.id.linearLike).performClick();
        // The row is looked up again through getChildAt(0) on every poll instead of reusing the
        // earlier row reference.
        waitFor("the like", () -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.txtLike)).getText().toString()));
        List<Map<String, String>> likes = server.rows("like");
        assertEquals(1, likes.size());
        // The like row is keyed by the viewer, Asha, not by the post's author.
        assertEquals(asha, likes.get(0).get("user_id"));
        // A second click on the same row removes the like instead of adding another, which leaves
        // the like table empty.
        list.getChildAt(0).findViewById(R.id.linearLike).performClick();
        waitFor("the unlike", () -> "0".equals(((TextView) list.getChildAt(0).findViewById(R.id.txtLike)).getText().toString()));
        assertTrue(server.rows("like").isEmpty());

        list.getChildAt(0).findViewById(R.id.linearCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is the mobile number given to logIn for Ravi, as a tel: URI.
        assertEquals("tel:9800000011", dial.getDataString());
        // Settled before the share click, so the chooser has been started by the time it is read.
        settle();
        list.getChildAt(0).findViewById(R.id.linearShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser, so the real ACTION_SEND intent is taken out of the
        // chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A text-only share sends the post text, a blank line, then a Play Store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Fresh mangoes at our stall\n\nhttps://play.google.com/"));

        list.getChildAt(0).findViewById(R.id.linearUserInfo).performClick();
        waitFor("the post's detail", () -> find(main, TimeLineDetailFragment.class) != null
                && find(main, TimeLineDetailFragment.class).getView() != null);
        List<String> detail = texts(find(main, TimeLineDetailFragment.class).getView());
        // Passing detail.toString() as the message prints every text on the screen if one is
        // missing. "Ahmedabad" is expected there even though it is not part of the post body.
        assertTrue(detail.toString(), detail.contains("Ravi Shah") && detail.contains("Fresh mangoes at our stall")
                && detail.contains("Ahmedabad"));
    }

    @Test
    public void newPostWithTextAndImage() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        main.findViewById(R.id.linearPost).performClick();
        waitFor("the Post tab", () -> find(main, TimeLineFragment.class) != null
                && find(main, TimeLineFragment.class).getView() != null);
        View tab = find(main, TimeLineFragment.class).getView();
        ((EditText) tab.findViewById(R.id.edtTimeLine)).setText("OPEN today till 9 PM");
        // The image icon starts the picker, and pickImage answers it with a test image file.
        tab.findViewById(R.id.imgTimeline).performClick();
        pickImage(main, imageFile("shop.png"));
        tab.findViewById(R.id.imgSend).performClick();
        // The app rewrites the text before saving: "OPEN today till 9 PM" is stored and shown as
        // "Open today till 9 pm", with the first letter upper case and the rest lower case.
        waitFor("the new post in the list", () -> texts(tab).contains("Open today till 9 pm"));

        List<Map<String, String>> posts = server.rows("post");
        assertEquals(1, posts.size());
        assertEquals(asha, posts.get(0).get("user_id"));
        assertEquals("Open today till 9 pm", posts.get(0).get("post_text"));
        // The server keeps a relative path under files/ for the uploaded picture.
        assertTrue(posts.get(0).get("image").startsWith("files/"));
        assertEquals("Post added", toast());
        // After a successful send the input box is emptied.
        assertEquals("", ((EditText) tab.findViewById(R.id.edtTimeLine)).getText().toString());
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        View image = list.getChildAt(0).findViewById(R.id.iv_auto_image_slider);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives a full URL, the stored relative path prefixed with the server's base
        // URL.
        assertTrue(viewer.getStringExtra("image_path").startsWith(server.baseUrl()));

        // A post with an image is shared as the downloaded picture with its text.
        list.getChildAt(0).findViewById(R.id.linearShare).performClick();
        // A collection while the picture loads must not lose the share.
        System.gc();
        waitFor("the image share", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Open today till 9 pm\n\n"));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void myPostsEditAndDelete() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        // The posts are seeded in this order, so "New stock of sarees" is the newest and sits at
        // row 0.
        post("action", "insert_timeline", "user_id", asha, "post_text", "Diwali sale");
        post("action", "insert_timeline", "user_id", asha, "post_text", "New stock of sarees");
        MainActivity main = openMain();
        clickDrawer(main, "My Post");
        waitFor("my posts", () -> find(main, MyTimeLineFragment.class) != null
                && texts(main).contains("Diwali sale") && texts(main).contains("New stock of sarees"));
        RecyclerView list = find(main, MyTimeLineFragment.class).getView().findViewById(R.id.rvMyTimeLine);

        // The newest first: edit it.
        list.getChildAt(0).findViewById(R.id.imgMore).performClick();
        // Picks the edit entry of the popup that imgMore opened.
        menuItem(R.id.edit);
        waitFor("the edit screen", () -> find(main, EditTimeLineFragment.class) != null
                && find(main, EditTimeLineFragment.class).getView() != null);
        View edit = find(main, EditTimeLineFragment.class).getView();
        EditText text = edit.findViewById(R.id.edtTimeLine);
        // The edit screen opens prefilled with the post's current text.
        assertEquals("New stock of sarees", text.getText().toString());
        text.setText("new stock of silk sarees");
        edit.findViewById(R.id.btnUpdate).performClick();
        // Saving closes the edit screen and refreshes My Post. The lower-case first letter that
        // was typed is capitalised, just as on a new post.
        waitFor("the edited post in my list", () -> find(main, EditTimeLineFragment.class) == null
                && texts(main).contains("New stock of silk sarees"));
        // The edit updates the existing row instead of adding one, so the count stays at 2.
        assertEquals(2, server.rows("post").size());
        assertTrue(server.rows("post").stream().anyMatch(p -> p.get("post_text").equals("New stock of silk sarees")));

        // The older post sits at child index 2, not 1. The text check on the next line confirms it
        // is the right row before its menu is used.
        View second = list.getChildAt(2);
        assertTrue(texts(second).contains("Diwali sale"));
        second.findViewById(R.id.imgMore).performClick();
        menuItem(R.id.delete);
        // Lets the confirm dialog appear so that getLatestDialog returns it.
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        waitFor("the deleted post gone", () -> !texts(main).contains("Diwali sale"));
        assertEquals("Post deleted", toast());
        List<Map<String, String>> posts = server.rows("post");
        assertEquals(1, posts.size());
        assertEquals("New stock of silk sarees", posts.get(0).get("post_text"));
    }

    @Test
    public void emptyPostOrEditIsRefused() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        post("action", "insert_timeline", "user_id", asha, "post_text", "Diwali sale");
        MainActivity main = openMain();
        main.findViewById(R.id.linearPost).performClick();
        waitFor("the Post tab", () -> find(main, TimeLineFragment.class) != null && texts(main).contains("Diwali sale"));
        View tab = find(main, TimeLineFragment.class).getView();
        ((EditText) tab.findViewById(R.id.edtTimeLine)).setText("   ");
        tab.findViewById(R.id.imgSend).performClick();
        settle();
        assertEquals("Please fill requirements", toast());
        // Only the seeded post is stored.
        assertEquals(1, server.rows("post").size());

        clickDrawer(main, "My Post");
        waitFor("my posts", () -> find(main, MyTimeLineFragment.class) != null
                && find(main, MyTimeLineFragment.class).getView() != null && texts(find(main, MyTimeLineFragment.class).getView()).contains("Diwali sale"));
        RecyclerView list = find(main, MyTimeLineFragment.class).getView().findViewById(R.id.rvMyTimeLine);
        list.getChildAt(0).findViewById(R.id.imgMore).performClick();
        menuItem(R.id.edit);
        waitFor("the edit screen", () -> find(main, EditTimeLineFragment.class) != null
                && find(main, EditTimeLineFragment.class).getView() != null);
        View edit = find(main, EditTimeLineFragment.class).getView();
        ((EditText) edit.findViewById(R.id.edtTimeLine)).setText("");
        edit.findViewById(R.id.btnUpdate).performClick();
        settle();
        assertEquals("Please fill requirements", toast());
        assertEquals("Diwali sale", server.rows("post").get(0).get("post_text"));
        // A refused update leaves the edit screen open and the stored text unchanged.
        assertNotNull(find(main, EditTimeLineFragment.class));
    }

    @Test
    public void deletingAPostAlreadyGoneShowsWhyAndKeepsTheRow() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        post("action", "insert_timeline", "user_id", asha, "post_text", "Diwali sale");
        MainActivity main = openMain();
        clickDrawer(main, "My Post");
        waitFor("my posts", () -> find(main, MyTimeLineFragment.class) != null && texts(main).contains("Diwali sale"));
        RecyclerView list = find(main, MyTimeLineFragment.class).getView().findViewById(R.id.rvMyTimeLine);
        list.getChildAt(0).findViewById(R.id.imgMore).performClick();
        menuItem(R.id.delete);
        // Deleted meanwhile on another device.
        post("action", "delete_my_post", "user_id", asha, "time_id", server.rows("post").get(0).get("id"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDelete).performClick();
        // The server answers "Post not found", which appears as a toast. The app then keeps the
        // confirm dialog open and leaves the row in the list instead of dropping it locally.
        waitFor("the server's answer", () -> "Post not found".equals(toast()));
        assertTrue(confirm.isShowing());
        assertTrue(texts(list).contains("Diwali sale"));
    }
}
