/*
 * Shows a list of TroubleBubbleData items one at a time and collects answers to each item's typed
 * parameters before moving on. TroubleBubble keeps the current index and three answer collections
 * in remembered Compose state. submit turns those answers into TroubleBubbleParameterAnswer values
 * and posts them through TroubleBubbleService inside a flow. gotoNext then clears the answers and
 * either advances to the next item or calls finish after the last one. Items of type ForceUpdate
 * get a button that opens the store page instead of submit, and two colour extensions pick the bar
 * colours from the confirmation type.
 */
package io.belledex.telematica.troublebubble

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.text.KeyboardOptions
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import io.belledex.telematica.R
import io.belledex.telematica.app.Settings
import io.belledex.telematica.entities.TroubleBubbleBody
import io.belledex.telematica.entities.TroubleBubbleData
import io.belledex.telematica.entities.TroubleBubbleParameter
import io.belledex.telematica.entities.TroubleBubbleParameterType
import io.belledex.telematica.entities.UserConfirmationType
import io.belledex.telematica.entities.troublebubble.TroubleBubbleAnswerRequest
import io.belledex.telematica.entities.troublebubble.TroubleBubbleParameterAnswer
import io.belledex.telematica.restclient.TroubleBubbleService
import io.belledex.telematica.utils.DateUtil
import io.belledex.telematica.utils.GlideImageGetter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
fun TroubleBubble(data: List<TroubleBubbleData>, finish: () -> Unit) {
    // Index into data; it only changes through gotoNext, so each item stays on screen until it is
    // submitted or skipped.
    var currentIx by remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // True while a post is in flight; it shows the progress bar and disables the submit button,
    // which keeps a second post of the same item from starting.
    var running by remember { mutableStateOf(false) }

    // Bool answers are held as the set of checked parameter names, so a name that is not in the
    // set reads as false.
    var boolParameters by remember { mutableStateOf<Set<String>>(setOf()) }
    // String and Int parameters share this map, keyed by parameter name; Int values stay as the
    // raw typed text and are never parsed.
    var stringParameters by remember { mutableStateOf<Map<String, String>>(mapOf()) }
    var dateParameters by remember { mutableStateOf<Map<String, Calendar>>(mapOf()) }

    val current = data.getOrNull(currentIx)

    // With empty data, or an index past the end, nothing is drawn and finish is not called from
    // here.
    if (current == null)
        return

    val padding = 20.dp

    // Answers are cleared first so the next item starts blank. With three items, index 2 calls
    // finish instead of incrementing.
    fun gotoNext() {
        boolParameters = setOf()
        stringParameters = mapOf()
        dateParameters = mapOf()

        if (currentIx < data.size - 1)
            currentIx++
        else
            finish()
    }

    fun submit(context: Context) {
        if (Settings.loadAccessToken(context) != null) {
            running = true

            // Every parameter yields one answer. Bool gives "true" or "false", and unanswered
            // String, Int and DateTime give "". A null parameter list sends null answers.
            val answers = current.parameters?.map {
                TroubleBubbleParameterAnswer(it.name, when (it.type) {
                    TroubleBubbleParameterType.Bool -> boolParameters.contains(it.name).toString()
                    TroubleBubbleParameterType.String -> stringParameters[it.name] ?: ""
                    TroubleBubbleParameterType.Int -> stringParameters[it.name] ?: ""
                    TroubleBubbleParameterType.DateTime -> dateParameters[it.name]?.let { DateUtil.stringFromDate(Date(it.timeInMillis)) } ?: ""
                })
            }?.toTypedArray()

            // The flow emits once. On failure, catch clears running and logs, leaving the same
            // item on screen so the user can retry; on success, collect clears running and
            // advances.
            coroutineScope.launch {
                flow {
                    emit(TroubleBubbleService.getInstance().postAnswer(
                        TroubleBubbleAnswerRequest(current.id, DateUtil.stringFromDate(Date()), answers)))
                }.catch {
                    running = false
                    Timber.e(it, "post answer error")
                }.collect {
                    running = false
                    gotoNext()
                }
            }
        } else {
            // With no stored access token nothing is posted, but the user still moves to the next
            // item.
            gotoNext()
        }
    }

    // Overriding primary makes the checkboxes, text fields and buttons below use the accent blue,
    // while the top bar takes its colours from the confirmation type.
    MaterialTheme(colors = MaterialTheme.colors.copy(primary = colorResource(id = R.color.colorAccentBlue))) {
        Scaffold (
            topBar = {
                TopAppBar(backgroundColor = current.userConfirmationType.primaryColor()) {
                    Text(text = current.title,
                        modifier = Modifier.padding(horizontal = padding),
                        color = current.userConfirmationType.controlColor())
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val context = LocalContext.current

                // An HTML body wins. Otherwise rawText is shown, then the text of textWithImage,
                // then an empty string.
                val htmlText = current.body.htmlText
                if (htmlText != null) {
                    // update re-parses the HTML on each recomposition. GlideImageGetter's callback
                    // invalidates the TextView so it redraws once an embedded image has loaded.
                    AndroidView(
                        factory = { ctx -> TextView(ctx).apply {
                            // TextView height is in pixels, so 300 dp is multiplied by the
                            // density; a density of 2.0 gives 600 px.
                            val scale = context.resources.displayMetrics.density
                            height = (300 * scale).toInt()
                        } },
                        update = { it.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT,
                            GlideImageGetter(context) { it.invalidate() }, null) })
                } else
                    Text (text = current.body.rawText ?: current.body.textWithImage?.text ?: "")

                // The image is shown in addition to whichever text was chosen above, with its
                // height capped at 300 dp.
                if (current.body.textWithImage?.url != null) {
                    Spacer(modifier = Modifier.height(padding))
                    AsyncImage(model = current.body.textWithImage.url,
                        contentDescription = null,
                        modifier = Modifier
                            .heightIn(0.dp, 300.dp))
                }

                Spacer(modifier = Modifier.height(padding))

                current.parameters?.forEach { parameter ->
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = parameter.description)
                        when (parameter.type) {
                            // plus and minus build a new set, and assigning it to the state
                            // variable triggers recomposition; changing a set in place would not.
                            TroubleBubbleParameterType.Bool -> Checkbox(checked = boolParameters.contains(parameter.name), onCheckedChange = { newChecked ->
                                boolParameters = if (newChecked) boolParameters.plus(parameter.name) else boolParameters.minus(parameter.name)
                            })

                            // plus returns a new map, so the state sees a new value on every
                            // keystroke.
                            TroubleBubbleParameterType.String -> TextField(value = stringParameters[parameter.name] ?: "", onValueChange = { stringParameters = stringParameters.plus(parameter.name to it) }, modifier = Modifier.fillMaxWidth())

                            // The number keyboard is only an input hint; any text that reaches the
                            // map is kept as typed.
                            TroubleBubbleParameterType.Int -> TextField(value = stringParameters[parameter.name] ?: "", onValueChange = { stringParameters = stringParameters.plus(parameter.name to it) }, modifier = Modifier.fillMaxWidth(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))

                            TroubleBubbleParameterType.DateTime -> {
                                // The picker opens on the date picked earlier or on today. The
                                // result is set on a clone, so the stored Calendar is never
                                // changed in place, and the clone keeps its time-of-day fields.
                                TextButton(onClick = {
                                    val calendar = dateParameters[parameter.name] ?: Calendar.getInstance()

                                    DatePickerDialog(
                                        context,
                                        { v, year, month, dayOfMonth ->
                                            val date = (calendar.clone() as Calendar).apply { set(year, month, dayOfMonth) }
                                            dateParameters = dateParameters.plus(parameter.name to date)
                                        },
                                        calendar.get(Calendar.YEAR),
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH)).show()
                                }, modifier = Modifier.fillMaxWidth()) {
                                    // Shows the chosen date in the device's default date format,
                                    // or the choose-date prompt until a date is picked.
                                    Text(text = dateParameters[parameter.name]?.let { calendar -> SimpleDateFormat.getDateInstance().format(Date(calendar.timeInMillis)) } ?: stringResource(id = R.string.choose_date))
                                }
                            }

                            else -> { /* nothing to do */ }
                        }
                    }
                    Spacer(modifier = Modifier.height(padding))
                }

                if (running)
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = Color.Black)

                // A ForceUpdate item has no submit path, so the user cannot advance past it from
                // this screen.
                if (current.userConfirmationType == UserConfirmationType.ForceUpdate)
                    TextButton(onClick = { updateApp(context) }, modifier = Modifier.fillMaxWidth()) { Text(text = stringResource(id = R.string.media_update_app_cta)) }
                else
                    TextButton(onClick = { submit(context) }, modifier = Modifier.fillMaxWidth(), enabled = !running) { Text(text = stringResource(R.string.media_trouble_bubble_submit)) }
            }
        }
    }
}

