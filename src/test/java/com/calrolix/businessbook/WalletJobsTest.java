/*
 * Drives the wallet screens end to end under Robolectric. Each test seeds ledger entries through
 * the server under the logged-in user's id, opens the wallet from Home and moves between fragments
 * by clicking views. It then checks both the texts on screen and the rows the server holds. The
 * helpers chain in order: openWallet builds the wallet activity from the intent Home started,
 * openLedger opens a customer inside it, and ledgerRow, keypad and attachBill act within the
 * fragments reached from there. The phone's part is played by PhoneContacts answering the contacts
 * query, installWhatsApp registering a share target, and attachBill returning a photo as the image
 * picker would.
 */
package com.calrolix.businessbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.BusinessWalletActivity;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.ReminderBottomDialog;
import com.calrolix.businessbook.fragment.bussnesswallet.AddTransactionFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.ContactListFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.EntryDetailFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.MainViewReportFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.TransactionDetailFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.ViewReportFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The khata wallet: customers and totals, a customer from contacts, ledger, entries, reminder, reports. */
public class WalletJobsTest extends JobSupport {

    /**
     * Id returned by logIn for the user of every test; entry files each seeded row under it, so
     * the seeded rows and the wallet screens belong to the same user.
     */
    private String userId;

    @Before
    public void logInAsha() throws Exception {
        // Runs before each test, so each one starts logged in; this name and number are the ones
        // the reminder test expects as the sender, "Asha Patel" and "9800000001".
        userId = logIn("Asha Patel", "9800000001", "secret1");
    }

    // ---- the test's own setup and the host's part ----

    /** One ledger entry, stored through the server as the app stores it. */
    private void entry(String name, String number, String type, String amount, String note, String date) throws Exception {
        // The amount goes in as one value with its type; the stored rows read back in the tests
        // carry it under a credit or a debit column instead, with 0 in the other.
        post("action", "insert_khatauser", "user_id", userId, "name", name, "number", number, "type", type,
                "amount", amount, "description", note, "date", date);
    }

    /** The phone's contacts provider, answering the app's phone query with name/number pairs. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Flat pairs, name then number; an odd trailing element has no number and is skipped by
         * the loop's i + 1 bound.
         */
        private final String[] namesAndNumbers;

        /**
         * The array is kept as given, and its pairs are read afresh on every query.
         */
        PhoneContacts(String... namesAndNumbers) {
            this.namesAndNumbers = namesAndNumbers;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection, selection and sort order: every query returns all pairs in
         * the order given. Any sorting or merging the contact list shows is therefore done by the
         * app; the six pairs in the contacts test give six cursor rows, yet the list shows five.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the display name and phone number columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i + 1 < namesAndNumbers.length; i += 2) {
                cursor.addRow(new Object[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
            }
            return cursor;
        }
        /**
         * Writes and type lookups are not answered: inserts return null, and deletes and updates
         * report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** WhatsApp installed on the phone, taking shared images. */
    private void installWhatsApp() throws Exception {
        ComponentName picker = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so without this
        // category the filter would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
    }

    // ---- walking the screens ----

    /** Opens the wallet as a logged-in user does: Home's "KhataVahi" menu entry. */
    private BusinessWalletActivity openWallet() throws Exception {
        // Starts from Home rather than launching the wallet directly, so the wallet receives the
        // intent and extras that the menu builds.
        MainActivity main = openMain();
        rowWith(main.findViewById(R.id.rvHomeMenu), "KhataVahi").performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and the wallet is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessWalletActivity.class.getName(), next.getComponent().getClassName());
        BusinessWalletActivity wallet = Robolectric.buildActivity(BusinessWalletActivity.class, next).setup().get();
        RecyclerView customers = wallet.findViewById(R.id.rvTransactions);
        // The customer list gets its adapter only once the wallet has loaded its customers;
        // reading rows before that would see an empty list.
        waitFor("the wallet's customers", () -> customers.getAdapter() != null);
        settle();
        return wallet;
    }

