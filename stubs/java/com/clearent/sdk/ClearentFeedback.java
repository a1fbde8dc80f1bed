// Stand-in for the Clearent payment SDK (not served here): the feedback it gives on manual card entry.
package com.clearent.sdk;

public enum ClearentFeedback {
    MANUAL_ENTRY_VALIDATION,
    MANUAL_ENTRY_CARD_REQUIRED,
    MANUAL_ENTRY_EXPIRATION_DATE_REQUIRED,
    MANUAL_ENTRY_FAILED
}
