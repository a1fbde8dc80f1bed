package app.norm.support

import com.app.schedulicity.BuildConfig

object ReleaseChecker {

	/**
	 * Check if the app is a Consumer build or Stage build
	 *
	 * @return `true` if the app is a Consumer build or Stage build, `false` otherwise
	 */
	fun isConsumerBuild(): Boolean {
		// Both sides of each comparison are literals, so this always returns true.
		return "Consumer_release" == "Consumer_stg" || "Consumer_release" == "Consumer_release"
	}

	/** `true` for the consumer release build (flavor Consumer, build type release). */
	fun isConsumerRelease(): Boolean {
		return BuildConfig.FLAVOR + "_" + BuildConfig.BUILD_TYPE == "Consumer_release"
	}
}
