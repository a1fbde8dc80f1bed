package repository

import app.remote.ApiServiceHolder

/**
 * Class sessions of the business page over [apiServiceHolder]; SchedulingViewModel runs its
 * ClassSessionApi requests through it.
 */
class ClassRepository(val apiServiceHolder: ApiServiceHolder)
