/*
 * Lets the Hilt component inject dependencies into the transaction canceled activity.
 */
package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormTransactionCanceledActivity;

public interface TransactionCanceledEntryPoint {
    void injectTransactionCanceled(NormTransactionCanceledActivity activity);
}
