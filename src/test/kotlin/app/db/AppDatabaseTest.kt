/*
 * Round-trips rows through three query groups of a real database built on a Robolectric context:
 * chat history, questions and news feed. Each part inserts a row, applies an update where there is
 * one, and reads the row back to compare with what is expected. Column adapters for instants,
 * nested question content and enum groups are exercised along the way.
 */
package app.db

import ai.elin.app.database.models.questions.OptionItemEntity
import ai.elin.app.database.models.questions.QuestionContentEntity
import ai.elin.app.database.models.questions.QuestionGroupEntity
import androidx.test.core.app.ApplicationProvider
import chat.history.ChatHistoryEntity
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import question.db.QuestionEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    /**
     * A fresh database for each test, because JUnit builds a new instance per test method; it uses
     * the app's own driver factory with the application context.
     */
    private val database = DatabaseProvider.createDatabase(SqlDriverFactory(ApplicationProvider.getApplicationContext()))

    @Test
    fun theThreeTablesAreWrittenAndReadBack() {
        val chat = ChatHistoryEntity("c1", "Sleep", read = true, timestamp = Instant.fromEpochMilliseconds(1_700_000_000_000))
        database.chatHistoryQueries.insertChatHistory(chat)
        assertEquals(listOf(chat), database.chatHistoryQueries.getChatHistory().executeAsList())

        val question = QuestionEntity(
            "q1", "single", null, QuestionGroupEntity.LOVELANG, "Love", "new",
            QuestionContentEntity("Pick one", "options", options = listOf(OptionItemEntity("Yes", 1))), null,
        )
        database.questionQueries.insert(question)
        // The row read back must equal the inserted one with only answer and timestamp replaced,
        // so every other column has to survive the update unchanged.
        database.questionQueries.updateAnswer(answer = 1, timestamp = 5, id = "q1")
        val stored = database.questionQueries.getByGroupPrefix(QuestionGroupEntity.LOVELANG).executeAsList()
        assertEquals(listOf(question.copy(answer = 1, timestamp = 5)), stored)
        // A group with no rows gives an empty list rather than an error.
        assertEquals(emptyList<QuestionEntity>(), database.questionQueries.getByGroupPrefix(QuestionGroupEntity.SOCMED).executeAsList())

        // The last three arguments are null; url is expected back as null below.
        database.newsFeedQueries.insertNewsFeedItem(7, "blog", "2026-12-01T10:00:00Z", "Title", "Text", "https://img", null, null, null)
        // The read flag starts as whatever insert sets, and this update makes it true before it is
        // read back.
        database.newsFeedQueries.updateReadStatus(true, 7)
        val news = database.newsFeedQueries.selectNewsById(7).executeAsOne()
        assertEquals("Title", news.title)
        assertEquals(true, news.read)
        assertNull(news.url)
    }
}
