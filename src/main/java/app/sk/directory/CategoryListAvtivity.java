/*
 * Shows the categories of one city as a three-column grid. The category list arrives as a
 * serialized collection under the "CarArray" extra and the city id under "CityId"; onCreate reads
 * both and hands the list to CatInfoAdapter. startActivityForUserList pairs the stored city id
 * with a chosen category id and opens CategoryItemListActivity, which reads both extras.
 */
package app.sk.directory;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import app.sk.directory.Adapter.CatInfoAdapter;
import app.sk.directory.Entities.CategoryInfo;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryListAvtivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the city id from onCreate so startActivityForUserList can pass it on.
     */
    int miCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorylist);

        setUpActionBar();
        // getExtras() must be non-null. A missing key gives 0.
        miCityId = getIntent().getExtras().getInt("CityId");
        ArrayList<CategoryInfo> loCategoryInfos = new ArrayList<>();
        // The cast assumes the sender put a Collection of CategoryInfo under "CarArray". The
        // entries are added to a new ArrayList before that list reaches the adapter.
        loCategoryInfos.addAll((Collection<CategoryInfo>)getIntent().getExtras().getSerializable("CarArray"));
        RecyclerView loRViewCategoryInfo = (RecyclerView)findViewById(R.id.RecyclerViewCategorInfo);
        loRViewCategoryInfo.setHasFixedSize(true);
        // A span count of 3 lays the grid items out three per row.
        loRViewCategoryInfo.setLayoutManager(new GridLayoutManager(this,3));
        CatInfoAdapter loAdapter = new CatInfoAdapter(this,loCategoryInfos);
        loRViewCategoryInfo.setAdapter(loAdapter);

        LinearLayoutManager loLinearLayoutManager = new LinearLayoutManager(this);
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            loLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            loLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        loRViewCategoryInfo.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpActionBar(){
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("Category List");
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        Intent loIntent = new Intent(this,CategoryItemListActivity.class);
        startActivity(loIntent);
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
     * Both ids travel as int extras under the keys that CategoryItemListActivity reads in its
     * onCreate, "CityId" and "CatId".
     */
    public void startActivityForUserList(int fiCatId){
        Intent loIntent = new Intent(this,CategoryItemListActivity.class);
        loIntent.putExtra("CityId",miCityId);
        loIntent.putExtra("CatId",fiCatId);
        startActivity(loIntent);
    }
}
