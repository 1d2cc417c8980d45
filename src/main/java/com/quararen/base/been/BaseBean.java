/*
 * Empty type with no fields or methods; it holds no state.
 */
package com.quararen.base.been;

public class BaseBean {

}
