/*
 * Tests toVocative, an extension on LanguageHolder that changes a first name only when the app
 * language is Czech, using a small holder whose language is fixed per call.
 */
package app.solravan

import ai.elin.app.util.domain.AcceptedLanguage
import app.solravan.VocativeFormatter.toVocative
import localization.LanguageHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class VocativeFormatterTest {

    /**
     * setAppLanguage does nothing, so the language given here holds for the whole test.
     */
    private fun holder(language: AcceptedLanguage) = object : LanguageHolder {
        override fun getAppLanguage() = language
        override fun setAppLanguage(language: AcceptedLanguage) = Unit
    }

    @Test
    fun czechNamesTakeTheVocativeAndOtherLanguagesKeepTheName() {
        val czech = holder(AcceptedLanguage.CZECH)
        assertEquals("Jane", czech.toVocative("Jan"))
        assertEquals("Petře", czech.toVocative("Petr"))
        // The ending follows the input's case: an all-capital name gets an all-capital ending.
        assertEquals("PETŘE", czech.toVocative("PETR"))
        assertEquals("Jano", czech.toVocative("Jana"))
        assertEquals("Zbyňku", czech.toVocative("Zbyněk"))
        // A name that already ends in í comes back unchanged.
        assertEquals("Jiří", czech.toVocative("Jiří"))
        // Names too short for the letters that the rules look back at, and no name at all.
        assertEquals("Ion", czech.toVocative("Ion"))
        assertEquals("", czech.toVocative(""))
        // With English the name is returned as given.
        assertEquals("Jan", holder(AcceptedLanguage.ENGLISH).toVocative("Jan"))
    }
}
