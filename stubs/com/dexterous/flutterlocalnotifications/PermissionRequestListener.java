package com.dexterous.flutterlocalnotifications;

/**
 * Stand-in for the local notifications plugin's permission callback: complete(granted) answers
 * a request, onRequestInProgress() refuses one while another is in progress.
 */
public interface PermissionRequestListener {

    void complete(boolean granted);

    void onRequestInProgress();
}
