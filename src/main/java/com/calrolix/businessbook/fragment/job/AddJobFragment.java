/*
 * Shows a form that creates a job vacancy, or edits one when a vacancy was passed in, and posts
 * the form to the server API. When the view is created it requests the city list, and when that
 * reply arrives in edit mode the form is filled from the vacancy. Pickers fill the business, the
 * city and two dates, plus and minus buttons step two experience counters, and the submit button
 * validates every field before sending. A successful submit reply closes the screen and asks a
 * MyJobFragment found by tag to reload its jobs. The counters and businessId are shared between
 * the pickers, fillForm and submitJob.
 */
package com.calrolix.businessbook.fragment.job;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.model.CityItem;
import com.calrolix.businessbook.dialog.SelectBusinessDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.AppConstants;

import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AddJobFragment extends BaseFragment {

    /**
     * Null until handleCityResponse parses a city reply; it is handed to the city picker as it
     * stands.
     */
    List<CityItem> cities;
    @BindView(R.id.edtVacancyDesignation)
    EditText edtVacancyDesignation;
    @BindView(R.id.edtContactPersonName)
    EditText edtContactPersonName;
    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtBusiness)
    EditText edtBusiness;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtQualification)
    EditText edtQualification;
    @BindView(R.id.edtMultipleSkills)
    EditText edtMultipleSkills;
    @BindView(R.id.edtVacancyDescription)
    EditText edtVacancyDescription;
    @BindView(R.id.radioGroupTiming)
    RadioGroup radioGroupTiming;
    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    @BindView(R.id.txtMinimumExperience)
    TextView txtMinimumExperience;
    @BindView(R.id.txtMaximumExperience)
    TextView txtMaximumExperience;
    @BindView(R.id.edtStartDate)
    EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    EditText edtEndDate;
    @BindView(R.id.radioPartTime)
    RadioButton radioPartTime;
    @BindView(R.id.radioBoth)
    RadioButton radioBoth;
    @BindView(R.id.radioFullTime)
    RadioButton radioFullTime;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.radioAny)
    RadioButton radioAny;
    /**
     * Counters behind the two experience labels; the plus and minus handlers keep them within 0 to
     * 10, while fillForm copies server values without that bound.
     */
    int minExperience = 0;
    int maxExperience = 0;
    /**
     * Sent as business_id; it stays empty until a business is picked or fillForm copies the
     * vacancy's id.
     */
    String businessId = "";
    /**
     * Non-null means edit mode: submitJob sends update_vacancy with its id, and handleCityResponse
     * fills the form from it.
     */
    JobVacancy vacancyData;
    ArrayList<CityItem> businesses;

    public AddJobFragment() {
    }

    /**
     * vacancyData may be null for a new vacancy, and businesses feeds the business picker. Neither
     * survives system re-creation, which goes through the no-argument constructor.
     */
    public AddJobFragment(JobVacancy vacancyData, ArrayList<CityItem> businesses) {
        this.vacancyData = vacancyData;
        this.businesses = businesses;
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so only one message shows,
     * with the network check last. Each text check trims first, so a field holding only spaces
     * counts as empty. It returns true only when every check passes.
     */
    private boolean validateForm() {
        String message;
        if (edtVacancyDesignation.getText().toString().trim().isEmpty())
            message = "Please enter Vacancy Designation?";
        else if (edtContactPersonName.getText().toString().trim().isEmpty())
            message = "Please enter Contact Person Name?";
        else if (edtMobileNo.getText().toString().trim().isEmpty())
            message = "Please enter Mobile Number?";
        else if (edtBusiness.getText().toString().trim().isEmpty())
            message = "Please Select Business Name?";
        else if (edtCity.getText().toString().trim().isEmpty())
            message = "Please Select City?";
        else if (edtQualification.getText().toString().trim().isEmpty())
            message = "Please Enter Qualification?";
        else if (edtMultipleSkills.getText().toString().trim().isEmpty())
            message = "Please Enter MultipleSkills?";
        else if (edtVacancyDescription.getText().toString().trim().isEmpty())
            message = "Please Enter Vacancy Description?";
        else if (radioGroupTiming.getCheckedRadioButtonId() == -1)
            message = "Please Select Timing?";
        else if (radioGroupGender.getCheckedRadioButtonId() == -1)
            message = "Please Select Gender?";
        else if (edtStartDate.getText().toString().trim().isEmpty())
            message = "Please Select Start Date?";
        else if (edtEndDate.getText().toString().trim().isEmpty())
            message = "Please Select End Date?";
        else if (!UiUtils.isNetworkAvailable(getActivity()))
            message = "Please check internet connection?";
        else
            return true;
        // Type 1 is used for every failure message in this class and type 2 for the success reply.
        showMessage(1, message);
        return false;
    }

    private void submitJob() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(126, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        // These defaults produce action=add_vacancy; in edit mode action is written directly and
        // the same put call below sends vacancy_id instead.
        String key = "action";
        String value = "add_vacancy";
        // Editing an existing vacancy switches the action and sends its id
        if (vacancyData != null) {
            params.put(key, "update_vacancy");
            key = "vacancy_id";
            value = vacancyData.getId();
        }
        params.put(key, value);
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("business_id", businessId);
        params.put("business_name", edtBusiness.getText().toString());
        // Capitalises the first character and lowercases the rest, so 'sALES mANAGER' becomes
        // 'Sales manager'. validateForm has already required non-empty text, so substring(0, 1)
        // has a character to take.
        params.put("designation", edtVacancyDesignation.getText().toString().substring(0, 1).toUpperCase()
                + edtVacancyDesignation.getText().toString().substring(1).toLowerCase());
        params.put("conatct_person", edtContactPersonName.getText().toString().substring(0, 1).toUpperCase()
                + edtContactPersonName.getText().toString().substring(1).toLowerCase());
        params.put("mobile", edtMobileNo.getText().toString());
        params.put("city", edtCity.getText().toString());
        params.put("qualification", edtQualification.getText().toString());
        params.put("skills", edtMultipleSkills.getText().toString());
        params.put("description", edtVacancyDescription.getText().toString());

        // Any checked id other than part time or full time maps to Both, and likewise to Any for
        // gender; validateForm has already made sure a button in each group is checked.
        params.put("job_timing", radioGroupTiming.getCheckedRadioButtonId() == R.id.radioPartTime ? "Part Time" : radioGroupTiming.getCheckedRadioButtonId() == R.id.radioFullTime ? "Full Time" : "Both");
        params.put("gender", radioGroupGender.getCheckedRadioButtonId() == R.id.radioMale ? "Male" : radioGroupGender.getCheckedRadioButtonId() == R.id.radioFemale ? "Female" : "Any");
        // Experience is sent as the label text, which the counter handlers and fillForm keep in
        // step with the counters.
        params.put("exp_maxtime", txtMaximumExperience.getText().toString());
        params.put("exp_mintime", txtMinimumExperience.getText().toString());
        params.put("vac_startdate", edtStartDate.getText().toString());
        params.put("vac_enddate", edtEndDate.getText().toString());
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }

    /**
     * Requests the fetch_city action with dispatcher id 119, while submitJob uses 126.
     */
    private void fetchCities() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(119, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_city");
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Copies every vacancy field into the form and the counters. Integer.parseInt throws if the
     * experience strings are not integers; handleCityResponse catches and prints that, leaving the
     * fields set so far filled. Timing or gender text that matches neither named value checks Both
     * or Any.
     */
    private void fillForm() {
        edtVacancyDesignation.setText(vacancyData.getDesignation());
        edtContactPersonName.setText(vacancyData.getContactPerson());
        edtMobileNo.setText(vacancyData.getMobile());
        edtBusiness.setText(vacancyData.getBusinessName());
        this.businessId = vacancyData.getBusinessId();
        edtCity.setText(vacancyData.getCity());
        edtQualification.setText(vacancyData.getQualification());

        edtMultipleSkills.setText(vacancyData.getSkills());
        edtVacancyDescription.setText(vacancyData.getDescription());

        txtMinimumExperience.setText(vacancyData.getExpMinTime());
        txtMaximumExperience.setText(vacancyData.getExpMaxTime());
        edtStartDate.setText(vacancyData.getVacStartDate());
        edtEndDate.setText(vacancyData.getVacEndDate());
        minExperience = Integer.parseInt(vacancyData.getExpMinTime());
        maxExperience = Integer.parseInt(vacancyData.getExpMaxTime());

        (vacancyData.getJobTiming().equals("Part Time") ? radioPartTime :
                vacancyData.getJobTiming()
                .equals("Full Time") ? radioFullTime : radioBoth).setChecked(true);

        (vacancyData.getGender().equals("Male") ? radioMale :
                vacancyData.getGender()
                .equals("Female") ? radioFemale : radioAny).setChecked(true);

    }

    /**
     * Reads text written by the date pickers; SimpleDateFormat parsing accepts one-digit days and
     * months, so '5-3-' plus a year parses as well as zero-padded input. The result is local
     * midnight of that day in epoch milliseconds.
     */
    public long parseDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Without a connection the cities stay null, and in edit mode the form is never filled.
     */
    public void loadCities() {
        if (!UiUtils.isNetworkAvailable(getActivity())) {
            showMessage(1, "Please check internet connection");
        } else {
            fetchCities();
        }
    }

    /**
     * Expects a sucess flag of 1 on success and a result text shown in either case. Any parse
     * failure, such as a missing result, is printed and the screen stays open.
     */
    public void handleSubmitResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.getString("result"));
                // popBackStack is asynchronous, so the fragment manager can still be used for the
                // lookup below.
                onBack();
                // Refresh the job list behind this screen
                Fragment myJobFragment = getFragmentManager().findFragmentByTag("MyJobFragment");
                if (myJobFragment != null && UiUtils.isNetworkAvailable(activity)) {
                    ((MyJobFragment) myJobFragment).loadMyJobs();
                }
            } else {
                showMessage(1, jsonObject.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses Gson to turn the city array into CityItem objects. fillForm runs only here, so edit
     * mode fills the form only after a successful city reply; if sucess is not 1 or parsing fails,
     * the form stays empty and cities keeps its previous value.
     */
    public void handleCityResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {
                cities = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("city").toString(),
                        new com.google.gson.reflect.TypeToken<List<CityItem>>() {
                        }.getType());
                if (vacancyData != null)
                    fillForm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores both the shown name and the id; submitJob sends the id as business_id and the name as
     * business_name.
     */
    public void onBusinessSelected(CityItem city) {
        edtBusiness.setText(city.getBussName());
        this.businessId = city.getBusinessId();
    }

    /**
     * Sets only the text, and submitJob sends this text as the city.
     */
    public void setCity(String city) {
        edtCity.setText(city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_add_job, container, false);
        ButterKnife.bind(this, v);
        // Re-created by the system, the form has lost the vacancy it edits, so it closes.
        if (savedInstanceState != null) {
            onBack();
            return v;
        }
        // Every fresh creation starts the city fetch, and edit mode waits on its reply to fill the
        // form.
        loadCities();
        return v;
    }

    /**
     * Raises the minimum counter up to 10; at 10 the label is rewritten with the same value.
     */
    @OnClick
    void onAdd1Click() {
        if (minExperience < 10)
            minExperience++;
        txtMinimumExperience.setText(minExperience + "");
    }

    @OnClick
    void onAdd2Click() {
        if (maxExperience < 10)
            maxExperience++;
        txtMaximumExperience.setText(maxExperience + "");
    }

    /**
     * Also called from handleSubmitResponse and onCreateView; a fragment that is no longer
     * attached has no manager, so the pop is skipped.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * A start date is required first. The picker opens on today but cannot go before the start
     * date, so the end date is never earlier than it.
     */
    @OnClick
    void onEndDateClick() {
        if (edtStartDate.getText().toString().isEmpty())
            showMessage(1, "Please Select First Start Date");
        else {
            final Calendar c = Calendar.getInstance();
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            int mMonth = c.get(Calendar.MONTH);
            int mYear = c.get(Calendar.YEAR);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months start at 0, so monthOfYear 2 with day 5 is written
                            // as '5-3-' followed by the year, without zero padding.
                            int month = monthOfYear + 1;
                            edtEndDate.setText(dayOfMonth + "-" + (month) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.getDatePicker().setMinDate(parseDate(edtStartDate.getText().toString()));
            datePickerDialog.show();
        }

    }

    /**
     * Lowers the minimum counter, stopping at 0.
     */
    @OnClick
    void onRemove1Click() {
        if (minExperience != 0)
            minExperience--;
        txtMinimumExperience.setText(minExperience + "");
    }

    @OnClick
    void onRemove2Click() {
        if (maxExperience != 0)
            maxExperience--;
        txtMaximumExperience.setText(maxExperience + "");
    }

    /**
     * Passes the list given to the constructor to the picker, which is added through
     * addFullFragment under this tag.
     */
    @OnClick
    void onSelectBusinessClick() {
        SelectBusinessDialog selectBusinessDialog = new SelectBusinessDialog(businesses);
        addFullFragment(selectBusinessDialog, "SelectBusinessDialog");
    }

    @OnClick
    void onSelectCityClick() {
        SelectCityDialog selectCityDialog = new SelectCityDialog(cities, 0);
        addFullFragment(selectCityDialog, "SelectCityDialog");
    }

    /**
     * The earliest selectable day is today.
     */
    @OnClick
    void onStartDateClick() {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Clearing the end date forces a new pick against the new start, so an old
                        // end date cannot stay earlier than it.
                        edtEndDate.setText("");
                        int month = monthOfYear + 1;
                        edtStartDate.setText(dayOfMonth + "-" + (month) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Nothing is sent unless validateForm passes, and validateForm shows the failure message
     * itself.
     */
    @OnClick
    void onSubmitClick() {
        if (validateForm())
            submitJob();

    }
}