    /** Taps the view with the id on the fragment's screen. */
    private static void click(Fragment fragment, int id) {
        // Requires the fragment's view to exist; on a fragment with no view, getView() is null and
        // this throws.
        click(fragment.getView().findViewById(id));
    }

    /** Types an amount on the add-entry keypad. */
    private static void keypad(AddTransactionFragment add, String keys) {
        // Each character is one key press, in order: digits press their key, '<' presses delete
        // and 'C' presses clear. For example "<<<300" removes three characters, then types 300.
        // Any other character indexes outside the ten-id array and throws.
        for (char key : keys.toCharArray()) {
            int id = key == '<' ? R.id.linearDelete : key == 'C' ? R.id.linearAc : new int[]{R.id.linearZero,
                    R.id.linearOne, R.id.linearTwo, R.id.linearThree, R.id.linearFour, R.id.linearFive, R.id.linearSix,
                    R.id.linearSeven, R.id.linearEight, R.id.linearNine}[key - '0'];
            click(add, id);
        }
    }

    /** Opens a customer's ledger from the wallet's list and waits for its entries. */
    private TransactionDetailFragment openLedger(BusinessWalletActivity wallet, String name) {
        // rowWith finds the wallet row showing the name; the ledger fragment is then looked up on
        // the wallet.
        click(rowWith(wallet.findViewById(R.id.rvTransactions), name));
        TransactionDetailFragment ledger = find(wallet, TransactionDetailFragment.class);
        RecyclerView entries = ledger.getView().findViewById(R.id.rv_entries);
        // Waits for at least one laid-out entry as well as the adapter, so this suits only
        // customers who already have entries; an empty ledger never meets the condition.
        waitFor(name + "'s ledger", () -> entries.getAdapter() != null && entries.getChildCount() > 0);
        settle();
        return ledger;
    }

