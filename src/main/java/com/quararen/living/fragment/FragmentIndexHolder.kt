/*
 * Keeps a single process-wide mutable index, starting at zero.
 */
package com.quararen.living.fragment

object FragmentIndexHolder {
    var currentIndex = 0
}
