package config

/**
 * The API's base URL, from which ApiClientFactory builds the app's Retrofit. It must end in "/".
 */
open class ApiConfig(@JvmField val baseUrl: String)
