/*
 * A fragment that hands all view work to an AppDelegate. The delegate is created once in onCreate.
 * Each onCreateView asks it to build its view, and onViewCreated and onDestroyView forward to it.
 * The same delegate instance therefore serves every view the fragment builds during its lifetime.
 */
package com.melvanix.coremodule.base.MVVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvanix.coremodule.base.MVVM.view.AppDelegate;

/**
 * MVVM fragment: instantiates the delegate class from getDelegateClass() (it needs a public
 * no-arg constructor) and lets it build and own the view.
 */
public abstract class BaseFragment<T extends AppDelegate> extends Fragment {
    protected T viewDelegate;

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getDelegateClass() must not return null. Failures of the no-arg constructor are
            // rethrown unchecked, which makes onCreate fail.
            viewDelegate = getDelegateClass().newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new RuntimeException("create delegate error", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // create(...) must run before getRootView(), which returns the root it builds.
        viewDelegate.create(this, inflater, container);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after create(...), so widget setup can use the bound views.
        viewDelegate.initWidget();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are cleared. The delegate object stays and is built again on the next
        // onCreateView.
        viewDelegate.destroy();
    }
}
