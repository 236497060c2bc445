/*
 * Fills a LoginFragmentImpl's view fields from source and routes clicks on three of those views to
 * its onClick. The constructor looks up each required view through the Finder, stores it in the
 * matching target field, and for the clickable ones also keeps the raw View and attaches a
 * debouncing listener. unbind undoes the field assignments and clears the binder's own references,
 * then drops target so a later unbind throws. The target's view fields hold live views only
 * between construction and unbind.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

/**
 * T may be LoginFragmentImpl or a subclass; every field is written directly through target, so
 * none of them can be private in that class.
 */
public class LoginFragmentBinder<T extends LoginFragmentImpl> implements Unbinder {
    protected T target;

    /**
     * The same View objects that end up cast into btnLogin, tvForgetLogin and tvRegisterLogin,
     * kept here only so unbind can release them.
     */
    private View btnLoginView;
    private View tvForgetLoginView;
    private View tvRegisterLoginView;

    public LoginFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error; a layout missing one id
        // therefore fails construction before any later field or listener is set.
        target.inputUserId = finder.findRequiredViewAsType(source, R.id.inputUserId, "field 'inputUserId'", InputEdit.class);
        target.inputPassword = finder.findRequiredViewAsType(source, R.id.inputValidateCode, "field 'inputPassword'", InputEdit.class);
        // Clickable views are fetched untyped first so the same View can be cast into the field
        // and then given a listener without a second lookup.
        View view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // The listener captures the final constructor parameter rather than this.target, so it
        // keeps reaching the fragment even after unbind has cleared this.target.
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The three listeners all call the same onClick, so that method has to tell the
                // clicked view apart from v itself.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvForgetLogin, "field 'tvForgetLogin' and method 'onClick'");
        target.tvForgetLogin = finder.castView(view, R.id.tvForgetLogin, "field 'tvForgetLogin'", TextView.class);
        tvForgetLoginView = view;
        tvForgetLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRegisterLogin, "field 'tvRegisterLogin' and method 'onClick'");
        target.tvRegisterLogin = finder.castView(view, R.id.tvRegisterLogin, "field 'tvRegisterLogin'", TextView.class);
        tvRegisterLoginView = view;
        tvRegisterLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCustomToolBarBack = finder.findRequiredViewAsType(source, R.id.ivCustomToolBarBack, "field 'ivCustomToolBarBack'", ImageView.class);
        target.tvCustomToolBarTitle = finder.findRequiredViewAsType(source, R.id.tvCustomToolBarTitle, "field 'tvCustomToolBarTitle'", TextView.class);
        target.llCustomToolBar = finder.findRequiredViewAsType(source, R.id.customTitleBar, "field 'llCustomToolBar'", RelativeLayout.class);
        target.rlToolBarBackClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarBackClickArea, "field 'rlToolBarBackClickArea'", RelativeLayout.class);
        target.rlToolBarMenuClickArea = finder.findRequiredViewAsType(source, R.id.rlToolBarMenuClickArea, "field 'rlToolBarMenuClickArea'", RelativeLayout.class);
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.etAccount = finder.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.ivAccountClear = finder.findRequiredViewAsType(source, R.id.ivAccountClear, "field 'ivAccountClear'", ImageView.class);
        target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.ivPwdClear = finder.findRequiredViewAsType(source, R.id.ivPwdClear, "field 'ivPwdClear'", ImageView.class);
        target.ivPwdHide = finder.findRequiredViewAsType(source, R.id.ivPwdHide, "field 'ivPwdHide'", ImageView.class);
        target.llAccountPwd = finder.findRequiredViewAsType(source, R.id.llAccountPwd, "field 'llAccountPwd'", LinearLayout.class);

    }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call: once this.target is null, unbinding again throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment outlive its views without holding them; a field added
    // to the constructor needs a matching line here.
    target.inputUserId = null;
    target.inputPassword = null;
    target.btnLogin = null;
    target.tvForgetLogin = null;
    target.tvRegisterLogin = null;
    target.ivCustomToolBarBack = null;
    target.tvCustomToolBarTitle = null;
    target.llCustomToolBar = null;
    target.rlToolBarBackClickArea = null;
    target.rlToolBarMenuClickArea = null;
    target.ivLogo = null;
    target.etAccount = null;
    target.ivAccountClear = null;
    target.etPassword = null;
    target.ivPwdClear = null;
    target.ivPwdHide = null;
    target.llAccountPwd = null;

    btnLoginView = null;
    tvForgetLoginView = null;
    tvRegisterLoginView = null;

    // Cleared last, after every other reference, so the guard above trips on any later unbind.
    this.target = null;
  }
}