    /** The ledger row that shows these texts, once the list has laid it out. */
    private View ledgerRow(TransactionDetailFragment ledger, String... shown) {
        RecyclerView entries = ledger.getView().findViewById(R.id.rv_entries);
        // A one-slot array lets the lambda record the row, since a lambda can't assign a local
        // variable. The scan reruns each time the condition is checked, and the last matching
        // child wins.
        View[] row = new View[1];
        waitFor("a ledger row with " + Arrays.asList(shown), () -> {
            for (int i = 0; i < entries.getChildCount(); i++) {
                // A row matches when its texts include every given text, in any order; only rows
                // the RecyclerView has laid out are children, so an entry off screen is not found.
                if (texts(entries.getChildAt(i)).containsAll(Arrays.asList(shown))) {
                    row[0] = entries.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Attaches a bill as the user does: chooser, camera, and the camera's photo (the host's part). */
    private void attachBill(BusinessWalletActivity wallet, View addControl, String file) throws Exception {
        // Tapping the add control opens a list chooser, and its first item is taken.
        click(addControl);
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 is the choice that leads to the picker started with image_picker_option 0,
        // checked below.
        shadowOf(chooser).clickOnItem(0);
        idle();
        Intent camera = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(0, camera.getIntExtra("image_picker_option", -1));
        // The reply goes to the wallet, which started the picker for a result, and carries the
        // file's Uri under "path".
        shadowOf(wallet).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("path", Uri.fromFile(imageFile(file))));
        idle();
    }

    /** Whether the app's file provider shares a PNG image (the card the app drew) under this Uri. */
    private boolean isPng(Uri uri) throws Exception {
        // Only Uris from the app's own file provider pass, since their authority must be the
        // package name.
        assertEquals(app.getPackageName(), uri.getAuthority());
        // The file is looked up by the Uri's last segment in the app's external Pictures folder,
        // which ties the Uri to a file the app wrote there.
        File card = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        // Arrays.copyOf pads with zero bytes, so a file shorter than four bytes fails the check
        // below instead of throwing.
        byte[] head = Arrays.copyOf(Files.readAllBytes(card.toPath()), 4);
        // Bytes 1 to 3 of a PNG file spell "PNG" in its signature; byte 0 is not checked.
        return head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
    }

    /**
     * Filters the list in place and returns the same list, keeping rows whose key equals value; a
     * row without the key is dropped, and value must not be null. For example, khata_image rows
     * are kept only where khata_id is the new credit's id.
     */
    private static List<Map<String, String>> rowsOf(List<Map<String, String>> rows, String key, String value) {
        rows.removeIf(row -> !value.equals(row.get(key)));
        return rows;
    }

    // ---- one test per job ----

    /** The wallet lists each customer's net balance, the totals to get and to give, and searches. */
    @Test
    public void walletShowsCustomersWithTotalsAndSearches() throws Exception {
        // Ravi gets a 500 credit and a 200 debit and Meena a 150 debit, which give the numbers
        // checked below.
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        entry("Ravi Shah", "9811111111", "debit", "200", "paid back", "02 Mar 24");
        entry("Meena Rao", "9822222222", "debit", "150", "rice", "03 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        RecyclerView customers = wallet.findViewById(R.id.rvTransactions);

        // Ravi nets 500 − 200 = 300 to get and shows his latest date, 02 Mar 24, while Meena has
        // 150 to give. Each row starts with the first two letters of the name. The totals sum each
        // side: 300 to get, 150 to give. texts reads every row in order, so the list order is
        // checked too.
        assertEquals(Arrays.asList("Ra", "Ravi Shah", "02 Mar 24", "₹300", "You will get",
                "Me", "Meena Rao", "03 Mar 24", "₹150", "You will give"), texts(customers));
        assertEquals("₹300", ((TextView) wallet.findViewById(R.id.txtTotalCredit)).getText().toString());
        assertEquals("₹150", ((TextView) wallet.findViewById(R.id.txtTotalDebit)).getText().toString());

        ((EditText) wallet.findViewById(R.id.edtSearch)).setText("meena");
        // Search ignores case, so "meena" finds "Meena Rao"; clearing the field brings both
        // customers back.
        settle();
        assertEquals(Arrays.asList("Me", "Meena Rao", "03 Mar 24", "₹150", "You will give"), texts(customers));
        ((EditText) wallet.findViewById(R.id.edtSearch)).setText("");
        settle();
        assertEquals(2, customers.getChildCount());
    }

    /** A phone contact becomes a customer: picked from the list, first entry saved, then listed. */
    @Test
    public void customerAddedFromThePhonesContacts() throws Exception {
        // Registered before the wallet opens, so the contact list reads these pairs; "Anil Mehta"
        // and "anil mehta" differ only in case.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts(
                "Zoya Khan", "98333 33333", "Anil Mehta", "+919844444444", "anil mehta", "9844444444",
                "Bina Shah", "9855555555", "Chetan Das", "9866666666", "Dev Joshi", "9877777777"));
        BusinessWalletActivity wallet = openWallet();

        click(wallet.findViewById(R.id.cardAddCustomer));
        ContactListFragment contacts = find(wallet, ContactListFragment.class);
        RecyclerView list = contacts.getView().findViewById(R.id.rvContactList);
        waitFor("the contacts", () -> list.getChildCount() > 0);
        // Sorted by name, one row per name whatever its case.
        assertEquals(5, list.getAdapter().getItemCount());
        // Of the two Anil rows, the one kept shows "+919844444444", the number of the first pair
        // given.
        assertEquals(Arrays.asList("An", "Anil Mehta", "+919844444444"), texts(list.getChildAt(0)));
        ((EditText) contacts.getView().findViewById(R.id.edtSearch)).setText("333");
        // Searching "333" matches Zoya by her number, not by her name.
        settle();
        assertEquals(Arrays.asList("Zo", "Zoya Khan", "98333 33333"), texts(list));

        click(list.getChildAt(0));
        settle();
        // Picking a contact closes the list and opens a ledger for that name and number, with
        // linearMain hidden before any entry exists.
        assertNull(find(wallet, ContactListFragment.class));
        TransactionDetailFragment ledger = find(wallet, TransactionDetailFragment.class);
        assertEquals("Zoya Khan", text(ledger, R.id.txtNameHeader));
        assertEquals("98333 33333", text(ledger, R.id.txtPhoneHeader));
        assertEquals(View.GONE, ledger.getView().findViewById(R.id.linearMain).getVisibility());

        click(ledger, R.id.btnCredit);
        AddTransactionFragment add = find(wallet, AddTransactionFragment.class);
        keypad(add, "100");
        click(add, R.id.btnCreditDebit);
        // The first khata row keeps the contact's number exactly as shown, space included.
        waitFor("the first entry stored", () -> server.rows("khata").size() == 1);
        Map<String, String> stored = server.rows("khata").get(0);
        assertEquals("Zoya Khan", stored.get("name"));
        assertEquals("98333 33333", stored.get("number"));
        assertEquals("100", stored.get("credit"));

        // The ledger's balance changes to ₹100 only after the save completes, hence the wait.
        waitFor("the ledger's balance", () -> text(ledger, R.id.txtTotalAmount).equals("₹100"));
        click(ledger, R.id.img_back);
        RecyclerView customers = wallet.findViewById(R.id.rvTransactions);
        waitFor("Zoya in the wallet", () -> texts(customers).contains("Zoya Khan"));
        // The app picks the date of this entry, so the expected wallet row reuses the date the
        // server stored.
        assertEquals(Arrays.asList("Zo", "Zoya Khan", stored.get("date"), "₹100", "You will get"), texts(customers));
    }

    /** A customer's ledger: entries newest first, net balance; back refreshes the wallet. */
    @Test
    public void customerLedgerShowsEntriesAndBalance() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        entry("Ravi Shah", "9811111111", "debit", "200", "paid back", "02 Mar 24");
        BusinessWalletActivity wallet = openWallet();

        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");
        assertEquals(Arrays.asList("Ra", "Ravi Shah", "9811111111"),
                Arrays.asList(text(ledger, R.id.txtFirstCharacterHeader), text(ledger, R.id.txtNameHeader),
                        text(ledger, R.id.txtPhoneHeader)));
        // Net 500 − 200 = 300, on the credit side.
        assertEquals("₹300", text(ledger, R.id.txtTotalAmount));
        assertEquals("Credit", text(ledger, R.id.txtCreditDebit));
        List<String> rows = texts(ledger.getView().findViewById(R.id.rv_entries));
        // Newest first: the 02 Mar debit sits above the 01 Mar credit, and each row's Balance
        // figure here is that entry's own amount.
        assertEquals(Arrays.asList("02 Mar 24", "paid back", "Balance", "₹200", "01 Mar 24", "cloth", "Balance", "₹500"), rows);

        // Paid in full meanwhile; going back shows the wallet as the server now has it.
        entry("Ravi Shah", "9811111111", "debit", "300", "settled", "04 Mar 24");
        // The debit was added on the server only, so the wallet is known to be refreshed when its
        // new date, 04 Mar 24, appears; a list kept from before would never show it.
        click(ledger, R.id.img_back);
        RecyclerView customers = wallet.findViewById(R.id.rvTransactions);
        waitFor("the refreshed wallet", () -> texts(customers).contains("04 Mar 24"));
        assertNull(find(wallet, TransactionDetailFragment.class));
        // 500 − 200 − 300 = 0, and a zero balance is still labelled "You will get".
        assertEquals(Arrays.asList("Ra", "Ravi Shah", "04 Mar 24", "₹0", "You will get"), texts(customers));
    }

    /** A credit with note, date and bill; a debit; then editing the credit and deleting its bill. */
    @Test
    public void creditAndDebitEntriesAddedThenOneEditedAndItsBillDeleted() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");

        click(ledger, R.id.btnCredit);
        AddTransactionFragment add = find(wallet, AddTransactionFragment.class);
        // The header tells credit from debit, and the same fragment serves both buttons.
        assertEquals("Credit", text(add, R.id.txtHeaderTitle));
        keypad(add, "250");
        ((EditText) add.getView().findViewById(R.id.edtNote)).setText("cement");
        click(add, R.id.cardDate);
        // pickDate answers the date dialog opened by cardDate, and the app shows the result as "dd
        // MMM yy".
        pickDate(2024, Calendar.MARCH, 5);
        assertEquals("05 Mar 24", text(add, R.id.txtDate));
        attachBill(wallet, add.getView().findViewById(R.id.txtAttachBills), "bill.png");
        RecyclerView bills = add.getView().findViewById(R.id.rvImages);
        // One attached bill gives two items, the bill and the trailing add cell, as the four-bill
        // test also shows.
        assertEquals(2, bills.getAdapter().getItemCount());
        click(add, R.id.btnCreditDebit);
        waitFor("the credit stored", () -> server.rows("khata").size() == 2);
        Map<String, String> credit = server.rows("khata").get(1);
        // The stored credit has 250 under credit and 0 under debit, plus the note, the chosen date
        // and the customer's name and number from the ledger.
        assertEquals(Arrays.asList("credit", "250", "0", "cement", "05 Mar 24", "Ravi Shah", "9811111111"),
                Arrays.asList(credit.get("type"), credit.get("credit"), credit.get("debit"), credit.get("description"),
                        credit.get("date"), credit.get("name"), credit.get("number")));
        // Exactly one image row points at the new entry's id.
        assertEquals(1, rowsOf(server.rows("khata_image"), "khata_id", credit.get("id")).size());
        // 500 + 250 = 750, and the add screen closes once the entry is saved.
        waitFor("the ledger with the credit", () -> text(ledger, R.id.txtTotalAmount).equals("₹750"));
        assertNull(find(wallet, AddTransactionFragment.class));
        RecyclerView rowBills = ledgerRow(ledger, "cement").findViewById(R.id.rvImages);
        // The ledger row shows the one bill and no add cell.
        assertEquals(1, rowBills.getAdapter().getItemCount());

        click(ledger, R.id.btnDebit);
        AddTransactionFragment debit = find(wallet, AddTransactionFragment.class);
        assertEquals("Debit", text(debit, R.id.txtHeaderTitle));
        keypad(debit, "100");
        click(debit, R.id.btnCreditDebit);
        waitFor("the debit stored", () -> server.rows("khata").size() == 3);
        assertEquals("100", server.rows("khata").get(2).get("debit"));
        // 750 − 100 = 650.
        waitFor("the ledger with the debit", () -> text(ledger, R.id.txtTotalAmount).equals("₹650"));
        ledgerRow(ledger, "₹100");

        // Tapping the cement row opens its detail, and editing reopens the add screen filled with
        // the stored amount, note and date.
        click(ledgerRow(ledger, "cement"));
        EntryDetailFragment detail = find(wallet, EntryDetailFragment.class);
        click(detail, R.id.linearEditEntry);
        AddTransactionFragment edit = find(wallet, AddTransactionFragment.class);
        assertEquals(Arrays.asList("250", "cement", "05 Mar 24"), Arrays.asList(text(edit, R.id.edtAmount),
                text(edit, R.id.edtNote), text(edit, R.id.txtDate)));
        RecyclerView stored = edit.getView().findViewById(R.id.rvImages);
        settle();
        // Removing an uploaded bill deletes its image row on the server at once, before the edit
        // is saved, which leaves only the add cell.
        click(stored.getChildAt(0).findViewById(R.id.imgRemove));
        waitFor("the bill deleted", () -> server.rows("khata_image").isEmpty());
        settle();
        assertEquals(1, stored.getAdapter().getItemCount());
        // Three deletes clear "250", then "300" is typed.
        keypad(edit, "<<<300");
        click(edit, R.id.btnCreditDebit);
        // The edit updates row 1 in place, so the row count stays at three.
        waitFor("the edit stored", () -> "300".equals(server.rows("khata").get(1).get("credit")));
        assertEquals(3, server.rows("khata").size());
        // 500 + 300 − 100 = 700; with its bill gone, the row hides its bill list.
        waitFor("the ledger with the edit", () -> text(ledger, R.id.txtTotalAmount).equals("₹700"));
        assertNull(find(wallet, EntryDetailFragment.class));
        assertEquals(View.GONE, ledgerRow(ledger, "cement", "₹300").findViewById(R.id.rvImages).getVisibility());
    }

