/*
 * Caches one instance per definition: resolve creates it inside PlatformTools.runSynchronized on
 * the first call and returns the stored value afterwards.
 */
package di.instance

import debug.PlatformTools
import di.definition.BeanDefinition

class SingleInstance (beanDefinition: BeanDefinition) : InstanceDefinitionBase(beanDefinition) {

    private var instance: Any? = null

    /**
     * Once an instance is stored, create returns it instead of calling the base create.
     */
    override fun create(context: InstanceContext): Any {
        if(instance == null){
            return super.create(context)
        }

        return getInstance()
    }

    override fun resolve(context: InstanceContext) : Any {
        PlatformTools.runSynchronized(this) { createSingleton(context) }
        return this.getInstance()
    }

    private fun createSingleton(context: InstanceContext) {
        // Checked inside the runSynchronized block, so a caller that enters after the first store
        // skips creation.
        if (!isCreated(context)) {
            this.instance = create(context)
        }
    }

    open fun isCreated(context: InstanceContext): Boolean {
        return this.instance != null
    }

    /**
     * Throws IllegalStateException if creation left the field null.
     */
    private fun getInstance(): Any {
        return this.instance
            ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
