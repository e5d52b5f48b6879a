package com.dexterous.flutterlocalnotifications;

/**
 * Stand-in for the local notifications plugin's permission callback: a(granted) answers a
 * request, e() refuses one while another is in progress.
 */
public interface h_2 {

    void a(boolean granted);

    void e();
}
