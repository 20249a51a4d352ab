/*
 * Reloads the view model's history list after an operation, whatever the success flag says.
 */
package com.prinero.koreandictionary.ui.translate

internal class NotebookRefreshCallback(
    private val activity: TranslateActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        activity.viewModel.loadListHistory()
    }
}
