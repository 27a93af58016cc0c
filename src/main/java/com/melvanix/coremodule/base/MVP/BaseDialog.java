/*
 * A DialogFragment base that stores the host activity in onAttach, sets up the window in
 * onCreateView and clears the bindings in onDestroyView. The order inside onCreateView matters:
 * the window is styled first, then the layout is inflated and bound, and only then do initView and
 * loadData run. That way subclasses find their bound fields set.
 */
package com.melvanix.coremodule.base.MVP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment base: onCreateView inflates getLayoutId() into a title-less dialog with a
 * transparent window background, binds it and runs initView and loadData.
 */
public abstract class BaseDialog extends DialogFragment {
    protected Activity activity;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void loadData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so the window styling is
        // skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature only works before the window gets its content, and
            // DialogFragment sets the content after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // attachToRoot is false because the host attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        loadData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless; the Unbinder itself
        // throws on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