    /** An entry's detail, shared to WhatsApp as a card, then deleted. */
    @Test
    public void entryDetailSharedThenDeleted() throws Exception {
        installWhatsApp();
        // The number carries a space, which lets the share below show how it is rewritten.
        entry("Ravi Shah", "98111 11111", "credit", "500", "cloth", "01 Mar 24");
        entry("Ravi Shah", "98111 11111", "debit", "200", "paid back", "02 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");

        click(ledgerRow(ledger, "cloth"));
        EntryDetailFragment detail = find(wallet, EntryDetailFragment.class);
        // The detail shows the amount with a space after ₹, "Gave" for a credit, and the
        // customer's current balance, 500 − 200 = 300, on the credit side.
        assertEquals(Arrays.asList("Ra", "Ravi Shah", "01 Mar 24", "₹ 500", "Gave", "Credit", "₹ 300", "cloth"),
                Arrays.asList(text(detail, R.id.txtFirstCharacter), text(detail, R.id.txtContactName),
                        text(detail, R.id.txtDate), text(detail, R.id.txtAmount), text(detail, R.id.txtStatus),
                        text(detail, R.id.txtCurrentBalanceDefault), text(detail, R.id.txtCurrentBalance),
                        text(detail, R.id.txtDetail)));

        click(detail, R.id.linearShare);
        Intent share = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The jid is the number with its space removed and 91 put in front: "98111 11111" becomes
        // 919811111111.
        assertEquals("919811111111@s.whatsapp.net", share.getStringExtra("jid"));
        assertEquals("image/*", share.getType());
        // The card goes as a content Uri from the app's file provider, and isPng checks the file
        // behind it.
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        assertTrue(isPng(card));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Business Book"));
        // Sharing leaves the detail screen open.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.linearEditEntry).getVisibility());

        click(detail, R.id.linearDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want Delete \nthis Entry?",
                ((TextView) confirm.findViewById(R.id.txtContent)).getText().toString());
        // Confirming deletes the 01 Mar credit, so only the debit remains.
        click(confirm.findViewById(R.id.btnDelete));
        waitFor("the entry deleted", () -> server.rows("khata").size() == 1);
        assertEquals("paid back", server.rows("khata").get(0).get("description"));
        RecyclerView entries = ledger.getView().findViewById(R.id.rv_entries);
        // The ledger reloads to the one remaining entry, and with only a 200 debit left the
        // balance switches to the Debit side.
        waitFor("the ledger without it", () -> texts(entries).equals(Arrays.asList("02 Mar 24", "paid back", "Balance", "₹200")));
        assertEquals("₹200", text(ledger, R.id.txtTotalAmount));
        assertEquals("Debit", text(ledger, R.id.txtCreditDebit));
        assertEquals("Entry deleted", toast());
        // Afterwards the dialog is closed and the detail screen is gone.
        assertFalse(confirm.isShowing());
        assertNull(find(wallet, EntryDetailFragment.class));
    }

