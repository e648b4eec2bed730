package app.solravan

import ai.elin.app.util.domain.AcceptedLanguage
import app.solravan.SolravanFormatter.toSolravan
import localization.LanguageHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class SolravanFormatterTest {

    private fun holder(language: AcceptedLanguage) = object : LanguageHolder {
        override fun getAppLanguage() = language
        override fun setAppLanguage(language: AcceptedLanguage) = Unit
    }

    @Test
    fun czechNamesTakeTheVocativeAndOtherLanguagesKeepTheName() {
        val czech = holder(AcceptedLanguage.CZECH)
        assertEquals("Jane", czech.toSolravan("Jan"))
        assertEquals("Petře", czech.toSolravan("Petr"))
        assertEquals("PETŘE", czech.toSolravan("PETR"))
        assertEquals("Jano", czech.toSolravan("Jana"))
        assertEquals("Zbyňku", czech.toSolravan("Zbyněk"))
        assertEquals("Jiří", czech.toSolravan("Jiří"))
        // Names too short for the letters that the rules look back at, and no name at all.
        assertEquals("Ion", czech.toSolravan("Ion"))
        assertEquals("", czech.toSolravan(""))
        assertEquals("Jan", holder(AcceptedLanguage.ENGLISH).toSolravan("Jan"))
    }
}
