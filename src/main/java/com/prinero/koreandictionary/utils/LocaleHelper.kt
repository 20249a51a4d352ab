/*
 * Applies an app language to Android contexts and configurations. The language code either comes
 * from the caller or is derived from the stored dictionary position through LanguageHelper, and in
 * that second case MyDatabase.languageApp is brought in line with it. A code holding a hyphen
 * becomes a language-plus-country Locale, and any other code becomes a language-only Locale. The
 * Context-returning paths copy the current configuration and return a new context built from it,
 * while the Configuration overload edits the caller's object in place. On API 24 and above, both
 * paths also set a one-entry LocaleList and replace the process-wide LocaleList default.
 */
package com.prinero.koreandictionary.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.prinero.koreandictionary.data.database.MyDatabase
import java.util.Locale

object LocaleHelper {

    /**
     * A null context is returned as is; otherwise the language comes from preferences rather than
     * from a parameter.
     */
    fun onAttach(context: Context?): Context? {
        if (context == null) return context
        return setLocale(context)
    }

    fun setLocale(context: Context, language: String): Context {
        val locale =
            if (language.contains("-")) {
                // For "zh-TW" the split gives ["zh", "TW"], so the Locale is zh_TW, while "ko"
                // takes the else branch.
                val (lang,country) = language.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Locale(lang,country)
            } else {
                Locale(language)
            }

        // Only this overload replaces the JVM default Locale.
        Locale.setDefault(locale)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, locale)
        } else updateResourcesLegacy(context, locale)
    }

    private fun setLocale(context: Context): Context {
        val pref = PreferencesHelper(context)
        var language = LanguageHelper.getCountryCodeLanguage(pref.currentPositionDict)
        // Written only when it differs, so readers of MyDatabase.languageApp see the current
        // dictionary language.
        if (MyDatabase.languageApp != language) {
            MyDatabase.languageApp = language
        }

        val locale =
            if (language.contains("-")) {
                val (lang,country) = language.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Locale(lang,country)
            } else {
                Locale(language)
            }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, locale)
        } else updateResourcesLegacy(context, locale)
    }

    /**
     * Edits the passed configuration and returns nothing, so the caller has to apply it.
     */
    fun setLocale(context: Context, configuration: Configuration) {
        val pref = PreferencesHelper(context)
        var language = LanguageHelper.getCountryCodeLanguage(pref.currentPositionDict)
        if (MyDatabase.languageApp != language) {
            MyDatabase.languageApp = language
        }
        val locale =
            if (language.contains("-")) {
                val (lang,country) = language.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Locale(lang,country)
            } else {
                Locale(language)
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            configuration.setLayoutDirection(locale)
        } else {
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, locale: Locale): Context {
        // This is a copy, so the original context's configuration stays as it was and the locale
        // takes effect only through the returned context.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
