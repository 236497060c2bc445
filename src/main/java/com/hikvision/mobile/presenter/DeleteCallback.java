/*
 * Declares one callback that receives the name of a file to delete.
 */
package com.hikvision.mobile.presenter;

public interface DeleteCallback {

    void onDelete(String fileName);

}
