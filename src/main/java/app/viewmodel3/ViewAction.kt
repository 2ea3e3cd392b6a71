/*
 * Lists the actions ActionViewModel dispatches; only OptionsClick carries data, the clicked view's
 * id.
 */
package app.viewmodel3

sealed class ViewAction {
    object Search : ViewAction()
    object Refresh : ViewAction()
    object Submit : ViewAction()
    object Toggle : ViewAction()
    data class OptionsClick(val viewId: Int) : ViewAction()
    object Share : ViewAction()
    object Delete : ViewAction()
    object Close : ViewAction()
}
