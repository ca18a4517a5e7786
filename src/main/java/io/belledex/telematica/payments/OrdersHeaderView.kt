/*
 * Draws the header bar above the orders as a red strip with a white title on the left and a
 * pill-shaped button on the right that calls the caller's onClick. Its row layout, button shape
 * and translucent button colour match OrderView. initView mounts the bar into a ComposeView
 * through setContent, replacing any earlier content.
 */
package io.belledex.telematica.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.belledex.telematica.R

@Composable
fun OrdersHeaderView(onClick: () -> Unit) {
    // Background precedes padding, so the red fills the 12dp padding as well as the content area.
    Row(modifier = Modifier
                 .background(colorResource(R.color.orderRed))
                 .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically)
    {
        // Weighted so the title takes all width the button does not need.
        Column(modifier = Modifier.weight(1f))
        {
            Text(text = stringResource(id = R.string.invoices), color= Color.White, fontSize = 18.sp)
        }

        Button(onClick = onClick,
               shape = RoundedCornerShape(24.dp),
               colors = ButtonDefaults.buttonColors(backgroundColor = Color(1f, 1f, 1f, alpha = 0.4f))) {
            Text(text = stringResource(id = R.string.pay_invoices),
                 modifier = Modifier.padding(8.dp),
                 fontSize = 18.sp)
        }
    }
}

@Preview(widthDp = 360, heightDp = 160)
@Composable
fun OrdersHeaderViewPreview() {
    OrdersHeaderView(onClick = {})
}

/**
 * Overload without an order; Kotlin picks this one or OrderView's by the argument list.
 */
fun initView(view: ComposeView, onClick: () -> (Unit)) {
    view.setContent {
        OrdersHeaderView(onClick)
    }
}
