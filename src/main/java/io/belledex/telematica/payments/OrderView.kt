/*
 * Shows one order as a row with its description and amount on the left and a pill-shaped pay
 * button on the right, and installs that row into a ComposeView used by view-based screens.
 * initView hands the order and click callback to OrderView through setContent, which replaces any
 * composition the view already held, so calling it again with another order redraws the row.
 * OrderView only reads the order; the button passes taps straight to the caller's onClick.
 */
package io.belledex.telematica.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import io.belledex.telematica.R
import io.belledex.telematica.dashboard.statistics.DataFormats
import io.belledex.telematica.entities.Order

@Composable
fun OrderView(order: Order, onClick: () -> Unit) {

    // Background comes before padding in the modifier chain, so the 8dp gap at start, top and end
    // is painted white too; no bottom padding is set.
    Surface(modifier = Modifier
                .background(color = Color.White)
                .padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
        Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The weight makes this column take the width left over after the button is measured,
            // which keeps the button at its natural size on the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = order.displayDescription, fontSize = 18.sp)
                // The amount is divided by 100.0 before formatting, e.g. 1234 becomes 12.34, and
                // the formatted text fills the placeholder in R.string.payment_amount.
                Text(text = stringResource(id = R.string.payment_amount,
                                                  DataFormats.DecimalCostFormat().format(order.amount.toDouble() / 100.0)),
                    fontSize = 13.sp)
            }

            Button(onClick = onClick,
                   shape = RoundedCornerShape(24.dp),
                   colors = ButtonDefaults.buttonColors(backgroundColor = Color(1f, 1f, 1f, alpha = 0.4f))) {
                Text(text = stringResource(id = R.string.pay_invoice), modifier = Modifier.padding(8.dp), fontSize = 18.sp)
            }
        }
    }
}

@Preview(widthDp = 360, heightDp = 160)
@Composable
fun OrderViewPreview() {
    // Builds an Order with the no-argument constructor and sets only the two fields OrderView
    // reads.
    val order = Order()
    order.displayDescription = "Aaaaaa bbbbbb"
    order.amount = 1234

    OrderView(order = order, onClick = {})
}

/**
 * Overload of initView in the same package, told apart from the header's version by the extra
 * order parameter.
 */
fun initView(view: ComposeView, order: Order, onClick: () -> (Unit)) {
    view.setContent {
        OrderView(order = order, onClick = onClick)
    }
}
