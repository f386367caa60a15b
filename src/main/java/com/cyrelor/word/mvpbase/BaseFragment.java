package com.cyrelor.word.mvpbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrelor.word.modules.main.base.AbstractBaseFragment;

/**
 * A fragment with a presenter: inflates getLayoutId(), binds its views with ButterKnife (the
 * subclass's _ViewBinding), creates the presenter and then calls initView(). The views are
 * unbound in onDestroyView.
 */
public abstract class BaseFragment<P> extends AbstractBaseFragment {

    public P presenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