    /** The payment reminder: the card shared with its message, and the same message by SMS. */
    @Test
    public void paymentReminderSharedAsCardAndSms() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");
        // Today's date in "dd MMM yy" form and the default locale, because the reminder is dated
        // by the day it is sent, not by the entry.
        String today = new SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        // The amount is the ledger balance of 500, and the sender's name and number are the
        // logged-in user's.
        String message = "Dear Sir/Madam,\nYour payment of ₹ 500 is pending at Asha Patel(9800000001) on "
                + today + ". Please Pay As Soon As Possible.";

        click(ledger, R.id.linearReminder);
        settle();
        ReminderBottomDialog reminder = find(wallet, ReminderBottomDialog.class);
        assertEquals(Arrays.asList("Send reminder to Ravi Shah", "₹ 500", "on " + today, "Sent by Asha Patel", "9800000001"),
                Arrays.asList(text(reminder, R.id.txtTitle), text(reminder, R.id.txtAmount), text(reminder, R.id.txtDate),
                        text(reminder, R.id.txtSentBy), text(reminder, R.id.txtPhone)));
        // Sending wraps an image share in a chooser; its text is the message, then the app name
        // and a store link built from the package name.
        click(reminder, R.id.btnSendReminder);
        Intent chooser = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(message + "\n\nBusiness Book\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(isPng(card));
        // The bottom sheet is dismissed so the ledger's SMS control can be tapped.
        reminder.dismiss();
        settle();

        click(ledger, R.id.linearSms);
        Intent sms = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the number with +91 added and carries the message without the store
        // link.
        assertEquals("smsto:+919811111111", sms.getDataString());
        assertEquals(message, sms.getStringExtra("sms_body"));
    }

