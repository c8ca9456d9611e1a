/*
 * Base fragment that inflates its view binding in onCreateView and returns the binding's root. In
 * onViewCreated it creates the view model, then calls initView with the created view, then
 * initData. binding exists from onCreateView on, but viewModel exists only from onViewCreated, so
 * initView and initData may use both while earlier callbacks must not touch viewModel.
 */
package com.lanrania.lib_base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lanrania.lib_base.viewmodel.BaseViewModel;

/**
 * Java on purpose: the un-annotated initView parameter lets Kotlin subclasses take it as View or View?.
 */
public abstract class MVVMBaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    protected VB binding;
    protected VM viewModel;

    public abstract VM createViewModel();

    public abstract VB createViewBinding();

    public abstract void initView(View containerView);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        initView(view);
        initData();
    }
}
