package request

/** The outcome of a [app.data.RemoteDataSource.fetch]; each data source's result type implements it. */
interface FetchResult
