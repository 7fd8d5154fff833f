package app.mapper2

/**
 * Mapper for mapping domain model and view model.
 *
 * @param V view model type.
 * @param D domain model type.
 */
interface Mapper<V, D>
