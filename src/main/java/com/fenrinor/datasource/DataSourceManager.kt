/*
 * Process-wide cache of repository instances keyed by class, shared through getInstance().
 */
package com.fenrinor.datasource

/**
 * Creates each repository (an [ApiDataSource] subclass) once and keeps it.
 */
class DataSourceManager private constructor() {

    private val repositories = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getRepository(repo: Class<T>?): T = synchronized(repositories) {
        // Built once per class through its no-argument constructor while the lock is held; a null
        // class throws, and construction errors propagate to the caller.
        repositories.getOrPut(repo!!) { repo.getDeclaredConstructor().newInstance() as Any } as T
    }

    companion object {
        private val instance = DataSourceManager()

        @JvmStatic
        fun getInstance(): DataSourceManager = instance
    }
}
