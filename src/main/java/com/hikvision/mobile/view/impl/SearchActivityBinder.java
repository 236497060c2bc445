/*
 * Binds a SearchActivityImpl's search input, clear icon, cancel text, empty-result layout and
 * result list from source. Clicks on the clear icon and the cancel text both reach onClick(View)
 * through debouncing listeners. unbind clears the five fields, then removes both listeners through
 * the kept handles, then drops the target.
 */
package com.hikvision.mobile.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

public class SearchActivityBinder<T extends SearchActivityImpl> implements Unbinder {
  protected T target;

  /**
   * Handles for the two clickable views. unbind still needs them after target.ivSearchClear and
   * target.tvSearchCancel are nulled.
   */
  private View searchClearView;

  private View searchCancelView;

  public SearchActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The input field is bound before the clickable views, so it is already set if a later lookup
    // throws.
    target.etSearchInput = finder.findRequiredViewAsType(source, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.ivSearchClear, "field 'ivSearchClear' and method 'onClick'");
    target.ivSearchClear = finder.castView(view, R.id.ivSearchClear, "field 'ivSearchClear'", ImageView.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSearchCancel, "field 'tvSearchCancel' and method 'onClick'");
    target.tvSearchCancel = finder.castView(view, R.id.tvSearchCancel, "field 'tvSearchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmptySearch = finder.findRequiredViewAsType(source, R.id.llEmptySearch, "field 'llEmptySearch'", LinearLayout.class);
    // PullToRefreshPinnedSectionListView comes from the project's widget package. The view at
    // prlvSearchList must be that type or the typed lookup fails.
    target.prlvSearchList = finder.findRequiredViewAsType(source, R.id.prlvSearchList, "field 'prlvSearchList'", PullToRefreshPinnedSectionListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchInput = null;
    target.ivSearchClear = null;
    target.tvSearchCancel = null;
    target.llEmptySearch = null;
    target.prlvSearchList = null;

    searchClearView.setOnClickListener(null);
    searchClearView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;

    this.target = null;
  }
}
