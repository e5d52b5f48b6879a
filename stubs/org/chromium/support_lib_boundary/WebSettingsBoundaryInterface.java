package org.chromium.support_lib_boundary;

/**
 * Stand-in for the WebView's settings boundary, with the one setting used here.
 */
public interface WebSettingsBoundaryInterface {

    void setPaymentRequestEnabled(boolean enabled);
}
