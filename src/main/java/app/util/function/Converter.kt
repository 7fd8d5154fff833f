/*
 * Maps an entity of type E to a domain value of type D.
 */
package app.util.function

interface Converter<in E, out D>
{
    fun toDomain(entity: E): D
}
