/*
 * Declares one callback that receives a fragment's new visibility as a boolean.
 */
package app.fragment

interface FragmentVisibilityListener {
    fun onFragmentVisibilityChanged(isVisible: Boolean)
}
