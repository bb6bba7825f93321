package app.internal

/**
 * Where the backend is and how the SDK talks to it. The hosts are a setting: the system properties
 * "tarlan.host" (production) and "tarlan.testHost" (debug launches), both "http://host:port/",
 * with this machine as the default. Payment calls go to "<host>api/", merchant settings to
 * "<host>mr/".
 */
internal object ApiConfig {
    /** Set from TarlanInput.isDebug by TarlanActivity; a debug launch uses the test host. */
    var isDebug = false
    val useTestServer: Boolean get() = isDebug
    val isProduction: Boolean get() = !isDebug

    val baseUrl: String get() = System.getProperty("tarlan.host", "http://127.0.0.1:8080/")
    val testBaseUrl: String get() = System.getProperty("tarlan.testHost", baseUrl)
    val primaryUrl: String get() = baseUrl + "api/"
    val primaryTestUrl: String get() = testBaseUrl + "api/"
    val fallbackUrl: String get() = baseUrl + "mr/"
    val fallbackTestUrl: String get() = testBaseUrl + "mr/"

    /** One HTTP client, with its cookies, for every API. */
    val httpClient = lazy(HttpClientFactory)

    /** A new main API on each call, on the host the debug flag selects now. */
    val mainApi = ApiServiceFactory
    val mrapi get() = FallbackApiServiceFactory()

    /** The client shared by the payment screens. */
    val serviceLazy = lazy(RepositoryFactory)

    fun createApiClient() = RepositoryFactory()
}