@Composable
@Preview
fun TroubleBubblePreview() {
    // Preview with one Feedback item whose empty body falls back to an empty string and whose
    // single Bool parameter renders a checkbox.
    TroubleBubble(data = listOf(TroubleBubbleData(1, "Title", TroubleBubbleBody(null, null, null), UserConfirmationType.Feedback, true, arrayOf(TroubleBubbleParameter("Answer", "Answer please", TroubleBubbleParameterType.Bool)))), { })
}

/**
 * Disaster and ForceUpdate share the alarm colour, Warning uses the tech colour, and every other
 * type falls back to the info colour.
 */
@Composable
fun UserConfirmationType.controlColor() = when (this) {
    UserConfirmationType.Disaster, UserConfirmationType.ForceUpdate -> colorResource(id = R.color.alerts_alarm_event_control_normal_color)
    UserConfirmationType.Warning -> colorResource(id = R.color.alerts_tech_event_control_normal_color)
    else -> colorResource(id = R.color.alerts_info_event_control_normal_color)
}

/**
 * Uses the same grouping as controlColor, so the bar background and the title colour always come
 * from the same family.
 */
@Composable
fun UserConfirmationType.primaryColor() = when (this) {
    UserConfirmationType.Disaster, UserConfirmationType.ForceUpdate -> colorResource(id = R.color.alerts_alarm_event_primary_color)
    UserConfirmationType.Warning -> colorResource(id = R.color.alerts_tech_event_primary_color)
    else -> colorResource(id = R.color.alerts_info_event_primary_color)
}

/**
 * Opens this app's own listing, built from its package name, and limits the intent to the store
 * package; if no activity can handle it, startActivity throws ActivityNotFoundException.
 */
private fun updateApp(context: Context) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        setPackage("com.android.vending")
    }.also { context.startActivity(it) }
}
