/*
 * Lists the users of one category in one city, using the "CityId" and "CatId" int extras set by
 * CategoryListAvtivity.startActivityForUserList. onCreate shows the progress layout and hides the
 * main layout, then starts GetUserDetails, which fetches the data in the background through
 * UserListInfoManager. Back on the main thread, the task either shows an error toast or swaps the
 * two layouts and fills the header image and the RecyclerView. If there is no network at start,
 * the task never runs and only Common.networkError is called.
 */
package app.sk.directory;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sk.directory.Adapter.UserInfoAdapter;
import app.sk.directory.Entities.UserDetails;
import app.sk.directory.Manager.UserListInfoManager;
import app.sk.directory.Utils.Common;
import app.sk.directory.Utils.Constants;
import app.sk.directory.Utils.Webservice;

import com.squareup.picasso.Picasso;

import org.apache.http.message.BasicNameValuePair;

public class CategoryItemListActivity extends AppCompatActivity {

    /**
     * Holds the fetch started in onCreate; it stays null when no network was found.
     */
    public AsyncTask<String, Integer, UserDetails> moAsyncTaskUserDetails;
    int miCatId;
    int miCityId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetails_new);
        setUpActionBar();

        // getExtras() must be non-null. A missing key reads as 0 for either id.
        miCityId = getIntent().getExtras().getInt("CityId");
        miCatId = getIntent().getExtras().getInt("CatId");

        RelativeLayout loLLProgressLayout = (RelativeLayout)findViewById(R.id.LLProgressLayout);
        LinearLayout loMainLayout = (LinearLayout)findViewById(R.id.MainLayout);

        // The screen starts with the progress view, and only a successful fetch reverses these two
        // visibilities.
        loLLProgressLayout.setVisibility(View.VISIBLE);
        loMainLayout.setVisibility(View.GONE);

        if (Common.isInternetAvailable(CategoryItemListActivity.this))
            moAsyncTaskUserDetails = new GetUserDetails().execute();
        else
            Common.networkError(CategoryItemListActivity.this);
    }

    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("User List");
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
            case android.R.id.home:

                finish();
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }

    /**
     * Fetches off the main thread. The returned UserDetails carries a response code that
     * onPostExecute checks before touching any list view.
     */
    private class GetUserDetails extends AsyncTask<String, Integer, UserDetails> {

        @Override
        protected UserDetails doInBackground(String... arg0) {

            // The request holds a fixed ID pair with value "1". The city and category ids go to
            // getUserDetails as separate arguments, not in the request.
            Webservice.Request request = new Webservice().new Request();
            request.KeyValuePairs.add(new BasicNameValuePair(Constants.RequestConstants.GetData.ID, String.valueOf(1)));
            UserListInfoManager loUserListInfoManager = new UserListInfoManager();
            return loUserListInfoManager.getUserDetails(CategoryItemListActivity.this, request,
                        miCityId,
                        miCatId);
        }

        @Override
        protected void onPostExecute(final UserDetails userDetails) {
            super.onPostExecute(userDetails);

            RelativeLayout loLLProgressLayout = (RelativeLayout)findViewById(R.id.LLProgressLayout);
            LinearLayout loMainLayout = (LinearLayout)findViewById(R.id.MainLayout);
            // No network, an invalid response and an unsuccessful status only show a toast, leaving
            // the progress layout visible and the list unbuilt. Any other code is treated as success.
            if (userDetails.getResponseCode() == Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE) {
                Toast.makeText(CategoryItemListActivity.this, getString(R.string.NO_INTERNET_AVALABLE), Toast.LENGTH_LONG).show();
            } else if (userDetails.getResponseCode() == Constants.WebServiceResponseCodes.INVALID_RESPONSE) {
                Toast.makeText(CategoryItemListActivity.this, getString(R.string.ERROR_INVALID), Toast.LENGTH_LONG).show();
            } else if (userDetails.getResponseCode() == Constants.WebServiceResponseCodes.UN_SUCCESS) {
                Toast.makeText(CategoryItemListActivity.this, getString(R.string.ERROR_INVALID), Toast.LENGTH_LONG).show();
            } else {
                loLLProgressLayout.setVisibility(View.GONE);
                loMainLayout.setVisibility(View.VISIBLE);
                ImageView loImageBackgroud = (ImageView)findViewById(R.id.ImageBackgroud);
                Picasso.with(CategoryItemListActivity.this).
                        load((Webservice.IMG_URL + userDetails.getCategoryImage()).replace(" ", "%20"))
                        .into(loImageBackgroud);

                // An empty user list shows the NoRecordFound text instead of building the list.
                if(userDetails.getUserInfo().size()>0){
                    RecyclerView loRViewUserInfo = (RecyclerView)findViewById(R.id.RecyclerViewUserInfo);
                    loRViewUserInfo.setHasFixedSize(true);
                    loRViewUserInfo.setLayoutManager(new LinearLayoutManager(CategoryItemListActivity.this));
                    UserInfoAdapter loUserInfoAdapter = new UserInfoAdapter(CategoryItemListActivity.this,userDetails.getUserInfo());
                    loRViewUserInfo.setAdapter(loUserInfoAdapter);
                    // Setting this manager replaces the one assigned above. The one that stays
                    // attached scrolls horizontally in portrait and vertically in landscape.
                    LinearLayoutManager loLinearLayoutManager = new LinearLayoutManager(CategoryItemListActivity.this);
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        loLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    } else {
                        loLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    }
                    loRViewUserInfo.setLayoutManager(loLinearLayoutManager);
                    loRViewUserInfo.setItemAnimator(new DefaultItemAnimator());
                }else{
                    TextView  loNoRecordFound = (TextView)findViewById(R.id.NoRecordFound);
                    loNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
