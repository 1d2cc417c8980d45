/*
 * PK phases and their integer codes, from normal (0) through punish end (3).
 */
package com.fenrinor.asbroom

enum class PkStatus(val value: Int) {
    status_in_normal(0), status_in_pk(1), status_in_punish(2), status_in_punish_end(3)
}
