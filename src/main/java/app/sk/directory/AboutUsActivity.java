/*
 * Shows a fixed about screen by reusing the zoom-image layout, filling its image view with a
 * bundled drawable, and giving the toolbar a white "About Us" title with an up arrow that closes
 * the screen.
 */
package app.sk.directory;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ImageView;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setUpActionBar();
        ImageView imageUserDetails = (ImageView)findViewById(R.id.UserDetaiImage);
        imageUserDetails.setImageResource(R.drawable.unnamed);
    }

    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("About Us");
        // The title is read back and wrapped in a span running from index 0 to its length, so the
        // whole text is drawn white.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        switch (item.getItemId()) {
            // The up arrow finishes this activity and returns to whichever screen started it; any
            // other item goes to the superclass.
            case android.R.id.home:

                finish();
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }
}
