/*
 * Static helpers shared by the app's screens: marking a window secure, checking connectivity with
 * toast feedback, pushing fragments into fixed container views, converting date strings between
 * year-first and day-first forms, and showing a progress dialog and toasts. The progress dialog is
 * the only shared state. showProgress stores it in a static field and dismissProgress closes it,
 * so calls are expected to come in that pair. The fragment helpers skip their work when given a
 * null FragmentManager.
 */
package com.calrolix.businessbook.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calrolix.businessbook.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

public class UiUtils {
    /**
     * Adds FLAG_SECURE, which keeps the window out of screenshots and screen recordings. Passing
     * false leaves the flags unchanged rather than clearing an earlier secure flag.
     */
    public static void setSecureWindow(Activity act, boolean app_LOCK) {
        if(app_LOCK) {
            act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Holds only the latest dialog from showProgress; a second call before dismissProgress
     * dismisses the earlier dialog before replacing the reference.
     */
    public static Dialog progress_dialog;

    /**
     * The field keeps pointing at the closed dialog, so later calls find it not showing and do
     * nothing.
     */
    public static void dismissProgress() {
        if (progress_dialog != null && progress_dialog.isShowing()) progress_dialog.dismiss();
    }

    // Reports no connection (with a toast) when offline or when traffic goes through a VPN.
    public static boolean isNetworkAvailable(Context context) {

        // A null context or a missing ConnectivityManager returns false without showing any toast.
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // From API 23 the active Network and its capabilities are available, so a VPN is
                // detected from the active network's own transport.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    Network activeNetwork2 = connectivityManager.getActiveNetwork();
                    NetworkCapabilities capabilities =
                            connectivityManager.getNetworkCapabilities(activeNetwork2);
                    // Null capabilities mean there is no active network to inspect, which is
                    // reported as no internet.
                    if (capabilities == null) {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.nointernet),
                                Toast.LENGTH_SHORT).show();
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        Toast.makeText(context, "Please disconnect VPN and try again.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Even with non-VPN capabilities, true still requires the legacy active
                        // NetworkInfo to be connected or connecting; otherwise the no-internet
                        // toast is shown.
                        if (activeNetwork != null
                                && activeNetwork.isConnectedOrConnecting()) {
                            return true;
                        }
                        Toast.makeText(context,
                                context.getResources().getString(R.string.nointernet),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Before API 23 the VPN check asks for the TYPE_VPN network info directly
                    // instead of inspecting the active network.
                    NetworkInfo network = connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_VPN);
                    // On older releases a null VPN info falls through to the active network
                    // check.
                    if (network != null && network.isConnectedOrConnecting()) {
                        Toast.makeText(context, "Please disconnect VPN and try again.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
                        if (nInfo != null && nInfo.isConnectedOrConnecting()) {
                            return true;
                        }
                        Toast.makeText(context,
                                context.getResources().getString(R.string.nointernet),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Reached on every path that did not return true, including the VPN and offline branches
        // after their toasts.
        return false;
    }

    /**
     * Adds the fragment on top of whatever is already in frameAddBusiness rather than replacing
     * it. The back stack entry lets the back button remove it again, and the tag lets callers find
     * it with findFragmentByTag.
     */
    public static void showAddBusinessFragment(FragmentManager getFM, Fragment fragment, String frag_tag) {
        FragmentManager fm = getFM;
        if (fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.frameAddBusiness, fragment, frag_tag);
            trans.addToBackStack(null);
            // commit throws IllegalStateException if the activity has already saved its state,
            // unlike the commitAllowingStateLoss used by the detail and main helpers.
            trans.commit();
        }
    }

    /**
     * Same as the add-business version but targets frameBusinessDetail and commits with
     * commitAllowingStateLoss instead of commit.
     */
    public static void showBusinessDetailFragment(FragmentManager getFM, Fragment fragment, String frag_tag) {
        FragmentManager fm = getFM;
        if (fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.frameBusinessDetail, fragment, frag_tag);
            trans.addToBackStack(null);
            // Allows committing after state is saved, but the transaction may then be lost if the
            // activity is recreated.
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * Same add-with-back-stack pattern, targeting frameFull.
     */
    public static void showFullFragment(FragmentManager getFM, Fragment fragment, String frag_tag) {
        FragmentManager fm = getFM;
        if (fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.frameFull, fragment, frag_tag);
            trans.addToBackStack(null);
            trans.commit();
        }
    }

    /**
     * Same add-with-back-stack pattern, targeting frameLogin.
     */
    public static void showLoginFragment(FragmentManager getFM, Fragment fragment, String frag_tag) {
        FragmentManager fm = getFM;
        if (fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.frameLogin, fragment, frag_tag);
            trans.addToBackStack(null);
            trans.commit();
        }
    }


    public static void showMainFragment(FragmentManager getFM, Fragment fragment, String frag_tag) {
        FragmentManager fm = getFM;
        if (fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            // replace removes every fragment currently in frameMain before adding this one. With
            // no back stack entry, back does not return to the previous main fragment.
            trans.replace(R.id.frameMain, fragment, frag_tag);
            trans.commitAllowingStateLoss();
        }
    }
    /**
     * Turns a year-first date into a day-first one with the same fields, so YYYY-MM-DD input comes
     * back as DD-MM-YYYY.
     */
    public static String formatDate (String string){
        String stringOut = null;
        // New formatters are made on each call, so no SimpleDateFormat instance is shared between
        // threads. Both are lenient by default, so a month of 13 rolls over into the next year
        // instead of failing.
        SimpleDateFormat dfIn = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dfOut = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date dateOrder = null;
        try {
            dateOrder = dfIn.parse(string);
            stringOut = dfOut.format(dateOrder);
        } catch (ParseException e) {
            // On a ParseException stringOut stays null, so callers must handle a null result.
            e.printStackTrace();
        }
        return stringOut;
    }

    /**
     * Reformats a 24-hour timestamp into a day-first 12-hour one and drops the seconds: a time of
     * 14:05:30 becomes 2:05 PM, with the AM/PM text taken from the default locale. Returns null
     * when parsing fails.
     */
    public static String formatDateTime (String string) {
        String stringOut = null;
        SimpleDateFormat dfIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dfOut = new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.getDefault());
        Date dateOrder = null;
        try {
            dateOrder = dfIn.parse(string);
            stringOut = dfOut.format(dateOrder);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringOut;
    }
    
    /**
     * Inverse of formatDate: it parses with the day-first pattern held in dfOut and writes with
     * the year-first pattern held in dfIn, so DD-MM-YYYY comes back as YYYY-MM-DD. Returns null on
     * a parse failure.
     */
    public static String toIsoDate (String string){
        String stringOut = null;
        SimpleDateFormat dfIn = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dfOut = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date dateOrder = null;
        try {
            // parse reads from the start of the string and may ignore trailing text, so input with
            // extra characters after the year can still parse.
            dateOrder = dfOut.parse(string);
            stringOut = dfIn.format(dateOrder);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringOut;
    }

    /**
     * Replaces any earlier dialog with a new one bound to this activity. Back presses and outside
     * touches cannot cancel it, so only dismissProgress closes it.
     */
    public static void showProgress(Activity activity) {
        dismissProgress();
        progress_dialog = new Dialog(activity);
        progress_dialog.setCancelable(false);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the content setup below.
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dg_progress layout visible.
        progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = activity.getLayoutInflater().inflate(R.layout.dg_progress, null);
        ProgressBar pbar = view.findViewById(R.id.pbar);
        // Tints the spinner with colorPrimary; SRC_IN keeps the drawable's shape and replaces its
        // colour.
        pbar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        progress_dialog.setContentView(view);
        progress_dialog.show();
    }

    public static void showToastDialog(String title, String message, int icon, String status, FragmentManager fragmentManager) {
        // The fragment is built before the null check, so with a null FragmentManager it is never
        // shown; TOAST is its tag in that manager.
        DialogFragment frag = new ToastDialogFrag(title, message, icon, status);
        if (fragmentManager != null) frag.show(fragmentManager, "TOAST");
    }

    /**
     * State 1 selects Toasty.error and any other value selects Toasty.success.
     */
    public static void showToast(int state, String message, Context context) {
        Toast toast;
        if (state == 1) {
            // The final false argument tells Toasty to show the toast without its icon.
            toast = Toasty.error(context, message, Toast.LENGTH_SHORT, false);
        } else {
            toast = Toasty.success(context, message, Toast.LENGTH_SHORT, false);
        }
        toast.show();
    }
}
