/*
 * Shows a dialog whose layout id and container-to-video map come from its arguments, and places
 * one player fragment in each container. All players share one PlaybackLiveData, which is reset to
 * PlaybackInit every time the view is created. Each player observes it through a PlaybackObserver
 * and holds the dialog as its host. Missing or zero arguments dismiss the dialog before any view
 * is built. layoutId is set before super.onCreateView is called, and getLayoutId returns it.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.QuickTipPlayerFragment;

import observers.PlaybackObserver;

import java.util.HashMap;
import java.util.Map;

import livedata.PlaybackLiveData;

import playback.PlaybackState;
import playback.PlaybackInit;

public class QuickTipDialog extends BaseInfiniteDialog implements QuickTipPlayerFragment.PlayerHost {

    /**
     * Zero counts as no layout id, since Bundle.getInt returns 0 when the key is absent.
     */
    public static final int DEFAULT_VALUE = 0;
    public final PlaybackLiveData<PlaybackState> liveData = new PlaybackLiveData<>();
    public int layoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After dismissAllowingStateLoss the method returns null, leaving the dialog without a
        // view. The state-loss variant does not throw if state has already been saved.
        if (getArguments() == null || getArguments().getInt("LayoutId") == DEFAULT_VALUE || getArguments().getSerializable("ContainerToVideoMap") == null) {
            dismissAllowingStateLoss();
            return null;
        }
        layoutId = getArguments().getInt("LayoutId");
        // This cast is unchecked. The argument must have been stored as a serializable HashMap of
        // Integer to Integer, or iterating its entries throws ClassCastException.
        HashMap<Integer, Integer> containerToVideoId = (HashMap<Integer, Integer>) getArguments().getSerializable("ContainerToVideoMap");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The state is reset before any player observes it, so every player starts from
        // PlaybackInit.
        liveData.setState(new PlaybackInit());
        for (Map.Entry<Integer, Integer> entry : containerToVideoId.entrySet()) {
            int containerViewId = entry.getKey();
            int videoId = entry.getValue();
            // After recreation the fragment manager has already restored a player into this
            // container; that one is reused and wired to this dialog again instead of adding another.
            QuickTipPlayerFragment restored = (QuickTipPlayerFragment) getChildFragmentManager().findFragmentById(containerViewId);
            QuickTipPlayerFragment fragment = restored != null ? restored : new QuickTipPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("VideoIdKey", videoId);
            fragment.setArguments(bundle);
            // The observation is tied to the player's lifecycle and stops when that fragment is
            // destroyed.
            liveData.observe(fragment, new PlaybackObserver(fragment, 8));
            fragment.currentPlayback = liveData;
            fragment.host = this;
            if (restored == null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                beginTransaction.add(containerViewId, fragment);
                // commitNow adds the player synchronously, so it is attached before the dialog's
                // view is returned.
                beginTransaction.commitNow();
            }
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getDialogWidth() {
       return getResources().getDimensionPixelSize(R.dimen.quick_tip_dialog_width);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

}
