/*
 * Shows one directory entry passed in as a serialized UserInfo under the "UserDetails" extra: a
 * background image, a tappable detail image that opens ImageZoomActivity, and name, address and
 * mobile fields in a custom font with fixed labels. The toolbar's share item leads to
 * openShareIntent. On API 23 and up it first asks for storage write permission, and the answer
 * returns through onRequestPermissionsResult, which either calls shareImage or shows
 * openPermisionSettingDialog. Both image loads and the share download build the URL the same way:
 * the entry's image name is appended to Webservice.IMG_URL and spaces are replaced with %20.
 */
package app.sk.directory;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sk.directory.Entities.UserInfo;
import app.sk.directory.Utils.SelfPermissions;
import app.sk.directory.Utils.Webservice;

import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CategoryItemDetails extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extras. The image click listener and the share thread
     * both read it later, so it must be assigned before either can run.
     */
    UserInfo loUserDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetails);
        setUpActionBar();

        // getExtras() and the "UserDetails" entry are assumed present. Callers must put a UserInfo
        // under that key, because the cast fails on any other type.
        loUserDetails = (UserInfo)getIntent().getExtras().getSerializable("UserDetails");
        ImageView imageUserDetails = (ImageView)findViewById(R.id.ImageBackgroud);
        // Spaces are encoded by hand because the image name is joined to the base URL as is; for
        // example a name "a b.jpg" becomes "a%20b.jpg". Picasso loads asynchronously, so onCreate
        // does not wait for the image.
        Picasso.with(this).
                load((Webservice.IMG_URL+loUserDetails.getUserImage()).replace(" ","%20"))
                .into(imageUserDetails);

        ImageView UserDetailsImage = (ImageView)findViewById(R.id.UserDetailsImage);
        Picasso.with(this).
                load((Webservice.IMG_URL+loUserDetails.getUserDetailImage()).replace(" ","%20"))
                .into(UserDetailsImage);

        // The zoom screen gets the same encoded URL as the detail image under the "ImagePath"
        // extra, so it shows the same picture.
        UserDetailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryItemDetails.this,ImageZoomActivity.class);
                intent.putExtra("ImagePath",(Webservice.IMG_URL+loUserDetails.getUserDetailImage()).replace(" ","%20"));
                startActivity(intent);
            }
        });

        TextView UserName = (TextView) findViewById(R.id.UserName);
        TextView TxtName = (TextView) findViewById(R.id.TxtName);
        TextView TxtNameLable = (TextView) findViewById(R.id.TxtNameLable);

        TextView TxtAddressLable = (TextView) findViewById(R.id.TxtAddressLable);
        TextView TxtAddress = (TextView) findViewById(R.id.TxtAddress);

        TextView TxtMobileLable = (TextView) findViewById(R.id.TxtMobileLable);
        TextView TxtMobile = (TextView) findViewById(R.id.TxtMobile);

        // The font is loaded from assets on each onCreate and applied to every text view here,
        // label views included, so the fixed label strings set below render in it.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/Shruti.ttf");
        UserName.setTypeface(custom_font);
        TxtName.setTypeface(custom_font);
        TxtNameLable.setTypeface(custom_font);
        TxtMobileLable.setTypeface(custom_font);
        TxtMobile.setTypeface(custom_font);
        TxtAddress.setTypeface(custom_font);
        TxtAddressLable.setTypeface(custom_font);

        // The user name fills both the header view and the name field.
        UserName.setText(loUserDetails.getUserName());
        TxtAddressLable.setText("એડ્રેસ");
        TxtAddress.setText(loUserDetails.getAddress());
        TxtMobileLable.setText("મોબાઇલ નંબર");
        TxtNameLable.setText("નામ");
        TxtMobile.setText(loUserDetails.getMobileNo());
        TxtName.setText(loUserDetails.getUserName());

    }

    /**
     * Colours the title white with a span over its whole length, and enables the up arrow whose
     * android.R.id.home press onOptionsItemSelected turns into finish().
     */
    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("User Details");
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Home closes the screen and the share item starts the permission-checked share. Both report
     * the event as handled by leaving status true, while any other item returns the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_Share:
                openShareIntent();
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }

    /**
     * Below API 23 storage permission is granted at install, so the image is shared at once. On
     * newer versions sharing waits for the grant: the request goes through SelfPermissions, and
     * its answer arrives in onRequestPermissionsResult, which calls shareImage on success.
     */
    private void openShareIntent(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                boolean isRequirePermission = false;
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    isRequirePermission = true;
                }
                SelfPermissions.requestWriteExternalStoragePermissions(this, isRequirePermission);
            }else {
                shareImage();
            }
        } else {
            shareImage();
        }
    }

    /**
     * Downloads the detail image on a background thread, stores a mutable ARGB_8888 copy in the
     * media store under the title "Nur", and offers the resulting URI, back on the main thread, to
     * apps accepting "image/png". Any exception is caught and printed, and then no chooser appears.
     */
    public void shareImage(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs on this worker thread instead of the main thread, where
                // Android rejects network I/O with NetworkOnMainThreadException.
                try {
                    URL url = new URL((Webservice.IMG_URL+loUserDetails.getUserDetailImage()).replace(" ","%20"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null when the data is not a decodable image. The copy
                    // below then throws, and the catch prints it.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                    // A Canvas can only draw into a mutable bitmap, so the decoded image is copied
                    // with the mutable flag set.
                    Bitmap image = myBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    View mContentView = new View(CategoryItemDetails.this);
                    Canvas canvas = new Canvas(image);
                    mContentView.draw(canvas);
                    // insertImage writes the bitmap into the shared image store and returns its
                    // content URI as a string. This write into shared storage is what the
                    // WRITE_EXTERNAL_STORAGE check in openShareIntent guards.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "Nur", null);
                    Uri screenshotUri = Uri.parse(path);

                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,screenshotUri);
                    shareIntent.setType("image/png");
                    // The chooser is started on the main thread through runOnUiThread. shareIntent
                    // is final so that the inner Runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the storage write request leads to sharing. A denial opens the settings dialog
            // instead.
            case SelfPermissions.WRITE_EXTERNAL_STORAGE:
                // verifyPermissions decides from grantResults whether the request succeeded. Any
                // other request code is passed on to the superclass.
                boolean status = SelfPermissions.verifyPermissions(grantResults);
                if(status) {
                    shareImage();
                }else{
                    openPermisionSettingDialog();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }
    /**
     * Both buttons finish this activity. Enable then opens this app's system details page,
     * selected by the "package:" URI, where the user can grant the permission.
     */
    public void openPermisionSettingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + " app needs permissions to run. Enable by going to Settings > Apps > APP Name > Permissions > Enable all.")
                .setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // The flags start the settings page in a new task and keep it out of the
                        // back stack and the recent-apps list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }
}
