package data.producer

import handler.DataProducer
import handler.ProduceInput

/**
 * Adapter that wraps a produce callback function into a DataProducer.
 */
class ProduceDataAdapter(
    private val produceNewData: (ProduceInput) -> Any?
) : DataProducer {

    /**
     * The callback is not suspending; it runs inline in this coroutine.
     */
    override suspend fun produce(input: ProduceInput): Any? {
        return produceNewData(input)
    }
}
