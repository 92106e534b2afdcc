/*
 * Base for the app's fragments. It keeps the host activity in a public field between onAttach and
 * onDetach, and offers helpers to stack a fragment over frameFull, swap the content of frameHome,
 * and show a toast.
 */
package com.calrolix.businessbook.fragment;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrolix.businessbook.R;

import es.dmoral.toasty.Toasty;

public abstract class BaseFragment extends Fragment {

    public AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }


    public void addFullFragment(Fragment fragment, String tag) {
        // With no FragmentManager, for example when not attached, nothing happens.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // add keeps the fragment below alive, and the back-stack entry lets Back remove the
            // added one. commitAllowingStateLoss still commits after state is saved, at the risk
            // of losing the change on restore.
            transaction.add(R.id.frameFull, fragment, tag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    public void replaceHomeFragment(Fragment fragment, String tag) {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frameHome, fragment, tag);
            // No back-stack entry, so Back does not restore the replaced fragment. Plain commit
            // throws IllegalStateException if called after state is saved.
            transaction.commit();
        }

    }

    // Type 1 shows the first toast style, any other type the second
    public void showMessage(int type, String msg) {
        Toast toast;
        if (type == 1) {
            // Type 1 uses Toasty's error style and any other type its success style. The final
            // false shows the toast without an icon.
            toast = Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, false);
        } else {
            toast = Toasty.success(getActivity(), msg, Toast.LENGTH_SHORT, false);
        }
        toast.show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field stops the fragment from holding on to an activity it no longer
        // belongs to.
        activity = null;
    }
}
