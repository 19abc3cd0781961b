/*
 * Base fragment that ties layout inflation, ButterKnife binding and the two setup hooks together,
 * and gives subclasses toast, loading dialog and animated activity launch helpers. onAttach stores
 * the host activity and builds the loading dialog, so those helpers depend on the fragment being
 * attached first. onDestroy dismisses the dialog so it is not left over the activity.
 */
package com.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.library.R;
import com.library.widget.DialogLoading2;

/**
 * Base tab/page: inflates getViewId, binds ButterKnife and runs init each time its view is created
 * (already in the activity's hierarchy); firstInit runs once per fragment instance.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    private DialogLoading2 mLoading;
    private Toast mToast;
    /**
     * Cleared on the first onViewCreated and never set again, so when the same instance creates a
     * new view only init runs again.
     */
    private boolean mFirst = true;

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void firstInit(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
        // Stays null until attach; showLoading and dismissLoading check it, so calling them
        // earlier does nothing.
        mLoading = new DialogLoading2(mContext);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // On the first view, firstInit runs before init, so init can rely on what firstInit set
        // up.
        if (mFirst) {
            mFirst = false;
            firstInit(savedInstanceState);
        }
        init(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    public void showToast(final Object msg) {
        if (mContext == null) {
            return;
        }
        // Posting to the UI thread lets workers call this; one Toast is reused and its text
        // replaced, so quick repeated calls update it instead of queueing. A null msg shows
        // "null".
        mContext.runOnUiThread(() -> {
            if (mToast == null) {
                mToast = Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.setText("" + msg);
            }
            mToast.show();
        });
    }

    public void showLoading() {
        // Does nothing when the dialog is already showing; show(true) lets the back key close it.
        if (mLoading != null && !mLoading.isShowing()) {
            mContext.runOnUiThread(() -> mLoading.show(true));
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mContext.runOnUiThread(() -> mLoading.dismiss());
        }
    }

    public void startActivity(Bundle bundle, Class<?> target) {
        Intent intent = new Intent(mContext, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Must follow startActivity so the slide animation applies to the transition just started.
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
