package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoClassifyActivity_ViewBinder implements ViewBinder<VideoClassifyActivity> {
  @Override public Unbinder bind(Finder finder, VideoClassifyActivity target,
      Object source) {
    return new VideoClassifyActivityBinding<>(target, finder, source);
  }
}
