package activation

import kotlin.math.exp

/**
 * Turns the class scores of one detection into probabilities in place (softmax): each becomes
 * exp(score - max) over the sum of those, so they add up to 1. An empty array is left as it is.
 */
fun normalizeScores(scores: FloatArray) {
    if (scores.isEmpty()) return
    val maxScore = scores.maxOrNull() ?: return
    var sum = 0f
    for (i in scores.indices) {
        scores[i] = exp(scores[i] - maxScore)
        sum += scores[i]
    }
    for (i in scores.indices) {
        scores[i] /= sum
    }
}
