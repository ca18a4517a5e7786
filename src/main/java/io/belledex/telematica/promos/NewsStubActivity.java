/*
 * Shows the layout whose resource id arrives under LAYOUT_RES_ID, then wires up to three known
 * views to open a link. Each link comes from the view itself: a Button's hint or an ImageView's
 * content description. Tapping such a view sends an ACTION_VIEW intent with the parsed link.
 */
package io.belledex.telematica.promos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;

public class NewsStubActivity extends BaseActivity {
    static final String layoutResId = "LAYOUT_RES_ID";

    /**
     * A null view, meaning the layout lacks that id, is skipped. Views that are neither a Button
     * nor an ImageView get no listener. The link text is read once here, not at click time.
     */
    static void createLinkGoByHintText(View view, final Activity activity) {

        if (view != null) {

            String link = null;

            if (view instanceof Button) {
                link = ((Button) view).getHint().toString();
            } else if (view instanceof ImageView) {
                link = ((ImageView) view).getContentDescription().toString();

            }

            if (link == null) {
                return;
            }

            final String link2 = link;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
                    activity.startActivity(browserIntent);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the extras to be present; NewsHolderFragment supplies the layout id.
        setContentView(getIntent().getExtras().getInt(layoutResId));

        // Layouts without these ids give null here, which createLinkGoByHintText skips.
        createLinkGoByHintText((Button)findViewById(R.id.go_to_browser_button1), this);
        createLinkGoByHintText((ImageView)findViewById(R.id.go_to_video1), this);
        createLinkGoByHintText((ImageView)findViewById(R.id.go_to_video2), this);
    }
}
