package request

/** A request a [app.data.RemoteDataSource.RequestProvider] hands to the data source to run. */
interface RequestHandle
