/*
 * Shows a full-screen splash and, on every resume, builds the location clients, asks for location,
 * camera and storage permissions, checks the device location settings and starts high-accuracy
 * updates. The first fix that is handled is reverse-geocoded to city, state and postal code,
 * stored in PrefsHelper with its coordinates, and then, if a network is up, the activity opens
 * MainActivity when is_login is true or LoginActivity otherwise, and finishes. setupLocation must
 * run before requestPermissions, because the permission callback uses the settings request and
 * callback it builds. onPause removes that same callback, and a settings resolution returning with
 * code 100 restarts the updates.
 */
package com.calrolix.businessbook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.UiUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    /**
     * Guards the callback so fixes are stored and navigated on until one arrives with a network;
     * later fixes only refresh lastLocation.
     */
    boolean firstLocation = true;
    /**
     * Used both for the settings check and for the update request, so the settings are checked
     * against exactly what the updates ask for.
     */
    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Overwritten by every result, including those that arrive after the first fix has been
     * handled.
     */
    private Location lastLocation;
    /**
     * Rebuilt on each setupLocation, so removeLocationUpdates must receive this same instance to
     * stop the one that is registered.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set only when a fix is handled as the first one; also saved as strings under
     * current_latitude and current_longitude.
     */
    public double latitude;
    public double longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the callback while the activity is not visible; onResume registers a fresh one.
        removeLocationUpdates();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Must come before requestPermissions, whose callback can call requestLocationUpdates and
        // needs the clients and callback made here.
        setupLocation();
        requestPermissions();
    }
    private void setupLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation gives the newest fix in the batch, which is the one acted on.
                lastLocation = locationResult.getLastLocation();
                if (firstLocation) {
                    firstLocation = false;
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    Geocoder gcd = new Geocoder(getApplicationContext(),
                            Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // At most one address is asked for; on IOException addresses stays null,
                        // so only the coordinates below are saved.
                        addresses = gcd.getFromLocation(lastLocation.getLatitude(),
                                lastLocation.getLongitude(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        PrefsHelper.putString(SplashActivity.this, "current_city", address.getLocality());
                        PrefsHelper.putString(SplashActivity.this, "current_state", address.getAdminArea());
                        PrefsHelper.putString(SplashActivity.this, "current_pincode", address.getPostalCode());
                    }
                    // Stored by string concatenation, so a latitude of 12.5 is saved as "12.5".
                    PrefsHelper.putString(SplashActivity.this,"current_latitude",latitude+"");
                    PrefsHelper.putString(SplashActivity.this,"current_longitude",longitude+"");

                    // Without a network firstLocation is set back to true, so the next fix tries
                    // again.
                    if(UiUtils.isNetworkAvailable(SplashActivity.this)){
                        Intent intent=null;
                        // MainActivity receives FROM "0" and WHAT "HOME"; when is_login is not
                        // set, the login screen opens without extras.
                        if(PrefsHelper.getBoolean(getApplicationContext(), "is_login")){
                            intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("FROM", "0");
                            intent.putExtra("WHAT", "HOME");
                        }
                        else{
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        }
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, and the onPause that
                        // follows removes the location updates.
                        finish();
                    } else {
                        firstLocation = true;
                    }
                }

            }
        };
        // Interval and priority are set through setInterval, setFastestInterval and setPriority
        // with values 10000, 5000 and high accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings request wraps the same locationRequest, so high accuracy is the requirement
        // the device is checked against.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }
    private void cancelAndOpenSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // The dialog is closed first, then the app details screen is opened.
        openAppSettings();
    }
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own name opens its details screen, where the user
        // can grant permissions.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult acts only on code 100, so coming back with 101 does nothing there;
        // permissions are asked for again in onResume.
        startActivityForResult(intent, 101);
    }
    private void showPermissionDeniedDialog() {
        // Shown only when a permission is permanently denied; the positive button leads to app
        // settings and the negative one just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings),
                (dialog, which) -> cancelAndOpenSettings(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel),
                (dialog, which) -> dialog.cancel());
        builder.show();
    }
    private void requestLocationUpdates() {
        // Listeners are tied to this activity, so they are removed when it stops and do not fire
        // on a stopped screen.
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(this,
                new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Looper.myLooper() is the looper of the thread that runs onSuccess, so
                        // location results are delivered on that same thread.
                        fusedLocationClient.requestLocationUpdates(locationRequest,
                                locationCallback, Looper.myLooper());
                        Log.i("c", "PendingIntent unable to execute request.");
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The status code is read from the failure to tell whether the user can fix the
                // settings.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    // The user is shown the settings resolution, and the answer comes back to
                    // onActivityResult with code 100; with any other status no updates start until
                    // the next resume.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(SplashActivity.this, 100);
                        } catch (IntentSender.SendIntentException sie) {

                        }
                        break;
                }
            }
        });
    }
    //Initial permission setup to get multiple permissions in one shot
    public void requestPermissions() {
        // Asks for location, camera and storage together; updates start once location is
        // granted.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing a rationale first.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Checks fine location directly instead of reading the report, so updates start
                // whenever location is granted, even if camera or storage is denied.
                if (ContextCompat.checkSelfPermission(SplashActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationUpdates();
                }
                // Set off by any of the three permissions, so a permanently denied camera or
                // storage permission also shows the dialog while location still works.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDeniedDialog();
                }
            }
        }).check();
    }
    public void removeLocationUpdates() {
        // Removes the callback built by the latest setupLocation, which onResume always runs
        // before this onPause.
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the code used for the settings resolution; RESULT_OK means the user accepted the
        // change, so the settings check and update request run again.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdates();
            }
        }
    }
}
