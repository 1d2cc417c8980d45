/*
 * Three text fields, name, idcard and mobile, all empty until set.
 */
package com.quararen.base.been

class IdentifyInfoBean {
    var name: String = ""
    var idcard: String = ""
    var mobile: String = ""
}
