/*
 * Inflates a ViewBinding chosen by reflection from the owner's generic superclass, so a base class
 * can build its subclass's binding without knowing its type. findBindingClass picks the class and
 * inflateBinding calls its static inflate. The public getBinding overloads only differ in where
 * the inflater and parent come from.
 */
package com.prinero.koreandictionary.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Finds the ViewBinding class given as a type argument to one of the owner's superclasses, e.g.
 * FragmentHomeBinding for `HomeFragment : BaseFragment<FragmentHomeBinding>`.
 */
private fun findBindingClass(owner: Any): Class<*> {
    // The walk climbs the class chain, so a subclass of a subclass of the generic base still finds
    // the argument. The first ViewBinding argument found, starting from the lowest class, wins.
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
        }
        type = type.superclass
    }
    // Reached when no superclass up to Any carries a ViewBinding type argument.
    throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
}

/**
 * Calls the binding's static inflate(inflater, parent, false), or inflate(inflater, parent) for
 * a layout whose root is a merge tag.
 */
@Suppress("UNCHECKED_CAST")
private fun <V : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): V {
    val clazz = findBindingClass(owner)
    return try {
        // inflate is static, hence the null receiver. Passing false leaves the view unattached, so
        // the caller decides when to add it to the container.
        clazz.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as V
    } catch (e: NoSuchMethodException) {
        // Bindings generated for a layout whose root is a merge tag only have this two-argument
        // inflate.
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, container) as V
    }
}

/**
 * An activity has no parent view, so the binding is inflated with a null container.
 */
fun <V : ViewBinding> getBinding(activity: Activity): V =
    inflateBinding(activity, activity.layoutInflater, null)

fun <V : ViewBinding> getBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): V =
    inflateBinding(owner, inflater, container)

fun <V : ViewBinding> Any.getBinding(inflater: LayoutInflater): V =
    inflateBinding(this, inflater, null)

@JvmName("getBindingWithContainer")
fun <V : ViewBinding> Any.getBinding(inflater: LayoutInflater, container: ViewGroup?): V =
    inflateBinding(this, inflater, container)
