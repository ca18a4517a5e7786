/*
 * Shows a list of code strings passed in by start, one inflated text view per code, under a
 * collapsing app bar. start stores the list as an intent extra. onCreate sets up the toolbar, the
 * title cross-fade and the separator, and only then does addDtcCodes read that extra back. As the
 * app bar collapses past the logo, the animated title fades out while the fixed toolbar title
 * fades in.
 */
package io.belledex.telematica.carstate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DtcCodesActivity extends BaseActivity {

    private static final String EXTRA_DTC_CODES_LIST = "EXTRA_DTC_CODES_LIST";

    /**
     * A missing extra leaves the list empty; start adds the extra only when its list is non-null.
     */
    private void addDtcCodes() {
        List<String> dtcCodes = getIntent().getStringArrayListExtra(EXTRA_DTC_CODES_LIST);
        if (dtcCodes != null) {
            ViewGroup dtcCodesList = findViewById(R.id.dtcCodesList);
            for (final String dtcCode : dtcCodes) {
                dtcCodesList.addView(makeDtcCodeView(dtcCodesList, dtcCode));
            }
        }
    }

    private View makeDtcCodeView(ViewGroup dtcCodesList, String dtcCode) {
        // Inflated with the list as parent so it gets the right layout params, but not attached,
        // because addView attaches it afterwards.
        TextView dtcCodeTextView = (TextView) LayoutInflater.from(dtcCodesList.getContext())
                .inflate(R.layout.dtc_code_item_view, dtcCodesList, false);
        dtcCodeTextView.setText(dtcCode);
        return dtcCodeTextView;
    }

    public static void start(Context context, ArrayList<String> dtcCodesList) {
        Intent intent = new Intent(context, DtcCodesActivity.class);
        if (dtcCodesList != null) {
            intent.putStringArrayListExtra(EXTRA_DTC_CODES_LIST, dtcCodesList);
        }
        context.startActivity(intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtc_codes);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private final View mFixedTitle = DtcCodesActivity.this.findViewById(R.id.fixedTitle);
            private final View mAnimatedLogo = DtcCodesActivity.this.findViewById(R.id.animatedLogo);
            private final View mAnimatedTitle = DtcCodesActivity.this.findViewById(R.id.animatedTitle);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports offsets as zero or negative, so the absolute value is the
                // distance collapsed.
                verticalOffset = Math.abs(verticalOffset);
                int animatedLogoHeight = mAnimatedLogo.getHeight();
                if (verticalOffset < animatedLogoHeight) {
                    mFixedTitle.setSelected(false);
                    mFixedTitle.setAlpha(0);
                    mAnimatedTitle.setAlpha(1);
                    return;
                }

                // p measures progress over the part of the scroll range left after the logo
                // height. For example, a 100 px logo, a 300 px total range and a 200 px offset
                // give p = 100 / 200 = 0.5, so both titles are at half opacity. The fixed title is
                // marked selected only when p is exactly 1.
                int scrollRange = Math.abs(appBarLayout.getTotalScrollRange() - animatedLogoHeight);
                float p = Math.abs(verticalOffset - animatedLogoHeight) / (float) scrollRange;
                mFixedTitle.setSelected(p == 1);
                mFixedTitle.setAlpha(Math.min(p * 1, 1));
                mAnimatedTitle.setAlpha(Math.max(0, 1 - p * 1));
            }
        });

        // colorPrimary is resolved from the theme so the toolbar and the separator use the same
        // color.
        int toolbarColor;
        {
            Resources.Theme themeRes = getTheme();
            TypedValue toolbarColorHolder = new TypedValue();
            themeRes.resolveAttribute(android.R.attr.colorPrimary, toolbarColorHolder, true);
            toolbarColor = toolbarColorHolder.data;
        }

        // The fixed title starts hidden to match the listener's state before the first offset
        // callback.
        findViewById(R.id.fixedTitle).setAlpha(0);
        findViewById(R.id.toolbar).setBackgroundColor(toolbarColor);
        // The gradient runs from the opaque toolbar color to the same RGB with its alpha cleared
        // by the 0x00FFFFFF mask, fading the toolbar into the content.
        findViewById(R.id.toolbarSeparator).setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{toolbarColor, toolbarColor & 0x00FFFFFF}));

        addDtcCodes();
    }
}
