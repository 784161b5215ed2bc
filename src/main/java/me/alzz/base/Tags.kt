@file:JvmName("Tags")

package me.alzz.base

// The tag under which owner keeps its one instance of type, e.g. a dialog fragment.
fun tagOf(owner: Any, type: Class<*>): String = owner.javaClass.name + "#" + type.name