    /** The customer's report and the main report: totals, net balance, entries, search. */
    @Test
    public void customerReportAndMainReport() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        entry("Ravi Shah", "9811111111", "debit", "200", "paid back", "02 Mar 24");
        entry("Meena Rao", "9822222222", "debit", "150", "rice", "03 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");

        click(ledger, R.id.linearViewReport);
        ViewReportFragment report = find(wallet, ViewReportFragment.class);
        // Each side is totalled: gave 500 for the credit, got 200 for the debit. The net is 300 on
        // the credit side, over two entries.
        assertEquals(Arrays.asList("Report of Ravi Shah", "₹ 500", "₹ 200", "Credit", "₹ 300", "2 Entries"),
                Arrays.asList(text(report, R.id.txtHeaderTitle), text(report, R.id.txtTotalGave),
                        text(report, R.id.txtTotalGot), text(report, R.id.txtNetBalanceHint),
                        text(report, R.id.txtNetBalance), text(report, R.id.txtEntries)));
        RecyclerView reportRows = report.getView().findViewById(R.id.rv_entries);
        settle();
        // Report rows, newest first, show date, note and amount.
        assertEquals(Arrays.asList("02 Mar 24", "paid back", "₹200", "01 Mar 24", "cloth", "₹500"), texts(reportRows));
        ((EditText) report.getView().findViewById(R.id.edtSearch)).setText("clo");
        settle();
        // Search matches part of the note, so "clo" keeps only the cloth entry.
        assertEquals(Arrays.asList("01 Mar 24", "cloth", "₹500"), texts(reportRows));
        click(report, R.id.imgBack);
        settle();
        // Reopened after a search, the report still holds the whole ledger.
        click(ledger, R.id.linearViewReport);
        // The count comes from the whole ledger again, not from the filtered list.
        assertEquals("2 Entries", text(find(wallet, ViewReportFragment.class), R.id.txtEntries));
        click(find(wallet, ViewReportFragment.class), R.id.imgBack);
        settle();
        // Going back to the wallet lets the main report be opened from there.
        click(ledger, R.id.img_back);
        settle();

