/*
 * Binds a list of CityInfo items to a RecyclerView, showing each as a button labelled with the
 * city name in a font loaded from the app assets. The layout manager calls onCreateViewHolder to
 * inflate rows, onBindViewHolder to fill them by position and getItemCount for the length. Tapping
 * a row passes that city's id to the MainActivity given at construction.
 */
package app.sk.directory.Adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sk.directory.Entities.CityInfo;
import app.sk.directory.MainActivity;
import app.sk.directory.R;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class CityInfoAdapter extends RecyclerView.Adapter<CityInfoAdapter.ViewHolder> {
	/**
	 * Static, so constructing another adapter replaces the list that every instance reads.
	 */
	private static ArrayList<CityInfo> moCityInfo;
	MainActivity moMainActivity;

	/**
	 * View holder for a single city item
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public CityInfo loCityInfo;
		public Button BtnCityName;

		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
			BtnCityName = (Button) itemLayoutView.findViewById(R.id.BtnCityName);
		}
	}

	/**
	 * Constructor of the class
	 */
	public CityInfoAdapter(MainActivity foMainActivity, ArrayList<CityInfo> foCityInfo) {
		moCityInfo = foCityInfo;
		moMainActivity = foMainActivity;
	}

	/**
	 * create new views (invoked by the layout manager)
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_city_info, null);
		// create ViewHolder
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}

	/**
	 * This method internally used by the layout manager to display contents at specified position
	 */
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int foPosition) {

		// The position must lie between zero and size minus one, or get throws.
		final CityInfo loCityInfo = moCityInfo.get(foPosition);
		viewHolder.BtnCityName.setText(loCityInfo.getCityName());
		Typeface custom_font = Typeface.createFromAsset(moMainActivity.getApplication().getAssets(), "font/Shruti.ttf");
		viewHolder.BtnCityName.setTypeface(custom_font);
		viewHolder.BtnCityName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View foView) {
				// Passes the city id, not its name.
				moMainActivity.startActivityForCityName(loCityInfo.getCityId());
			}
		});
		// Holders are recycled, so this is overwritten on each rebind.
		viewHolder.loCityInfo = loCityInfo;

	}


	@Override
	public int getItemCount() {
		return moCityInfo.size();
	}
}
