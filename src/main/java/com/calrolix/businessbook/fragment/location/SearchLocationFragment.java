/*
 * Looks up the typed text with the platform Geocoder on a worker thread, lists the matches that
 * have coordinates, and hands the tapped one back. onSearchClick checks the text, then search
 * starts a thread whose reply is posted to the main thread. showResults shows that reply only if
 * it belongs to the latest search and the view still exists. AddressAdapter reads the addresses
 * field directly, so showResults swaps that list and notifies the adapter. A tap runs
 * onAddressSelected, which pops this screen and passes the one-line text from describe, with
 * latitude and longitude, to the receiver picked by callerType.
 */
package com.calrolix.businessbook.fragment.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;
import com.calrolix.businessbook.fragment.sale.AddSaleFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Address search: the typed text is looked up with the platform Geocoder and the matches are
 * listed. The tapped address and its coordinates go to the caller (setLocation, or
 * AddRentFragment's onAddressPicked), and the screen closes.
 */
public class SearchLocationFragment extends BaseFragment {

    /**
     * At most this many matches are listed.
     */
    private static final int MAX_RESULTS = 10;

    /**
     * 0: AddBusinessActivity (the host activity) receives the address. 1: the AddRentFragment or
     * AddSaleFragment in the fragment manager receives it.
     */
    int callerType;
    /**
     * Replaced, not changed in place, by showResults; only matches with both coordinates are kept.
     */
    List<Address> addresses = new ArrayList<>();
    AddressAdapter addressAdapter;
    /**
     * Counts searches, so the reply of an older search that arrives late is dropped.
     */
    private int searchCount = 0;
    /**
     * Carries results from the worker thread back to the main thread, where the views may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvLocations)
    RecyclerView rvLocations;
    @BindView(R.id.txtNoResult)
    TextView txtNoResult;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public SearchLocationFragment() {
    }

    /**
     * callerType also goes into the saved state, because a recreated fragment is built with the
     * no-argument constructor.
     */
    public SearchLocationFragment(int callerType) {
        this.callerType = callerType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("caller_type", callerType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is absent.
            callerType = savedInstanceState.getInt("caller_type", callerType);
        }
        View view = inflater.inflate(R.layout.fragment_search_location, container, false);
        // Binding comes before initViews, which uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        rvLocations.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter = new AddressAdapter();
        rvLocations.setAdapter(addressAdapter);
        // Neither the empty-result line nor the spinner shows before the first search.
        txtNoResult.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The keyboard's search key runs the same search as the search icon.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
    }

    @OnClick(R.id.imgSearch)
    void onSearchClick() {
        // Trimmed, so text made only of spaces counts as empty and no lookup runs.
        String query = edtSearch.getText().toString().trim();
        if (query.isEmpty()) {
            showMessage(1, "Please enter an address to search");
            return;
        }
        hideKeyboard(getActivity());
        search(query);
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        hideKeyboard(getActivity());
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The Geocoder may use the network, so it runs on a worker thread; the matches are shown on
     * the main thread. A failed lookup shows the same "no address found" line as no match.
     */
    private void search(final String query) {
        // The worker thread uses the application context; a detached fragment starts no search.
        final Context context = getActivity() != null ? getActivity().getApplicationContext() : null;
        if (context == null) {
            return;
        }
        // For example, searches 1 and 2 start; if reply 1 arrives after search 2 began,
        // searchCount is 2, so showResults drops reply 1.
        final int thisSearch = ++searchCount;
        progressBar.setVisibility(View.VISIBLE);
        txtNoResult.setVisibility(View.GONE);
        // A new thread runs for each search; older threads are not stopped, and their replies are
        // simply dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Returns at most MAX_RESULTS matches; an I/O failure or a bad argument leaves
                    // found null.
                    found = geocoder.getFromLocationName(query, MAX_RESULTS);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // A null result becomes an empty list, so showResults shows the no-result line.
                final List<Address> result = found != null ? found : new ArrayList<Address>();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResults(thisSearch, result);
                    }
                });
            }
        }).start();
    }

    private void showResults(int search, List<Address> result) {
        // A newer search is running, or the view is gone.
        if (search != searchCount || rvLocations == null || !isAdded()) {
            return;
        }
        // Only the reply of the latest search hides the spinner.
        progressBar.setVisibility(View.GONE);
        addresses = new ArrayList<>();
        for (Address address : result) {
            // Matches without both coordinates are left out, because the receiver gets latitude
            // and longitude.
            if (address != null && address.hasLatitude() && address.hasLongitude()) {
                addresses.add(address);
            }
        }
        addressAdapter.notifyDataSetChanged();
        // An empty list, whether from no match or a failed lookup, shows the no-result line.
        txtNoResult.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The address as one line: the geocoder's first address line, else its locality, admin area
     * and country joined with commas.
     */
    static String describe(Address address) {
        // getMaxAddressLineIndex is -1 when the address has no lines.
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        // The feature name is tried first, ahead of the locality.
        String[] parts = {address.getFeatureName(), address.getLocality(), address.getAdminArea(), address.getCountryName()};
        for (String part : parts) {
            // Parts already contained in the text are skipped. For example, feature "Pune",
            // locality "Pune", admin area "Maharashtra" and country "India" give "Pune,
            // Maharashtra, India"; with every part null the result is "".
            if (part != null && !part.isEmpty() && text.indexOf(part) < 0) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    /**
     * Closes this screen and hands the pick to the caller given by callerType. For callerType 1
     * the most recently added AddRentFragment or AddSaleFragment receives it.
     */
    void onAddressSelected(Address address) {
        // The text and coordinates are read before the screen is popped.
        String text = describe(address);
        double lat = address.getLatitude();
        double lng = address.getLongitude();
        hideKeyboard(getActivity());
        // The host and manager are taken before popping, so the same objects are used afterwards.
        Activity host = getActivity();
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.popBackStack();
        }
        if (callerType == 0) {
            // Any other host receives nothing.
            if (host instanceof AddBusinessActivity) {
                ((AddBusinessActivity) host).setLocation(text, lat, lng);
            }
        } else if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            // Walks from the end, so the most recently added match receives the address.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof AddRentFragment) {
                    ((AddRentFragment) fragment).onAddressPicked(text, lat, lng);
                    // Stops at the first receiver, so only one fragment gets the address.
                    break;
                } else if (fragment instanceof AddSaleFragment) {
                    ((AddSaleFragment) fragment).setLocation(text, lat, lng);
                    break;
                }
            }
        }
    }

    private void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs a focused view for its window token.
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Reads the fragment's addresses field at bind time, so it must be notified whenever that list
     * is replaced.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_slelect_city, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final Address address = addresses.get(position);
            // Shows the same one-line text that the receiver gets.
            holder.txtCityName.setText(describe(address));
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts on the address captured at this bind; the listener is reset each time a
                    // recycled holder is bound.
                    onAddressSelected(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtCityName)
            TextView txtCityName;
            @BindView(R.id.linearMain)
            LinearLayout linearMain;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
