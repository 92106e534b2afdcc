/*
 * Form screen for creating or editing a rent or sale listing. It is built with an optional
 * existing listing, the type choices and payment details. onCreateView binds the views and, when
 * type choices exist, starts the city request and wires the Rent/Sale toggle. An existing listing
 * is copied into the form only once the city reply parses. setCity, onRentTypeSelected and
 * onAddressPicked take picked values into the fields, and submit validates, then either opens
 * payment or posts the listing, whose reply closes the form and refreshes a MyRentFragment if one
 * is found.
 */
package com.calrolix.businessbook.fragment.rent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.PaymentActivity;
import com.calrolix.businessbook.model.CityItem;
import com.calrolix.businessbook.model.NamedItem;
import com.calrolix.businessbook.model.RentListing;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.dialog.SelectRentTypeDialog;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.loopj.android.http.RequestParams;

public class AddRentFragment extends BaseFragment {


    @BindView(R.id.switchRentType)
    ToggleSwitch switchRentType;
    @BindView(R.id.edtRentAndSellType)
    EditText edtRentAndSellType;
    @BindView(R.id.edtContactPersonName)
    EditText edtContactPersonName;
    @BindView(R.id.edtPrice)
    EditText edtPrice;
    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtAddressFromMap)
    EditText edtAddressFromMap;
    @BindView(R.id.edtAddressManually)
    EditText edtAddressManually;
    @BindView(R.id.edtDescription)
    EditText edtDescription;

    @BindView(R.id.inputTypePrice)
    TextInputLayout inputTypePrice;

    /**
     * Coordinates sent as lat/lng; set only by onAddressPicked or populateForm, so they stay 0.0
     * until one of those runs.
     */
    double latitude;

    double longitude;
    String paymentDescription, paymentKey, paymentPrice;
    /**
     * Value sent as the listing type; kept in step with the toggle (position 0 is Rent, 1 is Sale)
     * and starts as Rent.
     */
    String rentMode = "Rent";
    /**
     * Listing being edited, or null when adding; this decides whether rent_id is sent and whether
     * populateForm runs.
     */
    RentListing rentInfo;
    /**
     * Choices handed to the type picker; onCreateView pops the screen at once when this is null,
     * so the no-argument constructor alone gives a form that closes itself.
     */
    ArrayList<NamedItem> rentTypes;
    /**
     * Filled by handleCityResponse; stays null until that succeeds and is passed unchanged to the
     * city picker.
     */
    List<CityItem> cities;

    public AddRentFragment() {
    }

    /**
     * Serves both adding (rentInfo null) and editing; the three payment values are used only as
     * extras for PaymentActivity in onSubmitClick.
     */
    public AddRentFragment(RentListing rentInfo, ArrayList<NamedItem> rentTypes, String paymentKey, String paymentPrice, String paymentDescription) {
        this.rentInfo = rentInfo;
        this.rentTypes = rentTypes;
        this.paymentKey = paymentKey;
        this.paymentPrice = paymentPrice;
        this.paymentDescription = paymentDescription;
    }

    /**
     * Checks fields in a fixed order and shows only the first failure; for example an empty type
     * with the toggle on Sale gives the sale-type message even when every other field is blank.
     * Price is required only in Rent mode, and connectivity is checked last, after all fields
     * pass.
     */
    private boolean validateInput() {
        String message = "";
        if (switchRentType.getCheckedTogglePosition() == 0 && edtRentAndSellType.getText().toString().trim().isEmpty()) {
            message = "Please Rent Type?";
        } else if (switchRentType.getCheckedTogglePosition() == 1 && edtRentAndSellType.getText().toString().trim().isEmpty()) {
            message = "Please Sale Type?";
        } else if (edtContactPersonName.getText().toString().trim().isEmpty()) {
            message = "Please enter Contact Person Name?";
        } else if (switchRentType.getCheckedTogglePosition() == 0 && edtPrice.getText().toString().trim().isEmpty()) {
            message = "Please Enter Rent Price?";
        } else if (edtMobileNo.getText().toString().trim().isEmpty()) {
            message = "Please enter Mobile Number?";
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            message = "Please Select City?";
        } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
            message = "Please Select Address From Map?";
        } else if (edtAddressManually.getText().toString().trim().isEmpty()) {
            message = "Please Enter Address Manually?";
        } else if (edtDescription.getText().toString().trim().isEmpty()) {
            message = "Please Enter Description?";
        } else if (!UiUtils.isNetworkAvailable(getActivity())) {
            message = "Please check internet connection?";
        } else {
            return true;
        }
        showMessage(1, message);
        return false;
    }

    /**
     * Posts the fetch_city action with the API key; the city picker and, when editing, the form
     * filling both depend on this reply.
     */
    private void fetchCities() {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(153, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_city");
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Opens this app's system details screen so a permanently denied location permission can be
     * granted by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(fromParts);
        startActivityForResult(intent, 101);
    }

    /**
     * Any type other than Rent (case-insensitive) is treated as Sale, which hides the price and
     * leaves its text unset. The lat/lng strings must parse as numbers; otherwise parseDouble
     * throws, the later fields stay empty and the exception ends in handleCityResponse's catch.
     */
    private void populateForm() {
        if (rentInfo.getType().equalsIgnoreCase("Rent")) {
            switchRentType.setCheckedTogglePosition(0);
            rentMode = "Rent";
            inputTypePrice.setVisibility(View.VISIBLE);
            edtPrice.setVisibility(View.VISIBLE);
            edtPrice.setText(rentInfo.getRentPrice());
        } else {
            switchRentType.setCheckedTogglePosition(1);
            rentMode = "Sale";
            inputTypePrice.setVisibility(View.GONE);
            edtPrice.setVisibility(View.GONE);
        }
        edtRentAndSellType.setText(rentInfo.getRentType());
        edtContactPersonName.setText(rentInfo.getContactPerson());
        edtMobileNo.setText(rentInfo.getMobile());
        edtCity.setText(rentInfo.getCity());
        edtAddressFromMap.setText(rentInfo.getMapAddress());
        latitude = Double.parseDouble(rentInfo.getLat());
        longitude = Double.parseDouble(rentInfo.getLng());
        edtAddressManually.setText(rentInfo.getManuallyAddress());
        edtDescription.setText(rentInfo.getDescription());
    }

    /**
     * Builds the add_rent post from the current field text; rent_id is added only when an existing
     * listing is being edited.
     */
    public void submitRent() {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(154, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "add_rent");
        if (rentInfo != null) {
            params.put("rent_id", rentInfo.getRentId());
        }
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("type", rentMode);
        params.put("rent_type", edtRentAndSellType.getText().toString());
        // First letter upper case, rest lower case, e.g. "aNNA mARIE" becomes "Anna marie";
        // substring(0, 1) needs a non-empty name, which validateInput has already required.
        params.put("contact_person", edtContactPersonName.getText().toString()
                .substring(0, 1).toUpperCase() +
                edtContactPersonName.getText().toString().substring(1)
                        .toLowerCase());
        params.put("mobile", edtMobileNo.getText().toString());
        // Sent in Sale mode too, where the field is hidden; it then holds whatever was last typed
        // or is empty.
        params.put("rent_price", edtPrice.getText().toString());
        params.put("mobile", edtMobileNo.getText().toString());
        params.put("city", edtCity.getText().toString());
        params.put("description", edtDescription.getText().toString());
        params.put("map_address", edtAddressFromMap.getText().toString());
        params.put("manually_address", edtAddressManually.getText().toString());
        // Coordinates come from the map pick or the edited listing, never from the editable
        // address text.
        params.put("lat", latitude);
        params.put("lng", longitude);
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Must run after ButterKnife binding since it uses the bound toggle and layouts.
     */
    public void setupListeners() {
        if (UiUtils.isNetworkAvailable(getActivity())) {
            fetchCities();
        } else {
            showMessage(1, "Please check internet connection");
        }
        switchRentType.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {

            @Override
            public void onToggleSwitchChangeListener(int position, boolean checked) {
                // Only the newly checked position changes state; events for the position being
                // unchecked are ignored.
                if (checked) {
                    if (position == 0) {
                        rentMode = "Rent";
                        inputTypePrice.setVisibility(View.VISIBLE);
                    } else {
                        rentMode = "Sale";
                        inputTypePrice.setVisibility(View.GONE);
                    }
                    // The price field copies its layout's visibility so both are shown or hidden
                    // together.
                    int visibility = inputTypePrice.getVisibility();
                    edtPrice.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * Expects JSON with "sucess" and "result". A value of 1 shows the result, pops this form and
     * asks a fragment tagged MyRentFragment to reload when online; any other value shows result as
     * the message, and malformed JSON is only logged.
     */
    public void handleAddRentResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("sucess") == 1) {
                showMessage(2, jSONObject.getString("result"));
                onBack();
                Fragment fragment = getFragmentManager().findFragmentByTag("MyRentFragment");
                if (fragment != null && UiUtils.isNetworkAvailable(activity)) {
                    ((MyRentFragment) fragment).fetchRents();
                }
            } else {
                showMessage(1, jSONObject.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the city array into CityItem objects with Gson; only after that is an edit form
     * filled, so its fields stay blank if the request fails or returns another status.
     */
    public void handleCityResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("sucess") == 1) {
                cities = new Gson().fromJson(jSONObject.getJSONArray("city").toString(), new TypeToken<List<CityItem>>() {
                }.getType());
                if (rentInfo != null) {
                    populateForm();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and then fills both address fields with the picked text, so the manual field starts
     * as an editable copy, and stores the coordinates sent on submit.
     */
    public void onAddressPicked(String address, double latitude, double longitude) {
        edtAddressManually.setText("");
        edtAddressFromMap.setText(address);
        edtAddressManually.setText(address);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setCity(String str) {
        edtCity.setText(str);
    }

    public void onRentTypeSelected(String str) {
        edtRentAndSellType.setText(str);
    }

    /**
     * Without rentTypes the fragment pops itself and skips the city request and listener setup.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_add_rent, viewGroup, false);
        ButterKnife.bind(this, inflate);
        if (rentTypes == null) {
            onBack();
            return inflate;
        }
        setupListeners();
        return inflate;
    }

    /**
     * The null check covers a fragment no longer attached, where getFragmentManager returns null.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Asks for fine location through Dexter before opening the location search. A permanent denial
     * opens app settings with a toast, an ordinary denial does nothing, and a rationale request
     * simply continues the prompt.
     */
    @OnClick
    void onPickAddressClick() {
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {

                    @Override // com.karumi.dexter.listener.single.PermissionListener
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            openAppSettings();
                            Toast.makeText(getActivity(), "Please allow Permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override // com.karumi.dexter.listener.single.PermissionListener
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        addFullFragment(new SearchLocationFragment(1), "SearchLocationFragment");
                    }

                    @Override // com.karumi.dexter.listener.single.PermissionListener
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    @OnClick
    void onSelectCityClick() {
        // Cities may still be null here if the city reply has not arrived or failed.
        addFullFragment(new SelectCityDialog(cities, 0), "SelectCityDialog");
    }

    @OnClick
    void onSelectRentTypeCLick() {
        addFullFragment(new SelectRentTypeDialog(rentTypes), "SelectRentTypeDialog");
    }

    /**
     * When the stored payment_rent value is 0 the user is sent to PaymentActivity instead of
     * posting; any other value posts directly if online. For example, with payment_rent 1 and no
     * network the tap does nothing after validation, though validateInput already rejects an
     * offline device.
     */
    @OnClick
    void onSubmitClick() {
        if (validateInput()) {
            if (PrefsHelper.getInt(getActivity(), "payment_rent") == 0) {
                Intent startClickIntent = new Intent(getActivity(), PaymentActivity.class);
                startClickIntent.putExtra("KEY", paymentKey);
                startClickIntent.putExtra("PRICE", paymentPrice);
                startClickIntent.putExtra("DESCRIPTION", paymentDescription);
                startClickIntent.putExtra("TYPE", 1);
                startActivity(startClickIntent);
            } else if (UiUtils.isNetworkAvailable(activity)) {
                submitRent();
            }
        }
    }
}
