// Stand-in for the card scanner library's configuration (com.beldalio scan-framework, not served here):
// the API key that the scan screen is started with.
package com.beldalio.scan.framework;

public final class CardScanConfig {
    public static String apiKey;

    private CardScanConfig() {
    }
}
