package com.lorbefen.sportsmanfriend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the screens that keep their state while they are not shown. The state is kept in the
 * activity's intent under the screen's class name, so a new instance of the same screen gets it
 * back too.
 */
public abstract class BaseFragmentClass extends Fragment {

    /**
     * Restores the kept state into the new view and tells whether there was any.
     */
    protected abstract boolean hasSavedState();

    protected abstract Bundle getStateToSave();

    /**
     * Null when nothing was kept.
     */
    protected Bundle getSavedState() {
        return requireActivity().getIntent().getBundleExtra(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        Bundle stateToSave = getStateToSave();
        if (stateToSave != null)
            requireActivity().getIntent().putExtra(getClass().getName(), stateToSave);
        super.onDestroyView();
    }
}
