/*
 * Butter Knife view binder for MessageFragmentImpl. Each bind call builds a new
 * MessageFragmentBinder over the target, finder and source, and that object is the Unbinder handed
 * back to the caller.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the message fragment by handing the target, finder and source to MessageFragmentBinder.
 */
public final class MessageFragmentImpl_ViewBinder implements ViewBinder<MessageFragmentImpl> {
  @Override public Unbinder bind(Finder finder, MessageFragmentImpl target, Object source) {
    return new MessageFragmentBinder<>(target, finder, source);
  }
}
