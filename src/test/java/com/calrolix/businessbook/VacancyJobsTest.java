/*
 * Exercises the app's vacancy and resume screens under Robolectric against a test server, checking
 * each result both on screen and in the server's stored rows. Each test first seeds owners,
 * businesses, vacancies, resumes or applications through direct server posts, then logs a user in,
 * opens the home activity and clicks through the screens. Screens are reached through the drawer
 * or the Job tab, and `waitFor` polls until the expected fragment exists and its data field is
 * loaded. Because the seeding helpers read ids back from the last stored row, seeding must finish
 * before the screens that list those rows are opened.
 */
package com.calrolix.businessbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.SelectBusinessDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.fragment.job.AddJobFragment;
import com.calrolix.businessbook.fragment.job.AddResumeFragment;
import com.calrolix.businessbook.fragment.job.JobFilterFragment;
import com.calrolix.businessbook.fragment.job.JobFragment;
import com.calrolix.businessbook.fragment.job.JobsDetailFragment;
import com.calrolix.businessbook.fragment.job.MyAppliedJobFragment;
import com.calrolix.businessbook.fragment.job.MyJobFragment;
import com.calrolix.businessbook.fragment.job.MyJobsDetailFragment;
import com.calrolix.businessbook.fragment.job.ResumeDetailFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vacancies and resumes: the Job tab, a vacancy's detail, applying, resumes, posting and reviewing. */
public class VacancyJobsTest extends JobSupport {

    // ---- the test's own setup, through the server ----

    private String business(String ownerId, String name, String category, String lat, String lng) throws Exception {
        post("action", "add_business", "user_id", ownerId, "buss_name", name, "category", category,
                "buss_email", "jobs@" + name.replace(" ", "").toLowerCase() + ".in", "latitude", lat, "longitude", lng);
        // The new id is read from the last "business" row, so this relies on the server appending
        // each added row at the end. An empty table would make `rows.get(-1)` throw.
        List<Map<String, String>> rows = server.rows("business");
        return rows.get(rows.size() - 1).get("id");
    }

    private String vacancy(String ownerId, String businessId, String designation, String city, String timing,
                           String min, String max) throws Exception {
        // Every seeded vacancy shares fixed fields: contact "Ravi", qualification "B.Sc", gender
        // "Any", and dates 1-7-2030 to 31-7-2030. Skills and description are derived from the
        // designation, so "Teacher" gives "Teacher skills" and "Join our Teacher team", texts the
        // detail test looks for.
        post("action", "add_vacancy", "user_id", ownerId, "business_id", businessId, "designation", designation,
                "conatct_person", "Ravi", "mobile", "9800000100", "city", city, "qualification", "B.Sc",
                "skills", designation + " skills", "description", "Join our " + designation + " team",
                "job_timing", timing, "gender", "Any", "exp_mintime", min, "exp_maxtime", max,
                "vac_startdate", "1-7-2030", "vac_enddate", "31-7-2030");
        // As in `business`, the id comes from the last stored "vacancy" row.
        List<Map<String, String>> rows = server.rows("vacancy");
        return rows.get(rows.size() - 1).get("id");
    }

    /** A job seeker with a resume, who applied to the given vacancies. */
    private String applicant(String name, String mobile, String gender, String... vacancies) throws Exception {
        String id = post("action", "user_register", "name", name, "email", mobile + "@example.com",
                "password", "pw" + mobile, "contact", mobile, "reffral_code", "", "blood_group", "A+",
                "device_id", "", "gender", gender, "city", "Vadodara").getString("user_id");
        // The resume is stored before any application is posted, so each applicant shows up with
        // "B.Ed" on the owner's resume screens.
        resume(id, "B.Ed");
        for (String vacancy : vacancies) {
            // One application is posted per vacancy id passed in; with none passed, the user only
            // registers and gets a resume.
            post("action", "apply_vacancy", "user_id", id, "vacancy_id", vacancy, "business_id", "", "user_name", name,
                    "city", "Vadodara", "business_name", "");
        }
        return id;
    }

    /** The one stored row of a kind that has the given field value. */
    private Map<String, String> stored(String kind, String field, String value) {
        // This is a linear scan that returns the first matching row. The call `value.equals` means
        // a row that lacks the field never matches, and `value` itself must not be null.
        for (Map<String, String> row : server.rows(kind)) {
            if (value.equals(row.get(field))) {
                return row;
            }
        }
        // The message lists every row of that kind, so a failed lookup shows what the server
        // actually stored.
        throw new AssertionError("no " + kind + " with " + field + "=" + value + " in " + server.rows(kind));
    }

    /** A resume of the user's own, sent as the app sends it (multipart, with its file). */
    private void resume(String userId, String qualification) throws Exception {
        // The resume is sent as the form fields plus a "resume_file" part holding a small PDF the
        // test writes itself. The birth date "1995-05-12" is the one later shown as "12-05-1995".
        JSONObject reply = multipart(new String[]{"action", "add_resume", "user_id", userId, "qualification", qualification,
                "skill", "Teaching, Maths", "last_passing_year", "2016", "birth_date", "1995-05-12", "type", "pdf"},
                "resume_file", ownFile("cv.pdf", "%PDF-1.4 resume"));
        // `optInt` yields 0 when the key is absent, so a reply without the expected key also
        // fails. The assertion message is the whole reply.
        assertEquals(reply.toString(), 1, reply.optInt("sucess"));
    }

    // ---- screen helpers ----

    /** Picks the resume file kind in the app's own dialog ("Image" or "PDF"); the permissions are granted. */
    private static void pickFileKind(int kind) {
        // `kind` is a view id in the app's chooser dialog, either `R.id.txtImage` or
        // `R.id.txtPdf`; the click goes to the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().findViewById(kind));
    }

    private JobFragment openJobTab(MainActivity main) {
        // Clicking the tab creates the job fragment, but its list comes later, so the wait also
        // needs the `vacancies` field to be non-null.
        click(main.findViewById(R.id.linearJob));
        waitFor("the Job tab's list", () -> find(main, JobFragment.class) != null
                && find(main, JobFragment.class).vacancies != null);
        // `settle` lets pending work finish after the data arrives, so the rows are bound before
        // the caller reads them.
        settle();
        // The fragment is looked up again rather than reused from the wait, returning whatever
        // instance is current after settling.
        return find(main, JobFragment.class);
    }

    private static View rowOf(RecyclerView list, String designation) {
        // The position comes from `rowTexts`, whose indices match adapter positions, so the first
        // row with that designation is returned. A designation not in the list gives index -1.
        return row(list, rowTexts(list).indexOf(designation));
    }

