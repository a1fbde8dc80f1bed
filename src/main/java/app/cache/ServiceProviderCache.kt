/*
 * Wraps a Database and a ProviderDao and defines a validity period of 60 000 milliseconds.
 */
package app.cache

import app.database2.ProviderDao
import com.app.peldevik.database.Database

class ServiceProviderCache(val database: Database, val serviceProviderDao: ProviderDao) {
	companion object {
		const val VALIDITY_PERIOD = 60 * 1000 // 1 minute in milliseconds
	}

}
