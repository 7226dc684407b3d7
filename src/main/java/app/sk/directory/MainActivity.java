/*
 * Fetches the dashboard on a background task and builds the home screen from it. onCreate shows
 * the progress layout, hides the main layout and starts GetDashboard only when a connection is
 * available. On a success code, onPostExecute keeps the response, swaps the two layouts and fills
 * the ad pager, its indicator and the city list. On each failure code it only shows a toast, so
 * the progress layout stays on screen. The kept response is what startActivityForCityName reads to
 * pass categories on.
 */
package app.sk.directory;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.sk.directory.Adapter.CityInfoAdapter;
import app.sk.directory.Adapter.ImagePagerAdapter;
import app.sk.directory.Entities.DashboardResponce;
import app.sk.directory.Manager.DashboardManager;
import app.sk.directory.Utils.Common;
import app.sk.directory.Utils.Constants;
import app.sk.directory.Utils.PageIndicator;
import app.sk.directory.Utils.Webservice;

import org.apache.http.message.BasicNameValuePair;

/**
 * The home screen: the ad pager with its page indicator and one button per city, all from the
 * dashboard that is fetched in the background.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the task started in onCreate; stays null when no connection was found.
     */
    public AsyncTask<String, Integer, DashboardResponce> moAsyncTaskDashboard;
    /**
     * Assigned only in the success branch of onPostExecute, so startActivityForCityName needs the
     * dashboard to have loaded first.
     */
    DashboardResponce moDashboardResponce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpActionBar();

        RelativeLayout loLLProgressLayout = (RelativeLayout)findViewById(R.id.LLProgressLayout);
        LinearLayout loMainLayout = (LinearLayout)findViewById(R.id.MainLayout);
        // The progress layout stays visible until a successful response arrives, while the main
        // layout stays hidden.
        loLLProgressLayout.setVisibility(View.VISIBLE);
        loMainLayout.setVisibility(View.GONE);

        // With no connection no task is started, so the progress layout remains the only visible
        // content.
        if (Common.isInternetAvailable(MainActivity.this))
            moAsyncTaskDashboard = new GetDashboard().execute();
        else
            Common.networkError(MainActivity.this);
    }

    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        // The title is rebuilt as a Spannable so a white color span can cover every character,
        // from 0 to its length.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True means the item was handled here; any other id is left to the superclass's result.
        boolean status = true;
        switch (item.getItemId()) {
            case R.id.action_AboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }

    /**
     * Opens the category grid for a city, with the dashboard's categories under "CarArray".
     */
    public void startActivityForCityName(int fiCityId){
        Intent loIntent = new Intent(this,CategoryListAvtivity.class);
        loIntent.putExtra("CityId",fiCityId);
        // Dereferences moDashboardResponce, so this must run only after a successful fetch.
        loIntent.putExtra("CarArray",moDashboardResponce.getCatInfo());
        startActivity(loIntent);
    }

    private class GetDashboard extends AsyncTask<String, Integer, DashboardResponce> {

        @Override
        protected DashboardResponce doInBackground(String... arg0) {

            Webservice.Request request = new Webservice().new Request();
            // The request carries a single pair: the GetData ID key with the value "1".
            request.KeyValuePairs.add(new BasicNameValuePair(Constants.RequestConstants.GetData.ID, String.valueOf(1)));
            // Runs on the worker thread; the returned response is handed to onPostExecute on the
            // UI thread.
            return new DashboardManager().authorizeUser(MainActivity.this, request);
        }

        @Override
        protected void onPostExecute(final DashboardResponce dashboardResponce) {
            super.onPostExecute(dashboardResponce);

            RelativeLayout loLLProgressLayout = (RelativeLayout)findViewById(R.id.LLProgressLayout);
            LinearLayout loMainLayout = (LinearLayout)findViewById(R.id.MainLayout);
            // Three codes count as failure; UN_SUCCESS shows the same message as INVALID_RESPONSE.
            // In each, moDashboardResponce stays unset and the layouts are left unchanged.
            if (dashboardResponce.getResponseCode() == Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE) {
                Toast.makeText(MainActivity.this, getString(R.string.NO_INTERNET_AVALABLE), Toast.LENGTH_LONG).show();
            } else if (dashboardResponce.getResponseCode() == Constants.WebServiceResponseCodes.INVALID_RESPONSE) {
                Toast.makeText(MainActivity.this, getString(R.string.ERROR_INVALID), Toast.LENGTH_LONG).show();
            } else if (dashboardResponce.getResponseCode() == Constants.WebServiceResponseCodes.UN_SUCCESS) {
                Toast.makeText(MainActivity.this, getString(R.string.ERROR_INVALID), Toast.LENGTH_LONG).show();
            } else {
                // Kept so that startActivityForCityName can later pass this response's categories
                // on.
                moDashboardResponce = dashboardResponce;
                loLLProgressLayout.setVisibility(View.GONE);
                loMainLayout.setVisibility(View.VISIBLE);

                ViewPager loViewPager = (ViewPager)findViewById(R.id.ViewPagerAdv);
                loViewPager.setAdapter(new ImagePagerAdapter(MainActivity.this, dashboardResponce.getAdvInfo()));
                PageIndicator loPageIndicator = (PageIndicator)findViewById(R.id.PageIndicator);
                // The indicator is bound after the pager has its adapter, so it reads the pager
                // once the ad pages exist.
                loPageIndicator.setViewPager(loViewPager);

                RecyclerView loRViewCityName = (RecyclerView)findViewById(R.id.RecyclerViewCityInfo);
                // Declares that the list's size does not change with its content, so RecyclerView
                // can skip relayout on item changes.
                loRViewCityName.setHasFixedSize(true);
                loRViewCityName.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                loRViewCityName.setAdapter(new CityInfoAdapter(MainActivity.this, dashboardResponce.getCityInfo()));
            }
        }
    }
}
