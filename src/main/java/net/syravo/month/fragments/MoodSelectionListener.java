/*
 * Callback told which fragment is now shown and whether it allows picking a mood.
 */
package net.syravo.month.fragments;

import androidx.fragment.app.Fragment;

public interface MoodSelectionListener {

    void onMoodFragmentChanged(Fragment fragment, Boolean canSelectMood);
}
