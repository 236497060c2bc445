/*
 * Moves through a tree of groups for a drawer menu. menuInfo holds the groups of the level being
 * shown, and the GroupInfo singleton holds the selected group id and a stack of level-bar entries.
 * onProgress and onStateChanged fetch the children of a group (or the top level for -1) and then
 * replace the shown list, push or pop level-bar entries, and highlight or scroll items. inSubGroup
 * carries state from one click to the next, so the order of clicks decides what the stack holds.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_GroupListRspModel;
import com.hikvision.dxopensdk.model.DX_GroupInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.GroupInfo;
import com.hikvision.mobile.bean.GroupMenuInfo;
import com.hikvision.mobile.presenter.PlayerStateListener;
import com.hikvision.mobile.view.GroupListView;

import java.util.List;

public class DrawerMenuPresenterImpl implements PlayerStateListener {

    private String tag = "DrawerMenuPresenterImpl";
    GroupListView view;
    /**
     * groupPosition arguments index into this list, so it must still hold the level the user
     * clicked.
     */
    private GroupMenuInfo menuInfo = new GroupMenuInfo();
    /**
     * True after a click on a group with no children; that group's entry sits on the level bar
     * while its siblings stay shown, and the next drill-down pops it first.
     */
    private boolean inSubGroup = false;

    public DrawerMenuPresenterImpl(GroupListView view) {
        this.view = view;
    }

    /**
     * Every redraw of the list also calls scrollToItem(-1).
     */
    public void refreshGroupList() {
        view.showGroups(menuInfo.getGroupList());
        scrollToItem(-1);
    }

    @Override
    public void onProgress(int groupId) {

        // -1 stands for the top level and is sent as a null group id.
        Integer ID = null;
        if (groupId != -1) {
            ID = groupId;
        }

        DXOpenSDK.getInstance().getGroupList(ID, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int requestCode, Object object) {

                List<DX_GroupInfo> groupInfoList = ((DX_GroupListRspModel) object).groupList;


                // A null or empty result keeps the current list, but setLoading(true) runs either
                // way.
                if (groupInfoList != null && groupInfoList.size() > 0) {
                    menuInfo.setGroupList(((DX_GroupListRspModel) object).groupList);
                    refreshGroupList();
                }
                view.setLoading(true);
            }

            @Override
            public void onFailed() {
                view.setRefreshing(true);
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                view.showError(errorMsg);
                view.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRange(int start, int end) {
        view.selectRange(start, end);
    }

    @Override
    public void onStateChanged(final int groupId, final int groupPosition, final boolean isAdded, final boolean needRefresh) {

        // -1 reloads the top level: the group id becomes "-1", removeLevelBarListInfo(-1) is
        // called, and the list is replaced even when the result is null or empty.
        if (groupId == -1) {
            DXOpenSDK.getInstance().getGroupList(null, new DxCallBackAdapter() {
                @Override
                public void handleSuccess(int requestCode, Object object) {

                    List<DX_GroupInfo> curGroupInfoList = ((DX_GroupListRspModel) object).groupList;
                    menuInfo.setGroupList(curGroupInfoList);
                    GroupInfo.getInstance().setGroupId(String.valueOf(groupId));
                    GroupInfo.getInstance().removeLevelBarListInfo(-1);
                    if (curGroupInfoList != null && curGroupInfoList.size() > 0) {
                        // inSubGroup is cleared only when the top level actually has groups.
                        inSubGroup = false;
                    }
                    refreshGroupList();
                    view.setLoading(needRefresh);

                }

                @Override
                public void onFailed() {
                    view.setRefreshing(needRefresh);
                }

                @Override
                public void handleError(int requestCode, String errorMsg) {
                    view.showError(errorMsg);
                    view.setRefreshing(needRefresh);
                }
            });
        } else {
            //点击对应的分组按钮
            DXOpenSDK.getInstance().getGroupList(groupId, new DxCallBackAdapter() {
                @Override
                public void handleSuccess(int requestCode, Object object) {

                    List<DX_GroupInfo> curGroupInfoList = ((DX_GroupListRspModel) object).groupList;
                    // The group id is recorded before branching, whether or not the group has
                    // children.
                    GroupInfo.getInstance().setGroupId(String.valueOf(groupId));

                    // isAdded true drills into the clicked group; false goes back to a level on
                    // the level bar.
                    if (isAdded) {
                        //当次接口返回的groupList为空，直接进入分组无子分组
                        if (curGroupInfoList != null && curGroupInfoList.size() > 0) {
                            // A leaf left on the level bar by the previous click is popped, so two
                            // siblings never stack up.
                            if (inSubGroup) {
                                view.showEmpty();
                                //将levelLIst中的最后一个分组删除
                                GroupInfo.getInstance().removeLastInfoFromLevelBarList();

                                inSubGroup = false;
                            }
                            //此时进入子分组，结点进栈
                            GroupInfo.getInstance().addLevelBarListInfo((DX_GroupInfo) menuInfo.getGroupList().get(groupPosition));
                            highlightItem(groupPosition);
                            // The clicked group was pushed from the old list a line above;
                            // replacing the list first would push an item from the child list at
                            // that position.
                            menuInfo.setGroupList(curGroupInfoList);
                            refreshGroupList();

                            scrollToItem(-1);
                        } else {

                            //无子分组的时候点击 不进入子分组
                            inSubGroup = true;
                            // A group with no children keeps the current list; only the clicked
                            // item is scrolled to, highlighted and pushed.
                            scrollToItem(groupPosition);

                            // The top entry is popped when there is none, when the clicked group
                            // has no parentId, or when it shares its parentId with the top entry;
                            // so tapping leaf A and then its sibling B leaves only B on the stack.
                            if (GroupInfo.getInstance().getLastInfo() == null || ((DX_GroupInfo) menuInfo.getGroupList().get(groupPosition)).parentId == null) {
                                view.showEmpty();
                                //此时二级结点栈退栈
                                GroupInfo.getInstance().removeLastInfoFromLevelBarList();
                            } else if (((DX_GroupInfo) menuInfo.getGroupList().get(groupPosition)).parentId.equals(GroupInfo.getInstance().getLastInfo().parentId)) {

                                view.showEmpty();
                                //此时二级结点栈退栈
                                GroupInfo.getInstance().removeLastInfoFromLevelBarList();
                            }

                            //此时二级节点入栈
                            highlightItem(groupPosition);
                            // The leaf is pushed in every case, so it becomes the top entry that
                            // the next click checks.
                            GroupInfo.getInstance().addLevelBarListInfo((DX_GroupInfo) menuInfo.getGroupList().get(groupPosition));
                        }
                    } else {
                        //更改level bar
                        GroupInfo.getInstance().removeLevelBarListInfo(groupPosition);

                        // Going back replaces the list only if the target group has children;
                        // otherwise the shown list stays as it is.
                        if (curGroupInfoList != null && curGroupInfoList.size() > 0) {
                            //当前节点下有可选项 refresh当前节点下的列表
                            inSubGroup = false;
                            menuInfo.setGroupList(curGroupInfoList);
                            refreshGroupList();
                            scrollToItem(-1);
                        }
                    }
                    // needRefresh is passed through to setLoading on success and to setRefreshing
                    // on failure or error.
                    view.setLoading(needRefresh);
                }

                @Override
                public void onFailed() {
                    view.setRefreshing(needRefresh);
                }

                @Override
                public void handleError(int requestCode, String errorMsg) {
                    view.showError(errorMsg);
                    view.setRefreshing(needRefresh);

                }
            });
        }
    }

    public void highlightItem(int position) {
        view.selectGroup(position);
    }


    /**
     * -1 is the value that refreshGroupList and drill-downs pass.
     */
    public void scrollToItem(int position) {
        view.removeGroup(position);
    }

}
