package app.di6

import app.util.nameOf
import definition.ScopeDefinition
import kotlin.reflect.KClass

/**
 * Adds [clazz] to the secondary types of this definition and registers the definition in its module
 * under a key built from the class name, the qualifier and the scope qualifier.
 *
 * @param clazz The type to add to the definition.
 *
 * @return The original `ScopeDefinition` instance, allowing method chaining.
 */
fun ScopeDefinition.registerScopeKey(clazz: KClass<*>): ScopeDefinition {

    // Adding clazz to the secondary types lets the same definition also be resolved as that type.
    this.factory.beanDefinition.secondaryTypes = this.factory.beanDefinition.secondaryTypes + clazz;

    val identifier = this.factory.beanDefinition.qualifier
    val qualifier = this.factory.beanDefinition.scopeQualifier;

    // The key has the form className:qualifier:scopeQualifier. With no qualifier, the middle part
    // is empty but both colons stay.
    val scopeKey = buildString {
        append(nameOf(clazz))
        append(":")
        append(identifier?.value ?: "")
        append(":")
        append(qualifier)
    }

    this.module.saveMapping(
        scopeKey,
        this.factory
    );

    return this;
}
