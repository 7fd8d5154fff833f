/*
 * Empty generic interface pairing a cached type C with an entity type E.
 */
package app.cache.mapper

interface Mapper<C, E>
