package standins;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Stand-in for the WebView's settings: it keeps the payment request flag.
 */
public class WebSettingsStandIn implements WebSettingsBoundaryInterface {

    public boolean paymentRequestEnabled;

    @Override
    public void setPaymentRequestEnabled(boolean enabled) {
        paymentRequestEnabled = enabled;
    }
}