        click(wallet.findViewById(R.id.txtViewReport));
        MainViewReportFragment main = find(wallet, MainViewReportFragment.class);
        RecyclerView mainRows = main.getView().findViewById(R.id.rv_entries);
        waitFor("the main report", () -> mainRows.getAdapter() != null);
        settle();
        // Across all customers: gave 500, got 200 + 150 = 350, net 500 − 350 = 150 on the credit
        // side, over three entries.
        assertEquals(Arrays.asList("₹ 500", "₹ 350", "Credit", "₹ 150", "3 Entries"),
                Arrays.asList(text(main, R.id.txtTotalGave), text(main, R.id.txtTotalGot),
                        text(main, R.id.txtCreditDebit), text(main, R.id.txtNetBalance), text(main, R.id.txtEntries)));
        assertEquals(3, mainRows.getAdapter().getItemCount());
        ((EditText) main.getView().findViewById(R.id.edtSearch)).setText("meena");
        settle();
        // Searching "meena" keeps her one entry.
        assertEquals(1, mainRows.getAdapter().getItemCount());
        assertTrue(texts(mainRows).containsAll(Arrays.asList("Meena Rao", "03 Mar 24", "rice", "₹150")));
    }

    // ---- the rules these jobs rest on ----

    /** The amount keypad: no leading zero, delete, clear; an empty amount is refused and nothing is sent. */
    @Test
    public void amountKeypadRulesAndAnEmptyAmountRefused() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");
        click(ledger, R.id.btnDebit);
        AddTransactionFragment add = find(wallet, AddTransactionFragment.class);

        // A leading zero is refused, so "0" on an empty amount leaves it empty.
        keypad(add, "0");
        assertEquals("", text(add, R.id.edtAmount));
        // "1050" is typed whole, since zero is accepted after a digit, then delete drops the last
        // character, leaving 105.
        keypad(add, "1050<");
        assertEquals("105", text(add, R.id.edtAmount));
        keypad(add, "C");
        assertEquals("", text(add, R.id.edtAmount));

        // Saving an empty amount shows a toast, sends nothing (the seeded row is still the only
        // one) and keeps the add screen open.
        click(add, R.id.btnCreditDebit);
        settle();
        assertEquals("Please enter Amount", toast());
        assertEquals(1, server.rows("khata").size());
        assertNotNull(find(wallet, AddTransactionFragment.class));
    }

    /** Reminder and SMS are for money to get: with a balance to give, neither does anything. */
    @Test
    public void reminderAndSmsOnlyForABalanceToGet() throws Exception {
        entry("Meena Rao", "9822222222", "debit", "150", "rice", "03 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Meena Rao");
        // Meena's only entry is a debit, so her balance is on the Debit side.
        assertEquals("Debit", text(ledger, R.id.txtCreditDebit));
        // The reminder control is disabled; the clicks below check that neither it nor SMS acts
        // anyway.
        assertFalse(ledger.getView().findViewById(R.id.linearReminder).isEnabled());

        click(ledger, R.id.linearReminder);
        settle();
        assertNull(find(wallet, ReminderBottomDialog.class));
        click(ledger, R.id.linearSms);
        // No SMS intent was started.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /** Bills: at most four on an entry; one not yet uploaded is removed without asking the server. */
    @Test
    public void atMostFourBillsAndAnUnsentOneRemovedLocally() throws Exception {
        entry("Ravi Shah", "9811111111", "credit", "500", "cloth", "01 Mar 24");
        BusinessWalletActivity wallet = openWallet();
        TransactionDetailFragment ledger = openLedger(wallet, "Ravi Shah");
        click(ledger, R.id.btnCredit);
        AddTransactionFragment add = find(wallet, AddTransactionFragment.class);
        RecyclerView bills = add.getView().findViewById(R.id.rvImages);

        // Each round attaches a bill through the add cell, taken as the list's last child.
        for (int i = 1; i <= 4; i++) {
            settle();
            View addCell = bills.getChildAt(bills.getChildCount() - 1).findViewById(R.id.linear_add);
            attachBill(wallet, addCell, "bill" + i + ".png");
        }
        settle();
        // With four bills the add cell is gone: four items, the last one of type 0, a bill.
        assertEquals(4, bills.getAdapter().getItemCount());
        assertEquals(0, bills.getAdapter().getItemViewType(3));

        // The first bill has not been uploaded, so removing it touches only the list, and the add
        // cell returns as type 1 at position 3.
        click(bills.getChildAt(0).findViewById(R.id.imgRemove));
        settle();
        assertEquals(4, bills.getAdapter().getItemCount());
        assertEquals(1, bills.getAdapter().getItemViewType(3));
        keypad(add, "40");
        click(add, R.id.btnCreditDebit);
        waitFor("the entry stored", () -> server.rows("khata").size() == 2);
        // Only the three remaining bills are uploaded with the entry.
        assertEquals(3, server.rows("khata_image").size());
    }
}
