/*
 * bind hands the target, finder and source to a new FriendListActivityUnbinder, which is the
 * object returned for later unbinding.
 */
package com.hikvision.mobile.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/*
    本类是由 ButterKnife 自动生成的，
    用于将注释与控件绑定，
    可方便获取控件，避免使用 findViewById，
    没必要关注本类
 */
public final class FriendListActivity_ViewBinder
		implements ViewBinder<FriendListActivity> {
	@Override
	public Unbinder bind(Finder finder,
			FriendListActivity target, Object source) {
		return new FriendListActivityUnbinder<>(target, finder, source);
	}
}
