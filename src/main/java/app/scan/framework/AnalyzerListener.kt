/*
 * Receives an analyzer's interim results, final result and completion through suspending
 * callbacks.
 */
package app.scan.framework

interface AnalyzerListener<InterimResult, FinalResult> {
    suspend fun onResult(finalResult: FinalResult)
    suspend fun onInterimResult(interimResult: InterimResult)
    suspend fun onComplete()
}