    /**
     * Each adapter position is visited in order, and one text is produced per row, including rows
     * that are not vacancies.
     */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView designation = row(list, i).findViewById(R.id.txtDesignation);
            // A row with no designation view is recorded as "(ad)". Expected lists therefore name
            // those slots too, as in ["Clerk", "(ad)", "Teacher"].
            out.add(designation == null ? "(ad)" : designation.getText().toString());
        }
        return out;
    }

    // ---- the Job tab: vacancies listed and filtered ----

    @Test
    public void jobTabListsVacanciesByDistanceAndFiltersThem() throws Exception {
        // Ravi owns both businesses. Asha, who logs in later, only browses.
        String ravi = owner("Ravi Shah", "9800000100", "Surat");
        String school = business(ravi, "Bright School", "Education", "23.03", "72.58");
        String clinic = business(ravi, "City Clinic", "Health", "21.17", "72.83");
        // The Nurse vacancy has 1 to 3 years of experience and is part time; the Teacher vacancy
        // below has 0 to 0 and is full time, and the row checks turn these into two different
        // labels.
        vacancy(ravi, clinic, "Nurse", "Surat", "Part Time", "1", "3");
        vacancy(ravi, school, "Teacher", "Ahmedabad", "Full Time", "0", "0");
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();

        JobFragment jobs = openJobTab(main);
        RecyclerView list = jobs.getView().findViewById(R.id.rvJobs);
        // The count text is "N Jobs Found" with N the number of vacancies, 2 here.
        assertEquals("2 Jobs Found", ((TextView) jobs.getView().findViewById(R.id.txtJobsCount)).getText().toString());
        // Nearest first: the school is in Ahmedabad, the clinic in Surat.
        assertEquals(List.of("Teacher", "Nurse"), rowTexts(list));
        // Experience of 0 to 0 is shown as "Fresher" rather than a range.
        assertTrue(texts(row(list, 0)).containsAll(List.of("Bright School", "Fresher", "Ahmedabad")));
        // Experience of 1 to 3 is shown as "1yr to 3yr Experience".
        assertTrue(texts(row(list, 1)).containsAll(List.of("City Clinic", "1yr to 3yr Experience", "Surat")));

        click(jobs.getView().findViewById(R.id.imgFilter));
        waitFor("the filter screen", () -> find(main, JobFilterFragment.class) != null
                && find(main, JobFilterFragment.class).getView() != null);
        View filter = find(main, JobFilterFragment.class).getView();
        // This opens the location group of the filter. Row 1 of its options is Surat, labelled
        // with its match count in parentheses.
        click(filter.findViewById(R.id.linearLocation));
        RecyclerView options = filter.findViewById(R.id.rvFilters);
        CheckBox surat = (CheckBox) row(options, 1).findViewById(R.id.checkbox);
        assertEquals("Surat (1)", surat.getText().toString());
        click(surat);
        click(filter.findViewById(R.id.btnApply));
        // Applying closes the filter screen, so waiting for the fragment to disappear is how the
        // test knows the list was filtered.
        waitFor("the filtered list", () -> find(main, JobFilterFragment.class) == null);
        assertEquals("1 Jobs Found", ((TextView) jobs.getView().findViewById(R.id.txtJobsCount)).getText().toString());
        // The list is fetched again from the fragment's view after filtering, and only the Surat
        // vacancy is left.
        assertEquals(List.of("Nurse"), rowTexts(jobs.getView().findViewById(R.id.rvJobs)));
    }

    // ---- a vacancy's detail ----

    @Test
    public void vacancyRowOpensItsDetail() throws Exception {
        String ravi = owner("Ravi Shah", "9800000100", "Surat");
        String school = business(ravi, "Bright School", "Education", "23.03", "72.58");
        // Experience of 2 to 5 is what the detail must render as "2yr to 5yr Experience".
        vacancy(ravi, school, "Teacher", "Ahmedabad", "Full Time", "2", "5");
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        JobFragment jobs = openJobTab(main);

        click(row(jobs.getView().findViewById(R.id.rvJobs), 0));
        waitFor("the vacancy's detail", () -> find(main, JobsDetailFragment.class) != null
                && find(main, JobsDetailFragment.class).getView() != null);
        List<String> shown = texts(find(main, JobsDetailFragment.class).getView());
        // The two vacancy dates are joined with " to ", and the seeded qualification, gender,
        // skills and description all appear as plain texts.
        assertTrue(shown.toString(), shown.containsAll(List.of("Teacher", "Bright School", "Education", "Ahmedabad",
                "B.Sc", "Any", "Teacher skills", "Join our Teacher team", "2yr to 5yr Experience",
                "1-7-2030 to 31-7-2030", "Apply")));

        // Its actions: the business's page, the way there, an email to the business.
        View detail = find(main, JobsDetailFragment.class).getView();
        click(detail.findViewById(R.id.btnCompanyDetail));
        // The company button starts `BusinessDetailActivity` with the vacancy's business id under
        // "BUSINESS_ID".
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(school, company.getStringExtra("BUSINESS_ID"));
        click(detail.findViewById(R.id.linearKm));
        // The navigation URI carries the business's latitude and longitude exactly as seeded,
        // joined by a comma.
        assertEquals("google.navigation:q=23.03,72.58", shadowOf(main).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.imgEmail));
        Intent email = shadowOf(main).getNextStartedActivity();
        // The email intent is addressed only to the business email built by `business`.
        assertEquals(List.of("jobs@brightschool.in"), List.of(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    // ---- apply to a vacancy ----

    @Test
    public void applyAsksForAResumeFirstThenApplies() throws Exception {
        String ravi = owner("Ravi Shah", "9800000100", "Surat");
        String school = business(ravi, "Bright School", "Education", "23.03", "72.58");
        // Two vacancies of the same school, so one can be applied to from its list row and the
        // other from its detail.
        String teacher = vacancy(ravi, school, "Teacher", "Ahmedabad", "Full Time", "0", "2");
        String clerk = vacancy(ravi, school, "Clerk", "Ahmedabad", "Full Time", "0", "0");
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        JobFragment jobs = openJobTab(main);

        // No resume yet: Apply on the list, and Apply on the detail, open the resume form instead.
        click(rowOf(jobs.getView().findViewById(R.id.rvJobs), "Teacher").findViewById(R.id.btnApply));
        // Without a resume, the Apply button on a row opens the resume form instead of applying.
        waitFor("the resume form", () -> find(main, AddResumeFragment.class) != null);
        click(find(main, AddResumeFragment.class).getView().findViewById(R.id.imgBack));
        waitFor("the list again", () -> find(main, AddResumeFragment.class) == null);
        click(rowOf(jobs.getView().findViewById(R.id.rvJobs), "Teacher"));
        waitFor("the detail", () -> find(main, JobsDetailFragment.class) != null);
        click(find(main, JobsDetailFragment.class).getView().findViewById(R.id.btnApply));
        // From the detail, the resume form takes the detail's place: the detail fragment is gone
        // once the form appears.
        waitFor("the resume form in place of the detail", () -> find(main, AddResumeFragment.class) != null
                && find(main, JobsDetailFragment.class) == null);
        // Neither tap stored an application, because no resume existed yet.
        assertTrue(server.rows("application").isEmpty());
        click(find(main, AddResumeFragment.class).getView().findViewById(R.id.imgBack));
        waitFor("the list again", () -> find(main, AddResumeFragment.class) == null);

        // With a resume: Apply on the list row, then Apply on the other vacancy's detail.
        resume(asha, "B.Ed");
        // The resume was added through the server, not on screen, so the tab is reopened. The old
        // instance is kept so the wait can tell a fresh fragment apart.
        JobFragment before = jobs;
        click(main.findViewById(R.id.linearJob));
        // The wait needs both a different fragment instance and its loaded vacancies before any
        // row is read.
        waitFor("the reloaded list", () -> find(main, JobFragment.class) != before
                && find(main, JobFragment.class).vacancies != null);
        JobFragment reloaded = find(main, JobFragment.class);
        // The Apply button of the Teacher row in the reloaded list.
        TextView apply = rowOf(reloaded.getView().findViewById(R.id.rvJobs), "Teacher").findViewById(R.id.btnApply);
        click(apply);
        // The row is looked up again on each poll, because after applying the list's rows may be
        // rebound to new views.
        waitFor("Applied on the row", () -> "Applied".contentEquals(
                ((TextView) rowOf(reloaded.getView().findViewById(R.id.rvJobs), "Teacher").findViewById(R.id.btnApply)).getText()));
        // The toast confirms the application made from the row.
        assertEquals("Applied successfully", toast());

        click(rowOf(reloaded.getView().findViewById(R.id.rvJobs), "Clerk"));
        waitFor("the detail", () -> find(main, JobsDetailFragment.class) != null);
        // Applying from the detail closes it and the list reloads; the wait below re-reads the
        // Clerk row until its button says "Applied".
        click(find(main, JobsDetailFragment.class).getView().findViewById(R.id.btnApply));
        waitFor("the detail closed", () -> find(main, JobsDetailFragment.class) == null);
        waitFor("the list reloaded with both applied", () -> {
            RecyclerView list = reloaded.getView().findViewById(R.id.rvJobs);
            return "Applied".contentEquals(((TextView) rowOf(list, "Clerk").findViewById(R.id.btnApply)).getText());
        });
        List<String> applied = new ArrayList<>();
        // Every stored application must belong to Asha. The vacancy ids are collected in stored
        // order, which should follow the order of the two applies: teacher, then clerk.
        for (Map<String, String> a : server.rows("application")) {
            assertEquals(asha, a.get("user_id"));
            applied.add(a.get("vacancy_id"));
        }
        assertEquals(List.of(teacher, clerk), applied);
    }

    // ---- create and edit a resume (photo and PDF) ----

    @Test
    public void resumeIsCreatedWithAPhotoAndEditedWithAPdf() throws Exception {
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        clickDrawer(main, "My Applied Vacancy");
        // With no resume, the screen shows the add-resume prompt, and that is the button the test
        // taps next.
        waitFor("My Applied Vacancies without a resume", () -> find(main, MyAppliedJobFragment.class) != null
                && find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.linearAddResume).getVisibility() == View.VISIBLE);
        click(find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.AddResume));
        waitFor("the resume form", () -> find(main, AddResumeFragment.class) != null);
        View form = find(main, AddResumeFragment.class).getView();
        ((EditText) form.findViewById(R.id.edtQualification)).setText("B.Ed");
        ((EditText) form.findViewById(R.id.edtSkills)).setText("Teaching, Maths");
        // The passing-year field opens a dialog built from `NumberPicker` wheels rather than a
        // text keyboard.
        click(form.findViewById(R.id.edtLastPassingYear));
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        // `collect` gathers the wheels depth first, so index 1 is the second picker in the
        // dialog's view tree; the year 2016 is set on that one.
        wheels.get(1).setValue(2016);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.edtBirthDate));
        // `pickDate` takes a zero-based month, as `Calendar` does, so (1995, 4, 12) is stored as
        // "1995-05-12".
        pickDate(1995, 4, 12);

        // A photo: the app's picker screen asks the gallery, which hands back a picture of the test's own.
        click(form.findViewById(R.id.linearImagePdf));
        // Choosing Image opens an alert list, and its item at position 1 is tapped, which leads to
        // the app's own image picker activity.
        pickFileKind(R.id.txtImage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // Robolectric does not run the started activity by itself, so the picker is built from the
        // captured intent and `setup` takes it through its lifecycle; it then starts a gallery
        // `ACTION_PICK`.
        ActivityController<ImagePickerActivity> picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup();
        Intent toGallery = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        // The gallery's answer is faked with a file URI for a picture the test writes.
        shadowOf(picker.get()).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(imageFile("resume.png"))));
        // After receiving the picture, the picker finishes, and its result code and intent are
        // handed to the main activity by hand through `receiveResult`.
        assertTrue(picker.get().isFinishing());
        shadowOf(main).receiveResult(toPicker.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        // A chosen image is shown in `imgResume`, which is visible once the photo has been
        // accepted.
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgResume).getVisibility());
        click(form.findViewById(R.id.btnSubmit));
        waitFor("the resume card", () -> find(main, AddResumeFragment.class) == null
                && find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.cardMyResume).getVisibility() == View.VISIBLE);
        assertEquals("Resume saved", toast());
        // Only one resume exists, so row 0 is the one just submitted.
        Map<String, String> stored = server.rows("resume").get(0);
        assertEquals(asha, stored.get("user_id"));
        assertEquals("B.Ed", stored.get("qualification"));
        assertEquals("Teaching, Maths", stored.get("skill"));
        assertEquals("2016", stored.get("last_passing_year"));
        assertEquals("1995-05-12", stored.get("birth_date"));
        // A photo is stored with type "image", and its file path starts with "files/".
        assertEquals("image", stored.get("type"));
        String photo = stored.get("file");
        assertTrue(photo, photo.startsWith("files/"));
        View card = find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.cardMyResume);
        // The card shows the qualification with its year in parentheses, the birth date as
        // day-month-year "12-05-1995", and the skills.
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("B.Ed (2016)", "12-05-1995", "Teaching, Maths")));

        // Edit: the form comes filled in; a PDF from the device's file chooser replaces the photo.
        click(find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.imgMore));
        // The card's overflow menu opens the same form in edit mode, filled from the stored
        // resume.
        menuItem(R.id.edit);
        waitFor("the filled-in form", () -> find(main, AddResumeFragment.class) != null);
        View edit = find(main, AddResumeFragment.class).getView();
        // The form's header text tells edit mode apart from add mode.
        assertEquals("Edit Resume", ((TextView) edit.findViewById(R.id.txtHeaderTitle)).getText().toString());
        assertEquals("B.Ed", ((EditText) edit.findViewById(R.id.edtQualification)).getText().toString());
        assertEquals("12-05-1995", ((EditText) edit.findViewById(R.id.edtBirthDate)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtQualification)).setText("M.Ed");
        // In edit mode the shown picture is tapped to replace the file, which opens the same kind
        // dialog.
        click(edit.findViewById(R.id.imgResume));
        pickFileKind(R.id.txtPdf);
        // The PDF path starts a chooser whose wrapped content intent, in `EXTRA_INTENT`, asks for
        // "application/pdf".
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        Intent wanted = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", wanted.getType());
        File pdf = ownFile("cv.pdf", "%PDF-1.4 Asha Patel resume");
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // An accepted PDF is shown in `linearPdfImage`, not in the image view.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linearPdfImage).getVisibility());
        click(edit.findViewById(R.id.btnSubmit));
        waitFor("the edited card", () -> find(main, AddResumeFragment.class) == null && texts(
                find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.cardMyResume)).contains("M.Ed (2016)"));
        // Editing updates the one existing resume row instead of adding a second one.
        assertEquals(1, server.rows("resume").size());
        stored = server.rows("resume").get(0);
        assertEquals("M.Ed", stored.get("qualification"));
        assertEquals("pdf", stored.get("type"));
        // The stored type changes from "image" to "pdf", and the file path now ends with the
        // uploaded PDF's name.
        assertTrue(stored.get("file").endsWith("cv.pdf"));
    }

    /**
     * Depth-first walk that adds the root first and then each child subtree in child order; this
     * order is what makes `wheels.get(1)` meaningful.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    // ---- My Applied Vacancies: list, withdraw ----

    @Test
    public void appliedVacanciesShowTheirStatusAndTheResumeCanBeWithdrawn() throws Exception {
        // Two applications are seeded, then one is invited and the other rejected directly on the
        // server, so the screen shows both statuses.
        String ravi = owner("Ravi Shah", "9800000100", "Surat");
        String school = business(ravi, "Bright School", "Education", "23.03", "72.58");
        String teacher = vacancy(ravi, school, "Teacher", "Ahmedabad", "Full Time", "0", "2");
        String clerk = vacancy(ravi, school, "Clerk", "Ahmedabad", "Part Time", "0", "0");
        String asha = logIn("Asha Patel", "9800000001", "secret1");
        resume(asha, "B.Ed");
        for (String vacancy : new String[]{teacher, clerk}) {
            post("action", "apply_vacancy", "user_id", asha, "vacancy_id", vacancy, "business_id", school,
                    "user_name", "Asha Patel", "city", "Ahmedabad", "business_name", "Bright School");
        }
        // The interview date and time sent here are later shown together on the vacancy's detail.
        post("action", "invite_interview", "user_id", asha, "vacancy_id", teacher, "designation", "Teacher",
                "address", "12 Ring Road", "int_date", "05/08/2030", "int_time", "11:30 AM", "business_name", "Bright School");
        post("action", "rejected_vacancy", "user_id", asha, "vacancy_id", clerk, "business_id", school,
                "user_name", "Ravi Shah", "city", "Surat", "business_name", "Bright School");
        MainActivity main = home();
        clickDrawer(main, "My Applied Vacancy");
        waitFor("the applied list", () -> find(main, MyAppliedJobFragment.class) != null
                && find(main, MyAppliedJobFragment.class).jobs != null);
        View screen = find(main, MyAppliedJobFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.rvMyJobs);
        // The applied list puts an ad row between the two vacancies, after Clerk and before
        // Teacher.
        assertEquals(List.of("Clerk", "(ad)", "Teacher"), rowTexts(list));
        assertTrue(texts(rowOf(list, "Clerk")).contains("Rejected"));
        // Each row carries the status label the owner's action set: "Invited" for Teacher and
        // "Rejected" for Clerk.
        assertTrue(texts(rowOf(list, "Teacher")).contains("Invited"));
        assertTrue(texts(screen.findViewById(R.id.cardMyResume)).contains("B.Ed (2016)"));

        click(rowOf(list, "Teacher"));
        waitFor("the vacancy's detail", () -> find(main, JobsDetailFragment.class) != null);
        List<String> detail = texts(find(main, JobsDetailFragment.class).getView());
        // For an invited application, the detail adds the status, the interview date and time
        // joined by a space, and the address.
        assertTrue(detail.toString(), detail.containsAll(List.of("Teacher", "Invited", "05/08/2030 11:30 AM", "12 Ring Road")));
        click(find(main, JobsDetailFragment.class).getView().findViewById(R.id.imgBack));
        waitFor("the list again", () -> find(main, JobsDetailFragment.class) == null);

        // Withdrawing goes through the overflow menu and then the confirm dialog's `btnDelete`
        // button.
        click(screen.findViewById(R.id.imgMore));
        menuItem(R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        // After deletion the screen swaps back: the add-resume prompt becomes visible and the
        // resume card is gone.
        waitFor("the add-resume prompt", () -> screen.findViewById(R.id.linearAddResume).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.cardMyResume).getVisibility() == View.GONE);
        assertEquals("Resume deleted", toast());
        // The stored resume is removed, not just hidden.
        assertTrue(server.rows("resume").isEmpty());
    }

    // ---- post and edit a vacancy ----

    @Test
    public void vacancyIsPostedThroughThePickersAndEdited() throws Exception {
        String ravi = logIn("Ravi Shah", "9800000100", "secret1");
        // The owner is marked paid on the server before the My Vacancy screens are opened.
        server.markPaid(ravi);
        String shop = business(ravi, "Shah Traders", "Retail", "21.17", "72.83");
        MainActivity main = home();
        clickDrawer(main, "My Vacancy");
        // The wait is for the fragment's `businesses` to load, since the vacancy form's business
        // picker is used below.
        waitFor("My Vacancies", () -> find(main, MyJobFragment.class) != null
                && find(main, MyJobFragment.class).businesses != null);
        click(find(main, MyJobFragment.class).getView().findViewById(R.id.txtAddJob));
        waitFor("the vacancy form", () -> find(main, AddJobFragment.class) != null);
        View form = find(main, AddJobFragment.class).getView();
        ((EditText) form.findViewById(R.id.edtVacancyDesignation)).setText("sales executive");
        ((EditText) form.findViewById(R.id.edtContactPersonName)).setText("ravi shah");
        ((EditText) form.findViewById(R.id.edtMobileNo)).setText("9800000100");
        ((EditText) form.findViewById(R.id.edtQualification)).setText("12th pass");
        ((EditText) form.findViewById(R.id.edtMultipleSkills)).setText("Billing, Tally");
        ((EditText) form.findViewById(R.id.edtVacancyDescription)).setText("Counter sales and billing");

        click(form.findViewById(R.id.edtBusiness));
        waitFor("the business picker", () -> find(main, SelectBusinessDialog.class) != null);
        // The business picker reuses a list with id `rvSelectCity`; row 0 is the only business,
        // and tapping it fills the form's business field.
        click(row(find(main, SelectBusinessDialog.class).getView().findViewById(R.id.rvSelectCity), 0).findViewById(R.id.linearMain));
        assertEquals("Shah Traders", ((EditText) form.findViewById(R.id.edtBusiness)).getText().toString());
        click(form.findViewById(R.id.edtCity));
        waitFor("the city picker", () -> find(main, SelectCityDialog.class) != null);
        View cities = find(main, SelectCityDialog.class).getView();
        ((EditText) cities.findViewById(R.id.edtSearch)).setText("Sura");
        // Typing "Sura" in the city search narrows the list so that row 0 is Surat.
        click(row(cities.findViewById(R.id.rvSelectCity), 0).findViewById(R.id.linearMain));
        assertEquals("Surat", ((EditText) form.findViewById(R.id.edtCity)).getText().toString());

        // From the form's starting values, one tap on the minimum and three on the maximum give
        // the stored experience of 1 to 3.
        click(form.findViewById(R.id.imgAdd1));
        for (int i = 0; i < 3; i++) {
            click(form.findViewById(R.id.imgAdd2));
        }
        // `performClick` is used directly on the radio buttons for job timing and gender.
        form.findViewById(R.id.radioFullTime).performClick();
        form.findViewById(R.id.radioFemale).performClick();
        // Dates are taken in next year so they are never before today; the start picker refuses
        // past dates, see the date-order test.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        click(form.findViewById(R.id.edtStartDate));
        // With a zero-based month, (year, 0, 15) is stored as "15-1-" plus the year: day, month,
        // year with no zero padding.
        pickDate(year, 0, 15);
        click(form.findViewById(R.id.edtEndDate));
        pickDate(year, 1, 15);
        click(form.findViewById(R.id.btnSubmit));
        // Submitting closes the form and returns to My Vacancies, which is done once its list
        // holds the new vacancy.
        waitFor("the new vacancy in the list", () -> find(main, AddJobFragment.class) == null
                && find(main, MyJobFragment.class).vacancies != null && !find(main, MyJobFragment.class).vacancies.isEmpty());
        assertEquals("Vacancy added", toast());
        Map<String, String> stored = server.rows("vacancy").get(0);
        assertEquals(ravi, stored.get("user_id"));
        assertEquals(shop, stored.get("business_id"));
        assertEquals("Shah Traders", stored.get("business_name"));
        // The first letter of the designation and contact person is capitalised on save: "sales
        // executive" is stored as "Sales executive" and "ravi shah" as "Ravi shah".
        assertEquals("Sales executive", stored.get("designation"));
        assertEquals("Ravi shah", stored.get("conatct_person"));
        assertEquals("Surat", stored.get("city"));
        assertEquals("Full Time", stored.get("job_timing"));
        assertEquals("Female", stored.get("gender"));
        assertEquals("1", stored.get("exp_mintime"));
        assertEquals("3", stored.get("exp_maxtime"));
        assertEquals("15-1-" + year, stored.get("vac_startdate"));
        assertEquals("15-2-" + year, stored.get("vac_enddate"));
        RecyclerView list = find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs);
        // The list row uses the same experience wording as the Job tab: "1yr to 3yr Experience".
        assertTrue(texts(rowOf(list, "Sales executive")).containsAll(List.of("Shah Traders", "1yr to 3yr Experience", "Surat")));

        // Edit: the form is filled from the vacancy once the cities have loaded.
        click(rowOf(list, "Sales executive").findViewById(R.id.linearMore));
        // The row's overflow menu, opened from `linearMore`, leads to edit.
        menuItem(R.id.edit);
        waitFor("the filled-in form", () -> find(main, AddJobFragment.class) != null && "Sales executive".contentEquals(
                ((EditText) find(main, AddJobFragment.class).getView().findViewById(R.id.edtVacancyDesignation)).getText()));
        View edit = find(main, AddJobFragment.class).getView();
        // The edit form restores the radio choices and the end date from the stored vacancy.
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.radioFullTime)).isChecked());
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.radioFemale)).isChecked());
        assertEquals("15-2-" + year, ((EditText) edit.findViewById(R.id.edtEndDate)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtVacancyDesignation)).setText("senior sales executive");
        // One tap on `imgRemove1` lowers the minimum experience from 1 to 0.
        click(edit.findViewById(R.id.imgRemove1));
        click(edit.findViewById(R.id.btnSubmit));
        waitFor("the edited vacancy in the list", () -> find(main, AddJobFragment.class) == null && rowTexts(
                find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs)).contains("Senior sales executive"));
        assertEquals("Vacancy updated", toast());
        // The edit replaces the stored vacancy rather than adding another row.
        assertEquals(1, server.rows("vacancy").size());
        stored = server.rows("vacancy").get(0);
        assertEquals("Senior sales executive", stored.get("designation"));
        assertEquals("0", stored.get("exp_mintime"));
        assertEquals("Surat", stored.get("city"));
        // A minimum of 0 is shown as a bare "0", without "yr", giving "0 to 3yr Experience".
        assertTrue(texts(rowOf(find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs), "Senior sales executive"))
                .contains("0 to 3yr Experience"));
    }

    // ---- My Vacancies: list, delete, share ----

    @Test
    public void myVacanciesAreListedSharedAndDeleted() throws Exception {
        String ravi = logIn("Ravi Shah", "9800000100", "secret1");
        server.markPaid(ravi);
        String school = business(ravi, "Bright School", "Education", "23.03", "72.58");
        String teacher = vacancy(ravi, school, "Teacher", "Ahmedabad", "Full Time", "0", "2");
        String clerk = vacancy(ravi, school, "Clerk", "Ahmedabad", "Part Time", "0", "0");
        // Asha applies only to Teacher, so the two rows' apply counts differ, 1 and 0.
        applicant("Asha Patel", "9800000001", "Female", teacher);
        MainActivity main = home();
        clickDrawer(main, "My Vacancy");
        waitFor("My Vacancies", () -> find(main, MyJobFragment.class) != null
                && find(main, MyJobFragment.class).vacancies != null);
        RecyclerView list = find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs);
        // My Vacancies lists the Clerk vacancy first, with an ad slot between it and Teacher.
        assertEquals(List.of("Clerk", "(ad)", "Teacher"), rowTexts(list));
        assertEquals("1", ((TextView) rowOf(list, "Teacher").findViewById(R.id.txtApplyCount)).getText().toString());
        assertEquals("0", ((TextView) rowOf(list, "Clerk").findViewById(R.id.txtApplyCount)).getText().toString());

        click(rowOf(list, "Teacher").findViewById(R.id.btnShare));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a system chooser, and the text is read from the wrapped send intent.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the designation, " vacancy  in " (with two spaces) and the
        // city, then gender, business name and the dates joined by " - ", each on its own line.
        assertTrue(shared, shared.startsWith("Teacher vacancy  in Ahmedabad\nAny\nBright School\n1-7-2030 - 31-7-2030"));
        // The shared text ends with a link built from the server's base URL, "job?id=" and the
        // vacancy's id.
        assertTrue(shared, shared.endsWith("\n" + server.baseUrl() + "job?id=" + teacher));

        click(rowOf(list, "Teacher").findViewById(R.id.linearMore));
        menuItem(R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        waitFor("the list without it", () -> !rowTexts(find(main, MyJobFragment.class).getView()
                .findViewById(R.id.rvMyJobs)).contains("Teacher"));
        assertEquals("Vacancy deleted", toast());
        // Only Clerk is left stored, and deleting Teacher also removed Asha's application to it.
        assertEquals(List.of(clerk), List.of(server.rows("vacancy").get(0).get("id")));
        assertTrue(server.rows("application").isEmpty());

        // The last one: the screen says there is none.
        RecyclerView rest = find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs);
        click(rowOf(rest, "Clerk").findViewById(R.id.linearMore));
        menuItem(R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        // Once the last vacancy is deleted, the list gives way to the "No Vacancy Found" text.
        waitFor("the empty screen", () -> texts(find(main, MyJobFragment.class).getView()).contains("No Vacancy Found"));
        assertTrue(server.rows("vacancy").isEmpty());
    }

    // ---- a vacancy's applicants: resume detail, invite, reject ----

    @Test
    public void applicantsAreInvitedOrRejectedFromTheirResume() throws Exception {
        String ravi = logIn("Ravi Shah", "9800000100", "secret1");
        server.markPaid(ravi);
        // The business is created inline; only the vacancy's id is needed later.
        String teacher = vacancy(ravi, business(ravi, "Bright School", "Education", "23.03", "72.58"),
                "Teacher", "Ahmedabad", "Full Time", "0", "2");
        String asha = applicant("Asha Patel", "9800000001", "Female", teacher);
        String meera = applicant("Meera Joshi", "9800000002", "Female", teacher);
        MainActivity main = home();
        clickDrawer(main, "My Vacancy");
        waitFor("My Vacancies", () -> find(main, MyJobFragment.class) != null
                && find(main, MyJobFragment.class).vacancies != null);
        click(rowOf(find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs), "Teacher"));
        waitFor("the vacancy's applicants", () -> find(main, MyJobsDetailFragment.class) != null);
        RecyclerView applicants = find(main, MyJobsDetailFragment.class).getView().findViewById(R.id.rvApplied);
        // Applicants are listed in the order they applied: Asha, then Meera.
        assertEquals("Asha Patel", ((TextView) row(applicants, 0).findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Meera Joshi", ((TextView) row(applicants, 1).findViewById(R.id.txtUserName)).getText().toString());
        assertTrue(texts(row(applicants, 0)).contains("Female"));

        // Invite: date, time (the time picker), address.
        click(row(applicants, 0).findViewById(R.id.txtViewResume));
        waitFor("Asha's resume", () -> find(main, ResumeDetailFragment.class) != null);
        View resume = find(main, ResumeDetailFragment.class).getView();
        // The resume detail shows the applicant's registration data (email, city, gender) together
        // with the resume's birth date, qualification with year, and skills.
        assertTrue(texts(resume).toString(), texts(resume).containsAll(List.of("Asha Patel", "9800000001@example.com",
                "Vadodara", "Female", "12-05-1995", "B.Ed (2016)", "Teaching, Maths")));
        click(resume.findViewById(R.id.btnInviteInterview));
        // The invite dialog is kept in a variable, because the date and time pickers opened from
        // it become the latest dialog in turn.
        Dialog invite = ShadowDialog.getLatestDialog();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        click(invite.findViewById(R.id.edtDate));
        // Here (year, 2, 5) is stored as "05/03/" plus the year: day and month zero-padded and
        // slash-separated, unlike the vacancy form's "15-1-" style.
        pickDate(year, 2, 5);
        click(invite.findViewById(R.id.edtTime));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 14:05 and confirming fills the field in 12-hour form, "02:05 PM".
        clock.updateTime(14, 5);
        click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("02:05 PM", ((EditText) invite.findViewById(R.id.edtTime)).getText().toString());
        ((EditText) invite.findViewById(R.id.edtAddress)).setText("12 Ring Road, Ahmedabad");
        click(invite.findViewById(R.id.btnSubmit));
        // The dialog closing is what shows the invite request has completed.
        waitFor("the invite sent", () -> !invite.isShowing());
        assertEquals("Interview invite sent", toast());
        Button inviteButton = resume.findViewById(R.id.btnInviteInterview);
        assertEquals("Invited", inviteButton.getText().toString());
        // After inviting, the button reads "Invited" and is disabled, so the same applicant cannot
        // be invited twice from this screen.
        assertFalse(inviteButton.isEnabled());
        Map<String, String> invited = stored("application", "user_id", asha);
        assertEquals("Invited", invited.get("status"));
        // The stored invite time is the date and the time joined by a space.
        assertEquals("05/03/" + year + " 02:05 PM", invited.get("invitetime"));
        assertEquals("12 Ring Road, Ahmedabad", invited.get("inviteadress"));
        click(resume.findViewById(R.id.imgBack));
        waitFor("the applicants again", () -> find(main, ResumeDetailFragment.class) == null);
        // The applicant row shows the new status as soon as the resume screen closes, before any
        // reload.
        assertEquals("Invited", ((TextView) row(applicants, 0).findViewById(R.id.txtInvited)).getText().toString());

        // Reject.
        click(row(applicants, 1).findViewById(R.id.txtViewResume));
        waitFor("Meera's resume", () -> find(main, ResumeDetailFragment.class) != null);
        View second = find(main, ResumeDetailFragment.class).getView();
        click(second.findViewById(R.id.btnReject));
        // The reject confirmation is a dialog whose confirm button has the id `btnDelete`.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        waitFor("the rejection", () -> "Rejected".contentEquals(((Button) second.findViewById(R.id.btnReject)).getText()));
        assertEquals("Application rejected", toast());
        assertEquals("Rejected", stored("application", "user_id", meera).get("status"));
        // Rejecting Meera leaves Asha's invited status unchanged.
        assertEquals("Invited", stored("application", "user_id", asha).get("status"));
        click(second.findViewById(R.id.imgBack));
        waitFor("the applicants again", () -> find(main, ResumeDetailFragment.class) == null);
        assertEquals("Rejected", ((TextView) row(applicants, 1).findViewById(R.id.txtInvited)).getText().toString());

        // Coming back later, the decisions are still there and cannot be taken again.
        click(find(main, MyJobsDetailFragment.class).getView().findViewById(R.id.imgBack));
        waitFor("My Vacancies again", () -> find(main, MyJobsDetailFragment.class) == null);
        // My Vacancies is reopened from the drawer, so the statuses below come from the server
        // again, not from views kept in memory.
        clickDrawer(main, "My Vacancy");
        waitFor("My Vacancies reloaded", () -> find(main, MyJobFragment.class) != null
                && find(main, MyJobFragment.class).vacancies != null);
        click(rowOf(find(main, MyJobFragment.class).getView().findViewById(R.id.rvMyJobs), "Teacher"));
        waitFor("the vacancy's applicants", () -> find(main, MyJobsDetailFragment.class) != null);
        RecyclerView later = find(main, MyJobsDetailFragment.class).getView().findViewById(R.id.rvApplied);
        assertEquals("Invited", ((TextView) row(later, 0).findViewById(R.id.txtInvited)).getText().toString());
        assertEquals("Rejected", ((TextView) row(later, 1).findViewById(R.id.txtInvited)).getText().toString());
        click(row(later, 1).findViewById(R.id.txtViewResume));
        waitFor("Meera's resume", () -> find(main, ResumeDetailFragment.class) != null);
        View again = find(main, ResumeDetailFragment.class).getView();
        assertEquals("Rejected", ((Button) again.findViewById(R.id.btnReject)).getText().toString());
        // A rejected applicant's Reject button is disabled, and the invite button is hidden.
        assertFalse(again.findViewById(R.id.btnReject).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btnInviteInterview).getVisibility());
    }

    // ---- rules and error paths ----

    @Test
    public void jobSearchAndFiltersNarrowTheListAndClearRestoresIt() throws Exception {
        // Three vacancies in three cities: the Delhi one is farthest, so it is listed last.
        String ravi = owner("Ravi Shah", "9800000100", "Surat");
        vacancy(ravi, business(ravi, "City Clinic", "Health", "21.17", "72.83"), "Nurse", "Surat", "Part Time", "1", "3");
        vacancy(ravi, business(ravi, "Bright School", "Education", "23.03", "72.58"), "Teacher", "Ahmedabad", "Full Time", "0", "0");
        vacancy(ravi, business(ravi, "Far Clinic", "Health", "28.61", "77.21"), "Accountant", "Delhi", "Part Time", "1", "3");
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        JobFragment jobs = openJobTab(main);
        View screen = jobs.getView();
        EditText search = screen.findViewById(R.id.edtSearch);
        // The search matches designations ("nur" finds Nurse) and cities, ignoring case
        // ("ahmedabad" finds the Teacher in Ahmedabad).
        search.setText("nur");
        assertEquals(List.of("Nurse"), rowTexts(screen.findViewById(R.id.rvJobs)));
        search.setText("ahmedabad");
        assertEquals(List.of("Teacher"), rowTexts(screen.findViewById(R.id.rvJobs)));
        search.setText("");
        // An empty search brings back the full list, with an ad slot after the first two
        // vacancies.
        assertEquals(List.of("Teacher", "Nurse", "(ad)", "Accountant"), rowTexts(screen.findViewById(R.id.rvJobs)));

        // Filters of different kinds add up: Health or Full Time gives all three.
        click(screen.findViewById(R.id.imgFilter));
        waitFor("the filter screen", () -> find(main, JobFilterFragment.class) != null);
        View filter = find(main, JobFilterFragment.class).getView();
        click(filter.findViewById(R.id.btnApply));
        // Applying with nothing selected only shows a toast and leaves the filter screen open.
        assertEquals("Please Apply Filter", toast());
        // This ticks row 1 of the group the filter screen opens on; with the Full Time choice
        // below, the result covers all three vacancies.
        click(row(filter.findViewById(R.id.rvFilters), 1).findViewById(R.id.checkbox));
        click(filter.findViewById(R.id.linearJobType));
        // The job-type group labels each option with its count: one full-time vacancy.
        assertEquals("Full Time (1)", ((CheckBox) row(filter.findViewById(R.id.rvFilters), 0).findViewById(R.id.checkbox)).getText().toString());
        click(row(filter.findViewById(R.id.rvFilters), 0).findViewById(R.id.checkbox));
        click(filter.findViewById(R.id.btnApply));
        waitFor("the filtered list", () -> find(main, JobFilterFragment.class) == null);
        assertEquals("3 Jobs Found", ((TextView) screen.findViewById(R.id.txtJobsCount)).getText().toString());
        // The Clear control appears only while a filter is applied.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearClear).getVisibility());
        click(screen.findViewById(R.id.linearClear));
        assertEquals(View.GONE, screen.findViewById(R.id.linearClear).getVisibility());
        // Clear restores the full list in its original order, including the ad slot.
        assertEquals(List.of("Teacher", "Nurse", "(ad)", "Accountant"), rowTexts(screen.findViewById(R.id.rvJobs)));
        assertEquals("3 Jobs Found", ((TextView) screen.findViewById(R.id.txtJobsCount)).getText().toString());

        // A search still typed in does not shrink what the filter and Clear start from.
        search.setText("nur");
        // The search "nur" is still in the box while the filter is opened again.
        click(screen.findViewById(R.id.imgFilter));
        waitFor("the filter screen", () -> find(main, JobFilterFragment.class) != null);
        View health = find(main, JobFilterFragment.class).getView();
        click(row(health.findViewById(R.id.rvFilters), 1).findViewById(R.id.checkbox));
        click(health.findViewById(R.id.btnApply));
        waitFor("the filtered list", () -> find(main, JobFilterFragment.class) == null);
        // Two vacancies come back, Nurse and Accountant, the two in the row 1 group.
        assertEquals("2 Jobs Found", ((TextView) screen.findViewById(R.id.txtJobsCount)).getText().toString());
        click(screen.findViewById(R.id.linearClear));
        search.setText("");
        // Clearing the filter and then the search gives the full three-vacancy list again.
        assertEquals(List.of("Teacher", "Nurse", "(ad)", "Accountant"), rowTexts(screen.findViewById(R.id.rvJobs)));
        assertEquals("3 Jobs Found", ((TextView) screen.findViewById(R.id.txtJobsCount)).getText().toString());
    }

    /**
     * The resume form's checks run in a fixed order, naming the first missing item each time:
     * qualification, then skills, then the file. An oversized PDF is refused and no resume is
     * stored.
     */
    @Test
    public void resumeFormNamesWhatIsMissingAndRefusesABigFile() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = home();
        clickDrawer(main, "My Applied Vacancy");
        waitFor("My Applied Vacancies", () -> find(main, MyAppliedJobFragment.class) != null
                && find(main, MyAppliedJobFragment.class).jobs != null);
        click(find(main, MyAppliedJobFragment.class).getView().findViewById(R.id.AddResume));
        waitFor("the resume form", () -> find(main, AddResumeFragment.class) != null);
        View form = find(main, AddResumeFragment.class).getView();
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Enter Qualification?", toast());
        ((EditText) form.findViewById(R.id.edtQualification)).setText("B.Ed");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Enter Skills?", toast());
        ((EditText) form.findViewById(R.id.edtSkills)).setText("Teaching");
        ((EditText) form.findViewById(R.id.edtLastPassingYear)).setText("2016");
        ((EditText) form.findViewById(R.id.edtBirthDate)).setText("12-5-1995");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Pick Image or Pdf File?", toast());

        // A PDF of 3 MB is refused; the form still has no file.
        click(form.findViewById(R.id.linearImagePdf));
        pickFileKind(R.id.txtPdf);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // A 3 MB file of zero bytes is written to the cache, above the 2 MB limit named in the
        // refusal toast.
        File big = new File(app.getCacheDir(), "big.pdf");
        try (FileOutputStream out = new FileOutputStream(big)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        // The toast text is compared exactly as the app shows it.
        assertEquals("File is Big Please  size less then 2 mb", toast());
        // A refused file is not attached: the PDF preview stays gone, and the next submit again
        // asks for a file.
        assertEquals(View.GONE, form.findViewById(R.id.linearPdfImage).getVisibility());
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Pick Image or Pdf File?", toast());
        // `settle` runs any pending work before the check that nothing reached the server.
        settle();
        assertTrue(server.rows("resume").isEmpty());
    }

    /**
     * The vacancy form refuses an end date before a start date, bounds both date pickers, clears a
     * stale end date, clamps experience between 0 and 10, and still requires a business before
     * anything is stored.
     */
    @Test
    public void vacancyFormKeepsDatesInOrderAndExperienceInRange() throws Exception {
        String ravi = logIn("Ravi Shah", "9800000100", "secret1");
        server.markPaid(ravi);
        business(ravi, "Shah Traders", "Retail", "21.17", "72.83");
        MainActivity main = home();
        clickDrawer(main, "My Vacancy");
        waitFor("My Vacancies", () -> find(main, MyJobFragment.class) != null
                && find(main, MyJobFragment.class).businesses != null);
        // With no vacancies yet, the screen shows "No Vacancy Found".
        assertTrue(texts(find(main, MyJobFragment.class).getView()).contains("No Vacancy Found"));
        click(find(main, MyJobFragment.class).getView().findViewById(R.id.txtAddJob));
        waitFor("the vacancy form", () -> find(main, AddJobFragment.class) != null);
        View form = find(main, AddJobFragment.class).getView();

        click(form.findViewById(R.id.edtEndDate));
        // Tapping the end date first shows a toast instead of a picker.
        assertEquals("Please Select First Start Date", toast());
        click(form.findViewById(R.id.edtStartDate));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The start picker's minimum is about now; the one-minute slack covers the time between
        // the app setting it and this check.
        assertTrue(start.getDatePicker().getMinDate() > System.currentTimeMillis() - 60_000);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        pickDate(year, 5, 10);
        click(form.findViewById(R.id.edtEndDate));
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar tenth = java.util.Calendar.getInstance();
        tenth.clear();
        // `clear()` zeroes every field, so this is midnight of the picked start date in the
        // default time zone; the end picker's minimum must equal it exactly.
        tenth.set(year, 5, 10);
        assertEquals(tenth.getTimeInMillis(), end.getDatePicker().getMinDate());
        pickDate(year, 6, 1);
        // A new start date drops the end date picked against the old one.
        click(form.findViewById(R.id.edtStartDate));
        pickDate(year, 7, 1);
        // Picking a new start date empties the end date chosen against the old one.
        assertEquals("", ((EditText) form.findViewById(R.id.edtEndDate)).getText().toString());

        click(form.findViewById(R.id.imgRemove1));
        // Removing at the form's starting minimum leaves it at "0", so it cannot go below zero.
        assertEquals("0", ((TextView) form.findViewById(R.id.txtMinimumExperience)).getText().toString());
        for (int i = 0; i < 12; i++) {
            click(form.findViewById(R.id.imgAdd2));
        }
        // Twelve taps on the maximum stop at "10", the form's upper bound.
        assertEquals("10", ((TextView) form.findViewById(R.id.txtMaximumExperience)).getText().toString());

        ((EditText) form.findViewById(R.id.edtVacancyDesignation)).setText("Cashier");
        ((EditText) form.findViewById(R.id.edtContactPersonName)).setText("Ravi");
        ((EditText) form.findViewById(R.id.edtMobileNo)).setText("9800000100");
        click(form.findViewById(R.id.btnSubmit));
        // Designation, contact person and mobile are filled but no business is chosen, so submit
        // is refused with this toast.
        assertEquals("Please Select Business Name?", toast());
        settle();
        // After settling, no vacancy has been stored.
        assertTrue(server.rows("vacancy").isEmpty());
    }
}
