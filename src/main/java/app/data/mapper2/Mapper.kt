package app.data.mapper2

// Marks a mapper from a remote model to an entity.
interface Mapper<M, E>
