// Stand-in for the card scanner library's scan result handler (com.beldalio cardscan-ui, not served here).
package com.beldalio.cardscan.ui;

/**
 * Receives the outcome of a CardScanActivity run, through CardScanActivity.parseScanResult.
 */
public interface CardScanListener {
    void onScanSuccess(String scanId, CardScanResult result);

    void onScanCanceled(String scanId);

    void onCameraError(String scanId);

    void onScanAborted(String scanId);

    void onAnalyzerFailure(String scanId);

    void onScanDismissed(String scanId);
}
