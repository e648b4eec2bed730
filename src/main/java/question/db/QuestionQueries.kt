/*
 * Runs SQL against the questionEntity table and maps each row to QuestionEntity or a caller's
 * type. The group prefix and content columns pass through the adapter's encode on writes and
 * decode on reads. Each write then notifies listeners of the "questionEntity" table, so a live
 * getAllQuestions query can run again after the write.
 */
package question.db

import ai.elin.app.database.models.questions.QuestionContentEntity
import ai.elin.app.database.models.questions.QuestionGroupEntity
import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class QuestionQueries(
        driver: SqlDriver,
        private val questionEntityAdapter: QuestionEntity.QuestionEntityAdapter,
) : TransacterImpl(driver) {
    /**
     * Default form that builds a QuestionEntity from each row, passing the columns on in order.
     */
    fun getByGroupPrefix(groupPrefix: QuestionGroupEntity?): ExecutableQuery<QuestionEntity> =
            getByGroupPrefix(groupPrefix) { id, type, timestamp, group_prefix_, group_name,
                                            state, content, answer_ ->
                QuestionEntity(
                        id,
                        type,
                        timestamp,
                        group_prefix_,
                        group_name,
                        state,
                        content,
                        answer_
                )
            }

    /**
     * Columns are read by index 0 to 7 in the SELECT order. A NULL in id, type, group_prefix,
     * group_name, state or content fails the !! check, while timestamp and answer may be null.
     */
    fun <T : Any> getByGroupPrefix(groupPrefix: QuestionGroupEntity?, mapper: (
            id: String,
            type: String,
            timestamp: Long?,
            group_prefix: QuestionGroupEntity,
            group_name: String,
            state: String,
            content: QuestionContentEntity,
            answer: Long?,
    ) -> T): ExecutableQuery<T> =
            GetByGroupPrefixQuery(groupPrefix) { cursor ->
                mapper(
                        cursor.getString(0)!!,
                        cursor.getString(1)!!,
                        cursor.getLong(2),
                        questionEntityAdapter.group_prefixAdapter.decode(cursor.getString(3)!!),
                        cursor.getString(4)!!,
                        cursor.getString(5)!!,
                        questionEntityAdapter.contentAdapter.decode(cursor.getString(6)!!),
                        cursor.getLong(7)
                )
            }

    fun insert(questionEntity: QuestionEntity) {
        // With OR REPLACE, a row that conflicts on a unique key is replaced, so inserting the same
        // question twice keeps one row holding the newer values. The same numeric identifier is
        // used here and in the notify call below.
        driver.execute(904618251, """INSERT OR REPLACE INTO questionEntity (id, type, timestamp, group_prefix, group_name, state, content, answer) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
            bindString(0, questionEntity.id)
            bindString(1, questionEntity.type)
            bindLong(2, questionEntity.timestamp)
            bindString(3, questionEntityAdapter.group_prefixAdapter.encode(questionEntity.group_prefix))
            bindString(4, questionEntity.group_name)
            bindString(5, questionEntity.state)
            bindString(6, questionEntityAdapter.contentAdapter.encode(questionEntity.content))
            bindLong(7, questionEntity.answer)
        }
        // Table listeners are told of the change even when no row differs.
        notifyQueries(904618251) { emit ->
            emit("questionEntity")
        }
    }

    /**
     * Encodes the prefix the same way insert does, so the WHERE comparison matches the stored
     * text. Only answer is cleared; timestamp keeps its old value.
     */
    fun clearAnswersByGroupPrefix(group_prefix: QuestionGroupEntity) {
        driver.execute(-1149633926, """
        |UPDATE questionEntity
        |SET answer = NULL
        |WHERE group_prefix = ?
        """.trimMargin(), 1) {
            bindString(0, questionEntityAdapter.group_prefixAdapter.encode(group_prefix))
        }
        notifyQueries(-1149633926) { emit ->
            emit("questionEntity")
        }
    }

    /**
     * Sets answer and timestamp together. An id with no row changes nothing, but listeners are
     * still notified.
     */
    fun updateAnswer(
        answer: Long?,
        timestamp: Long?,
        id: String,
    ) {
        driver.execute(63110027, """
        |UPDATE questionEntity
        |SET answer = ?, timestamp = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
            bindLong(0, answer)
            bindLong(1, timestamp)
            bindString(2, id)
        }
        notifyQueries(63110027) { emit ->
            emit("questionEntity")
        }
    }

    /**
     * Removes every row with no condition.
     */
    fun deleteAll() {
        driver.execute(1522731218, """DELETE FROM questionEntity""", 0)
        notifyQueries(1522731218) { emit ->
            emit("questionEntity")
        }
    }

    fun getAllQuestions(): Query<QuestionEntity> = getAllQuestions { id, type, timestamp, group_prefix,
            group_name, state, content, answer ->
        QuestionEntity(
                id,
                type,
                timestamp,
                group_prefix,
                group_name,
                state,
                content,
                answer
        )
    }

    /**
     * Unlike getByGroupPrefix, this returns a Query tied to the "questionEntity" table, so the
     * writes above can notify it.
     */
    fun <T : Any> getAllQuestions(mapper: (
            id: String,
            type: String,
            timestamp: Long?,
            group_prefix: QuestionGroupEntity,
            group_name: String,
            state: String,
            content: QuestionContentEntity,
            answer: Long?,
    ) -> T): Query<T> = Query(1249680126, arrayOf("questionEntity"), driver, "QuestionEntity.sq", "getAllQuestions", """SELECT questionEntity.id, questionEntity.type, questionEntity.timestamp, questionEntity.group_prefix, questionEntity.group_name, questionEntity.state, questionEntity.content, questionEntity.answer FROM questionEntity""") { cursor ->
        mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getLong(2),
                questionEntityAdapter.group_prefixAdapter.decode(cursor.getString(3)!!),
                cursor.getString(4)!!,
                cursor.getString(5)!!,
                questionEntityAdapter.contentAdapter.decode(cursor.getString(6)!!),
                cursor.getLong(7)
        )
    }

    /**
     * Being an ExecutableQuery rather than a Query, it names no table, so writes do not cause it
     * to run again; callers must execute it again to see changes. The SQL text differs between the
     * null and non-null prefix, so no fixed numeric identifier is passed.
     */
    private inner class GetByGroupPrefixQuery<out T : Any>(
            public val groupPrefix: QuestionGroupEntity?,
            mapper: (SqlCursor) -> T,
    ) : ExecutableQuery<T>(mapper) {
        // A null group prefix selects every row.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(null, """
        |SELECT questionEntity.id, questionEntity.type, questionEntity.timestamp, questionEntity.group_prefix, questionEntity.group_name, questionEntity.state, questionEntity.content, questionEntity.answer FROM questionEntity
        |WHERE (? IS NULL) OR group_prefix ${if (groupPrefix == null) "IS" else "="} ?
        """.trimMargin(), mapper, 2) {
            // Both placeholders get the same value. For a non-null prefix P, "? IS NULL" is false
            // and the row must match "group_prefix = P". For null, both binds are null, the first
            // test is true, and the rest has no effect.
            bindString(0, groupPrefix?.let { questionEntityAdapter.group_prefixAdapter.encode(it) })
            bindString(1, groupPrefix?.let { questionEntityAdapter.group_prefixAdapter.encode(it) })
        }

        override fun toString(): String = "QuestionEntity.sq:getByGroupPrefix"
    }
}
