/*
 * Marks a List whose elements are constants of one enum type.
 */
package enums

interface EnumList<E : Enum<E>> : List<E>
