/*
 * Empty generic interface that both DAO classes implement, declaring no members.
 */
package app.cache.dao

interface BaseDao<T>
