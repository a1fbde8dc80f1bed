/*
 * Continues a loop by suspending until its processor's process call returns.
 */
package app.scan.framework

import kotlinx.coroutines.CoroutineScope

suspend fun <InputType, Classification, FormattedResult> CoroutineScope.processContinuation(
    loop: Loop<InputType, Classification, FormattedResult>
) {
    loop.processor.process()
}
