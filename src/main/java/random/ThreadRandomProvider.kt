/*
 * Gives Kotlin's Random the calling thread's ThreadLocalRandom, reaching Kotlin's internal base
 * class through suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadRandomProvider : AbstractPlatformRandom() {
  override fun provideRandom() = ThreadLocalRandom.current() as Random
}
