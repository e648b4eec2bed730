/*
 * Resolves by calling create on every request and keeps nothing between calls.
 */
package di.instance

import di.definition.BeanDefinition

class FactoryInstance(
    beanDefinition: BeanDefinition
) : InstanceDefinitionBase(beanDefinition) {

    override fun resolve(context: InstanceContext): Any = create(context)
}
