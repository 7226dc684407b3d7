/*
 * Full-screen image viewer. onCreate inflates the layout, sets up a toolbar titled in white with
 * an up arrow, and then has Picasso load the URL from the launching intent into the single
 * ImageView. Tapping the up arrow finishes the activity; every other menu item goes to the
 * superclass.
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

import com.squareup.picasso.Picasso;

/**
 * Shows the image whose URL comes in the extra "ImagePath" on the whole screen.
 */
public class ImageZoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setUpActionBar();
        ImageView imageUserDetails = (ImageView)findViewById(R.id.UserDetaiImage);
        // Picasso delivers the image asynchronously, so the drawable is set only after onCreate
        // has returned and the main looper has run.
        Picasso.with(this).load(getIntent().getStringExtra("ImagePath")).into(imageUserDetails);
    }

    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("Image");
        // The title is wrapped in a Spannable so that a white ForegroundColorSpan can cover it
        // from 0 to its full length. Setting the span-carrying text back as the title replaces the
        // plain one.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        // Both calls are needed for the up arrow to appear and to deliver android.R.id.home to
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so a handled home click reports the event consumed; any other item takes
        // the superclass's answer.
        boolean status = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }
}
