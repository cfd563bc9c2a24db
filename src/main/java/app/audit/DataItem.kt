/*
 * Common contract for list records, each exposing an integer type code.
 */
package app.audit

interface DataItem {

    val type: Int

}
