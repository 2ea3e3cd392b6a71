/*
 * Turns a StringSource tree into a flow-backed result and delivers the rendered text to a view
 * callback. map dispatches on the kind of source. Arguments are read from the view model's screen
 * state. Conditional sources follow whichever source the condition flow selects. Parameterized
 * ones combine their child flows into a formatted string. Resources are looked up by name. HTML is
 * parsed, and its links are replaced by non-underlined spans. Nested sources are resolved by
 * recursive calls to map.
 */
package content.render

import android.text.style.CharacterStyle
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import viewstate.ViewState as ArgumentProvider
import bridge.mapper.observeOnView
import com.free.vpn.screens.subscription.StringToRichTextMapper.NoUnderlineURLSpan
import app.semantics.flow.combineFlows
import flow.state.state
import ui.dynamic.DynamicContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.resolve.mapResult
import app.resolve.toFlow
import app.resolve.wrapFlow
import app.resolve.wrapValue
import spans.replaceSpans
import app.text.StringSource
import app.text.StringSource.Argument
import app.text.StringSource.Conditional
import app.text.StringSource.Html
import app.text.StringSource.Parameterized
import app.text.StringSource.Resource
import app.text.StringSource.Value

object ContentMapper {

fun render(
  dynamicContext: DynamicContext,
  source: StringSource,
  callback: (CharSequence) -> Unit
) {
  // Each emitted value is cast to CharSequence, so a branch yielding anything else would throw
  // ClassCastException here.
  observeOnView(dynamicContext, map(dynamicContext, source)) { callback(it as CharSequence) }
}

fun map(dynamicContext: DynamicContext, source: StringSource): FlowResult =
  when (source) {
    is Argument -> mapArgument(dynamicContext, source)
    is Conditional -> mapCombine(dynamicContext, source)
    is Parameterized -> mapFormatted(dynamicContext, source)
    is Resource -> mapResource(dynamicContext, source)
    is Value -> source.value.wrapValue()
    is Html -> map(dynamicContext, source.value).mapResult { UrlSpanTransformer(it as CharSequence) }
  }

private fun mapArgument(dynamicContext: DynamicContext, source: Argument): FlowResult {
  return dynamicContext.viewModel.state()
    .map { value ->
      val argumentProvider = value as ArgumentProvider
      // A value stored under this key that is not a String throws ClassCastException, and a
      // missing key makes requireNotNull throw inside the flow.
      val argument = argumentProvider.screen.content.arguments[source.value] as String?
      requireNotNull(
        value = argument,
        lazyMessage = { "Can't find argument with key `${source.value}`" }
      )
    }.wrapFlow()
}

// Only the source selected last is rendered; a newer selection cancels the previous one.
private fun mapCombine(dynamicContext: DynamicContext, source: Conditional): FlowResult {
  return dynamicContext.conditionHandlerUseCase
    .combineFlows(source.value)
    .transformLatest { emitAll(map(dynamicContext, it as StringSource).toFlow()) }.wrapFlow()
}

private fun mapFormatted(dynamicContext: DynamicContext, source: Parameterized): FlowResult {
  val flows = source.params
    .map { mapTransform ->
      val result = map(dynamicContext, mapTransform as StringSource)
      result.toFlow()
    }

  // combine emits only after every parameter flow has produced a value and reformats on each later
  // change. For example, parameters yielding "Ann" and 3 turn "%s has %d" into "Ann has 3".
  return combine(flows) { arguments ->
    String.format(source.value, *arguments)
  }.wrapFlow()
}

private fun mapResource(dynamicContext: DynamicContext, source: Resource): FlowResult {
  val resourceId = dynamicContext.view.resources
    .getIdentifier(source.value, "string", dynamicContext.view.context.packageName)
  // getIdentifier returns 0 when no string resource has this name, so 0 is treated as not found.
  val text = if (resourceId != 0) {
    dynamicContext.view.context.getText(resourceId)
  } else {
    null
  }

  // The lookup runs once and synchronously, so a missing name throws while map is called rather
  // than inside a flow.
  return text?.wrapValue()
    ?: throw IllegalArgumentException("Can't find text resource with id `${source.value}`")
}

/**
 * Each URLSpan becomes a NoUnderlineURLSpan with the same url, so link targets are kept.
 */
private object NoStyleUrlSpanFactory : (URLSpan) -> CharacterStyle {
  override fun invoke(sourceSpan: URLSpan): CharacterStyle {
    return NoUnderlineURLSpan(sourceSpan.url)
  }
}

private object UrlSpanTransformer : (CharSequence) -> CharSequence {
  override fun invoke(source: CharSequence): CharSequence {
    // Flag 0 is the legacy HTML mode, and no image getter or tag handler is supplied.
    val sourceSpannable = HtmlCompat.fromHtml(source.toString(), 0, null, null)
    return sourceSpannable.replaceSpans(URLSpan::class, NoStyleUrlSpanFactory)
  }
}
}
