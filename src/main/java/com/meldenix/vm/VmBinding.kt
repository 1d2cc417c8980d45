/*
 * Builds a class name from the target's runtime class name plus "_vmBinding", creates that class
 * with its no-argument constructor and calls its bind method with the target. The activity and
 * fragment overloads do the same steps.
 */
package com.meldenix.vm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Binds a target to its generated `<ClassName>_vmBinding` class through reflection.
 */
object VmBinding {

    fun bindVm(target: FragmentActivity){
        val clazz: Class<out FragmentActivity> = target.javaClass
        val className = clazz.name + "_vmBinding"
        lateinit var cls: Class<*>
        try {
            cls = Class.forName(className)
            // The method is looked up with the exact runtime class as its parameter type, so bind
            // must be declared for that class and not only for a superclass.
            val bindBinder = cls.getMethod("bind", target.javaClass)
            val binder = cls.newInstance()
            bindBinder.invoke(binder, target)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    fun bindVm(target: Fragment){
        val clazz: Class<out Fragment> = target.javaClass
        val className = clazz.name + "_vmBinding"
        lateinit var cls: Class<*>
        try {
            cls = Class.forName(className)
            val bindBinder = cls.getMethod("bind", target.javaClass)
            val binder = cls.newInstance()
            bindBinder.invoke(binder, target)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
